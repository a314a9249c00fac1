/*
 * Stand-in for me.leefeng.lfrecyclerview (can't be had here): a RecyclerView that lays its rows out
 * in one vertical column and reports row taps and long presses to an OnItemClickListener. It has
 * no header, so the position passed is the adapter's (the data index). Pull-to-refresh and
 * load-more are only switches here: the app turns them off and uses neither.
 */
package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LFRecyclerView extends RecyclerView {
    private OnItemClickListener itemClickListener;

    public LFRecyclerView(Context context) {
        this(context, null);
    }

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getChildAdapterPosition(v);
                        if (itemClickListener != null && position != NO_POSITION) itemClickListener.onClick(position);
                    }
                });
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = getChildAdapterPosition(v);
                        if (itemClickListener == null || position == NO_POSITION) return false;
                        itemClickListener.onLongClick(position);
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Pull-up loading is not offered here; the app only ever turns it off. */
    public void setLoadMore(boolean loadMore) {
    }

    /** Pull-down refresh is not offered here; the app only ever turns it off. */
    public void setRefresh(boolean refresh) {
    }

    /**
     * Ignored in this stub, which has no load-more at all, unlike the library.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }
}
