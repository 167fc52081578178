/*
 * A manual smoke run rather than a check: it builds MainActivity under Robolectric and prints the
 * toolbar title and the name in each home grid cell to standard output.
 */
package com.lanvanor.TextPhotoEditor;

import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: `mvn -B -q test -Dtest=StartHome` launches the launcher
 * activity and prints what the home screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        System.out.println(((Toolbar) home.findViewById(R.id.tool_bar)).getTitle());
        GridView grid = home.findViewById(R.id.gridViewOfOne);
        // Only cells the GridView has laid out are children, so cells that did not fit are not
        // printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.home_item_name);
            System.out.println("  [" + i + "] " + name.getText());
        }
    }
}
