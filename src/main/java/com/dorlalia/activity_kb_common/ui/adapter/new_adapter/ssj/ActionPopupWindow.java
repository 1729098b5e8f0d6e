package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The small menu beside a post's comment icon: 评论 (action 0) and the like entry (action 1, shown
 * as 赞 or 取消); a tap is handed to the ActionPopupListener.
 * The first commit's PullDownAdapter (this package) names this class in this form, and HdDetailActivity uses it too.
 * popup.ActionPopupWindow can't serve them: it wraps a menu layout the caller inflates (the tree has none with
 * 评论 and 赞), reports the touched View rather than the entry, and has no like text to switch nor a place beside
 * the anchor.
 */
public class ActionPopupWindow extends PopupWindow {

    public interface ActionPopupListener {
        void onAction(int code);
    }

    private ActionPopupListener listener;
    private final TextView likeText;

    public ActionPopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x4C, 0x52, 0x5A));
        background.setCornerRadius(4 * density);
        layout.setBackground(background);
        layout.addView(entry(context, "评论", 0, density));
        likeText = entry(context, "赞", 1, density);
        layout.addView(likeText);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new GradientDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView entry(Context context, String text, final int code, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(code);
                }
            }
        });
        return view;
    }

    public void setListener(ActionPopupListener listener) {
        this.listener = listener;
    }

    /**
     * The like entry's text: 赞, or 取消 when the post is already liked.
     */
    public void setActionText(String text) {
        likeText.setText(text);
    }

    /**
     * Opens the menu to the left of the anchor, vertically centred on it.
     */
    public void showAt(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] - content.getMeasuredWidth();
        int y = location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }
}
