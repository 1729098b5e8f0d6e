/*
 * Lists the courses held in one GetJhwkcBean's result set, one row per entry. Each row shows code
 * and name, hours, score, credit and a yes/no flag, plus a second value with its label that
 * appears only when the flag is "1". getCount, getItem, getView and onClick all read
 * data.getResultset() on every call, so the bean and its result set must stay non-null while the
 * adapter is attached. Rows reuse a holder kept in the view's tag. Clicking a course name calls
 * the caller's listener and then opens a CourseDetailDialog for that course code.
 */
package course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetJhwkcBean;
import dialog.CourseDetailDialog;

public class CourseOfferingAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private CourseClickListener listener;
    private Activity activity;
   private GetJhwkcBean data;

    public CourseOfferingAdapter(Activity context, GetJhwkcBean data, CourseClickListener listener){

        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.data = data;

    }

    @Override
    public int getCount() {
         // Read live from the bean on each call, so the count follows the result set the bean
         // currently returns.
         return data.getResultset().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getResultset().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CourseOfferingViewHolder holder = null;
        // Views are looked up only when a new row is inflated; recycled rows take the holder from
        // their tag.
        if(view == null){
            holder = new CourseOfferingViewHolder();
            view = inflater.inflate(R.layout.itme_jhwkclist,null);
            holder.courseNameView =view.findViewById(R.id.kcmc);
            holder.hoursView =view.findViewById(R.id.xsnr);
            holder.scoreView =view.findViewById(R.id.cjnr);
            holder.creditView =view.findViewById(R.id.xfnr);
            holder.passView =view.findViewById(R.id.tdnr);
            holder.reexamLabelView =view.findViewById(R.id.tdbh);
            holder.reexamView =view.findViewById(R.id.tdbhnr);
            view.setTag(holder);

        }else{
            holder = (CourseOfferingViewHolder) view.getTag();


        }
        GetJhwkcBean.ResultsetBean item = data.getResultset().get(position);

        holder.courseNameView.setText("[" + item.getKcdm() + "]" +item.getKcmc());
        holder.hoursView.setText(item.getXs());
        holder.scoreView.setText(item.getCj());
        holder.creditView.setText(item.getXf());
        // getSftd() must be non-null; only exactly "1" counts as yes, and any other value, such as
        // "0" or "", shows no.
        holder.passView.setText(item.getSftd().equals("1")? "是":"否");
        if(item.getSftd().equals("1")){
            holder.reexamLabelView.setVisibility(View.VISIBLE);
            holder.reexamView.setVisibility(View.VISIBLE);
            holder.reexamView.setText(item.getTdbh());
        }else{
            // Hidden again explicitly because a recycled row may have shown both views for an
            // earlier item with the flag set.
            holder.reexamLabelView.setVisibility(View.GONE);
            holder.reexamView.setVisibility(View.GONE);
        }
        holder.courseNameView.setOnClickListener(this);
        // The position tag lets onClick map the clicked name back to its result-set entry.
        holder.courseNameView.setTag(position);


        return view;
    }

    public final class CourseOfferingViewHolder{

        public TextView courseNameView;
        public TextView hoursView;
        public TextView scoreView;
        public TextView creditView;
        public TextView passView;
        public TextView reexamLabelView;
        public TextView reexamView;



    }
    @Override
    public void onClick(View view) {
        listener.clickListener(view);
        switch (view.getId()) {
            case R.id.kcmc:
                CourseDetailDialog kcdiolog = new CourseDetailDialog(activity, R.style.MyDialog);
                // The dialog gets only the course code, not the bracketed "[code]name" text shown
                // in the row.
                kcdiolog.loadCourse(activity, data.getResultset().get((Integer) view.getTag()).getKcdm());
                kcdiolog.setCanceledOnTouchOutside(true);
                kcdiolog.show();
                break;
            default:
                break;
        }

    }

    public interface CourseClickListener {
        void clickListener(View v);
    }
}
