/*
 * Renders one evaluation item as a LinearLayout: the constructors inflate R.layout.zspj_tm_option,
 * and setKtlxAddXxBean then fills its container with controls chosen by the bean's getEjzbtx code.
 * Code "1" builds single-choice ZspjDxOption rows, "2" a score field with a range-checked input
 * popup, "3" multi-choice rows and "4" a multi-line text box. Each control writes its answer
 * straight back into the same ZspjEjzbSetBean (isxz flags on its XxSetBean items, setTkjg,
 * setWdjg), so callers read results from getOptionBean rather than from the views. The mode
 * string, fixed at construction, decides whether controls react: "0" attaches working listeners,
 * while "1" attaches empty ones or disables the text box.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.XxSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEjzbSetBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.ArrayList;
import java.util.List;

import format.MoneyFormat;
import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

public class ZspjTmOption extends LinearLayout {
    private TextView titleText;
    private LinearLayout optionContainer;
    Context context;
    /**
     * Defaults to "1" for the XML-inflation constructors; only the (Context, String) constructor
     * changes it, and every setKtlxAddXxBean call reads it, so it must be set before binding.
     */
    private String mode="1";
    private ZspjEjzbSetBean optionBean;
    /**
     * Holds the single-choice rows from the latest bind so a click can reset the other rows; only
     * case "1" fills it.
     */
    private List<ZspjDxOption> options=new ArrayList<>();
    /**
     * Stored and returned by setZt and getZt only; nothing else in this class reads it.
     */
    private String status;
    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and the
     * lookups below search that subtree; every constructor calls this.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.zspj_tm_option, this, true);
        titleText=view.findViewById(R.id.option_text_mc);
        optionContainer=view.findViewById(R.id.option_layout_zdy);

    }

    public ZspjTmOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The only constructor that can set mode "0" and so get working listeners; the other two leave
     * mode at "1".
     */
    public ZspjTmOption(Context context, String mode) {
        super(context);
        this.mode=mode;
        initView(context);

    }

    public ZspjTmOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public ZspjEjzbSetBean getOptionBean() {
        return optionBean;
    }
    public String getZt() {
        return status;
    }
    public void setZt(String status) {
        this.status = status;
    }

    /**
     * Replaces the container's whole content with controls for bean and keeps bean as optionBean,
     * so calling it again discards the previous views. A null bean, a null or empty getEjzbtx, or
     * an unmatched code leaves the container empty.
     */
    public void setKtlxAddXxBean(ZspjEjzbSetBean bean){
        this.optionBean=bean;
        if (optionContainer!=null) {
            optionContainer.removeAllViews();
            if (bean!=null&&bean.getEjzbtx()!=null&&bean.getEjzbtx().length()>0){
                switch (bean.getEjzbtx()) {
                    case "1"://单选
                        // Clears rows from an earlier bind so a click only resets rows that are
                        // currently shown.
                        if (options!=null&&options.size()>0){
                            options.clear();
                        }else if (options==null) {
                            options=new ArrayList<>();
                        }
                        for (XxSetBean xxSetBean:bean.getXxSet()){
                            ZspjDxOption dxOption=new ZspjDxOption(context);
                            // The second argument is "0" for single-choice rows and "1" for the
                            // multi-choice rows of case "3".
                            dxOption.bindView(xxSetBean,"0");

                            // Mode "1" installs a listener that does nothing, so taps leave the
                            // selection unchanged; a mode other than "0" or "1" installs no
                            // listener at all.
                            if (mode.trim().equals("1")){
                                dxOption.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }else if (mode.trim().equals("0")){
                                dxOption.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sets isxz to "1" on every row whose getXuanxdm equals
                                        // the clicked row's and "0" on the rest, then rebinds each
                                        // row so its view shows the new flag. Example: codes A, B,
                                        // C and a click on B gives flags 0, 1, 0; rows sharing a
                                        // code would all be selected together.
                                        for (ZspjDxOption option:options){
                                            if (option.getOptionBean().getXuanxdm().equals(dxOption.getOptionBean().getXuanxdm())){
                                                option.getOptionBean().setIsxz("1");
                                            }else {
                                                option.getOptionBean().setIsxz("0");
                                            }
                                            option.bindView(option.getOptionBean(),"0");
                                        }
                                    }
                                });
                            }
                            options.add(dxOption);
                            optionContainer.addView(dxOption);
                        }
                        break;
                    case "2"://打分
                        LinearLayout scoreLayout=new LinearLayout(context);
                        LinearLayout.LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                        scoreLayout.setLayoutParams(params);
                        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);

                        TextView promptText=new TextView(context);
                        LinearLayout.LayoutParams p_txt=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                        promptText.setLayoutParams(p_txt);
                        promptText.setTextColor(ColorUtil.getColor(context,R.color.textcol));
                        promptText.setText("请输入分数");
                        promptText.setPadding(DensityUtil.dp2px(context,5),0,DensityUtil.dp2px(context,5),0);

                        TextView unitText=new TextView(context);
                        LinearLayout.LayoutParams p_txt2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                        unitText.setLayoutParams(p_txt2);
                        unitText.setTextColor(ColorUtil.getColor(context,R.color.textcol));
                        unitText.setText("分");
                        unitText.setPadding(DensityUtil.dp2px(context,5),0,DensityUtil.dp2px(context,5),0);

                        TextView valueText=new TextView(context);
                        LinearLayout.LayoutParams p=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                        valueText.setLayoutParams(p);
                        valueText.setMinWidth(DensityUtil.dp2px(context,40));
                        valueText.setTextColor(ColorUtil.getColor(context,R.color.textcol));
                        // optionBean is the same object as bean here; a saved tkjg is shown
                        // trimmed, otherwise the field stays empty and shows the hint.
                        if (optionBean.getTkjg()!=null&&optionBean.getTkjg().trim().length()>0){
                            valueText.setText(optionBean.getTkjg().trim());
                        }
                        valueText.setBackground(DrawableUtil.getDrawable(context,R.drawable.me_update_secret_edittext_shap));
                        List<String>data=new ArrayList<>();
                        // The score row is built and added only when both tksx (upper) and tkxx
                        // (lower) are non-blank; otherwise case "2" adds nothing to the container.
                        if (optionBean.getTksx()!=null&&optionBean.getTksx().trim().length()>0&&optionBean.getTkxx()!=null&&optionBean.getTkxx().trim().length()>0){
                            double min=0;
                            double max=0;
                            // max is assigned only after both strings parse, so if either parse
                            // throws, both bounds stay 0 and only a score of 0 passes the check.
                            try {
                                double upper = Double.parseDouble(optionBean.getTksx());
                                min=Double.parseDouble(optionBean.getTkxx());
                                max=upper;
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // 下限大于上限时，上限取下限加100
                            if (min>max){
                                // Example: tkxx "80" and tksx "60" give an accepted range of 80 to
                                // 180.
                                max=min+100;
                            }
                            // The hint shows the raw strings, for example "0-100", not the
                            // adjusted bounds; the popup also receives it as its prompt text.
                            valueText.setHint(String.valueOf(optionBean.getTkxx() + "-" +optionBean.getTksx()));

                            // Copied into effectively final locals so the anonymous listeners
                            // below can capture them.
                            double finalMax = max;
                            double finalMin = min;
                            if (mode.trim().equals("1")){
                                valueText.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }else if (mode.trim().equals("0")){
                                valueText.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the popup prefilled with the current value; the
                                        // input type allows signed decimals, so range checking is
                                        // left to the callback.
                                        InputPopup popup=new InputPopup(context,valueText.getHint().toString(), valueText.getText().toString(), InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                                            @Override
                                            public void onItemSelect(String value) {
                                                // parseDouble throws on empty or non-numeric text;
                                                // NaN then fails both comparisons, so such input
                                                // takes the rejection branch.
                                                double score;
                                                try {
                                                    score=Double.parseDouble(value);
                                                }catch (NumberFormatException e){
                                                    score=Double.NaN;
                                                }
                                                // Both bounds are inclusive: with min 0 and max 100,
                                                // both 0 and 100 are accepted and 100.5 is rejected.
                                                if (score>= finalMin &&score<= finalMax){
                                                    // Input containing a decimal point is passed through
                                                    // MoneyFormat with the ".00" pattern, whole numbers
                                                    // are shown as typed, and the displayed text rather
                                                    // than the raw input is then stored in tkjg, so bean
                                                    // and view match.
                                                    if (value.contains(".")){
                                                        valueText.setText(MoneyFormat.format(value,".00"));
                                                    }else {
                                                        valueText.setText(value);
                                                    }
                                                    bean.setTkjg(valueText.getText().toString().trim());
                                                }else {
                                                    // Blank input is dropped silently; other rejected
                                                    // input shows the range built from doubles, for
                                                    // example 请输入0.0到100.0之间的数.
                                                    if (value.trim().length()>0){
                                                        ToastUtil.show(context,"请输入"+ finalMin +"到"+ finalMax +"之间的数");
                                                    }
                                                }
                                                // Dismissed on every outcome, so after a rejected
                                                // value the previous value stays and the user must
                                                // click again to retry.
                                                popup.dismiss();
                                            }
                                        });
                                        popup.setMode(1);
                                        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        popup.showAt(valueText);

                                        // The Handler uses the looper of the thread running the
                                        // click, and the keyboard toggle runs 100 ms later, after
                                        // showAt has displayed the popup.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                            }
                                        }, 100);

                                    }
                                });
                            }

                            // The add order sets the on-screen sequence: prompt, value field, then
                            // unit.
                            scoreLayout.addView(promptText);
                            scoreLayout.addView(valueText);
                            scoreLayout.addView(unitText);
                            optionContainer.addView(scoreLayout);
                        }

                        break;
                    case "3"://多选
                        // Unlike case "1", these rows are not added to options, since each click
                        // changes only its own row.
                        for (XxSetBean xxSetBean:bean.getXxSet()){
                            ZspjDxOption option=new ZspjDxOption(context);
                            option.bindView(xxSetBean,"1");
                            if (mode.trim().equals("1")){
                                option.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }else if (mode.trim().equals("0")){
                                option.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggles only this row's isxz flag, "1" becoming "0" and
                                        // any other value becoming "1", then rebinds the row so
                                        // its view reflects the change.
                                        if (option.getOptionBean().getIsxz().trim().equals("1")){
                                            option.getOptionBean().setIsxz("0");
                                        }else {
                                            option.getOptionBean().setIsxz("1");
                                        }
                                        option.bindView(option.getOptionBean(),"1");
                                    }
                                });
                            }

                            optionContainer.addView(option);
                        }
                        break;
                    case "4"://问答
                        EditText editText=new NoMenuEditText(context);

                        LinearLayout.LayoutParams p10=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                        editText.setTextColor(ColorUtil.getColor(context,R.color.tv_dark_duck));
                        editText.setBackground(DrawableUtil.getDrawable(context,R.drawable.me_update_secret_edittext_shap));
                        editText.setMinLines(5);
                        editText.setPadding(DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,10));
                        editText.setGravity(Gravity.LEFT|Gravity.TOP);
                        editText.setMinEms(500);
                        editText.setLayoutParams(p10);
                        // The saved wdjg is set before the watcher is attached, so loading it does
                        // not write back into the bean.
                        editText.setText(bean.getWdjg());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                               // Copies the full text into wdjg after every edit, so the bean
                               // holds the current answer without a separate save step.
                               bean.setWdjg(editable.toString());
                            }
                        });

                        // Mode "1" disables the box so the saved answer is shown but cannot be
                        // edited; a mode other than "0" or "1" leaves the default enabled state.
                        if (mode.trim().equals("1")){
                            editText.setEnabled(false);
                        }else if (mode.trim().equals("0")){
                            editText.setEnabled(true);

                        }

                        optionContainer.addView(editText);
                        break;
                }
            }
        }

    }
}
