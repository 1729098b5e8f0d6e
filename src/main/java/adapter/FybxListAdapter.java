package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.FybxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交费用明细 list: one row per work day with its eight expense amounts; tapping an amount opens that
 * expense's detail through the callback.
 */
public class FybxListAdapter extends BaseAdapter {

    public interface ItemCallback {
        void onZsfClick(FybxBean bean);
        void onJtfClick(FybxBean bean);
        void onWyfClick(FybxBean bean);
        void onYjfClick(FybxBean bean);
        void onBgypfClick(FybxBean bean);
        void onKwfClick(FybxBean bean);
        void onWpfClick(FybxBean bean);
        void onQtfyClick(FybxBean bean);
    }

    private Context context;
    private List<FybxBean> items = new ArrayList<>();
    private ItemCallback callback;

    public FybxListAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    /** Appends a page of rows. */
    public void addItems(List<FybxBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FybxBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fybx_list_item, parent, false);
            holder = new ViewHolder();
            holder.gzrq = (TextView) convertView.findViewById(R.id.fybx_text_gzrq);
            holder.shzt = (TextView) convertView.findViewById(R.id.fybx_text_shzt);
            holder.tjsj = (TextView) convertView.findViewById(R.id.fybx_text_tjsj);
            holder.zsf = (TextView) convertView.findViewById(R.id.fybx_text_zsf);
            holder.jtf = (TextView) convertView.findViewById(R.id.fybx_text_jtf);
            holder.wyf = (TextView) convertView.findViewById(R.id.fybx_text_wyf);
            holder.yjf = (TextView) convertView.findViewById(R.id.fybx_text_yjf);
            holder.bgypf = (TextView) convertView.findViewById(R.id.fybx_text_bgypf);
            holder.hwf = (TextView) convertView.findViewById(R.id.fybx_text_hwf);
            holder.wpf = (TextView) convertView.findViewById(R.id.fybx_text_wpf);
            holder.qtfy = (TextView) convertView.findViewById(R.id.fybx_text_qtfy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FybxBean bean = items.get(position);
        holder.gzrq.setText(bean.getGzrq());
        holder.shzt.setText(bean.getShzt());
        holder.tjsj.setText(bean.getTjsj());
        holder.zsf.setText("住宿费：" + bean.getZsf());
        holder.jtf.setText("交通费：" + bean.getJtf());
        holder.wyf.setText("文印费：" + bean.getWyf());
        holder.yjf.setText("邮寄费：" + bean.getYjf());
        holder.bgypf.setText("办公用品费：" + bean.getBgypf());
        holder.hwf.setText("会务费：" + bean.getHwf());
        holder.wpf.setText("物品费：" + bean.getWpf());
        holder.qtfy.setText("其它费用：" + bean.getQtfy());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.fybx_text_zsf) {
                    callback.onZsfClick(bean);
                } else if (id == R.id.fybx_text_jtf) {
                    callback.onJtfClick(bean);
                } else if (id == R.id.fybx_text_wyf) {
                    callback.onWyfClick(bean);
                } else if (id == R.id.fybx_text_yjf) {
                    callback.onYjfClick(bean);
                } else if (id == R.id.fybx_text_bgypf) {
                    callback.onBgypfClick(bean);
                } else if (id == R.id.fybx_text_hwf) {
                    callback.onKwfClick(bean);
                } else if (id == R.id.fybx_text_wpf) {
                    callback.onWpfClick(bean);
                } else if (id == R.id.fybx_text_qtfy) {
                    callback.onQtfyClick(bean);
                }
            }
        };
        holder.zsf.setOnClickListener(listener);
        holder.jtf.setOnClickListener(listener);
        holder.wyf.setOnClickListener(listener);
        holder.yjf.setOnClickListener(listener);
        holder.bgypf.setOnClickListener(listener);
        holder.hwf.setOnClickListener(listener);
        holder.wpf.setOnClickListener(listener);
        holder.qtfy.setOnClickListener(listener);
        return convertView;
    }

    static class ViewHolder {
        TextView gzrq, shzt, tjsj, zsf, jtf, wyf, yjf, bgypf, hwf, wpf, qtfy;
    }
}
