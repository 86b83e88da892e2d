// Stand-in for the Android support library's FragmentManager, which no registry here serves: it
// wraps the platform's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
