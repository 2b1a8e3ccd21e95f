package com.weldanor.bakingrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's name and a short text about it; Up closes it, back to the home screen.
 */
public class AboutusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // getSupportActionBar() is null in a theme with no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing shows the screen below instead of building a new parent.
        finish();
        return true;
    }
}
