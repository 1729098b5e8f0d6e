/*
 * Binds a list of FxbmBean.ResultsetBean.KbmxxBean items to rows of a ListView-style widget,
 * reusing each row's views through an ItemViewHolder kept in the row's tag. Consecutive rows with
 * the same yxbmc share one visible group title. The checked box always mirrors the bean's
 * isChecked. In mode 1 the row and its checkbox are clickable. Every click is tagged with the row
 * position and passed to the ItemClickListener. The adapter never changes isChecked itself.
 */
package com.dorlalia.activity_kb_common.ui.activity.FXBM.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.FXBM.bean.FxbmBean;
import com.dorlalia.util.LogUtil2;

import java.util.List;

public class FxbmListAdapter extends BaseAdapter implements View.OnClickListener{
    private LayoutInflater inflater;
    private ItemClickListener clickListener;
    private List<FxbmBean.ResultsetBean.KbmxxBean> items;
    /**
     * Only the value 1 shows the checkboxes and wires the row and checkbox clicks; any other value
     * hides the checkbox.
     */
    private int mode;

    public interface ItemClickListener {
        void clickListener(View v);
    }

    public FxbmListAdapter(Activity context, List<FxbmBean.ResultsetBean.KbmxxBean> items,
                           ItemClickListener clickListener, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.items = items;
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored in the convertView tag, so a recycled row skips the findViewById lookups.
     */
    public final class ItemViewHolder{
        public TextView titleView;
        public TextView kcmcView;
        public TextView titleZyView;
        public RelativeLayout kchLayout;
        public CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.itme_fxbmlist,null);//加载布局
            viewHolder.kchLayout = (RelativeLayout)convertView.findViewById(R.id.kchlay);//控件实例化 课程名称
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);//标签
            viewHolder.kcmcView = (TextView) convertView.findViewById(R.id.kcmc);//课程名称
            viewHolder.titleZyView = (TextView) convertView.findViewById(R.id.title_zy);//控件实例化   提示文字
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box_rl);//单选按钮
            convertView.setTag(viewHolder);//存储成员变量
        }else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        FxbmBean.ResultsetBean.KbmxxBean resultsetBean = items.get(position);
        viewHolder.titleView.setText(resultsetBean.getYxbmc());//设置学院名称
        viewHolder.kcmcView.setText(resultsetBean.getNjzymc());//设置课程名称
        viewHolder.titleZyView.setText(resultsetBean.getSsxkmc());//设置提示文字

        // This acts as a group header and assumes items are ordered by yxbmc. For example, with
        // yxbmc values A, A, B, positions 0 and 2 show the title and position 1 hides it.
        if (position > 0 && items.get(position).getYxbmc().equals(items.get(position -1).getYxbmc())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }

        // The state is always set from the bean because rows are recycled; otherwise a reused row
        // could keep the previous item's check mark.
        if (items.get(position).isChecked()) {
            viewHolder.checkBox.setChecked(true);//点选
        } else { viewHolder.checkBox.setChecked(false); }

        if (mode == 1) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.kchLayout.setOnClickListener(this);
            viewHolder.checkBox.setOnClickListener(this);
            // The listener reads the tag as an Integer index into items to find which row was hit.
            viewHolder.kchLayout.setTag(position);
            viewHolder.checkBox.setTag(position);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The course name is clickable in every mode, not only in mode 1.
        viewHolder.kcmcView.setOnClickListener(this);
        viewHolder.kcmcView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // All three ids forward the same clicked view. The listener tells them apart through
        // v.getId() and gets the position from v.getTag().
        switch (v.getId()) {
            case R.id.kchlay:
                LogUtil2.d("onClick","kchlay");
                this.clickListener.clickListener(v);
                break;
            case R.id.check_box_rl:
                LogUtil2.d("onClick","kchlay");
                this.clickListener.clickListener(v);
                break;
            case R.id.kcmc://课程名称
                LogUtil2.d("onClick","kcmc");
                this.clickListener.clickListener(v);
                break;
            default:
                break;
        }
    }
}
