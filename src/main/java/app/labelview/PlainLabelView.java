/*
 * Shows a label and its value in two separate TextViews, each styled by TextStyleUtil from the
 * keyword. The constructor turns the XqBean list item into a KpListBean, stores the context and
 * keyword, and then calls render, which inflates the layout into this view. matchMode stays 0 and
 * this class never reads it.
 */
package app.labelview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.bean.zdy.KpListBean;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

//标签和值分别显示在两个TextView中
public class PlainLabelView extends LinearLayout{
    private String keyword = "";
    private int matchMode = 0;
    TextView labelView;
    TextView valueView;

    private Context context;
    private KpListBean item;
    private LinearLayout container;

    /**
     * The label gets only size and weight styling, while the value gets the full style; both use
     * the same keyword.
     */
    public void render(Context context) {
        inflate(context, R.layout.layout_zdy_tabview_new,this);
        container = (LinearLayout)findViewById(R.id.myLayout);
        labelView = (TextView)findViewById(R.id.zdy_text_lb);
        valueView = (TextView)findViewById(R.id.zdy_text_value);
        labelView.setText(item.getLabel());
        TextStyleUtil.applySizeAndWeight(this.context, labelView, keyword);
        valueView .setText(item.getValue());
        TextStyleUtil.applyStyle(this.context, valueView , keyword);
    }
    public PlainLabelView(Context context, XqBean.DisplayBean.ListBean item, String keyword) {
        super(context);
        this.item = new KpListBean(item.getLable(), item.getValue());
        this.context = context;
        this.keyword = keyword;
        render(context);
    }

    /**
     * Returns the TextView that holds the value.
     */
    public TextView getZdy_text_value() {
        return valueView;
    }

    public void setZdy_text_value(TextView zdy_text_value) {
        this.valueView = zdy_text_value;
    }
}
