/*
 * Feeds a list of CjHuoDong records into list rows and wires each row's taps to other screens.
 * setData replaces the adapter's own list and asks the list to redraw. getView then fills a
 * recycled or newly inflated row through its ViewHolder with the logo, title, optional content,
 * counts, publisher, time range and place. Taps on the row, the counts, mAdapterHdbCjHdhxLayout
 * and the more button lead to HdDetailActivity, the OnSignClickListener, HuoDongBaoTjhxActivity,
 * or a popup that opens JubaoActivity or TousuActivity. showMorePopMenu rebuilds popMenu and
 * popMenuHelper on every more-button tap, and the tap handler then reads them.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.CjHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HdDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HuoDongBaoTjhxActivity;
import com.dorlalia.activity_kb_common.ui.activity.tousu.JubaoActivity;
import com.dorlalia.activity_kb_common.ui.activity.tousu.TousuActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.ArrowRectangleView;
import com.squareup.picasso.Picasso;

import app.util.HtmlUtils;
import config.FileUrlUtil;
import config.AppConfig;
import config.ColorUtil;

import java.util.ArrayList;
import java.util.List;

import codec.HashUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;

/**
 * Description:
 * 活动宝活动列表适配器
 */

public class PullDownAdapterForHdb extends BaseAdapter {
    private Context context;
    private OnSignClickListener listener;//签到点击回调监听
    /**
     * The adapter's own list, filled only by setData; getView indexes straight into it by
     * position.
     */
    private List<CjHuoDong> items;
    private LayoutInflater inflater;
    /**
     * Both popup fields stay null until the first more-button tap, and each later tap replaces
     * them.
     */
    private ArrowRectangleView popMenu;
    private PopMenuWindow popMenuHelper;

