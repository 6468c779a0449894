/*
 * Static helpers shared by the app's screens and its navigation service. Most of them read or
 * write one private SharedPreferences file through prefs(), and every write uses commit(), so a
 * stored value can be read back as soon as the call returns. The rest convert dp to px, load
 * style-numbered navigation icons by resource name, check whether an accessibility service is
 * enabled in system settings or is running, build the consent dialog, and resolve theme attributes
 * with a fallback.
 */
package app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.color.palette.ColorSelection;
import app.dialogs.consent.AccessibilityConsentListener;
import app.dialogs.consent.DialogShowListener;
import app.dialogs.consent.FinishActivityListener;
import app.navbar.Feature;
import app.synetix.state.PrefKey;

public class Common {

    /**
     * The app's one helper. Every setting lives in the "SMART_NAVIGATION" preferences, so what one
     * screen stores the service and the other screens read back.
     */
    public static class Utils {

        /**
         * Each call asks the context for the same named file in private mode, so every getter and
         * setter below works on one shared store.
         */
        public static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        }

        /** "LEFT" or "RIGHT", as the back button listeners store it. */
        public static String getButtonSide(Context context) {
            // An unset key falls back to LEFT.
            return prefs(context).getString("BACK_BUTTON_PREFERENCE", "LEFT");
        }

        /** The colours stored by the palette; black bar, white icons and ripple when none are. */
        public static ColorSelection getColorSelection(Context context) {
            SharedPreferences prefs = prefs(context);
            return new ColorSelection(prefs.getString("COLOR", "#000000"),
                    prefs.getString("TINT", "#FFFFFF"), prefs.getString("HOVER", "#FFFFFF"));
        }

        public static boolean isFeatureBarEnabled(Context context) {
            // Defaults to true, so the feature bar counts as on until it is switched off once.
            return prefs(context).getBoolean("FEATURE_BUTTONS_TOGGLE", true);
        }

        /** Icon size in px. */
        public static int getIconSize(Context context) {
            // The stored value is already in px; the default is worked out at the current density,
            // e.g. 24dp at density 2.0 gives 48px.
            return prefs(context).getInt("NAV_ICON_SIZE_PREF", dpToPx(context, 24));
        }

        /** Width of the navigation icons in px. */
        public static int getNavSpacing(Context context) {
            // Default is 220dp in px, e.g. 660px at density 3.0.
            return prefs(context).getInt("NAV_SPACING_PREF", dpToPx(context, 220));
        }

        public static int dpToPx(Context context, int dp) {
            // Rounds to the nearest pixel, e.g. 25dp at density 0.75 is 18.75, which rounds to 19.
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }

        public static boolean isSmartNavigationEnabled(Context context) {
            // Off until something stores true.
            return prefs(context).getBoolean("SMART_NAVIGATION_ENABLED", false);
        }

        public static void setSmartNavigationEnabled(Context context, boolean enabled) {
            prefs(context).edit().putBoolean("SMART_NAVIGATION_ENABLED", enabled).commit();
        }

        /** A feature is on while its key holds its own name. */
        public static boolean isFeatureEnabled(Context context, Feature feature) {
            // A never-stored key reads as "default" and a disabled one as "DISABLED". Neither
            // equals a feature's name unless a feature has one of those names, so both count as
            // off.
            return feature.name().equals(prefs(context).getString(feature.name(), "default"));
        }

        public static void enableFeature(Context context, Feature feature) {
            prefs(context).edit().putString(feature.name(), feature.name()).commit();
        }

        public static void disableFeature(Context context, Feature feature) {
            // Writes a marker instead of removing the key, so the key is still present after the
            // feature is disabled.
            prefs(context).edit().putString(feature.name(), "DISABLED").commit();
        }

        /** Whether the bar of this key is docked. */
        public static boolean getLayoutFlag(Context context, PrefKey key) {
            // The enum constant's name is the preference key; an unset key reads as not docked.
            return prefs(context).getBoolean(key.name(), false);
        }

        public static void setLayoutFlag(Context context, PrefKey key, boolean docked) {
            prefs(context).edit().putBoolean(key.name(), docked).commit();
        }

        /**
         * Puts the back, home and recent icons of style 0..51 on the views: as images in the
         * picker's preview, as backgrounds on the bar, whose background tint colours them.
         */
        public static void applyIcons(int style, ImageView back, ImageView home, ImageView recent,
                                      boolean preview, Context context) {
            ImageView[] views = {back, home, recent};
            String[] names = {"ic_nav_back_", "ic_nav_home_", "ic_nav_recent_"};
            for (int i = 0; i < views.length; i++) {
                // The drawable name is built from the prefix and the style, e.g. style 7 gives
                // "ic_nav_back_7". getIdentifier returns 0 when no drawable has that name.
                int icon = context.getResources().getIdentifier(names[i] + style, "drawable",
                        context.getPackageName());
                if (preview) {
                    views[i].setImageResource(icon);
                } else {
                    views[i].setBackgroundResource(icon);
                }
            }
        }

        /** The user rated or asked not to be asked again. */
        public static void handleClick(Context context) {
            prefs(context).edit().putBoolean("HAS_USER_RATED", true).commit();
        }

        public static boolean isAccessibilityServiceEnabled(Context context, Class<?> service) {
            // The setting holds a colon-separated list of flattened component names, or null when
            // nothing has ever been stored.
            String enabled = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabled == null) return false;
            ComponentName expected = new ComponentName(context, service);
            // unflattenFromString returns null for an entry it cannot parse, and equals(null) is
            // false, so such entries never match. An empty setting splits into one empty entry and
            // returns false.
            for (String name : enabled.split(":")) {
                if (expected.equals(ComponentName.unflattenFromString(name))) return true;
            }
            return false;
        }

        public static boolean isServiceRunning(Class<?> service, Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The match is on the class name alone; on recent Android versions this list holds
            // only the caller's own services.
            for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.getName().equals(info.service.getClassName())) return true;
            }
            return false;
        }

        public static void styleHeading(TextView heading, Activity activity) {
            heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
        }

        /** Asks consent for the accessibility service; declining closes the screen. */
        public static AlertDialog buildConsentDialog(Activity activity) {
            // Not cancelable, so back or an outside tap cannot close it; the user has to press one
            // of the two buttons.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.accessibility_consent_title)
                    .setMessage(R.string.accessibility_consent_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.accessibility_consent_agree, new AccessibilityConsentListener(activity))
                    .setNeutralButton(R.string.accessibility_consent_decline, new FinishActivityListener(activity))
                    .create();
            dialog.setOnShowListener(new DialogShowListener(dialog));
            return dialog;
        }

        public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
            TypedValue value = new TypedValue();
            // Follows references to the final value, and accepts it only when it is a boolean. Any
            // other type, or an unresolved attribute, gives defaultValue.
            if (context.getTheme().resolveAttribute(attr, value, true)
                    && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0;
            }
            return defaultValue;
        }

        public static int resolveColor(Context context, int attr, int defaultValue) {
            TypedValue value = new TypedValue();
            if (!context.getTheme().resolveAttribute(attr, value, true)) return defaultValue;
            // An attribute that points to a colour resource has a non-zero resourceId and is
            // loaded through ContextCompat. A literal colour in the theme has resourceId 0, and
            // its ARGB value sits in data.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
    }
}
