/*
 * Serves as one picker list that can show any one of eight bean types, picked by the mode fixed in
 * the constructor. getCount, getItem and getView each branch on mode in the same order, so only
 * the bean for that mode is ever read and the others may be passed as null. Every row is a single
 * text view. A tap on that text view is sent, together with the mode, to the OnRowClickListener,
 * and the row position is left in the view's tag so the listener can find the tapped item.
 */
package course;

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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GetYxBean;

public class MultiSourceAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**Bean实体*/
    private XnxqListBean xnxqBean;
    private GetkcBean kcBean;
    private GetNJBean njBean;
    private GetzyBean zyBean;
    private KkxqBean kkxqBean;
    private Cddwbean cddwBean;
    private TsjykfzBean tsjykfzBean;
    private GetYxBean yxBean;

    /**
     * Selects the data source. Values 0 to 7 map to the bean parameters in constructor order, from
     * xnxqBean to yxBean. Any other value gives an empty list.
     */
    private int mode;
    /**
     * Receives every tap on a row's text view. onClick calls it without a check, so it must be
     * non-null.
     */
    private OnRowClickListener listener;

    /**
     * Only the bean that matches mode has to be non-null. The rest are stored but never read while
     * that mode is set.
     */
    public MultiSourceAdapter(Context context, XnxqListBean xnxqBean, GetkcBean kcBean, GetNJBean njBean, GetzyBean zyBean, KkxqBean kkxqBean, Cddwbean cddwBean, TsjykfzBean tsjykfzBean, GetYxBean yxBean, OnRowClickListener listener, int mode){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.mode = mode;

        this.xnxqBean = xnxqBean;
        this.njBean = njBean;
        this.zyBean = zyBean;
        this.kcBean = kcBean;
        this.kkxqBean = kkxqBean;
        this.cddwBean = cddwBean;
        this.tsjykfzBean = tsjykfzBean;
        this.yxBean = yxBean;
    }

    @Override
    public int getCount() {
        // The count stays 0 for a mode outside 0 to 7, so the list then shows no rows.
        int count = 0;
        if (mode == 0){
            count = xnxqBean.getXnxq().size();
        }else if (mode == 1){
            count = kcBean.getResultSet().size();
        }else if (mode == 2){
            count = njBean.getResultSet().size();
        }else if (mode == 3){
            count = zyBean.getResultSet().size();
        }else if (mode == 4){
            // Modes 4 and 6 read getResultset, with a lowercase s, instead of getResultSet.
            count = kkxqBean.getResultset().size();
        }else if (mode == 5){
            count = cddwBean.getResultSet().size();
        }else if (mode == 6){
            count = tsjykfzBean.getResultset().size();
        }else if (mode == 7){
            count = yxBean.getResultSet().size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {

        if (mode == 0){
            return xnxqBean.getXnxq().get(position);
        }else if (mode == 1){
            return kcBean.getResultSet().get(position);
        }else if (mode == 2){
            return njBean.getResultSet().get(position);
        }else if (mode == 3){
            return zyBean.getResultSet().get(position);
        }else if (mode == 4){
            return kkxqBean.getResultset().get(position);
        }else if (mode == 5){
            return cddwBean.getResultSet().get(position);
        }else if (mode == 6){
            return tsjykfzBean.getResultset().get(position);
        }else if (mode == 7){
            return yxBean.getResultSet().get(position);
        }
        // Reached only for a mode outside 0 to 7, where a boxed Integer 0 is returned instead of a
        // row object.
        return 0;
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Every mode shares this one-text row layout. Only the getter that supplies the text
            // differs.
            convertView = inflater.inflate(R.layout.pop_kcblist, null);
            holder.textView = (TextView)convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        //多种条件的渲染
        if (mode == 0 && xnxqBean != null && xnxqBean.getXnxq().size() > 0){
            // Each branch needs both the matching mode and a non-null, non-empty source. When no
            // branch matches, a recycled text view keeps the text it showed earlier.
            holder.textView.setText(xnxqBean.getXnxq().get(position).getMc());
        }else if (mode == 1 && kcBean != null && kcBean.getResultSet().size() > 0){
            holder.textView.setText(kcBean.getResultSet().get(position).getKc());
        }else if (mode == 2 && njBean != null && njBean.getResultSet().size() > 0){
            holder.textView.setText(njBean.getResultSet().get(position).getNj());
        }else if (mode == 3 && zyBean != null && zyBean.getResultSet().size() > 0){
            holder.textView.setText(zyBean.getResultSet().get(position).getMc());
        }else if (mode == 4 && kkxqBean != null && kkxqBean.getResultset().size() > 0){
            holder.textView.setText(kkxqBean.getResultset().get(position).getXqmc());
        }else if (mode == 5 && cddwBean != null && cddwBean.getResultSet().size() > 0){
            holder.textView.setText(cddwBean.getResultSet().get(position).getMc());
        }else if (mode == 6 && tsjykfzBean != null && tsjykfzBean.getResultset().size() > 0){
            holder.textView.setText(tsjykfzBean.getResultset().get(position).getMc());
        }else if (mode == 7){
            // Mode 7 checks for null and emptiness inside its own branch, which has the same
            // effect as the combined tests above.
            if (yxBean != null && yxBean.getResultSet().size() > 0){
                holder.textView.setText(yxBean.getResultSet().get(position).getMc());
            }
        }

        // The adapter itself is the listener. onClick passes the tapped text view on together with
        // the current mode.
        holder.textView.setOnClickListener(this);
        // The tag carries the row position, so the listener can call getItem with it; for example,
        // a tap on the third row has tag 2.
        holder.textView.setTag(position);
        return convertView;
    }
    @Override
    public void onClick(View view) {
        // Passing the mode lets one listener serve several pickers and tell them apart.
        listener.onPickerItemClick(view, this.mode);
    }
    /**
     * Callback for taps on a row. v is the tapped text view, with its position in the tag.
     */
    public interface OnRowClickListener {
        void onPickerItemClick(View v, int mode);
    }
    /**
     * Holds the single text view of a reused row.
     */
    public final class ViewHolder {
        public TextView textView;
    }
}
