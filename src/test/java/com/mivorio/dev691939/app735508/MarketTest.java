/*
 * Runs Market210944 from the launcher with the sublink resource swapped for each case. Reads back
 * the URI that was opened. On other devices, with only a browser installed, the market link fails
 * and the web link opens. On Amazon a details link opens the Amazon store, and any other sublink
 * opens nothing and shows a toast.
 */
package com.mivorio.dev691939.app735508;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    // Runs the store link from the launcher, with another sublink in its resources.
    private Uri opened(String sublink) {
        Resources base = getApplication().getResources();
        // Same assets, metrics and configuration as the app's resources; only the sublink string
        // is answered from the argument.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.Market210944_sublink ? sublink : super.getString(id);
            }
        };
        // The wrapper's base is a set-up launcher activity, so starting an activity through it
        // behaves as it would from the launcher.
        new Market210944().runIntent(new ContextWrapper(Robolectric.buildActivity(Activity000.class).setup().get()) {
            @Override
            public Resources getResources() {
                return resources;
            }

            @Override
            public ContextWrapper getApplicationContext() {
                // Returns the wrapper itself, so code that goes through the application context
                // still sees the swapped sublink.
                return this;
            }
        });
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        // Null when nothing was started, as in the toast case.
        return intent == null ? null : intent.getData();
    }

    @Test
    public void withNoStoreAppTheWebLinkOpens() {
        // A browser is the only installed app; it takes http and https views but not market links.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, a start that no activity resolves throws ActivityNotFoundException,
        // which sends the store link to its web fallback.
        shadowOf(getApplication()).checkActivities(true);
        // Each sublink maps to its own web form; the dev link uses https and the other two use
        // http.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=a.b"), opened("details?id=a.b"));
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=7"), opened("dev?id=7"));
        assertEquals(Uri.parse("http://play.google.com/store/search?q=photos"), opened("search?q=photos"));
    }

    @Test
    public void amazonDevicesOpenTheAmazonLinkOrToast() {
        // Makes PlatformChecks.isAmazon() true.
        ShadowBuild.setManufacturer("Amazon");
        assertEquals(Uri.parse("amzn://apps/android?p=a.b"), opened("details?id=a.b"));
        // A search sublink has no Amazon id, so nothing opens.
        assertNull(opened("search?q=photos"));
        assertEquals("Unable to open the store", ShadowToast.getTextOfLatestToast());
    }
}
