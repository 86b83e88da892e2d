package com.mivorio.dev691939.app735508;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import adnetwork.AdNetwork;

/** Places the ad network's banners and holds the app's interstitial. */
public class AdLoader {
    /**
     * This is not final, because tests swap in their own helper and put this one back afterwards.
     */
    static InterstitialHelperBase interstitial = new Interstitial();

    /**
     * The placement's enum name is passed to the network as its name. When the network returns no
     * banner, the layout is left unchanged.
     */
    public static void loadBanner(Activity activity, LinearLayout layout, MivorioComponents.AdPlacement placement) {
        View banner = AdNetwork.loadBanner(activity, placement.name());
        if (banner != null) {
            layout.addView(banner);
        }
    }

    // Once an interstitial is done with, the next one is loaded.
    static void onInterstitialFinished() {
        interstitial.load();
    }

    // The callback waits for the ad to close, and runs at once when no ad is loaded or it fails.
    static final class Interstitial extends InterstitialHelperBase {
        @Override
        protected boolean canShowFrom(Activity activity) {
            return isReady() && !activity.isFinishing();
        }

        @Override
        protected boolean isLoaded() {
            return AdNetwork.isInterstitialLoaded();
        }

        @Override
        protected boolean isReady() {
            // This needs both the base's enabled flag and a loaded ad. canShowFrom also requires
            // that the activity is not finishing.
            return enabled && isLoaded();
        }

        @Override
        protected void load() {
            AdNetwork.loadInterstitial();
        }

        @Override
        protected int getState() {
            return AdState.ON_CLOSE_OR_ERROR;
        }
    }
}
