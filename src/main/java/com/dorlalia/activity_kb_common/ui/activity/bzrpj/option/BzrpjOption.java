/*
 * Builds one question row whose answer area depends on the bean's `pjfs` value. `setKtlxAddXxBean`
 * empties the custom container and refills it. For "0" it adds a score field with a descending
 * list picker. For "1" it adds one `BzrpjDxOption` per grade entry, behaving as a single-choice
 * group. The mode decides whether these controls react to taps ("0") or only display stored values
 * ("1"). User choices are written back into the bean itself, so `getOptionBean` later returns the
 * answered data.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.DjsetBean;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.EjzbsetBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class BzrpjOption extends LinearLayout {
    private TextView optionText;
    private LinearLayout customLayout;
    private Context context;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private String zt;
    /**
     * The default "1" (display only) applies to the two constructors that take an AttributeSet.
     */
    private String mode="1";

    private EjzbsetBean optionBean;

    /**
     * Holds the single-choice children built for the current bean, so a click handler can reach
     * and re-render every sibling.
     */
    private List<BzrpjDxOption> dxOptions=new ArrayList<>();

    public BzrpjOption(Context context, String mode) {
        super(context);
        this.mode=mode;
        initView(context);
    }

    public BzrpjOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BzrpjOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.zspj_tm_option, this, true);
        optionText = (TextView) view.findViewById(R.id.option_text_mc);
        customLayout = (LinearLayout) view.findViewById(R.id.option_layout_zdy);
    }

    /**
     * Each call replaces all earlier children. A null bean, an empty `pjfs`, or a `pjfs` other
     * than "0" or "1" leaves the container empty.
     */
    public void setKtlxAddXxBean(final EjzbsetBean bean) {
        this.optionBean = bean;

        if (customLayout != null) {
            customLayout.removeAllViews();
            if (bean != null && bean.getPjfs() != null && bean.getPjfs().length() > 0) {
                switch (bean.getPjfs()) {
                    case "0"://打分制
                        LinearLayout itemLayout = new LinearLayout(context);
                        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                        TextView tishi = new TextView(context);
                        tishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        tishi.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                        tishi.setText("请输入分数");
                        tishi.setPadding(DensityUtil.dp2px(context, 5.0F), 0, DensityUtil.dp2px(context, 5.0F), 0);
                        TextView itemDesc = new TextView(context);
                        itemDesc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        itemDesc.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                        itemDesc.setText("分");
                        itemDesc.setPadding(DensityUtil.dp2px(context, 5.0F), 0, DensityUtil.dp2px(context, 5.0F), 0);
                       final  TextView input = new TextView(context);
                        input.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        input.setMinWidth(DensityUtil.dp2px(context, 44.0F));
                        input.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                        // Only display mode pre-fills the stored score. In mode "0" the field
                        // starts blank even when `fsz` is set.
                        if (mode!=null&&mode.equals("1")&&bean.getFsz()!=null){
                            input.setText(bean.getFsz());
                        }
                        input.setBackground(DrawableUtil.getDrawable(context, R.drawable.me_update_secret_edittext_shap));
                        final ArrayList<String> options = new ArrayList<>();
                        // Both bounds must be non-blank, or the option list stays empty and no
                        // picker is attached. The blank check trims, but `parseInt` does not, so
                        // padded values go through the exception fallback.
                        if (bean.getFssx() != null && bean.getFssx().trim().length() > 0 &&
                                bean.getFsxx() != null && bean.getFsxx().trim().length() > 0) {
                            int mb = 0;
                            int xx;
                            try {
                                int sx = Integer.parseInt(bean.getFssx());
                                xx = Integer.parseInt(bean.getFsxx());
                                input.setHint(xx + "-" + sx);
                                mb = sx;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // an unparsable range falls back to a single "0" option
                                xx = 0;
                            }
                            // Example: `fssx` "10" and `fsxx` "6" give the options 10, 9, 8, 7, 6,
                            // highest first. A lower bound above the upper bound gives no options
                            // and therefore no picker.
                            for (int i = mb; i >= xx; i--) {
                                options.add(i + "");
                            }
                        }
                        if (options.size() > 0) {
                            // The dialog is created once, with the field's current text passed in.
                            // A pick updates both the visible text and the bean's `fsz`.
                            final ListPickerDialog dialog = new ListPickerDialog(options, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int i) {
                                    input.setText(options.get(i));
                                    bean.setFsz(options.get(i));
                                }
                            }, 1, input.getText().toString());
                            // In display mode the listener does nothing, so the score cannot be
                            // changed. Only mode "0" opens the picker.
                            if (mode.trim().equals("1")){
                                input.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                            }else if (mode.trim().equals("0")){
                                input.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.show();
                                    }
                                });
                            }
                        }
                        // Children are added in the order prompt, score field, unit suffix.
                        itemLayout.addView(tishi);
                        itemLayout.addView(input);
                        itemLayout.addView(itemDesc);
                        customLayout.addView(itemLayout);
                        break;
                    case "1"://单选
                           // Clearing drops children left from an earlier call, so stale rows
                           // cannot take part in the new group's selection.
                           if (dxOptions!=null&&dxOptions.size()>0)dxOptions.clear(); else if (dxOptions==null)dxOptions=new ArrayList<>();
                            for (DjsetBean djset : bean.getDjset()) {
                                final BzrpjDxOption item = new BzrpjDxOption(context);
                                // Children are always bound with "0", so they use the same image
                                // pair whatever this row's mode is.
                                item.bind(djset,"0");
                                if (mode.trim().equals("1")){
                                    item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                                }else if (mode.trim().equals("0")){
                                    item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Every child whose `djdm` equals the clicked one gets
                                            // `isxz` "1", and every other child gets "0". Each is
                                            // then re-bound to refresh its image. Example: with
                                            // codes A, B, C, clicking B leaves the flags as 0, 1,
                                            // 0. Duplicate codes would mark more than one child.
                                            for (BzrpjDxOption child : dxOptions){
                                                if (child.getOptionBean().getDjdm().equals(item.getOptionBean().getDjdm())){
                                                    child.getOptionBean().setIsxz("1");
                                                }else {
                                                    child.getOptionBean().setIsxz("0");
                                                }
                                                child.bind(child.getOptionBean(),"0");
                                            }
                                        }
                                    });
                                }
                                // The child goes into the list and the container in the same
                                // order, so both follow the bean's grade list.
                                dxOptions.add(item);
                                customLayout.addView(item);
                            }
                        break;
                }
            }
        }
    }

    /**
     * This is the same bean instance passed to `setKtlxAddXxBean`, carrying any `fsz` or `isxz`
     * changes made since.
     */
    public EjzbsetBean getOptionBean() {
        return optionBean;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
