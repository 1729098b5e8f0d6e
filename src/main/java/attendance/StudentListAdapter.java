/*
 * Shows students from a list of JskqXsBean: number, a name coloured by the "xb" value, class name,
 * and one "type：count" label pair per KqycxxBean entry, laid into an AutoNextLineLinearlayout.
 * setItems copies the given elements into the adapter's own list. The listener given to the
 * constructor receives the position of a tapped row. getView reuses rows through StudentViewHolder
 * tags and rebuilds the label pairs on each bind.
 */
package attendance;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JskqXsBean;
import com.dorlalia.activity_kb_common.ui.activity.jskq.MyLayout.AutoNextLineLinearlayout;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DensityUtil;

public class StudentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<JskqXsBean> items;

    /**
     * Takes a raw List, so elements are only cast to JskqXsBean when getView reads them; a wrong
     * element type throws there and is caught. Since elements are copied into the adapter's list,
     * later changes to the caller's list show only after another setItems. A null argument throws
     * after the old items are cleared.
     */
    public void setItems(List data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The listener is set only here; no setter replaces it.
     */
    public StudentListAdapter(Context context, OnStudentClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StudentViewHolder holder;
        if (convertView == null) {
            // 建立可重复使用的视图
            holder = new StudentViewHolder();
            convertView = inflater.inflate(R.layout.adapter_jskq_nr, null);
            holder.numberText = (TextView) convertView.findViewById(R.id.jskq_adap_nr_xh);
            holder.nameText = (TextView) convertView.findViewById(R.id.jskq_adap_nr_xm);
            holder.classText = (TextView) convertView.findViewById(R.id.jskq_adap_nr_bj);
            holder.container = (AutoNextLineLinearlayout) convertView.findViewById(R.id.jskq_adap_nr_container);
            // 存进该对象以供重复使用
            convertView.setTag(holder);
        } else {
            // 否则取出已经存好的直接用
            holder = (StudentViewHolder) convertView.getTag();
            // A recycled row still holds the label pairs of its previous student, so they are
            // removed before new ones are added.
            holder.container.removeAllViews();
        }
        try {
            // 然后更新内容即可
            JskqXsBean item = items.get(position);
            holder.numberText.setText(item.getXh());
            holder.nameText.setText(item.getXm());
            // Only an exact "女" gets the orange colour; any other value gets the other one. Both
            // branches set a colour because a recycled row keeps its last one. A null "xb" throws
            // here, which is caught, so the class name and label pairs are not filled.
            if (item.getXb().equals("女")) {
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.name_orange_text));
            } else {
                holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.button_selected));
            }
            holder.classText.setText(item.getXzbjmc());
            List<JskqXsBean.KqycxxBean> ycs = item.getKqycxx();
            for (int i = 0; i < ycs.size(); i++) {
                JskqXsBean.KqycxxBean yc = ycs.get(i);

                LinearLayout container = new LinearLayout(context);
                // Each pair sits in its own horizontal box, sized with zero width and weight 1.0,
                // and padded 10 dp left, 5 dp top, 20 dp right and 5 dp bottom, converted to
                // pixels.
                container.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                container.setPadding(DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 5.0F), DensityUtil.dp2px(context, 20.0F), DensityUtil.dp2px(context, 5.0F));

                TextView nameTextView = new TextView(context);
                nameTextView.setTextColor(ColorUtil.getColor(context, R.color.select_course_teacher));
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The type and the count go into two separate TextViews, so the "：" stays with the
                // type text.
                nameTextView.setText(yc.getYclx() + "：");
                TextView contentTextView = new TextView(context);
                contentTextView.setTextColor(ColorUtil.getColor(context, R.color.select_course_teacher));
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                contentTextView.setText(yc.getYccs());

                container.addView(nameTextView);
                container.addView(contentTextView);
                holder.container.addView(container);
            }

        } catch (Exception e) {
            // Any failure while filling, such as a null field or bad cast, is caught here, so the
            // row is still returned and still gets its click listener below.
            e.printStackTrace();
        }
        // Attached to the whole row on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStudentClick(position);
            }
        });
        return convertView;
    }

    static class StudentViewHolder {
        private TextView numberText, nameText, classText;
        private AutoNextLineLinearlayout container;
    }

    private OnStudentClickListener listener;

    public interface OnStudentClickListener {
        void onStudentClick(int position);
    }
}
