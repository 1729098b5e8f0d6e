/*
 * Shows a list of CjListBean entries in rows inflated from one layout, and colors each score red
 * when it contains "不" or parses to a number below 60. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, and stores the row position in the tag of the row layout. A
 * click on that layout reads the position back and passes the matching bean to the
 * ItemClickListener given at construction.
 */
package app.fenretix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xscj.bean.CjListBean;

import java.util.List;

import config.ColorUtil;

public class CjListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Holds the child views of one row, so a recycled row can skip the findViewById lookups.
     */
    public final class ViewHolder {
        public TextView tvYhxh;//姓名
        public TextView tvXm;
        public TextView tvCj;//分数
        public RelativeLayout layoutKecheng;//整体布局
    }

    //布局填充器对象
    private LayoutInflater inflater;
    private Activity activity;
    private List<CjListBean> items;//数据源集合
    private ItemClickListener listener;


    /**
     * The list is stored as given, and getCount, getView and onClick all read that same list
     * directly.
     */
    public CjListAdapter(Activity activity, List<CjListBean> items, ItemClickListener itemClickListener) {
        super();
        this.activity = activity;
        // 通过LayoutInflater.from()静态方法获取LayoutInflater实例
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.listener = itemClickListener;

    }

    /**
     * 获取集合中的数据条数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获取集合中的某个对象
     */
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * 获取某项的ID值
     */
    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // 判断是否有可重用ViewHolder
        if (convertView == null) {
            holder = new ViewHolder();
            View view;

            view = inflater.inflate(R.layout.itme_cjcx_list, null);
            holder.layoutKecheng = (RelativeLayout) view.findViewById(R.id.kecheng_lay);
            holder.tvXm = (TextView) view.findViewById(R.id.xm);
            holder.tvYhxh = (TextView) view.findViewById(R.id.yhxh);
            holder.tvCj = (TextView) view.findViewById(R.id.cj);

            // 将组建集合，放到view的Tag中
            view.setTag(holder);
            convertView = view;

            // 若可重用ViewHolder，则直接获取
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list, the row comes back without any data bound to it.
        if (items != null && items.size() > 0) {
            CjListBean vo = items.get(position);

            holder.tvYhxh.setText(vo.getXm());
            // 不及格或低于60分标红，无法解析的成绩按普通颜色显示
            try {
                if (vo.getCj().contains("不")) {
                    holder.tvCj.setTextColor(ColorUtil.getColor(activity, R.color.red_fzs));
                } else if (Double.valueOf(Double.parseDouble(vo.getCj())) < 60) {
                    holder.tvCj.setTextColor(ColorUtil.getColor(activity, R.color.red_fzs));
                } else {
                    // The color is set on every bind, not only when it is red, because a recycled
                    // row may still carry red from an earlier item.
                    holder.tvCj.setTextColor(ColorUtil.getColor(activity, R.color.textbtcol));
                }
            } catch (Exception e) {
                holder.tvCj.setTextColor(ColorUtil.getColor(activity, R.color.textbtcol));
            }
            holder.tvCj.setText(vo.getCj());
            // The position stored in the tag on the next line is what onClick reads back to find
            // the bean.
            holder.layoutKecheng.setOnClickListener(this);
            holder.layoutKecheng.setTag(position);
            holder.tvXm.setTag(position);
            holder.tvYhxh.setTag(position);
            holder.tvCj.setTag(position);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kecheng_lay) {
            // The tag is the Integer set in getView, and appending "" turns it into a string for
            // parseInt. For example, tag 3 becomes "3", which gives items.get(3).
            listener.onItemClick(v, items.get(Integer.parseInt(v.getTag() + "")));
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, CjListBean mCjListBean);
    }


}
