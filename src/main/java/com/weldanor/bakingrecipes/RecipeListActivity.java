/*
 * Reads the RecipeInfo extra, loads that category's dishes through DBAdapter and shows them in a
 * ListView built in code. Each row reuses row_recipe, with the title and a drawable resolved by
 * name. A tap starts RecipeDetailActivity with the chosen RecipeDetailInfo under "item_id".
 */
package com.weldanor.bakingrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.DBAdapter;

import java.util.ArrayList;

/**
 * Lists the dishes of one category, the table named by the "recipeInfo" extra; Up closes it,
 * back to the home screen.
 */
public class RecipeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present; without it recipeInfo is null and the title line fails.
        RecipeInfo recipeInfo = (RecipeInfo) getIntent().getSerializableExtra("recipeInfo");
        setTitle(recipeInfo.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DBAdapter dbAdapter = new DBAdapter(this);
        dbAdapter.initDatabase();
        // Declared final so the click listener indexes the same list the adapter shows; a row's
        // position is its index here.
        final ArrayList<RecipeDetailInfo> dishes = dbAdapter.getDishes(recipeInfo.tableName);

        ListView listView = new ListView(this);
        // Given R.id.tvName, super.getView inflates or recycles a row_recipe and writes the item's
        // toString() there; the override then replaces that text with dishTitle and sets the
        // image.
        listView.setAdapter(new ArrayAdapter<RecipeDetailInfo>(this, R.layout.row_recipe, R.id.tvName, dishes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // getIdentifier maps dishImg to a drawable id by name; a name with no drawable
                // yields 0.
                RecipeDetailInfo dish = getItem(position);
                ((TextView) row.findViewById(R.id.tvName)).setText(dish.dishTitle);
                ((ImageView) row.findViewById(R.id.ivImage)).setImageResource(
                        getResources().getIdentifier(dish.dishImg, "drawable", getPackageName()));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecipeListActivity.this, RecipeDetailActivity.class);
                // The dish object itself is the extra, read back under the same key by the detail
                // screen.
                intent.putExtra("item_id", dishes.get(position));
                startActivity(intent);
            }
        });
        // The list is the whole content view with no layout file, so it sits as the first child of
        // android.R.id.content.
        setContentView(listView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
