/*
 * Shows a list of XqjsBean rows, each with a category label and three credit figures. Callers
 * append beans one at a time with addBean, which refreshes the list. getView reuses row views
 * through a ViewHolder kept in each view's tag. When a bean carries a non-empty Hxxdkc list, its
 * last figure turns red, and tapping it passes that list to the listener registered with
 * setListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqjs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xqjs.bean.HxxdkcBean;
import com.dorlalia.activity_kb_common.bean.xqjs.bean.XqjsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class XqjsKcxxAdapter extends BaseAdapter {
    private List<XqjsBean> beans;
    private LayoutInflater inflater;
    private Context context;

    public XqjsKcxxAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * Appends to the end and redraws at once, so adding many beans causes one refresh per bean.
     */
    public void addBean(XqjsBean bean) {
        beans.add(bean);
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_xqjs_list,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final XqjsBean bean = beans.get(i);
        // Adds the trimmed kchjs in brackets only when it is non-blank. For example, lb "A" with
        // kchjs " 2 " shows "A(2)", while a null or all-space kchjs shows just "A".
        viewHolder.mAdapterLb.setText(bean.getLb()+((bean.getKchjs()!=null && bean.getKchjs().trim().length()>0)?"("+bean.getKchjs().trim()+")":""));
        viewHolder.mAdapterYxxf.setText(bean.getDqyxxf());
        viewHolder.mAdapterYhdxf.setText(bean.getDqyhxf());
        viewHolder.mAdapterWhdxf.setText(bean.getDqwhxf());
        // Both colour branches are set because a reused row keeps the colour of the bean it last
        // showed.
        if (bean.getHxxdkc()!=null && bean.getHxxdkc().size()>0) {
            viewHolder.mAdapterWhdxf.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
        }else {
            viewHolder.mAdapterWhdxf.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // A new listener is attached on every bind, so a reused row acts on its current bean. A
        // tap does nothing when the list is empty or no listener is set.
        viewHolder.mAdapterWhdxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((bean.getHxxdkc()!=null && bean.getHxxdkc().size()>0) && (listener!=null)) {
                    listener.onHxxdkcClick(bean.getHxxdkc());
                }
            }
        });
        return view;
    }
    static class ViewHolder {
        @Bind(R.id.adapter_lb)
        TextView mAdapterLb;
        @Bind(R.id.adapter_yxxf)
        TextView mAdapterYxxf;
        @Bind(R.id.adapter_yhdxf)
        TextView mAdapterYhdxf;
        @Bind(R.id.adapter_whdxf)
        TextView mAdapterWhdxf;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Stays null until setListener is called, and the click handler checks for that.
     */
    private HxxdkcClickListener listener;

    public void setListener(HxxdkcClickListener listener) {
        this.listener = listener;
    }
    public interface HxxdkcClickListener{
        public void onHxxdkcClick(List<HxxdkcBean> dkcbeans);
    }
}
