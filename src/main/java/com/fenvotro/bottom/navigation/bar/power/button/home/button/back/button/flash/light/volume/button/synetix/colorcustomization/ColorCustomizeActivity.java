/*
 * Lets the user pick navigation bar colors from a fixed palette shown as a four-column grid, with
 * bottom tabs for background, icon and ripple. Saved colors come from Common.Utils. findColorIndex
 * maps the active tab to the saved color's position in the palette and also sets the header text.
 * Each tab change builds a fresh adapter over the same palette with that position, but only the
 * first adapter is scrolled to it.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.colorcustomization;

import app.common.Common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationBarView;
import app.color.palette.ColorPaletteAdapter;
import app.color.palette.ColorPaletteList;
import app.color.palette.ColorSelection;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.ArrayList;

public class ColorCustomizeActivity extends AppCompatActivity implements ColorPaletteAdapter.ColorPickListener {

    public TextView headerText;
    public RecyclerView colorList;
    public ImageView closeButton;
    public ArrayList<String> colors;
    /**
     * Saved color choices; findColorIndex reads its background, iconTint and hover strings, so
     * this must be loaded before the first call.
     */
    public ColorSelection colorSettings;
    public ColorPaletteAdapter colorAdapter;
    public BottomNavigationView bottomNav;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_customize);

        headerText = findViewById(R.id.activity_color_customize_header_text);
        colorList = findViewById(R.id.handpicked_colors_list);
        bottomNav = findViewById(R.id.bottomNavigationView);
        closeButton = findViewById(R.id.close_color_customize);

        colorList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        colorList.setLayoutManager(layoutManager);

        // saved navbar colors
        colorSettings = Common.Utils.getColorSelection(this);
        colors = new ColorPaletteList();

        // The background tab is assumed at start. This call also sets the header, so headerText
        // must already be found above.
        int selection = findColorIndex(colors, R.id.background);
        colorAdapter = new ColorPaletteAdapter(this, colors, selection, this);
        colorList.setAdapter(colorAdapter);
        // Any exception from scrollToPosition is ignored, so a bad selection does not stop the screen from
        // opening.
        try {
            colorList.scrollToPosition(selection);
        } catch (Exception ignored) {

        }

        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Shadows the outer selection; the new adapter gets this tab's index, but the list
                // is not scrolled to it.
                int selection = findColorIndex(colors, item.getItemId());
                colorAdapter = new ColorPaletteAdapter(ColorCustomizeActivity.this, colors, selection, ColorCustomizeActivity.this);
                colorList.setAdapter(colorAdapter);
                // Returning true lets the bottom bar mark the tapped tab as selected.
                return true;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the header for the tab and returns the palette index of the saved color, using an exact
     * string match through indexOf. For example, if the saved icon color equals the palette's
     * third entry, the result is 2. A color not in the palette returns -1. An item id other than
     * the three tabs also returns -1 and leaves the header unchanged.
     */
    public final int findColorIndex(ArrayList<String> colors, int itemID) {
        String targetColor;
        int index = -1;

        switch (itemID) {
            case R.id.background:
                headerText.setText(getResources().getString(R.string.customize_background_color));
                targetColor = colorSettings.background;
                index = colors.indexOf(targetColor);
                break;

            case R.id.icon:
                headerText.setText(getResources().getString(R.string.icon_color));
                targetColor = colorSettings.iconTint;
                index = colors.indexOf(targetColor);
                break;

            case R.id.ripple:
                headerText.setText(getResources().getString(R.string.ripple_color));
                // The ripple tab maps to the saved hover color.
                targetColor = colorSettings.hover;
                index = colors.indexOf(targetColor);
                break;
        }
        return index;
    }

}