    public PullDownAdapterForHdb(Context context, OnSignClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 填充数据
     *
     * @param data 列表数据
     */
    public void setData(List<CjHuoDong> data) {
        // Clearing first and then copying the elements gives the adapter its own list, so later
        // changes to the caller's list do not show up. A null argument leaves the list empty
        // instead of failing.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // kept as the view's tag. Otherwise the holder from an earlier pass is reused, which is
        // why every field below is set on every call: without that, values from another item would
        // remain.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_hdb_cj, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CjHuoDong item = items.get(position);

        //设置活动logo
        String path = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/hdbnew/" + HashUtil.hash(item.getFbruuid()) + "/" + item.getDm() + "/logo/small/" + item.getLogourl(), "hdbnew");
        // The placeholder shows until the image loads, so a recycled row does not keep showing
        // another item's logo.
        Picasso.get().load(path).placeholder(R.drawable.mrhdico).into(holder.mAdapterHdbCjTouxiang);
        holder.mAdapterHdbCjHdmc.setText(item.getTitle());

        //设置活动内容(可能为空)
        if (item.getContent() != null && item.getContent().trim().length() > 0) {
            holder.mAdapterHdbCjHdnr.setText(item.getContent());
            holder.mAdapterHdbCjHdnr.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterHdbCjHdnr.setVisibility(View.GONE);
        }

        //设置签到人数
        int qdrs = 0;
        int bmrs = 0;
        // A null or non-numeric count makes parseInt throw. The exception is only logged and the
        // count stays 0, so such an item is treated like one with no counts.
        try {
            qdrs = Integer.parseInt(item.getYqdrs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            bmrs = Integer.parseInt(item.getYbmrs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When both counts are zero, the text is plain grey. Otherwise the holder's original
        // colors come back, because a recycled row may still carry the grey, and the numbers are
        // colored through HTML. For example, counts of 3 and 0 take the second branch, since only
        // one of them needs to be nonzero.
        if (qdrs == 0 && bmrs == 0) {
            //灰色
            holder.mAdapterHdbCjQdrs.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
            holder.mAdapterHdbCjQdrs.setText("签到" + qdrs + "/报名" + bmrs);
        } else {
            //橙色
            holder.mAdapterHdbCjQdrs.setTextColor(holder.defaultQdrsColors);
            String qiandao = "签到<font color='#f89a42'>" + qdrs + "</font>/报名<font color='#f89a42'>" + bmrs + "</font>";
            holder.mAdapterHdbCjQdrs.setText(HtmlUtils.fromHtml(qiandao));
        }

        //签到或报名人数不为0时才可点击
        final String clickFlag;
        // clickFlag is final so the listener below can capture it. The listener is replaced on
        // every bind, so a reused row never reports the previous item.
        if (qdrs == 0 && bmrs == 0) {
            clickFlag = "0";
        } else {
            clickFlag = "1";
        }
        holder.mAdapterHdbCjQdrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickFlag.equals("0"))
                    listener.onSignClick(item);
            }
        });

        holder.mAdapterHdbCjHdhxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuoDongBaoTjhxActivity.class);
                intent.putExtra("dm", item.getDm());
                intent.putExtra("mc", item.getTitle());
                context.startActivity(intent);
            }
        });

        //设置发布人
        holder.mAdapterHdbCjZzr.setText(item.getFbrxm());

        //设置活动时间
        String sj1 = "";
        String sj2 = "";

        // Values of 16 characters or more are cut to their first 16. A shorter value becomes
        // empty rather than shown as is.
        if ((item.getHdkssj() != null) && (item.getHdkssj().length() >= 16)) {
            sj1 = item.getHdkssj().substring(0, 16);
        }

        if ((item.getHdjssj() != null) && (item.getHdjssj().length() >= 16)) {
            sj2 = item.getHdjssj().substring(0, 16);
        }

        // When both values are 16 characters long, hdsj is 17 characters. If the end value's first
        // 10 characters occur in it, only the end's characters at indexes 11 to 15 are added after
        // the tilde; otherwise the whole end value goes on a new line. An empty start leaves hdsj
        // as "~", so the end always moves to the next line, and two empty values give a tilde
        // followed by a line break.
        String hdsj = sj1 + "~";

        if (sj2.length() >= 16 && hdsj.length() >= 16 && hdsj.contains(sj2.substring(0, 10))) {
            hdsj += sj2.substring(11, 16);
        } else {
            hdsj += "\n" + sj2;
        }

        holder.mAdapterHdbCjHdsj.setText(hdsj);

        //设置活动地点
        if (item.getHddd() != null && item.getHddd().trim().length() > 0) {
            holder.mAdapterHdbCjHddd.setText(item.getHddd());
            holder.mAdapterHdbCjHdddLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterHdbCjHdddLayout.setVisibility(View.GONE);
        }

        //判断是否本人发布的活动
        if (item.getFbruuid() != null && AppConfig.currentUser.uuid.equals(item.getFbruuid())) {
            //本人发布 不显示举报和投诉
            holder.menu_more.setVisibility(View.GONE);
        } else {
            //非本人发布 显示更多菜单
            holder.menu_more.setVisibility(View.VISIBLE);
            holder.menu_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出popMenu
                    showMorePopMenu(item);
                    // showMorePopMenu must run first, because it assigns popMenu and popMenuHelper
                    // and its measure call supplies the width read here. The offset is the button
                    // width plus 20 minus that width. For example, a 48-wide button and a 200-wide
                    // menu give -132.
                    float textWidth = popMenu.getMeasuredWidth();

                    int xPos = (int) (holder.menu_more.getWidth()+20-textWidth);
                    popMenuHelper.showAtOffset(holder.menu_more,xPos,0);
                }
            });
        }

        //列表项点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开活动详情页
                Intent intent = new Intent(context, HdDetailActivity.class);
                intent.putExtra("dm", item.getDm());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 显示更多操作popMenu
     * @param hdb 被举报或投诉的活动
     */
    public void showMorePopMenu(final CjHuoDong hdb) {
        //加载菜单布局
        popMenu = (ArrowRectangleView) inflater.inflate(R.layout.sjq_more_popmenu,null);
        // Measuring with 0 for both specs is an unspecified measure, so the view reports its
        // natural size before it is ever shown.
        popMenu.measure(0,0);
        //背景颜色
        popMenu.setmBackgroundColor(ColorUtil.getColor(context, R.color.grey_6));

        //popMenuHelper初始化
        popMenuHelper = new PopMenuWindow(popMenu);
        //设置背景色
        popMenuHelper.setNormalColor(ColorUtil.getColor(context, R.color.grey_6));
        //设置文字颜色
        popMenuHelper.setPressedColor(ColorUtil.getColor(context, R.color.grey_6));
        //注册点击事件
        popMenuHelper.setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View item) {
                // Both entries send the same three extras: the constant "5" as dm, the item's dm
                // as id, and its publisher id as bzbuserid. Only the target screen differs, and
                // any other id does nothing.
                switch (item.getId()) {
                    case R.id.sjq_pop_jb:
                        //举报
                        Intent jbIntent = new Intent(context, JubaoActivity.class);
                        jbIntent.putExtra("dm", "5");
                        jbIntent.putExtra("id", hdb.getDm());
                        jbIntent.putExtra("bzbuserid", hdb.getFbruuid());
                        context.startActivity(jbIntent);
                        break;
                    case R.id.sjq_pop_ts:
                        //投诉
                        Intent tsIntent = new Intent(context, TousuActivity.class);
                        tsIntent.putExtra("dm", "5");
                        tsIntent.putExtra("id", hdb.getDm());
                        tsIntent.putExtra("bzbuserid", hdb.getFbruuid());
                        context.startActivity(tsIntent);
                        break;
                    default:
                        break;
                }
            }
        });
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
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.menu_more)
        ImageView menu_more;
        @Bind(R.id.adapter_hdb_cj_layout)
        LinearLayout mAdapterHdbCjLayout;
        @Bind(R.id.adapter_hdb_cj_touxiang)
        ImageView mAdapterHdbCjTouxiang;
        @Bind(R.id.adapter_hdb_cj_hdmc)
        TextView mAdapterHdbCjHdmc;
        @Bind(R.id.adapter_hdb_cj_hdnr)
        TextView mAdapterHdbCjHdnr;
        @Bind(R.id.adapter_hdb_cj_qdrs)
        TextView mAdapterHdbCjQdrs;
        @Bind(R.id.adapter_hdb_cj_qdrs_layout)
        LinearLayout mAdapterHdbCjQdrsLayout;
        @Bind(R.id.adapter_hdb_cj_zzr)
        TextView mAdapterHdbCjZzr;
        @Bind(R.id.adapter_hdb_cj_zzr_layout)
        LinearLayout mAdapterHdbCjZzrLayout;
        @Bind(R.id.adapter_hdb_cj_hdsj)
        TextView mAdapterHdbCjHdsj;
        @Bind(R.id.adapter_hdb_cj_hdsj_layout)
        LinearLayout mAdapterHdbCjHdsjLayout;
        @Bind(R.id.adapter_hdb_cj_hddd)
        TextView mAdapterHdbCjHddd;
        @Bind(R.id.adapter_hdb_cj_hddd_layout)
        LinearLayout mAdapterHdbCjHdddLayout;
        @Bind(R.id.adapter_hdb_cj_hdhx_layout)
        LinearLayout mAdapterHdbCjHdhxLayout;
        ColorStateList defaultQdrsColors;

        /**
         * The colors are read right after binding, before getView can set grey, so they keep the
         * layout's own colors for later restoring.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultQdrsColors = mAdapterHdbCjQdrs.getTextColors();
        }
    }

    /**
     * 签到点击接口
     */
    public interface OnSignClickListener {
        /**
         * Called only when a row's two counts are not both zero, and it receives that row's item.
         */
        void onSignClick(CjHuoDong hdb);
    }
}
