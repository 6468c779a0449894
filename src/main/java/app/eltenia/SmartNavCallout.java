/*
 * Shows a dismissible callout with a switch for smart navigation. showCallout first syncs the
 * switch to the stored setting, then decides whether the callout is visible. Listeners are
 * attached only when it is shown. Toggling the switch stores the new setting and sends
 * ENABLE_SMART_NAV or DISABLE_SMART_NAV to NavigationService. The dismiss icon hides the view and
 * records the dismissal, so later calls keep it hidden.
 */
package app.eltenia;

import app.common.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import app.synetix.state.PrefKey;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class SmartNavCallout {

  public View rootView;
  public SwitchCompat calloutSwitch;
  public ImageView dismissIcon;
  public Activity activity;

  public SmartNavCallout(View rootView, Activity activity) {
    this.rootView = rootView;
    this.activity = activity;
    // Both views are looked up inside rootView, so it must be the callout layout that holds these
    // ids.
    calloutSwitch = rootView.findViewById(R.id.smart_nav_callout_switch);
    dismissIcon = this.rootView.findViewById(R.id.smart_nav_callout_dismiss);
  }

  public void showCallout() {
    // Set before the listener is attached, so restoring the state neither calls Common.Utils.setSmartNavigationEnabled nor sends a
    // request.
    calloutSwitch.setChecked(Common.Utils.isSmartNavigationEnabled(activity));
    // Shown only on Android 11 (API 30) or later, when Common.Utils.getLayoutFlag is false and the callout was never
    // dismissed.
    boolean showCallout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        && !Common.Utils.getLayoutFlag(activity, PrefKey.NAVIGATION_LAYOUT)
        && !activity
        .getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
        .getBoolean("SMART_NAV_CALLOUT_DISMISSED", false);

    // When false, nothing is changed: the view keeps whatever visibility it already had, and
    // neither control gets a listener.
    if (showCallout) {
      rootView.setVisibility(View.VISIBLE);
      calloutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
          Common.Utils.setSmartNavigationEnabled(activity, isChecked);
          sendRequest(SmartNavCallout.this, isChecked ? "ENABLE_SMART_NAV" : "DISABLE_SMART_NAV");
        }
      });
      dismissIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The switch listener stays attached; only the view is hidden.
          rootView.setVisibility(View.GONE);
          SharedPreferences.Editor editor = activity
              .getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
          editor.putBoolean("SMART_NAV_CALLOUT_DISMISSED", true);
          // commit writes synchronously, so the dismissed flag is stored before a later
          // showCallout reads it.
          editor.commit();
        }
      });
    }
  }

  /**
   * Takes the callout only for its activity; the request goes in the same QUICK_BUTTONS_REQUEST
   * extra that the slider listeners use.
   */
  public static void sendRequest(SmartNavCallout callout, String request) {
    Intent intent = new Intent(callout.activity, NavigationService.class);
    intent.putExtra("QUICK_BUTTONS_REQUEST", request);
    callout.activity.startService(intent);
  }
}
