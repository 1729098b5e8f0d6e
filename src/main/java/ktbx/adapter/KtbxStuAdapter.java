/*
 * Lists courses for a student, one row per KtbxBean, showing the course name, a count and a nested
 * list of detail records. Each bind creates a new KtbxMxAdapter from the bean's mx list and
 * attaches it to the row's MyListview. A reused row therefore always shows the current course's
 * details. setItems replaces the rows and redraws them.
 */
package ktbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.ktbx.bean.KtbxBean;
import com.dorlalia.activity_kb_common.bean.ktbx.bean.KtbxMxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生课堂表现列表适配器
 */
public class KtbxStuAdapter extends BaseAdapter {

    private Context context;
    private List<KtbxBean> items;

    public KtbxStuAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Replaces the current rows with a copy of newItems and triggers a redraw.
     */
    public void setItems(List<KtbxBean> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StuHolder holder;
        
        if (convertView != null) {
            // A reused row takes back its holder from the tag. A new row is inflated and its name,
            // count and nested list views are stored.
            holder = (StuHolder) convertView.getTag();
        } else {
            holder = new StuHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_qbktbx_stu, null);
            holder.courseName = (TextView) convertView.findViewById(R.id.qbktbx_kc_text);
            holder.countView = (TextView) convertView.findViewById(R.id.qbktbx_kc_cs);
            holder.detailList = (MyListview) convertView.findViewById(R.id.qbktbx_kc_mlv);
            convertView.setTag(holder);
        }

        KtbxBean bean = items.get(position);
        holder.courseName.setText(bean.getKcmc());
        // The count is kcmchj followed by "次", so kcmchj "3" shows as "3次".
        holder.countView.setText(bean.getKcmchj() + "次");

        // 设置明细列表
        List<KtbxMxBean> mx = bean.getMx();
        // A fresh detail adapter is built on every bind. It copies mx at that moment, so later
        // changes to mx show only after the row is bound again.
        KtbxMxAdapter mxAdapter = new KtbxMxAdapter(context, mx);
        holder.detailList.setAdapter(mxAdapter);

        return convertView;
    }

    class StuHolder {
        public TextView courseName;   // 课程名称
        public TextView countView;    // 课堂表现次数
        public MyListview detailList; // 详细信息列表
    }
}
