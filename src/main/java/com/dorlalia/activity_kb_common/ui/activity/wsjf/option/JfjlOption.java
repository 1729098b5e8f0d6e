/*
 * Shows one JfjlBean record as a collapsible block: three header values from getDm, getSj and
 * getJe, plus one ItemOption row per entry of getItems. setUi fills the header, rebuilds the rows,
 * starts them hidden and installs the click handler on the toggle area. Tapping that area flips
 * the expanded field. It then switches the list's visibility, the label text and the arrow image
 * together, so all four stay in step.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wsjf.JfjlBean;
import com.dorlalia.activity_kb_common.bean.wsjf.JfjlItem;

import listener.DataListener;

import config.DrawableUtil;

public class JfjlOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private JfjlBean bean;
    private DataListener listener;

    private boolean expanded = false;
    private TextView zkText;
    private ImageView zkArrow;
    private LinearLayout zkLayout;
    private LinearLayout itemsLayout;
    private TextView dmText;
    private TextView sjText;
    private TextView jeText;

    public JfjlOption(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jfjl_option, this, true);

        dmText = (TextView) view.findViewById(R.id.option_text_value);
        sjText = (TextView) view.findViewById(R.id.option_text_value2);
        jeText = (TextView) view.findViewById(R.id.option_text_value3);
        zkText = (TextView) view.findViewById(R.id.text_zk);
        zkArrow = (ImageView) view.findViewById(R.id.iamge_zk);
        zkLayout = (LinearLayout) view.findViewById(R.id.layout_zk);
        // The item rows go into the container with id layout_date. This is the view the toggle
        // shows and hides.
        itemsLayout = (LinearLayout) view.findViewById(R.id.layout_date);

        if (bean != null) setUi(bean);
    }

    public void setUi(JfjlBean bean) {
        this.bean = bean;
        dmText.setText(this.bean.getDm());
        sjText.setText(this.bean.getSj());
        jeText.setText(this.bean.getJe());

        // Rows are removed before rebuilding, so calling setUi again replaces the list instead of
        // duplicating it.
        itemsLayout.removeAllViews();
        if (this.bean != null && this.bean.getItems()!=null && this.bean.getItems().size()>0) {
            for (int i = 0; i < this.bean.getItems().size(); i++) {
                ItemOption option = new ItemOption(this.context);
                // Each entry must be a JfjlItem, otherwise this cast throws ClassCastException.
                option.setUi((JfjlItem) this.bean.getItems().get(i));
                itemsLayout.addView(option);
            }
        }
        // The list is hidden at the end of every setUi, so a freshly bound record always starts
        // collapsed.
        itemsLayout.setVisibility(View.GONE);

        // set on click listeners
        zkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads and writes this view's own expanded field. The label names the
                // action the next tap will take: 展开 (expand) while collapsed, 收起 (collapse) while
                // open. For example, the first tap after binding sets expanded to true, shows the
                // rows and swaps in the up arrow.
                if(expanded) {
                    expanded = false;
                    itemsLayout.setVisibility(View.GONE);
                    zkText.setText("展开");
                    zkArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.arr_sx_down));
                } else {
                    expanded = true;
                    itemsLayout.setVisibility(View.VISIBLE);
                    zkText.setText("收起");
                    zkArrow.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.arr_sx_up));
                }
            }
        });
    }

    public JfjlOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JfjlOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public JfjlBean getOptionBean() {
        return bean;
    }
    public DataListener getmListener() {
        return listener;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
}
