/*
 * A LinearLayout that shows one tuition row: term, fee item, paid amount, deducted amount and
 * record time. Every constructor inflates the xf_option layout into this view and looks up the
 * cell views. setDate then copies one WdxfBean into those cells, and it serves for both the header
 * row and the data rows.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wdxf.bean.WdxfBean;

/**
 * Declaration: 我的学费Item
 */
public class XfOption extends LinearLayout {
    private Context context;
    @Bind(R.id.xf_option_text_xq)
    TextView mXfOptionTextXq;
    @Bind(R.id.xf_option_text_fyxm)
    TextView mXfOptionTextFyxm;
    @Bind(R.id.xf_option_text_jfje)
    TextView mXfOptionTextJfje;
    @Bind(R.id.xf_option_text_kkje)
    TextView mXfOptionTextKkje;
    @Bind(R.id.xf_option_text_jfsj)
    TextView mXfOptionTextJfsj;
    @Bind(R.id.xf_option_layout)
    LinearLayout mXfOptionLayout;

    /**
     * The term cell is shown only when both the term code and the term name are non-blank after
     * trimming. Otherwise it becomes GONE and takes no space. For example, a bean with term code
     * "" and term name "2019" hides the cell. A null bean throws at the first getter.
     */
    public void setDate(WdxfBean inform) {
        if (inform.getXnxqdm() != null && inform.getXnxqdm().trim().length() > 0
                && inform.getXnxqmc() != null && inform.getXnxqmc().trim().length() > 0) {
            mXfOptionTextXq.setVisibility(VISIBLE);
            mXfOptionTextXq.setText(inform.getXnxqmc());
        } else {
            mXfOptionTextXq.setVisibility(GONE);
        }

        // Each other cell takes the bean's value without checks. The Jfje view gets the paid
        // amount and the Kkje view gets the deducted amount.
        mXfOptionTextFyxm.setText(inform.getXmmc());
        mXfOptionTextJfje.setText(inform.getJfje());
        mXfOptionTextKkje.setText(inform.getKfje());
        mXfOptionTextJfsj.setText(inform.getSj());
    }

    public XfOption(Context context) {
        super(context);
        initViews(context);
    }


    public XfOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public XfOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflating with this as root and attachToRoot true returns this view itself, so
     * view.findViewById and findViewById search the same tree. The fields are set here whichever
     * constructor is used.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.xf_option, this, true);
        mXfOptionTextXq = (TextView) view.findViewById(R.id.xf_option_text_xq);
        mXfOptionTextFyxm = (TextView) view.findViewById(R.id.xf_option_text_fyxm);
        mXfOptionTextJfje = (TextView) findViewById(R.id.xf_option_text_jfje);
        mXfOptionTextKkje = (TextView) view.findViewById(R.id.xf_option_text_kkje);
        mXfOptionTextJfsj = (TextView) findViewById(R.id.xf_option_text_jfsj);
        mXfOptionLayout = (LinearLayout) findViewById(R.id.xf_option_layout);
    }
}
