/*
 * Shows KtlxStuKcjcBean entries grouped by their getJcxx value. A heading with date, week, weekday
 * and period range appears only on the first row of each run of equal values, and a divider
 * appears only after the last row of a run. Each row then shows its title and either an answer
 * action or a view action with a score, chosen from getZt and getDjdm. The grouping assumes that
 * rows of the same group sit next to each other in the list given to setItems.
 */
package app.pelrezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxStuKcjcBean;

import java.util.ArrayList;
import java.util.List;

import config.PeriodFormatter;
import config.DrawableUtil;

public class KcjcAdapter extends BaseAdapter {

    private Context context;
    private List<KtlxStuKcjcBean> items;

    public KcjcAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<KtlxStuKcjcBean> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null){
            holder = (ViewHolder) view.getTag();
        }else{
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ktlx_jclb, null);
            holder.jcText = (TextView)view.findViewById(R.id.adapter_ktlx_jc);
            holder.mcText = (TextView)view.findViewById(R.id.adapter_ktlx_mc);
            holder.dtjgText = (TextView)view.findViewById(R.id.adapter_ktlx_dtjg);
            holder.sfjsText = (TextView)view.findViewById(R.id.adapter_ktlx_sfjs);
            holder.sfjsIcon = (ImageView)view.findViewById(R.id.adapter_ktlx_sfjsiv);
            holder.dividerView = (TextView)view.findViewById(R.id.ktlx_divider);
            view.setTag(holder);
        }

        KtlxStuKcjcBean item = items.get(i);

        // Weekday labels are indexed from 0 for Monday. getXq holds 1 to 7, so an xq of "3"
        // selects index 2.
        String[] xq = new String[]{"星期一","星期二","星期三","星期四","星期五","星期六","星期日"};

        String rq = item.getRq();
        String zc = item.getZc();
        String jc = item.getJc();

        int position = Integer.parseInt(item.getXq()) - 1;

        // The heading is built for every row, even one that is hidden below. With zc "5" and xq
        // "3", it reads as the date, then 5周, then the third weekday label, then the formatted
        // periods in brackets ending with 节.
        holder.jcText.setText(rq + " " + zc + "周 " + xq[position] + "[" + PeriodFormatter.format(context, jc) + "节]");

        // Hides the heading when the previous row has the same getJcxx, so only the first row of
        // each group shows it.
        if (i > 0 && item.getJcxx().equals(items.get(i-1).getJcxx())){
            holder.jcText.setVisibility(View.GONE);
        }else{
            holder.jcText.setVisibility(View.VISIBLE);
        }

        // Shows the divider only when the next row starts a new group. The last row never gets
        // one.
        if (i < items.size()-1){
            if (!item.getJcxx().equals(items.get(i+1).getJcxx())){
                holder.dividerView.setVisibility(View.VISIBLE);
            }else{
                holder.dividerView.setVisibility(View.GONE);
            }
        }else{
            holder.dividerView.setVisibility(View.GONE);
        }

        holder.mcText.setText(item.getLxbt());

        // Status "2", or status "1" with an empty getDjdm, offers answering and hides the score.
        // Every other case offers viewing.
        if (item.getZt().equals("2")){

            holder.sfjsText.setText("答题");
            holder.sfjsIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ktlx_dt));
            holder.dtjgText.setVisibility(View.GONE);

        }else if (item.getZt().equals("1") && item.getDjdm().equals("")){

            holder.sfjsText.setText("答题");
            holder.sfjsIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ktlx_dt));
            holder.dtjgText.setVisibility(View.GONE);

        }else{

            holder.sfjsText.setText("查看");
            holder.sfjsIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ktlx_hk));
            holder.dtjgText.setVisibility(View.VISIBLE);
            // The score line appears only when getDjdm is non-empty. For example, ok 3 and hj 5
            // reads as 3 correct out of 5 questions.
            if (item.getDjdm().equals("")){
                holder.dtjgText.setVisibility(View.GONE);
            }else{
                holder.dtjgText.setText("答对" + item.getOk() + "道/共" + item.getHj() + "道");
            }

        }

        return view;
    }

    class ViewHolder{
        public TextView jcText;
        public TextView mcText;
        public TextView dtjgText;
        public TextView sfjsText;
        public TextView dividerView;
        public ImageView sfjsIcon;
    }

}
