package com.mivorio.dev691939.app735508;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of the app's activities. onCreate applies the hooks that a subclass overrides: the detail
 * theme overlay, the window colour, the content view and the action bar with its up arrow.
 */
public abstract class MivorioActivity extends FragmentActivity {
    public static class ActivityNavigator {
        // The first class named by the activity's parent classes that exists, or null.
        Class<?> getParentClass(MivorioActivity activity) {
            String[] names = activity.getParentClassNamesArray();
            if (names != null) {
                for (String name : names) {
                    try {
                        // This returns on the first name that loads, so later names are never
                        // tried.
                        return Class.forName(name);
                    } catch (ClassNotFoundException e) {
                        // Tries the next name.
                    }
                }
            }
            return null;
        }

        /**
         * The style is not consulted. Up is possible whenever a parent class resolves.
         */
        public boolean canNavigateUp(MivorioActivity activity, String style) {
            return getParentClass(activity) != null;
        }
    }

    protected abstract void setContentView();

    protected boolean getHandleCustomWindowColor() {
        return true;
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public String[] getParentClassNamesArray() {
        return null;
    }

    // The analytics service is not part of this app: these only name the screen.
    protected String getActivityTypeForAnalytics() {
        return null;
    }

    protected String getActivityTitleForAnalytics() {
        return null;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The overlay goes onto the theme before super.onCreate and before any layout is inflated,
        // so inflated views pick it up.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        if (getHandleCustomWindowColor()) {
            getWindow().setBackgroundDrawableResource(R.color.window_color);
        }
        // The subclass inflates its layout here, after the window colour is set and before the
        // action bar is configured.
        setContentView();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // With the toolbar off, the action bar is hidden. With it on, the up arrow shows only
            // when the parent is reachable.
            if (isToolbarEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * This does nothing when the toolbar is off or the window has no action bar.
     */
    protected void setToolbarTitle(int resId) {
        if (isToolbarEnabled() && getActionBar() != null) {
            getActionBar().setTitle(resId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CLEAR_TOP brings an existing parent in the task to the front and closes what lies above
        // it, and then this activity finishes.
        Class<?> parent = new ActivityNavigator().getParentClass(this);
        // Without a parent that resolves, the home item falls through to the framework.
        if (item.getItemId() == android.R.id.home && parent != null) {
            startActivity(new Intent(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
