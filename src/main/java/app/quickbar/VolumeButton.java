/*
 * Wires the quick-bar volume icon to VolumeClickListener, and hides the whole volume layout when
 * the volume-button feature is disabled.
 */
package app.quickbar;

import app.common.Common;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.navbar.Feature;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class VolumeButton {

  public LinearLayout container;
  public LinearLayout volumeLayout;
  public Context context;
  public Button volumeIcon;

  public VolumeButton(LinearLayout container, int id, Context context) {
    this.container = container;
    this.context = context;
    volumeIcon = this.container.findViewById(R.id.volume_icon);
    volumeIcon.setOnClickListener(new VolumeClickListener(this));
    volumeLayout = this.container.findViewById(R.id.volume_feature);
    // Hiding the enclosing volume_feature layout also hides the icon inside it; the click listener
    // is attached either way.
    if (!Common.Utils.isFeatureEnabled(this.context, Feature.FEATURE_VOLUME_BUTTON)) {
      volumeLayout.setVisibility(View.GONE);
    }
  }

}
