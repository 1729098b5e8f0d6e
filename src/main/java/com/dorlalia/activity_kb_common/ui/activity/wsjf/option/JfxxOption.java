/*
 * Shows one SyJfxxSet as a collapsible card. The header holds the term text, a status and a
 * formatted total, plus a pay button and a second action button. Below it sit an expandable list
 * of FyxxOption fee entries and a sum row. setUi fills the header, rebuilds one FyxxOption per
 * entry of getSfinfo and applies the expansion state. That state lives in the bean's getZkzt field
 * rather than in the view: the status area's click handler writes it back with setZkzt, and a
 * later setUi with the same bean restores it. The two buttons pass the bound bean to listener and
 * listener2 respectively.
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
import com.dorlalia.activity_kb_common.bean.wsjf.SfinfoDTO;
import com.dorlalia.activity_kb_common.bean.wsjf.SyJfxxSet;

import listener.DataListener;

public class JfxxOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private SyJfxxSet syJfxxSet;
    private DataListener listener;
    /**
     * Receives taps on jfhzText, while listener receives taps on payText. Both get the whole bound
     * SyJfxxSet.
     */
    private DataListener listener2;

    private boolean expanded = false;
    private TextView termText;
    private TextView statusText;
    private ImageView arrow;
    private LinearLayout statusLayout;
    private LinearLayout feeLayout;
    private LinearLayout sumLayout;
    private TextView totalText;
    private TextView payText;
    private TextView jfhzText;

    public JfxxOption(Context context) {
        super(context);
        init(context);
    }

    /**
     * The click handlers are installed once here and read syJfxxSet only when tapped, so they act
     * on whichever bean the latest setUi stored.
     */
    private void init(final Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jfxx_option, this, true);

        feeLayout = (LinearLayout) view.findViewById(R.id.layout_date);
        sumLayout = (LinearLayout) view.findViewById(R.id.layout_hj);
        termText = (TextView) view.findViewById(R.id.text_xnxqmc);
        statusText = (TextView) view.findViewById(R.id.text_jfzt);
        totalText = (TextView) view.findViewById(R.id.text_hjje);
        payText = (TextView) view.findViewById(R.id.text_jf);
        jfhzText = (TextView) view.findViewById(R.id.text_jfhz);
        arrow = (ImageView) view.findViewById(R.id.image_arr);
        statusLayout = (LinearLayout) view.findViewById(R.id.layout_jfzt);

        // set on click listeners
        statusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getZkzt "1" means expanded. Any other value counts as collapsed and becomes "1"
                // on tap. The fee list and the sum row are always shown or hidden together.
                // getZkzt must not be null, or equals throws.
                if(syJfxxSet.getZkzt().equals("1")) {
                    syJfxxSet.setZkzt("0");
                    feeLayout.setVisibility(View.GONE);
                    sumLayout.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    syJfxxSet.setZkzt("1");
                    feeLayout.setVisibility(View.VISIBLE);
                    sumLayout.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
        payText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(syJfxxSet);
                }
            }
        });
        jfhzText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onResult(syJfxxSet);
                }
            }
        });
        if (syJfxxSet != null) setUi(syJfxxSet);
    }

    public void setUi(SyJfxxSet bean) {
        this.syJfxxSet = bean;
        termText.setText(syJfxxSet.getXnxqstr());
        statusText.setText(syJfxxSet.getSfzt());
        totalText.setText(syJfxxSet.getYjje());

        Double zhje = 0.0;
        // A null or empty getYjje counts as 0; any other must parse as a number. Example: "300" is
        // shown as ￥300.00.
        if (syJfxxSet.getYjje() != null && !syJfxxSet.getYjje().isEmpty()) zhje += Double.parseDouble(syJfxxSet.getYjje());
        String bbje = String.format("%.2f", zhje);
        totalText.setText("￥" + bbje);

        // The pay button appears only for a positive amount. Null, "", "0" and " 0 " are all
        // rejected before parsing. "0.00" passes the string checks but parses to 0, so the button
        // stays hidden. "15" shows it.
        if (syJfxxSet.getYjje() != null && !syJfxxSet.getYjje().isEmpty() && !syJfxxSet.getYjje().trim().equals("0") && Double.parseDouble(syJfxxSet.getYjje())>0){
            payText.setVisibility(View.VISIBLE);
        }else{
            payText.setVisibility(View.GONE);
        }

        // Rows are cleared before rebuilding, so rebinding replaces the fee list. getSfinfo must
        // not be null; an empty list leaves the container empty.
        feeLayout.removeAllViews();
        for (int i = 0; i < bean.getSfinfo().size(); i++) {
            FyxxOption fyxxOption = new FyxxOption(this.context);
            // Each entry must be an SfinfoDTO for this cast to succeed.
            fyxxOption.setUi((SfinfoDTO) bean.getSfinfo().get(i));
            feeLayout.addView(fyxxOption);
        }

        // Follows the bean's stored state instead of resetting it, so a card the user expanded
        // stays expanded when bound again with the same bean.
        if(syJfxxSet.getZkzt().equals("1")) {
            feeLayout.setVisibility(View.VISIBLE);
            sumLayout.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            feeLayout.setVisibility(View.GONE);
            sumLayout.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.ic_arrow_down);
        }

    }

    public JfxxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JfxxOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public SyJfxxSet getOptionBean() {
        return syJfxxSet;
    }
    public DataListener getmListener() {
        return listener;
    }
    public DataListener getmListener2() {
        return listener2;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
    public void setmListener2(DataListener listener2) {
        this.listener2 = listener2;
    }
}
