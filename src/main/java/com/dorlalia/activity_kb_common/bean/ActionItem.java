/*
 * Holds a title, an optional icon and a click listener for one action entry, set either all at
 * once by the constructor or one by one through the setters.
 */
package com.dorlalia.activity_kb_common.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionItem {
    private String Title;
    private Drawable Icon;
    private View.OnClickListener ClickListener;

    public ActionItem(String title, Drawable icon, View.OnClickListener onClickListener) {
        this.Title = title;
        this.Icon = icon;
        this.ClickListener = onClickListener;
    }

    /**
     * Starts with an empty title and a null icon and listener, so getClickListener and getIcon
     * return null until their setters are called.
     */
    public ActionItem() {
        this.Title = "";
        this.Icon = null;
        this.ClickListener = null;
    }

    public View.OnClickListener getClickListener() {
        return ClickListener;
    }

    public Drawable getIcon() {
        return Icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setIcon(Drawable icon) {
        this.Icon = icon;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.ClickListener = onClickListener;
    }

    public void setTitle(String title) {
        this.Title = title;
    }
}
