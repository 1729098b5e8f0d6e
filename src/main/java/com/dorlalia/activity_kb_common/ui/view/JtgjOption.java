/*
 * A travel-leg row bound to an LxxxDate: it inflates its layout into itself, fills start, end,
 * number and transport mode from the bean, and writes user edits straight back into that same
 * bean. A type string of "1" makes the row editable and enables the delete icon, which hides the
 * row and sets the bean's Xs to "1". Any other type makes the fields and radios read-only. The
 * radio group's listener switches the number label and hint, and shows the time section for every
 * mode except the carRadio one.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.LxxxDate;

public class JtgjOption extends LinearLayout {
    private TextView optionText;
    private ImageView optionChecked;
    private boolean selected;
    EditText destinationEdit;
    EditText departureEdit;
    RadioButton busRadio;
    RadioButton flightRadio;
    RadioButton trainRadio;
    RadioButton carRadio;

    public TextView getOptionText() {
        return optionText;
    }

    public void setOptionText(TextView optionText) {
        this.optionText = optionText;
    }

    public ImageView getOptionChecked() {
        return optionChecked;
    }

    public void setOptionChecked(ImageView optionChecked) {
        this.optionChecked = optionChecked;
    }

    private LinearLayout optionLayout;
    /**
     * Defaults to "1", so rows built from XML are editable and bound to a fresh LxxxDate. Field
     * initializers run before the constructor body, so both values are already set when initView
     * runs.
     */
    private String isEdit = "1";
    private LxxxDate bean = new LxxxDate();

    RadioGroup radioGroup;
    LinearLayout plateLayout;
    LinearLayout timeLayout;
    LinearLayout rootLayout;
    private TextView plateText;
    public JtgjOption(Context context, LxxxDate bean,String type) {
        super(context);
        // The bean and mode must be assigned before initView, which reads both.
        this.isEdit = type;
        this.bean = bean;
        initView(context);
    }

    public JtgjOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JtgjOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.jtgj_option, this, true);

       ImageView imageJian = (ImageView) view.findViewById(R.id.image_jian);
        rootLayout = (LinearLayout) view.findViewById(R.id.layout_all);

        plateLayout = (LinearLayout) view.findViewById(R.id.layout_cph);
        plateText = (TextView) view.findViewById(R.id.text_cph);
        timeLayout = (LinearLayout) view.findViewById(R.id.layout_qj);
        destinationEdit = (EditText) view.findViewById(R.id.edit_zd);
        departureEdit  = (EditText) view.findViewById(R.id.edit_qd);
         busRadio = (RadioButton) view.findViewById(R.id.radio_qc);
         flightRadio = (RadioButton) view.findViewById(R.id.radio_fj);
         trainRadio= (RadioButton) view.findViewById(R.id.radio_hc);
         carRadio= (RadioButton) view.findViewById(R.id.radio_zj);

         radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        numberEdit = (EditText) view.findViewById(R.id.edit_cch);

        RadioGroup.OnCheckedChangeListener radioLis = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if(i == R.id.radio_zj){
                        plateText.setText("车牌号");
                        numberEdit.setHint("请输入车牌号");
                        timeLayout.setVisibility(GONE);
                    }else{
                        plateText.setText("车次/航班号");
                        numberEdit.setHint("请输入车次/航班号");
                        timeLayout.setVisibility(VISIBLE);

                    }
            }
        };
        // Registered before the initial setChecked, so checking the stored mode also sets the
        // label, hint and time section. A code outside 0-3 checks no radio and leaves the layout
        // defaults in place.
        radioGroup.setOnCheckedChangeListener(radioLis);
        // Mode codes: 0 trainRadio, 1 flightRadio, 2 busRadio, 3 carRadio. The click listeners
        // below write the same codes back.
        if(bean.getJtgj().equals("0")){
            trainRadio.setChecked(true);
        }else if(bean.getJtgj().equals("1")){
            flightRadio.setChecked(true);
        }else if(bean.getJtgj().equals("2")){
            busRadio.setChecked(true);
        }else if(bean.getJtgj().equals("3")){
            carRadio.setChecked(true);
        }
        // Filled before the text watchers are added, so loading the bean does not write back into
        // it.
        destinationEdit.setText(bean.getZd());
        departureEdit.setText(bean.getQd());
        numberEdit.setText(bean.getBh());

        // Only the exact string "1" enables editing; in that mode the radios stay enabled and each
        // click sets its mode code.
        if(isEdit.equals("1")){
            busRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setJtgj("2");
                }
            });
            flightRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setJtgj("1");
                }
            });
            trainRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setJtgj("0");
                }
            });
            carRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setJtgj("3");
                }
            });
            // Deleting only hides the row and flags the bean with Xs "1"; the view stays in its
            // parent and the bean keeps its other values.
            imageJian.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootLayout.setVisibility(View.GONE);
                    bean.setXs("1");
                }
            });
            destinationEdit.setEnabled(true);
            departureEdit.setEnabled(true);
            numberEdit.setEnabled(true);
        }else{
            destinationEdit.setEnabled(false);
            departureEdit.setEnabled(false);
            numberEdit.setEnabled(false);
            busRadio.setEnabled(false);
            flightRadio.setEnabled(false);
            trainRadio.setEnabled(false);
            carRadio.setEnabled(false);
        }
        // Each watcher copies the full text into the bean after every change, keeping bean and
        // fields in step. The watchers read the bean field, so after setBean they write into the
        // new bean.
        destinationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                        bean.setZd(editable.toString());
            }
        });
        departureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setQd(editable.toString());
            }
        });
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setBh(editable.toString());
            }
        });
        }

    EditText numberEdit;

    /**
     * Only records the flag; nothing in this class reads it.
     */
    public void setSelect(boolean flag){
        selected = flag;

    }
    public void setIsAdd(Context context){
        optionChecked.setVisibility(VISIBLE);
        optionLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(Color.parseColor("#333333"));

    }
    public void setNoAdd(Context context){
        optionChecked.setVisibility(VISIBLE);
        optionLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(Color.parseColor("#333333"));
    }

    public String getIsEdit() {
        return isEdit;
    }

    /**
     * Read only during initView, so changing it after construction does not enable or disable the
     * fields.
     */
    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Returns the bean that the listeners edit in place, not a copy.
     */
    public LxxxDate getBean() {
        return bean;
    }

    /**
     * Redirects later edits to the new bean but does not refresh the displayed fields.
     */
    public void setBean(LxxxDate bean) {
        this.bean = bean;
    }
}
