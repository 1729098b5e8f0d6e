/*
 * Lists QdcjListBean records grouped by getXnxq. A row shows its term heading only when its
 * getXnxq differs from the row above, and only the first row shows the getHdzxf line. Tapping a
 * course name first notifies the OnButtonClickListener. It then opens a CourseDetailDialog loaded
 * with that row's getKcdm, found through the position stored in the view's tag. The grouping works
 * only if the list is already ordered so that rows with the same getXnxq are next to each other.
 */
package course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.QdcjListBean;
import dialog.CourseDetailDialog;

import java.util.List;

public class QdcjAdapter extends BaseAdapter implements  View.OnClickListener{
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The list is held by reference and read on every call, and positions are indexes into it.
     */
    private List<QdcjListBean> items;
    private OnButtonClickListener listener;

    public QdcjAdapter(Activity activity, List<QdcjListBean> items, OnButtonClickListener listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_qdcjlist, null);
            holder.scoreView = (TextView)convertView.findViewById(R.id.zxf);
            holder.termView = (TextView)convertView.findViewById(R.id.title);
            holder.courseView = (TextView)convertView.findViewById(R.id.kcmc);
            holder.hoursView = (TextView)convertView.findViewById(R.id.xs);
            holder.creditView = (TextView)convertView.findViewById(R.id.xf);
            holder.gradeView = (TextView)convertView.findViewById(R.id.cj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        QdcjListBean listBean = items.get(position);
        // Every row sets this text, but the visibility check below shows it only at position 0. As
        // a result, the first item's getHdzxf is the one the user sees.
        holder.scoreView.setText("实际获得总学分："+listBean.getHdzxf());
        holder.termView.setText(listBean.getXnxq());
        holder.courseView.setText("["+listBean.getKcdm()+"]"+listBean.getKcmc());
        holder.hoursView.setText("学 时："+listBean.getXs());
        holder.creditView.setText("学 分："+listBean.getXf());
        holder.gradeView.setText("成 绩："+listBean.getCj());

        //处理学期
        if (position > 0 && (items.get(position).getXnxq().equals(items.get(position-1).getXnxq()))) {
            // The heading is hidden when this row's getXnxq equals the previous row's. For
            // example, terms A, A, B show headings on rows 0 and 2 only. The else branch must
            // reset the view to VISIBLE because a recycled view may arrive hidden.
            holder.termView.setVisibility(View.GONE);
        }else{
            holder.termView.setVisibility(View.VISIBLE);
        }

        // Position 0 shows the total line and every other row hides it. Both branches are needed
        // to undo the state left on a recycled view.
        if (position == 0){
            holder.scoreView.setVisibility(View.VISIBLE);
        }else{
            holder.scoreView.setVisibility(View.GONE);
        }

        //渲染调整
        holder.courseView.setOnClickListener(this);
        // The position in the tag is what onClick reads to choose the course for the dialog.
        holder.courseView.setTag(position);
        return convertView;

    }


    public final class ViewHolder {
        public TextView scoreView;
        public TextView termView;
        public TextView courseView;
        public TextView hoursView;
        public TextView creditView;
        public TextView gradeView;
    }


    @Override
    public void onClick(View view) {
        // The listener is told about every tap before the id check, so it must be non-null.
        listener.clickListener(view);
        // getView registers only the kcmc view with this adapter, so any tap that comes from a row
        // passes this check.
        if (view.getId() == R.id.kcmc){
            CourseDetailDialog dialog = new CourseDetailDialog(activity, R.style.MyDialog);
            // getView stored the tag as an int, so casting it to Integer gives the row index back.
            dialog.loadCourse(activity,items.get((Integer) view.getTag()).getKcdm());
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Callback that receives the tapped view before any dialog opens.
     */
    public interface OnButtonClickListener {
        void clickListener(View v);
    }
}
