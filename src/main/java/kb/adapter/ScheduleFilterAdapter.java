/*
 * One adapter serves nine filter lists, and filterType picks which list supplies the count, the
 * items and the row label. Type 0 reads the list of xnxqBean, type 3 the day list of weeks, and
 * types 4 and 5 both read titleList. Rows recycle a FilterViewHolder that holds a single TextView.
 * Each row's text view carries its position as a tag and reports clicks, with filterType, to the
 * OnFilterClickListener, so the receiver can tell which list and which entry was tapped.
 */
package kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.WeeksBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.XqBglBean;

import java.util.List;

public class ScheduleFilterAdapter extends BaseAdapter implements OnClickListener {

    private LayoutInflater inflater;

    private Context context;

    private OnFilterClickListener filterListener = null;

    private XnxqListBean xnxqBean;

    private List<SxtjBean.JybmBean> categories = null;

    private List<SxtjBean.HdlxBean> activityTypes;

    private WeeksBean weeks;

    private List<SxtjBean.ZcBean> titleList = null;

    private List<XqBglBean.DATABean> zoneList = null;

    private List<XqBglBean.DATABean.BuildingsBean> buildingList = null;

    private List<SxtjBean.JslxBean> roomTypeList = null;

    /**
     * Fixed at construction; a value outside 0 to 8 gives an empty list.
     */
    private int filterType = 0; //筛选类型

    /**
     * Only the list that matches filterType is read; the others are stored but not used.
     */
    public ScheduleFilterAdapter(Context context, XnxqListBean xnxqListBean, List<SxtjBean.JybmBean> categories , List<SxtjBean.HdlxBean> activityTypes,
                                 WeeksBean weeks, List<SxtjBean.ZcBean> titleList, List<XqBglBean.DATABean> zoneList,
                                 List<XqBglBean.DATABean.BuildingsBean> buildingList, List<SxtjBean.JslxBean> roomTypeList, OnFilterClickListener filterListener, int filterType) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.filterListener = filterListener;
        this.filterType = filterType;
        this.xnxqBean = xnxqListBean;
        this.activityTypes = activityTypes;
        this.weeks = weeks;
        this.categories = categories;
        this.titleList = titleList;
        this.zoneList = zoneList;
        this.buildingList = buildingList;
        this.roomTypeList = roomTypeList;
    }

    @Override
    public int getCount() {
        // This chain must stay in step with getItem and getView: for each filterType, all three
        // read the same list.
        if (filterType == 0) {
            return xnxqBean.getXnxq().size();
        } else if (filterType == 1) {
            return categories.size();
        }else if (filterType == 2) {
            return activityTypes.size();
        } else if (filterType == 3) {
            return weeks.getDayListBeans().size();
        } else if (filterType == 4) {
            return titleList.size();
        } else if (filterType == 5) {
            return titleList.size();
        } else if (filterType == 6) {
            return  zoneList.size();
        } else if (filterType == 7) {
            return buildingList.size();
        } else if (filterType == 8) {
            return roomTypeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (filterType == 0){
            return xnxqBean.getXnxq().get(position);
        } else if (filterType == 1){
            return categories.get(position);
        }else if (filterType == 2){
            return activityTypes.get(position);
        } else if (filterType == 3) {
            return weeks.getDayListBeans().get(position);
        } else if (filterType == 4) {
            return titleList.get(position);
        } else if (filterType == 5) {
            return titleList.get(position);
        } else if (filterType == 6) {
            return  zoneList.get(position);
        } else if (filterType == 7) {
            return buildingList.get(position);
        } else if (filterType == 8) {
            return roomTypeList.get(position);
        }
        // An unknown type returns the boxed Integer 0, not null.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View v, ViewGroup parent) {
        FilterViewHolder holder = null;
        if (v == null) {
            holder = new FilterViewHolder();
            v = inflater.inflate(R.layout.pop_kcblist, null);
            holder.nameText = (TextView) v.findViewById(R.id.nr_item);
            v.setTag(holder);
        } else {
            holder = (FilterViewHolder) v.getTag();
        }
        // Each branch also needs its list to be non-null and non-empty; when no branch matches, a
        // recycled row keeps its previous text.
        if (filterType == 0 && xnxqBean != null && xnxqBean.getXnxq().size() > 0) {
            holder.nameText.setText(xnxqBean.getXnxq().get(index).getMc());
        } else if (filterType == 1 && categories != null && categories.size() > 0){
            holder.nameText.setText(categories.get(index).getMc());
        }else if (filterType == 2 && activityTypes != null && activityTypes.size() > 0) {
            holder.nameText.setText(activityTypes.get(index).getMc());
        } else if (filterType == 3 && weeks != null && weeks.getDayListBeans().size() > 0) {
            // Appending "" turns the day into text, so setText never receives a bare int, which it
            // would treat as a string resource id.
            holder.nameText.setText(weeks.getDayListBeans().get(index).getDay() + "");
        } else if (filterType == 4 && titleList != null && titleList.size() > 0) {
            holder.nameText.setText(titleList.get(index).getMc());
        } else if (filterType == 5 && titleList != null && titleList.size() > 0) {
            holder.nameText.setText(titleList.get(index).getMc());
        } else if (filterType == 6 && zoneList != null && zoneList.size() > 0) {
            holder.nameText.setText(zoneList.get(index).getZoneName());
        } else if (filterType == 7 && buildingList != null && buildingList.size() > 0) {
            holder.nameText.setText(buildingList.get(index).getBuildingName());
        } else if (filterType == 8 && roomTypeList != null && roomTypeList.size() > 0) {
            holder.nameText.setText(roomTypeList.get(index).getMc());
        }
        holder.nameText.setOnClickListener(this);
        // The tag is reset on every bind because recycled views move between positions, and the
        // listener reads it to find the tapped entry.
        holder.nameText.setTag(index);
        return v;
    }

    /**
     * Passes the clicked view on unchanged; its tag holds the row position set in getView.
     */
    @Override
    public void onClick(View v) {
        //回调点击事件
        filterListener.onFilterClick(v, filterType);
    }

    public final class FilterViewHolder {
        public TextView nameText;
    }

    /**
     * Implemented by the caller to act on the chosen entry of the list selected by filterType.
     */
    public interface OnFilterClickListener {
        public abstract void onFilterClick(View v, int filterType);
    }
}
