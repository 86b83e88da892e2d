/*
 * Checks the interstitial contract with a helper that has no ad to show. The callback must run
 * exactly once, and a next load must be asked for, in each of the four AdState values. Also checks
 * when the audio receiver takes the broadcast's item.
 */
package com.mivorio.dev691939.app735508;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    // The loader's interstitial in a given state, with no ad; counts the loads that finishing asks for.
    static final class CountingHelper extends InterstitialHelperBase {
        /**
         * The AdState value that the helper reports.
         */
        final int state;
        /**
         * Counts calls to load().
         */
        int loads;

        CountingHelper(int state) {
            this.state = state;
        }

        /**
         * Every readiness check fails, so showWithCallback can never show an ad.
         */
        @Override protected boolean canShowFrom(Activity activity) { return false; }
        @Override protected boolean isLoaded() { return false; }
        @Override protected boolean isReady() { return false; }
        @Override protected void load() { loads++; }
        @Override protected int getState() { return state; }
    }

    @Test
    public void callbackRunsOnceInEveryStateAndTheNextAdLoads() {
        // Saved so the global interstitial is restored even if an assertion fails.
        InterstitialHelperBase app = AdLoader.interstitial;
        try {
            for (int state : new int[]{AdState.IMMEDIATE, AdState.AFTER_SHOW, AdState.ON_CLOSE, AdState.ON_CLOSE_OR_ERROR}) {
                CountingHelper helper = new CountingHelper(state);
                // Swapped in, so a load made through AdLoader's field, as onInterstitialFinished
                // does, is counted on this helper.
                AdLoader.interstitial = helper;
                // An array, because the lambda can only capture an effectively final variable.
                int[] runs = {0};
                // False means no ad was shown; the callback must still have run once.
                assertFalse(helper.showWithCallback(() -> runs[0]++));
                assertEquals(1, runs[0]);
                assertTrue(helper.loads > 0);
            }
        } finally {
            AdLoader.interstitial = app;
        }
    }

    @Test
    public void receiverTakesTheItemOnlyOnPausedWhileWaiting() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        AudioItem kept = new AudioItem();
        // Status and item are read under the receiver's own extra names, as it gives them.
        Intent playing = new Intent("").putExtra("", AudioPlayback.PlaybackStatus.Playing.name());
        Intent paused = new Intent("").putExtra("", AudioPlayback.PlaybackStatus.Paused.name());
        // Starts out waiting on a pause, holding an item.
        InterstitialHelperBase.currentItem = kept;
        InterstitialHelperBase.playbackPaused = true;
        // A Playing status changes neither the item nor the waiting flag.
        receiver.onReceive(null, playing);
        assertSame(kept, InterstitialHelperBase.currentItem);
        assertTrue(InterstitialHelperBase.playbackPaused);

        InterstitialHelperBase.playbackPaused = false;
        // Paused while not waiting also leaves the item alone.
        receiver.onReceive(null, paused);
        assertSame(kept, InterstitialHelperBase.currentItem);

        InterstitialHelperBase.playbackPaused = true;
        // Paused while waiting clears the flag and takes the broadcast's item; these intents carry
        // none, so the item becomes null.
        receiver.onReceive(null, paused);
        assertFalse(InterstitialHelperBase.playbackPaused);
        assertNull(InterstitialHelperBase.currentItem);
    }
}
