/*
 * Robolectric tests of MainActivity's settings screen, checked through the SMART_NAVIGATION
 * preferences and the startService intents it sends to NavigationService with a
 * QUICK_BUTTONS_REQUEST extra. Setup marks the service as enabled in settings and as running, so
 * launches stay on the main screen. Within a test, each launch shares the same preferences, so a
 * second activity shows what the first one stored. Queued service intents are drained before an
 * action, so each assertion sees only the requests that action sent.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.Darclass;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.featurelist.NavFeatureListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private SharedPreferences prefs;
    private ComponentName service;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        service = new ComponentName(app, NavigationService.class);
        // Stores the flattened component name, which is the form that
        // Common.Utils.isAccessibilityServiceEnabled parses.
        Settings.Secure.putString(app.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service.flattenToString());
        running(true);
    }

    private void running(boolean on) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        // A running-service entry whose class name matches NavigationService; off gives an empty
        // list, so the service looks stopped.
        info.service = service;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(
                on ? List.of(info) : List.of());
    }

    private MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during start-up, such as fragment transactions,
        // before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private List<String> requests() {
        List<String> out = new ArrayList<>();
        Intent i;
        // Each call removes one queued intent, so the loop empties the queue and checks that every
        // intent targets NavigationService.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(service, i.getComponent());
            out.add(i.getStringExtra("QUICK_BUTTONS_REQUEST"));
        }
        return out;
    }

    private void assertStoreOpened() {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), i.getDataString());
    }

    @Test
    public void navigationSwitch() {
        MainActivity a = launch();
        requests();
        a.navigationCheckBox.performClick();
        assertFalse(prefs.getBoolean("NAVIGATION_BUTTONS_TOGGLE", true));
        assertEquals(View.VISIBLE, a.navigationCollapsedSection.getVisibility());
        assertEquals(View.GONE, a.navigationExpandedSection.getVisibility());
        // Unchecking collapses the section and sends exactly one hide request.
        assertEquals(List.of("HIDE_NAVIGATION_BAR"), requests());

        MainActivity b = launch();
        assertFalse(b.navigationCheckBox.isChecked());
        assertEquals(View.VISIBLE, b.navigationCollapsedSection.getVisibility());
        requests();
        b.navigationCheckBox.performClick();
        assertTrue(prefs.getBoolean("NAVIGATION_BUTTONS_TOGGLE", false));
        assertEquals(View.GONE, b.navigationCollapsedSection.getVisibility());
        assertEquals(View.VISIBLE, b.navigationExpandedSection.getVisibility());
        // Rechecking sends show first, then the forced undock.
        assertEquals(List.of("SHOW_NAVIGATION_BAR", "UNDOCK_NAVIGATION_BAR_FORCED"), requests());
    }

    @Test
    public void featureSwitch() {
        MainActivity a = launch();
        requests();
        a.featureCheckBox.performClick();
        assertFalse(prefs.getBoolean("FEATURE_BUTTONS_TOGGLE", true));
        assertEquals(View.VISIBLE, a.featureUnlockedCollapsed.getVisibility());
        assertEquals(View.GONE, a.featureUnlockedExpanded.getVisibility());
        assertEquals(List.of("HIDE_FEATURE_BAR"), requests());

        MainActivity b = launch();
        assertFalse(b.featureCheckBox.isChecked());
        assertEquals(View.GONE, b.featureUnlockedExpanded.getVisibility());
        requests();
        b.featureCheckBox.performClick();
        assertTrue(prefs.getBoolean("FEATURE_BUTTONS_TOGGLE", false));
        assertEquals(View.VISIBLE, b.featureUnlockedExpanded.getVisibility());
        // Here the collapsed view becomes INVISIBLE, while the navigation section's collapsed view
        // becomes GONE.
        assertEquals(View.INVISIBLE, b.featureUnlockedCollapsed.getVisibility());
        assertEquals(List.of("SHOW_FEATURE_BAR", "UNDOCK_FEATURE_BAR_FORCED"), requests());
    }

    @Test
    public void backButtonSide() {
        int on = app.getColor(R.color.navigation_button_text_color_selected);
        int off = app.getColor(R.color.navigation_button_text_color_unselected);
        MainActivity a = launch();
        assertEquals(on, a.backButtonLeft.getCurrentTextColor());
        assertEquals(off, a.backButtonRight.getCurrentTextColor());
        // The first launch stores the feature defaults and also sends POWER_BUTTON_SHOW; later
        // launches send only the back-side request.
        assertEquals(List.of("BACK_BUTTON_LEFT", "POWER_BUTTON_SHOW"), requests());

        a.backButtonLeft.performClick();
        // Tapping the side that is already selected sends nothing.
        assertEquals(List.of(), requests());

        a.backButtonRight.performClick();
        assertEquals(off, a.backButtonLeft.getCurrentTextColor());
        assertEquals(on, a.backButtonRight.getCurrentTextColor());
        assertEquals("RIGHT", prefs.getString("BACK_BUTTON_PREFERENCE", null));
        assertEquals(List.of("BACK_BUTTON_RIGHT"), requests());
        a.backButtonRight.performClick();
        assertEquals(List.of(), requests());

        MainActivity b = launch();
        assertEquals(on, b.backButtonRight.getCurrentTextColor());
        assertEquals(List.of("BACK_BUTTON_RIGHT"), requests());
        b.backButtonLeft.performClick();
        assertEquals(off, b.backButtonRight.getCurrentTextColor());
        assertEquals("LEFT", prefs.getString("BACK_BUTTON_PREFERENCE", null));
        assertEquals(List.of("BACK_BUTTON_LEFT"), requests());
    }

    @Test
    public void featureDefaultsOnFirstStart() {
        MainActivity a = launch();
        assertTrue(requests().contains("POWER_BUTTON_SHOW"));
        for (View v : new View[] {a.featurePowerButton, a.featureVolumeButton,
                a.featureTorchButton, a.featureNotificationsButton}) {
            assertTrue(v.isSelected());
        }
        for (String f : new String[] {"FEATURE_POWER_BUTTON", "FEATURE_VOLUME_BUTTON",
                "FEATURE_TORCH_BUTTON", "FEATURE_NOTIFICATIONS"}) {
            assertEquals(f, prefs.getString(f, null));
        }

        // A feature stored as DISABLED stays off after a relaunch; the defaults are not applied
        // again, and the other features keep their values.
        prefs.edit().putString("FEATURE_VOLUME_BUTTON", "DISABLED").commit();
        MainActivity b = launch();
        assertEquals(List.of("BACK_BUTTON_LEFT"), requests());
        assertFalse(b.featureVolumeButton.isSelected());
        assertTrue(b.featurePowerButton.isSelected());
    }

    @Test
    public void featureButtonTaps() {
        MainActivity a = launch();
        requests();
        View[] views = {a.featurePowerButton, a.featureVolumeButton,
                a.featureTorchButton, a.featureNotificationsButton};
        String[] keys = {"FEATURE_POWER_BUTTON", "FEATURE_VOLUME_BUTTON",
                "FEATURE_TORCH_BUTTON", "FEATURE_NOTIFICATIONS"};
        String[] hide = {"POWER_BUTTON_HIDE", "HIDE_VOLUME_FEATURE",
                "HIDE_FLASHLIGHT_FEATURE", "HIDE_NOTIFICATIONS_FEATURE"};
        String[] show = {"POWER_BUTTON_SHOW", "SHOW_VOLUME_FEATURE",
                "SHOW_FLASHLIGHT_FEATURE", "SHOW_NOTIFICATIONS_FEATURE"};
        // For each feature, the first tap stores DISABLED, deselects it and sends its hide
        // request, and the second tap stores the key's own name, selects it and sends its show
        // request.
        for (int i = 0; i < 4; i++) {
            views[i].performClick();
            assertEquals("DISABLED", prefs.getString(keys[i], null));
            assertFalse(views[i].isSelected());
            assertEquals(List.of(hide[i]), requests());
            views[i].performClick();
            assertEquals(keys[i], prefs.getString(keys[i], null));
            assertTrue(views[i].isSelected());
            assertEquals(List.of(show[i]), requests());
        }
    }

    @Test
    public void powerScreenOffResult() {
        MainActivity a = launch();
        a.featurePowerButton.performClick();
        requests();
        // Request code 7 is not the one the power feature waits for, so the result changes
        // nothing.
        a.onActivityResult(7, Activity.RESULT_OK, null);
        assertFalse(a.featurePowerButton.isSelected());
        assertEquals(List.of(), requests());

        // An OK result for request 108 turns the power feature back on, stores it and sends the
        // show request.
        a.onActivityResult(108, Activity.RESULT_OK, null);
        assertTrue(a.featurePowerButton.isSelected());
        assertEquals("FEATURE_POWER_BUTTON", prefs.getString("FEATURE_POWER_BUTTON", null));
        assertEquals(List.of("POWER_BUTTON_SHOW"), requests());

        // A cancelled result deselects the power button and sends no request.
        a.onActivityResult(108, Activity.RESULT_CANCELED, null);
        assertFalse(a.featurePowerButton.isSelected());
        assertEquals(List.of(), requests());
    }

    @Test
    public void sliders() {
        MainActivity a = launch();
        requests();
        // Setting progress from code calls the change listener, which sends size 27 for progress
        // 80 and spacing 227 for progress 60.
        a.iconSizeSeek.setProgress(80);
        a.iconSpaceSeek.setProgress(60);
        Intent size = shadowOf(app).getNextStartedService();
        assertEquals("UPDATE_ICON_SIZE", size.getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(27, size.getIntExtra("UPDATE_ICON_SIZE_EXTRA", -1));
        Intent space = shadowOf(app).getNextStartedService();
        assertEquals("UPDATE_NAV_ICON_SPACING", space.getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals(227, space.getIntExtra("UPDATE_NAV_ICON_SPACING_EXTRA", -1));
        // Nothing is stored while the sliders move; the values are written only when tracking
        // stops.
        assertFalse(prefs.contains("NAV_ICON_SIZE_PREF"));
        assertFalse(prefs.contains("NAV_SPACING_PREF"));

        shadowOf(a.iconSizeSeek).getOnSeekBarChangeListener().onStopTrackingTouch(a.iconSizeSeek);
        shadowOf(a.iconSpaceSeek).getOnSeekBarChangeListener().onStopTrackingTouch(a.iconSpaceSeek);
        assertEquals(27, prefs.getInt("NAV_ICON_SIZE_PREF", -1));
        assertEquals(227, prefs.getInt("NAV_SPACING_PREF", -1));

        // A new launch turns the stored 27 and 227 back into progress 80 and 60.
        MainActivity b = launch();
        assertEquals(80, b.iconSizeSeek.getProgress());
        assertEquals(60, b.iconSpaceSeek.getProgress());
    }

    private Fragment sheet() {
        // A counter of 2 makes the next launch the third one, which shows the rating sheet.
        prefs.edit().putInt("RATING_POPUP_THRESHOLD_NAME", 2).commit();
        return launch().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    private View in(Fragment sheet, int id) {
        return sheet.getView().findViewById(id);
    }

    private boolean dismissed(Fragment sheet) {
        // Lets the dismissal's fragment transaction finish before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return !sheet.isAdded();
    }

    @Test
    public void sheetOnEveryThirdLaunchUntilRated() {
        for (int n = 1; n <= 2; n++) {
            assertNull(launch().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
            assertEquals(n, prefs.getInt("RATING_POPUP_THRESHOLD_NAME", -1));
        }
        // The third launch shows the sheet and resets the counter to 0.
        assertTrue(launch().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet").isAdded());
        assertEquals(0, prefs.getInt("RATING_POPUP_THRESHOLD_NAME", -1));

        prefs.edit().putInt("RATING_POPUP_THRESHOLD_NAME", 2).putBoolean("HAS_USER_RATED", true).commit();
        // Once the user has rated, no sheet is shown and the counter is left unchanged.
        assertNull(launch().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
        assertEquals(2, prefs.getInt("RATING_POPUP_THRESHOLD_NAME", -1));
    }

    @Test
    public void ratingSheetStarPaths() {
        Fragment s = sheet();
        in(s, R.id.step1_submit).performClick();
        // Submitting with no stars shows a toast, stores nothing and stays on step 1.
        assertEquals(app.getString(R.string.invalid_rating), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("RATING_STEP1_SUCCESS"));
        assertFalse(prefs.contains("HAS_USER_RATED"));
        assertEquals(View.VISIBLE, in(s, R.id.view_step1).getVisibility());

        ((RatingBar) in(s, R.id.ratingBar)).setRating(3);
        in(s, R.id.step1_submit).performClick();
        // Three stars lead to the thanks step, which already counts as rated.
        assertEquals(View.VISIBLE, in(s, R.id.view_step2_thanks).getVisibility());
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        in(s, R.id.step2_thanks_done).performClick();
        assertTrue(dismissed(s));

        prefs.edit().remove("HAS_USER_RATED").commit();
        s = sheet();
        ((RatingBar) in(s, R.id.ratingBar)).setRating(5);
        in(s, R.id.step1_submit).performClick();
        // Five stars lead to the store step and store step-1 success, but do not count as rated
        // yet.
        assertEquals(View.VISIBLE, in(s, R.id.view_step2_ratenow).getVisibility());
        assertTrue(prefs.getBoolean("RATING_STEP1_SUCCESS", false));
        assertFalse(prefs.contains("HAS_USER_RATED"));

        s = sheet();
        // With step-1 success stored, the next sheet opens directly on the store step.
        assertEquals(View.VISIBLE, in(s, R.id.view_step2_ratenow).getVisibility());
        assertEquals(View.GONE, in(s, R.id.view_step1).getVisibility());
    }

    @Test
    public void ratingSheetExits() {
        Fragment s = sheet();
        in(s, R.id.rating_close).performClick();
        assertTrue(dismissed(s));
        // Closing dismisses the sheet without counting as rated, so it can come back.
        assertFalse(prefs.contains("HAS_USER_RATED"));

        s = sheet();
        in(s, R.id.dont_ask).performClick();
        assertTrue(dismissed(s));
        // "Don't ask" counts as rated, which stops future sheets.
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));

        prefs.edit().remove("HAS_USER_RATED").putBoolean("RATING_STEP1_SUCCESS", true).commit();
        s = sheet();
        // Clears earlier activity starts, so the next one read is the store intent.
        shadowOf(app).clearNextStartedActivities();
        in(s, R.id.step2_rate_playstore).performClick();
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        assertStoreOpened();
        assertTrue(dismissed(s));
    }

    @Test
    public void ratingStarDialogRateNow() {
        MainActivity a = launch();
        a.ratingStar.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(app).clearNextStartedActivities();
        ((Button) d.findViewById(R.id.rate_now_button)).performClick();
        assertTrue(prefs.getBoolean("HAS_USER_RATED", false));
        assertStoreOpened();
        // Rate now marks the user as rated, opens the store and closes the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void deleteApp() {
        MainActivity a = launch();
        DevicePolicyManager dpm = (DevicePolicyManager) a.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(a, Darclass.class);
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(app).clearNextStartedActivities();
        a.deleteApp.performClick();
        // The device-admin component is removed before the uninstall screen for this package
        // opens.
        assertFalse(dpm.isAdminActive(admin));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, i.getAction());
        assertEquals("package:" + app.getPackageName(), i.getDataString());
    }

    @Test
    public void customizeLinkOpensFeatureList() {
        MainActivity a = launch();
        shadowOf(app).clearNextStartedActivities();
        a.navCustomizeCta.performClick();
        assertEquals(new ComponentName(app, NavFeatureListActivity.class),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void smartNavCalloutSwitchAndDismiss() {
        MainActivity a = launch();
        // Visible because the navigation layout flag and the dismissed flag are both unset.
        assertEquals(View.VISIBLE, a.smartNavCalloutSection.getVisibility());
        requests();
        View sw = a.findViewById(R.id.smart_nav_callout_switch);
        sw.performClick();
        assertTrue(prefs.getBoolean("SMART_NAVIGATION_ENABLED", false));
        assertEquals(List.of("ENABLE_SMART_NAV"), requests());
        sw.performClick();
        assertFalse(prefs.getBoolean("SMART_NAVIGATION_ENABLED", true));
        assertEquals(List.of("DISABLE_SMART_NAV"), requests());

        a.findViewById(R.id.smart_nav_callout_dismiss).performClick();
        assertEquals(View.GONE, a.smartNavCalloutSection.getVisibility());
        assertTrue(prefs.getBoolean("SMART_NAV_CALLOUT_DISMISSED", false));
        // The dismissed flag keeps the callout hidden on later launches.
        assertEquals(View.GONE, launch().smartNavCalloutSection.getVisibility());

        prefs.edit().remove("SMART_NAV_CALLOUT_DISMISSED").putBoolean("NAVIGATION_LAYOUT", true).commit();
        // A docked navigation layout hides the callout even when it was never dismissed.
        assertEquals(View.GONE, launch().smartNavCalloutSection.getVisibility());
    }

    @Test
    public void resumeWithoutServiceOpensError() {
        for (int n = 0; n < 2; n++) {
            // Pass 0 has the service enabled but not running; pass 1 has it running but removed
            // from the enabled list.
            running(n == 1);
            if (n == 1) {
                Settings.Secure.putString(app.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
            }
            shadowOf(app).clearNextStartedActivities();
            MainActivity a = launch();
            assertEquals(new ComponentName(app, ErrorActivity.class),
                    shadowOf(app).getNextStartedActivity().getComponent());
            // Either way the launch opens ErrorActivity and finishes the main screen.
            assertTrue(a.isFinishing());
        }
        assertTrue(Robolectric.buildActivity(ErrorActivity.class).setup().get().getWindow()
                .getDecorView().findViewById(android.R.id.content).isShown());
    }
}
