package app.navbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.common.Common;
import app.color.palette.ColorSelection;
import app.synetix.state.PrefKey;

/**
 * Manages the views of the navigation bar and the feature bar overlays.
 *
 * To access the views themselves use their public fields that are set in the constructor.
 */
public class NavigationBarController {
    /**
     * Compared with getButtonSide(). With this side, button order is checked and possibly reversed
     * after layout.
     */
    public static final String RIGHT = "RIGHT";

    public Context context;
    public LinearLayout navRoot;
    public LinearLayout featureRoot;

    public RelativeLayout navBarLayout;
    public LinearLayout navDock;
    public CardView dockCard;
    public LinearLayout featuresShowLayout;
    public CardView featureDockCard;
    public LinearLayout featuresDockedLayout;
    public LinearLayout actionBarNavIcons;
    public ImageView backButtonImage;
    public ImageView homeButtonImage;
    public ImageView recentButtonImage;
    public ImageView dockDownImage;
    public RelativeLayout backButton;
    public RelativeLayout recentButton;
    public LinearLayout featureBarWrap;
    public RelativeLayout navigationButtonsWrap;
    public Button powerButton;

    /**
     * Instantiates a new NavigationBarController and saves the views needed from the @param navRoot and @param featureRoot.
     *
     * @param context The context used for preferences and resources.
     * @param navRoot The layout containing the navigation ui.
     * @param featureRoot The layout containing the feature ui.
     */
    public NavigationBarController(Context context, LinearLayout navRoot, LinearLayout featureRoot) {
        this.context = context;

        this.navRoot = navRoot;
        this.featureRoot = featureRoot;

        // Each id must exist under the root it is searched in, otherwise the field is null and
        // fails on first use.
        navBarLayout = navRoot.findViewById(R.id.botton_nav_layout);
        navDock = navRoot.findViewById(R.id.botton_nav_layout_dock);
        dockCard = navRoot.findViewById(R.id.bottom_docked_card);

        featuresShowLayout = featureRoot.findViewById(R.id.features_show_layout);
        featureDockCard = featureRoot.findViewById(R.id.feature_dock_card);
        featuresDockedLayout = featureRoot.findViewById(R.id.features_docked_layout);

        // Searched inside navBarLayout, so these views must be its descendants, not just
        // descendants of navRoot.
        actionBarNavIcons = navBarLayout.findViewById(R.id.action_bar_nav_icons);
        backButtonImage = navBarLayout.findViewById(R.id.back_button_image);
        homeButtonImage = navBarLayout.findViewById(R.id.home_button_image);
        recentButtonImage = navBarLayout.findViewById(R.id.recent_button_image);
        dockDownImage = navBarLayout.findViewById(R.id.dock_down_image);
        backButton = navRoot.findViewById(R.id.back_button);
        recentButton = navRoot.findViewById(R.id.recent_button);

        featureBarWrap = featureRoot.findViewById(R.id.feature_bar_wrap);
        navigationButtonsWrap = navRoot.findViewById(R.id.navigation_buttons_wrap);

        powerButton = featureRoot.findViewById(R.id.power_button);
    }

