package bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen with an optional title and a row (style 0) or a list (style 1)
 * of icon + label entries, plus 取消; a tap reports the entry to the listener (the screenshot share
 * sheet and the app-market picker). The caller dismisses it.
 */
public class BottomDialogBuilder {

    public static final int STYLE_HORIZONTAL = 0;
    public static final int STYLE_VERTICAL = 1;

    private final Context context;
    private final Dialog dialog;
    private String title = "";
    private int style = STYLE_HORIZONTAL;
    private List<BottomDialogItem> items = new ArrayList<BottomDialogItem>();
    private BottomDialogItemListener listener;

    public BottomDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    public BottomDialogBuilder setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    /** 0 (STYLE_HORIZONTAL): icons side by side; 1 (STYLE_VERTICAL): one entry per line. */
    public BottomDialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public BottomDialogBuilder setItems(List<BottomDialogItem> items, BottomDialogItemListener listener) {
        this.items = items != null ? items : new ArrayList<BottomDialogItem>();
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.setContentView(buildContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, dp(12), 0, 0);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, dp(12));
            root.addView(titleView);
        }

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(style == STYLE_VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        list.setPadding(dp(8), 0, dp(8), dp(8));
        for (final BottomDialogItem item : items) {
            list.addView(buildEntry(item));
        }
        ViewGroup scroller;
        if (style == STYLE_VERTICAL) {
            scroller = new ScrollView(context);
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
        }
        scroller.addView(list);
        root.addView(scroller);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.DKGRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(14), 0, dp(14));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private View buildEntry(final BottomDialogItem item) {
        boolean vertical = style == STYLE_VERTICAL;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        cell.setGravity(vertical ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(12), dp(8), dp(12), dp(8));
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        cell.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView label = new TextView(context);
        label.setText(item.getTitle());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        if (vertical) {
            label.setPadding(dp(12), 0, 0, 0);
        } else {
            label.setPadding(0, dp(6), 0, 0);
        }
        cell.addView(label);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        if (vertical) {
            cell.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return cell;
    }
}
