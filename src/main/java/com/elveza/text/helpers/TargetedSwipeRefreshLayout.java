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

        // The scroll position is read from the target view: true while it is scrolled down from
        // its top.
        return targetView.canScrollVertically(-1);
    }

}
