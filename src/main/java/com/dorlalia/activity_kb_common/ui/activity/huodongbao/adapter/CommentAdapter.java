package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.TzscBean;

import java.util.ArrayList;
import java.util.List;

import app.util.NameMasker;

/**
 * Comments of an activity in HdDetailActivity: "评论人 回复 被回复人：内容" (or "评论人：内容"), names masked by
 * the given switch (NameMasker). Tapping the commenter's name reports item "1", the replied-to name "0",
 * the rest of the row "2" (reply to it); a long press reports the row for deletion.
 */
public class CommentAdapter extends BaseAdapter {
    private final Context context;
    private final String maskType;
    private final List<TzscBean.PjBeanX.PjBean> items = new ArrayList<TzscBean.PjBeanX.PjBean>();
    private OnCommentActionListener listener;
    /**
     * Set when a name was tapped, so the row's own click that follows the same touch is skipped.
     */
    private boolean nameTapped = false;

    public interface OnCommentActionListener {
        void onCommentAction(String item, int position);

        void onCommentLongPress(int position);
    }

    public CommentAdapter(Context context, String maskType) {
        this.context = context;
        this.maskType = maskType;
    }

    public void setData(List<TzscBean.PjBeanX.PjBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnCommentActionListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.parseColor("#333333"));
        TzscBean.PjBeanX.PjBean item = items.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, NameMasker.maskName(item.getPj_xm(), maskType), "1", position);
        if (item.getPj_secxm() != null && item.getPj_secxm().trim().length() > 0) {
            builder.append(" 回复 ");
            appendName(builder, NameMasker.maskName(item.getPj_secxm(), maskType), "0", position);
        }
        builder.append("：").append(item.getPj_nr() == null ? "" : item.getPj_nr());
        text.setText(builder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(Color.TRANSPARENT);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameTapped) {
                    nameTapped = false;
                    return;
                }
                if (listener != null) {
                    listener.onCommentAction("2", position);
                }
            }
        });
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onCommentLongPress(position);
                }
                return true;
            }
        });
        return text;
    }

    private void appendName(SpannableStringBuilder builder, String name, final String item, final int position) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                nameTapped = true;
                if (listener != null) {
                    listener.onCommentAction(item, position);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#6a86ab"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
