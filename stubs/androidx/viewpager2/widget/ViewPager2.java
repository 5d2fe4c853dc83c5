package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Stand-in for AndroidX's ViewPager2 with a FragmentStateAdapter: the view (it needs an id) holds
 * the current page's fragment view; pages change through setCurrentItem (no swiping). When the
 * pager is shown again it shows its current page again, since a fragment transaction that hid every
 * other fragment of the activity also hid the pages.
 */
public class ViewPager2 extends FrameLayout {
    private FragmentStateAdapter adapter;
    private int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showCurrentPage();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item != currentItem) {
            currentItem = item;
            showCurrentPage();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && changedView != this) {
            showCurrentPage();
        }
    }

    private void showCurrentPage() {
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.showPage(getId(), currentItem);
        }
    }
}
