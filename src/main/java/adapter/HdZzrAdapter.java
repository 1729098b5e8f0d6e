package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动宝 member list (organisers / participants): name and class of each member with a check box
 * (checkFlag "1" = checked). Tapping the box asks the listener to toggle it, tapping the row opens the
 * member's details.
 */
public class HdZzrAdapter extends BaseAdapter {

    public interface OnMemberActionListener {
        void openMemberDetail(int position);

        void toggleCheck(int position);
    }

    private Context context;
    private List<HdZzrBeab> items = new ArrayList<>();
    private OnMemberActionListener listener;

    public HdZzrAdapter(Context context) {
        this.context = context;
    }

    public void setOnMemberActionListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    public void setData(List<HdZzrBeab> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HdZzrBeab getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hd_zzr_item, parent, false);
        }
        HdZzrBeab bean = items.get(position);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.hd_zzr_check);
        TextView name = (TextView) convertView.findViewById(R.id.hd_zzr_name);
        TextView info = (TextView) convertView.findViewById(R.id.hd_zzr_info);
        name.setText(bean.getXm());
        info.setText(join(bean.getYxb(), bean.getZy(), bean.getBj()));
        check.setChecked("1".equals(bean.getCheckFlag()));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toggleCheck(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openMemberDetail(position);
                }
            }
        });
        return convertView;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.trim().length() > 0) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }
}
