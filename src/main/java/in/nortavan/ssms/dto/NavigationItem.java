/*
 * Holds a drawer entry's label and two icons. The values are set only in the constructor and
 * exposed through getters, with no setters. NavigationDrawerAdapter chooses between the icons for
 * the highlighted row.
 */
package in.nortavan.ssms.dto;

import android.graphics.drawable.Drawable;

/**
 * One entry of the navigation drawer: its label, its icon, and the icon shown while it is
 * selected.
 */
public class NavigationItem {

    private String text;
    private Drawable drawable;
    private Drawable selectedDrawable;

    public NavigationItem(String text, Drawable drawable, Drawable selectedDrawable) {
        this.text = text;
        this.drawable = drawable;
        this.selectedDrawable = selectedDrawable;
    }

    public String getText() {
        return text;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }
}
