package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the user that the navigation service is not running or could not handle a request.
 */
public class ErrorActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }
}
