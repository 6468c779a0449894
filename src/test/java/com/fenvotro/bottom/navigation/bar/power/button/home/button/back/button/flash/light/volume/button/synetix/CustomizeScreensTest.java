/*
 * Robolectric tests for four settings screens: the feature list, the colour picker, the icon
 * picker and the advanced switches. Each test builds an activity, lays out its RecyclerView so its
 * rows exist, and clicks rows or views. It then checks the next activity started, or the
 * NavigationService intents in the order they were sent. It also checks the values stored in the
 * "SMART_NAVIGATION" preferences. The application object is shared by every helper, and so are its
 * preference file and its queues of started intents.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.advanced.AdvancedNavSettingsActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.colorcustomization.ColorCustomizeActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.featurelist.NavFeatureListActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.iconstyles.IconPickerActivity;

import app.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomizeScreensTest {

    /**
     * The Robolectric application; the started-activity and started-service queues read through
     * shadowOf belong to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Mode 0 is private mode. Assertions read this file, so they see only values the screens wrote
     * under the same name.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("SMART_NAVIGATION", 0);
    }

    /**
     * Measures and lays out the list at exactly 480 by 10000 pixels so that view holders get
     * bound. The tall height lets rows far down the list, up to position 51 in the icon test, be
     * bound too.
     */
    private static RecyclerView lay(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        return list;
    }

    /**
     * Works only on a laid-out list; an unbound position has no holder, and .itemView then throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call takes the oldest service intent not yet read, so the calls must come in the same
     * order as the clicks that sent them.
     */
    private Intent nextService(String request) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, NavigationService.class), intent.getComponent());
        assertEquals(request, intent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        return intent;
    }

    @Test
    public void featureListOpensEachScreen() {
        NavFeatureListActivity activity =
                Robolectric.buildActivity(NavFeatureListActivity.class).setup().get();
        // The list must show exactly three rows in this title order, and clicking each row must
        // start the matching screen.
        RecyclerView list = lay(activity.featureList);
        int[] titles = {R.string.colors, R.string.icons, R.string.advanced_settings};
        Class<?>[] screens = {ColorCustomizeActivity.class, IconPickerActivity.class,
                AdvancedNavSettingsActivity.class};
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals(activity.getString(titles[i]),
                    ((TextView) row.findViewById(R.id.nav_feature_item_title)).getText().toString());
            row.performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Checks the header text and the adapter's selectedPosition. Of the 12 colour rows, only the
     * row at position shows its selected icon.
     */
    private void assertMarked(ColorCustomizeActivity activity, int position, int header) {
        assertEquals(activity.getString(header), activity.headerText.getText().toString());
        assertEquals(position, activity.colorAdapter.selectedPosition);
        RecyclerView list = lay(activity.colorList);
        for (int i = 0; i < 12; i++) {
            assertEquals(i == position ? View.VISIBLE : View.GONE,
                    row(list, i).findViewById(R.id.single_color_selected_icon).getVisibility());
        }
    }

    /**
     * Relies on an earlier assertMarked having laid out colorList. One click sends a single intent
     * carrying all three colours, and the same values land in prefs; stored is given in the order
     * COLOR, TINT, HOVER.
     */
    private void pick(ColorCustomizeActivity activity, int position, String... stored) {
        row(activity.colorList, position).performClick();
        Intent sent = nextService("NAV_BAR_COLOR_CHANGE");
        String[] extras = {"hexcode", "icon_tint", "hover"};
        String[] keys = {"COLOR", "TINT", "HOVER"};
        for (int i = 0; i < 3; i++) {
            assertEquals(stored[i], sent.getStringExtra(extras[i]));
            assertEquals(stored[i], prefs().getString(keys[i], null));
        }
    }

    @Test
    public void colourPickStoresSendsAndChangesOnlyTheChosenPart() {
        // These colours are stored before the activity is built. The test expects COLOR to show as
        // position 4, TINT as 5 and HOVER as 6 once their tabs are chosen.
        prefs().edit().putString("COLOR", "#2A9D8F").putString("TINT", "#E9C46A")
                .putString("HOVER", "#F4A261").commit();
        ColorCustomizeActivity activity =
                Robolectric.buildActivity(ColorCustomizeActivity.class).setup().get();
        assertMarked(activity, 4, R.string.customize_background_color);
        // Picking row 9 changes only COLOR, to #FB7A5B; TINT and HOVER keep the stored values.
        pick(activity, 9, "#FB7A5B", "#E9C46A", "#F4A261");
        assertMarked(activity, 9, R.string.customize_background_color);

        activity.bottomNav.findViewById(R.id.icon).performClick();
        assertMarked(activity, 5, R.string.icon_color);
        pick(activity, 10, "#FB7A5B", "#F39E43", "#F4A261");

        activity.bottomNav.findViewById(R.id.ripple).performClick();
        assertMarked(activity, 6, R.string.ripple_color);
        pick(activity, 11, "#FB7A5B", "#F39E43", "#E7BE00");

        activity.bottomNav.findViewById(R.id.background).performClick();
        // Back on the background tab, row 9 is marked, the colour picked earlier, not the stored
        // row 4.
        assertMarked(activity, 9, R.string.customize_background_color);
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    private RecyclerView iconList() {
        // Builds a new activity on each call, so a second call shows what the picker reads back
        // from storage.
        return lay(Robolectric.buildActivity(IconPickerActivity.class).setup().get().iconList);
    }

    /**
     * The picked row's background is custom_icon_picked; every other row of the 52 has colour 0.
     */
    private void assertPicked(RecyclerView list, int position) {
        int picked = app.getColor(R.color.custom_icon_picked);
        for (int i = 0; i < 52; i++) {
            assertEquals(i == position ? picked : 0,
                    ((ColorDrawable) row(list, i).getBackground()).getColor());
        }
    }

    @Test
    public void iconPickerPreviewsStylesAndStoresPick() {
        RecyclerView list = iconList();
        assertEquals(52, list.getAdapter().getItemCount());
        String[] names = {"ic_nav_back_", "ic_nav_home_", "ic_nav_recent_"};
        int[] views = {R.id.custom_nav_back, R.id.custom_nav_home, R.id.custom_nav_recent};
        for (int i = 0; i < 52; i++) {
            for (int k = 0; k < 3; k++) {
                // Style i needs three drawables named prefix plus i, such as ic_nav_home_20;
                // getIdentifier gives 0 when one is missing.
                int res = app.getResources().getIdentifier(names[k] + i, "drawable", app.getPackageName());
                assertNotEquals(0, res);
                ImageView view = row(list, i).findViewById(views[k]);
                assertEquals(res, shadowOf(view.getDrawable()).getCreatedFromResId());
            }
        }
        // With nothing stored in this test, style 6 is the one marked.
        assertPicked(list, 6);

        row(list, 20).performClick();
        assertEquals(20, nextService("CHANGE_NAV_ICON").getIntExtra("id", -1));
        assertEquals(20, prefs().getInt("NAVBAR_ICON_ID", -1));
        // The list is laid out again so rebound rows show the new pick; a new activity must agree.
        assertPicked(lay(list), 20);
        assertPicked(iconList(), 20);
    }

    /**
     * Builds a new activity, checks each switch's starting state, then clicks it. This queues
     * three service intents in switch order.
     */
    private void advancedSwitches(boolean vibrate, boolean dock, boolean smart) {
        AdvancedNavSettingsActivity activity =
                Robolectric.buildActivity(AdvancedNavSettingsActivity.class).setup().get();
        CompoundButton[] switches = {activity.findViewById(R.id.vibrate_setting_switch),
                activity.findViewById(R.id.hide_dock_setting_switch),
                activity.findViewById(R.id.smart_nav_switch)};
        boolean[] expected = {vibrate, dock, smart};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], switches[i].isChecked());
            switches[i].performClick();
        }
    }

    @Test
    public void advancedSwitchesShowStoreAndSendSettings() {
        // With empty prefs the switches start as vibrate off, dock on and smart off, and each
        // click flips one of them.
        advancedSwitches(false, true, false);
        nextService("REQUEST_VIBRATE_ON");
        nextService("HIDE_DOCK_DOWN");
        nextService("ENABLE_SMART_NAV");

        // The second activity shows every flipped state, so each click was stored. Clicking again
        // sends the opposite requests.
        advancedSwitches(true, false, true);
        nextService("REQUEST_VIBRATE_OFF");
        nextService("SHOW_DOCK_DOWN");
        nextService("DISABLE_SMART_NAV");
        // After two flips each, the values are back to their starting states. The defaults passed
        // here differ from the expected values, so the test proves the keys are stored.
        assertEquals(false, prefs().getBoolean("VIBRATE_ACTIVATED", true));
        assertEquals(true, prefs().getBoolean("DOCK_DOWN_PREFERENCE", false));
        assertEquals(false, Common.Utils.isSmartNavigationEnabled(app));
    }
}
