// Stand-in for the Android support library's FragmentActivity, which no registry here serves: an
// Activity whose support fragment manager hands on to the platform's fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
