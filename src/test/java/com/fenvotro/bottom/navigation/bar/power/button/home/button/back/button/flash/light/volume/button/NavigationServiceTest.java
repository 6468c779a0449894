/*
 * Robolectric tests that drive the accessibility service the way the system would, then check
 * which overlay windows it adds, how their views look and whether they are visible, the global
 * actions it performs, and what it writes to preferences. The "SMART_NAVIGATION" preferences are
 * the shared input: tests commit values before calling start(), because the stored settings are
 * applied when the service connects. create() only builds the service, while start() also connects
 * it, and the tests assert overlays and views only after that connect. Requests then arrive
 * through onStartCommand as a string under one extra key.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static android.accessibilityservice.AccessibilityService.*;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.*;
import android.content.res.Configuration;
import android.graphics.drawable.*;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.*;
import android.widget.ImageView;

import app.navbar.Feature;
import app.navbar.NavigationBarController;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationServiceTest {

    /**
     * Preferences and system services are all taken from this application object, so values a test
     * commits here are the ones the service reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE, and the file name must match the one the service reads.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SMART_NAVIGATION", 0);
    /**
     * Used as the expected action bar offset when smart navigation hides it: a size of 48 px, for
     * example, gives y = -48.
     */
    private final int navBarSize = app.getResources().getDimensionPixelSize(R.dimen.nav_bar_size);

    /**
     * Runs onCreate only, so no overlay exists yet; requestBeforeOverlaysExistOpensErrorScreen
     * depends on this.
     */
    private static NavigationService create() {
        return Robolectric.buildService(NavigationService.class).create().get();
    }

    /**
     * onServiceConnected is the step that builds the overlays, which is why preferences must be
     * committed before this call.
     */
    private static NavigationService start() {
        NavigationService s = create();
        s.onServiceConnected();
        return s;
    }

    /**
     * The service switches on this one string value, so every request, including ones with more
     * extras, starts from this intent.
     */
    private static Intent req(String request) {
        return new Intent().putExtra("QUICK_BUTTONS_REQUEST", request);
    }

    /**
     * Flags 0 and start id 1 have no effect on what the tests check, which is only the service's
     * response to the request.
     */
    private static void send(NavigationService s, String request) {
        s.onStartCommand(req(request), 0, 1);
    }

    /**
     * A missing key reads as false, so a preference that was never written counts as undocked.
     */
    private boolean docked(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * The shadow window manager keeps a list of the views attached as windows, and that list no
     * longer holds views that were taken off, as the orientation test shows.
     */
    private static List<View> windows(NavigationService s) {
        return ((ShadowWindowManagerImpl) Shadow.extract(s.windowManager)).getViews();
    }

    /**
     * Throws ClassCastException if the view was attached with anything other than
     * WindowManager.LayoutParams.
     */
    private static WindowManager.LayoutParams params(View v) {
        return (WindowManager.LayoutParams) v.getLayoutParams();
    }

    /**
     * Width, height and gravity are compared as one list, so a failure reports all three at once.
     */
    private static void assertWindow(View v, int width, int height, int gravity) {
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params(v).type);
        assertEquals(asList(width, height, gravity), asList(params(v).width, params(v).height, params(v).gravity));
    }

    /**
     * Takes a pair of views, one VISIBLE and one GONE; INVISIBLE on either one fails.
     */
    private static void shown(View visible, View gone) {
        assertEquals(VISIBLE, visible.getVisibility());
        assertEquals(GONE, gone.getVisibility());
    }

    /**
     * Gives the drawable resource id the background was inflated from, so icon sets can be
     * compared as R.drawable ids.
     */
    private static int icon(ImageView v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Docking must show the docked layout, hide the bar and set the key to true. The card must
     * then undock in two ways, by a touch-down and by a click, and each one clears the key.
     */
    private void dockAndUndock(View dock, View card, View bar, View dockLayout, String key) {
        dock.performClick();
        shown(dockLayout, bar);
        assertTrue(docked(key));
        // Only ACTION_DOWN matters here; the down time, event time, position and meta state are
        // all 0.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shown(bar, dockLayout);
        assertFalse(docked(key));
        // A second round through the click path, so a failure can be told apart from the
        // touch-down path.
        dock.performClick();
        card.performClick();
        shown(bar, dockLayout);
        assertFalse(docked(key));
    }

    /**
     * Six-digit colours get full alpha, so "#112233" is read as 0xFF112233. Icon id 3 selects the
     * *_3 drawables, and both layout flags being true makes the bars start docked. Setting both
     * hasNavbar and SMART_NAVIGATION_ENABLED moves the action bar down by navBarSize. Each feature
     * preference holds its own name, which turns on power and torch while volume and notifications
     * stay off.
     */
    @Test
    public void overlaysAreAddedWithTheStoredSettings() {
        prefs.edit().putString("COLOR", "#112233").putString("TINT", "#445566").putString("HOVER", "#778899")
                .putInt("NAVBAR_ICON_ID", 3).putInt("NAV_ICON_SIZE_PREF", 40).putInt("NAV_SPACING_PREF", 300)
                .putBoolean("NAVIGATION_LAYOUT", true).putBoolean("FEATURE_LAYOUT", true)
                .putBoolean("hasNavbar", true).putBoolean("SMART_NAVIGATION_ENABLED", true)
                .putString("FEATURE_POWER_BUTTON", "FEATURE_POWER_BUTTON")
                .putString("FEATURE_TORCH_BUTTON", "FEATURE_TORCH_BUTTON").commit();
        NavigationService s = start();
        NavigationBarController c = s.navBarController;

        // Checks only that both overlays are among the windows, not that no others exist.
        assertTrue(windows(s).containsAll(asList(s.actionBarLayout, s.featuresBarLayout)));
        assertWindow(s.featuresBarLayout, WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        assertWindow(s.actionBarLayout, MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM);
        assertEquals(-navBarSize, params(s.actionBarLayout).y);

        assertEquals(0xFF112233, ((ColorDrawable) c.navBarLayout.getBackground()).getColor());
        assertEquals(0xFF445566, c.backButtonImage.getBackgroundTintList().getDefaultColor());
        // State 0 of the back button's state list is the hover shape, and it takes the HOVER
        // colour.
        GradientDrawable hover = (GradientDrawable) ((StateListDrawable) c.backButton.getBackground()).getStateDrawable(0);
        assertEquals(0xFF778899, hover.getColor().getDefaultColor());
        assertEquals(R.drawable.ic_nav_back_3, icon(c.backButtonImage));
        assertEquals(R.drawable.ic_nav_home_3, icon(c.homeButtonImage));
        // An icon size of 40 is applied to the image width, and a spacing of 300 to the width of
        // the icon row.
        assertEquals(40, c.homeButtonImage.getLayoutParams().width);
        assertEquals(300, c.actionBarNavIcons.getLayoutParams().width);

        shown(c.navDock, c.navBarLayout);
        shown(c.featuresDockedLayout, c.featuresShowLayout);
        shown(s.powerButton, s.volumeControl.volumeLayout);
        shown(s.flashlightControl.torchIcon, s.notificationButton);
    }

    /**
     * With VIBRATE_ACTIVATED set, each click must start a vibration. Idling one second lets it end
     * before the next button, so each iteration starts from a still vibrator. Global actions are
     * recorded in click order.
     */
    @Test
    public void navButtonsPerformGlobalActionsAndVibrate() {
        prefs.edit().putBoolean("VIBRATE_ACTIVATED", true).commit();
        NavigationService s = start();
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        for (View b : asList(s.backButtonLayout, s.homeButtonLayout, s.recentButtonLayout)) {
            b.performClick();
            assertTrue(vibrator.isVibrating());
            ShadowLooper.idleMainLooper(1, SECONDS);
            assertFalse(vibrator.isVibrating());
        }
        assertEquals(asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS),
                shadowOf(s).getGlobalActionsPerformed());
    }

    /**
     * The feature bar has two dock controls, and both must dock it and be undone by the same
     * feature card.
     */
    @Test
    public void dockingHidesTheBarsAndTheCardsRestoreThem() {
        NavigationService s = start();
        NavigationBarController c = s.navBarController;
        dockAndUndock(s.dockDownButton, c.dockCard, s.navLayout, s.navLayoutDock, "NAVIGATION_LAYOUT");
        for (int id : new int[] {R.id.dock_feature_bar, R.id.dock_feature_bar_button}) {
            dockAndUndock(s.featuresBarLayout.findViewById(id), c.featureDockCard,
                    c.featuresShowLayout, c.featuresDockedLayout, "FEATURE_LAYOUT");
        }
    }

    /**
     * With no feature preferences, all four feature views start GONE. Storing every Feature under
     * its own name turns all of them on for a second service. Camera "0" gives the torch a camera
     * to switch, and a music volume of 5 shows one raise step, from 5 to 6. The volume click adds
     * no global action, so only lock screen and notifications are expected.
     */
    @Test
    public void featureButtonsDoTheirJobAndHideWhileOff() {
        NavigationService off = start();
        for (View v : asList(off.powerButton, off.volumeControl.volumeLayout,
                off.flashlightControl.torchIcon, off.notificationButton)) {
            assertEquals(GONE, v.getVisibility());
        }
        SharedPreferences.Editor e = prefs.edit();
        for (Feature f : Feature.values()) e.putString(f.name(), f.name());
        e.commit();
        CameraManager camera = app.getSystemService(CameraManager.class);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // A new service is needed because feature preferences are read only when it connects.
        NavigationService s = start();

        s.powerButton.performClick();
        s.volumeControl.volumeIcon.performClick();
        s.notificationButton.performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(asList(GLOBAL_ACTION_LOCK_SCREEN, GLOBAL_ACTION_NOTIFICATIONS), shadowOf(s).getGlobalActionsPerformed());

        // Clicks toggle the torch: the first turns it on with the torch_light_on tint, the second
        // turns it off with torch_light_off.
        ImageView torch = s.flashlightControl.torchIcon;
        torch.performClick();
        assertTrue(shadowOf(camera).getTorchMode("0"));
        assertEquals(app.getColor(R.color.torch_light_on), torch.getImageTintList().getDefaultColor());
        torch.performClick();
        assertFalse(shadowOf(camera).getTorchMode("0"));
        assertEquals(app.getColor(R.color.torch_light_off), torch.getImageTintList().getDefaultColor());
    }

    /**
     * The bar is docked first to show that a colour request also undocks it and clears
     * NAVIGATION_LAYOUT.
     */
    @Test
    public void colourIconAndSizeRequestsRestyleTheBar() {
        NavigationService s = start();
        NavigationBarController c = s.navBarController;

        s.dockDownButton.performClick();
        s.onStartCommand(req("NAV_BAR_COLOR_CHANGE").putExtra("hexcode", "#102030")
                .putExtra("icon_tint", "#405060").putExtra("hover", "#708090"), 0, 1);
        assertEquals(0xFF102030, ((ColorDrawable) c.navBarLayout.getBackground()).getColor());
        assertEquals(0xFF405060, c.recentButtonImage.getBackgroundTintList().getDefaultColor());
        shown(c.navBarLayout, c.navDock);
        assertFalse(docked("NAVIGATION_LAYOUT"));
        // When only hexcode is sent, the background takes the stored COLOR (0xFF0A0B0C) and not
        // the hexcode, as the next assertion checks.
        prefs.edit().putString("COLOR", "#0A0B0C").commit();
        s.onStartCommand(req("NAV_BAR_COLOR_CHANGE").putExtra("hexcode", "#102030"), 0, 1);
        assertEquals(0xFF0A0B0C, ((ColorDrawable) c.navBarLayout.getBackground()).getColor());

        // The bar is docked again to show that an icon change also undocks it; id 7 selects the
        // *_7 drawables.
        s.dockDownButton.performClick();
        s.onStartCommand(req("CHANGE_NAV_ICON").putExtra("id", 7), 0, 1);
        assertEquals(R.drawable.ic_nav_home_7, icon(c.homeButtonImage));
        shown(c.navBarLayout, c.navDock);

        // A size of 60 sets the icon height. A size request with no extra falls back to 100, and
        // so does a spacing request with no extra.
        s.onStartCommand(req("UPDATE_ICON_SIZE").putExtra("UPDATE_ICON_SIZE_EXTRA", 60), 0, 1);
        assertEquals(60, c.backButtonImage.getLayoutParams().height);
        send(s, "UPDATE_ICON_SIZE");
        assertEquals(100, c.recentButtonImage.getLayoutParams().width);
        s.onStartCommand(req("UPDATE_NAV_ICON_SPACING").putExtra("UPDATE_NAV_ICON_SPACING_EXTRA", 250), 0, 1);
        assertEquals(250, c.actionBarNavIcons.getLayoutParams().width);
        send(s, "UPDATE_NAV_ICON_SPACING");
        assertEquals(100, c.actionBarNavIcons.getLayoutParams().width);
    }

    /**
     * Each row gives a show request, a hide request and the view both of them switch. Rows are
     * checked one after another on the same service.
     */
    @Test
    public void showHideAndUndockRequestsSwitchTheirViews() {
        NavigationService s = start();
        NavigationBarController c = s.navBarController;
        Object[][] cases = {
                {"POWER_BUTTON_SHOW", "POWER_BUTTON_HIDE", c.powerButton},
                {"SHOW_VOLUME_FEATURE", "HIDE_VOLUME_FEATURE", s.volumeControl.volumeLayout},
                {"SHOW_NAVIGATION_BAR", "HIDE_NAVIGATION_BAR", c.navigationButtonsWrap},
                {"SHOW_FEATURE_BAR", "HIDE_FEATURE_BAR", c.featureBarWrap},
                {"SHOW_FLASHLIGHT_FEATURE", "HIDE_FLASHLIGHT_FEATURE", s.flashlightControl.torchIcon},
                {"SHOW_NOTIFICATIONS_FEATURE", "HIDE_NOTIFICATIONS_FEATURE", s.notificationButton},
                {"SHOW_DOCK_DOWN", "HIDE_DOCK_DOWN", s.dockDownButton}};
        for (Object[] k : cases) {
            send(s, (String) k[0]);
            assertEquals(VISIBLE, ((View) k[2]).getVisibility());
            send(s, (String) k[1]);
            assertEquals(GONE, ((View) k[2]).getVisibility());
        }

        // Both bars are docked first, so each forced undock request must show its bar again and
        // clear its own preference.
        s.dockDownButton.performClick();
        s.featuresBarLayout.findViewById(R.id.dock_feature_bar).performClick();
        send(s, "UNDOCK_NAVIGATION_BAR_FORCED");
        shown(c.navBarLayout, c.navDock);
        assertFalse(docked("NAVIGATION_LAYOUT"));
        send(s, "UNDOCK_FEATURE_BAR_FORCED");
        shown(c.featuresShowLayout, c.featuresDockedLayout);
        assertFalse(docked("FEATURE_LAYOUT"));
    }

    /**
     * Idling after connect runs work posted while the bar was being built, before its child order
     * is read. After the first BACK_BUTTON_RIGHT the looper is idled again before the check.
     * Repeating a side keeps the order, and BACK_BUTTON_LEFT puts back first again.
     */
    @Test
    public void backButtonSideRequestsReorderTheButtons() {
        NavigationService s = start();
        ViewGroup icons = s.navBarController.actionBarNavIcons;
        ShadowLooper.idleMainLooper(1, SECONDS);

        send(s, "BACK_BUTTON_LEFT");
        assertSame(s.backButtonLayout, icons.getChildAt(0));
        send(s, "BACK_BUTTON_RIGHT");
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertSame(s.recentButtonLayout, icons.getChildAt(0));
        send(s, "BACK_BUTTON_RIGHT");
        assertSame(s.recentButtonLayout, icons.getChildAt(0));
        send(s, "BACK_BUTTON_LEFT");
        assertSame(s.backButtonLayout, icons.getChildAt(0));
    }

    /**
     * Only hasNavbar is set, so the bar starts at y 0. ENABLE_SMART_NAV must move it to
     * -navBarSize and keep it attached as a window, and DISABLE_SMART_NAV moves it back to 0.
     */
    @Test
    public void smartNavRequestsReAddTheBarWithHideParams() {
        prefs.edit().putBoolean("hasNavbar", true).commit();
        NavigationService s = start();
        assertEquals(0, params(s.actionBarLayout).y);

        send(s, "ENABLE_SMART_NAV");
        assertEquals(-navBarSize, params(s.actionBarLayout).y);
        assertTrue(windows(s).contains(s.actionBarLayout));
        send(s, "DISABLE_SMART_NAV");
        assertEquals(0, params(s.actionBarLayout).y);
    }

    /**
     * The idle between the two clicks lets the first vibration end, so the false check after
     * REQUEST_VIBRATE_OFF can't pick up what is left of it.
     */
    @Test
    public void vibrationRequestsSwitchTheFeedback() {
        NavigationService s = start();
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        send(s, "REQUEST_VIBRATE_ON");
        s.backButtonLayout.performClick();
        assertTrue(vibrator.isVibrating());
        ShadowLooper.idleMainLooper(1, SECONDS);
        send(s, "REQUEST_VIBRATE_OFF");
        s.backButtonLayout.performClick();
        assertFalse(vibrator.isVibrating());
    }

    /**
     * The service is created but never connected, so a request arrives before any overlay exists.
     * The error activity is started from a service context, which is why FLAG_ACTIVITY_NEW_TASK is
     * required.
     */
    @Test
    public void requestBeforeOverlaysExistOpensErrorScreen() {
        NavigationService s = create();
        send(s, "POWER_BUTTON_SHOW");
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue((error.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * After a 90° rotation with a landscape configuration, the old overlay views must be gone from
     * the window list and new ones attached. The action bar becomes a full-height column on the
     * left, and the feature bar sits at the bottom centre.
     */
    @Test
    public void orientationChangeRebuildsBothOverlays() {
        NavigationService s = start();
        View oldBar = s.actionBarLayout, oldFeatures = s.featuresBarLayout;
        Configuration config = new Configuration(s.getResources().getConfiguration());
        shadowOf(s.windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        s.onConfigurationChanged(config);
        List<View> views = windows(s);
        assertFalse(views.contains(oldBar) || views.contains(oldFeatures));
        assertTrue(views.containsAll(asList(s.actionBarLayout, s.featuresBarLayout)));
        assertWindow(s.featuresBarLayout, WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        assertWindow(s.actionBarLayout, WRAP_CONTENT, MATCH_PARENT, Gravity.LEFT);
    }

    /**
     * A COLOR that can't be parsed makes the build fail: lastFailureDate is set as an object
     * separate from currentFailureDate, and no windows are left. A failure 90 minutes old blocks a
     * new attempt, so the date object stays the same. One 3 hours old allows a retry, which stamps
     * a fresh date.
     */
    @Test
    public void failedBuildIsRetriedOnceThenThrottled() {
        prefs.edit().putString("COLOR", "not a colour").commit();
        NavigationService s = create();
        s.onServiceConnected();
        assertNotNull(s.lastFailureDate);
        assertNotSame(s.lastFailureDate, s.currentFailureDate);
        assertTrue(windows(s).isEmpty());

        // 90 × 60,000 ms = 5,400,000 ms, which is 90 minutes.
        Date recent = new Date(System.currentTimeMillis() - 90 * 60_000L);
        s.lastFailureDate = recent;
        s.onServiceConnected();
        assertSame(recent, s.lastFailureDate);
        // 3 × 3,600,000 ms = 10,800,000 ms, which is 3 hours; the retry must set a date less than
        // one minute old.
        s.lastFailureDate = new Date(System.currentTimeMillis() - 3 * 3_600_000L);
        s.onServiceConnected();
        assertTrue(System.currentTimeMillis() - s.lastFailureDate.getTime() < 60_000L);
        assertNotSame(s.lastFailureDate, s.currentFailureDate);
    }

    /**
     * Until the Darclass component is an active admin, each ScreenOff launch asks for device admin
     * with request code 0 and stays open. Whatever result comes back finishes it, passing on the
     * same code. The order CANCELED then OK matters, because the preference carries over between
     * rounds and goes from false to true.
     */
    @Test
    public void screenOffAsksForDeviceAdminUnlessActive() {
        ComponentName admin = new ComponentName(app, Darclass.class);
        for (int answer : new int[] {RESULT_CANCELED, RESULT_OK}) {
            ScreenOff screen = Robolectric.buildActivity(ScreenOff.class).setup().get();
            ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.getAction());
            assertEquals(admin, ask.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName.class));
            assertEquals(0, ask.requestCode);
            assertFalse(screen.isFinishing());

            shadowOf(screen).receiveResult(ask.intent, answer, null);
            assertTrue(screen.isFinishing());
            assertEquals(answer, shadowOf(screen).getResultCode());
            assertEquals(answer == RESULT_OK, prefs.getBoolean("SCREEN_OFF_ACTIVATED", false));
        }

        // Once the admin is active, ScreenOff finishes right away with RESULT_OK and makes no
        // request.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        ScreenOff screen = Robolectric.buildActivity(ScreenOff.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
