/*
 * Turns spacing slider movement into pixel values. Each progress change sends
 * UPDATE_NAV_ICON_SPACING with the value to NavigationService for a live update. The value is
 * stored under NAV_SPACING_PREF only when the thumb is released.
 */
package app.belvitix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class SpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final SpacingSlider slider;

  public SpacingSeekListener(SpacingSlider spacingSlider) {
    this.slider = spacingSlider;
  }

  public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
    // Uses the same linear mapping as the slider's constructor; for example base 200, range 100
    // and progress 57 give 57*100/100 + 200 = 257.
    int navSpacing = progress * slider.range / 100 + slider.baseSize;
    synchronized (slider) {
      Intent intent = new Intent(slider.activity, NavigationService.class);
      intent.putExtra("QUICK_BUTTONS_REQUEST", "UPDATE_NAV_ICON_SPACING");
      intent.putExtra("UPDATE_NAV_ICON_SPACING_EXTRA", navSpacing);
      slider.activity.startService(intent);
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar sb) {
    int navSpacing = sb.getProgress() * slider.range / 100 + slider.baseSize;
    // Uses the same SMART_NAVIGATION preferences file as the icon size, under its own key.
    SharedPreferences.Editor editor = slider.activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
    editor.putInt("NAV_SPACING_PREF", navSpacing);
    editor.apply();
  }
}
