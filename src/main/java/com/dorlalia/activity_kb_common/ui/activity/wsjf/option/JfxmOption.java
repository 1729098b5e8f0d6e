/*
 * Shows one ItemsDTO as a selectable row: amount, name and a check icon driven by the DTO's flag,
 * where "1" means selected. Tapping the check area writes the new flag back into the DTO itself
 * and then notifies the listener. The parent therefore reads the selection directly from the DTOs
 * returned by getOptionBean. setIsky decides whether a selected row may be unselected.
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
import com.dorlalia.activity_kb_common.bean.wsjf.ItemsDTO;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import listener.DataListener;

public class JfxmOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private ItemsDTO item;
    private DataListener listener;

    private TextView nameText;
    private TextView amountText;
    private LinearLayout checkLayout;
    private ImageView checkIcon;
    /**
     * True by default, so a selected row can be unselected unless setIsky(false) is called.
     */
    private boolean cancelable = true;

    public JfxmOption(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jfxm_option, this, true);

        amountText = (TextView) view.findViewById(R.id.wsjf_option_je);
        nameText = (TextView) view.findViewById(R.id.wsjf_option_mc);
        checkLayout = (LinearLayout) view.findViewById(R.id.wsjf_dx_option_layout);
        checkIcon = (ImageView) view.findViewById(R.id.wsjf_option_image);

        // set on click listeners
        checkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads item, so setUi must have run before the row is tapped.
                // Selecting is always allowed. When cancelable is false, unselecting is refused
                // with the toast 不允许取消 (cancel not allowed), and the flag, icon and listener are
                // left untouched.
                if ("1".equals(item.getFlag())) {
                    if (cancelable){
                        item.setFlag("0");
                        checkIcon.setImageResource(R.drawable.jjfxq_jy);
                        // The listener receives null. It only signals that the selection changed,
                        // and the parent re-reads the flags itself.
                        if (listener != null) listener.onResult(null);
                    }else{
                        ToastUtil.show(context,"不允许取消");
                    }
                } else {
                    item.setFlag("1");
                    checkIcon.setImageResource(R.drawable.jjfxq_qy);
                    if (listener != null) listener.onResult(null);
                }
            }
        });

        if (item != null) setUi(item);
    }

    public void setUi(ItemsDTO item) {
        this.item = item;
        // getJe must be a numeric string. The amount is shown with two decimals, so "8" becomes
        // "￥8.00".
        Double zhje = Double.parseDouble(item.getJe());
        String bbje = String.format("%.2f", zhje);
        amountText.setText("￥" + bbje);
        nameText.setText(this.item.getItem());
        // Any flag other than "1", including null, shows the unselected icon. This matches the
        // click handler, which treats those values as unselected and sets them to "1" on tap.
        if (this.item.getFlag() != null && this.item.getFlag().equals("1")) {
            checkIcon.setImageResource(R.drawable.jjfxq_qy);
        } else {
            checkIcon.setImageResource(R.drawable.jjfxq_jy);
        }
    }

    public JfxmOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JfxmOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public ItemsDTO getOptionBean() {
        return item;
    }
    public DataListener getmListener() {
        return listener;
    }
    public void setIsky(boolean bool){
        this.cancelable = bool;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
}
