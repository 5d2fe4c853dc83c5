package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for Material's NavigationBarView: a row of the items of its menu resource (the layout's
 * app:menu), each a TextView child whose id is the item's id and whose text is its title (its icon
 * above). Tapping an item asks the OnItemSelectedListener; a true answer makes it the selected one,
 * drawn in the theme's primary colour while the others are grey.
 */
public abstract class NavigationBarView extends LinearLayout {
    public static final int LABEL_VISIBILITY_LABELED = 1;

    private final Menu menu;
    private int labelVisibilityMode = LABEL_VISIBILITY_LABELED;
    private int selectedItemId;
    private OnItemSelectedListener selectedListener;

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        ColorStateList colors = new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {primary.data, Color.GRAY});
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            view.setTextColor(colors);
            view.setCompoundDrawableTintList(colors);
            view.setId(item.getItemId());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setClickable(true);
            view.setOnClickListener(v -> selectItem(item));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            selectedItemId = menu.getItem(0).getItemId();
        }
        updateItemViews();
    }

    /** LABELED shows every title; any other mode shows only the selected item's. */
    public void setLabelVisibilityMode(int labelVisibilityMode) {
        this.labelVisibilityMode = labelVisibilityMode;
        updateItemViews();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    private void selectItem(MenuItem item) {
        if (selectedListener == null || selectedListener.onNavigationItemSelected(item)) {
            selectedItemId = item.getItemId();
            updateItemViews();
        }
    }

    private void updateItemViews() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean selected = item.getItemId() == selectedItemId;
            TextView view = findViewById(item.getItemId());
            view.setSelected(selected);
            view.setText(labelVisibilityMode == LABEL_VISIBILITY_LABELED || selected ? item.getTitle() : "");
        }
    }
}
