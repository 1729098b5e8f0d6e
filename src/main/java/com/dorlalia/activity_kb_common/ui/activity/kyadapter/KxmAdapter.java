/*
 * Binds a list of KyxmListBean.ResultsetBean records to rows, and gives every row a button that
 * opens one shared PopMenuWindow beside it. The constructor inflates and measures the menu once,
 * then reads the screen size. getView uses both to decide whether the menu opens above or below
 * the clicked button. The click stores the row index in selectedPosition. The menu listener later
 * reads that index to build an Intent for KyjfActivity, ZxXmxqActivity or HxXmxqActivity. The
 * activity window is dimmed while the menu shows and restored by the dismiss listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.kyadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyxmListBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjf.KyjfActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm.HxXmxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm.ZxXmxqActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;
import config.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class KxmAdapter extends BaseAdapter {
    private Context context;
    private List<KyxmListBean.ResultsetBean> items;
    private LayoutInflater inflater;
    /**
     * Inflated once in initMenu and shared by every row; its measured size drives where the popup
     * is placed.
     */
    private LinearLayout menuView;
    private ImageView arrowUp;
    private ImageView arrowDown;
    /**
     * Index of the row whose button was clicked last; it stays -1 until the first click and is
     * read by the menu listener to pick the record.
     */
    private int selectedPosition = -1;
    private PopMenuWindow popupMenu;
    /**
     * Screen size in pixels, captured once in the constructor and used to test whether the menu
     * fits below a button.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public KxmAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // initMenu needs inflater, so inflater must be assigned before initMenu is called.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initMenu();
        DisplayMetrics metric = new DisplayMetrics();
        // The cast throws ClassCastException unless the adapter is built with an Activity, which
        // the metrics call, the dimming and the dismiss listener all rely on.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels;
        screenWidth = metric.widthPixels;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KxmViewHolder holder;
        // A recycled row already carries its holder as its tag; every view below is set again on
        // each call so nothing from the previously shown item remains.
        if (convertView != null) {
            holder = (KxmViewHolder) convertView.getTag();
        } else {
            holder = new KxmViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kymulb, null);
            holder.codeText = convertView.findViewById(R.id.kyxmlb_xmdm);
            holder.typeText = convertView.findViewById(R.id.kyxmlb_xmlx);
            holder.statusText = convertView.findViewById(R.id.kyxmlb_xmzt);
            holder.nameText = convertView.findViewById(R.id.kyxmlb_xmmc);
            holder.sourceText = convertView.findViewById(R.id.kyxmlb_xmly);
            holder.dateText = convertView.findViewById(R.id.kyxmlb_pzrq);
            holder.leaderText = convertView.findViewById(R.id.kyxmlb_xmfzr);
            holder.checkButton = convertView.findViewById(R.id.kyxmlb_ck_btn);
            holder.sourceRow = convertView.findViewById(R.id.kyxmlb_pzrq_ll);
            holder.sourceLabel = convertView.findViewById(R.id.kyxmlb_xmly_key);
            convertView.setTag(holder);
        }
        final KyxmListBean.ResultsetBean item = items.get(position);
        // Any getZxhx value other than "0" takes the second style, and a null value throws
        // NullPointerException here.
        if (item.getZxhx().equals("0")) {
            holder.typeText.setBackground(context.getResources().getDrawable(R.drawable.tip_red_bg));
            holder.typeText.setTextColor(Color.parseColor("#FE603C"));
            holder.sourceLabel.setText("项目来源　");
            holder.sourceRow.setVisibility(View.VISIBLE);
            holder.typeText.setText("纵向");
        } else {
            holder.typeText.setBackground(context.getResources().getDrawable(R.drawable.tip_yellow_bg));
            holder.typeText.setTextColor(Color.parseColor("#FFCF7B"));
            holder.sourceLabel.setText("项目类型　");
            // GONE removes the row from layout; the first branch must set VISIBLE again because
            // rows are recycled between both kinds of item.
            holder.sourceRow.setVisibility(View.GONE);
            holder.typeText.setText("横向");
        }
        holder.codeText.setText(item.getXmdm());
        // The status text is the same fixed string for every item, whatever the record holds.
        holder.statusText.setText("在研");
        holder.nameText.setText(item.getXmmc());
        holder.sourceText.setText(item.getXmly());
        holder.dateText.setText(item.getPzrq());
        holder.leaderText.setText("[" + item.getXmfzrgh() + "]" + item.getXmfzrxm());

        // One-element arrays let the anonymous listener store computed offsets, since captured
        // locals must be effectively final.
        final int[] arr = {0};
        final int[] arrt = {0};
        // These are nonzero only because initMenu measured the menu with UNSPECIFIED specs, giving
        // its natural size.
        final int xWidth = menuView.getMeasuredWidth();
        final int yHeight = menuView.getMeasuredHeight();
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                int[] location = new int[2];
                holder.checkButton.getLocationOnScreen(location);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // Dims the whole activity window while the menu is open; the dismiss listener in
                // initMenu sets alpha back to 1.
                lp.alpha = 0.8f;
                ((Activity) context).getWindow().setAttributes(lp);
                // Opens upward when the space under the button cannot hold the menu, e.g.
                // screenHeight 1920, button top 1700, button height 80, menu height 300 gives 1920
                // - 1700 - 300 - 80 = -160, so the menu goes above at y = 1700 - 300 = 1400.
                if(screenHeight - location[1] - yHeight - holder.checkButton.getHeight() < 0){ // 向上弹出
                    arrowUp.setVisibility(View.GONE);
                    arrowDown.setVisibility(View.VISIBLE);
                    arrt[0] = location[1] - yHeight;
                    // Places the menu's right edge at the screen's right edge, e.g. 1080 - 400 =
                    // 680 for a 400 px menu.
                    arr[0] = screenWidth - xWidth;
                    popupMenu.showAtLocation(holder.checkButton, Gravity.NO_GRAVITY, arr[0], arrt[0]);
                } else { // 向下弹出
                    arrowUp.setVisibility(View.VISIBLE);
                    arrowDown.setVisibility(View.GONE);
                    arr[0] = 0;
                    arrt[0] = 0;
                    // An x offset of button width minus menu width lines up the right edges, e.g.
                    // a 200 px button and 400 px menu put the menu 200 px left of the button's
                    // left edge.
                    popupMenu.showAtOffset(holder.checkButton, holder.checkButton.getWidth() - arr[0] - xWidth, arrt[0]);
                }
            }
        });
        return convertView;
    }

    /**
     * 设置适配器数据
     *
     * @param items 数据列表
     */
    public void setItems(List<KyxmListBean.ResultsetBean> items) {
        // Copies into the adapter's own list, so later adds or removes on the caller's list do not
        // reach it; a null argument throws NullPointerException from addAll.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        menuView = (LinearLayout) inflater.inflate(R.layout.toolbar_menu_kyxm_more, null);
        // Measuring here, before any row is bound, is what gives getView usable menu sizes.
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        arrowUp = menuView.findViewById(R.id.kyxm_arr_up); // 向上箭头
        arrowDown = menuView.findViewById(R.id.kyxm_arr_down); // 向下箭头
        LinearLayout itemLayout = menuView.findViewById(R.id.kyxm_item_banner); // 菜单内容项
        popupMenu = new PopMenuWindow(menuView, itemLayout);
        // Normal and pressed colors are both white, so pressing a menu item does not change its
        // color.
        popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.white));
        popupMenu.setPressedColor(ColorUtil.getColor(context, R.color.white));
        popupMenu.setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View item) {
                Intent intent;
                // Ids not listed fall to default and do nothing.
                switch (item.getId()) {
                    case R.id.kyxm_pop_kyjf:
                        intent = new Intent(context, KyjfActivity.class);
                        // selectedPosition is the row of the last button click, which is the only
                        // path that shows this menu.
                        intent.putExtra("xmid", items.get(selectedPosition).getXmid());
                        context.startActivity(intent);
                        break;
                    case R.id.kyxm_pop_xmxq:
                        // The same "0" test as in getView chooses which details screen opens.
                        if (items.get(selectedPosition).getZxhx().equals("0")) {
                            intent = new Intent(context, ZxXmxqActivity.class);
                        } else {
                            intent = new Intent(context, HxXmxqActivity.class);
                        }
                        intent.putExtra("zxhx", items.get(selectedPosition).getZxhx());
                        intent.putExtra("xmdm", items.get(selectedPosition).getXmdm());
                        intent.putExtra("xmid", items.get(selectedPosition).getXmid());
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.8 alpha set when the menu was shown, however the popup was closed.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 条目视图缓存
     */
    class KxmViewHolder {
        public TextView codeText; // 项目代码
        public TextView typeText; // 项目类型
        public TextView statusText; // 项目状态
        public TextView nameText; // 项目名称
        public TextView sourceText; // 项目来源
        public TextView dateText; // 批准日期
        public TextView leaderText; // 项目负责人
        public TextView checkButton; // 查看按钮
        /**
         * Row shown only for items whose getZxhx is "0", hidden otherwise.
         */
        private LinearLayout sourceRow; // 批准日期行
        /**
         * Label whose text getView switches between the two item kinds.
         */
        private TextView sourceLabel;
    }
}
