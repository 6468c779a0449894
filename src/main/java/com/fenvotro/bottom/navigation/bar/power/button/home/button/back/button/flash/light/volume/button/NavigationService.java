/*
 * Runs as an accessibility service that draws two overlay windows, an action bar with back, home
 * and recents buttons and a feature bar with volume, torch, power, notification and dock controls,
 * and keeps them in step with settings. onCreate stores the application context, then
 * onServiceConnected inflates both layouts, adds them to the window manager shaped for the current
 * rotation and wires the listeners through a shared NavigationBarController. Afterwards
 * onStartCommand applies settings requests, sent as intent extras, to those same fields, and
 * onConfigurationChanged removes both windows and rebuilds them. The public fields are the shared
 * state, and the listener classes are handed this service.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import app.common.Common;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.navbar.Feature;
import app.navbar.FeatureClickListener;
import app.navbar.FeatureTouchListener;
import app.navbar.BackActionListener;
import app.navbar.HomeActionListener;
import app.navbar.RecentsActionListener;
import app.navbar.LockScreenListener;
import app.navbar.NotificationsListener;
import app.navbar.NavigationBarController;
import app.navbar.NavigationClickListener;
import app.navbar.NavigationTouchListener;
import app.quickbar.DockBar;
import app.quickbar.TorchButton;
import app.quickbar.VolumeButton;
import app.color.palette.ColorSelection;
import app.navigation.vibrate.FeedbackEffect;
import app.navigation.vibrate.NoVibrationFeedback;
import app.navigation.vibrate.VibrationFeedback;
import app.synetix.state.PrefKey;

import java.util.Date;

// Main background service that handles the navbar window, register callbacks
public class NavigationService extends AccessibilityService {

    /**
     * Assigned in onServiceConnected; the smart navigation requests check it for null because a
     * request can arrive before the service is connected.
     */
    public WindowManager windowManager;

    /**
     * Created anew on each onServiceConnected, so a rebuild after a rotation replaces it together
     * with both layouts.
     */
    public NavigationBarController navBarController;
    /**
     * Root containers of the two overlay windows: action_bar is inflated into the first and
     * features_bar into the second, and both are removed from the window manager before any
     * rebuild.
     */
    public LinearLayout actionBarLayout, featuresBarLayout;
    /**
     * Throttle the retry in onServiceConnected: currentFailureDate holds the latest failure and
     * lastFailureDate the failure that last triggered a retry.
     */
    public Date currentFailureDate, lastFailureDate;

    // Dock down button
    public RelativeLayout dockDownButton;

    // Separate layouts for the undocked and the docked navigation bar
    public RelativeLayout navLayout;
    /**
     * Shown in place of navLayout once the dock down button is pressed.
     */
    public LinearLayout navLayoutDock;

    // Basic bottom buttons
    public RelativeLayout backButtonLayout;
    public RelativeLayout homeButtonLayout;
    public RelativeLayout recentButtonLayout;

    // Other buttons
    public VolumeButton volumeControl;
    /**
     * Built from featuresBarLayout; the flashlight requests touch its torchIcon only when it is
     * non-null.
     */
    public TorchButton flashlightControl;
    public Button powerButton;
    public ImageView notificationButton;

    /**
     * Chosen near the end of onServiceConnected from VIBRATE_ACTIVATED and replaced by the
     * REQUEST_VIBRATE_ON and REQUEST_VIBRATE_OFF requests; it stays null until setup reaches that
     * step.
     */
    public FeedbackEffect vibrationHelper;


    /**
     * Set in onCreate, which the service lifecycle runs before onServiceConnected, so setup can
     * read preferences through it.
     */
    public Context appContext;

    public NavigationService() {

    }

    /**
     * Delegates to whichever FeedbackEffect is currently selected, so turning vibration off needs
     * no check at the call site.
     */
    public static void triggerVibration(NavigationService service) {
        service.vibrationHelper.vibrate(service.appContext);
    }

    /**
     * The click handler reads navLayout and navLayoutDock only when it is clicked, so both must be
     * assigned by then; onServiceConnected looks them up before calling this.
     */
    public final void setupDockDown() {
        dockDownButton = actionBarLayout.findViewById(R.id.dock_down_button);
        dockDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Switches to the docked layout: the undocked layout leaves the layout flow,
                    // the docked one appears with its background alpha at 0, and the layout flag
                    // is saved as true. Any exception leaves the views as far as they got.
                    navLayout.setVisibility(View.GONE);
                    navLayoutDock.getBackground().setAlpha(0);
                    navLayoutDock.setVisibility(View.VISIBLE);
                    Common.Utils.setLayoutFlag(getApplicationContext(), PrefKey.NAVIGATION_LAYOUT,true);
                } catch (Exception ex) {}
            }
        });

        // The button is visible by default and hidden only when DOCK_DOWN_PREFERENCE is stored as
        // false; SHOW_DOCK_DOWN and HIDE_DOCK_DOWN change it later.
        final SharedPreferences smartPrefs = appContext.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

        if (!smartPrefs.getBoolean("DOCK_DOWN_PREFERENCE", true))
            dockDownButton.setVisibility(View.GONE);
    }

    @Override
    public void onServiceConnected() {
        // Builds the whole overlay; any exception jumps to the handler below, which removes
        // whichever windows were added and may retry.
        try {

            super.onServiceConnected();

            LayoutInflater inflater = LayoutInflater.from(this);
            windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

            // Fresh containers on each call, so a rebuild never reuses view objects from the
            // earlier windows.
            actionBarLayout = new LinearLayout(this);
            featuresBarLayout = new LinearLayout(this);

            inflater.inflate(R.layout.action_bar, actionBarLayout);
            inflater.inflate(R.layout.features_bar, featuresBarLayout);

            navBarController = new NavigationBarController(getApplicationContext(), actionBarLayout, featuresBarLayout);

            // This single rotation reading drives the feature bar gravity, the action bar layout
            // params, the size axis and the volume button.
            int smartRotation = navBarController.currentRotation(windowManager);

            // Add feature bar window
            WindowManager.LayoutParams featureBarParams = new WindowManager.LayoutParams();
            // An accessibility overlay window is not focusable, so it takes no key input, and may
            // extend past the screen edges.
            featureBarParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            featureBarParams.format = PixelFormat.TRANSLUCENT;
            featureBarParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            featureBarParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            featureBarParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Rotations 90 and 270 centre the feature bar at the bottom, 180 pins it left, and 0
            // or any other value puts it bottom right.
            if (smartRotation == Surface.ROTATION_90 || smartRotation == Surface.ROTATION_270) {
                featureBarParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else if (smartRotation == Surface.ROTATION_180) {
                featureBarParams.gravity = Gravity.LEFT;
            } else {
                featureBarParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            // The feature bar window is added first, so a failure while the action bar is added
            // leaves only the feature bar attached for the handler to remove.
            windowManager.addView(featuresBarLayout, featureBarParams);

            // Add navbar window
            boolean hasNavbar = Common.Utils.isSmartNavigationEnabled(appContext);
            // hasNavbar comes from isSmartNavigationEnabled here; the ENABLE_SMART_NAV and
            // DISABLE_SMART_NAV requests later re-add this window with true or false instead.
            windowManager.addView(actionBarLayout, navBarController.createLayoutParams(smartRotation, hasNavbar));

            // Attach touch and click listeners to dock pill
            navBarController.dockCard.setOnTouchListener(new NavigationTouchListener(navBarController));
            navBarController.dockCard.setOnClickListener(new NavigationClickListener(navBarController));

            // Attach touch and click listeners to feature bar pill
            navBarController.featureDockCard.setOnTouchListener(new FeatureTouchListener(navBarController));
            navBarController.featureDockCard.setOnClickListener(new FeatureClickListener(navBarController));

            // Looked up once both windows exist; setupDockDown relies on these two fields.
            navLayout = actionBarLayout.findViewById(R.id.botton_nav_layout);
            navLayoutDock = actionBarLayout.findViewById(R.id.botton_nav_layout_dock);

            // The same null call that the color request falls back to when an extra is missing,
            // made before initialize.
            navBarController.applyColors(null);
            navBarController.initialize();

            // Axis 1 for rotations 0 and 180 and 2 for 90 and 270, passed with the stored spacing.
            int sizeAxis = (smartRotation == Surface.ROTATION_0  || smartRotation == Surface.ROTATION_180) ? 1 : 2;

            int navSpacing = Common.Utils.getNavSpacing(appContext);
            navBarController.setActionBarSize(navSpacing, sizeAxis);

            // Setup basic bottom buttons
            backButtonLayout = actionBarLayout.findViewById(R.id.back_button);
            // The navigation listeners receive this service rather than the controller.
            backButtonLayout.setOnClickListener(new BackActionListener(this));

            homeButtonLayout = actionBarLayout.findViewById(R.id.home_button);
            homeButtonLayout.setOnClickListener(new HomeActionListener(this));

            recentButtonLayout = actionBarLayout.findViewById(R.id.recent_button);
            recentButtonLayout.setOnClickListener(new RecentsActionListener(this));

            setupDockDown();

            // Setup quick settings layout
            volumeControl = new VolumeButton(featuresBarLayout, smartRotation, this.getApplicationContext());

            powerButton = featuresBarLayout.findViewById(R.id.power_button);
            powerButton.setOnClickListener(new LockScreenListener(this));
            // Power and notification buttons are wired before being hidden, so their SHOW requests
            // later reveal them with listeners already attached.
            if (!Common.Utils.isFeatureEnabled(getApplicationContext(), Feature.FEATURE_POWER_BUTTON))
                powerButton.setVisibility(View.GONE);

            flashlightControl = new TorchButton(featuresBarLayout, this.getApplicationContext());

            notificationButton = featuresBarLayout.findViewById(R.id.notification_button);
            notificationButton.setOnClickListener(new NotificationsListener(this));
            if (!Common.Utils.isFeatureEnabled(getApplicationContext(), Feature.FEATURE_NOTIFICATIONS))
                notificationButton.setVisibility(View.GONE);

            // The DockBar object is not kept in any field.
            new DockBar(featuresBarLayout, this.getApplicationContext());

            final SharedPreferences vibratePrefs = appContext.getSharedPreferences(
                    "SMART_NAVIGATION", Context.MODE_PRIVATE);
            // Vibration stays off unless VIBRATE_ACTIVATED is stored as true.
            if (vibratePrefs.getBoolean("VIBRATE_ACTIVATED", false)) {
                vibrationHelper = new VibrationFeedback(appContext);
            } else {
                vibrationHelper = new NoVibrationFeedback(appContext);
            }

            Log.d("TAG", "onServiceConnected");

        } catch (Exception ex) {

            try {
                // Only a window that was added has a parent, so a build that failed before or
                // while adding either window still removes the other and retries.
                if (actionBarLayout.getParent() != null) windowManager.removeView(actionBarLayout);
                if (featuresBarLayout.getParent() != null) windowManager.removeView(featuresBarLayout);

                currentFailureDate = new Date();

                // Retry at most once an hour
                if (lastFailureDate != null) {

                    // Integer division cuts the gap to whole hours. A failure 90 minutes after the
                    // last retry gives 1, so no retry. Two hours gives 2 and retries. An immediate
                    // second failure during a retry gives 0, which stops the recursion.
                    long diff = currentFailureDate.getTime() - lastFailureDate.getTime();
                    long diffSeconds = diff / 1000;

                    long diffHours = (diffSeconds / 60) / 60;

                    if (diffHours > 1) {
                        lastFailureDate = currentFailureDate;
                        onServiceConnected();
                    }
                } else {
                    // The first failure retries at once and records its time.
                    lastFailureDate = currentFailureDate;
                    onServiceConnected();
                }


            } catch (Exception ex2) { }
        }
    }

    /**
     * No events are handled; the work happens in the lifecycle and start callbacks.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) { }

    @Override
    public void onInterrupt() { }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape and portrait both remove the two windows and rebuild them, so the params,
        // gravity and size axis follow the new rotation. Any other orientation value changes
        // nothing. If a removal throws, the exception is swallowed and no rebuild happens.
        try {
            super.onConfigurationChanged(newConfig);

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                windowManager.removeView(actionBarLayout);
                windowManager.removeView(featuresBarLayout);

                onServiceConnected();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                windowManager.removeView(actionBarLayout);
                windowManager.removeView(featuresBarLayout);

                onServiceConnected();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
    }

    /**
     * Requests arrive as the QUICK_BUTTONS_REQUEST string extra; a null intent, a missing extra or
     * an unknown value does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Synchronize UI state
        if (intent != null) {
            String request = intent.getStringExtra("QUICK_BUTTONS_REQUEST");

            if (request != null) {
                // Every case uses fields set in onServiceConnected. A request that arrives before
                // that raises a NullPointerException, which opens ErrorActivity in a new task.
                // Other exception types are not caught here.
                try {
                    switch (request) {
                        case "POWER_BUTTON_SHOW":
                            navBarController.powerButton.setVisibility(View.VISIBLE);
                            break;

                        case "POWER_BUTTON_HIDE":
                            navBarController.powerButton.setVisibility(View.GONE);
                            break;

                        // For example, back at x 0 and recents at x 200 means no swap, while equal
                        // positions still lead to a swap.
                        case "BACK_BUTTON_LEFT":
                            // Called from settings, so we should check whether icon is already swapped
                            float backPos = navBarController.backButton.getX();

                            float recentPos = navBarController.recentButton.getX();

                            // Swap unless the recent button already lies right of the back button
                            if (!(recentPos > backPos)) {
                                // Swap layout, modify weights
                                navBarController.swapNavIcons();
                            }
                            break;

                        case "BACK_BUTTON_RIGHT":
                            navBarController.maybeSwapButtons();
                            break;

                        case "NAV_BAR_COLOR_CHANGE":
                            String colorCode = intent.getStringExtra("hexcode");
                            String iconTintColor = intent.getStringExtra("icon_tint");
                            String hoverColor = intent.getStringExtra("hover");

                            // All three colors are needed to build a ColorSelection. For example,
                            // hexcode and hover without icon_tint take the null branch.
                            if (colorCode != null && iconTintColor != null && hoverColor != null) {
                                ColorSelection colors = new ColorSelection(colorCode, iconTintColor, hoverColor);
                                navBarController.applyColors(colors);
                            } else {
                                navBarController.applyColors(null);
                            }
                            break;

                        case "SHOW_VOLUME_FEATURE":
                            volumeControl.volumeLayout.setVisibility(View.VISIBLE);
                            break;

                        case "HIDE_VOLUME_FEATURE":
                            volumeControl.volumeLayout.setVisibility(View.GONE);
                            break;

                        case "HIDE_NAVIGATION_BAR":
                            navBarController.navigationButtonsWrap.setVisibility(View.GONE);
                            break;

                        case "SHOW_NAVIGATION_BAR":
                            navBarController.navigationButtonsWrap.setVisibility(View.VISIBLE);
                            break;

                        case "HIDE_FEATURE_BAR":
                            navBarController.featureBarWrap.setVisibility(View.GONE);
                            break;

                        case "SHOW_FEATURE_BAR":
                            navBarController.featureBarWrap.setVisibility(View.VISIBLE);
                            break;

                        case "HIDE_FLASHLIGHT_FEATURE":
                            if (flashlightControl.torchIcon != null)
                                flashlightControl.torchIcon.setVisibility(View.GONE);
                            break;

                        case "SHOW_FLASHLIGHT_FEATURE":
                            if (flashlightControl.torchIcon != null)
                                flashlightControl.torchIcon.setVisibility(View.VISIBLE);
                            break;

                        case "CHANGE_NAV_ICON":
                            // A missing id extra gives 0, and the navigation bar is shown before
                            // its icons change.
                            int iconId = intent.getIntExtra("id", 0);

                            navBarController.showNavigationBar(true);

                            Common.Utils.applyIcons(iconId,
                                    navBarController.backButtonImage, navBarController.homeButtonImage, navBarController.recentButtonImage,
                                    false, navBarController.context);
                            break;

                        case "UNDOCK_FEATURE_BAR_FORCED":
                            navBarController.showFeatures(true);
                            break;

                        case "UNDOCK_NAVIGATION_BAR_FORCED":
                            navBarController.showNavigationBar(true);
                            break;

                        case "REQUEST_VIBRATE_ON":
                            // Only the live feedback object changes; VIBRATE_ACTIVATED is not
                            // written here, so a later rebuild reads whatever that preference
                            // holds.
                            vibrationHelper = new VibrationFeedback(appContext);
                            break;

                        case "REQUEST_VIBRATE_OFF":
                            vibrationHelper = new NoVibrationFeedback(appContext);
                            break;

                        case "SHOW_DOCK_DOWN":
                            dockDownButton.setVisibility(View.VISIBLE);
                            break;

                        case "HIDE_DOCK_DOWN":
                            dockDownButton.setVisibility(View.GONE);
                            break;

                        case "ENABLE_SMART_NAV":
                            // Only the action bar window is re-added, with hasNavbar forced to
                            // true and the rotation read now; the feature bar window stays as it
                            // is.
                            if (windowManager != null) {
                                windowManager.removeView(actionBarLayout);

                                int smartRotation = navBarController.currentRotation(windowManager);
                                windowManager.addView(actionBarLayout, navBarController.createLayoutParams(smartRotation, true));
                            }
                            break;

                        case "DISABLE_SMART_NAV":
                            if (windowManager != null) {
                                windowManager.removeView(actionBarLayout);

                                int smartRotation = navBarController.currentRotation(windowManager);
                                windowManager.addView(actionBarLayout, navBarController.createLayoutParams(smartRotation, false));
                            }
                            break;

                        case "SHOW_NOTIFICATIONS_FEATURE":
                            notificationButton.setVisibility(View.VISIBLE);
                            break;

                        case "HIDE_NOTIFICATIONS_FEATURE":
                            notificationButton.setVisibility(View.GONE);
                            break;

                        case "UPDATE_ICON_SIZE":
                            // Falls back to 100 when the extra is missing.
                            int iconSize = intent.getIntExtra("UPDATE_ICON_SIZE_EXTRA", 100);
                            navBarController.setIconSize(iconSize);
                            break;

                        case "UPDATE_NAV_ICON_SPACING":
                            // Falls back to 100 when the extra is missing, the same as the icon
                            // size.
                            int spacingFactor = intent.getIntExtra("UPDATE_NAV_ICON_SPACING_EXTRA", 100);

                            // As during setup, rotations 0 and 180 pass 1 and rotations 90 and
                            // 270 pass 2.
                            int spacingRotation = navBarController.currentRotation(windowManager);
                            navBarController.setActionBarSize(spacingFactor,
                                    (spacingRotation == Surface.ROTATION_0 || spacingRotation == Surface.ROTATION_180) ? 1 : 2);
                            break;

                    }
                } catch (NullPointerException npe) {
                    final Intent exceptionRequestHomeIntent = new Intent(getApplicationContext(), ErrorActivity.class);
                    exceptionRequestHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(exceptionRequestHomeIntent);
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which the check above handles.
        return Service.START_STICKY;
    }
}
