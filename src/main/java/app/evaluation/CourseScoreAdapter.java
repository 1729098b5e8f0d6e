/*
 * Binds a list of GetPjjgBean.PjjgBean entries to rows that show four labelled values and a nested
 * list of detail lines. On each bind, getView flattens the entry's getYjzb groups and each group's
 * getEjzb items into ItemXqBean rows. It hands these rows to a new CourseDetailAdapter set on the
 * row's inner list, and that adapter draws the group headers. The inner list is hidden when the
 * flattening gives no rows.
 */
package app.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.pjjg.bean.GetPjjgBean;
import com.dorlalia.activity_kb_common.bean.pjjg.bean.ItemXqBean;

import java.util.ArrayList;
import java.util.List;

public class CourseScoreAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GetPjjgBean.PjjgBean> items;

    public CourseScoreAdapter(Context context, List<GetPjjgBean.PjjgBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewTemp = null;
        CourseScoreViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the view. The adapter returns the view and the list adds it.
            viewTemp = inflater.inflate(R.layout.pjjg_list_view_text, parent, false);
            viewHolder = new CourseScoreViewHolder();
            viewHolder.innerList = (MyListview) viewTemp.findViewById(R.id.innerList);
            viewHolder.courseName = (TextView) viewTemp.findViewById(R.id.kcmc_tv);
            viewHolder.averageScore = (TextView) viewTemp.findViewById(R.id.zhdf_tv);
            viewHolder.collegeRank = (TextView) viewTemp.findViewById(R.id.yxpm_tv);
            viewHolder.schoolRank = (TextView) viewTemp.findViewById(R.id.qxpm_tv);
            viewTemp.setTag(viewHolder);
        } else {
            viewTemp = convertView;
            viewHolder = (CourseScoreViewHolder) convertView.getTag();
        }
        GetPjjgBean.PjjgBean _bean = items.get(position);
        // Each text is a fixed label followed by the bean's value. The texts are set on every
        // bind, so a recycled row shows the current entry.
        viewHolder.courseName.setText("课程名称：" + _bean.getKcmc());
        viewHolder.averageScore.setText("综合得分：" + _bean.getZhdf());
        viewHolder.collegeRank.setText("院系排名：" + _bean.getYxpm());
        viewHolder.schoolRank.setText("全校排名：" + _bean.getQxpm());
        // Built fresh on every bind from the current entry only, so detail lines never carry over
        // from another row.
        List<ItemXqBean> datas_2 = new ArrayList<>();

        List<GetPjjgBean.PjjgBean.YjzbBean> _yjlist_2 = _bean.getYjzb();
        // One ItemXqBean is made per inner item, carrying its group's getYjzbmc and the item's
        // getEjzbmc, getPjiadf, getCprs and getPjdf in that constructor order. For example, two
        // groups with 3 and 1 items give 4 rows, and the first three share one group name.
        for (int y = 0; y < _yjlist_2.size(); y++) {
            GetPjjgBean.PjjgBean.YjzbBean _YJbean_2 = _yjlist_2.get(y);
            for (int e = 0; e < _YJbean_2.getEjzb().size(); e++) {
                GetPjjgBean.PjjgBean.YjzbBean.EjzbBean _EJzbBeanList_2 = _YJbean_2.getEjzb().get(e);
                ItemXqBean itemXqBean = new ItemXqBean(_YJbean_2.getYjzbmc(), _EJzbBeanList_2.getEjzbmc(), _EJzbBeanList_2.getPjiadf(), _EJzbBeanList_2.getCprs(), _EJzbBeanList_2.getPjdf());
                datas_2.add(itemXqBean);
            }
        }
        // Visibility is set in both branches, so a recycled row that had detail lines hides its
        // inner list when the new entry has none.
        if (datas_2.size() > 0 && datas_2.get(0) != null) {
            viewHolder.innerList.setVisibility(View.VISIBLE);
            // A new inner adapter is built on each bind from the list just flattened, rather than
            // reusing the adapter of the recycled row.
            CourseDetailAdapter adapter = new CourseDetailAdapter(context, datas_2, new CourseDetailAdapter.OnDetailClickListener() {
                @Override
                public void clickListener(View v) {

                }
            });
            viewHolder.innerList.setAdapter(adapter);
        } else {
            viewHolder.innerList.setVisibility(View.GONE);
        }
        return viewTemp;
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
        // Every row reports the same id, 0.
        return 0;

    }

    /**
     * Cached as the row's tag, so the text views and the inner list are found only once per
     * inflated row.
     */
    private class CourseScoreViewHolder {
        TextView courseName;
        TextView averageScore;
        TextView collegeRank;
        TextView schoolRank;
        MyListview innerList;
    }
}
