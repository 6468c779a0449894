package app.belvitix;

import a.b.k.k;

import android.app.Activity;
import android.widget.SeekBar;

public class SpacingSlider {

  public int baseSize;
  public int range;
  public int minSize;
  public Activity activity;
  public SeekBar seekBar;

  public SpacingSlider(Activity activity, SeekBar spacing, int maxSize) {
    this.activity = activity;
    seekBar = spacing;
    minSize = maxSize - k.i.h(activity, 75);
    baseSize = k.i.h(activity, 200);
    range = minSize - baseSize;
    // Example: maxSize 1000 with k.i.h giving 225 and 600 makes range 175; saved 700 gives
    // progress 57.
    int progress = (k.i.g(activity) - baseSize) * 100 / range;
    seekBar.setProgress(progress);
  }
}