    /**
     * Applies the color scheme to the NavigationBarController and all of its views.
     *
     * @param colorSelection The colors to switch to, if null the default colors will be used.
     */
    public void applyColors(ColorSelection colorSelection) {
        // A null argument falls back to Common.Utils.getColorSelection and leaves visibility
        // alone. An explicit selection also undocks the bar and clears the stored docked flag.
        if (colorSelection == null) {
            colorSelection = Common.Utils.getColorSelection(context);
        } else {
            showNavigationBar(true);
        }

        // Color.parseColor throws IllegalArgumentException on a malformed string. These calls sit
        // outside the try, so a bad value ends the method with only part of the colors applied.
        navBarLayout.setBackgroundColor(Color.parseColor(colorSelection.background));
        navDock.setBackgroundColor(Color.parseColor(colorSelection.background));

        backButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorSelection.iconTint)));
        recentButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorSelection.iconTint)));
        homeButtonImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorSelection.iconTint)));
        dockDownImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorSelection.iconTint)));

        // Any failure in this block is swallowed, and the background and tint changes above stay
        // applied.
        try {
            View back = navBarLayout.findViewById(R.id.back_button);
            View home = navBarLayout.findViewById(R.id.home_button);
            View recent = navBarLayout.findViewById(R.id.recent_button);

            // One drawable is shared by all three state lists, so any change to it shows on every
            // button. Alpha 75 of 255 is about 29% opacity.
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setCornerRadius(100.0f);
            bgShape.setShape(GradientDrawable.RECTANGLE);
            bgShape.setColor(Color.parseColor(colorSelection.hover));
            bgShape.setAlpha(75);

            StateListDrawable states1 = new StateListDrawable();
            StateListDrawable states2 = new StateListDrawable();
            StateListDrawable states3 = new StateListDrawable();
            // Only the pressed state is defined, so an unpressed button has no background.
            states1.addState(new int[]{android.R.attr.state_pressed}, bgShape);
            states2.addState(new int[]{android.R.attr.state_pressed}, bgShape);
            states3.addState(new int[]{android.R.attr.state_pressed}, bgShape);
            back.setBackground(states1);
            home.setBackground(states2);
            recent.setBackground(states3);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps up all the initialization of the NavigationBarController
     */
    public void initialize() {
        // The check reads laid-out view positions, so it is deferred 300 ms instead of running at
        // attach time.
        recentButtonImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Incase nav is swapped run maybeSwapButtons() to check the button order
                if (Common.Utils.getButtonSide(context).equals(RIGHT)) {
                    // new Handler() binds to the calling thread's Looper, which is the UI thread
                    // for attach callbacks.
                    Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            maybeSwapButtons();
                        }
                    };

                    handler.postDelayed(r, 300);
                }
            }
            @Override
            public void onViewDetachedFromWindow(View view) {}
        });

        // Incase buttons should be hidden
        if (!context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getBoolean("NAVIGATION_BUTTONS_TOGGLE", true)) {
            navigationButtonsWrap.setVisibility(View.GONE);
        }

        if (!Common.Utils.isFeatureBarEnabled(context)) {
            featureBarWrap.setVisibility(View.GONE);
        }

        // With the docked flag stored, startup shows the dock form: the bar is gone and the dock
        // is visible with a fully transparent background.
        if (Common.Utils.getLayoutFlag(context, PrefKey.NAVIGATION_LAYOUT)) {
            navBarLayout.setVisibility(View.GONE);
            navDock.getBackground().setAlpha(0);
            navDock.setVisibility(View.VISIBLE);
        }

        // The power button is only ever made visible here, never hidden.
        if (Common.Utils.isFeatureEnabled(context, Feature.FEATURE_POWER_BUTTON)){
            powerButton.setVisibility(View.VISIBLE);
        }

        // Icon set 6 is used when no icon id is stored.
        Common.Utils.applyIcons(context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getInt("NAVBAR_ICON_ID", 6),
                backButtonImage, homeButtonImage, recentButtonImage, false, context);
        setIconSize(Common.Utils.getIconSize(context));
    }

    /**
     * Returns the LayoutParams compatible with the current preferences and rotation.
     *
     * @param rotation The current screen rotation as a Surface rotation.
     * @param hide Indicates if you want to get layout params used when hides the Navigation Bar.
     * @return The current LayoutParams for the Navigation Bar.
     */
    public WindowManager.LayoutParams createLayoutParams(int rotation, boolean hide) {
        SharedPreferences prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        int navBarHeight = context.getResources().getDimensionPixelSize(R.dimen.nav_bar_size);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_ACCESSIBILITY_OVERLAY windows can only be added from an accessibility service's
        // context.
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input still reaches the window underneath. No-limits lets a
        // negative offset push the bar past the screen edge.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        // When hasNavbar is false, hide has no effect in any rotation, and only ROTATION_90
        // changes side, to the left.
        switch (rotation) {
            case Surface.ROTATION_90:
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                if (!prefs.getBoolean("hasNavbar", false)) {
                    params.gravity = Gravity.LEFT;
                } else {
                    params.gravity = Gravity.RIGHT;
                    if (hide) {
                        // A negative offset moves the bar past the edge it is anchored to. With
                        // nav_bar_size at 126 px, it shifts 126 px off the right edge.
                        params.x = -navBarHeight;
                    }
                }
                break;
            case Surface.ROTATION_270:
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.LEFT;

                if (prefs.getBoolean("hasNavbar", false) && hide) {
                    params.x = -navBarHeight;
                }
                break;
            case Surface.ROTATION_180:
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP;

                if (prefs.getBoolean("hasNavbar", false) && hide) {
                    params.y = -navBarHeight;
                }
                break;
            // Covers ROTATION_0 and any unexpected value.
            default:
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;

                if (prefs.getBoolean("hasNavbar", false) && hide) {
                    params.y = -navBarHeight;
                }
                break;
        }

        return params;
    }

    /**
     * Returns the current rotation of the default display.
     *
     * @param wm The WindowManager to get the current screen rotation.
     * @return The current screen rotation as a Surface rotation.
     */
    public int currentRotation(WindowManager wm) {
        Display display = wm.getDefaultDisplay();

        return display.getRotation();
    }

    /**
     * Checks if the buttons are in the correct position, if not swaps them.
     */
    public void maybeSwapButtons() {
        // A swap happens when recent is at or right of back and at or below it. Equal positions
        // also count, such as before the first layout when both are 0. Once the swap is laid out,
        // recent comes first and later calls return early.
        float backButtonX = backButton.getX();
        float recentButtonX = recentButton.getX();
        float backButtonY = backButton.getY();
        float recentButtonY = recentButton.getY();

        if (recentButtonX < backButtonX) return;
        if (recentButtonY < backButtonY) return;

        swapNavIcons();
    }

    /**
     * Shows the Feature Bar and hides its docked layout.
     *
     * @param saveUndocked Indicates if the undocked state should also be stored in the preferences.
     */
    public void showFeatures(boolean saveUndocked) {
        // The flag is written only when asked. The visibility change happens in either case.
        if (saveUndocked) Common.Utils.setLayoutFlag(context, PrefKey.FEATURE_LAYOUT, false);

        featuresDockedLayout.setVisibility(View.GONE);
        featuresShowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the Navigation Bar and hides its docked layout.
     *
     * @param saveUndocked Indicates if the button order should be checked and the undocked state stored.
     */
    public void showNavigationBar(boolean saveUndocked) {
        // Visibility always changes. Only with saveUndocked is the order rechecked and the flag
        // cleared.
        navBarLayout.setVisibility(View.VISIBLE);
        navDock.setVisibility(View.GONE);

        if (saveUndocked) {
            // A failure while reading the side or scheduling the check is swallowed, and the flag
            // below is still cleared.
            try {
                if (Common.Utils.getButtonSide(context).equals(RIGHT)) {
                    Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            maybeSwapButtons();
                        }
                    };

                    handler.postDelayed(r, 300);
                }
            } catch (Exception e) {}
            Common.Utils.setLayoutFlag(context, PrefKey.NAVIGATION_LAYOUT, false);
        }
    }

    /**
     * Sets the width and height of the Navigation Bar buttons.
     *
     * @param size The size the buttons should be modified to.
     */
    public void setIconSize(int size) {
        // size is in pixels. Each image must already have layout params, as views inflated into a
        // parent do.
        ViewGroup.LayoutParams backButtonImageParams = backButtonImage.getLayoutParams();
        backButtonImageParams.height = size;
        backButtonImageParams.width = size;
        backButtonImage.setLayoutParams(backButtonImageParams);

        ViewGroup.LayoutParams homeButtonImageParms = homeButtonImage.getLayoutParams();
        homeButtonImageParms.height = size;
        homeButtonImageParms.width = size;
        homeButtonImage.setLayoutParams(homeButtonImageParms);

        ViewGroup.LayoutParams recentButtomImageParams = recentButtonImage.getLayoutParams();
        recentButtomImageParams.height = size;
        recentButtomImageParams.width = size;
        recentButtonImage.setLayoutParams(recentButtomImageParams);
    }

    /**
     * Sets the width of the navigation icons container when rotation is 1, otherwise its height.
     *
     * @param size The size which the container should be changed to.
     * @param rotation The rotation deciding whether the width or the height is set.
     */
    public void setActionBarSize(int size, int rotation) {
        try {
            // A failure here, such as params that are not RelativeLayout params, is swallowed and
            // leaves the size unchanged.
            RelativeLayout.LayoutParams actionbarParams = (RelativeLayout.LayoutParams) actionBarNavIcons.getLayoutParams();

            // Callers pass 1 for rotations 0 and 180, where the width is set, and 2 for 90 and
            // 270, where the height is set.
            if (rotation == 1) {
                actionbarParams.width = size;
            } else {
                actionbarParams.height = size;
            }

            actionBarNavIcons.setLayoutParams(actionbarParams);
        } catch (Exception e) {}
    }

    /**
     * Reverses the first three children, so [a, b, c] becomes [c, b, a]. Children past the third
     * are removed and not added back.
     */
    public void swapNavIcons() {
        try {
            View v1 = actionBarNavIcons.getChildAt(0);
            View v2 = actionBarNavIcons.getChildAt(1);
            View v3 = actionBarNavIcons.getChildAt(2);
            actionBarNavIcons.removeAllViews();
            actionBarNavIcons.addView(v3);
            actionBarNavIcons.addView(v2);
            actionBarNavIcons.addView(v1);
        } catch (Exception e) {
            // Fallback
            try {
                // The fallback exchanges only the on-screen positions of back and recent, and the
                // child order stays the same.
                float backX = backButton.getX();
                float backY = backButton.getY();
                float recentX = recentButton.getX();
                float recentY = recentButton.getY();
                backButton.setX(recentX);
                backButton.setY(recentY);
                recentButton.setX(backX);
                recentButton.setY(backY);
            } catch (Exception ignorable) {
            }
        }
    }
}
