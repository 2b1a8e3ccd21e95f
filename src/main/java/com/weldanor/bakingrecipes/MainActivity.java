/*
 * Builds the home screen: a toolbar, a navigation drawer, a vertical list of four fixed recipe
 * categories and an ad banner. onCreate configures the shared image loader, wires the drawer
 * toggle and the header links, then fills listRecipeInfo and hands it to MyAdapter for the
 * RecyclerView. The header links act on their own. My Favourites opens RecipeListActivity with a
 * RecipeInfo built on the spot. The other links hand off to Utils helpers. Pressing back closes an
 * open drawer before it leaves the screen.
 */
package com.weldanor.bakingrecipes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weldanor.adapter.MyAdapter;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.Utils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by initRecipesList inside onCreate, before the adapter is built from it.
     */
    ArrayList<RecipeInfo> listRecipeInfo = new ArrayList<RecipeInfo>();
    TextView tvAboutus, tvRateus, tvFeedback, tvShare, tvMyFavourites, tvMoreApps;

    /**
     * ImageLoader.getInstance returns one process-wide singleton, so this field and any other
     * screen share the same configured loader.
     */
    ImageLoader imageLoader;

    /**
     * This RecipeInfo exists only to open the list screen. Its tableName "favourite" is the same
     * table name that DBAdapter.favourite and isFavourite read and write.
     */
    View.OnClickListener onClickListenerMyFavourites = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecipeInfo recipeInfo = new RecipeInfo();
            recipeInfo.recipeResId = R.drawable.ic_myfavourites;
            recipeInfo.tableName = "favourite";
            recipeInfo.name = "My Favorites";
            Intent intent = new Intent(MainActivity.this, RecipeListActivity.class);
            // The receiver must read the extra with the same "recipeInfo" key. RecipeInfo is
            // Serializable, which lets it travel as an extra.
            intent.putExtra("recipeInfo", recipeInfo);
            startActivity(intent);
        }
    };

    View.OnClickListener onClickListenerAboutus = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.this,AboutusActivity.class);
            startActivity(intent);
        }
    };

    /**
     * The rate, share, feedback and more-apps handlers pass this activity to Utils as the context
     * and do nothing else.
     */
    View.OnClickListener onClickListenerRateus =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.rateUs(MainActivity.this);
        }
    };

    View.OnClickListener onClickListenerShare =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.shareApp(MainActivity.this);
        }
    };

    View.OnClickListener onClickListenerFeedback =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.feedback(MainActivity.this);
        }
    };

    View.OnClickListener onClickListenerMoreApps = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.moreApps(MainActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs before the adapter is created, so the shared loader is configured before any list
        // row can ask it for an image.
        initImageLoader();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener makes the toolbar icon follow the drawer
        // as it slides. syncState then matches the icon to the drawer's current open or closed
        // state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Selections in the drawer's menu go to onNavigationItemSelected. The text links below
        // live in the header view and take their own click listeners.
        navigationView.setNavigationItemSelectedListener(this);
        // The links sit in header 0 of the NavigationView, so they are looked up inside that view.
        View header = navigationView.getHeaderView(0);
        tvAboutus = (TextView) header.findViewById(R.id.tvAboutus);
        tvRateus = (TextView) header.findViewById(R.id.tvRateus);
        tvFeedback = (TextView) header.findViewById(R.id.tvFeedback);
        tvShare = (TextView) header.findViewById(R.id.tvShare);
        tvMyFavourites = (TextView) header.findViewById(R.id.tvMyFavourites);
        tvMoreApps = (TextView) header.findViewById(R.id.tvMoreApps);

        tvAboutus.setOnClickListener(onClickListenerAboutus);
        tvRateus.setOnClickListener(onClickListenerRateus);
        tvFeedback.setOnClickListener(onClickListenerFeedback);
        tvShare.setOnClickListener(onClickListenerShare);
        tvMyFavourites.setOnClickListener(onClickListenerMyFavourites);
        tvMoreApps.setOnClickListener(onClickListenerMoreApps);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Appends four categories to listRecipeInfo, and rView gets its adapter from that list.
        initRecipesList();
        RecyclerView rView = (RecyclerView) findViewById(R.id.rv);
        // Tells RecyclerView that content changes never resize the view itself, so it can skip a
        // full re-layout when items change.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(layoutManager);
        rView.setAdapter(new MyAdapter(MainActivity.this, listRecipeInfo));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        Utils.initAds(this, mAdView);
    }

    /**
     * Appends the categories in display order: Cake, Cookies, Ice cream, Sandwich. Nothing clears
     * the list first, so a second call would list each category twice.
     */
    private void initRecipesList() {
        RecipeInfo recipeInfo = new RecipeInfo();
        recipeInfo.name = "Cake";
        recipeInfo.recipeResId = R.drawable.ic_cakes;
        recipeInfo.tableName = "cake";
        listRecipeInfo.add(recipeInfo);

        RecipeInfo recipeInfo1 = new RecipeInfo();
        recipeInfo1.name = "Cookies";
        recipeInfo1.recipeResId = R.drawable.ic_cookies;
        recipeInfo1.tableName = "cookies";
        listRecipeInfo.add(recipeInfo1);

        RecipeInfo recipeInfo2 = new RecipeInfo();
        recipeInfo2.name = "Ice cream";
        recipeInfo2.recipeResId = R.drawable.ic_icecream;
        recipeInfo2.tableName = "icecream";
        listRecipeInfo.add(recipeInfo2);

        RecipeInfo recipeInfo3 = new RecipeInfo();
        recipeInfo3.name = "Sandwich";
        recipeInfo3.recipeResId = R.drawable.ic_sandwich;
        recipeInfo3.tableName = "sandwich";
        listRecipeInfo.add(recipeInfo3);
    }

    /**
     * When the drawer is open, back only closes it. Otherwise the default handling runs, which
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any menu selection just closes the drawer. Returning true marks the item as handled and
     * shows it as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sets the defaults that every display call uses. Images are cached in memory and on disk and
     * decoded as RGB_565 at 2 bytes per pixel instead of 4. They fade in over 400 ms.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true) // cache in memory (RAM) or not.
                .cacheOnDisk(true) // cache on disk or not.
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector can free
        // them under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MainActivity.this)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        imageLoader = ImageLoader.getInstance();
        // The library ignores a second init on an instance that is already initialized, so the
        // configuration from the first onCreate stays in effect.
        imageLoader.init(config);
    }
}
