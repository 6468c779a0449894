package app.quickbar;

import app.common.Common;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.synetix.state.PrefKey;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

/**
 * Switches the quick bar between its shown and docked layouts and keeps the docked state in
 * preferences.
 */
public class DockBar {

  public Context context;
  // Contains both the docked layout and the show layout
  public LinearLayout container;
  // Tapping it switches to the docked layout
  public RelativeLayout featureBar;
  public Button featureBarButton;
  // The layout seen when in the docked state
  public LinearLayout dockedLayout;
  // The layout seen when in the shown state
  public LinearLayout showLayout;

  public DockBar(LinearLayout container, Context context) {
    this.container = container;
    this.context = context;
    featureBar = this.container.findViewById(R.id.dock_feature_bar);
    featureBarButton = this.container.findViewById(R.id.dock_feature_bar_button);
    dockedLayout = this.container.findViewById(R.id.features_docked_layout);
    showLayout = this.container.findViewById(R.id.features_show_layout);
    
    featureBar.setOnClickListener(new DockBarClickListener(this));
    featureBarButton.setOnClickListener(new DockButtonClickListener(this));
    // Restores the docked state after the listeners are set; otherwise the layouts stay as
    // inflated.
    if (Common.Utils.getLayoutFlag(this.context, PrefKey.FEATURE_LAYOUT)) {
      dockFeatures();
    }
  }

  /**
   * Nothing in this class reverses this; the preference is only ever set to true.
   */
  public void dockFeatures() {
    showLayout.setVisibility(View.GONE);
    dockedLayout.setVisibility(View.VISIBLE);
    Common.Utils.setLayoutFlag(context, PrefKey.FEATURE_LAYOUT, true);
  }
}
