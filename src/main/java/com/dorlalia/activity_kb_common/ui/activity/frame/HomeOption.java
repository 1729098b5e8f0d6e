/*
 * Inflates a four-slot layout into itself and collects each slot's title and icon views into
 * index-ordered lists, so menu item i fills slot i+1. Titles come from the item's name or, when
 * BaseApplication.multiLanguage is "1", from a string resource named by the item's dm value. Icons
 * come from the item's drawable. Slots are filled only when menuItems holds exactly four entries.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;

import java.util.ArrayList;
import java.util.List;

public class HomeOption extends LinearLayout {

    private LinearLayout itemLayout1,itemLayout2,itemLayout3,itemLayout4;
    private ImageView icon1,icon2,icon3,icon4;
    private TextView title1,title2,title3,title4;

    //数据
    private List<CustMenuItem> menuItems;


    public HomeOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

    }

    public HomeOption(Context context, AttributeSet atts){
        super(context,atts);

        initViews(context);
    }


    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just merged in.
        View view = inflater.inflate(R.layout.home_option,this,true);

        itemLayout1 = (LinearLayout)view.findViewById(R.id.ll_item1);
        icon1 = (ImageView)view.findViewById(R.id.img1);
        title1 = (TextView)view.findViewById(R.id.tv_title1);
        itemLayout2 = (LinearLayout)view.findViewById(R.id.ll_item2);
        icon2 = (ImageView)view.findViewById(R.id.img2);
        title2 = (TextView)view.findViewById(R.id.tv_title2);
        itemLayout3 = (LinearLayout)view.findViewById(R.id.ll_item3);
        icon3 = (ImageView)view.findViewById(R.id.img3);
        title3 = (TextView)view.findViewById(R.id.tv_title3);
        itemLayout4 = (LinearLayout)view.findViewById(R.id.ll_item4);
        icon4 = (ImageView)view.findViewById(R.id.img4);
        title4 = (TextView)view.findViewById(R.id.tv_title4);

        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add(itemLayout1);
        layouts.add(itemLayout2);
        layouts.add(itemLayout3);
        layouts.add(itemLayout4);

        List<TextView> titles = new ArrayList<>();
        titles.add(title1);
        titles.add(title2);
        titles.add(title3);
        titles.add(title4);

        List<ImageView> icons = new ArrayList<>();
        icons.add(icon1);
        icons.add(icon2);
        icons.add(icon3);
        icons.add(icon4);

        // Null, or any count other than four, leaves every slot as the layout defines it.
        if (menuItems!=null && menuItems.size()==4){
            for (int i=0;i<menuItems.size();i++){
                CustMenuItem menu = menuItems.get(i);
                titles.get(i).setText(menu.getMenuName());
                try {
                    // getIdentifier returns 0 when no string of that name exists, and setText(0)
                    // then throws Resources.NotFoundException; the catch keeps the menu name
                    // already set. A null multiLanguage also throws here and is caught the same
                    // way.
                    if(BaseApplication.multiLanguage.equals("1")) {
                        int text_resid = context.getResources().getIdentifier(menu.getDm(), "string", context.getPackageName());
                        titles.get(i).setText(text_resid);//设置为多语言数据
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The icon is set outside the try, so it is applied even when the translated title
                // fails.
                Drawable icon11 = menu.getIcon();
                icons.get(i).setImageDrawable(icon11);
            }
        }

    }
}
