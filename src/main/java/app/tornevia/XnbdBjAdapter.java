/*
 * Binds XnbdBjBean items to ListView rows, each showing a code, a name and three counts from the
 * bean's getYbdrs, getWbdrs and getBbdrs. setBeans copies the given list and redraws. getView
 * inflates a row only when no recycled one is offered and keeps the looked-up views in a holder in
 * the view's tag.
 */
package app.tornevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XnbdBjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desction    : 报到-班级列表
 */
public class XnbdBjAdapter extends BaseAdapter {
    private Context context;
    private List<XnbdBjBean> beans;

    public XnbdBjAdapter(Context co) {
        this.context = co;
        beans = new ArrayList<>();
    }

    /**
     * The caller's list is copied, so changing it afterwards has no effect until setBeans is
     * called again.
     */
    public void setBeans(List<XnbdBjBean> bs) {
        beans.clear();
        beans.addAll(bs);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BjViewHolder viewHolder;

        if(convertView != null) {
            viewHolder = (BjViewHolder) convertView.getTag();
        } else {
            viewHolder = new BjViewHolder();
            // Inflated with no parent, so the layout params declared on the row layout's root are
            // not applied; the ListView supplies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xxbd_bjlb, null);
            viewHolder.codeText = (TextView) convertView.findViewById(R.id.xqdb_bjdm);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.xqdb_bjmc);
            viewHolder.reportedText = (TextView) convertView.findViewById(R.id.xqbd_ybd);
            viewHolder.unreportedText = (TextView) convertView.findViewById(R.id.xqbd_wbd);
            viewHolder.pendingText = (TextView) convertView.findViewById(R.id.xqbd_bbd);
            convertView.setTag(viewHolder);
        }

        XnbdBjBean item = beans.get(position);
        viewHolder.codeText.setText(item.getBjdm());
        viewHolder.nameText.setText(item.getBjmc());
        // Each count goes to the view whose id matches its getter, and the order of these calls
        // does not matter.
        viewHolder.unreportedText.setText(item.getWbdrs());
        viewHolder.reportedText.setText(item.getYbdrs());
        viewHolder.pendingText.setText(item.getBbdrs());
        return convertView;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    class BjViewHolder {
        public TextView codeText;
        public TextView nameText;
        public TextView reportedText;
        public TextView unreportedText;
        public TextView pendingText;
    }
}
