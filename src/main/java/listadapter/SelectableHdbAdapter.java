package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ZzHuoDong;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动宝 list of past activities to import participants from: title and time per row, a mark on the
 * chosen one (flag "1"). Tapping the row reports a selection, tapping 详情 asks for the details.
 */
public class SelectableHdbAdapter extends BaseAdapter {

    public interface HdbSelectionListener {
        void onItemSelected(int position);

        void onDetailRequested(int position);
    }

    private Context context;
    private List<ZzHuoDong> items = new ArrayList<>();
    private HdbSelectionListener listener;

    public SelectableHdbAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(HdbSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ZzHuoDong> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ZzHuoDong getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_selectable_hdb_item, parent, false);
        }
        ZzHuoDong item = items.get(position);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.hdb_select_check);
        TextView title = (TextView) convertView.findViewById(R.id.hdb_select_title);
        TextView time = (TextView) convertView.findViewById(R.id.hdb_select_time);
        TextView detail = (TextView) convertView.findViewById(R.id.hdb_select_detail);
        title.setText(item.getTitle());
        time.setText(item.getHdkssj() + " ~ " + item.getHdjssj());
        check.setChecked("1".equals(item.getFlag()));
        check.setClickable(false);
        detail.setText("详情");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailRequested(position);
                }
            }
        });
        return convertView;
    }
}
