package com.mivorio.dev691939.app735508;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** The photo screen's pager. interceptTarget is the child that takes touches, cleared on a new page. */
public class PhotoViewPager extends ViewPager {
    /**
     * This is package-private, so other classes in the package set and clear it.
     */
    View interceptTarget;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
