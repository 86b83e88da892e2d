/*
 * Ad placements; AdLoader hands a placement's name to the ad network.
 */
package com.mivorio.dev691939.app735508;

public class MivorioComponents {
    public enum AdPlacement {
        AD_PLACEMENT_BANNER_CONTENT
    }
}
