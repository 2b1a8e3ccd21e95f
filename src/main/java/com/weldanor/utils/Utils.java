/*
 * Static helpers, each taking the calling Activity, that build and start intents or drive the ad
 * objects, keeping no state between calls. initAds returns the interstitial, which the caller
 * keeps and later passes to showInterstitialAd. The store, rating and share links are built from
 * the running package name, so they follow the build's applicationId.
 */
package com.weldanor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.weldanor.bakingrecipes.R;
import com.weldanor.model.RecipeDetailInfo;

/**
 * Ads and the links that leave the app: the store, e-mail and the share chooser.
 */
public class Utils {
    /**
     * shareApp appends the package name to this prefix to form the shared web link.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Loads the banner and returns a new interstitial that is loading too.
     */
    public static InterstitialAd initAds(Activity activity, AdView adView) {
        // One request object serves both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(adRequest);
        return interstitialAd;
    }

    public static void showInterstitialAd(Activity activity, InterstitialAd interstitialAd) {
        // When the ad has not finished loading, nothing is shown and no reload is started.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void rateUs(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void moreApps(Activity activity) {
        // The publisher name comes from the publisher string resource.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher))));
    }

    public static void feedback(Activity activity) {
        // ACTION_SENDTO with a mailto: URI limits handlers to mail apps; the subject becomes the
        // app name plus " feedback".
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        activity.startActivity(intent);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Try " + activity.getString(R.string.app_name) + ": "
                + STORE_LINK + activity.getPackageName());
        // Wrapping in a chooser makes the user pick a target each time; the send intent rides
        // inside as EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent, "Share app"));
    }

    /**
     * Shares the dish's title and description; resId 0 (no such drawable) sends the text alone.
     */
    public static void shareApp(Activity activity, RecipeDetailInfo recipeDetailInfo, int resId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, recipeDetailInfo.dishTitle + "\n\n" + recipeDetailInfo.dishDesc);
        if (resId != 0) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("android.resource://" + activity.getPackageName() + "/" + resId));
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, "Share recipe"));
    }
}
