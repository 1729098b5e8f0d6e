/*
 * Shows one of three option lists in a single list view, chosen by sourceType: 0 reads names from
 * qdsjList's result set, 1 reads class names from bjList, and 2 reads names from rysxList. The
 * count, the item lookup and the row text all branch on the same value, so any other value yields
 * an empty list. Each row's text view sends taps to this adapter, which forwards them to the
 * listener supplied at construction.
 */
package schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdRysxListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdsjListBean;

public class OptionListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private QdsjListBean qdsjList;
    private BjListBean bjList;
    private QdRysxListBean rysxList;
    private OnItemClickListener listener;
    /**
     * Fixed at construction; no setter changes which list is shown.
     */
    private int sourceType = 0;
    public OptionListAdapter(Context context, QdsjListBean qdsjList, BjListBean bjList, QdRysxListBean rysxList, OnItemClickListener listener, int sourceType){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.sourceType = sourceType;

        this.qdsjList = qdsjList;
        this.bjList = bjList;
        this.rysxList = rysxList;
    }

    @Override
    public int getCount() {
        if(sourceType==0){
            return qdsjList.getResultSet().size();
        }else if(sourceType==1){
            return bjList.getResult().size();
        }else if(sourceType==2){
            return rysxList.getResultSet().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(sourceType==0){
            return qdsjList.getResultSet().get(position);
        }else if(sourceType==1){
            return bjList.getResult().get(position);
        }else if(sourceType==2){
            return rysxList.getResultSet().get(position);
        }
        // For an unknown sourceType this returns the boxed Integer 0 rather than an option bean.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ViewHolder holder;
        if (convertView == null) {
            //获得ListView中的一个条目
            convertView = inflater.inflate(R.layout.pop_kcblist,null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        if(sourceType==0){
            // The size check guards the list lookup; when it fails, a recycled row keeps whatever
            // text it last showed.
            if (qdsjList != null && qdsjList.getResultSet().size()>0) {
                holder.textView.setText(qdsjList.getResultSet().get(position).getMc());
            }
        }else if(sourceType==1){
            if (bjList != null && bjList.getResult().size()>0) {
                holder.textView.setText(bjList.getResult().get(position).getBjmc());
            }
        }else if(sourceType==2){
            if (rysxList != null && rysxList.getResultSet().size()>0) {
                holder.textView.setText(rysxList.getResultSet().get(position).getMc());
            }
        }
        holder.textView.setOnClickListener(this);
        // The row position is stored on the text view so the listener can read it back with
        // getTag.
        holder.textView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Passes the source type, not the row, as the second argument; the clicked row's index
        // comes from the view's tag.
        listener.onItemClick(v, sourceType);
    }


    public final class ViewHolder{
        public TextView textView;
    }

    public interface OnItemClickListener {
        //点击item布局
        void onItemClick(View v, int position);
    }

}
