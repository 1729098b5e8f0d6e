/*
 * Builds one list row per WtItem question, laid out by its wtlx type code: choice questions list
 * their options with unchecked icons and hide the wd section, and open questions hide the dfx
 * section. Each row's title joins a type label, the question text and a smaller, grayed
 * sequence-number suffix. The row's three buttons report the row position and an action code ("0",
 * "1" or "2") to the QuestionActionListener. Any question whose zt is not "0" gets its first
 * button relabeled and the row dimmed. setItems replaces the list contents and refreshes the
 * views.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.WtItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TjXxOption;
import config.DrawableUtil;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {

    /**
     * Used to build option views and load drawables while binding rows.
     */
    Context context;

    /**
     * Owned by the adapter and filled only through setItems, which copies the caller's elements
     * into it.
     */
    ArrayList<WtItem> items;

    LayoutInflater inflater;

    private QuestionActionListener listener;

    /**
     * Codes sent from the row buttons: "0" from the stop button, "1" from delete, "2" from update.
     */
    public interface QuestionActionListener {
        void onQuestionAction(int position, String zt);
    }

    /**
     * The listener is stored without a null check and is called directly on every button click.
     */
    public QuestionAdapter(Context context, QuestionActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each click handler keeps the position it was bound with, so the listener receives the row
     * index at the time getView ran.
     */
    private void setListener(int position, LinearLayout stop, LinearLayout delete, LinearLayout update) {
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuestionAction(position, "0");
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuestionAction(position, "1");
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuestionAction(position, "2");
            }
        });
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no option views
        // or dimming can carry over from another question.
        View xxView = inflater.inflate(R.layout.adapter_stfk_szkc, null);
        WtItem item = items.get(i);
        String question = item.getWtms();
        String sxh = "（顺序号："+item.getSxh() + ")";
        TextView wtTitle = xxView.findViewById(R.id.wt_title);
        TextView wt1Title = xxView.findViewById(R.id.wt1_title);
        LinearLayout option = xxView.findViewById(R.id.banner_selection);
        LinearLayout stop;
        LinearLayout delete;
        LinearLayout update;
        LinearLayout dfx = xxView.findViewById(R.id.dfx);
        LinearLayout wd = xxView.findViewById(R.id.wd);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Stays "[]" only for an unknown type code, and that case returns before the title is
        // used.
        String wtlx = "[]";
        // getWtlx must not be null, because a switch on a null String throws NullPointerException.
        switch (item.getWtlx()) {
            case "0":
                wtlx = "[单选]";
                stop = xxView.findViewById(R.id.wt_forbid);
                delete = xxView.findViewById(R.id.wt_delete);
                update = xxView.findViewById(R.id.wt_update);
                // Single and multiple choice rows use wt_title and the wt_ buttons. Clearing
                // wt1Title makes the title pick below land on wtTitle.
                wt1Title = null;
                option.removeAllViews();
                // Options are stored as one string split on a literal "||", so "A||B||C" gives
                // three option rows.
                for (String s : item.getXx().split("\\|\\|")) {
                    TjXxOption tjXxOption = new TjXxOption(context);
                    tjXxOption.getTextView().setText(s);
                    tjXxOption.getImageView().setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_normal));
                    option.addView(tjXxOption);
                }
                wd.setVisibility(View.GONE);
                break;
            case "1":
                wtlx = "[多选]";
                stop = xxView.findViewById(R.id.wt_forbid);
                delete = xxView.findViewById(R.id.wt_delete);
                update = xxView.findViewById(R.id.wt_update);
                wt1Title = null;
                option.removeAllViews();
                for (String s : item.getXx().split("\\|\\|")) {
                    TjXxOption tjXxOption = new TjXxOption(context);
                    tjXxOption.getTextView().setText(s);
                    tjXxOption.getImageView().setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                    option.addView(tjXxOption);
                }
                wd.setVisibility(View.GONE);
                break;
            case "2":
                wtlx = "[问答]";
                // Open questions use the wt1_ buttons and wt1_title, so wtTitle is cleared to make
                // the title pick fall through to wt1Title.
                stop = xxView.findViewById(R.id.wt1_forbid);
                delete = xxView.findViewById(R.id.wt1_delete);
                update = xxView.findViewById(R.id.wt1_update);
                wtTitle = null;
                dfx.setVisibility(View.GONE);
                break;
            // For an unknown type both titles are null, so getView returns the bare row with no
            // title text and no click handlers.
            default:
                stop = null;
                delete = null;
                update = null;
                wtTitle = null;
                wt1Title = null;
                break;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(wtlx);
        spannableStringBuilder.append(question);
        spannableStringBuilder.append(sxh);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        // Every known type label is four characters, so the span starts where the sequence-number
        // suffix begins. For question "Hi" it starts at 6 and runs to the end, making the suffix
        // gray and 12dp.
        spannableStringBuilder.setSpan(foregroundColorSpan, 4+question.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(sizeSpan, 4+question.length(), spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView title = wtTitle == null ? wt1Title : wtTitle;
        if (title == null) {
            return xxView;
        }
        title.setText(spannableStringBuilder);
        // Any zt other than "0" swaps the stop button's icon and label and halves the opacity of
        // the title and the option list.
        if (!"0".equals(item.getZt())) {
            ((ImageView) stop.getChildAt(0)).setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.stfk_used));
            ((TextView) stop.getChildAt(1)).setText("启用");
            title.setAlpha((float) 0.5);
            option.setAlpha((float) 0.5);
        }
        setListener(i, stop, delete, update);
        return xxView;
    }

    /**
     * Replaces all items rather than appending, then notifies the ListView so it redraws.
     */
    public void setItems(ArrayList list) {
        items.clear();
        items.addAll(list);
        this.notifyDataSetChanged();
    }
}
