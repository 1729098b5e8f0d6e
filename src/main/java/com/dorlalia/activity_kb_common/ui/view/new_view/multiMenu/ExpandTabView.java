package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab buttons; tapping one drops its panel (e.g. a ViewMiddle) down below the row,
 * tapping it again or outside closes it. The tab shows the title of what was picked.
 */
public class ExpandTabView extends LinearLayout {
    private final ArrayList<ToggleButton> tabs = new ArrayList<ToggleButton>();
    private final ArrayList<View> panels = new ArrayList<View>();
    private PopupWindow popup;
    private int openIndex = -1;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per title, opening the view at the same index. A tab whose group list is empty, or
     * every tab when single is set (only one fixed choice), cannot be opened.
     */
    public void setup(ArrayList<String> titles, ArrayList<View> views, ArrayList<? extends List<?>> groups,
                      ArrayList<? extends SparseArray<?>> children, boolean single) {
        closePopup();
        removeAllViews();
        tabs.clear();
        panels.clear();
        panels.addAll(views);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            ToggleButton tab = new ToggleButton(getContext());
            setTabText(tab, titles.get(i));
            boolean empty = groups != null && i < groups.size() && groups.get(i).isEmpty();
            tab.setEnabled(!single && !empty && i < panels.size());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openIndex == index) {
                        closePopup();
                    } else {
                        closePopup();
                        open(index);
                    }
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void open(final int index) {
        View panel = panels.get(index);
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tabs.get(index).setChecked(false);
                openIndex = -1;
            }
        });
        tabs.get(index).setChecked(true);
        openIndex = index;
        popup.showAsDropDown(this);
    }

    /**
     * Closes the open panel; false when none was open (Back may then leave the screen).
     */
    public boolean closePopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    public String getTitle(int index) {
        if (index < 0 || index >= tabs.size()) {
            return "";
        }
        return tabs.get(index).getTextOff().toString();
    }

    public void setTitle(String title, int index) {
        if (index >= 0 && index < tabs.size()) {
            setTabText(tabs.get(index), title);
        }
    }

    private void setTabText(ToggleButton tab, String title) {
        tab.setTextOn(title);
        tab.setTextOff(title);
        tab.setText(title);
    }
}
