/*
 * Stand-in for RollViewPager's RollPagerView (the library can't be had here): a ViewPager whose
 * pages play in turn every play delay while there is more than one, back to the first after the
 * last, pausing while a finger is down; a hint view of dots over the bottom right corner follows
 * the page showing; a tap on a page tells the item click listener its position. It follows the
 * adapter's notifyDataSetChanged: the dots are made anew and the play starts again.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private final RelativeLayout hintFrame;
    private PagerAdapter adapter;
    private HintView hintView;
    private OnItemClickListener onItemClickListener;
    private int playDelay;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing || adapter == null || adapter.getCount() < 2) return;
            int item = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(item < adapter.getCount() ? item : 0, true);
            postDelayed(this, playDelay);
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            play();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes reach only RelativeLayout here, so play delay, hint and padding come only
     * from the setters, unlike RollViewPager, which reads its own rollviewpager attributes from
     * the layout.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View page) {
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(viewPager.getCurrentItem());
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View page) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hintFrame = new RelativeLayout(context);
        LayoutParams frame = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.addRule(ALIGN_PARENT_BOTTOM);
        frame.addRule(ALIGN_PARENT_RIGHT);
        addView(hintFrame, frame);
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintFrame.setPadding(left, top, right, bottom);
    }

    /** How long the turn to the next page takes, in ms. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            scroller.setAccessible(true);
            interpolator.setAccessible(true);
            scroller.set(viewPager, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(observer);
        initHint();
        play();
    }

    /** The dots shown over the pages; null shows none. */
    public void setHintView(HintView hintView) {
        hintFrame.removeAllViews();
        this.hintView = hintView;
        if (hintView != null) hintFrame.addView((View) hintView);
        initHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void initHint() {
        if (hintView == null || adapter == null) return;
        hintView.initView(adapter.getCount());
        hintView.setCurrent(viewPager.getCurrentItem());
    }

    private void play() {
        pause();
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
            playing = true;
            postDelayed(next, playDelay);
        }
    }

    private void pause() {
        playing = false;
        removeCallbacks(next);
    }
}
