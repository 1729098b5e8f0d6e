/*
 * Shows one editable option as a letter label, an editable text, an optional marker image and a
 * delete icon, all taken from a KtlxAddXxBean. setKtlxAddXxBean fills the views and keeps the
 * bean. No listener is set here, so callers wire behaviour through getDelBtn and the other
 * getters.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxAddXxBean;

public class KtlxXtxxOption extends LinearLayout {
    private TextView tmbh;
    private EditText xxnr;
    private ImageView zqda;
    private ImageView delBtn;
    private KtlxAddXxBean ktlxAddXxBean;
    /**
     * Index 0 maps to A and index 25 to Z; setKtlxAddXxBean indexes this array with the bean's
     * option number.
     */
    private String[] optionLabels = {"A", "B", "C", "D","E", "F", "G", "H","I", "J", "K", "L","M", "N", "O", "P","Q","R","S","T","U","V","W","X","Y","Z"};

    public KtlxXtxxOption(Context context) {
        super(context);
        initView(context);
    }

    public KtlxXtxxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KtlxXtxxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflate.inflate(R.layout.adapter_ktlx_tjxx, this, true);

        tmbh = (TextView) view.findViewById(R.id.ktlx_xx_bh);
        xxnr = (EditText) view.findViewById(R.id.ktlx_xx_nr);
        zqda = (ImageView) view.findViewById(R.id.ktlx_xx_zqda);
        delBtn = (ImageView) view.findViewById(R.id.ktlx_xx_sc);
    }

    public void setKtlxAddXxBean(KtlxAddXxBean ktlxAddXxBean) {
        this.ktlxAddXxBean = ktlxAddXxBean;
        // Xxbh must be a decimal index from 0 to 25, so "2" shows C. A non-numeric value throws
        // NumberFormatException, and a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        tmbh.setText(optionLabels[Integer.parseInt(ktlxAddXxBean.getXxbh())]);
        xxnr.setText(this.ktlxAddXxBean.getXxnr());
        // The marker appears only when isSfxyzqda is true, and its icon then depends on whether
        // Issfzqda is "1".
        if(ktlxAddXxBean.isSfxyzqda()){
            zqda.setVisibility(VISIBLE);
            if(this.ktlxAddXxBean.getIssfzqda().equals("1")){
                zqda.setImageResource(R.drawable.ktbx_qy);
            }else{
                zqda.setImageResource(R.drawable.ktbx_jy);
            }
        }else{
            zqda.setVisibility(GONE);
        }
    }

    public ImageView getDelBtn() {
        return delBtn;
    }

    public KtlxAddXxBean getKtlxAddXxBean() {
        return ktlxAddXxBean;
    }

    public TextView getTmbh() {
        return tmbh;
    }

    public EditText getXxnr() {
        return xxnr;
    }

    public ImageView getZqda() {
        return zqda;
    }

    /**
     * These setters only swap the stored reference and do not add the new view to the layout;
     * setKtlxAddXxBean then writes into whichever view is stored.
     */
    public void setDelBtn(ImageView delBtn) {
        this.delBtn = delBtn;
    }

    public void setTmbh(TextView tmbh) {
        this.tmbh = tmbh;
    }

    public void setXxnr(EditText xxnr) {
        this.xxnr = xxnr;
    }

    public void setZqda(ImageView zqda) {
        this.zqda = zqda;
    }
}
