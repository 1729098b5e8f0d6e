/*
 * Shows a plain list of name and requirement text pairs, one row per bean, with no click handling.
 * Rows are inflated once and reuse a HeadViewHolder kept in the view's tag. getView binds by
 * position from the list passed in, which getCount needs to be non-null.
 */
package course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetpyfaBean;

import java.util.List;

public class PlanHeadAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes the caller makes to this list appear on the next bind.
     */
    private List<GetpyfaBean.ResultSetBean.ByxfyqBean> items;
    private Activity activity;
    public PlanHeadAdapter(Activity context, List<GetpyfaBean.ResultSetBean.ByxfyqBean> items){
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HeadViewHolder holder = null;
        // New rows are inflated and looked up once; recycled rows reuse the holder from their tag.
        if(view == null){
            holder = new HeadViewHolder();
            view = inflater.inflate(R.layout.itme_ckpyfa_head_list,null);
            holder.nameView=view.findViewById(R.id.xm);
            holder.requirementView=view.findViewById(R.id.xf);
            view.setTag(holder);

        }else{
            holder = (HeadViewHolder) view.getTag();
        }
        // For a null or empty list, the row is returned without new text.
        if (items != null && items.size() > 0){
            GetpyfaBean.ResultSetBean.ByxfyqBean item = items.get(position);

            holder.nameView.setText(item.getXmmc());
            holder.requirementView.setText(item.getYq());

            holder.nameView.setTag(position);
            holder.requirementView.setTag(position);
        }


        return view;
    }

    public final class HeadViewHolder{
        public TextView nameView;
        public TextView requirementView;
    }
}
