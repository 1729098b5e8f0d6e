/*
 * Lists XsItem entries as clickable text rows and reports the tapped position through
 * OnItemClickListener. setItems replaces the contents of the adapter's own list and refreshes.
 * Each getView call inflates a new row, sets its label and attaches a click handler bound to that
 * position.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsItem;

import java.util.ArrayList;

public class XsItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<XsItem> items;

    private OnItemClickListener listener;

    private Context context;

    public XsItemAdapter(Context ctx, OnItemClickListener l) {
        context = ctx;
        items = new ArrayList<XsItem>();
        inflater = LayoutInflater.from(context);
        listener = l;
    }
    public void setItems(ArrayList datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View m = inflater.inflate(R.layout.adapter_xslb, null);
        TextView xsxm = m.findViewById(R.id.xslb_xsxm);
        XsItem item = items.get(position);
        // A name equal to "匿名" is shown alone, without the account. Otherwise the account is
        // prefixed in brackets, so yhzh "1001" and xm "X" give "[1001]X".
        xsxm.setText("匿名".equals(item.getXm()) ? item.getXm() : ("[" + item.getYhzh() + "]" + item.getXm()));
        m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                listener.onItemClick(position);
            }
        });
        return m;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
