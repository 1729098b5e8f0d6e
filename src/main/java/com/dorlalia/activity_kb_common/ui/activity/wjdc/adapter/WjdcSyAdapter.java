/*
 * Backs a ListView of WjTmBean entries, drawing each entry through a TmOption view and, in mode
 * "0", offering per-row controls to edit, delete or reorder entries. The constructor builds one
 * popup menu, and every row shares it. Tapping a row's menu icon records that row in
 * selectedPosition, hides the move-up or move-down item at the list ends and dims the window. It
 * then shows the popup below the icon, or above it when the screen has no room below. The popup's
 * listener acts on selectedPosition, either opening KssjActivity or changing items and calling
 * notifyDataSetChanged, and dismissing the popup restores full window opacity.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjTmBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.KssjActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.option.TmOption;

import popup.ActionPopupWindow;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.Logger;

public class WjdcSyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row whose menu icon was tapped last; the icon's click listener writes it and the popup's
     * menu listener reads it.
     */
    private int selectedPosition = 0;
    private ActionPopupWindow popupWindow;
    private LinearLayout menuView;
    private LinearLayout prevLayout;
    private LinearLayout nextLayout;
    /**
     * Natural sizes read once at the end of initMenu and used only to place the popup.
     */
    private int menuWidth = 0;
    private int menuHeight = 0;
    private int bannerHeight = 0;
    /**
     * Reset on each menu tap, then raised by a quarter of bannerHeight for each hidden first or
     * last move item.
     */
    private int yOffset = 0;  // 垂直方向偏移量
    private int screenHeight;
    private int screenWidth;
    /**
     * Only "0" shows the row controls; the default "1" hides them.
     */
    private String mode = "1";
    /**
     * Backing list of rows; each change here is followed by notifyDataSetChanged so the ListView
     * redraws.
     */
    private List<WjTmBean> items = new ArrayList<>();

    /**
     * initMenu runs before the screen size is read; the cast to Activity throws if context is not
     * an Activity.
     */
    public WjdcSyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initMenu();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;// 屏幕高
        screenWidth = dm.widthPixels; // 屏幕宽
    }

    /**
     * Returns the live list, not a copy, so callers that change it must call notifyDataSetChanged
     * themselves.
     */
    public List<WjTmBean> getItems() {
        return items;
    }

    public WjTmBean getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Sums fz across items, skipping null or blank values; e.g. fz "30", "" and "20" give 50. A
     * non-blank fz that is not a plain integer makes parseInt throw NumberFormatException.
     */
    public int getTotalScore(){
        int sum = 0;
        for (WjTmBean item : items) {
            if(item.getFz()!=null && item.getFz().trim().length()>0) {
                sum += Integer.parseInt(item.getFz());
            }
        }
        return sum;
    }

    /**
     * Relies on List.set returning the old element: for [A, B, C] with i=0, j=1, set(1, A) returns
     * B, then set(0, B) leaves [B, A, C]. Both indices must be in range.
     */
    private static <E> void swap(List<E> list, int i, int j) {
        final List<E> l = list;
        l.set(i, l.set(j, l.get(i)));
    }

    private void initMenu() {
        // construct menuView
        menuView = (LinearLayout) inflater.inflate(R.layout.toolbar_menu_wjdc, null);
        // measure(0, 0) measures with an unspecified size, giving the layout's natural size.
        menuView.measure(0, 0);

        arrow_up = (ImageView) menuView.findViewById(R.id.wjdc_arr_up);
        arrow_down = (ImageView) menuView.findViewById(R.id.wjdc_arr_down);
        prevLayout = (LinearLayout) menuView.findViewById(R.id.wjdc_pop_sy);
        nextLayout = (LinearLayout) menuView.findViewById(R.id.wjdc_pop_xy);
        LinearLayout item_up_Layout = (LinearLayout) menuView.findViewById(R.id.wjdc_item_banner);
        LinearLayout item_banner_view = (LinearLayout) menuView.findViewById(R.id.wjdc_item_banner);

        // Created once here and reused for every row's tap.
        popupWindow = new ActionPopupWindow(menuView,item_banner_view);
        popupWindow.setNormalColor(ColorUtil.getColor(context, R.color.white));
        popupWindow.setPressColor(ColorUtil.getColor(context, R.color.white));
        popupWindow.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View menuView) {
                switch (menuView.getId()) {
                    case R.id.wjdc_pop_bj:
                        Gson gson = new Gson();
                        Intent intent = new Intent(context, KssjActivity.class);
                        // Caps the editable score so the total stays within 100: with a total of
                        // 80 and a selected fz of 30, the other items hold 50, so max is 50. The
                        // selected fz must parse as an integer.
                        intent.putExtra("max", ""+(100 - (getTotalScore() - Integer.parseInt(items.get(selectedPosition).getFz()))));
                        intent.putExtra("dqfz", ""+Integer.parseInt(items.get(selectedPosition).getFz()));
                        intent.putExtra("pos", ""+selectedPosition);
                        // The item is sent as Gson JSON, together with its position as a string.
                        intent.putExtra("jsonbean", gson.toJson(items.get(selectedPosition)));
                        context.startActivity(intent);
                        break;
                    case R.id.wjdc_pop_sc:
                        // Removes the selected row; the next icon tap sets selectedPosition again.
                        items.remove(selectedPosition);
                        notifyDataSetChanged();
                        break;
                    case R.id.wjdc_pop_sy:
                        // Moves the selected item up one; the icon listener hides this menu item
                        // for row 0, so index -1 is not reached from the menu.
                        swap(items, selectedPosition - 1, selectedPosition);
                        notifyDataSetChanged();
                        break;
                    case R.id.wjdc_pop_xy:
                        // Moves the selected item down one; this menu item is hidden for the last
                        // row, keeping selectedPosition + 1 in range.
                        swap(items, selectedPosition, selectedPosition + 1);
                        notifyDataSetChanged();
                        break;
                }
            }
        });

        // Undoes the 0.8 dimming that the icon tap applies before showing the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        // These sizes depend on the measure(0, 0) call above and would stay 0 without it.
        menuWidth = menuView.getMeasuredWidth();
        menuHeight = menuView.getMeasuredHeight();
        bannerHeight = item_up_Layout.getMeasuredHeight();
    }

    /**
     * Reuses a recycled row and its ViewHolder when one is given, but always rebuilds the TmOption
     * content so the row never keeps a previous item's content.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.wjdc_list_view_text, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final WjTmBean item = items.get(position);

        viewHolder.mLayoutDate.removeAllViews();
        // TmOption receives the 1-based row number, position + 1.
        TmOption layout = new TmOption(context,item,false,position+1);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        viewHolder.mLayoutDate.addView(layout);

        // Single-element arrays let the click listener below write these values, since captured
        // locals must be effectively final.
        final int[] xPos = {0};
        final int[] yPos = {0};
        viewHolder.wjdc_text_menu_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's position, which tells the shared popup which
                // item to act on.
                selectedPosition = position;
                yOffset = 0;
                // position为第一条数据或者最后一条数据时设置上移或者下移的menu不可见
                if (position == 0) {
                    prevLayout.setVisibility(View.GONE);
                    yOffset += bannerHeight / 4;  // popupWindow垂直偏移量
                } else {
                    prevLayout.setVisibility(View.VISIBLE);
                }
                // A one-item list takes both hiding branches: with bannerHeight 40, yOffset
                // becomes 20 and both move items are hidden.
                if (position == (items.size() - 1)) {
                    yOffset += bannerHeight / 4;  // popupWindow垂直偏移量
                    nextLayout.setVisibility(View.GONE);
                } else {
                    nextLayout.setVisibility(View.VISIBLE);
                }

                int[] location = new int[2];
                // Screen coordinates of the icon (x in location[0], y in location[1]), used for
                // the room check and for placing the popup above.
                viewHolder.wjdc_text_menu_gd.getLocationOnScreen(location);

                // 设置屏幕的透明度
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.8f;    // 透明度
                ((Activity) context).getWindow().setAttributes(lp);

                // 下方空间不足时，在按钮上方弹出popupWindow并显示向下的箭头
                if ((screenHeight - location[1] - menuHeight - viewHolder.wjdc_text_menu_gd.getHeight()) < 0) {
                    arrow_up.setVisibility(View.GONE);
                    arrow_down.setVisibility(View.VISIBLE);
                    // Places the popup above the icon: with location[1] 1700, menuHeight 300 and
                    // yOffset 10, y is 1700 - 290 = 1410. x moves left by two thirds of the menu
                    // width in integer math, so menuWidth 301 gives 301/3*2 = 200.
                    yPos[0] = location[1] - (menuHeight - yOffset);
                    xPos[0] = location[0]-menuWidth/3*2 ;
                    Logger.d("screenWidth="+screenWidth);
                    Logger.d("menuWidth="+menuWidth);
                    Logger.d("menuWidthnew="+location[0] );
                    popupWindow.showAtLocation(viewHolder.wjdc_text_menu_gd, Gravity.NO_GRAVITY, xPos[0], yPos[0]);

                } else {
                    arrow_up.setVisibility(View.VISIBLE);
                    arrow_down.setVisibility(View.GONE);
                    // Passes the icon's width minus the menu width as the horizontal offset, which
                    // is negative whenever the menu is wider than the icon.
                    popupWindow.showBelowAnchor(viewHolder.wjdc_text_menu_gd, viewHolder.wjdc_text_menu_gd.getWidth()-0-menuWidth,0);
                }
            }
        });

        viewHolder.wjdc_text_menu_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves this row down one; in mode "0" the icon is invisible on the last row, so a
                // tap cannot push position + 1 out of range.
                swap(items, position, position + 1);
                notifyDataSetChanged();
            }
        });


        // The move-down icon is INVISIBLE on the last row, keeping its space, while other modes
        // remove both icons with GONE.
        if(mode.equals("0")){
            viewHolder.wjdc_text_menu_gd.setVisibility(View.VISIBLE);
            if (position == (items.size() - 1)) {
                viewHolder.wjdc_text_menu_xx.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.wjdc_text_menu_xx.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.wjdc_text_menu_xx.setVisibility(View.GONE);
            viewHolder.wjdc_text_menu_gd.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * ButterKnife.bind fills these fields through WjdcSyAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.wjdc_layout_date)
        LinearLayout mLayoutDate;
        @Bind(R.id.wjdc_text_menu_gd)
        ImageView wjdc_text_menu_gd;
        @Bind(R.id.wjdc_text_menu_xx)
        ImageView wjdc_text_menu_xx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Arrows inside the popup, set in initMenu: the up arrow shows when the popup opens below the
     * icon, the down arrow when it opens above.
     */
    ImageView arrow_up;
    ImageView arrow_down;

    /**
     * Copies the given elements into the adapter's own list, so later changes to models do not
     * reach the adapter.
     */
    public void replaceItems(List<WjTmBean> models) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(models);
        notifyDataSetChanged();
    }

    public void addItem(WjTmBean item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }



    /**
     * Builds a fresh row for itemIndex without a recycled view and discards the returned view.
     */
    public void renderItem(int itemIndex, ListView listView) {
        getView(itemIndex, null, listView);
    }
}
