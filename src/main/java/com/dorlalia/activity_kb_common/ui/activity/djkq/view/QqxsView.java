/*
 * Row for an attendance entry that has two looks, chosen once when it is built. With no bean, it
 * hides the name and shows a blue label reading "全勤". With a bean, it shows "[xh]xm" and the
 * bean's category name on a white background. The delete icon is public and toggled by hideDelete
 * and showDelete.
 */
package com.dorlalia.activity_kb_common.ui.activity.djkq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqQqxsBean;

import config.ColorUtil;

public class QqxsView extends  LinearLayout {
    private TextView nameView;
    private TextView typeView;
    public ImageView deleteView;
    /**
     * Read only inside initView; setting it later does not change what is shown.
     */
    DjkqQqxsBean bean=null;

    public QqxsView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * bean must be assigned before initView, which picks the layout branch from it.
     */
    public QqxsView(Context context, DjkqQqxsBean pBean) {
        super(context);
        bean=pBean;
        initView(context);
    }

    /**
     * Layout constructors have no bean, so they always show the "全勤" look.
     */
    public QqxsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QqxsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View   view= inflater.inflate(R.layout.djkq_xs_lay, this, true);
        nameView=(TextView) view.findViewById(R.id.djkq_jl_xs_xm);
        typeView=(TextView) view.findViewById(R.id.djkq_jl_xs_lx);
        deleteView=(ImageView) view.findViewById(R.id.djkq_jl_xs_del);
        if (bean==null){
            nameView.setVisibility(GONE);
            typeView.setBackgroundResource(R.drawable.blue_btn_radius_new);
            typeView.setTextColor(ColorUtil.getColor(context,R.color.white));
            typeView.setText("全勤");
        }else{
            nameView.setVisibility(VISIBLE);
            typeView.setBackgroundResource(R.color.white);
            typeView.setTextColor(ColorUtil.getColor(context,R.color.textcol));
            // Shows the bean's xh in square brackets followed by its xm, for example "[12]" plus
            // the name.
            nameView.setText("["+bean.getXh()+"]"+bean.getXm());
            typeView.setText(bean.getQqlbMc());
        }
    }

    /**
     * Hides the delete icon without freeing its space, since GONE removes it from the layout.
     */
    public void hideDelete(){
        deleteView.setVisibility(GONE);
    }
    public void showDelete(){
        deleteView.setVisibility(VISIBLE);
    }

}
