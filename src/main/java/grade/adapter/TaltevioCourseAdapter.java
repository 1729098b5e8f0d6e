/*
 * Lists course items one row each, showing name, credit, hours, class and three counts. Rows whose
 * getZt is "1" are clickable and pass their position to the listener; other rows show the getZtsm
 * remark and do nothing when tapped. setData copies the given items into a list the adapter owns,
 * and clearData empties it. useProgressLayout is private and only ever false here, so the plain
 * row layout is always inflated.
 */
package grade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.taltevio_v17.bean.TaltevioItemBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class TaltevioCourseAdapter extends BaseAdapter {
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private List<TaltevioItemBean> items;
    private Context context;
    /**
     * Chooses which of two row layouts is inflated; both must contain the same child ids that
     * getView looks up.
     */
    private boolean useProgressLayout = false;

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until setData is called again.
     */
    public void setData(List<TaltevioItemBean> items) {
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener receives the row position, which indexes the list filled through setData.
     */
    public TaltevioCourseAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;

        this.context = context;
        items = new ArrayList<TaltevioItemBean>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list and notifies, so the ListView shows no rows.
     */
    public void clearData(){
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // On reuse, this fresh holder is replaced by the one tagged on the recycled view.
        CourseViewHolder holder = new CourseViewHolder();
        if (convertView == null) {

            if (useProgressLayout) {
                convertView = inflater.inflate(R.layout.taltevio_kclb_v17_adapter_item_pb, null);
            } else {
                convertView = inflater.inflate(R.layout.taltevio_kclb_v17_adapter_item, null);
            }

            holder.courseName = (TextView) convertView.findViewById(R.id.kchjlr_kclb_kcmc);
            holder.credit = (TextView) convertView.findViewById(R.id.kchjlr_kclb_xf);
            holder.hours = (TextView) convertView.findViewById(R.id.kchjlr_kclb_zs);
            holder.classLabel = (TextView) convertView.findViewById(R.id.kchjlr_kclb_xzbj);
            holder.totalCount = (TextView) convertView.findViewById(R.id.kchjlr_kclb_rs);
            holder.scoreText = (TextView) convertView.findViewById(R.id.kchjlr_kclb_text_cj);
            holder.scoreLayout = (RelativeLayout) convertView.findViewById(R.id.kchjlr_kclb_layout_cj);
            holder.remarkText = (TextView) convertView.findViewById(R.id.kchjlr_kclb_text_sm);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        final TaltevioItemBean bean = items.get(position);
        holder.courseName.setText(bean.getHjmc());
        holder.credit.setText(bean.getXf());
        holder.hours.setText(bean.getZs());
        holder.classLabel.setText("行政班级：" + bean.getXzbjmc());
        // Joins the three counts with slashes in the order getXlcjrs, getYlcjrs, getWlcjrs,
        // matching the label text.
        holder.totalCount.setText("总人数/已录人数/未录人数：" + bean.getXlcjrs() + "/" + bean.getYlcjrs() + "/" + bean.getWlcjrs());
        // getZt "1" marks a course open for entry: the remark is hidden, the button is blue, and a
        // tap forwards the position.
        if (bean.getZt().equals("1")) {
            holder.remarkText.setVisibility(View.GONE);
            holder.scoreText.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            holder.scoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        } else {
            holder.remarkText.setText(bean.getZtsm());
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.scoreText.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            // An empty listener replaces any listener left on a recycled view, so a disabled row
            // cannot forward another row's position.
            holder.scoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }


        return convertView;
    }

    static class CourseViewHolder {
        public TextView courseName;

        public TextView credit;
        public TextView hours;
        public TextView classLabel;
        public TextView totalCount;
        public TextView scoreText;
        public TextView remarkText;
        public RelativeLayout scoreLayout;
    }
}
