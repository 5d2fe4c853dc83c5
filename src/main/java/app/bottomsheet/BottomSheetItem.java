package app.bottomsheet;

import android.graphics.Color;

/**
 * One option of a bottom sheet: an id the picker is told about, a title and an optional icon.
 * Icons keep their own colours (icon colour 0) and titles are black.
 */
public class BottomSheetItem {
    private long id;
    private String title = "";
    private int icon;

    public BottomSheetItem setId(long id) {
        this.id = id;
        return this;
    }

    public BottomSheetItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconColor() {
        return 0;
    }

    public int getTitleColor() {
        return Color.BLACK;
    }

    public boolean hasIcon() {
        return icon != 0;
    }
}
