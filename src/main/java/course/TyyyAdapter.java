/*
 * Shows TyyyBean.ResultsetBean rows, each with getKcmc and getXf plus two labelled values, getJsxs
 * and getQtxs. The class extends BaseListAdapter but overrides getView, getCount, getItem and
 * getItemId itself, working directly on the inherited items list. The getView here inflates and
 * binds rows without calling getItemView.
 */
package course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TyyyBean;

import java.util.ArrayList;

/**
 * Rows come from items, a field of the base class that the constructor assigns after
 * super(context).
 */
public class TyyyAdapter extends app.adapter.BaseListAdapter<TyyyBean.ResultsetBean> {

    private LayoutInflater inflater;
    private  int count;
    private Context context;
    /**
     * dataList is stored by reference as the row list, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    public TyyyAdapter(Context context, ArrayList<TyyyBean.ResultsetBean> dataList){
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.count=count;
        this.items = dataList;
    }

    /**
     * Returns null. The getView below builds every row itself.
     */
    @Override
    public View getItemView(int position,View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Returns the typed row, which narrows the Object return type of the base adapter.
     */
    @Override
    public TyyyBean.ResultsetBean getItem(int position) {
        return items.get(position);
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_tyyylist, null);
            holder.courseView = (TextView)convertView.findViewById(R.id.kcmc);
            holder.teachingHoursView = (TextView)convertView.findViewById(R.id.jsxs);
            holder.otherHoursView = (TextView)convertView.findViewById(R.id.qtxs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // When the list is empty nothing is written, and a reused row keeps its earlier text.
        if (items != null && items.size() > 0){
            // This local named items shadows the field. this.items is the whole list, and items
            // below it is one row.
            TyyyBean.ResultsetBean items = this.items.get(position);
            // Example: a getKcmc of Art and a getXf of 2 show as Art(2, then a fixed suffix and a
            // closing parenthesis.
            holder.courseView.setText(items.getKcmc()+"("+items.getXf()+"学分)");
            holder.teachingHoursView.setText("讲授学时："+items.getJsxs());
            holder.otherHoursView.setText("其他学时："+items.getQtxs());
        }
        return convertView;

    }

    /**
     * Always reports the adapter as non-empty, even when items has no rows. A ListView therefore
     * never switches to its empty view for this adapter.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Caches the three text views of one row.
     */
    public final class ViewHolder {
        public TextView courseView;
        public TextView teachingHoursView;
        public TextView otherHoursView;

    }
}
