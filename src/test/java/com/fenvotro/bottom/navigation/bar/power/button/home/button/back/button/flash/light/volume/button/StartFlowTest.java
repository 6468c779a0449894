/*
 * Robolectric tests of the start-up flow. The splash waits about three seconds before routing,
 * then goes to the uninstall screen if a package named FREE is installed, to the main screen if
 * the service is enabled in secure settings, and to the permission screen otherwise. The
 * permission screen needs consent in a dialog and then a round trip through accessibility
 * settings. The uninstall screen reacts to the system's result. Tests set installed packages, the
 * enabled-services setting and preferences before building an activity, advance the paused main
 * looper by hand, and drain started activities one at a time.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * The splash checks for this package name; the first test installs a PackageInfo under it.
     */
    private static final String FREE =
            "com.growtons.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button";

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
    }

    /**
     * Writes NavigationService's flattened component as the only enabled accessibility service,
     * and the screens read that as the service being on.
     */
    private void enableService() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NavigationService.class).flattenToString());
    }

    /**
     * Advances the main looper clock by ms and runs delayed work that falls due in that time, such
     * as the splash delay.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes one started activity per call and gives null when none are left, so assertNull after a
     * match shows exactly one was started.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Clears the application's list of started activities after reading the for-result intent, so
     * later nextStarted() calls only see what was started after this.
     */
    private ShadowActivity.IntentForResult sentForResult(Activity activity) {
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        return sent;
    }

    /**
     * hasNavbar is written during setup. Nothing is started at 2,900 ms, but by 3,000 ms exactly
     * one activity, the uninstall screen, has been started and the splash is finishing, so the
     * delay ends in that last 100 ms.
     */
    @Test
    public void splashOpensUninstallScreenWhenFreeVersionIsInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = FREE;
        shadowOf(app.getPackageManager()).installPackage(info);
        enableService();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(prefs().contains("hasNavbar"));
        idle(2900);
        assertNull(nextStarted());
        idle(100);
        assertEquals(FreeVersionUninstallActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    /**
     * Each splash is idled the full 3,000 ms. Without the service it goes to the permission
     * screen; once the service is enabled, a new splash goes to the main screen.
     */
    @Test
    public void splashOpensMainWhenServiceEnabledElsePermission() {
        Robolectric.buildActivity(Splash.class).setup();
        idle(3000);
        assertEquals(PermissionActivity.class.getName(), nextStarted());
        enableService();
        Robolectric.buildActivity(Splash.class).setup();
        idle(3000);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /**
     * A splash destroyed before its delay passes must start nothing.
     */
    @Test
    public void splashLeftWithinDelayOpensNothing() {
        Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy();
        idle(3000);
        assertNull(nextStarted());
    }

    /**
     * The positive button stores consent and closes the dialog once posted work runs. A second
     * permission screen shows no new dialog, so the count of shown dialogs stays at 1.
     */
    @Test
    public void consentDialogShowsUntilAgreed() {
        Robolectric.buildActivity(PermissionActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(prefs().getBoolean("ACCESSIBILITY_CONSENT_AGREED", false));
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(PermissionActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The neutral button declines consent: the screen finishes and no consent is stored.
     */
    @Test
    public void consentDeclineClosesPermissionScreen() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("ACCESSIBILITY_CONSENT_AGREED", false));
    }

    /**
     * Consent is stored in advance so that no dialog shows. The result with request code 7 moves
     * on only once the service is enabled, even though its result code is CANCELED. The call with
     * request code 8 is ignored even after the service is enabled.
     */
    @Test
    public void permissionButtonOpensSettingsAndReturnMovesOnOnlyWhenEnabled() {
        prefs().edit().putBoolean("ACCESSIBILITY_CONSENT_AGREED", true).commit();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.enablePermissionButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult sent = sentForResult(activity);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, sent.intent.getAction());
        assertEquals(7, sent.requestCode);

        shadow.receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        enableService();
        activity.onActivityResult(8, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        shadow.receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    /**
     * EXTRA_RETURN_RESULT makes the system report how the uninstall went; RESULT_OK opens only the
     * permission screen and finishes this one.
     */
    @Test
    public void uninstallButtonAsksSystemAndSuccessMovesOn() {
        FreeVersionUninstallActivity activity =
                Robolectric.buildActivity(FreeVersionUninstallActivity.class).setup().get();
        activity.uninstallButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult sent = sentForResult(activity);
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, sent.intent.getAction());
        assertEquals(Uri.parse("package:" + FREE), sent.intent.getData());
        assertTrue(sent.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
        shadow.receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(PermissionActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }

    /**
     * CANCELED shows the denied dialog and RESULT_FIRST_USER shows the failed dialog, and each
     * closes through its own button. Neither result starts another screen or finishes this one.
     */
    @Test
    public void uninstallCancelAndFailureShowTheirDialogs() {
        FreeVersionUninstallActivity activity =
                Robolectric.buildActivity(FreeVersionUninstallActivity.class).setup().get();
        activity.uninstallButton.performClick();
        Intent sent = sentForResult(activity).intent;

        shadowOf(activity).receiveResult(sent, Activity.RESULT_CANCELED, null);
        Dialog denied = ShadowDialog.getLatestDialog();
        View deniedCta = denied.findViewById(R.id.uninstall_permission_denied_cta);
        assertNotNull(deniedCta);
        deniedCta.performClick();
        assertFalse(denied.isShowing());

        shadowOf(activity).receiveResult(sent, Activity.RESULT_FIRST_USER, null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        failed.findViewById(R.id.uninstall_failed_cta).performClick();
        assertFalse(failed.isShowing());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    /**
     * With the service enabled, the manual link goes straight to the main screen without asking
     * the system to uninstall.
     */
    @Test
    public void manualLinkMovesOnWithoutUninstalling() {
        enableService();
        FreeVersionUninstallActivity activity =
                Robolectric.buildActivity(FreeVersionUninstallActivity.class).setup().get();
        activity.manualUninstallButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }

    /**
     * Insets are 1, 2, 3 and 4 for left, top, right and bottom, and the content view's padding
     * must equal each one.
     */
    @Test
    public void appPadsEachActivityContentBySystemBarInsets() {
        assertTrue(app instanceof QuickButtonsProApp);
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(1, content.getPaddingLeft());
        assertEquals(2, content.getPaddingTop());
        assertEquals(3, content.getPaddingRight());
        assertEquals(4, content.getPaddingBottom());
    }
}
