/*
 * Shows one row per CqRlBean sign-in record: a date label, a status text and an action button. The
 * button's text, background, visibility and click target depend on whether the record is signed
 * and how its date compares with today. getView looks up each row's taskid in a map, so the owner
 * must call setTaskDates before rows are drawn. The owner should also call setToday with a
 * dash-separated date in the same form as the beans' rq. Data arrives through replaceItems or
 * clearItems, and button taps go to CqQdxxListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRlBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.DateUtil;
import config.DrawableUtil;

public class CqQdxxAdapter extends BaseAdapter
{

    private Context context;
    private CqQdxxListener listener;
    private LayoutInflater inflater;
    private List<CqRlBean> items = new ArrayList<>();
    /**
     * Holds this default until setToday is called. It is compared with rq as a string, and also as
     * the number left after its dashes are removed.
     */
    private String today = "2000-01-01"; // 当前日期
    /**
     * Maps each taskid to the date text shown. It stays null until setTaskDates is called, and
     * getView would throw while it is null.
     */
    private Map<String, String> taskDates;

    public CqQdxxAdapter(Context context, CqQdxxListener listener)
    {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void replaceItems(List<CqRlBean> items)
    {
        if (!this.items.isEmpty())
        {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearItems()
    {
        items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.cq_qdxx_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final CqRlBean bean = items.get(position);
        // 日期设置
        holder.textDate.setText(taskDates.get(bean.getTaskid()));
        // 状态显示
        holder.textZt.setVisibility(View.VISIBLE);
        // Every row first gets the defaults: both views visible, blue button, no-op click. The
        // view may be recycled from a row in another state, so the branches below only change what
        // differs.
        holder.textButton.setVisibility(View.VISIBLE);
        holder.textButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        holder.textButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 默认无操作，覆盖复用视图上的旧点击事件
            }
        });
        // A qdzt of "1" means signed, and the button opens the record. Any other value counts as a
        // missed sign-in.
        if (bean.getQdzt().equals("1"))
        { // 已签到
            holder.textZt.setText("已签");
            holder.textZt.setTextColor(Color.parseColor("#009900"));
            holder.textButton.setText("查 看");
            holder.textButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    listener.onViewClicked(bean);
                }
            });
        } else
        { // 缺签
            holder.textZt.setText("缺签");
            holder.textZt.setTextColor(Color.parseColor("#ff9999"));
            // For a missed sign-in dated today, the cut-off is rq plus jssj with ":59" appended,
            // checked by DateUtil.isPast. Before the cut-off the button signs in and the status is
            // hidden, though it keeps its space. After the cut-off the button turns grey and its
            // click stays the no-op set above.
            if (today.equals(bean.getRq()))
            { // 今天
                if (!DateUtil.isPast(bean.getRq() + " " + bean.getJssj() + ":59"))
                { // 没有过期
                    holder.textButton.setText("签 到");
                    holder.textZt.setVisibility(View.INVISIBLE);
                    holder.textButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            listener.onSignClicked(bean);
                        }
                    });
                } else
                { // 过期
                    holder.textButton.setText("查 看");
                    holder.textButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                }
            } else
            { // 非今天
                // Other days are compared as numbers made from the dates with dashes removed, so
                // yyyy-MM-dd becomes yyyyMMdd, which orders like the date; a non-numeric value
                // throws. An earlier rq gets the grey button. A later rq hides both the status and
                // the button with GONE, so they take no space.
                Integer todayNum = Integer.parseInt(today.trim().replaceAll("-", ""));
                Integer rowNum = Integer.parseInt(bean.getRq().trim().replaceAll("-", ""));
                if (todayNum > rowNum)
                { // 过期
                    holder.textButton.setText("查 看");
                    holder.textButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                } else
                { // 没有过期
                    holder.textZt.setVisibility(View.GONE);
                    holder.textButton.setVisibility(View.GONE);
                }
            }
        }


        return convertView;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Does not notify, so only rows drawn afterwards use the new day.
     */
    public void setToday(String today)
    {
        this.today = today;
    }

    /**
     * Does not notify, so call it before the rows are drawn.
     */
    public void setTaskDates(Map<String, String> taskDates)
    {
        this.taskDates = taskDates;
    }


    static class ViewHolder
    {
        @Bind(R.id.text_date)
        TextView textDate;
        @Bind(R.id.text_zt)
        TextView textZt;
        @Bind(R.id.text_button)
        TextView textButton;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onViewClicked is wired only for signed rows, and onSignClicked only for today's rows still
     * before their cut-off. The listener must be non-null for those taps.
     */
    public interface CqQdxxListener
    {
        void onViewClicked(CqRlBean bean);

        void onSignClicked(CqRlBean bean);
    }

}
