/*
 * One entry of a popup menu built from a ZdyMenuBean: it shows the bean's name and, on tap, opens
 * either a web page screen or a custom module screen, with the bean's fields as intent extras. The
 * owner hands in the ActionPopupWindow through setmPopupMenu, so the same tap can also close the
 * popup and make the window fully opaque again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyMenuBean;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;

import popup.ActionPopupWindow;

public class MenuOption extends LinearLayout{

    private Context context;
    private TextView titleText;
    private ImageView iconImage;
    private ZdyMenuBean menuBean;
    private LinearLayout layoutMenu;
    private ActionPopupWindow popupMenu;

    /**
     * menuBean must be set before initView, which reads its name and binds the tap handler.
     */
    public MenuOption(Context context,ZdyMenuBean bean) {
        super(context);
        this.menuBean=bean;
        this.context=context;
        initView(context);
    }


    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.menu_option, this,true);
        titleText=(TextView)view.findViewById(R.id.text_menu);
        iconImage=(ImageView) findViewById(R.id.image_menu);
        layoutMenu=(LinearLayout)view.findViewById(R.id.layout_menu);
        titleText.setText(menuBean.getName());
        layoutMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转事件
                if(menuBean.getTzlx().equals("html")){//直接跳转H5
                    Intent intent=new Intent(context,GenerayWebActivity.class);
                    intent.putExtra("title",menuBean.getName());
                    intent.putExtra("ljdz",menuBean.getLjdz());
                    intent.putExtra("ljfs",menuBean.getLjfs());
                    intent.putExtra("type",menuBean.getType());
                    intent.putExtra("content",menuBean.getContent());
                    intent.putExtra("menuName",menuBean.getMenuName());
                    context.startActivity(intent);

                }else{//zdy 自定义跳转功能模块
                    Intent intent = new Intent();
                    // hidekey travels under the key "mHidekey"; the other extras use the bean's
                    // field names as keys.
                    intent.setClass(context, FdykpZdyxq1Activity.class);
                    intent.putExtra("name", menuBean.getName());
                    intent.putExtra("systemsource", menuBean.getSystemsource());
                    intent.putExtra("lcid", menuBean.getLcid());
                    intent.putExtra("mHidekey", menuBean.getHidekey());
                    intent.putExtra("tjlx", menuBean.getTjlx());
                    intent.putExtra("step", menuBean.getStep());

                    intent.putExtra("dataset", menuBean.getDataset());

                    context.startActivity(intent);
                }
                //跳转结束 收起pop框
                if(popupMenu!=null && popupMenu.isShowing()){

                    // Window alpha is set back to 1 before dismissing, so the window is fully
                    // opaque again once the popup closes; context must be an Activity for this
                    // cast.
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                    popupMenu.dismiss();
                }


            }
        });
    }

    public MenuOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MenuOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public ActionPopupWindow getmPopupMenu() {
        return popupMenu;
    }

    /**
     * Needed for the tap to close the menu; without it the new screen opens and the popup is left
     * as it is.
     */
    public void setmPopupMenu(ActionPopupWindow mPopupMenu) {
        this.popupMenu = mPopupMenu;
    }
}
