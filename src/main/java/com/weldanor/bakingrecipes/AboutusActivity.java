package com.weldanor.bakingrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's name and a short text about it; Up goes back to the home screen (the parent in the
 * manifest).
 */
public class AboutusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
