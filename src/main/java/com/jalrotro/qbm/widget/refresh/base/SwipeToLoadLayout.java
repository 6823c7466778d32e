/*
 * Stacks a header row, the target and a footer row vertically, and shifts all three by offset in
 * onLayout, so moving the content means changing offset and requesting layout. Touches are
 * intercepted only while idle, and only once a drag passes the touch slop toward an edge the
 * target cannot scroll past. onTouchEvent then follows the finger and, on release, either enters a
 * busy state or jumps back to 0. Refreshing and loading more never run together, and each must be
 * ended with its own setter before another can start.
 */
package com.jalrotro.qbm.widget.refresh.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;

/**
 * Pull-to-refresh and pull-to-load-more around the child with id R.id.swipe_target. Pulling down
 * while the target is at its top, past the header's height, starts refreshing; pulling up at its
 * bottom starts loading more. setRefreshing(true) / setLoadingMore(true) start the same states from
 * code and call the listener; false ends them.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final TextView header;
    private final TextView footer;
    /**
     * 60 dp in pixels: both the height of the header and footer rows and the pull needed to
     * trigger.
     */
    private final int rowHeight;
    private final int touchSlop;
    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int state = IDLE;
    /** How far the target is moved: above 0 the header shows, below 0 the footer. */
    private int offset;
    /**
     * True from the move that passes the slop until the finger lifts; onTouchEvent ignores events
     * while it is false.
     */
    private boolean dragging;
    private boolean pullingDown;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = row(context);
        footer = row(context);
        // Header and footer are children 0 and 1; the target comes from the inflated layout after
        // them.
        addView(header);
        addView(footer);
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        return row;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without a child of this id, target stays null: no drags are taken, and only the header
        // and footer are measured and laid out.
        target = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Calls while loading more, or while already refreshing, do nothing, so the listener runs
        // once per refresh.
        if (refreshing && state == IDLE) {
            state = REFRESHING;
            header.setText("正在刷新...");
            moveTo(rowHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (!refreshing && state == REFRESHING) {
            state = IDLE;
            moveTo(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && state == IDLE) {
            state = LOADING_MORE;
            footer.setText("正在加载...");
            moveTo(-rowHeight);
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else if (!loadingMore && state == LOADING_MORE) {
            state = IDLE;
            moveTo(0);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        // offset only takes effect when onLayout next runs.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) is false when the target is at its top, and a pull is taken
            // only if a listener exists to receive it.
            if (dy > touchSlop && onRefreshListener != null && !target.canScrollVertically(-1)) {
                dragging = true;
                pullingDown = true;
            } else if (dy < -touchSlop && onLoadMoreListener != null && !target.canScrollVertically(1)) {
                dragging = true;
                pullingDown = false;
            }
            if (dragging) {
                // The pull is measured from here.
                downY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // Half the finger's way, so the pull feels heavy.
            int pulled = (int) ((ev.getY() - downY) / 2);
            if (pullingDown) {
                header.setText(pulled >= rowHeight ? "释放刷新" : "下拉刷新");
                // Clamped so that a pull down turning back upward stops at 0 instead of showing
                // the footer.
                moveTo(Math.max(0, pulled));
            } else {
                footer.setText(-pulled >= rowHeight ? "释放加载更多" : "上拉加载更多");
                moveTo(Math.min(0, pulled));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // setRefreshing(true) then snaps offset to exactly rowHeight and calls the listener;
            // short of the threshold, the content jumps back to 0 with no animation.
            if (pullingDown && offset >= rowHeight) {
                setRefreshing(true);
            } else if (!pullingDown && -offset >= rowHeight) {
                setLoadingMore(true);
            } else {
                moveTo(0);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int row = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        header.measure(width, row);
        footer.measure(width, row);
        if (target != null) {
            // The target gets the full padded height, so the rows show only as the offset moves
            // it.
            target.measure(width, MeasureSpec.makeMeasureSpec(
                    getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        // The header ends where the target starts, so at offset 0 it sits above the padded box;
        // with offset 120 and no padding it spans 0 to 120.
        header.layout(left, top - rowHeight, right, top);
        if (target != null) {
            target.layout(left, top, right, bottom);
        }
        // The footer starts at the target's bottom, so a negative offset lifts both and brings the
        // footer into the bottom of the view.
        footer.layout(left, bottom, right, bottom + rowHeight);
    }
}
