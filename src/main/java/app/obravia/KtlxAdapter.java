/*
 * Binds KtlxStuKcjcBean items to ListView rows that show a schedule line, a title and a score
 * fraction. setBeans replaces the items and redraws. setTotalCount supplies the fallback
 * denominator for rows whose own total is blank.
 */
package app.obravia;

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
import config.PeriodUtils;

/**
 * Desction    : 平时成绩-课堂练习
 */
public class KtlxAdapter extends BaseAdapter {
    private Context context;
    private List<KtlxStuKcjcBean> beans;
    /**
     * Read only when a row is bound, and setTotalCount does not redraw, so set it before the rows
     * draw or call setBeans afterwards.
     */
    private int totalCount = 0;

    public KtlxAdapter(Context co) {
        this.context = co;
        beans = new ArrayList<>();
    }

    /**
     * The caller's list is copied, so later changes to it reach the rows only through another
     * setBeans call.
     */
    public void setBeans(List<KtlxStuKcjcBean> bs) {
        beans.clear();
        beans.addAll(bs);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KtlxViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (KtlxViewHolder) convertView.getTag();
        } else {
            viewHolder = new KtlxViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pscj_ktlx_jclb, null);
            viewHolder.periodText = (TextView) convertView.findViewById(R.id.adapter_ktlx_jc);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.adapter_ktlx_mc);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.adapter_ktlx_dtjg);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.adapter_ktlx_sfjs);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.adapter_ktlx_sfjsiv);
            viewHolder.dividerText = (TextView) convertView.findViewById(R.id.ktlx_divider);

            convertView.setTag(viewHolder);
        }

        KtlxStuKcjcBean bean = beans.get(position);

        String[] weekDays = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        // getXq is a 1-based index into the seven labels: "1" gives index 0 and "7" gives index 6.
        // A value outside 1 to 7 throws ArrayIndexOutOfBoundsException, and a non-numeric one
        // throws NumberFormatException.
        int index = Integer.parseInt(bean.getXq()) - 1;
        String curDay = weekDays[index];

        // getJc passes through PeriodUtils and then PeriodFormatter before it is shown ahead of
        // the closing text.
        String period = PeriodUtils.duplicateWithDash(bean.getJc());
        period = PeriodFormatter.format(context, period);
        viewHolder.periodText.setText(bean.getRq() + " " + "第" + bean.getZc() + "周 " + curDay + " " + period + "节");
        String hj = totalCount + "";
        // Blank or null values fall back: ok becomes "0" and hj becomes totalCount. With
        // totalCount 10 and both fields empty the row reads "0/10", while ok "5" and hj "8" read
        // "5/8".
        String ok = bean.getOk() == null || bean.getOk().trim().length() < 1 ? "0" : bean.getOk();
        hj = !(bean.getHj() == null || bean.getHj().trim().length() < 1) ? bean.getHj() : hj;
        viewHolder.scoreText.setText(ok + "/" + hj);
        viewHolder.nameText.setText(bean.getLxbt());
        return convertView;
    }

    public void setTotalCount(int t) {
        this.totalCount = t;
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

    class KtlxViewHolder {
        public TextView periodText;
        public TextView nameText;
        public TextView scoreText;
        public TextView statusText;
        public TextView dividerText;
        public ImageView statusIcon;
    }
}
