package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zxjgb;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课结果 course-group rows (ZxjgActivity): the group name and its 限选 / 已选 / 可选 counts.
 */
public class SimpleListAdapter extends BaseAdapter {

    private Context context;
    private List<Zxjgb> items = new ArrayList<>();

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Zxjgb> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Zxjgb getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zxjg_group_item, parent, false);
        }
        Zxjgb group = items.get(position);
        ((TextView) convertView.findViewById(R.id.zxjg_group_name)).setText(group.getMc());
        ((TextView) convertView.findViewById(R.id.zxjg_group_count)).setText(
                "限选：" + group.getXianx() + "　已选：" + group.getYix() + "　可选：" + group.getKex());
        return convertView;
    }
}
