/*
 * Shows the settings screen for an overlay navigation bar and a feature bar, and forwards each
 * change to NavigationService as a string request. onCreate binds the views, decides whether to
 * offer the rating sheet, wires the two sliders, and then runs the setup methods. Those methods
 * read the SMART_NAVIGATION preferences to restore checkboxes, sections and selected buttons
 * before attaching listeners. Each listener saves its change and then sends one or more requests
 * through startNavigationService. onResume sends the user to ErrorActivity and closes this screen
 * unless the service is both running and enabled as an accessibility service.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import app.common.Common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.consent.RatingDialogFragment;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.ScreenOff;
import app.belvitix.IconSizeSeekListener;
import app.belvitix.IconSizeSlider;
import app.belvitix.SpacingSeekListener;
import app.belvitix.SpacingSlider;
import app.eltenia.SmartNavCallout;
import app.navbar.BackLeftListener;
import app.navbar.BackRightListener;
import app.navbar.Feature;
import app.navbar.MainActivityClickListener;
import app.navbar.ScreenOffClickListener;
import app.navbar.UninstallAppListener;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.featurelist.NavFeatureListActivity;

import java.util.ArrayList;

import startup.hook.StartupHook;

public class MainActivity extends AppCompatActivity {
   /**
    * Extra key under which startNavigationService puts every request string; NavigationService is
    * started with only this one extra.
    */
   private static final String QUICK_BUTTONS_REQUEST = "QUICK_BUTTONS_REQUEST";
   /**
    * Preference key for the navigation bar toggle. setupNavigationBar reads it with a default of
    * true, so a fresh install starts with the bar shown and its section expanded.
    */
   private static final String NAVIGATION_BUTTONS_TOGGLE = "NAVIGATION_BUTTONS_TOGGLE";
   /**
    * Preference key written whenever the feature bar checkbox changes. The initial checkbox state
    * comes from Common.Utils.isFeatureBarEnabled, not from a direct read of this key here.
    */
   private static final String FEATURE_BUTTONS_TOGGLE = "FEATURE_BUTTONS_TOGGLE";
   public SeekBar iconSizeSeek;
   public SeekBar iconSpaceSeek;
   public CheckBox navigationCheckBox;
   public CheckBox featureCheckBox;
   public Button backButtonLeft;
   public Button backButtonRight;
   public View smartNavCalloutSection;

   public RelativeLayout navigationCollapsedSection;
   public RelativeLayout navigationExpandedSection;
   public RelativeLayout featureUnlockedExpanded;
   public RelativeLayout featureUnlockedCollapsed;
   public RelativeLayout featurePowerButton;
   public RelativeLayout featureVolumeButton;
   public RelativeLayout featureTorchButton;
   public RelativeLayout featureNotificationsButton;
   public RatingDialogFragment modalBottomSheet;
   public Dialog ratingDialog;
   public Dialog screenOffPermissionDialog;
   public SmartNavCallout calloutController;
   public LinearLayout navCustomizeCta;
   public ImageView deleteApp;
   public ImageView ratingStar;
   /**
    * Set once in onCreate before the setup methods run. setupFeatureButtons reads it to skip the
    * screen-off permission dialog on launches where the rating sheet will appear.
    */
   public boolean shouldShowRating;
   public TextView configureText;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Runs before super.onCreate, so it sees the activity before any state is restored or the
      // layout is set.
      StartupHook.attach(this);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      try {
         // Must run before anything below, because every later step uses the view fields it fills.
         // A missing view shows up as an exception that the catch at the end turns into a switch
         // to ErrorActivity.
         bindViews();
         SharedPreferences sharedPreferences = getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
         boolean hasUserRated = sharedPreferences.getBoolean("HAS_USER_RATED", false);
         if (hasUserRated) {
            shouldShowRating = false;
         } else {
            // Count launches; the rating sheet is offered on every third one
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int threshold = sharedPreferences.getInt("RATING_POPUP_THRESHOLD_NAME", 0);
            threshold++;
            // Trace from a stored 0: the first launch stores 1 and the second stores 2, with no
            // sheet either time. The third launch computes 3, which is greater than 2, so the
            // sheet is flagged and the counter is reset to 0.
            if (threshold > 2) {
               shouldShowRating = true;
               editor.putInt("RATING_POPUP_THRESHOLD_NAME", 0);
               // commit writes synchronously, so the new count is on disk before the rest of
               // onCreate runs.
               editor.commit();
            } else {
               editor.putInt("RATING_POPUP_THRESHOLD_NAME", threshold);
               editor.commit();
               shouldShowRating = false;
            }
         }

         Common.Utils.styleHeading(configureText, this);

         deleteApp.setOnClickListener(new UninstallAppListener(this));

         IconSizeSlider iconSizeSlider = new IconSizeSlider(this, iconSizeSeek);
         iconSizeSlider.seekBar.setOnSeekBarChangeListener(new IconSizeSeekListener(iconSizeSlider));

         DisplayMetrics metrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int widthPixels = metrics.widthPixels;
         // The spacing slider receives the screen width in pixels, taken from the default
         // display's metrics just above.
         SpacingSlider spacingSlider = new SpacingSlider(this, iconSpaceSeek, widthPixels);
         spacingSlider.seekBar.setOnSeekBarChangeListener(new SpacingSeekListener(spacingSlider));

         setupNavigationBar();

         setupFeatureBar();

         setupBackButtons();

         // Runs after the rating decision above, because it reads shouldShowRating to decide
         // whether to show the permission dialog.
         setupFeatureButtons();

         navCustomizeCta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               Intent intent = new Intent(MainActivity.this, NavFeatureListActivity.class);
               startActivity(intent);
            }
         });
         ratingStar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               showRatingDialog(MainActivity.this);
            }

         });

         // Skipped when the activity is being recreated, for example on rotation, so the sheet is
         // not opened again on top of one the fragment manager restores.
         if (shouldShowRating && savedInstanceState == null)
            showBottomSheetDialogFragment();
      } catch (Exception exception) {
         Intent intent = new Intent(MainActivity.this, ErrorActivity.class);
         startActivity(intent);
      }
   }

   public final void setupFeatureButtons() {
      Feature powerFeature = Feature.FEATURE_POWER_BUTTON;
      String powerButtonFeature = getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
              .getString(powerFeature.name(), "default");
      if (powerButtonFeature.equals("default")) {
         // Below Android P the power button first needs the screen-off permission. From P on, it
         // is passed to Common.Utils.enableFeature and shown straight away.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // On older versions, the permission dialog only appears when the feature bar is on and
            // the rating sheet is not due this launch. Otherwise nothing is done and the power
            // button stays unselected.
            if (Common.Utils.isFeatureBarEnabled(this)) {
               if (!shouldShowRating) {
                  try {
                     screenOffPermissionDialog = new Dialog(this);
                     screenOffPermissionDialog.setContentView(R.layout.screen_off_permission_dialog);
                     screenOffPermissionDialog.setCanceledOnTouchOutside(true);
                     screenOffPermissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                     screenOffPermissionDialog.show();
                     View activate = screenOffPermissionDialog.findViewById(R.id.permission_activate);
                     // The activate button's listener is attached only after show(), since the
                     // view is looked up inside the dialog. Any failure while building the dialog
                     // is ignored.
                     activate.setOnClickListener(new ScreenOffClickListener(this));
                  } catch (Exception exception) {
                  }
               }
            }
         } else {
            Common.Utils.enableFeature(this, powerFeature);
            startNavigationService("POWER_BUTTON_SHOW");
         }
      }
      // Preferences are read again here because the call to Common.Utils.enableFeature at 168 may
      // have changed them.
      SharedPreferences sharedPreferences =
              getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
      ArrayList<Feature> features = new ArrayList<>();
      // A feature is enabled when stored under its own name; unset features
      // default to enabled, except the power button
      for (Feature feature : Feature.values()) {
         // For example, a stored FEATURE_TORCH_BUTTON value marks the torch as enabled. A missing
         // value gives "default", so the torch counts as enabled and Common.Utils.enableFeature is
         // called to store it. A missing power value is not added. Any other stored string counts
         // as disabled.
         String featureName = sharedPreferences.getString(feature.name(), "default");
         boolean isNotPowerButton = !feature.name().equals(Feature.FEATURE_POWER_BUTTON.name());
         if (featureName != null && (featureName.equals(feature.name()) ||
                 featureName.equals("default") && isNotPowerButton)) {
            features.add(feature);
            if (featureName.equals("default"))
               Common.Utils.enableFeature(this, feature);
         }
      }
      // Only the selected look is set here. Nothing is sent to the service for these restored
      // states.
      if (features.contains(Feature.FEATURE_POWER_BUTTON))
         featurePowerButton.setSelected(true);
      if (features.contains(Feature.FEATURE_VOLUME_BUTTON))
         featureVolumeButton.setSelected(true);
      if (features.contains(Feature.FEATURE_TORCH_BUTTON))
         featureTorchButton.setSelected(true);
      if (features.contains(Feature.FEATURE_NOTIFICATIONS))
         featureNotificationsButton.setSelected(true);

      featurePowerButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // Uses the activity context, while the other three feature listeners pass the
            // application context.
            Feature feature = Feature.FEATURE_POWER_BUTTON;
            // If Common.Utils.isFeatureEnabled is true, the click turns the feature off. Otherwise it turns the feature
            // on.
            if (Common.Utils.isFeatureEnabled(MainActivity.this, feature)) {
               Common.Utils.disableFeature(MainActivity.this, feature);
               featurePowerButton.setSelected(false);
               startNavigationService("POWER_BUTTON_HIDE");
            } else {
               boolean belowP = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
               SharedPreferences sharedPreferences =
                       getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
               if (belowP &&
                       !sharedPreferences.getBoolean("SCREEN_OFF_ACTIVATED", false)) {
                  Intent intent = new Intent(MainActivity.this, ScreenOff.class);
                  // The result arrives in onActivityResult under the same request code 108. Until
                  // then, the button's selected state does not change.
                  startActivityForResult(intent, 108);
               } else {
                  Common.Utils.enableFeature(MainActivity.this, feature);
                  featurePowerButton.setSelected(true);
                  startNavigationService("POWER_BUTTON_SHOW");
               }
            }
         }
      });
      featureVolumeButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            Feature feature = Feature.FEATURE_VOLUME_BUTTON;
            // Toggle pattern: an enabled feature is disabled, unselected and hidden; a disabled
            // one is enabled, selected and shown. The power listener differs only in its
            // screen-off permission step.
            if (Common.Utils.isFeatureEnabled(MainActivity.this.getApplicationContext(), feature)) {
               Common.Utils.disableFeature(MainActivity.this.getApplicationContext(), feature);
               featureVolumeButton.setSelected(false);
               startNavigationService("HIDE_VOLUME_FEATURE");
            } else {
               Common.Utils.enableFeature(MainActivity.this.getApplicationContext(), feature);
               featureVolumeButton.setSelected(true);
               startNavigationService("SHOW_VOLUME_FEATURE");
            }
         }
      });
      featureTorchButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            Feature feature = Feature.FEATURE_TORCH_BUTTON;
            if (Common.Utils.isFeatureEnabled(MainActivity.this.getApplicationContext(), feature)) {
               Common.Utils.disableFeature(MainActivity.this.getApplicationContext(), feature);
               featureTorchButton.setSelected(false);
               startNavigationService("HIDE_FLASHLIGHT_FEATURE");
            } else {
               Common.Utils.enableFeature(MainActivity.this.getApplicationContext(), feature);
               featureTorchButton.setSelected(true);
               startNavigationService("SHOW_FLASHLIGHT_FEATURE");
            }
         }
      });
      featureNotificationsButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            Feature feature = Feature.FEATURE_NOTIFICATIONS;
            if (Common.Utils.isFeatureEnabled(MainActivity.this.getApplicationContext(), feature)) {
               Common.Utils.disableFeature(MainActivity.this.getApplicationContext(), feature);
               featureNotificationsButton.setSelected(false);
               startNavigationService("HIDE_NOTIFICATIONS_FEATURE");
            } else {
               Common.Utils.enableFeature(MainActivity.this.getApplicationContext(), feature);
               featureNotificationsButton.setSelected(true);
               startNavigationService("SHOW_NOTIFICATIONS_FEATURE");
            }
         }
      });

   }

   public final void setupBackButtons() {
      // Any value other than "RIGHT", including an unexpected one, is treated as the left side.
      String backButton = Common.Utils.getButtonSide(MainActivity.this);
      String backButtonRequest;
      if (backButton.equals("RIGHT")) {
         backButtonRequest = "BACK_BUTTON_RIGHT";
         // The highlight is set before the service request, so the buttons reflect the stored side
         // even if that request fails below.
         selectRightBackButton();
      } else {
         backButtonRequest = "BACK_BUTTON_LEFT";
         selectLeftBackButton();
      }
      // A failure to start the service is ignored, so the left and right listeners below are still
      // attached.
      try {
         startNavigationService(backButtonRequest);
      } catch (Exception exception) {
      }
      backButtonLeft.setOnClickListener(new BackLeftListener(this));
      backButtonRight.setOnClickListener(new BackRightListener(this));
   }

   public final void setupFeatureBar() {
      boolean featuresStatus = Common.Utils.isFeatureBarEnabled(MainActivity.this);
      // setChecked runs before the listener is attached, so restoring the state does not save
      // preferences or send service requests.
      featureCheckBox.setChecked(featuresStatus);
      if (!featuresStatus) {
         featureUnlockedCollapsed.setVisibility(View.VISIBLE);
         featureUnlockedExpanded.setVisibility(View.GONE);
      } else {
         featureUnlockedExpanded.setVisibility(View.VISIBLE);
         // The enabled branch makes the collapsed section INVISIBLE rather than GONE, the same as
         // the checkbox listener's enable branch.
         featureUnlockedCollapsed.setVisibility(View.INVISIBLE);
      }
      featureCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean enable) {
            SharedPreferences sharedPreferences =
                    getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The toggle is saved with commit before any request is sent.
            editor.putBoolean(FEATURE_BUTTONS_TOGGLE, enable);
            editor.commit();
            if (enable) {
               featureUnlockedExpanded.setVisibility(View.VISIBLE);
               featureUnlockedCollapsed.setVisibility(View.INVISIBLE);
               // Enabling sends two requests in order, SHOW_FEATURE_BAR and then
               // UNDOCK_FEATURE_BAR_FORCED. Disabling sends only HIDE_FEATURE_BAR.
               startNavigationService("SHOW_FEATURE_BAR");
               startNavigationService("UNDOCK_FEATURE_BAR_FORCED");
            } else {
               featureUnlockedCollapsed.setVisibility(View.VISIBLE);
               featureUnlockedExpanded.setVisibility(View.GONE);
               startNavigationService("HIDE_FEATURE_BAR");
            }
         }
      });
   }

   public final void setupNavigationBar() {
      SharedPreferences sharedPreferences =
              getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
      // A missing key gives true, so the bar is treated as enabled until the user turns it off.
      boolean navigationStatus = sharedPreferences.getBoolean(NAVIGATION_BUTTONS_TOGGLE, true);
      // As in setupFeatureBar, the state is restored before the listener is attached, so this call
      // does not fire it.
      navigationCheckBox.setChecked(navigationStatus);
      if (!navigationStatus) {
         navigationCollapsedSection.setVisibility(View.VISIBLE);
         navigationExpandedSection.setVisibility(View.GONE);
      } else {
         navigationCollapsedSection.setVisibility(View.GONE);
         navigationExpandedSection.setVisibility(View.VISIBLE);
      }
      navigationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean enable) {
            SharedPreferences sharedPreferences =
                    getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(NAVIGATION_BUTTONS_TOGGLE, enable);
            editor.commit();
            if (enable) {
               // Here the show request goes out before the sections switch, and the forced undock
               // request follows after.
               startNavigationService("SHOW_NAVIGATION_BAR");
               navigationCollapsedSection.setVisibility(View.GONE);
               navigationExpandedSection.setVisibility(View.VISIBLE);
               startNavigationService("UNDOCK_NAVIGATION_BAR_FORCED");
            } else {
               startNavigationService("HIDE_NAVIGATION_BAR");
               navigationCollapsedSection.setVisibility(View.VISIBLE);
               navigationExpandedSection.setVisibility(View.GONE);
            }
         }
      });
   }

   /**
    * Static and takes the activity, so the dialog is stored on the activity's ratingDialog field.
    * openStoreListing later dismisses it through that same field.
    */
   public static void showRatingDialog(MainActivity activity) {
      activity.ratingDialog = new Dialog(activity);
      activity.ratingDialog.setContentView(R.layout.rating_dialog);
      activity.ratingDialog.setCanceledOnTouchOutside(true);
      activity.ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      activity.ratingDialog.show();
      // Looked up in the dialog's own content view after show(). The rate-now listener receives
      // the activity, not the dialog.
      Button activate = activity.ratingDialog.findViewById(R.id.rate_now_button);
      activate.setOnClickListener(new MainActivityClickListener(activity));
   }

   private void showBottomSheetDialogFragment() {
      try {
         modalBottomSheet = new RatingDialogFragment();
         // The tag ModalBottomSheet is the name the fragment manager files the sheet under. Any
         // exception while showing it is ignored, so launch goes on without the sheet.
         modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
      } catch (Exception exception) {
      }

   }

   /**
    * First tries a store-scheme intent limited to one store-app package. If starting it throws, it
    * falls back to an HTTPS view intent with no package set. If that also fails, nothing is
    * opened.
    */
   public static void openStoreListing(MainActivity act) {
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName()));
         intent.setPackage("com.android.vending");
         act.startActivity(intent);
      } catch (Exception exception) {
         try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName()));
            act.startActivity(intent);
         } catch (Exception exc) {
         }
      }
      // Runs whether or not either intent started, so the rating dialog always closes. It needs
      // ratingDialog to have been set by showRatingDialog.
      act.ratingDialog.dismiss();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 108 matches the ScreenOff launch in the power button listener. Result codes
      // other than OK and CANCELED leave the button as it was.
      if (requestCode == 108 && resultCode == RESULT_CANCELED) {
         featurePowerButton.setSelected(false);
      }
      // On success the power button is selected, shown, and passed to Common.Utils.enableFeature, matching the enable
      // branch of its click listener.
      if (requestCode == 108 && resultCode == RESULT_OK) {
         featurePowerButton.setSelected(true);
         startNavigationService("POWER_BUTTON_SHOW");
         Common.Utils.enableFeature(MainActivity.this, Feature.FEATURE_POWER_BUTTON);
      }
   }

   public final void startNavigationService(String request) {
      // Each call starts the same service with a fresh intent that carries one request string.
      // Requests sent in a row, such as show then undock, go out in call order.
      Intent intent = new Intent(MainActivity.this, NavigationService.class);
      intent.putExtra(QUICK_BUTTONS_REQUEST, request);
      startService(intent);
   }

   public final void selectLeftBackButton() {
      // Highlights the left button with the selected text color and background, and gives the
      // right button the unselected ones. selectRightBackButton is the exact mirror, so exactly
      // one side looks selected after either call.
      backButtonLeft.setTextColor(getResources().getColor(R.color.navigation_button_text_color_selected));
      backButtonRight.setTextColor(getResources().getColor(R.color.navigation_button_text_color_unselected));
      backButtonLeft.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_selected));
      backButtonRight.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_unselected));
   }

   public final void selectRightBackButton() {
      backButtonLeft.setTextColor(getResources().getColor(R.color.navigation_button_text_color_unselected));
      backButtonRight.setTextColor(getResources().getColor(R.color.navigation_button_text_color_selected));
      backButtonLeft.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_unselected));
      backButtonRight.setBackground(getResources().getDrawable(R.drawable.nav_bar_ui_button_selected));
   }

   @Override
   public void onResume() {
      super.onResume();
      // Both checks must pass for the callout to show. A failure while building or showing the
      // callout is ignored, so the screen stays open.
      if (Common.Utils.isServiceRunning(NavigationService.class, this) && Common.Utils.isAccessibilityServiceEnabled(this, NavigationService.class)) {
         try {
            calloutController = new SmartNavCallout(smartNavCalloutSection, this);
            calloutController.showCallout();
         } catch (Exception exception) {
         }
      } else {
         // finish() removes this screen from the back stack, so leaving ErrorActivity does not
         // return here until onCreate runs again.
         Intent intent = new Intent(MainActivity.this, ErrorActivity.class);
         startActivity(intent);
         finish();
      }
   }

   public final void bindViews() {
      // Each lookup uses the activity_main layout set in onCreate, so this method has to run after
      // setContentView.
      configureText = findViewById(R.id.configure_text);
      deleteApp = findViewById(R.id.delete_app);
      ratingStar = findViewById(R.id.ratingStar);
      navigationCheckBox = findViewById(R.id.navigation_check_box);
      navigationCollapsedSection = findViewById(R.id.navigation_collapsed_section);
      navigationExpandedSection = findViewById(R.id.navigation_expanded_section);
      backButtonLeft = findViewById(R.id.back_button_left);
      backButtonRight = findViewById(R.id.back_button_right);
      iconSizeSeek = findViewById(R.id.icon_size_seek);
      iconSpaceSeek = findViewById(R.id.icon_space_seek);
      smartNavCalloutSection = findViewById(R.id.smart_nav_callout_section);
      navCustomizeCta = findViewById(R.id.nav_bar_customize_cta);
      featureCheckBox = findViewById(R.id.feature_check_box);
      RelativeLayout featuresLockedSection = findViewById(R.id.features_locked);
      RelativeLayout featuresUnlockedSection = findViewById(R.id.features_unlocked);
      featureUnlockedExpanded = findViewById(R.id.feature_unlocked_expanded);
      featureUnlockedCollapsed = findViewById(R.id.features_unlocked_collapsed);
      featurePowerButton = findViewById(R.id.feature_power_button);
      featureVolumeButton = findViewById(R.id.feature_volume_button);
      featureTorchButton = findViewById(R.id.feature_torch_button);
      featureNotificationsButton = findViewById(R.id.feature_notifications_button);
   }
}
