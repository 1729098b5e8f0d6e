/*
 * Builds one scoring item from an EjzbTjBean, choosing the input by its pjfs code. Code "01" shows
 * a numeric text box with a bounds prompt, and code "02" shows a list of DxOption rows. Edits go
 * straight back into the same bean's value and cj fields (and dm for list choices), and
 * getOptionBean returns that bean. The mode string decides whether tapping a list row changes the
 * selection, and the item number shown in the title is read only when the bean is set.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.option;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.EjzbTjBean;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.ZbdjBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

public class ZspjTxOption extends LinearLayout {
    private LinearLayout container;
    private Context context;
    private TextView titleView;


    /**
     * The number shown before the title. It must be set through setNumb before setKtlxAddXxBean,
     * because the title text is built only there.
     */
    private int number = 0;



    private EjzbTjBean optionBean;
    /**
     * The rows built for pjfs "02". The click handlers loop over this list to mark exactly the
     * rows whose dm matches the tapped one.
     */
    private List<DxOption> options = new ArrayList<>();
    /**
     * "1" by default, which covers the two AttributeSet constructors. Only "0" lets taps change
     * the selection; with "1" the click listener is empty.
     */
    private String mode = "1";
    private String status;


    public ZspjTxOption(Context context, String mode) {
        super(context);
        this.mode = mode;
        initViews(context);
    }

    public ZspjTxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZspjTxOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }




    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.zspj_tx_option, this, true);

        titleView = view.findViewById(R.id.option_text_mc);
        container = view.findViewById(R.id.option_layout_zdy);
    }


    /**
     * Rebuilds the whole item for a new bean. Old child views are always removed first, so passing
     * null, or a bean with an empty pjfs, leaves the container empty with the title unchanged.
     */
    public void setKtlxAddXxBean(EjzbTjBean optionBean) {
        this.optionBean = optionBean;
        if (container != null) {
            container.removeAllViews();
            if(optionBean ==null){return;}
            if(optionBean.getPjfs()==null || optionBean.getPjfs().length()<=0){
                return;
            }


            // Shows the number and the text from getEjzbsm, for example number 3 with text "X"
            // gives "3 X".
            titleView.setText(number+" "+optionBean.getEjzbsm());

            switch (optionBean.getPjfs()){
                case "01":
                    LinearLayout layout = new LinearLayout(context);
                    layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    layout.setOrientation(LinearLayout.HORIZONTAL);

                    TextView text1 = new TextView(context);
                    text1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    text1.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                    // Defaults of 0 to 100 are used when a bound is missing or blank. A non-blank
                    // bound that is not numeric makes Double.parseDouble throw
                    // NumberFormatException.
                    double fsmax = 100;
                    double fsmin = 0;
                    if(this.optionBean.getFzsx()!=null && this.optionBean.getFzsx().trim().length()>0){
                        fsmax = Double.parseDouble(this.optionBean.getFzsx());
                    }
                    if(this.optionBean.getFzxx()!=null && this.optionBean.getFzxx().trim().length()>0){
                        fsmin = Double.parseDouble(this.optionBean.getFzxx());
                    }
                    // An inverted range is rebuilt from the lower bound. For example, fzxx "150"
                    // and fzsx "120" give a range of 150.0 to 250.0.
                    if (fsmin > fsmax) {
                        fsmax = fsmin + 100;
                    }
                    // The bounds are doubles, so the prompt shows them as "0.0" and "100.0". They
                    // only label the field; the typed value is never checked against them.
                    text1.setText("请输入"+fsmin+"到"+fsmax+"的分数");
                    text1.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);

                    TextView text2 = new TextView(context);
                    text2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    text2.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                    text2.setText("分");
                    text2.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);


                    // 创建一个输入框
                    EditText input = new NoMenuEditText(context);
                    // An earlier value is restored trimmed, so rebinding the same bean shows what
                    // was already entered.
                    if (optionBean.getValue() != null && optionBean.getValue().trim().length() > 0) {
                        input.setText(optionBean.getValue().trim());
                    }
                    input.setSingleLine(true);
                    // The flags allow a decimal point and a minus sign, so values such as -2.5 can
                    // be typed.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    input.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    input.setMinWidth(DensityUtil.dp2px(context, 80));
                    input.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                    input.setBackground(DrawableUtil.getDrawable(context, R.drawable.me_update_secret_edittext_shap));
                    input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit writes the trimmed text into both value and cj on the
                            // bean, so the bean always holds the latest text, even an empty one.
                            ZspjTxOption.this.optionBean.setValue(s.toString().trim());
                            ZspjTxOption.this.optionBean.setCj(s.toString().trim());

                        }
                    });

                    layout.addView(text1);
                    layout.addView(input);
                    layout.addView(text2);

                    container.addView(layout);
                    break;
                case "02":
                    // Clears the rows from a previous bind so that old DxOptions, which were
                    // removed from the container, are not also matched by the click loop.
                    if(options!=null && options.size()>0){
                        options.clear();
                    }else if(options== null){
                        options = new ArrayList<>();
                    }
                    for (int i = 0; i <optionBean.getZbdj().size() ; i++) {
                        ZbdjBean bean = optionBean.getZbdj().get(i);
                        // A 1-based position of the row as text, for example the third row gives
                        // "3". A tap in mode "0" stores it into the bean's dm.
                        String opt = (i+1)+"";

                        DxOption option = new DxOption(context);
                        // A row starts selected when its trimmed dm equals the bean's current
                        // trimmed value, which is how a saved choice is shown again.
                        option.bind(bean,bean.getDm().trim().equals(this.optionBean.getValue().trim()));
                        if(mode.trim().equals("1")){
                            option.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view ) {
                                }
                            });
                        }else if(mode.trim().equals("0")){
                            option.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view ) {
                                    // Rows are compared by trimmed dm, so every row sharing the
                                    // tapped dm is drawn as selected and all others are drawn
                                    // unselected.
                                    for (DxOption o:options) {
                                        if(o.getOptionBean().getDm().trim().equals(option.getOptionBean().getDm().trim())){
                                            //选中的
                                            ZspjTxOption.this.optionBean.setValue(option.getOptionBean().getDm().trim());
                                            ZspjTxOption.this.optionBean.setCj(option.getOptionBean().getGrade().trim());
                                            ZspjTxOption.this.optionBean.setDm(opt);

                                            o.bind(o.getOptionBean(),true);
                                        }else{
                                            o.bind(o.getOptionBean(),false);
                                        }
                                    }
                                }
                            });
                        }

                        options.add(option);
                        container.addView(option);
                    }
                    break;
                default:
                break;
            }
        }
    }

    /**
     * Returns the number last set through setNumb, 0 if it was never set.
     */
    public int getNumb() {
        return number;
    }

    public EjzbTjBean getOptionBean() {
        return optionBean;
    }

    /**
     * Returns the status last stored with setZt. This class never reads it itself, and it is null
     * until it is set.
     */
    public String getZt() {
        return status;
    }

    public void setNumb(int number) {
        this.number = number;
    }

    public void setZt(String status) {
        this.status = status;
    }
}
