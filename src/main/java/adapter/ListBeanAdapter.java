package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ListBean;

import java.util.List;

/**
 * Rows of ListBean records (title, content, content3 time, tjtime), e.g. the attendance records of
 * GetCkKqjlActivity. The list is held by reference; the listener may be null.
 */
public class ListBeanAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(ListBean item);
    }

    private Context context;
    private List<ListBean> items;
    private ItemClickListener listener;

    public ListBeanAdapter(Context context, List<ListBean> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_bean_item, parent, false);
        }
        final ListBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.list_bean_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.list_bean_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.list_bean_time)).setText(item.getContent3());
        ((TextView) convertView.findViewById(R.id.list_bean_tjtime)).setText(item.getTjtime());
        if (listener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
        return convertView;
    }
}
