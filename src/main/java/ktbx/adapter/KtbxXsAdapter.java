/*
 * Lists score items (KtbxJjfBean) with the students already attached to each one. Those students
 * are shown as text lines added to a container inside the row. A tap on a row's class-student
 * button goes to a BjxsClickListener with the row position and jjfbz. displayMode decides both
 * whether that label shows and whether taps are passed on. The host sets data with setItems and
 * configures the adapter with setListener and setDisplayMode.
 */
package ktbx.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJjfBean;
import com.dorlalia.activity_kb_common.bean.KtbxXsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DensityUtil;

/**
 * 课堂表现学生列表适配器，支持动态数据和班级显示模式
 */
public class KtbxXsAdapter extends BaseAdapter {
    private Context context;
    private List<KtbxJjfBean> items = new ArrayList<>();  // 学分项列表数据
    private String displayMode = "1";  // 班级显示模式："1"=显示班级学生，其他=隐藏
    private BjxsClickListener listener;  // 班级学生点击监听器

    /**
     * 班级学生点击事件接口
     */
    public interface BjxsClickListener {
        void onBjxsClick(int position, String jjfbz);
    }

    class XsHolder {
        public TextView nameView;         // 学分项名称
        public TextView countView;        // 班级学生标签
        public LinearLayout bannerLayout;  // 已选学生容器
        public LinearLayout teacherLayout; // 教师信息布局
        public LinearLayout bjxsLayout;   // 班级学生按钮布局
    }

    /**
     * Starts with no rows, displayMode "1" and no listener.
     */
    public KtbxXsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源并刷新列表
     */
    public void setItems(List<KtbxJjfBean> data) {
        // Replaces the rows with a copy of data and triggers a redraw.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        XsHolder holder;
        
        if (rowView != null) {
            // 复用视图
            holder = (XsHolder) rowView.getTag();
        } else {
            // 创建新视图并初始化ViewHolder
            holder = new XsHolder();
            // Inflated with a null parent. The holder keeps the five views looked up below.
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_ktbx_xs, null);
            holder.nameView = (TextView) rowView.findViewById(R.id.jjfxmmc);  // 学分项名称
            holder.countView = (TextView) rowView.findViewById(R.id.bjxs);  // 班级学生标签
            holder.bannerLayout = (LinearLayout) rowView.findViewById(R.id.ktbx_xs_banner);  // 已选学生容器
            holder.teacherLayout = (LinearLayout) rowView.findViewById(R.id.ktbx_tea_item);  // 教师布局
            holder.bjxsLayout = (LinearLayout) rowView.findViewById(R.id.bjxs_layout);  // 班级学生按钮
            rowView.setTag(holder);
        }

        KtbxJjfBean bean = items.get(position);

        bean.getJyzt().equals("0");
        holder.nameView.setText(bean.getMc());

        // 显示已选学生列表
        List<KtbxXsBean> xsxx = bean.getKtbxXsBeans();
        // Removing the previous lines first matters because a recycled row still holds the student
        // lines of the row it showed before.
        holder.bannerLayout.removeAllViews();
        
        for (int i = 0; i < xsxx.size(); ++i) {
            KtbxXsBean xsbean = xsxx.get(i);
            TextView student_name = new TextView(context);
            // Each student is one full-width, single-column line, so the container grows with the
            // number of students.
            student_name.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            student_name.setPadding(0, DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5));
            student_name.setTextColor(ColorUtil.getColor(context,R.color.hintcol));
            student_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // The line is the bracketed xsxh followed by xsxm, so xsxh "12" gives "[12]" followed
            // directly by the name.
            student_name.setText("[" + xsbean.getXsxh() + "]" + xsbean.getXsxm());
            holder.bannerLayout.addView(student_name);
        }

        // 班级学生按钮点击事件
        holder.bjxsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅当显示模式为"1"（班级学生显示）时才处理点击
                if (listener != null && displayMode.equals("1")) {
                    // displayMode and listener are read at tap time, so changing them takes effect
                    // for rows already on screen.
                    listener.onBjxsClick(position, bean.getJjfbz());
                }
            }
        });

        // 根据显示模式控制班级学生标签的可见性
        if (displayMode.equals("1")) {
            // Only mode "1" shows the label. Any other value, including an empty one, hides it.
            holder.countView.setVisibility(View.VISIBLE);  // 显示班级学生标签
        } else {
            holder.countView.setVisibility(View.GONE);  // 隐藏班级学生标签
        }

        return rowView;
    }

    /**
     * Does not refresh the list. Handlers read this field when a tap happens.
     */
    public void setListener(BjxsClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置班级显示模式
     */
    public void setDisplayMode(String mode) {
        // Does not call notifyDataSetChanged. Taps follow the new mode at once, but label
        // visibility changes only when a row is bound again.
        this.displayMode = mode;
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
        // Every row reports id 0.
        return 0;
    }
}
