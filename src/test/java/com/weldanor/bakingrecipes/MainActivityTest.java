/*
 * Robolectric tests of the home screen. JUnit builds a new instance per test, so each test gets a
 * freshly set-up MainActivity from the field initializer. They check the RecyclerView's four
 * category rows and their images, that each header link starts the expected screen or intent, and
 * that back closes an open drawer before it finishes the activity. clickLink taps a TextView by id
 * and returns the next start the shadow recorded.
 */
package com.weldanor.bakingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setupActivity runs create, start, resume and visible, so the views are laid out and the rows
     * attached before any test reads them.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void homeScreenShowsTheFourCategoriesWithTheirImages() throws Exception {
        RecyclerView rv = activity.findViewById(R.id.rv);
        String[] names = {"Cake", "Cookies", "Ice cream", "Sandwich"};
        // getChildCount counts attached rows only, so all four categories must fit in the laid-out
        // list.
        assertEquals(names.length, rv.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            ImageView image = rv.getChildAt(i).findViewById(R.id.ivImage);
            // the image loader decodes on its own threads and posts the bitmap to the main thread
            for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                // At most 100 waits of 50 ms, about five seconds, before the assertion reports the
                // missing image.
                Thread.sleep(50);
                // Idling runs the tasks posted to the main thread, which is where the bitmap
                // reaches the view.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(names[i] + " has no image", image.getDrawable());
        }
    }

    @Test
    public void headerLinksStartTheirScreensAndIntents() {
        // About is started by explicit class, so its component is checked rather than an action.
        assertEquals(AboutusActivity.class.getName(), clickLink(R.id.tvAboutus).getComponent().getClassName());

        Intent rate = clickLink(R.id.tvRateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The package in the URI is the build's applicationId.
        assertEquals("market://details?id=com.weldanor.bakingrecipes", rate.getDataString());

        Intent feedback = clickLink(R.id.tvFeedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@example.com", feedback.getDataString());

        Intent share = clickLink(R.id.tvShare);
        // The share link opens a chooser, so the text is checked on the inner intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // contains rather than equals, so the wording around the link can change.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.weldanor.bakingrecipes"));

        Intent moreApps = clickLink(R.id.tvMoreApps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        // The publisher name here comes from the publisher string resource.
        assertEquals("market://search?q=pub:Weldanor", moreApps.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false opens it without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        // no frames are drawn here, so the test steps the drawer's closing slide to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer's scroller to where the advanced clock puts it, the end
        // of the slide.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With the drawer closed, back falls through to the default and finishes.
        assertTrue(activity.isFinishing());
    }

    private Intent clickLink(int id) {
        ((TextView) activity.findViewById(id)).performClick();
        // Pops the next recorded start; null if the click started nothing, which fails the
        // caller's dereference.
        return shadowOf(activity).getNextStartedActivity();
    }
}
