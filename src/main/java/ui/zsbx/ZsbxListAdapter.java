/*
 * Shows dormitory conduct records for a list of residents, with two display modes chosen once by
 * the type passed to the constructor. In mode 2 each row shows class, base score, added points,
 * deducted points and grade. In any other mode it shows a point value, a conduct entry, a remark
 * and a registration time, reusing the same three text views with different captions. setItems
 * replaces the rows and addItems appends them, and each is followed by a refresh that makes
 * getView rebind the visible rows.
 */
package ui.zsbx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsbx.bean.XszsbxListBean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class ZsbxListAdapter extends BaseAdapter implements OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    /**
     * 2 selects the score layout; any other value selects the conduct layout.
     */
    private int type;
    public interface ItemClickListener {

    }
    /**
     * label1 to label3 hold the captions whose text changes with the mode; the deduct and grade
     * views appear only in mode 2.
     */
    public final class ZsbxViewHolder {
        public TextView name;
        public TextView point;
        public TextView location;
        public TextView content;
        public TextView remark;
        public TextView time;

        public TextView label1;

        public TextView label2;

        public TextView label3;

        public TextView deductLabel;
        public TextView deductValue;
        public TextView gradeLabel;
        public TextView gradeValue;

    }
    private List<ListBean> items = new ArrayList<>();
    public ZsbxListAdapter( Context context,int type,ItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener=listener;
        this.type=type;
    }
    public void addItems(List<ListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * The adapter keeps its own list and copies the elements in, so the caller's list is not
     * retained.
     */
    public void setItems(List<ListBean> items) {
        if(!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void clear() {
        items.clear();
        notifyDataSetChanged();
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
        // Uses the position as the id, so ids do not follow a record across setItems or addItems.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZsbxViewHolder holder = null;
        if (convertView == null) {

            holder = new ZsbxViewHolder();
            // Inflated without a parent, so the row is not attached and layout parameters from the
            // row's root element are not applied.
            convertView = inflater.inflate(R.layout.itme_xszsbx, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.point = (TextView) convertView.findViewById(R.id.jjf);
            holder.location = (TextView) convertView.findViewById(R.id.nr_ssxx);
            holder.content = (TextView) convertView.findViewById(R.id.nr_zsbx);
            holder.remark = (TextView) convertView.findViewById(R.id.nr_bz);
            holder.time = (TextView) convertView.findViewById(R.id.nr_djsj);
            holder.label1 = (TextView) convertView.findViewById(R.id.zsbx);
            holder.label2 = (TextView) convertView.findViewById(R.id.bz);
            holder.label3 = (TextView) convertView.findViewById(R.id.djsj);
            holder.deductLabel = (TextView) convertView.findViewById(R.id.jianf);
            holder.deductValue = (TextView) convertView.findViewById(R.id.nr_jianf);
            holder.gradeLabel = (TextView) convertView.findViewById(R.id.chengji);
            holder.gradeValue = (TextView) convertView.findViewById(R.id.nr_chengji);
            convertView.setTag(holder);
        } else {
            holder = (ZsbxViewHolder) convertView.getTag();
        }

        // Each branch sets the visibility of the point, deduct and grade views, so a recycled row
        // shows exactly the views of the current mode.
        if(items!=null&& items.size()>0){
            ListBean po=items.get(position);

            holder.name.setText("["+po.getXh()+"]"+po.getXm());
            // Joins building name, room and bed, so "East", "101" and "3" give "East 101室 3床"; a
            // null part prints as "null".
            holder.location.setText(po.getSslmc()+" "+po.getSs_mc()+"室 "+po.getCh_dm()+"床");
            if(type==2) {
                holder.content.setText(po.getBjmc());
                holder.remark.setText(po.getBasepoint());
                holder.time.setText(po.getJiaf());
                holder.deductValue.setText(po.getJianf());
                holder.gradeValue.setText(po.getCj());
                holder.label1.setText("班级：");
                holder.label2.setText("基本分：");
                holder.label3.setText("加分：");
                holder.deductLabel.setText("减分：");
                holder.point.setVisibility(View.GONE);
                holder.deductLabel.setVisibility(View.VISIBLE);
                holder.deductValue.setVisibility(View.VISIBLE);
                holder.gradeLabel.setVisibility(View.VISIBLE);
                holder.gradeValue.setVisibility(View.VISIBLE);
            }else{
                holder.point.setText(po.getPoint());
                holder.content.setText(po.getMc());
                holder.remark.setText(po.getBz());
                holder.time.setText(po.getJlsj());
                holder.label1.setText("住宿表现：");
                holder.label2.setText("备  注：");
                holder.label3.setText("登记时间：");
                holder.point.setVisibility(View.VISIBLE);
                holder.deductLabel.setVisibility(View.GONE);
                holder.deductValue.setVisibility(View.GONE);
                holder.gradeLabel.setVisibility(View.GONE);
                holder.gradeValue.setVisibility(View.GONE);
                // Only a positive number takes the first colour; null, empty, zero or negative
                // takes the second. Text that is not a number throws NumberFormatException.
                if(po.getPoint()!=null&&!po.getPoint().isEmpty()&&Double.parseDouble(po.getPoint())>0) {
                    holder.point.setTextColor(context.getResources().getColor(R.color.multiple_image_select_accent));
                }else{
                    holder.point.setTextColor(context.getResources().getColor(R.color.home_lm_jrkb_hilight));
                }
            }
            // name colour depends on the gender code
            if(po.getXb_m().equals("0")){
                holder.name.setTextColor(context.getResources().getColor(R.color.fklb_col_2));
            }else{
                holder.name.setTextColor(context.getResources().getColor(R.color.fklb_col_1));
            }


        }

        return convertView;
    }



    @Override
    public void onClick(View view) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (view.getId())
        {
        }

    }	@Override
    public boolean isEmpty() {
        // Always reports non-empty, so an AdapterView's empty view is not shown because of this
        // adapter, even when it holds no rows.
        return false;
    }

}
