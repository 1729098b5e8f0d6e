package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.zspj.bean.WdtNrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers to one open question (问答题) of a questionnaire result, one text row each.
 */
public class WdtNrAdapter extends BaseAdapter {

    private Context context;
    private List<WdtNrBean> items = new ArrayList<>();

    public WdtNrAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WdtNrBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WdtNrBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + ". " + items.get(position).getNr());
        return convertView;
    }
}
