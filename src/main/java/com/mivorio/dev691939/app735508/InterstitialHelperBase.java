/*
 * Base for interstitial ad helpers. Subclasses report load state and a state code, and the base
 * decides when a caller's deferred callback runs. showWithCallback stores the callback and runs it
 * at once for the IMMEDIATE or AFTER_SHOW states or when no ad is loaded; otherwise it waits for
 * dismissIfShowing or dismissAll, each of which also tells AdLoader the interstitial is finished.
 * Static fields hold audio playback state that a broadcast receiver updates.
 */
package com.mivorio.dev691939.app735508;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static AudioServiceReceiver audioReceiver;
    static AudioItem currentItem;
    boolean enabled = true;
    private Runnable pendingAction;
    static Context appContext = null;
    static boolean playbackPaused = false;

    protected abstract boolean canShowFrom(Activity activity);
    protected abstract boolean isLoaded();
    protected abstract boolean isReady();
    protected abstract void load();
    protected abstract int getState();

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                // Only the Paused status does anything: while playbackPaused is set, the item from
                // the intent is stored and the flag cleared.
                switch (AudioPlayback.PlaybackStatus.valueOf(intent.getStringExtra(""))) {
                    case Paused:
                        if (InterstitialHelperBase.playbackPaused) {
                            InterstitialHelperBase.currentItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.playbackPaused = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    protected void onAdClosed() {
    }


    /**
     * Clearing after the run means each stored callback runs at most once, however many dismiss
     * calls follow.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    protected final void dismissIfShowing() {
        // dismissIfShowing runs the callback on ON_CLOSE or ON_CLOSE_OR_ERROR, while dismissAll
        // runs it only on ON_CLOSE_OR_ERROR.
        if (getState() == AdState.ON_CLOSE || getState() == AdState.ON_CLOSE_OR_ERROR) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    protected final void dismissAll() {
        if (getState() == AdState.ON_CLOSE_OR_ERROR) {
            runPendingAction();
        }
        AdLoader.onInterstitialFinished();
    }

    // The callback runs at once or after the ad, depending on the helper's state.
    public final boolean showWithCallback(Runnable callback) {
        this.pendingAction = callback;
        if (getState() == AdState.IMMEDIATE) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        boolean result = isLoaded();
        // When IMMEDIATE already ran the callback, the second runPendingAction finds it cleared
        // and does nothing.
        if (!result || getState() == AdState.AFTER_SHOW) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        return result;
    }
}
