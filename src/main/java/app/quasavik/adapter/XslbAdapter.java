/*
 * Shows a ListView of XslbBean entries, one row per entry, with its xsxm in the bt text view. The
 * constructor stores the given list as the base class's items, and getItem and getCount read that
 * same list. Rows are recycled through a holder kept in convertView's tag.
 */
package app.quasavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsLbBean;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;

public class XslbAdapter extends BaseListAdapter<XsLbBean.XslbBean> {

    private Context context;
    private LayoutInflater inflater;

    public XslbAdapter(Context context, ArrayList<XsLbBean.XslbBean> list) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        super.items = list;
    }

    /**
     * A new row is inflated only when no recycled view is given. A recycled row simply has its
     * text overwritten for the new position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XslbHolder holder = null;
        if (convertView == null) {
            holder = new XslbHolder();
            convertView = inflater.inflate(R.layout.itme_jsxslb, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.bt);
            convertView.setTag(holder);
        } else {
            holder = (XslbHolder) convertView.getTag();
        }
        if (items != null && items.size() > 0) {
            XsLbBean.XslbBean bean = items.get(position);
            holder.titleView.setText(bean.getXsxm());
        }

        return convertView;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public XsLbBean.XslbBean getItem(int position) {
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
     * Keeps the single title view so that each bind avoids findViewById.
     */
    public final class XslbHolder {
        public TextView titleView;
    }
}
