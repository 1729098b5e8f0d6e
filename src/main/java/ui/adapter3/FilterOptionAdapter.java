/*
 * Backs a single-column option list in which one adapter instance shows one of seven bean lists,
 * chosen by the mode passed at construction. getCount, getItem and getView each branch on mode to
 * read the matching list, and getView writes one text value of that entry into a recycled row
 * label. Each label stores its row position as its tag and sends taps to this adapter, which
 * forwards the tapped view and the mode to the caller's listener.
 */
package ui.adapter3;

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

public class FilterOptionAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener; // 点击回调接口
    /**
     * Fixed for the adapter's lifetime; only the bean matching it is ever read, so the other six
     * constructor arguments are never dereferenced.
     */
    private int mode;// 数据源: 0 xnxqData,1 kcData,2 njData,3 zyData,4 kkxqData,5 cddwData,6 tsjykfzData
    private XnxqListBean xnxqData;
    private GetNJBean njData;
    private GetzyBean zyData;
    private GetkcBean kcData;
    private KkxqBean kkxqData;
    private Cddwbean cddwData;
    private TsjykfzBean tsjykfzData;
    public FilterOptionAdapter(Context context,
                               XnxqListBean xnxqData, GetkcBean kcData, GetNJBean njData, GetzyBean zyData, KkxqBean kkxqData, Cddwbean cddwData, TsjykfzBean tsjykfzData, OnItemClickListener listener, int mode){
        // context用于构造inflater ,listener用于传入点击回调接口
        this.context = context;
        // Built once here so getView does not look up an inflater for each row.
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.mode = mode;
        this.xnxqData= xnxqData;
        this.njData=njData;
        this.zyData=zyData;
        this.kcData=kcData;
        this.kkxqData=kkxqData;
        this.cddwData=cddwData;
        this.tsjykfzData=tsjykfzData;
    }
    /**
     * Returns the size of the list chosen by mode, or 0 for a mode outside 0 to 6. Unlike getView
     * it does no null check, so the bean for the current mode must be non-null.
     */
    public int getCount(){
        if(mode==0){
            return xnxqData.getXnxq().size();
        }else if(mode==1){
            return kcData.getResultSet().size();
        }else if(mode==2){
            return njData.getResultSet().size();
        }else if(mode==3){
            return zyData.getResultSet().size();
        }else if(mode==4){
            return kkxqData.getResultset().size();
        }else if(mode==5){
            return cddwData.getResultSet().size();
        }else if(mode==6){
            return tsjykfzData.getResultset().size();
        }
        return 0;
    }
    /**
     * Follows the same branches as getCount and returns the raw list entry, whose type depends on
     * mode; for an unknown mode it returns the boxed Integer 0, not null.
     */
    public Object getItem(int position){
        if(mode==0){
            return xnxqData.getXnxq().get(position);
        }else if(mode==1){
            return kcData.getResultSet().get(position);
        }else if(mode==2){
            return njData.getResultSet().get(position);
        }else if(mode==3){
            return zyData.getResultSet().get(position);
        }else if(mode==4){
            return kkxqData.getResultset().get(position);
        }else if(mode==5){
            return cddwData.getResultSet().get(position);
        }else if(mode==6){
            return tsjykfzData.getResultset().get(position);
        }
        return 0;
    }
    public long getItemId(int position){
        return position;
    }

    public View getView(int position,View convertView,ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent skips the layout params of the item's root, so the list
            // applies its defaults.
            convertView = inflater.inflate(R.layout.pop_kcblist,null);
            viewHolder.label = (TextView)convertView.findViewById(R.id.nr_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 对控件的属性赋值
        if(mode==0&&this.xnxqData!=null&&xnxqData.getXnxq().size()>0){
            // The text comes from a different getter per mode: Mc for modes 0, 3, 5 and 6, Kc for
            // 1, Nj for 2 and Xqmc for 4. If no branch matches, a recycled label keeps its
            // previous text.
            viewHolder.label.setText(xnxqData.getXnxq().get(position).getMc());
        }else if(mode==1&&kcData!=null&&kcData.getResultSet().size()>0){

            viewHolder.label.setText(kcData.getResultSet().get(position).getKc());
        }else if(mode==2&&njData!=null&&njData.getResultSet().size()>0){
            viewHolder.label.setText(njData.getResultSet().get(position).getNj());
        }else if(mode==3&&zyData!=null&&zyData.getResultSet().size()>0){
            viewHolder.label.setText(zyData.getResultSet().get(position).getMc());
        }else if(mode==4&&kkxqData!=null&&kkxqData.getResultset().size()>0){
            viewHolder.label.setText(kkxqData.getResultset().get(position).getXqmc());
        }else if(mode==5&&cddwData!=null&&cddwData.getResultSet().size()>0){
            viewHolder.label.setText(cddwData.getResultSet().get(position).getMc());
        }else if(mode==6&&tsjykfzData!=null&&tsjykfzData.getResultset().size()>0){
            viewHolder.label.setText(tsjykfzData.getResultset().get(position).getMc());
        }
        // Listener and tag are set on every bind, not only on inflate, because a recycled label
        // still carries the position of the row it showed before.
        viewHolder.label.setOnClickListener(this);
        viewHolder.label.setTag(position); // 将position保存在label的Tag中，以便点击时进行获取
        return convertView;
    }

    /**
     * The position is not passed on; the listener reads it from the view's tag. Passing mode lets
     * a listener shared by several of these adapters tell which list was tapped.
     */
    @Override
    public void onClick(View view) {
        // 将点击事件连同mode转发给回调
        listener.onItemSelected(view, mode);
    }

    // 定义一个接口，将事件转发出去
    public interface OnItemClickListener {
        public void onItemSelected(View v, int mode);
    }
    public final class ViewHolder {
        public TextView label;
    }
}
