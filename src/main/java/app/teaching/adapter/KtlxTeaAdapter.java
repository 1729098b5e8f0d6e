/*
 * Shows KtlxTeaKcjcBean records in the same adapter_ktlx_jxhd layout as KtlxStuAdapter. Each row
 * shows lxbt with the tmgs count and a status word from zt, and the row whose lxbt matches the
 * selected bean is tinted. setData copies the items into the adapter's own list along with the
 * selection, and setSelected swaps only the selection. Both then redraw.
 */
package app.teaching.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxTeaKcjcBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 模块名称：课堂教学练习
 */
public class KtlxTeaAdapter extends BaseAdapter {

    //定义上下文
    private Context context;
    private List<KtlxTeaKcjcBean> beans;
    private KtlxTeaKcjcBean selectedBean;


    //构造函数
    public KtlxTeaAdapter(Context context ) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    /**
     * The items are copied into the adapter's own list. beans must be non-null, and selectedBean
     * must be set before any row is drawn, since getView reads its lxbt.
     */
    public void setData(List<KtlxTeaKcjcBean> beans, KtlxTeaKcjcBean selectedBean) {
        this.selectedBean = selectedBean;
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setSelected(KtlxTeaKcjcBean selectedBean) {
        this.selectedBean = selectedBean;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        KtlxTeaViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (KtlxTeaViewHolder) view.getTag();
        } else {
            holder = new KtlxTeaViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ktlx_jxhd, null);
            holder.container =  (LinearLayout) view.findViewById(R.id.background);
            holder.titleView = (TextView) view.findViewById(R.id.adapter_ktlx_mc);
            holder.statusView = (TextView) view.findViewById(R.id.adapter_ktlx_sfjs);
            // dividerView is found but never changed in getView, so it keeps the visibility the
            // layout gives it.
            holder.dividerView = (TextView) view.findViewById(R.id.ktlx_divider);
            view.setTag(holder);
        }

        final KtlxTeaKcjcBean bean = beans.get(position);
        Integer.parseInt(bean.getXq());//结果未使用，xq非数字时抛出异常

        // The count comes from tmgs, where the student adapter uses hj. For example, tmgs "3"
        // gives lxbt followed by "(共3道题)".
        holder.titleView.setText(bean.getLxbt()+"(共"+bean.getTmgs()+"道题)");


        // Here 0 is 未开始 and 2 is 已结束, reversed from KtlxStuAdapter. Other values set nothing,
        // leaving a recycled row's previous status text and colour.
        switch (bean.getZt()){
            case "0":
                holder.statusView.setText("未开始");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.dbrw_wd_date));
                break;
            case "1":
                holder.statusView.setText("进行中");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.multiple_image_select_accent));
                break;
            case "2":
                holder.statusView.setText("已结束");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.dbrw_wd_date));
                break;
        }

        // The match is on lxbt text, so every row with the selected lxbt is tinted.
        if(bean.getLxbt().equals(selectedBean.getLxbt())) {
            holder.container.setBackgroundColor(Color.parseColor("#E5F2FA"));
        }else {
            holder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        return view;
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
        // Every row reports id 0.
        return 0;
    }

    class KtlxTeaViewHolder{
        public TextView titleView;
        public TextView statusView;
        public TextView dividerView;
        public LinearLayout container;
    }
}
