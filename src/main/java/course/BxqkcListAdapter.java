/*
 * Shows a list of course results grouped by term, one row per bean, with the term heading shown
 * only where the term differs from the row above. getView inflates a row once, keeps its text
 * views in a ViewHolder stored as the view's tag, and on reuse only rebinds the texts and the
 * heading's visibility. Each course-name view carries its row position as a tag. onClick uses that
 * tag to find the bean, tells the caller's ItemClickListener and then opens a CourseDetailDialog
 * for that course. The list is kept by reference, so rows show whatever the caller's list holds at
 * bind time.
 */
package course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.BxqkcListBean;
import dialog.CourseDetailDialog;

import java.util.List;

public class BxqkcListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<BxqkcListBean> beans;
    private ItemClickListener listener;
    private Activity activity;

    public BxqkcListAdapter(Activity context, List<BxqkcListBean> beans, ItemClickListener listener) {

        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.beans = beans;

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A null view means there is no row to reuse, so a new one is inflated and its views
        // looked up once; otherwise the cached holder is read back from the tag.
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.itme_bxqkclist, null);
            holder.titleView = view.findViewById(R.id.title);
            holder.courseNameView = view.findViewById(R.id.kcmc);
            holder.hoursView = view.findViewById(R.id.xs);
            holder.creditView = view.findViewById(R.id.xf);
            holder.gradeView = view.findViewById(R.id.cj);


            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        BxqkcListBean item = beans.get(position);

        holder.titleView.setText(item.getXnxq());
        // Code A01 and name X are shown as "[A01]X".
        holder.courseNameView.setText("[" + item.getKcdm() + "]" + item.getKcmc());
        holder.hoursView.setText("学 时：" + item.getXs());
        holder.creditView.setText("学 分：" + item.getXf());
        holder.gradeView.setText("成 绩：" + item.getCj());

        // The term header is shown only on the first item of each term
        if (position > 0 && beans.get(position).getXnxq().equals(beans.get(position - 1).getXnxq())) {
            // Rows are reused, so visibility is set in both branches; otherwise a heading hidden
            // for one item would stay hidden when the view is bound to an item that needs it.
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
        }

        holder.courseNameView.setOnClickListener(this);
        // Reset on every bind because a recycled view may still carry the position of an earlier
        // row; onClick reads this value back.
        holder.courseNameView.setTag(position);


        return view;
    }

    public final class ViewHolder {

        public TextView courseNameView;
        public TextView hoursView;
        public TextView creditView;
        public TextView gradeView;
        public TextView titleView;
    }

    @Override
    public void onClick(View view) {
      // The listener is called for every click, before the dialog logic runs, so it must be
      // non-null.
      listener.clickListener(view);
        switch (view.getId()) {
            case R.id.kcmc:
                CourseDetailDialog kcdiolog = new CourseDetailDialog(activity, R.style.MyDialog);
                // The bean is looked up by the clicked row's tag, and its course name, not its
                // code, is passed to the dialog.
                kcdiolog.loadCourse(activity, beans.get((Integer) view.getTag()).getKcmc());
                kcdiolog.setCanceledOnTouchOutside(true);
                kcdiolog.show();
                break;
            default:
                break;
        }


    }

    public interface ItemClickListener {
        void clickListener(View view);
    }

}
