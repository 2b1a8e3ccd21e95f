/*
 * Checks PreferenceManager's favourite list through its static calls: a fresh store gives an empty
 * list, and a name added twice and removed once keeps one copy.
 */
package com.weldanor.bakingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldanor.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The application from the manifest sets the preferences that these static helpers read. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void anEmptyStoreGivesAnEmptyList() {
        assertTrue(PreferenceManager.getFavourite().isEmpty());
    }

    @Test
    public void aDuplicateStaysAfterOneRemoval() {
        PreferenceManager.setFavourite("Carrot Cake");
        PreferenceManager.setFavourite("Egg Salad Sandwich");
        PreferenceManager.setFavourite("Carrot Cake");
        // Removal takes out one occurrence, the first: Carrot, Egg, Carrot becomes Egg, Carrot, so
        // the name is still favourited.
        PreferenceManager.setUnFavourite("Carrot Cake");

        assertEquals(Arrays.asList("Egg Salad Sandwich", "Carrot Cake"), PreferenceManager.getFavourite());
        assertTrue(PreferenceManager.isFavourited("Carrot Cake"));
    }
}
