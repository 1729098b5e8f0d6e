/*
 * Binds YxtwXsBean.QdInfoBean rows into itme_yxtw_lslist, the layout YxtwSkqdAdapter also uses.
 * Each row shows a date line from the qd-prefixed fields and a status word chosen from qdztdm and
 * njj. The arrow shows only for rows with a non-empty qdztdm, and the subject view is always
 * hidden. As in JxhdKciAdapter, the adapter is the click listener for each row's button and reads
 * the position back from that button's tag in onClick. It then passes the bean and position to the
 * YxtwQdItemListener.
 */
package app.teaching.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwXsBean;

import java.util.List;

import app.adapter.BaseListAdapter;
import config.PeriodFormatter;
import config.DateUtil2;
import config.PeriodUtils;

public class YxtwQdAdapter extends BaseListAdapter<YxtwXsBean.QdInfoBean> implements View.OnClickListener{
    private List<YxtwXsBean.QdInfoBean> items;
    private LayoutInflater inflater;
    private Context context;
    private YxtwQdItemListener listener;
    
    /**
     * The list is kept by reference. getView skips binding when it is null or empty, but getCount
     * and getItem need it non-null.
     */
    public YxtwQdAdapter(Context context, List<YxtwXsBean.QdInfoBean> items, YxtwQdItemListener listener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final YxtwQdViewHolder holder;
        View view;
        // The child views are inflated and cached once per new row. Recycled rows get the holder
        // back from the tag.
        if (convertView == null) {
            holder = new YxtwQdViewHolder();
            view = inflater.inflate(R.layout.itme_yxtw_lslist, null);
            holder.contentView = view.findViewById(R.id.kcnr);
            holder.statusView = view.findViewById(R.id.jsnrnr);
            holder.buttonLayout = view.findViewById(R.id.button);
            holder.statusIcon = view.findViewById(R.id.clwc);
            holder.arrowLayout = view.findViewById(R.id.arrow_lay);
            holder.subjectView = view.findViewById(R.id.jsnr);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (YxtwQdViewHolder) view.getTag();
        }

        if(null != items && items.size() >0) {
            YxtwXsBean.QdInfoBean bean = items.get(position);
            // Uses the qd-prefixed date, week and period fields. qdjc goes through
            // PeriodUtils.duplicateWithDash before the period range is formatted, unlike the jc
            // values in the other adapters.
            holder.contentView.setText(bean.getQdrq()+" "+
                    bean.getQdzc()+"周 "+
                    DateUtil2.getWeekday(bean.getQdrq())+
                    "["+ PeriodFormatter.format(context,PeriodUtils.duplicateWithDash(bean.getQdjc()))+"节]");

            // qdztdm and njj must be non-null. An empty qdztdm gives 未提问 in grey with no arrow.
            // Otherwise njj "1" gives 拟讲解 and any other njj gives 已提问, both with the arrow shown.
            if(bean.getQdztdm().equals("")){
                holder.statusView.setText("未提问");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.Grey3));
                holder.arrowLayout.setVisibility(View.INVISIBLE);

            }else{
                if(bean.getNjj().equals("1")){
                    holder.statusView.setText("拟讲解");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.text_question));
                }else{
                    holder.statusView.setText("已提问");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.Primary));
                }
                holder.arrowLayout.setVisibility(View.VISIBLE);
            }
            // This is hidden on every bind, so the subject view never appears in this list.
            holder.subjectView.setVisibility(View.GONE);
            // Position tags are rewritten on each bind because recycled rows carry the tag of
            // their former position. Only buttonLayout gets a click listener.
            holder.buttonLayout.setOnClickListener(this);
            holder.buttonLayout.setTag(position);
            holder.statusIcon.setTag(position);
        }
        return view;
    }
    
    public final class YxtwQdViewHolder {
        public TextView contentView;
        public TextView statusView;
        public RelativeLayout buttonLayout;
        public TextView subjectView;
        public LinearLayout arrowLayout;
        public ImageView statusIcon;
    }
    
    public interface YxtwQdItemListener {
        public void onQuestionAction(View v, YxtwXsBean.QdInfoBean item, int position);
    }


   public void onClick(View v) {

        // The id check passes only the row button, and the Integer tag from getView selects the
        // bean.
        if(v.getId() == R.id.button){
            listener.onQuestionAction(v, items.get((int)v.getTag()), (int)v.getTag());
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public YxtwXsBean.QdInfoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public boolean isEmpty() {
        // This reports non-empty even when getCount is zero.
        return false;
    }
}
