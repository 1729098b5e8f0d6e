/*
 * Builds a composite row that inflates its layout into itself and shows one CjBean. When the
 * bean's dj value has text, the three text views show its sl, dj and bfb values, and a tap opens
 * CjfbXqActivity with dj passed as an extra. Otherwise they show fixed heading labels and no tap
 * handler is set. Every constructor runs initView, so creating the widget from code or from layout
 * XML yields the same child views.
 */
package com.dorlalia.activity_kb_common.ui.activity.cjfb.option;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cjfb.bean.CjBean;
import com.dorlalia.activity_kb_common.ui.activity.cjfb.CjfbXqActivity;

public class Cjoption extends LinearLayout {


    private Context context;


    @Bind(R.id.cj_option_text_hj)
    TextView mCjOptionTextHj;
    @Bind(R.id.cj_option_text_dj)
    TextView mCjOptionTextDj;
    @Bind(R.id.cj_option_text_bfb)
    TextView mCjOptionTextBfb;
    @Bind(R.id.xf_option_layout)
    LinearLayout mXfOptionLayout;

    public Cjoption(Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {

        this.context = context;

        // With attachToRoot true, the layout's children are added to this LinearLayout and inflate
        // returns this. That means findViewById here and view.findViewById find the same views.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cj_option, this, true);

        mCjOptionTextHj = (TextView) findViewById(R.id.cj_option_text_hj);
        mCjOptionTextDj = (TextView) view.findViewById(R.id.cj_option_text_dj);
        mCjOptionTextBfb = (TextView) findViewById(R.id.cj_option_text_bfb);
        mXfOptionLayout = (LinearLayout) findViewById(R.id.xf_option_layout);
    }

    public void setDate(final CjBean bean) {
        // A null bean throws here, and a dj that is null, empty or only whitespace takes the
        // heading branch.
        if (bean.getDj() != null && bean.getDj().trim().length() > 0) {
            mCjOptionTextHj.setText(bean.getSl());
            mCjOptionTextDj.setText(bean.getDj());
            mCjOptionTextBfb.setText(bean.getBfb());
            // The listener keeps the bean it was set with, so the extra holds the dj present at
            // this call.
            mXfOptionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CjfbXqActivity.class);
                    intent.putExtra("dj", bean.getDj());
                    context.startActivity(intent);
                }
            });
        } else {
            mCjOptionTextHj.setText("课程/环节数");
            mCjOptionTextDj.setText("等级");
            mCjOptionTextBfb.setText("百分比");
        }
    }

    public Cjoption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Cjoption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
