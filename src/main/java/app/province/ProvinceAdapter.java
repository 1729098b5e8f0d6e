/*
 * Fills a list view with one row per entry of a ProvinceBeanRe result set and passes clicks on
 * each row's button to a ButtonClickListener supplied at construction. Rows are grouped visually
 * by comparing each entry with its neighbours: the school and major texts are hidden when they
 * repeat the previous row's codes, and a partition view appears only where the next row's getZydm
 * differs. Every button carries its row position as a tag, so the single shared listener can tell
 * rows apart.
 */
package app.province;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.ProvinceBeanRe;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ProvinceBeanRe provinceBean;
    private List<ProvinceBeanRe.ResultSetBean> resultList;
    /**
     * Receives the clicked button for every row; the row index is read from that button's tag.
     */
    private ButtonClickListener clickHandler;

    public ProvinceAdapter(Context context, ProvinceBeanRe provinceBean, ButtonClickListener clickHandler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.provinceBean = provinceBean;
        this.clickHandler = clickHandler;
        // Rows are read from this cached list, while getCount asks provinceBean for its result set
        // on each call.
        resultList = provinceBean.getResultSet();
    }

    /**
     * The passed view is the row button, whose tag is the Integer position set in getView.
     */
    public interface ButtonClickListener {
        void clickListener(View v);
    }

    @Override
    public int getCount() {
        return provinceBean.getResultSet().size();

    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are looked up only when no recycled view is
        // offered; the holder stored in the tag spares those lookups on reuse.
        ProvinceViewHolder holder = null;

        if (convertView == null) {
            holder = new ProvinceViewHolder();

            convertView = inflater.inflate(R.layout.itme_one, null);
            holder.schoolText = (TextView) convertView
                    .findViewById(R.id.tv_content_one);
            holder.majorText = (TextView) convertView
                    .findViewById(R.id.tv_content_two);
            holder.courseText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.sectionText = (TextView) convertView
                    .findViewById(R.id.section_num);
            holder.stateText = (TextView) convertView
                    .findViewById(R.id.state);
            holder.partitionText = (TextView) convertView
                    .findViewById(R.id.partition);
            holder.actionButton = (Button) convertView
                    .findViewById(R.id.button);

            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        // Every field below is reset on each bind, because a recycled view still shows the
        // previous row's values and visibility.
        ProvinceBeanRe.ResultSetBean resultSetBean = resultList.get(position);
        holder.schoolText.setText(resultSetBean.getYxbmc());
        holder.majorText.setText(resultSetBean.getZymc() + "-" + resultSetBean.getBjmc());
        holder.courseText.setText(resultSetBean.getKcmc() + "(" + resultSetBean.getRkjsxm() + ")");
        holder.sectionText.setText(resultSetBean.getJc());
        // A getDjzt of "1" selects the evaluated label, the hint colour and the "修改" button text;
        // any other value selects the other label, the error-tip colour and "登记".
        holder.stateText.setText(resultSetBean.getDjzt().equals("1") ? "已评价" : "未评价");
        holder.stateText.setTextColor(resultSetBean.getDjzt().equals("1") ? context.getResources().getColor(R.color.text_hint) : context.getResources().getColor(R.color.reg_error_tip));
        holder.actionButton.setText(resultSetBean.getDjzt().equals("1") ? "修改" : "登记");
        // The first row has no previous row to compare with, so both header texts are forced
        // visible in case a recycled view had them hidden.
        if (position == 0) {
            holder.schoolText.setVisibility(View.VISIBLE);
            holder.majorText.setVisibility(View.VISIBLE);
        }
        // For example, if rows 2 and 3 share the same getYxbdm, row 3 hides its school text; the
        // major text is compared by getBjdm instead.
        if (position > 0) {
            holder.schoolText.setVisibility(resultList.get(position).getYxbdm().equals(resultList.get(position - 1).getYxbdm()) ? View.GONE : View.VISIBLE);
            holder.majorText.setVisibility(resultList.get(position).getBjdm().equals(resultList.get(position - 1).getBjdm()) ? View.GONE : View.VISIBLE);
        }
        // The partition shows below a row only when the next row's getZydm differs, so it marks
        // the end of a group; the last row never shows one.
        if (position < resultList.size() - 1) {
            holder.partitionText.setVisibility(resultList.get(position).getZydm().equals(resultList.get(position + 1).getZydm()) ? View.GONE : View.VISIBLE);
        } else {
            holder.partitionText.setVisibility(View.GONE);
        }

        // The tag is set again on every bind because a recycled button still holds the position of
        // the row it showed before.
        holder.actionButton.setOnClickListener(this);
        holder.actionButton.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        clickHandler.clickListener(v);
    }


    public final class ProvinceViewHolder {
        public TextView schoolText;
        public TextView majorText;
        public TextView courseText;
        public TextView sectionText;
        public TextView stateText;
        public TextView partitionText;
        public Button actionButton;
    }

}
