package com.mivorio.dev691939.app735508;

/** When an interstitial helper runs its callback. */
public final class AdState {
    /**
     * These are the values an interstitial helper's getState() returns.
     */
    public static final int IMMEDIATE = 0;
    public static final int AFTER_SHOW = 1;
    public static final int ON_CLOSE = 2;
    public static final int ON_CLOSE_OR_ERROR = 3;
}
