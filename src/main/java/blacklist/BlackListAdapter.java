package blacklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.HmdBean;

import java.util.List;

/**
 * 黑名单 list of HmdActivity (the getBlackList reply as HmdBean rows): name and gender, then college, major and
 * class, in android's simple_list_item_2. A row tap goes to the listener when one is given (the screen gives none);
 * the row's tag is its HmdBean.
 */
public class BlackListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<HmdBean> items;
    private final View.OnClickListener listener;

    public BlackListAdapter(Context context, List<HmdBean> items, View.OnClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        HmdBean bean = items.get(position);
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        TextView detail = (TextView) convertView.findViewById(android.R.id.text2);
        name.setText(bean.getXm() + (bean.getXb() == null || bean.getXb().isEmpty() ? "" : "（" + bean.getXb() + "）"));
        detail.setText(join(bean.getYxbmc(), bean.getZymc(), bean.getBjmc()));
        convertView.setTag(bean);
        if (listener != null) {
            convertView.setOnClickListener(listener);
        }
        return convertView;
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }
}
