// Stand-in for the Android support library's ContextCompat (named a_2 where this code calls it),
// which no registry here serves: hands on to the platform's permission check.
package android.support.v4.content;

import android.content.Context;

public class a_2 {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
