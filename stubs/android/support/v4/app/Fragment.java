// Stand-in for the Android support library's Fragment, which no registry here serves: the
// platform's android.app.Fragment under the support name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
