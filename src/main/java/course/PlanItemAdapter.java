/*
 * Lists plan course items grouped by term. Each row shows name, type, credit, assessment, total
 * and weekly hours and a four-part hour breakdown, and a term heading appears only on the first
 * row of each term. Rows reuse a PlanItemViewHolder from the view's tag, and the course-name view
 * carries the row position as its tag. A click on the name calls the caller's listener first. Then
 * extractBracketTexts pulls the first [...] text out of the course name and, if there is one,
 * opens a CourseDetailDialog with it.
 */
package course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.ItemBean;
import dialog.CourseDetailDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlanItemAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * The constructor always replaces this initial empty list with its argument.
     */
    private List<ItemBean> items = new ArrayList<>();
    private PlanClickListener listener;
    private Activity activity;
    public PlanItemAdapter(Activity context, List<ItemBean> items, PlanClickListener listener){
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
        PlanItemViewHolder holder = null;
        // New rows are inflated and looked up once; recycled rows reuse the holder from their tag.
        if(view == null){
            holder = new PlanItemViewHolder();
            view = inflater.inflate(R.layout.itme_ckpyfalist,null);
            holder.titleView=view.findViewById(R.id.title_1);
            holder.courseNameView=view.findViewById(R.id.kcmc);
            holder.typeView = view.findViewById(R.id.bxk);
            holder.creditView=view.findViewById(R.id.xf);
            holder.assessmentView =view.findViewById(R.id.lx);
            holder.theoryHoursView =view.findViewById(R.id.zxsnr);
            holder.weekHoursView =view.findViewById(R.id.zhouxsnr);
            holder.contentView =view.findViewById(R.id.xsnr);
            view.setTag(holder);

        }else{
            holder = (PlanItemViewHolder) view.getTag();
        }
        if (items != null && items.size() > 0){
            ItemBean item = items.get(position);

            holder.titleView.setText(item.getXq());
            holder.courseNameView.setText(item.getKcmc());
            holder.typeView.setText(item.getKclb());
            // A credit of 3 reads "3学分".
            holder.creditView.setText(item.getXf()+"学分");
            holder.assessmentView.setText(item.getKhfs());
            holder.theoryHoursView.setText(item.getZxs());
            holder.weekHoursView.setText(item.getZhxs());
            // Joins the four hour counts with slashes and adds a fixed legend; e.g. 32, 16, 0 and
            // 0 give "32/16/0/0(讲授/实验/上机/其它)".
            holder.contentView.setText(item.getJs() + "/" + item.getSy()+ "/" + item.getSj() + "/"+item.getQt()+"(讲授/实验/上机/其它)");

            // The term header is shown only on the first item of each term
            if (position==0) {
                // The first row always shows its term heading.
                holder.titleView.setVisibility(View.VISIBLE);
            } else {
                // For rows after the first, getXq() must be non-null; a term equal to the row
                // above hides the heading, and any other term shows it again on a possibly
                // recycled view.
                if (position > 0 && items.get(position).getXq().equals(items.get(position - 1).getXq())) {
                    holder.titleView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setVisibility(View.VISIBLE);
                }
            }

            holder.courseNameView.setOnClickListener(this);
            // Reset on every bind so onClick finds the item now shown in this recycled view.
            holder.courseNameView.setTag(position);
        }


        return view;
    }

    public final class PlanItemViewHolder{
        public TextView titleView;
        public TextView courseNameView;
        public TextView typeView;
        public TextView creditView;
        public TextView assessmentView;
        public TextView theoryHoursView;
        public TextView weekHoursView;
        public TextView contentView;

    }
    @Override
    public void onClick(View view) {
        // Called for every click, before the dialog logic runs, so the listener must be non-null.
        listener.clickListener(view);
        switch (view.getId()) {
            case R.id.kcmc:
                // Runs on the clicked row's course name, which must be non-null for the matcher.
                List<String> bracketTexts = extractBracketTexts(items.get((Integer) view.getTag()).getKcmc());
                if (bracketTexts.isEmpty()) {
                    break;
                }
                CourseDetailDialog kcdiolog = new CourseDetailDialog(activity, R.style.MyDialog);
                // Only the first bracketed text of the name is passed. A name without any [...]
                // opens no dialog.
                kcdiolog.loadCourse(activity, bracketTexts.get(0));
                kcdiolog.setCanceledOnTouchOutside(true);
                kcdiolog.show();
                break;
            default:
                break;
        }

    }

    // Returns the text inside each [...] pair, without the brackets
    public  static List<String> extractBracketTexts(String input) {
        List<String> bracketTexts = new ArrayList<>();
        // Matches a "[" followed by any characters other than "]" up to the first "]", so brackets
        // do not nest; e.g. "[A1]X[B2]" yields A1 and B2, while "[A[B]C]" yields only "A[B".
        String pattern = "(\\[[^\\]]*\\])";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(input);

        while (matcher.find()) {
            String match = matcher.group();
            // Drops the first and last characters, which are the brackets matched by the pattern;
            // an empty pair "[]" adds an empty string.
            bracketTexts.add(match.substring(1, match.length() - 1));
        }

        return bracketTexts;
    }
    public interface PlanClickListener {
        void clickListener(View v);
    }
}
