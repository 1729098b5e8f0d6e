/*
 * Binds a two-level checklist in which each group row is a class header read from bigList and each
 * child row is a person read from the matching entry of smallLists. Both lists are read with the
 * same group index, so they must match in length and order. Ticking a group or child box changes
 * no bean here; it only reports the position and new state to OnItemCheckListener, and the ticks
 * shown always come from the beans on the next bind. Each group view stores its arrow icon in
 * arrowViews so setArrow can flip it later. clickMode and headerMode switch the boxes between
 * interactive and display-only, and show or hide the header count and arrow.
 */
package app.survey;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.FsdxBigListBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.FsdxSmallListBean;

import java.util.List;

import app.listener.OnGroupExpandListener;
import config.Logger;

/**
 * 按班级分组的人员选择列表适配器
 */

public class FsdxExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * One entry per group; its size is the group count and its inner list holds that group's child
     * beans.
     */
    public List<FsdxSmallListBean> smallLists;
    /**
     * Header data for the groups, indexed by the same group position as smallLists.
     */
    public FsdxBigListBean bigList;
    private Context context;
    //选择框是否可点击 "0"可点击
    private String clickMode;
    //展开与收起旋转箭头，保存所有箭头控件
    private SparseArray<ImageView> arrowViews;
    //标题栏是否显示人数与箭头 "1"显示
    private String headerMode;
    //点击选择监听器
    private OnItemCheckListener itemListener;

    private OnGroupExpandListener expandListener;

    public FsdxExpandableAdapter(Context context, FsdxBigListBean bigList, List<FsdxSmallListBean> smallLists, OnItemCheckListener itemListener, String clickMode, String headerMode) {
        this.bigList = bigList;
        this.smallLists = smallLists;
        this.context = context;
        this.itemListener = itemListener;
        this.clickMode = clickMode;
        this.headerMode = headerMode;
        arrowViews = new SparseArray<>();
    }

    /**
     * Only swaps the references; rows are redrawn from the new data after notifyDataSetChanged is
     * called.
     */
    public void updateData(FsdxBigListBean bigList, List<FsdxSmallListBean> smallLists ) {
        this.bigList = bigList;
        this.smallLists = smallLists;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return smallLists.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child position, so it is unique only within one group.
        return childPosition;
    }

    //设置旋转效果
    public void setArrow(int position, boolean isExpand) {
        // Works only for positions already bound by getGroupView, since that is where arrowViews
        // gets its entries; with recycled views, the entry for a position is the icon last bound
        // to it.
        if (isExpand) {
            arrowViews.get(position).setImageResource(R.drawable.arr_up);
        } else {
            arrowViews.get(position).setImageResource(R.drawable.arr_down);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.labelView = (TextView) convertView.findViewById(R.id.label_expand_child);
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box_cb);
            childViewHolder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.button);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // A final copy lets the click listener below reach this row's views; the label reads as
        // "[1024] " followed by the name for a user id of 1024.
        final ChildViewHolder holder=childViewHolder;
        //设置数据
        holder.labelView.setText("[" + smallLists.get(groupPosition).getList().get(childPosition).getUserid() + "] " + smallLists.get(groupPosition).getList().get(childPosition).getName());

        // A gender of "男" gets the Primary colour; any other value gets kyjf_jz_col.
        if (smallLists.get(groupPosition).getList().get(childPosition).getXb().equals("男")){
            holder.labelView.setTextColor(context.getResources().getColor(R.color.Primary));
        }else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.kyjf_jz_col));
        }


        // The tick is set on every bind because a recycled row still shows the previous row's
        // tick; "1" ticks the box and any other value clears it.
        if (smallLists.get(groupPosition).getList().get(childPosition).getState().equals("1")) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The listener is replaced on every bind so that its captured positions belong to the row
        // now shown; CheckBox toggles before onClick runs, so isChecked is already the new state.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    itemListener.onItemCheckChanged(v, groupPosition, childPosition, 1);
                } else {
                    itemListener.onItemCheckChanged(v, groupPosition, childPosition, 0);
                }
            }
        });


        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable again and would undo setClickable(false).
        if (clickMode.equals("0")) { //可点击
            holder.checkBox.setClickable(true);
        } else {  //不可点击
            holder.checkBox.setClickable(false);
        }

        // Recycled views must have their tag rewritten so that it matches the current child
        // position.
        holder.checkBox.setTag(Integer.valueOf(childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return smallLists.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bigList.getList().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The count comes from smallLists while group views read bigList, so bigList must hold at
        // least this many entries.
        return smallLists.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.label_group_indicator);
            groupViewHolder.indicatorView = (ImageView) convertView.findViewById(R.id.iv_indicator);
            groupViewHolder.countView = (TextView) convertView.findViewById(R.id.layout_totle);
            groupViewHolder.groupCheckBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        final GroupViewHolder holder= groupViewHolder;
        holder.titleView.setText(bigList.getList().get(groupPosition).getBj());
        // With count 3 and totle 40 the header shows "（已选3人/共40人）" with the box cleared; any count
        // at or above totle, including 0 of 0, shows "（全选…人）" with the box ticked.
        if (bigList.getList().get(groupPosition).getCount()<bigList.getList().get(groupPosition).getTotle()) {
            holder.countView.setText("（已选"+bigList.getList().get(groupPosition).getCount()+"人/共"+bigList.getList().get(groupPosition).getTotle()+"人）");
            holder.groupCheckBox.setChecked(false);
        }else {
            holder.countView.setText("（全选"+bigList.getList().get(groupPosition).getCount()+"人）");
            holder.groupCheckBox.setChecked(true);
        }
        //保存箭头
        arrowViews.put(groupPosition, holder.indicatorView);
        //旋转箭头
        setArrow(groupPosition, isExpanded);
        // A child position of -1 tells the listener that the whole group was toggled, not a single
        // child.
        holder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.groupCheckBox.isChecked()) {
                    itemListener.onItemCheckChanged(v, groupPosition, -1, 1);
                } else {
                    itemListener.onItemCheckChanged(v, groupPosition, -1, 0);
                }

            }
        });

        // Only "1" shows the count, the arrow and the "全选" label; the hidden views stay INVISIBLE,
        // so they still take up their space.
        if (headerMode.equals("1")) {
            //显示人数与箭头
            holder.countView.setVisibility(View.VISIBLE);
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.groupCheckBox.setText("全选");
        } else {
            //隐藏人数与箭头
            holder.countView.setVisibility(View.INVISIBLE);
            holder.indicatorView.setVisibility(View.INVISIBLE);
            holder.groupCheckBox.setText("");
        }

        // As with child rows, this is placed after setOnClickListener so that a display-only box
        // stays unclickable.
        if (clickMode.equals("0")) { //可点击
            holder.groupCheckBox.setClickable(true);
        } else {  //不可点击
            holder.groupCheckBox.setClickable(false);
        }

        holder.groupCheckBox.setTag(Integer.valueOf(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so the list treats whatever sits at the same position as the
        // same item across data changes.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        Logger.e("IndicatorExpandableList", "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
        // The call is logged, then passed on only when an expand listener has been set.
        if (expandListener != null) {
            expandListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Logger.e("IndicatorExpandableList", "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }


    /**
     * Caches the header's views in the row tag so that rebinding skips findViewById.
     */
    private static class GroupViewHolder {
        TextView titleView;
        ImageView indicatorView;
        TextView countView;
        CheckBox groupCheckBox;
    }

    private static class ChildViewHolder {
        TextView labelView;
        CheckBox checkBox;
        RelativeLayout buttonLayout;
    }

    /**
     * smallPosition is -1 for a group-level toggle; state is 1 when the box became ticked and 0
     * when it was cleared.
     */
    public interface OnItemCheckListener {
        void onItemCheckChanged(View view, int bigPosition, int smallPosition, int state);
    }
}
