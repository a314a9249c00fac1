/*
 * Forwards each scroll-position change to at most one listener, after ScrollView has handled it. A
 * later setter call replaces the listener, and null removes it.
 */
package com.yy.newban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each change of its scroll position.
 */
public class ObservableScrollView extends ScrollView {
    private OnObservableScrollViewListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Arguments are the new x, new y, old x and old y, as ScrollView passes them; nothing is
        // sent while no listener is set.
        if (listener != null) listener.onObservableScrollViewListener(l, t, oldl, oldt);
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
}
