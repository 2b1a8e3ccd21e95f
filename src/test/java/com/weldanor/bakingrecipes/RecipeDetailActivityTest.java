/*
 * Robolectric tests of the dish screen, each opening RecipeDetailActivity with a RecipeDetailInfo
 * under "item_id" built by dish, which varies only the image name. They check the title, text and
 * image shown, that the favourite button toggles the dish in DBAdapter with a matching snackbar,
 * and what the share button hands to the chooser with and without a drawable.
 */
package com.weldanor.bakingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.utils.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailActivityTest {

    @Test
    public void showsTheDishAndPausesWithoutAnAd() {
        // dish_carrot_cake names a real drawable, so the image view must end up with one.
        ActivityController<RecipeDetailActivity> controller = open(dish("dish_carrot_cake"));
        RecipeDetailActivity activity = controller.get();

        assertEquals("Carrot Cake", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Carrot Cake", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Grate the carrots.", ((TextView) activity.findViewById(R.id.tvDesc)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.ivDish)).getDrawable());
        // Pausing with no interstitial loaded must complete without error; nothing is asserted
        // after it.
        controller.pause();
    }

    @Test
    public void favouriteAddsThenRemovesTheDish() {
        RecipeDetailInfo dish = dish("dish_carrot_cake");
        RecipeDetailActivity activity = open(dish).get();
        // A second DBAdapter on the same context reads what the activity stored, so the toggle is
        // checked in storage, not only on screen.
        DBAdapter dbAdapter = new DBAdapter(activity);

        // The first tap adds, the second removes; each snackbar names the dish title.
        activity.findViewById(R.id.fabFavourite).performClick();
        assertTrue(dbAdapter.isFavourite(dish));
        assertEquals("Carrot Cake is added to your favourite list !!", snackbarText(activity));

        activity.findViewById(R.id.fabFavourite).performClick();
        assertFalse(dbAdapter.isFavourite(dish));
        assertEquals("Carrot Cake is removed from your favourite list !!", snackbarText(activity));
    }

    @Test
    public void shareSendsTheTextAndTheImageWhenTheDishHasOne() {
        Intent shared = share(dish("dish_carrot_cake"));
        assertEquals("image/*", shared.getType());
        assertEquals("Carrot Cake\n\nGrate the carrots.", shared.getStringExtra(Intent.EXTRA_TEXT));
        // The stream URI uses the drawable's numeric id, in the android.resource form
        // Utils.shareApp builds.
        assertEquals(Uri.parse("android.resource://com.weldanor.bakingrecipes/" + R.drawable.dish_carrot_cake),
                shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // A name with no drawable resolves to id 0, so share falls back to plain text with no
        // stream.
        Intent textOnly = share(dish("no_such_image"));
        assertEquals("text/plain", textOnly.getType());
        assertNull(textOnly.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Every dish has the same id, title and text; only the image name changes, to compare a found
     * and an unknown drawable.
     */
    private static RecipeDetailInfo dish(String img) {
        RecipeDetailInfo dish = new RecipeDetailInfo();
        dish.dishId = "3";
        dish.dishTitle = "Carrot Cake";
        dish.dishDesc = "Grate the carrots.";
        dish.dishImg = img;
        return dish;
    }

    private static ActivityController<RecipeDetailActivity> open(RecipeDetailInfo dish) {
        // setup runs create, start and resume with the intent; the controller is returned so a
        // test can drive later steps such as pause.
        return Robolectric.buildActivity(RecipeDetailActivity.class, new Intent().putExtra("item_id", dish)).setup();
    }

    private static String snackbarText(RecipeDetailActivity activity) {
        // Idling the main looper lets the snackbar appear before its text view is looked up by the
        // design library's id.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** Taps share and returns what the chooser is handed. */
    private static Intent share(RecipeDetailInfo dish) {
        RecipeDetailActivity activity = open(dish).get();
        activity.findViewById(R.id.fabShare).performClick();
        // The chooser must be the next recorded start, with the send intent inside as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        return shared;
    }
}
