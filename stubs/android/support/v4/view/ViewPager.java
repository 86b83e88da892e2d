// Stand-in for the Android support library's ViewPager, which no registry here serves. It holds
// the current page and the pages beside it, shows only the current one, and tells its listener
// when a page is selected and scrolled to.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private FragmentStatePagerAdapter adapter;
    private final Map<Integer, Object> items = new HashMap<>();
    private OnPageChangeListener listener;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        this.currentItem = 0;
        populate();
    }

    // Pages stand one over another here, never side by side, so there is no gap to keep.
    public void setPageMargin(int marginPixels) {
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * smoothScroll is ignored here, while the library animates the move.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    // Keeps the pages from currentItem - 1 to currentItem + 1, and drops the others.
    private void populate() {
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (Math.abs(page.getKey() - currentItem) > 1) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                it.remove();
            }
        }
        for (int i = Math.max(0, currentItem - 1); i <= Math.min(adapter.getCount() - 1, currentItem + 1); i++) {
            if (!items.containsKey(i)) {
                items.put(i, adapter.instantiateItem(this, i));
            }
        }
        showCurrent();
    }

    private void showCurrent() {
        Object current = items.get(currentItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(current != null && adapter.isViewFromObject(child, current) ? VISIBLE : INVISIBLE);
        }
    }

    // A page's view arrives once its fragment has made it: only the current page shows.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            showCurrent();
        }
    }
}
