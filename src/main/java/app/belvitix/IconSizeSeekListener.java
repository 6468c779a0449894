/*
 * Turns icon-size slider movement into pixel sizes. Each progress change sends an UPDATE_ICON_SIZE
 * request carrying the size to NavigationService, so the bar updates while dragging. Releasing the
 * thumb saves the same size under NAV_ICON_SIZE_PREF.
 */
package app.belvitix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class IconSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final IconSizeSlider slider;

  public IconSizeSeekListener(IconSizeSlider iconSizeSlider) {
    this.slider = iconSizeSlider;
  }

  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // Maps progress 0-100 linearly onto baseSize to baseSize + range with integer division; for
    // example base 40, range 40 and progress 50 give 50*40/100 + 40 = 60.
    int iconSize = progress * slider.range / 100 + slider.baseSize;
    synchronized (slider) {
      Intent intent = new Intent(slider.context, NavigationService.class);
      intent.putExtra("QUICK_BUTTONS_REQUEST", "UPDATE_ICON_SIZE");
      intent.putExtra("UPDATE_ICON_SIZE_EXTRA", iconSize);
      slider.context.startService(intent);
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar sb) {
    int iconSize = sb.getProgress() * slider.range / 100 + slider.baseSize;
    SharedPreferences.Editor editor = this.slider.context
        .getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
    // Saved only when the drag ends; intermediate values go only to the service.
    editor.putInt("NAV_ICON_SIZE_PREF", iconSize);
    editor.apply();
  }
}
