/*
 * Shows a one-column list of navigation bar icon designs through CustomIconAdapter and opens it at
 * the saved choice. The index stored under NAVBAR_ICON_ID in "SMART_NAVIGATION" is given to the
 * adapter and also used for the initial scroll. The close button finishes the screen.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.iconstyles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.synetix.iconstyles.CustomIconAdapter;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class IconPickerActivity extends AppCompatActivity implements CustomIconAdapter.IconSelectionListener {

    public RecyclerView iconList;
    public CustomIconAdapter iconAdapter;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_picker);

        closeButton = findViewById(R.id.icon_designs_close);
        iconList = findViewById(R.id.custom_nav_icon_list);
        iconList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        iconList.setLayoutManager(layoutManager);
        // Falls back to 6 when no icon has been saved yet, so both the adapter and the scroll
        // start there.
        int index = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).getInt("NAVBAR_ICON_ID", 6);
        // The fixed 52 is passed to the adapter unchanged, along with this activity as context and
        // listener.
        iconAdapter = new CustomIconAdapter(this, 52, this, index);
        iconList.setAdapter(iconAdapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The scroll runs after the adapter is set. Any exception from scrollToPosition is ignored.
        try {
            iconList.scrollToPosition(index);
        } catch (Exception ignored) {

        }
    }

}
