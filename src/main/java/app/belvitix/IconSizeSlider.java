/*
 * Sets the icon-size slider's bounds to 15 dp to 30 dp, converted to pixels, and places the
 * SeekBar at the saved size. IconSizeSeekListener reads baseSize and range to turn progress back
 * into a size.
 */
package app.belvitix;

import app.common.Common;

import android.content.Context;
import android.widget.SeekBar;

public class IconSizeSlider {

  public int baseSize;
  public int range;
  public int maxSize;
  public SeekBar seekBar;
  public Context context;

  public IconSizeSlider(Context activity, SeekBar seekBar) {
    context = activity;
    this.seekBar = seekBar;
    maxSize = Common.Utils.dpToPx(activity, 30);
    baseSize = Common.Utils.dpToPx(activity, 15);
    range = maxSize - baseSize;
    // Place the saved size on a 0-100 scale between baseSize and baseSize + range
    int progress = ((Common.Utils.getIconSize(context) - baseSize) * 100 / range);
    this.seekBar.setProgress(progress);
  }
}
