package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.util.MenuDispatcher;

/**
 * Dialog listing the menus of one menu group (R.layout.dialog with a list in its content area);
 * tapping a menu closes the dialog and opens that menu through MenuDispatcher.
 */
public class ListDialog extends Dialog {

    public ListDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ListDialogBuilder {
        private Context context;
        private String title;
        private List<CustMenuItem> items = new ArrayList<CustMenuItem>();
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        public ListDialogBuilder setItems(List<CustMenuItem> items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
            layout.setBackground(background);

            if (title != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
                layout.findViewById(R.id.title_area).setVisibility(View.GONE);
            }
            layout.findViewById(R.id.message).setVisibility(View.GONE);
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);

            List<String> names = new ArrayList<String>();
            for (CustMenuItem item : items) {
                names.add(item.getMenuName());
            }
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    MenuDispatcher.openMenuItem(context, items.get(position));
                }
            });
            LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
            content.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            Button negative = (Button) layout.findViewById(R.id.negativeButton);
            if (negativeText != null) {
                negative.setText(negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                negative.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels - 40;
            dialog.getWindow().setAttributes(params);
            return dialog;
        }
    }
}
