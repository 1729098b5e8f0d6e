package bottomdialog;

import android.graphics.drawable.Drawable;

/** One entry of a BottomDialogBuilder sheet: id, label, icon and the app package it stands for. */
public class BottomDialogItem {

    private final int id;
    private final String title;
    private final Drawable icon;
    private final String packageName;

    public BottomDialogItem(int id, String title, Drawable icon, String packageName) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
