package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.LslbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录 rows of a 办事大厅 flow (DynGzjlLsActivity): the record's content and its application date;
 * a tap hands the record to the listener.
 */
public class RecordListAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, LslbBean.ListBean bean, int position);
    }

    private Context context;
    private List<LslbBean.ListBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public RecordListAdapter(Context context, List<LslbBean.ListBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items.addAll(items);
        this.listener = listener;
    }

    public void setData(List<LslbBean.ListBean> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LslbBean.ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record_list_item, parent, false);
        }
        final LslbBean.ListBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.record_item_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.record_item_date)).setText(bean.getSqrq());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, bean, position);
                }
            }
        });
        return convertView;
    }
}
