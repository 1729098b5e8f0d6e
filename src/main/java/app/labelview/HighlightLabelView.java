/*
 * Builds one styled "label:value" line in a single TextView from a KpListBean, colouring label and
 * value differently and optionally highlighting a keyword through TextStyleUtil. Each constructor
 * stores the item, context, keyword and, where given, the match mode, then calls render last. The
 * two XqBean-based constructors first turn the list item into a KpListBean, so render only handles
 * one type. With matchMode 0 the keyword is highlighted in both parts; any other value limits
 * highlighting to the value part.
 */
package app.labelview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.bean.zdy.KpListBean;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;
import config.ColorUtil;

//“标签:值”显示在同一个TextView中，并高亮关键字
public class HighlightLabelView extends LinearLayout{
    private int matchMode = 0;  //为0时标签部分也高亮关键字
    private String keyword = "";
    TextView labelView;
    TextView valueView;

    private Context context;
    private KpListBean item;
    private LinearLayout container;

    /**
     * This needs item and keyword to be set first. Each call inflates and attaches another copy of
     * the layout into this view.
     */
    public void render(Context context) {
        inflate(context, R.layout.layout_zdy_tabview,this);
        container = (LinearLayout)findViewById(R.id.myLayout);
        labelView = (TextView)findViewById(R.id.zdy_text_lb);
        valueView = (TextView)findViewById(R.id.zdy_text_value);
        // The colon belongs to the label part: label "Name" and value "Ann" give "Name:Ann", with
        // the label span covering [0,5) and the value span [5,8).
        String label = item.getLabel() + ":";
        String value = item.getValue();
        SpannableStringBuilder ss = new SpannableStringBuilder(label + value);

        ss.setSpan(new ForegroundColorSpan(
                ColorUtil.getColor(context, R.color.textcol)), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(
                ColorUtil.getColor(context, R.color.textbtcol)), label.length(), label.length() + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null or empty keyword leaves only the two base colours. Otherwise the highlight passes
        // run over the label range and then the value range, each passing its own bounds into the
        // spannable.
        if(keyword != null && !keyword.isEmpty()) {
            if (matchMode == 0)
                ss = TextStyleUtil.highlightKeyword(context, ss, keyword, 0, label.length(), "key");
            ss = TextStyleUtil.highlightKeyword(context, ss, keyword, label.length(), label.length() + value.length(), "value");
        }
        // The whole combined string goes into labelView; valueView is looked up but gets no text
        // here.
        labelView.setText(ss);
    }
    public HighlightLabelView(Context context, KpListBean item, String keyword) {
        super(context);
        this.item = item;
        this.context = context;
        this.keyword = keyword;
        render(context);
    }
    public HighlightLabelView(Context context, XqBean.DisplayBean.ListBean item, String keyword) {
        super(context);
        this.item = new KpListBean(item.getLable(), item.getValue());
        this.context = context;
        this.keyword = keyword;
        render(context);
    }
    public HighlightLabelView(Context context, XqBean.DisplayBean.ListBean item, String keyword, int matchMode) {
        super(context);
        this.item = new KpListBean(item.getLable(), item.getValue());
        this.context = context;
        this.keyword = keyword;
        this.matchMode = matchMode;
        render(context);
    }

    /**
     * Returns the value TextView that render found, which this class leaves empty.
     */
    public TextView getZdy_text_value() {
        return valueView;
    }

    public void setZdy_text_value(TextView zdy_text_value) {
        this.valueView = zdy_text_value;
    }
}
