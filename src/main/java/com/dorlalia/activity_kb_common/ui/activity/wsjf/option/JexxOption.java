/*
 * Shows a money amount and its label from an Item. FyxxOption creates one of these for each amount
 * it lists. bindItem is the entry point: it reads the amount from getDm and the label from getMc.
 * It formats the amount to two decimals with a ￥ prefix and picks its colour from the highlight
 * flag.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;

import listener.DataListener;

import config.ColorUtil;

public class JexxOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private Item item;
    private DataListener listener;
    private boolean highlight = false;
    private TextView amountText;
    private TextView nameText;

    public JexxOption(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jexx_option, this, true);

        amountText = (TextView) view.findViewById(R.id.wsjf_option_je);
        nameText = (TextView) view.findViewById(R.id.wsjf_option_mc);
        if (item != null) bindItem(item, false);
    }

    // PUBLIC API
    public void bindItem(Item item, boolean highlight) {
        this.highlight = highlight;
        this.item = item;

        // getDm must hold a numeric string. Null makes parseDouble throw NullPointerException, and
        // text such as "abc" throws NumberFormatException.
        Double zhje = Double.parseDouble(item.getDm());
        // Formats to two decimal places, so "12.3" becomes "12.30" and is shown as "￥12.30".
        String bbje = String.format("%.2f", zhje);
        amountText.setText("￥" + bbje);
        nameText.setText(this.item.getMc());

        // The amount is red only when highlighted and strictly positive. A highlighted zero or
        // negative amount falls back to the normal colour. Both branches set a colour, so a
        // rebound row never keeps an earlier red.
        if (this.highlight && zhje > 0) {
            amountText.setTextColor(ColorUtil.getColor(this.context, R.color.red_fzs));
        } else {
            amountText.setTextColor(ColorUtil.getColor(this.context, R.color.text_col));
        }
    }

    public JexxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JexxOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public Item getOptionBean() {
        return item;
    }
    public DataListener getmListener() {
        return listener;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
}
