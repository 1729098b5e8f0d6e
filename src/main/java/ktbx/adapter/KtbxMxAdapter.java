/*
 * Lists detail records (KtbxMxBean) grouped by their lb value. Each row shows lb and zc. The lb
 * label and a divider are shown only where lb differs from the previous row, so a run of equal
 * values reads as one group. Data is fixed at construction, because there is no setter.
 */
package ktbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktbx.bean.KtbxMxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂表现明细列表适配器
 */
public class KtbxMxAdapter extends BaseAdapter {

    private Context context;
    private List<KtbxMxBean> items;

    /**
     * Copies data into a new list. Later changes to the caller's list never reach this adapter.
     */
    public KtbxMxAdapter(Context context, List<KtbxMxBean> data) {
        this.context = context;
        items = new ArrayList<>();
        items.clear();
        items.addAll(data);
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
        MxHolder holder;
        
        if (convertView != null) {
            // A reused row takes back its holder from the tag. A new row is inflated and its
            // divider, type and time views are stored.
            holder = (MxHolder) convertView.getTag();
        } else {
            holder = new MxHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ktbx_mx, null);
            holder.divider = (TextView) convertView.findViewById(R.id.ktbx_mx_divider);
            holder.typeView = (TextView) convertView.findViewById(R.id.ktbx_mx_lx);
            holder.timeView = (TextView) convertView.findViewById(R.id.ktbx_mx_sj);
            convertView.setTag(holder);
        }

        KtbxMxBean bean = items.get(position);
        // Text is always set, even when the label is about to be hidden, so visibility alone
        // decides what shows.
        holder.typeView.setText(bean.getLb());
        holder.timeView.setText(bean.getZc());
      
        // 处理分组显示
        if (position == 0) {
            // 第一项不显示分隔线
            holder.divider.setVisibility(View.GONE);
            // The first row always shows its type and never shows a divider, because there is no
            // earlier row to compare with.
            holder.typeView.setVisibility(View.VISIBLE);
        } else {
            // 与前一项类型相同时不显示分隔线和类别
            if (bean.getLb().equals(items.get(position - 1).getLb())) {
                // Rows only merge with the row directly above them, so equal lb values group only
                // when they are next to each other. For example, lb values A, A, B give: row 0
                // type shown and no divider, row 1 both hidden, row 2 divider and type shown.
                holder.divider.setVisibility(View.GONE);
                holder.typeView.setVisibility(View.GONE);
            } else {
                // Both visibilities are set in every branch, so a recycled row never keeps the
                // previous row's state.
                holder.divider.setVisibility(View.VISIBLE);
                holder.typeView.setVisibility(View.VISIBLE);
            }
        }
        
        return convertView;
    }

    class MxHolder {
        public TextView divider;  // 分隔线
        public TextView typeView; // 类别
        public TextView timeView; // 時間
    }
}
