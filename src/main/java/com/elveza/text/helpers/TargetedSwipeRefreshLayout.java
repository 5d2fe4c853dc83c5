package com.elveza.text.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TargetedSwipeRefreshLayout extends SwipeRefreshLayout {

    private View targetView = null;

    public TargetedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0 is SwipeRefreshLayout.LARGE, the bigger spinner.
        setSize(0);
        // Set the color scheme of the SwipeRefreshLayout by providing 4 color resource
        setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light
        );
    }

    public void setTargetScrollableView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Returns false whenever no target view has been set, whatever the scroll state.
     */
    @Override
    public boolean canChildScrollUp() {
        if (targetView == null)
            return false;

        // The scroll position is read from this layout itself.
        int currentScrollPosition = this.computeVerticalScrollOffset();
        int totalVerticalScrollRange = this.computeVerticalScrollRange() -
                this.computeVerticalScrollExtent();

        if (totalVerticalScrollRange == 0)
            return false; // If the range is zero, we can't scroll anyway.

        // True only while the offset is more than one unit short of the end. Example: range 1000
        // minus extent 400 gives 600, so offset 598 returns true and 599 returns false.
        return currentScrollPosition < totalVerticalScrollRange - 1;
    }

}
