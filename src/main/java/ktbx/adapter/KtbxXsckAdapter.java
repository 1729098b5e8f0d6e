/*
 * Lists score items (KtbxJjfBean) for one student. Each row shows the item name with its record
 * count, plus one text line per KtbxXsJcBean record. A record line gives the week, an optional
 * weekday, the date and the formatted periods. setItems replaces the rows and redraws them. The
 * record lines are rebuilt on every bind.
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
import com.dorlalia.activity_kb_common.bean.KtbxXsJcBean;

import java.util.ArrayList;
import java.util.List;

import config.PeriodFormatter;
import config.ColorUtil;
import config.DateUtil2;
import config.DensityUtil;
import config.PeriodUtils;

/**
 * 学生加分信息列表适配器
 */
public class KtbxXsckAdapter extends BaseAdapter {

    private Context context;
    private List<KtbxJjfBean> items;

    public KtbxXsckAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Replaces the rows with a copy of newItems and triggers a redraw.
     */
    public void setItems(List<KtbxJjfBean> newItems) {
        items.clear();
        items.addAll(newItems);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XsckHolder holder;
        
        if (convertView != null) {
            // A reused row takes back its holder from the tag. A new row is inflated and its name
            // view and record container are stored.
            holder = (XsckHolder) convertView.getTag();
        } else {
            holder = new XsckHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ktbx_xsck, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.jjfxmmc_xs);
            holder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.ktbx_jc_banner);
            convertView.setTag(holder);
        }

        KtbxJjfBean bean = items.get(position);
        List<KtbxXsJcBean> jfxx = bean.getKtbxXsJcBeans();
        holder.nameView.setText(bean.getMc() +"　"+jfxx.size() + "次");
        // 显示加分记录列表
        holder.bannerLayout.removeAllViews();
        // The container is emptied just before this loop. Without that, a recycled row would keep
        // the lines of the row it showed before.
        for (int i = 0; i < jfxx.size(); ++i) {
            KtbxXsJcBean xsbean = jfxx.get(i);
            TextView student_name = new TextView(context);
            // Each record line is only as wide as its text.
            student_name.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            student_name.setPadding(0, DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5));
            student_name.setTextColor(ColorUtil.getColor(context,R.color.hintcol));
            student_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // The weekday part appears only when xq is non-null and not blank after trimming.
            if(xsbean.getXq()!=null && xsbean.getXq().trim().length()>0){
                int sztmp = Integer.parseInt(xsbean.getXq());
                // A parsed value of 7 is passed on as "0" and other values pass unchanged. For
                // example, "3" gives code "3" and "7" gives code "0".
                if(sztmp==7){
                   sztmp = 0;
                }
                // Builds the line as "第<zc>周", the weekday from DateUtil2.weekdayFromCode, rq,
                // then "第<periods>节".
                student_name.setText("第" + xsbean.getZc()+"周"+" "+DateUtil2.weekdayFromCode(""+sztmp)+ " "+ xsbean.getRq()+" 第" +
                        PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(xsbean.getJc()))+"节");
            }else{
                // Uses the same layout but leaves out the weekday.
                student_name.setText("第" + xsbean.getZc()+"周"+" "+ xsbean.getRq()+" 第" +
                        PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(xsbean.getJc()))+"节");
            }

            // Lines are added in the order of the bean's record list.
            holder.bannerLayout.addView(student_name);
        }

        return convertView;
    }

    class XsckHolder {
        public TextView nameView;        // 学分项名称
        public LinearLayout bannerLayout; // 加分记录容器
    }
}
