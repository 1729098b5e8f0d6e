/*
 * Backs a drop-down filter list whose rows come from one of nine data sources, chosen by the
 * filterType fixed at construction. getCount, getItem and getView each branch on that same value,
 * so one type selects one source list and one label getter (name, day, zone or building). Each row
 * is a single TextView whose tag is set to its position, and the adapter itself is the click
 * listener for every label. A click is forwarded to the callback together with filterType, so the
 * receiver can tell which filter the tapped position belongs to.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.WeeksBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.XqBglBean;

import java.util.List;

//jsjy筛选器列表
public class FilterListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Created once from the constructor's Context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    private XnxqListBean xnxqList;//学年学期
    private List<SxtjBean.JybmBean> jybmList;//教研部门
    private List<SxtjBean.ZcBean> zcList;//周次
    private List<SxtjBean.HdlxBean> hdlxList;//活动类型
    private WeeksBean weeks;//周次
    private List<XqBglBean.DATABean> zoneList;//所在校区
    private List<XqBglBean.DATABean.BuildingsBean> buildingList;//楼宇
    private List<SxtjBean.JslxBean> jslxList;//教室筛选

    private OnItemClickCallback callback;
    /**
     * Only 0 to 8 are handled; any other value makes getCount return 0, so no rows appear.
     */
    private int filterType;//筛选器类型，0-8

    public FilterListAdapter(Context mContext, XnxqListBean xnxqList,
                             List<SxtjBean.JybmBean> jybmList, List<SxtjBean.HdlxBean> hdlxList,
                             WeeksBean weeks, List<SxtjBean.ZcBean> zcList,
                             List<XqBglBean.DATABean> zoneList,
                             List<XqBglBean.DATABean.BuildingsBean> buildingList,
                             List<SxtjBean.JslxBean> jslxList, OnItemClickCallback callback, int filterType) {
        this.inflater = LayoutInflater.from(mContext);
        this.callback = callback;
        this.filterType = filterType;
        this.xnxqList = xnxqList;
        this.hdlxList = hdlxList;
        this.weeks = weeks;
        this.jybmList = jybmList;
        this.zcList = zcList;
        this.zoneList = zoneList;
        this.buildingList = buildingList;
        this.jslxList = jslxList;
    }

    @Override
    public int getCount() {
        // Each branch counts the same source that getItem and getView read for that type, which
        // keeps positions in range; types 4 and 5 both count zcList.
        if (filterType == 0) {
            return xnxqList.getXnxq().size();
        } else if (filterType == 1) {
            return jybmList.size();
        } else if (filterType == 2) {
            return hdlxList.size();
        } else if (filterType == 3) {
            // Type 3 counts the day entries held inside the WeeksBean rather than a list passed in
            // directly.
            return weeks.getDayListBeans().size();
        } else if (filterType == 4) {
            return zcList.size();
        } else if (filterType == 5) {
            return zcList.size();
        } else if (filterType == 6) {
            return zoneList.size();
        } else if (filterType == 7) {
            return buildingList.size();
        } else if (filterType == 8) {
            return jslxList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (filterType == 0) {
            return xnxqList.getXnxq().get(position);
        } else if (filterType == 1) {
            return jybmList.get(position);
        } else if (filterType == 2) {
            return hdlxList.get(position);
        } else if (filterType == 3) {
            return weeks.getDayListBeans().get(position);
        } else if (filterType == 4) {
            return zcList.get(position);
        } else if (filterType == 5) {
            return zcList.get(position);
        } else if (filterType == 6) {
            return zoneList.get(position);
        } else if (filterType == 7) {
            return buildingList.get(position);
        } else if (filterType == 8) {
            return jslxList.get(position);
        }

        // For an unhandled type an Integer 0 comes back instead of a row object; getCount reports
        // no rows then, so a normal list does not reach this.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order, not item identity.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder holder = null;
        View mView = null;

        // A null view means no recycled row: inflate pop_kcblist and keep its TextView in a holder
        // stored as the view's tag; otherwise reuse the holder from the tag.
        if (view == null) {
            holder = new ItemViewHolder();
            mView = inflater.inflate(R.layout.pop_kcblist, null);
            holder.label = (TextView) mView.findViewById(R.id.nr_item);
            mView.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
            mView = view;
        }

        // Each branch also checks that its source is non-null and non-empty; if none matches, the
        // label keeps whatever text it already had, which for a recycled view is an earlier row's
        // text.
        if (filterType == 0 && xnxqList != null && xnxqList.getXnxq().size() > 0) {
            holder.label.setText(xnxqList.getXnxq().get(position).getMc());
        } else if (filterType == 1 && jybmList != null && jybmList.size() > 0) {
            holder.label.setText(jybmList.get(position).getMc());
        } else if (filterType == 2 && hdlxList != null && hdlxList.size() > 0) {
            holder.label.setText(hdlxList.get(position).getMc());
        } else if (filterType == 3 && weeks != null && weeks.getDayListBeans().size() > 0) {
            // String concatenation turns the day into text, so setText gets a CharSequence rather
            // than an int resource id.
            holder.label.setText("" + weeks.getDayListBeans().get(position).getDay());
        } else if (filterType == 4 && zcList != null && zcList.size() > 0) {
            holder.label.setText(zcList.get(position).getMc());
        } else if (filterType == 5 && zcList != null && zcList.size() > 0) {
            holder.label.setText(zcList.get(position).getMc());
        } else if (filterType == 6 && zoneList != null && zoneList.size() > 0) {
            holder.label.setText(zoneList.get(position).getZoneName());
        } else if (filterType == 7 && buildingList != null && buildingList.size() > 0) {
            holder.label.setText(buildingList.get(position).getBuildingName());
        } else if (filterType == 8 && jslxList != null && jslxList.size() > 0) {
            holder.label.setText(jslxList.get(position).getMc());
        }

        // Set on every bind; this one adapter instance handles clicks for all rows.
        holder.label.setOnClickListener(this);
        // onClick receives only the view, so the row position is stored on the label for the
        // callback to read back with getTag.
        holder.label.setTag(position);
        return mView;
    }

    /**
     * Holds the single nr_item TextView of each row.
     */
    public final class ItemViewHolder {
        public TextView label;
    }

    @Override
    public void onClick(View view) {
        // The row index is not passed separately; the receiver takes it from the clicked label's
        // Integer tag.
        callback.onItemClick2(view, filterType);
    }

    /**
     * Implemented by the owner of the filter list to receive row taps.
     */
    public interface OnItemClickCallback {
        void onItemClick2(View view, int filterType);
    }
}
