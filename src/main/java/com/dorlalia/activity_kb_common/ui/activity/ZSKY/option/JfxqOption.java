/*
 * Builds one ledger-style row from a single JftemBean. The constructor stores the bean and then
 * calls initViews, which inflates ky_jfmx_option and fills its six text views from the bean, so
 * the bean must be set before that call. The value of getSzlx picks one of four branches that
 * decide the title text, the sign and colour of the amount, the type label and the operator. The
 * date and remark are filled the same way for every type.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.JftemBean;

import format.MoneyFormat;

import config.ColorUtil;

public class JfxqOption extends LinearLayout {
    private JftemBean item;
    private TextView titleText, amountText, dateText, typeText, operatorText, remarkText;

    public JfxqOption(Context context, JftemBean item) {
        super(context);
        this.item = item;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ky_jfmx_option, this, true);

        titleText = view.findViewById(R.id.jfmc);
        amountText = view.findViewById(R.id.je);
        dateText = view.findViewById(R.id.rq);
        typeText = view.findViewById(R.id.lx);
        operatorText = view.findViewById(R.id.czr);
        remarkText = view.findViewById(R.id.bz);
        // getFsrq must hold at least three hyphen-separated parts. Parts 1 and 2 become the shown
        // text, so a value shaped A-B-C is displayed as B月C日.
        String[] months = item.getFsrq().split("-");
        String date = months[1] + "月" + months[2] + "日";
        dateText.setText(date);
        // A getSzlx outside "0" to "3" matches no branch. The title, amount, type and operator
        // views then keep whatever the layout defines, and only the date and remark are filled.
        if (item.getSzlx().equals("0")) {
            titleText.setText( "[" + item.getDh() + "]" + "　"+ item.getJflx());
            // Every branch formats getJe with the pattern 0.000000 through MoneyFormat and appends
            // 万元. Type "0" gets a "+" sign and kyjf_jz_col; types "1" to "3" get "-" and
            // textbtcol.
            String je = MoneyFormat.format(item.getJe(), "0.000000");
            amountText.setText("+" + je + "万元");
            amountText.setTextColor(ColorUtil.getColor(context, R.color.kyjf_jz_col));
            typeText.setVisibility(GONE);
            operatorText.setText(item.getLkdw());
        } else if (item.getSzlx().equals("1")) {
            titleText.setText( "[" + item.getDh() + "]" + "　"+ "提取");
            String je = MoneyFormat.format(item.getJe(), "0.000000");
            amountText.setText("-" + je + "万元");
            amountText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            typeText.setVisibility(GONE);
            operatorText.setText(item.getZcr());
        } else if (item.getSzlx().equals("2")) {
            titleText.setText( "[" + item.getDh() + "]" + "　"+ item.getZbdw());
            String je = MoneyFormat.format(item.getJe(), "0.000000");
            amountText.setText("-" + je + "万元");
            amountText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            // Types "2" and "3" set a type label but never touch its visibility, so it shows only
            // if the layout leaves it visible.
            typeText.setText("转拨");
            operatorText.setText(item.getZcr());
        } else if (item.getSzlx().equals("3")) {
            titleText.setText("[" + item.getDh() + "]" + "　"+  item.getZclb());
            String je = MoneyFormat.format(item.getJe(), "0.000000");
            amountText.setText("-" + je + "万元");
            amountText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            typeText.setText("支出");
            operatorText.setText(item.getZcr());
        }
        // An empty remark hides its view. Any other value sets VISIBLE explicitly, so the result
        // does not depend on the layout default.
        if(item.getBz().equals("")){
            remarkText.setVisibility(GONE);
        }else{
            remarkText.setVisibility(VISIBLE);
            remarkText.setText(item.getBz());
        }
    }

    /**
     * Neither AttributeSet constructor calls initViews. No layout is inflated, item stays null and
     * the text-view fields stay null.
     */
    public JfxqOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JfxqOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
