/*
 * Pulls are seen only through touch events, and the spinner sits at a fixed spot, shown only while
 * refreshing. It never follows the finger, unlike the real layout's animated pull indicator.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for AndroidX's SwipeRefreshLayout: hosts one child laid out to fill it. A downward pull
 * longer than the trigger distance (in pixels of touch movement), started while the child can't
 * scroll up, calls the OnRefreshListener when released; a spinner shows while refreshing.
 */
public class SwipeRefreshLayout extends ViewGroup {
    private final ProgressBar spinner;
    private final int touchSlop;
    private View target;
    private OnRefreshListener listener;
    private boolean refreshing;
    private int totalDragDistance;
    private int spinnerDiameter;
    private int spinnerOffsetEnd;
    private float initialDownY;
    private boolean beingDragged;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        totalDragDistance = dp(64);
        spinnerDiameter = dp(40);
        spinnerOffsetEnd = dp(64);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        addView(spinner);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 0 is the large spinner (56dp), anything else the default one (40dp). */
    public void setSize(int size) {
        spinnerDiameter = dp(size == 0 ? 56 : 40);
        requestLayout();
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            // Only the first colour is used, as a fixed tint, whereas the real spinner cycles
            // through all the given colours.
            spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
        }
    }

    public void setDistanceToTriggerSync(int distance) {
        totalDragDistance = distance;
    }

    /** end is the spinner's top while refreshing; the scale flag only animated the real one. */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        spinnerOffsetEnd = end;
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            spinner.bringToFront();
        }
    }

    public boolean canChildScrollUp() {
        ensureTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private void ensureTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != spinner) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        spinner.measure(MeasureSpec.makeMeasureSpec(spinnerDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinnerDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        }
        int spinnerLeft = (width - spinnerDiameter) / 2;
        spinner.layout(spinnerLeft, spinnerOffsetEnd, spinnerLeft + spinnerDiameter, spinnerOffsetEnd + spinnerDiameter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        trackPull(ev);
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        int action = ev.getActionMasked();
        // The raw finger travel is compared with the trigger distance. The real layout first
        // halves the travel, so a pull here triggers with about half the movement.
        boolean triggered = action == MotionEvent.ACTION_UP && beingDragged
                && ev.getY() - initialDownY > totalDragDistance;
        trackPull(ev);
        if (triggered) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
    }

    private void trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
    }
}
