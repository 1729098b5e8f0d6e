/*
 * Shows one result row: a "[Xh]Xm" title, either an icon or a correct-count ratio, and the elapsed
 * time. setUiFz fills the row from one DtqkBeanFz, and setUibFz fills it from an LxxqBean that
 * holds a list of DtqkBean. Both write the title first. Both treat a null or empty Ys as having no
 * result and clear the icon, the ratio and the time. Ys is parsed as whole seconds and shown as
 * minutes and seconds.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.DtqkBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.DtqkBeanFz;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.LxxqBean;

import config.DrawableUtil;

public class LxxqOption extends LinearLayout {
    @Bind(R.id.lxxq_option_xm)
    TextView mLxxqOptionXm;
    @Bind(R.id.lxxq_option_image)
    ImageView mLxxqOptionImage;
    @Bind(R.id.lxxq_option_bl)
    TextView mLxxqOptionBl;
    @Bind(R.id.lxxq_option_sj)
    TextView mLxxqOptionSj;
    @Bind(R.id.ktlx_option_layout)
    LinearLayout mKtlxOptionLayout;
    private Context context;

    public LxxqOption(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflate.inflate(R.layout.lxxq_option, this, true);

        mLxxqOptionXm = (TextView) view.findViewById(R.id.lxxq_option_xm);
        mLxxqOptionBl = (TextView) view.findViewById(R.id.lxxq_option_bl);
        mLxxqOptionImage = (ImageView) findViewById(R.id.lxxq_option_image);
        mLxxqOptionSj = (TextView) view.findViewById(R.id.lxxq_option_sj);
        mKtlxOptionLayout = (LinearLayout) findViewById(R.id.ktlx_option_layout);
    }

    /**
     * Unlike setUibFz, the case where Iszq is not "1" shows the ic_ktlx_cha icon, and the ratio is
     * always hidden.
     */
    public void setUiFz(DtqkBeanFz dtqk){
        mLxxqOptionXm.setText("["+dtqk.getXh()+"]"+dtqk.getXm());
        if(dtqk.getYs()!=null&&dtqk.getYs().length()>0){
            mLxxqOptionBl.setVisibility(GONE);
            if(dtqk.getIszq()!=null&&dtqk.getIszq().equals("1")){
                mLxxqOptionImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ktlx_xx_checked));
            }else{
                mLxxqOptionImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_ktlx_cha));
            }
            mLxxqOptionImage.setVisibility(VISIBLE);
            String sjdd = "";
            // Minutes appear only from 60 seconds up, and seconds are appended for any
            // non-negative value: Ys "125" gives 2'5'', and "45" gives 45''.
            if(Integer.parseInt(dtqk.getYs())/60>0){
                sjdd=Integer.parseInt(dtqk.getYs())/60+"'";
            }
            if(Integer.parseInt(dtqk.getYs())%60>=0){
                sjdd=sjdd+Integer.parseInt(dtqk.getYs())%60+"''";
            }
            mLxxqOptionSj.setText(sjdd);
        }else{
            mLxxqOptionBl.setVisibility(GONE);
            mLxxqOptionImage.setVisibility(GONE);
            mLxxqOptionSj.setText("");
        }
    }

    public void setUibFz(LxxqBean ktlxLxBean){
        mLxxqOptionXm.setText("["+ktlxLxBean.getXh()+"]"+ktlxLxBean.getXm());
        if(ktlxLxBean.getYs()!=null&&ktlxLxBean.getYs().length()>0){
            if(ktlxLxBean.getDtqk()!=null&&ktlxLxBean.getDtqk().size()>0){
                // With several entries the icon is hidden and the ratio counts those whose Iszq is
                // "1", so two of three gives "2/3". Only the ratio's text is set here, not its
                // visibility.
                if(ktlxLxBean.getDtqk().size()>1){
                    mLxxqOptionImage.setVisibility(GONE);
                    int dtl=0;
                    for(DtqkBean dtqkBean:ktlxLxBean.getDtqk()){
                        if(dtqkBean.getIszq()!=null&&dtqkBean.getIszq().equals("1")){
                            dtl=dtl+1;
                        }
                    }
                    mLxxqOptionBl.setText(dtl+"/"+ktlxLxBean.getDtqk().size());
                }else{
                    // A single entry shows either the ktlx_xx_checked icon or the ktlx_err icon,
                    // and the ratio is hidden.
                    if(ktlxLxBean.getDtqk().get(0).getIszq()!=null&&ktlxLxBean.getDtqk().get(0).getIszq().equals("1")){
                        mLxxqOptionImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ktlx_xx_checked));
                    }else{
                        mLxxqOptionImage.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ktlx_err));
                    }
                    mLxxqOptionImage.setVisibility(VISIBLE);
                    mLxxqOptionBl.setVisibility(GONE);
                }
            }else{
                // Ys is set but there is no list, so the icon and the ratio hide while the time
                // below is still shown.
                mLxxqOptionImage.setVisibility(GONE);
                mLxxqOptionBl.setVisibility(GONE);
            }
            String sjdd = "";
            // Uses the same minute and second format as setUiFz; a non-numeric Ys throws
            // NumberFormatException.
            if(Integer.parseInt(ktlxLxBean.getYs())/60>0){
                sjdd=Integer.parseInt(ktlxLxBean.getYs())/60+"'";
            }
            if(Integer.parseInt(ktlxLxBean.getYs())%60>=0){
                sjdd=sjdd+Integer.parseInt(ktlxLxBean.getYs())%60+"''";
            }
            mLxxqOptionSj.setText(sjdd);
        }else{
            mLxxqOptionBl.setVisibility(GONE);
            mLxxqOptionImage.setVisibility(GONE);
            mLxxqOptionSj.setText("");
        }
    }

    public LxxqOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LxxqOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
