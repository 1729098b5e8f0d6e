/*
 * Shows a one-column text list whose rows come from one of seven result beans, chosen once by
 * listType when the adapter is built. getCount, getItem and getView all branch on the same
 * listType, so they always read from the same bean. Each row inflates pop_kcblist and shows one
 * name field of its entry. A tap on a row's label goes to ItemClickCallback with the label view,
 * whose tag holds the row position, and with the listType, so one callback can serve several
 * lists.
 */
package app.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Cddwbean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetNJBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetzyBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KkxqBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TsjykfzBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.JkzxZtBean;

/**
 * 初始化列表，根据传递过来的数组对列表进行填充
 */
public class MultiListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Picks the backing bean: 0 zxztData, 1 kcData, 2 njData, 3 zyData, 4 kkxqData, 5 cddwData, 6
     * tsjykfzData; any other value gives a list with no rows.
     */
    private int listType;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickCallback listener;
    private JkzxZtBean zxztData;
    private GetNJBean njData;
    private GetzyBean zyData;
    private GetkcBean kcData;
    private KkxqBean kkxqData;
    private Cddwbean cddwData;
    private TsjykfzBean tsjykfzData;

    /**
     * Only the bean that matches listType is ever read, so the others may be passed as null. The
     * chosen one must be non-null, because getCount calls into it without a check.
     */
    public MultiListAdapter(Context context, JkzxZtBean zxztData, GetkcBean kcData, GetNJBean njData, GetzyBean zyData, KkxqBean kkxqData, Cddwbean cddwData, TsjykfzBean tsjykfzData, ItemClickCallback listener, int listType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.listType = listType;
        this.zxztData = zxztData;
        this.njData = njData;
        this.zyData = zyData;
        this.kcData = kcData;
        this.kkxqData = kkxqData;
        this.cddwData = cddwData;
        this.tsjykfzData = tsjykfzData;
    }

    public int getCount() {
        if (this.listType == 0)
            return zxztData.getList().size();
        else if (this.listType == 1)
            return kcData.getResultSet().size();
        else if (this.listType == 2)
            return njData.getResultSet().size();
        else if(this.listType == 3)
            return zyData.getResultSet().size();
        else if(this.listType == 4)
            return kkxqData.getResultset().size();
        else if(this.listType == 5)
            return cddwData.getResultSet().size();
        else if(this.listType == 6)
            return tsjykfzData.getResultset().size();
        // Reached only for a listType outside 0 to 6, so such an adapter reports zero rows.
        return 0;
    }

    public Object getItem(int arg0) {
        // Returns the entry at arg0 from the same list that getCount sizes; for an unknown
        // listType the literal 0 is autoboxed and returned as an Integer.
        if (this.listType == 0)
            return zxztData.getList().get(arg0);
        else if (this.listType == 1)
            return kcData.getResultSet().get(arg0);
        else if (this.listType == 2)
            return njData.getResultSet().get(arg0);
        else if(this.listType == 3)
            return zyData.getResultSet().get(arg0);
        else if(this.listType == 4)
            return kkxqData.getResultset().get(arg0);
        else if(this.listType == 5)
            return cddwData.getResultSet().get(arg0);
        else if(this.listType == 6)
            return tsjykfzData.getResultset().get(arg0);
        else
            return 0;
    }

    public long getItemId(int arg0) {
        // The position doubles as the id, so an id names a different entry once the list is
        // reordered.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = this.inflater.inflate(R.layout.pop_kcblist, null);
            holder.label = (TextView) convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Each type shows one field of its entry: getZxztmc, getKc, getNj, getMc, getXqmc, getMc
        // and getMc for types 0 to 6. The size check keeps get(position) off an empty list.
        if (this.listType == 0) {
            if (zxztData != null && zxztData.getList().size() > 0) {
                holder.label.setText(zxztData.getList().get(position).getZxztmc());
            }
        } else if (this.listType == 1) {
            if (kcData != null && kcData.getResultSet().size() > 0) {
                holder.label.setText(kcData.getResultSet().get(position).getKc());
            }
        } else if (this.listType == 2) {
            if (njData != null && njData.getResultSet().size() > 0) {
                holder.label.setText(njData.getResultSet().get(position).getNj());
            }
        } else if (this.listType == 3) {
            if (zyData != null && zyData.getResultSet().size() > 0) {
                holder.label.setText(zyData.getResultSet().get(position).getMc());
            }
        } else if (this.listType == 4) {
            if (kkxqData != null && kkxqData.getResultset().size() > 0) {
                holder.label.setText(kkxqData.getResultset().get(position).getXqmc());
            }
        } else if (this.listType == 5) {
            if (cddwData != null && cddwData.getResultSet().size() > 0) {
                holder.label.setText(cddwData.getResultSet().get(position).getMc());
            }
        } else if (this.listType == 6) {
            if (tsjykfzData != null && tsjykfzData.getResultset().size() > 0) {
                holder.label.setText(tsjykfzData.getResultset().get(position).getMc());
            }
        }
        // The listener and position tag are reset on every call because a recycled label may last
        // have shown another position; a receiver recovers the row by reading this tag as an
        // Integer.
        holder.label.setOnClickListener(this);
        holder.label.setTag(Integer.valueOf(position));
        return convertView;
    }

    /**
     * 对象列表点击事件响应
     */
    @Override
    public void onClick(View v) {
        // Passes listType instead of the item, so the receiver must take the position from v's tag
        // and look the entry up itself, for example through getItem.
        listener.onItemAction(v, this.listType);
    }

    public final class ItemViewHolder {
        public TextView label;
    }


    /**
     * 事件回调接口
     */
    public interface ItemClickCallback {
        /**
         * 事件响应
         *
         * @param v 单击的对象
         */
        public void onItemAction(View v, int type);
    }

}
