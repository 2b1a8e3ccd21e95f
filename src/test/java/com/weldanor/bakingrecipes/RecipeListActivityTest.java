/*
 * Robolectric tests that walk from the home screen into the dish lists. Robolectric records
 * started activities without launching them, so openList and openDish read each recorded intent,
 * and openList replays it to build the RecipeListActivity that MainActivity asked for. One test
 * checks the cake list's rows, the dish sent on a tap, and Up. The other favourites a sandwich and
 * then finds it in the My Favourites list.
 */
package com.weldanor.bakingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest {

    private final MainActivity home = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void aCategoryListsItsDishesOpensOneAndGoesUp() {
        ((RecyclerView) home.findViewById(R.id.rv)).getChildAt(0).performClick();
        // The title comes from the name in the RecipeInfo extra.
        Activity cake = openList();
        assertEquals("Cake", cake.getTitle().toString());
        ListView list = dishes(cake);
        String[] titles = {"Chocolate Cake", "Victoria Sponge", "Carrot Cake"};
        // getCount is the adapter size; the rows checked below are laid-out children, which here
        // cover all three.
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.ivImage)).getDrawable());
        }

        // Position 1 is the second row, so the extra holds Victoria Sponge.
        RecipeDetailInfo dish = openDish(list, 1);
        assertEquals("Victoria Sponge", dish.dishTitle);
        assertEquals("dish_victoria_sponge", dish.dishImg);

        // android.R.id.home is the item id of the Up button.
        shadowOf(cake).clickMenuItem(android.R.id.home);
        assertTrue(cake.isFinishing());
    }

    @Test
    public void myFavouritesListsTheFavouritedDishes() {
        home.findViewById(R.id.tvMyFavourites).performClick();
        // Before anything is favourited, the favourites list is empty.
        assertEquals(0, dishes(openList()).getCount());

        ((RecyclerView) home.findViewById(R.id.rv)).getChildAt(3).performClick();
        // Child 3 is the fourth category, Sandwich; its first dish is favourited through a
        // separately built detail screen.
        RecipeDetailInfo sandwich = openDish(dishes(openList()), 0);
        Robolectric.buildActivity(RecipeDetailActivity.class, new Intent().putExtra("item_id", sandwich))
                .setup().get().findViewById(R.id.fabFavourite).performClick();

        home.findViewById(R.id.tvMyFavourites).performClick();
        ListView favourites = dishes(openList());
        assertEquals(1, favourites.getCount());
        // Only the favourited dish appears, identified by its title.
        assertEquals("Grilled Cheese Sandwich", openDish(favourites, 0).dishTitle);
    }

    /** Starts the list screen that the home screen asked for. */
    private Activity openList() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecipeListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
    }

    private static ListView dishes(Activity list) {
        // The ListView was set as the content view itself, so it is the content frame's first
        // child.
        return (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps a dish and returns the dish that the detail screen is started with. */
    private RecipeDetailInfo openDish(ListView list, int position) {
        // The id argument is also the position; the listener indexes the dish list by position
        // alone.
        list.performItemClick(list.getChildAt(position), position, position);
        // The start is recorded on the list's own activity, reached through the ListView's
        // context.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (RecipeDetailInfo) intent.getSerializableExtra("item_id");
    }
}
