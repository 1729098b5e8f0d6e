/*
 * Lists the detail entries of a fee record in a ListView, one row per DetailBean. Each row shows
 * its sfxm as a label followed by ": " and its sfbz as the content. The constructor stores the
 * given list object itself as the base class's items, so later changes to that list show on the
 * next redraw. Rows reuse convertView through a holder kept in its tag, and only the first row
 * shows the bt view.
 */
package app.quasavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsjfxxBean;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;

public class JfxxDetailAdapter extends BaseListAdapter<XsjfxxBean.JfxxBean.DetailBean> {

    private Context context;
    private LayoutInflater inflater;

    public JfxxDetailAdapter(Context context, ArrayList<XsjfxxBean.JfxxBean.DetailBean> list) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        super.items = list;
    }

    /**
     * Inflates a row only when no recycled view is given. Otherwise it reuses the holder stored in
     * the view's tag, which avoids repeated findViewById calls.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JfxxHolder holder = null;
        if (convertView == null) {
            holder = new JfxxHolder();
            convertView = inflater.inflate(R.layout.itme_xsjfxxlist, null);
            holder.dividerView = (TextView) convertView.findViewById(R.id.bt);
            holder.labelView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.nr);
            convertView.setTag(holder);
        } else {
            holder = (JfxxHolder) convertView.getTag();
        }

        if (items != null && items.size() > 0) {
            XsjfxxBean.JfxxBean.DetailBean bean = items.get(position);
            holder.labelView.setText(bean.getSfxm() + ": ");
            holder.contentView.setText(bean.getSfbz());
            // Visibility is set in both branches because a recycled view that was once row 0 would
            // otherwise keep bt visible.
            if (position == 0) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public XsjfxxBean.JfxxBean.DetailBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, so a null list throws here.
        return items.size();
    }

    /**
     * Holds the three row views, found once when the row is inflated.
     */
    public final class JfxxHolder {
        public TextView dividerView;
        public TextView labelView;
        public TextView contentView;
    }
}
