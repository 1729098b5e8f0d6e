/*
 * A Spinner whose click opens a Dialog listing the MyDate items from setList instead of the normal
 * dropdown. Picking a row sets the selection, stores that item's getMc text and closes the dialog.
 * The open dialog and the chosen text are static, so every instance shares them. Opening one
 * spinner closes another's dialog, and getText returns the last choice made in any of them.
 */
package com.renmenex.wegit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;

import java.util.ArrayList;

public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener{
    private ArrayList<MyDate> items;
    public static Dialog popupDialog;

    public static String selectedText;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, which matches because the adapter was filled from the
        // same list.
        setSelection(position);
        setText(items.get(position).getMc());

        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean performClick() {
        Context context=this.getContext();
        View view= LayoutInflater.from(getContext()).inflate(R.layout.formcustomspinner, null);

        ListView listView=(ListView) view.findViewById(R.id.formcustomspinner_list);
        DateListAdapter adapter = new DateListAdapter(context);
        listView.setAdapter(adapter);

        adapter.setItems(getList());

        listView.setOnItemClickListener(this);

        // Only one popup exists at a time, so the previous one is closed first.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        popupDialog = new Dialog(context, R.style.dialog);
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This check stops a late dismiss of an older dialog from clearing the reference
                // to a newer one.
                if (popupDialog == dialog) {
                    popupDialog = null;
                }
            }
        });
        // Fixed width of 650 pixels, full height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(650,  ViewGroup.LayoutParams.MATCH_PARENT);

        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
        popupDialog.addContentView(view, layoutParams);

        
        return true;
    }

    public void setList(ArrayList<MyDate> items) {
        this.items = items;
    }

    public ArrayList<MyDate> getList() {
        return items;
    }

    public String getText() {
        return CustomerSpinner.selectedText;
    }

    public void setText(String selectedText) {
        CustomerSpinner.selectedText = selectedText;
    }
}
