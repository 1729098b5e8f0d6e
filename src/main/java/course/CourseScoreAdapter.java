/*
 * Lists course-requirement items grouped by category. Each row shows required and earned credit,
 * pass status, and for items with a category a second course given by the elective views with its
 * hours and credit. Items whose getLb() is null form one group under a fixed heading; for them the
 * elective views are hidden and the pass label changes. getView fills a cached ScoreViewHolder and
 * then shows the group header only when the item's category differs from the previous item's.
 * Clicks on the course name or on the elective course text go to the caller's listener and then
 * open a CourseDetailDialog for the matching value.
 */
package course;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcszItemBean;
import dialog.CourseDetailDialog;

import java.util.List;

public class CourseScoreAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private ScoreClickListener listener;
    private LayoutInflater inflater;
    private List<KcszItemBean> items;
    public CourseScoreAdapter(Activity context, List<KcszItemBean> items, ScoreClickListener listener){
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ScoreViewHolder holder = null;
        // New rows are inflated and their fifteen views looked up once; recycled rows reuse the
        // holder from their tag.
        if(view == null){
            holder = new ScoreViewHolder();
            view = inflater.inflate(R.layout.itme_kcszlist,null);
            holder.titleLayout =view.findViewById(R.id.title);
            holder.categoryView=view.findViewById(R.id.kclx);
            holder.creditRequiredLabelView=view.findViewById(R.id.xfbz);
            holder.creditEarnedView=view.findViewById(R.id.xfbz2);
            holder.courseNameView=view.findViewById(R.id.kcmc);
            holder.hoursView=view.findViewById(R.id.xsnr);
            holder.passContentView=view.findViewById(R.id.sftgnr);
            holder.electiveCourseContentView=view.findViewById(R.id.tdkcnr);
            holder.electiveHoursContentView=view.findViewById(R.id.tdkcxsnr);
            holder.creditView=view.findViewById(R.id.xfnr);
            holder.electiveCreditContentView=view.findViewById(R.id.tdkcxfnr);
            holder.electiveCourseView=view.findViewById(R.id.tdkc);
            holder.electiveHoursView=view.findViewById(R.id.tdkcxs);
            holder.electiveCreditView=view.findViewById(R.id.tdkcxf);
            holder.passLabelView=view.findViewById(R.id.sftg);


            view.setTag(holder);

        }else{
            holder = (ScoreViewHolder) view.getTag();
        }

        KcszItemBean item = items.get(position);

         // The same null test on the category is repeated near the end of getView to decide
         // whether the group header shows.
         String category=items.get(position).getLb();
    // Items without a category belong to the general education courses
    if(category!=null){
        // Rows are reused, so each branch sets the visibility, labels and texts of all these views
        // explicitly; anything skipped would keep the values of the item this view was last bound
        // to.
        holder.electiveCourseView.setVisibility(View.VISIBLE);
        holder.electiveHoursView.setVisibility(View.VISIBLE);
        holder.electiveCreditView.setVisibility(View.VISIBLE);

        holder.electiveCourseContentView.setVisibility(View.VISIBLE);
        holder.electiveHoursContentView.setVisibility(View.VISIBLE);
        holder.electiveCreditContentView.setVisibility(View.VISIBLE);

        holder.passLabelView.setText("是否通过：");

        holder.categoryView.setText(item.getLb());
        // The open parenthesis is not closed in this text; the earned value follows it in
        // creditEarnedView, e.g. required 10 and earned 8 read " (要求学分：10 获得学分：" followed by "8".
        holder.creditRequiredLabelView.setText(" (要求学分：" + item.getYqxf() + " 获得学分：");
        holder.creditEarnedView.setText(item.getHdxf());
        // getTgzt() must be non-null; exactly "1" picks the first colour and any other value the
        // second, and the same test chooses the pass text below.
        holder.creditEarnedView.setTextColor(Color.parseColor(item.getTgzt().equals("1") ? "#49D0AF" : "#FF3333"));
        // Rows with a category show only the name, while rows without one prefix it with the code
        // in brackets.
        holder.courseNameView.setText(item.getKcmc());
        holder.hoursView.setText(item.getXs());
        holder.passContentView.setText(item.getTgzt().equals("1") ? "通过" : "未通过");
        holder.electiveCourseContentView.setText(item.getTdkc());
        holder.electiveHoursContentView.setText(item.getTdkcxs());
        holder.creditView.setText(item.getXf());
        holder.electiveCreditContentView.setText(item.getTdkcxf());
    }else {
        holder.electiveCourseView.setVisibility(View.GONE);
        holder.electiveHoursView.setVisibility(View.GONE);
        holder.electiveCreditView.setVisibility(View.GONE);

        holder.electiveCourseContentView.setVisibility(View.GONE);
        holder.electiveHoursContentView.setVisibility(View.GONE);
        holder.electiveCreditContentView.setVisibility(View.GONE);

        // Rows without a category show passContentView's pass text under this different label.
        holder.passLabelView.setText("成 绩：");

        // All rows with a null category share this fixed heading in place of a category name.
        holder.categoryView.setText("通识教育层面课程");
        holder.creditRequiredLabelView.setText(" (要求学分：" + item.getYqxf() + " 获得学分：");
        holder.creditEarnedView.setText(item.getHdxf());
        holder.creditEarnedView.setTextColor(Color.parseColor(item.getTgzt().equals("1") ? "#49D0AF" : "#FF3333"));
        holder.courseNameView.setText("[" + item.getKcdm() + "]" + item.getKcmc());
        holder.hoursView.setText(item.getXs());
        holder.passContentView.setText(item.getTgzt().equals("1") ? "通过" : "未通过");
        holder.electiveCourseContentView.setText(item.getTdkc());
        holder.electiveHoursContentView.setText(item.getTdkcxs());
        holder.creditView.setText(item.getXf());
        holder.electiveCreditContentView.setText(item.getTdkcxf());
    }

            holder.courseNameView.setOnClickListener(this);
            // Both views use this adapter as their listener, and onClick tells them apart by view
            // id.
            holder.electiveCourseContentView.setOnClickListener(this);

            holder.courseNameView.setTag(position);
            // Both tags are reset on every bind so a recycled row reports its current position.
            holder.electiveCourseContentView.setTag(position);

            // The category header is shown only on the first item of each category
            if (items.get(position).getLb()!=null) {
                // The first row always starts a group.
                if (position==0) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                } else {
                    // Categories are compared with equals; because the current category is
                    // non-null here, a null category on the row above counts as different and
                    // shows the header.
                    if (position > 0 && items.get(position).getLb().equals(items.get(position - 1).getLb())) {
                        holder.titleLayout.setVisibility(View.GONE);
                    } else {
                        holder.titleLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A row without a category hides the header only when the row above also has none,
                // so a run of such rows gets one header; e.g. categories A, null, null show
                // headers on rows 0 and 1 but not on row 2.
                holder.titleLayout.setVisibility(position > 0 && items.get(position - 1).getLb() == null ? View.GONE : View.VISIBLE);
            }


        return view;
    }

    public final class ScoreViewHolder{
        public RelativeLayout titleLayout;
        public TextView categoryView;
        public TextView creditRequiredLabelView;
        public TextView creditEarnedView;
        public TextView courseNameView;
        public TextView hoursView;
        public TextView passContentView;
        public TextView electiveCourseContentView;
        public TextView electiveHoursContentView;
        public TextView creditView;
        public TextView electiveCreditContentView;
        public TextView electiveCourseView;
        public TextView electiveHoursView;
        public TextView electiveCreditView;
        public TextView passLabelView;



    }
    @Override
    public void onClick(View view) {
        // Called for every click, before the dialog is opened, so the listener must be non-null.
        listener.clickListener(view);
        switch (view.getId()) {
            case R.id.kcmc:
                CourseDetailDialog kcdiolog = new CourseDetailDialog(activity, R.style.MyDialog);
                // A click on the course name loads the item's course code.
                kcdiolog.loadCourse(activity, items.get((Integer) view.getTag()).getKcdm());
                kcdiolog.setCanceledOnTouchOutside(true);
                kcdiolog.show();

                break;
            case R.id.tdkcnr:
                CourseDetailDialog cdiolog = new CourseDetailDialog(activity, R.style.MyDialog);
                // A click on the elective course text loads the value from getTdkc() instead.
                cdiolog.loadCourse(activity, items.get((Integer) view.getTag()).getTdkc());
                cdiolog.setCanceledOnTouchOutside(true);
                cdiolog.show();

                break;
            default:
                break;
        }

    }

    public interface ScoreClickListener {
        void clickListener(View v);
    }
}
