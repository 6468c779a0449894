/*
 * Bounds the nav spacing slider between 200 dp and the screen width minus 75 dp, in pixels, and
 * sets the SeekBar to the saved spacing. SpacingSeekListener uses baseSize and range to map
 * progress back to a spacing.
 */
package app.belvitix;

import app.common.Common;

import android.app.Activity;
import android.widget.SeekBar;

public class SpacingSlider {

  public int baseSize;
  public int range;
  public int maxSize;
  public Activity activity;
  public SeekBar seekBar;

  public SpacingSlider(Activity activity, SeekBar spacing, int screenWidth) {
    this.activity = activity;
    seekBar = spacing;
    maxSize = screenWidth - Common.Utils.dpToPx(activity, 75);
    baseSize = Common.Utils.dpToPx(activity, 200);
    range = maxSize - baseSize;
    // Example: screenWidth 1000 with Common.Utils.dpToPx giving 225 and 600 makes range 175; saved 700 gives
    // progress 57.
    int progress = (Common.Utils.getNavSpacing(activity) - baseSize) * 100 / range;
    seekBar.setProgress(progress);
  }
}
