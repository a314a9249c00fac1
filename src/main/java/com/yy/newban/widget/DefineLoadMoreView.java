/*
 * Acts as a click-to-load footer for a SwipeMenuRecyclerView. It keeps the listener the list hands
 * over in onWaitToLoadMore, and a tap on the view calls that listener's onLoadMore. The loading,
 * finish and error callbacks are empty, so the footer's look never changes with load state.
 */
package com.yy.newban.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        // The listener is kept so onClick can use it; a tap that comes before this call does
        // nothing.
        this.mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void onClick(View v) {
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }
}
