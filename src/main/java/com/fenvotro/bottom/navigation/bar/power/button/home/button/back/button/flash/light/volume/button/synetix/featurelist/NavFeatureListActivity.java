/*
 * Shows the FeatureList entries in a single-column grid through FeatureAdapter, which gets this
 * activity both as its context and as its host; a close button finishes the screen.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.featurelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.synetix.featurelist.FeatureAdapter;
import app.synetix.featurelist.FeatureItem;
import app.synetix.featurelist.FeatureList;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.ArrayList;

/**
 * Lists the selectable navigation features. Item clicks are reported back to this activity as the
 * FeatureListHost.
 */
public class NavFeatureListActivity extends AppCompatActivity implements FeatureAdapter.FeatureListHost {

    /**
     * Holds the FeatureList that is handed to featureAdapter.
     */
    public ArrayList<FeatureItem> features;
    public RecyclerView featureList;
    public FeatureAdapter featureAdapter;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_feature_list);

        closeButton = findViewById(R.id.activity_nav_feature_list_close);
        // Built before the adapter, which is given this same list.
        features = new FeatureList();

        featureList = findViewById(R.id.nav_features_list);
        // A span count of 1 makes the grid lay out one item per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        featureList.setLayoutManager(layoutManager);
        featureAdapter = new FeatureAdapter(this, features, this);
        featureList.setAdapter(featureAdapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
