// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview), which is not served as a
// usable jar. No view recycling: one child per adapter position, in adapter order, stacked
// vertically under a scroll offset (reverse layout puts position 0 at the bottom). Every data
// change rebinds all rows at once.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    // How far the rows are scrolled away from position 0's edge (top, or bottom when reversed).
    private int offset;
    private int firstSeen = NO_POSITION;
    private int lastSeen = NO_POSITION;
    private float lastY;
    private boolean dragging;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { sync(); }
        @Override public void onItemRangeInserted(int start, int count) { sync(); }
        @Override public void onItemRangeRemoved(int start, int count) { sync(); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        sync();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemViewCacheSize(int size) {
        // Every row keeps its view here, so there is no cache to size.
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /**
     * The row at position lands at position 0's edge (the top, or the bottom when reversed), or
     * the list scrolls to the end if position is past the last row, and then layoutChildren clamps
     * it. The real LinearLayoutManager scrolls only as far as it needs to make the row visible.
     */
    public void scrollToPosition(int position) {
        int y = 0;
        for (int i = 0; i < position && i < getChildCount(); i++) {
            y += getChildAt(i).getMeasuredHeight();
        }
        offset = y;
        layoutChildren();
    }

    /**
     * This jumps at once, with no animation, unlike the real RecyclerView, which scrolls there
     * gradually.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** Scrolls the rows by dy pixels (positive: towards the bottom of the screen's content). */
    @Override
    public void scrollBy(int x, int y) {
        int before = offset;
        offset += reversed() ? -y : y;
        layoutChildren();
        if (offset != before) {
            dispatchScrolled(0, reversed() ? before - offset : offset - before);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /**
     * Only down and move are handled here, so lifting the finger stops the list where it is. The
     * real RecyclerView flings on release and keeps scrolling with the finger's speed.
     */
    private boolean drag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = lastY - event.getY();
            if (!dragging && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
            }
            if (dragging) {
                scrollBy(0, (int) dy);
                lastY = event.getY();
            }
        }
        return dragging;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return reversed() ? Math.max(0, contentHeight() - getHeight() - offset) : offset;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        measureItems(width);
        setMeasuredDimension(width, resolveSize(contentHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /** The first or last adapter position whose row shows inside the list, or NO_POSITION. */
    int visiblePosition(boolean last) {
        int found = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > 0 && child.getTop() < getHeight() && child.getHeight() > 0) {
                found = i;
                if (!last) {
                    break;
                }
            }
        }
        return found;
    }

    private boolean reversed() {
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    @SuppressWarnings("unchecked")
    private void sync() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.itemViewType != type) {
                if (holder != null) {
                    holders.remove(i);
                    removeViewAt(i);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                holders.add(i, holder);
                addView(holder.itemView, i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        if (getWidth() > 0) {
            measureItems(getWidth());
            layoutChildren();
        }
        requestLayout();
    }

    private void measureItems(int width) {
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthSpec, 0, params.width), getChildMeasureSpec(heightSpec, 0, params.height));
        }
    }

    private int contentHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height += getChildAt(i).getMeasuredHeight();
        }
        return height;
    }

    private void layoutChildren() {
        offset = Math.max(0, Math.min(offset, contentHeight() - getHeight()));
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = child.getMeasuredHeight();
            int top = reversed() ? getHeight() - y - height + offset : y - offset;
            child.layout(0, top, child.getMeasuredWidth(), top + height);
            y += height;
        }
        // As RecyclerView does, a layout that changes the visible rows reports a scroll of 0, 0.
        int first = visiblePosition(false);
        int last = visiblePosition(true);
        if (first != firstSeen || last != lastSeen) {
            firstSeen = first;
            lastSeen = last;
            post(() -> dispatchScrolled(0, 0));
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public enum StateRestorationPolicy { ALLOW, PREVENT_WHEN_EMPTY, PREVENT }

        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void setStateRestorationPolicy(StateRestorationPolicy policy) {
            // Rows are never restored from saved state here, so there is nothing to hold back.
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(start, count);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(start, count);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeInserted(int start, int count) {
        }

        public void onItemRangeRemoved(int start, int count) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
