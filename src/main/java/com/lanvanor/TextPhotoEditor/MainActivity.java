/*
 * Makes the toolbar the action bar, titled with the app name, then places
 * TabOneFragmentHomeActivity into main_container on the first creation.
 */
package com.lanvanor.TextPhotoEditor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The launcher: a toolbar over a container that holds the home grid fragment.
 */
public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The layout must contain a Toolbar with id tool_bar. getSupportActionBar returns non-null
        // only after setSupportActionBar.
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        // After a recreation the fragment manager restores the fragment by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new TabOneFragmentHomeActivity())
                    .commit();
        }
    }
}
