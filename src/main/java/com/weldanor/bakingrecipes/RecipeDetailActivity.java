package com.weldanor.bakingrecipes;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.utils.DBAdapter;
import com.weldanor.utils.Utils;

/**
 * An activity representing a single recipe detail screen, hosting a RecipeDetailFragment.
 */
public class RecipeDetailActivity extends AppCompatActivity {
    /**
     * Shows one dish, lets it be favourited or shared, and shows an interstitial ad when the
     * screen pauses.
     */
    DBAdapter dbAdapter;
    CoordinatorLayout coordinatorLayout;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipelistactivity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        // The database copy must exist before the favourite button can query the "favourite"
        // table.
        initDatabase();
        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinateLayout);
        // The same "item_id" extra is handed on to the fragment below; it is read here so the
        // button handlers can use the dish.
        final RecipeDetailInfo recipeDetailInfo = (RecipeDetailInfo) getIntent().getSerializableExtra("item_id");

        FloatingActionButton floatingActionButtonShare = (FloatingActionButton) findViewById(R.id.fabShare);
        FloatingActionButton floatingActionButtonFavourite = (FloatingActionButton) findViewById(R.id.fabFavourite);
        floatingActionButtonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state decides the action: a favourite is removed, anything else is
                // inserted, so each tap toggles.
                boolean isFavourite = dbAdapter.isFavourite(recipeDetailInfo);
                dbAdapter.favourite(recipeDetailInfo, isFavourite);

                String msg = (!isFavourite) ? recipeDetailInfo.dishTitle + " is added to your favourite list !!" :
                        recipeDetailInfo.dishTitle + " is removed from your favourite list !!" ;
                Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        });

        floatingActionButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dishImg is a drawable resource name; getIdentifier returns 0 when no such
                // drawable exists.
                int resId = getResources().getIdentifier(recipeDetailInfo.dishImg, "drawable", getPackageName());
                Utils.shareApp(RecipeDetailActivity.this, recipeDetailInfo, resId);
            }
        });

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.

        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity using a fragment transaction.
            Bundle arguments = new Bundle();
            // The fragment is added only on first creation; after a configuration change the
            // fragment manager restores it, and adding again would stack a duplicate.
            arguments.putSerializable("item_id", getIntent().getSerializableExtra("item_id"));
            RecipeDetailFragment fragment = new RecipeDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.recipelistactivity_detail_container, fragment).commit();
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mInterstitialAd = Utils.initAds(this, mAdView);
    }

    /**
     * The interstitial is attempted on every pause, including leaving through Up or Back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utils.showInterstitialAd(this, mInterstitialAd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initDatabase() {
        dbAdapter = new DBAdapter(this);
        dbAdapter.initDatabase();
    }
}
