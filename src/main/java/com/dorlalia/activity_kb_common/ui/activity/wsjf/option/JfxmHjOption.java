/*
 * Lists selectable charge items for one group, keeps a running total of the selected ones, and
 * hands a payment request to its listener on submit. setBean builds one JfxmOption per ItemsDTO
 * and subscribes to each. A tap on an item flips that DTO's flag and calls back into getHj. getHj
 * re-sums the amounts of items whose flag is "1" and enables or greys out the submit button. The
 * submit handler walks the same options list to build a ZszfBean. The options list and the flags
 * inside the shared DTOs tie these together, so setBean must run before the total or submit means
 * anything.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wsjf.ItemsDTO;
import com.dorlalia.activity_kb_common.bean.wsjf.ReturnJfxxList;
import com.dorlalia.activity_kb_common.bean.wsjf.ZszfBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import listener.DataListener;

public class JfxmHjOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private ReturnJfxxList.ResultSetDTO resultSet;
    private String zt; // 表明状态
    private DataListener listener;
    /**
     * Holds the child rows in display order. Both getHj and the submit handler read the selection
     * from here, so setBean clears it together with the container.
     */
    private List<JfxmOption> options = new ArrayList<>();

    private TextView titleText;
    private TextView totalText;
    private LinearLayout zdyLayout;
    private TextView submitText;
    private String enabledFlag = "1" ;

    /**
     * Tracks whether the submit button is in its enabled look. Only getHj and the empty branch of
     * setBean change it.
     */
    private String submitState = "0"; // 0:不能提交，1：可提交

    public JfxmHjOption(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jfxm_hj_option, this, true);

        titleText = (TextView) view.findViewById(R.id.option_text_mc);
        totalText = (TextView) view.findViewById(R.id.option_text_hj);
        zdyLayout = (LinearLayout) view.findViewById(R.id.option_layout_zdy);
        submitText = (TextView) view.findViewById(R.id.option_text_hj_tj);
        submitText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the state is "0" a tap shows the toast 不能提交 (cannot submit) instead of
                // building a request. With state "1" but no listener set, the tap does nothing.
                if (submitState.equals("1")){
                    if (listener != null) {
                        Double zhje = 0.0;
                        String ddms = "";
                        String itemdm = "";
                        // Builds the request in one pass over the selected items, in row order,
                        // adding a separator before every value except the first. Example:
                        // selected items with getItem "X" and "Y", getItemdm "x" and "y", and
                        // getJe "12.5" and "30" give ddms "X,Y", itemdm "x#y" and hjje "42.50".
                        for (JfxmOption option : options) {
                            ItemsDTO bean = option.getOptionBean();
                            if ("1".equals(bean.getFlag())) {
                                if (!ddms.isEmpty()) ddms += ",";
                                if (!itemdm.isEmpty()) itemdm += "#";
                                zhje += Double.parseDouble(bean.getJe());
                                ddms += bean.getItem();
                                itemdm += bean.getItemdm();
                            }
                        }
                        String bbje = String.format("%.2f", zhje);
                        ZszfBean params = new ZszfBean();
                        params.setDdms(ddms);
                        params.setHjje(bbje);
                        // The payment types and the group code come from the bound result set, not
                        // from the individual items.
                        params.setZflxs(resultSet.getJffsitem());
                        params.setGroupdm(resultSet.getGroupdm());
                        params.setItemdm(itemdm);
                        listener.onResult(params);
                    }
                }else{
                    ToastUtil.show(context,"不能提交");
                }
            }
        });
    }

    /**
     * Runs once when setBean finishes building rows and again after every tap on a row, so the
     * footer always reflects the current flags. A selected item whose getJe is not numeric makes
     * parseDouble throw.
     */
    private void getHj() {
        Double zhje = 0.0;
        for (JfxmOption option : options) {
            ItemsDTO bean = option.getOptionBean();
            if ("1".equals(bean.getFlag())) {
                zhje += Double.parseDouble(bean.getJe());
            }
        }
        String bbje = String.format("%.2f", zhje);
        // Only a strictly positive total enables submit. A positive total shows two decimals, so
        // 7.5 is shown as "￥7.50". A zero or negative total shows the literal "￥0" and greys the
        // button.
        if (zhje > 0) {
            totalText.setText("￥" + bbje);
            submitText.setFocusable(true);
            submitText.setEnabled(true);
            submitText.setBackgroundResource(R.drawable.text_staly);
            submitState = "1";
        } else {
            totalText.setText("￥0");
            submitText.setFocusable(false);
            submitText.setEnabled(false);
            submitText.setBackgroundResource(R.drawable.text_staly_hui);
            submitState = "0";
        }
    }

    public void setBean(ReturnJfxxList.ResultSetDTO bean) {
        this.resultSet = bean;
        titleText.setText(this.resultSet.getGroup());
        if (zdyLayout != null) {
            zdyLayout.removeAllViews();
            options.clear();
            if (this.resultSet != null && this.resultSet.getItems() != null && this.resultSet.getItems().size() > 0) {
                for (ItemsDTO j : this.resultSet.getItems()) {
                    JfxmOption option = new JfxmOption(context);
                    // The callback ignores its argument and only recomputes the total; JfxmOption
                    // passes null.
                    option.setmListener(new DataListener() {
                        @Override
                        public void onResult(Object bean) {
                            getHj();
                        }
                    });
                    // getEnable "1" lets the user unselect the item. Any other value keeps a
                    // selected item selected. getEnable must not be null, or equals throws.
                    if (j.getEnable().equals("1")){
                        option.setIsky(true);
                    }else{
                        option.setIsky(false);
                    }
                    // setUi runs after the listener and the cancel rule are set. It only renders
                    // and does not fire the listener, which is why the total is computed
                    // explicitly after the loop.
                    option.setUi(j);
                    options.add(option);
                    zdyLayout.addView(option);
                }
            }
            if (!options.isEmpty()) {
                getHj();
            } else {
                // With no items, the footer is reset the same way getHj resets it for a zero
                // total, so a rebind to an empty group leaves submit disabled.
                totalText.setText("￥0");
                submitText.setFocusable(false);
                submitText.setEnabled(false);
                submitText.setBackgroundResource(R.drawable.text_staly_hui);
                submitState = "0";
            }
        }
    }

    public JfxmHjOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JfxmHjOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public ReturnJfxxList.ResultSetDTO getOptionBean() {
        return resultSet;
    }
    public String getZt() {
        return zt;
    }
    public DataListener getmListener() {
        return listener;
    }
    public void setZt(String zt) {
        this.zt = zt;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
}
