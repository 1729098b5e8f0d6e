/*
 * Shows feedback questions with their overall results, one row per DetailItem, and builds each row
 * from scratch according to the question type. For single-choice and multi-choice questions it
 * splits the option, selected-flag and count strings on "||" and adds one CkxxOption per option.
 * Each option is marked when its flag is "1" and shows its count in a highlight colour. For the
 * question-answer type it shows the answer summary and a button instead. Every click goes to the
 * DetailOptionListener as a question position and an option index; items only change through
 * setItems, so any visible change depends on the caller.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.DetailItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.CkxxOption;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MySlideTextView;

import java.util.ArrayList;

import listener.SlideListener;
import config.ColorUtil;
import config.DrawableUtil;

/**
 * 反馈详情题目列表适配器
 */
public class DetailAdapter extends BaseAdapter {

    /**
     * 题目选项点击监听器
     */
    public interface DetailOptionListener {
        /**
         * 题目的选项被点击
         */
        void onOptionChanged(int quIndex, int optionIndex);
    }

    /**
     * Receives each option and answer-button click from every row; the adapter keeps no selection
     * of its own, so a choice only takes effect through this listener.
     */
    private DetailOptionListener listener;

    private Context context;
    /**
     * Rows in display order: position p shows items.get(p) and is numbered p + 1 in its question
     * text.
     */
    private ArrayList<DetailItem> items;
    private LayoutInflater inflater;

    public DetailAdapter(Context context, DetailOptionListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<DetailItem>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws; the list is raw, so its elements must be DetailItem or
     * getView fails when it casts them.
     */
    public void setItems(ArrayList l) {
        items.clear();
        items.addAll(l);
        notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup arg2) {
        // A new row is inflated on every call and the passed-in view is discarded, so optionLayout
        // starts empty and option views never pile up across calls.
        view = inflater.inflate(R.layout.adapter_stfkxq, null);
        DetailItem item = items.get(position);
        MySlideTextView contentText = (MySlideTextView) view.findViewById(R.id.detail_nr);
        MySlideTextView titleText = (MySlideTextView) view.findViewById(R.id.detail1_nr);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.banner_detail_selection);
        LinearLayout dfxLayout = (LinearLayout) view.findViewById(R.id.detail_dfx);
        LinearLayout wdLayout = (LinearLayout) view.findViewById(R.id.detail_wd);
        item.getFbrs();
        String type = item.getWtlx();
        // "0" is single choice, "1" is multi-choice and "2" is question-answer; any other value
        // leaves both result layouts as inflated, and a null type throws NullPointerException in
        // the String switch.
        switch (type) {
            case "0":
                // 单选
                String xxUnsplit  = item.getXx();//选项
                String xxtjUnsplit = item.getXzjg();//选中的结果
                String fbUnsplit = item.getFb();//分布
                // Splitting uses the regex-escaped "||"; for example, options "A||B||C", flags
                // "0||1||0" and counts "3||5||0" give B checked with the text "B[共5人选择]".
                String[] xxArray = xxUnsplit.split("\\|\\|");
                String[] xxtjArray = xxtjUnsplit.split("\\|\\|");
                String[] fbArray = fbUnsplit.split("\\|\\|");
                // The count string must have at least as many entries as the option string,
                // because fbArray[i] is read without a bounds check.
                for (int i = 0; i < xxArray.length; i++) {
                    final int optionIndex = i;
                    String xxx = xxArray[i];
                    final CkxxOption ckxxOption = new CkxxOption(context);
                    ImageView ckImg = ckxxOption.getCkImg();

                    SpannableString spanStr = new SpannableString(xxx + "[共" + fbArray[i] + "人选择]");

                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                    // The span runs from the end of the option text to the end of the string, so
                    // only the "[共N人选择]" suffix gets the highlight colour.
                    spanStr.setSpan(foregroundSpan, xxx.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextView optText = ckxxOption.getCkTxt();
                    TextView fbrsText = ckxxOption.getCkTxtRs();
                    optText.setText(spanStr);
                    ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_normal));
                    // The bounds check means a shorter or empty flag string leaves the remaining
                    // options unchecked instead of throwing.
                    if (i < xxtjArray.length && "1".equals(xxtjArray[i])) {
                        //组件设置选中背景
                        ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_checked));
                        //组件设置字体颜色
                        optText.setTextColor(Color.parseColor("#333333"));
                    }
                    // optionIndex is a final copy of i so the listener can capture it; the click
                    // passes the row and option indexes without changing any state here.
                    ckxxOption.setListener(new SlideListener() {
                        @Override
                        public void onSlide(int viewIndex) {
                        }

                        @Override
                        public void onClick() {
                            listener.onOptionChanged(position, optionIndex);
                        }
                    });
                    optionLayout.addView(ckxxOption);
                }
                // Position 0 yields "1、[单选]" followed by the question text.
                contentText.setText((position + 1) + "、" + "[单选]" +item.getWtms());
                // Choice questions hide the question-answer area; the answer type instead hides
                // the choice area.
                wdLayout.setVisibility(View.GONE);
                break;
            case "1":
                // 多选
                String _xx = item.getXx();//选项
                String _xxtj = item.getXzjg();//选中的结果
                String _fb = item.getFb();//分布
                String[] _xxArray = _xx.split("\\|\\|");
                String[] _xxtjArray = _xxtj.split("\\|\\|");
                String[] _fbArray = _fb.split("\\|\\|");
                // Same steps as single choice; only the square checkbox drawables differ.
                for (int i = 0; i < _xxArray.length; i++) {
                    final int optionIndex = i;
                    String xxx = _xxArray[i];
                    final CkxxOption ckxxOption = new CkxxOption(context);
                    ImageView ckImg = ckxxOption.getCkImg();

                    SpannableString spanStr = new SpannableString(xxx + "[共" + _fbArray[i] + "人选择]");

                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ColorUtil.getColor
                            (context, R.color.generay_titlebar_bg));
                    spanStr.setSpan(foregroundSpan, xxx.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextView optText = ckxxOption.getCkTxt();
                    TextView fbrsText = ckxxOption.getCkTxtRs();
                    optText.setText(spanStr);
                    ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                    if (i < _xxtjArray.length && "1".equals(_xxtjArray[i])) {
                        ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                        optText.setTextColor(Color.parseColor("#333333"));
                    }
                    ckxxOption.setListener(new SlideListener() {
                        @Override
                        public void onSlide(int viewIndex) {
                        }

                        @Override
                        public void onClick() {
                            listener.onOptionChanged(position, optionIndex);
                        }
                    });
                    optionLayout.addView(ckxxOption);
                }
                contentText.setText((position + 1) + "、" + "[多选]" +item.getWtms());
                wdLayout.setVisibility(View.GONE);
                break;
            case "2":
                //问答
                titleText.setText((position + 1) + "、" + "[问答]" +item.getWtms());
                TextView resultText = (TextView) view.findViewById(R.id.wdtjg);
                resultText.setText(item.getWdtjg());
                MySlideTextView btn = (MySlideTextView) view.findViewById(R.id.wdtextra);
                btn.setListener(new SlideListener() {
                    @Override
                    public void onSlide(int viewIndex) {

                    }

                    @Override
                    public void onClick() {
                        // The question-answer button has no options, so it always reports option
                        // index 0.
                        listener.onOptionChanged(position, 0);
                    }
                });
                dfxLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        return view;
    }
}
