package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list under an anchor for DropdownListSeacher: one row per item (its toString, the
 * ListBean content); a tap closes the list and is handed to OnClickListener_Tree.
 */
public class PopupListWindow extends PopupWindow {
    /**
     * Row tap handler set by the owner of the list.
     */
    public AdapterView.OnItemClickListener OnClickListener_Tree;
    private ListView listView;

    public PopupListWindow(Context context, List<?> items) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_single_choice,
                new java.util.ArrayList<Object>(items)));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (OnClickListener_Tree != null) {
                    OnClickListener_Tree.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Opens the list under the anchor, as wide as it, with the row at selectIndex checked.
     */
    public void showPopupListWindow(View anchor, int selectIndex) {
        setWidth(anchor.getWidth());
        listView.setItemChecked(selectIndex, true);
        showAsDropDown(anchor);
    }

    public void hide() {
        dismiss();
    }
}
