/*
 * Shows course offerings, one row per result bean. Each row has name, selection number, term,
 * method, teacher, weeks, credit, hours, elective flag, three head counts and a list of sessions.
 * It extends BaseListAdapter, sets the inherited items list itself and binds rows in getView from
 * a holder cached in the view's tag. Clicks on the name, teacher or detail view open no dialog
 * here. They are reported to the caller's CourseActionListener with the clicked item and an
 * integer code that names the view.
 */
package course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcbListBean;
import app.adapter.BaseListAdapter;

import java.util.ArrayList;

public class CourseTableAdapter extends BaseListAdapter<KcbListBean.ResultsetBean> implements View.OnClickListener {

    private LayoutInflater inflater;
    private CourseActionListener listener;
    private Context context;

    public CourseTableAdapter(Context context, ArrayList<KcbListBean.ResultsetBean> items, CourseActionListener listener) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Sets the list held by the superclass, so getCount, getItem and onClick all read this
        // same list; getCount needs it to be non-null.
        this.items = items;
    }


    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public KcbListBean.ResultsetBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CourseTableViewHolder holder = null;
        // New rows are inflated and their twelve views looked up once; recycled rows reuse the
        // holder from their tag.
        if (view == null) {

            holder = new CourseTableViewHolder();
            view = inflater.inflate(R.layout.itme_kcblist, null);
            holder.detailButtonView = view.findViewById(R.id.clwc);
            holder.courseNameView = view.findViewById(R.id.kcmc);
            holder.selectionCodeView = view.findViewById(R.id.xkhnr);
            holder.semesterView = view.findViewById(R.id.kkxqnr);
            holder.methodView = view.findViewById(R.id.skfsnr);
            holder.teacherView = view.findViewById(R.id.rkjsnr);
            holder.weeksView = view.findViewById(R.id.qsznr);
            holder.creditView = view.findViewById(R.id.xfnr);
            holder.hoursView = view.findViewById(R.id.zxsnr);
            holder.electiveFlagView = view.findViewById(R.id.yxbjnr);
            holder.capacityView = view.findViewById(R.id.qdrsnr);
            holder.scheduleView = view.findViewById(R.id.qt);


            view.setTag(holder);

        } else {
            holder = (CourseTableViewHolder) view.getTag();


        }
        // With a null or empty list, the row is returned as inflated or recycled, without new text
        // or click handlers.
        if (items != null && items.size() > 0) {
            // 根据当前的position，设置相应的值
            KcbListBean.ResultsetBean item = items.get(position);

            holder.courseNameView.setText(item.getKcmc());
            holder.selectionCodeView.setText(item.getXkh());
            holder.semesterView.setText(item.getKkxq());
            holder.methodView.setText(item.getSkfs());
            holder.teacherView.setText(item.getRkjsxm());
            holder.weeksView.setText(item.getQzz());
            holder.creditView.setText(item.getXf());
            holder.hoursView.setText(item.getZxs());
            holder.electiveFlagView.setText(item.getYxbj());
            // Empty counts are shown as "0"
            holder.capacityView.setText((item.getXxrs().equals("") ? "0" : item.getXxrs()) + "/" + (item.getYxrs().equals("") ? "0" : item.getYxrs()) + "/" + (!item.getQdrs().equals("") ? item.getQdrs() : "0"));

            // Builds one line per session by joining time, place and note with no separator
            // between them, each line ending in "\n"; e.g. two sessions give "t1p1n1\nt2p2n2\n".
            // getSjddset() must be non-null, and an empty session list leaves the text empty.
            String qt = "";
            for (int i = 0; i < item.getSjddset().size(); i++) {
                qt = qt + item.getSjddset().get(i).getSj() + item.getSjddset().get(i).getDd() + item.getSjddset().get(i).getBz() + "\n";
            }
            holder.scheduleView.setText(qt);

            // Handlers and position tags are set on every bind, so recycled rows report their
            // current position.
            holder.courseNameView.setOnClickListener(this);
            holder.teacherView.setOnClickListener(this);
            holder.detailButtonView.setOnClickListener(this);
            holder.courseNameView.setTag(position);
            holder.teacherView.setTag(position);
            holder.detailButtonView.setTag(position);
        }

        return view;
    }

    public final class CourseTableViewHolder {

        public TextView courseNameView;
        public TextView selectionCodeView;
        public TextView semesterView;
        public TextView methodView;
        public TextView teacherView;
        public TextView weeksView;
        public TextView creditView;
        public TextView hoursView;
        public TextView capacityView;
        public TextView scheduleView;
        public TextView detailButtonView;
        public TextView electiveFlagView;
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onClick(View view) {
        // The code passed on is 0 for the course name, 1 for the teacher and 2 for the detail
        // view; clicks with any other view id do nothing.
        switch (view.getId()) {
            case R.id.rkjsnr:
                listener.onItemAction(view, items.get((Integer) view.getTag()), 1);
                break;
            case R.id.kcmc:
                listener.onItemAction(view, items.get((Integer) view.getTag()), 0);
                break;
            case R.id.clwc:
                listener.onItemAction(view, items.get((Integer) view.getTag()), 2);
                break;
        }


    }

    /**
     * Receives the clicked view, the bean at that row and the 0, 1 or 2 code chosen in onClick.
     */
    public interface CourseActionListener {
        void onItemAction(View view, KcbListBean.ResultsetBean item, int flag);
    }
}
