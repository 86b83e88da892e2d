// Stand-in for the ad network's SDK, which is not rebuilt here: it serves no banner and no
// interstitial, so the app's ad places stay empty.
package adnetwork;

import android.content.Context;
import android.view.View;

public class AdNetwork {
    public static View loadBanner(Context context, String placement) {
        return null;
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialLoaded() {
        return false;
    }
}
