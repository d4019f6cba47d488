/*
 * Adds a MapFragment built from the intent's coordinates, name and address straight into the
 * window's content view, with no layout of its own.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;

import me.quaralin.wawa.fragment.MapFragment;

/**
 * A place on the map; MapFragment brings its own toolbar and gets the four extras unchanged.
 */
public class MapActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is kept; a missing double extra reads as 0.0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    MapFragment.newInstance(extras.getDouble("lantitude"), extras.getDouble("longitude"),
                            extras.getString("name"), extras.getString("address"))).commit();
        }
    }
}
