/*
 * Each tap raises the music stream by one step and shows the system volume panel through
 * FLAG_SHOW_UI.
 */
package app.quickbar;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

public class VolumeClickListener implements View.OnClickListener {

  public final VolumeButton owner;

  public VolumeClickListener(VolumeButton volumeButton) {
    this.owner = volumeButton;
  }

  @Override
  public void onClick(View v) {
    // Any failure, including a null AudioManager, is swallowed, so the tap simply does nothing.
    try {
      AudioManager audioManager = (AudioManager) owner.context.getSystemService(Context.AUDIO_SERVICE);
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
          AudioManager.FLAG_SHOW_UI);
    } catch (Exception ignored) {
    }
  }
}
