/*
 * Lists KtlxStuKcjcBean records, one row each, showing lxbt with the hj count and a status word
 * from zt. A divider appears where the jcxx group changes, and the row whose lxbt matches the
 * selected bean gets a tinted background. setData copies the items into the adapter's own list and
 * sets the selection, while setSelected changes only the selection. Both then redraw.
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
import com.dorlalia.activity_kb_common.bean.KtlxStuKcjcBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 模块名称：课堂教学练习
 */
public class KtlxStuAdapter extends BaseAdapter {

    //定义上下文
    private Context context;
    private List<KtlxStuKcjcBean> beans;
    private KtlxStuKcjcBean selectedBean;

    //构造函数
    public KtlxStuAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * The list is cleared and refilled, so later changes to the caller's list do not show here.
     * beans must be non-null, and selectedBean must be non-null before getView runs because its
     * lxbt is read for every row.
     */
    public void setData(List<KtlxStuKcjcBean> beans, KtlxStuKcjcBean selectedBean) {
        this.selectedBean = selectedBean;
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setSelected(KtlxStuKcjcBean selectedBean) {
        this.selectedBean = selectedBean;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        KtlxStuViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (KtlxStuViewHolder) view.getTag();
        } else {
            holder = new KtlxStuViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ktlx_jxhd, null);
            holder.container =  (LinearLayout) view.findViewById(R.id.background);
            holder.titleView = (TextView) view.findViewById(R.id.adapter_ktlx_mc);
            holder.statusView = (TextView) view.findViewById(R.id.adapter_ktlx_sfjs);
            holder.dividerView = (TextView) view.findViewById(R.id.ktlx_divider);
            view.setTag(holder);
        }
        final KtlxStuKcjcBean bean = beans.get(position);
        Integer.parseInt(bean.getXq());//结果未使用，xq非数字时抛出异常
        //判断是否一节课最后一道题

        if((position)<beans.size()-1){
            if(!bean.getJcxx().equals(beans.get(position+1).getJcxx())){//小节不等
                holder.dividerView.setVisibility(View.VISIBLE);
            }else{
                holder.dividerView.setVisibility(View.GONE);
            }
        }else{
            holder.dividerView.setVisibility(View.GONE);
        }

        // For example, lxbt "练习" with hj "5" gives "练习(共5道题)".
        holder.titleView.setText(bean.getLxbt()+"(共"+bean.getHj()+"道题)");

        // Here 0 is 已结束 and 2 is 未开始, the reverse of KtlxTeaAdapter. Any other zt sets nothing, so
        // a recycled row keeps its former status text and colour.
        switch (bean.getZt()){
            case "0":
                holder.statusView.setText("已结束");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.dbrw_wd_date));
                break;
            case "1":
                holder.statusView.setText("进行中");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.multiple_image_select_accent));
                break;
            case "2":
                holder.statusView.setText("未开始");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.dbrw_wd_date));
                break;
        }
        // Selection matches by lxbt text, not by object, so every row sharing the selected lxbt is
        // tinted. bean's lxbt must be non-null.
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

    class KtlxStuViewHolder{
        public TextView titleView;
        public TextView statusView;
        public TextView dividerView;
        public LinearLayout container;
    }
}
