package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TzscXxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list of the flea market or, with source "XYQ", of 学友圈: sender, time, message, the post it
 * refers to, and an unread mark (isread "0"). Tapping a row reports its position.
 */
public class TzscXxAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<TzscXxBean> items = new ArrayList<>();
    private OnItemClickListener listener;
    private String source = "";

    public TzscXxAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** "XYQ" for 学友圈 messages; anything else is the flea market. */
    public void setSource(String source) {
        this.source = source;
    }

    public void setData(List<TzscXxBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /** Empties the list before a reload. */
    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TzscXxBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tzsc_xx_item, parent, false);
        }
        TzscXxBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tzsc_xx_name)).setText(item.getXm());
        ((TextView) convertView.findViewById(R.id.tzsc_xx_time)).setText(item.getFstime());
        ((TextView) convertView.findViewById(R.id.tzsc_xx_content)).setText(item.getNr());
        String original = item.getYsnr() == null ? "" : item.getYsnr();
        ((TextView) convertView.findViewById(R.id.tzsc_xx_ysnr)).setText(("XYQ".equals(source) ? "原帖：" : "商品：") + original);
        TextView unread = (TextView) convertView.findViewById(R.id.tzsc_xx_unread);
        unread.setText("未读");
        unread.setVisibility("0".equals(item.getIsread()) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
