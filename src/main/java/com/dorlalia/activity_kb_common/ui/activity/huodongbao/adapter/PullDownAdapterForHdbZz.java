/*
 * Fills a scrolling list with one row per ZzHuoDong activity and routes each row's buttons to
 * screens or to an ItemActionListener. setData replaces the adapter's own copy of the list and
 * asks the list to redraw. getView then reuses or inflates a row, and a ViewHolder kept in the
 * row's tag supplies the row's widgets. getView writes the title, logo, text, place, times and
 * counts, then turns each action (edit, register, sign-in, summary, share, count) either blue with
 * a live click handler or grey with a toast or a do-nothing handler. The choice depends on the
 * current user, the review status shzt, the isyxbm flag and the validity of end times. Every
 * branch sets both the look and the listener, because a reused row would otherwise keep the
 * previous item's state. The "more" menu click first calls showMoreMenu, which rebuilds the
 * popupView and popupMenu fields that the click handler then reads.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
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
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ZzHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.FqhdActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HdDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HdzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.HuoDongBaoTjhxActivity;
import com.dorlalia.activity_kb_common.ui.activity.tousu.JubaoActivity;
import com.dorlalia.activity_kb_common.ui.activity.tousu.TousuActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.ArrowRectangleView;
import com.squareup.picasso.Picasso;

import app.util.HtmlUtils;
import config.FileUrlUtil;
import config.AppConfig;
import config.DateUtil;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import config.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

import codec.HashUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;

/**
 * 组织的活动列表适配器
 */

public class PullDownAdapterForHdbZz extends BaseAdapter {
    /**
     * 数据列表
     */
    private List<ZzHuoDong> items;

    /**
     * 应用上下文
     */
    private Context context;

    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    /**
     * Null until the first "more" tap; showMoreMenu replaces it with a new window on every call.
     */
    private PopMenuWindow popupMenu;
    /**
     * The inflated menu content, measured in showMoreMenu so the click handler can read its width
     * for positioning.
     */
    private ArrowRectangleView popupView;


    /**
     * 操作监听
     */
    private ItemActionListener listener;

    /**
     * The listener is called directly by the register, sign-in and count clicks, so it must not be
     * null.
     */
    public PullDownAdapterForHdbZz(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置数据列表
     *
     * @param items 新的活动列表
     */
    public void setData(List<ZzHuoDong> items) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not appear until setData is called again. A null argument throws from addAll
        // after the old rows are already cleared.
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Holds one row's widgets. getView stores it in the row view's tag so recycled rows skip the
     * lookups.
     */
    static class ViewHolder {

        @Bind(R.id.adapter_hdb_zz_touxiang)
        ImageView mAdapterHdbZzTouxiang;
        @Bind(R.id.adapter_hdb_zz_hdmc)
        TextView mAdapterHdbZzHdmc;
        @Bind(R.id.adapter_hdb_zz_hdmc_image)
        ImageView mAdapterHdbZzHdmcImage;
        @Bind(R.id.adapter_hdb_zz_hdmc_layout)
        LinearLayout mAdapterHdbZzHdmcLayout;
        @Bind(R.id.adapter_hdb_zz_hdnr)
        TextView mAdapterHdbZzHdnr;
        @Bind(R.id.adapter_hdb_zz_qdrs)
        TextView mAdapterHdbZzQdrs;
        @Bind(R.id.adapter_hdb_zz_qdrs_layout)
        LinearLayout mAdapterHdbZzQdrsLayout;
        @Bind(R.id.adapter_hdb_zz_an_layout)
        LinearLayout mAdapterHdbZzAnLayout;
        @Bind(R.id.adapter_hdb_zz_zzr)
        TextView mAdapterHdbZzZzr;
        @Bind(R.id.adapter_hdb_zz_zzr_layout)
        LinearLayout mAdapterHdbZzZzrLayout;
        @Bind(R.id.adapter_hdb_zz_hdsj)
        TextView mAdapterHdbZzHdsj;
        @Bind(R.id.adapter_hdb_zz_hdsj_layout)
        LinearLayout mAdapterHdbZzHdsjLayout;
        @Bind(R.id.adapter_hdb_zz_hddd)
        TextView mAdapterHdbZzHddd;
        @Bind(R.id.adapter_hdb_zz_hddd_layout)
        LinearLayout mAdapterHdbZzHdddLayout;
        @Bind(R.id.adapter_hdb_zz_layout)
        LinearLayout mAdapterHdbZzLayout;
        @Bind(R.id.adapter_hdb_zz_yq_image)
        ImageView mAdapterHdbZzYqImage;
        @Bind(R.id.adapter_hdb_zz_yq_layout)
        LinearLayout mAdapterHdbZzYqLayout;
        @Bind(R.id.adapter_hdb_zz_sys_image)
        ImageView mAdapterHdbZzSysImage;
        @Bind(R.id.adapter_hdb_zz_sys_layout)
        LinearLayout mAdapterHdbZzSysLayout;
        @Bind(R.id.adapter_hdb_zz_hdzj_image)
        ImageView mAdapterHdbZzHdzjImage;
        @Bind(R.id.adapter_hdb_zz_hdhx_image)
        ImageView mAdapterHdbZzHdhxImage;
        @Bind(R.id.adapter_hdb_zz_hdzj_layout)
        LinearLayout mAdapterHdbZzHdzjLayout;
        @Bind(R.id.adapter_hdb_zz_hdhx_layout)
        LinearLayout mAdapterHdbZzHdhxLayout;
        @Bind(R.id.adapter_hdb_zz_hdzj_text)
        TextView mAdapterHdbZzHdzjtext;
        @Bind(R.id.adapter_hdb_zz_hdhx_text)
        TextView mAdapterHdbZzHdhxtext;
        @Bind(R.id.adapter_hdb_zz_sys_text)
        TextView mAdapterHdbZzSystext;
        @Bind(R.id.adapter_hdb_zz_yq_text)
        TextView mAdapterHdbZzYqtext;
        @Bind(R.id.adapter_hdb_shzt)
        TextView mAdapterHdbShzt;
        @Bind(R.id.menu_more)
        ImageView menu_more;

        /**
         * Triggers the binder that fills every field below from this row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row is available to recycle. Otherwise the holder is taken from the
        // tag set when that row was first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_hdb_zz, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 获取数据
        final ZzHuoDong item = items.get(i);
        //活动名称
        holder.mAdapterHdbZzHdmc.setText(item.getTitle());
        //头像：
        String touxiang = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/hdbnew/" + HashUtil.hash(item.getFbruuid()) + "/" + item.getDm() + "/logo/small/" + item.getLogourl(),"hdbnew");
        // Picasso shows the placeholder until the image loads. Loading into a reused ImageView
        // cancels that view's earlier request, so a recycled row does not show the old logo.
        Picasso.get().load(touxiang).placeholder(R.drawable.mrhdico).into(holder.mAdapterHdbZzTouxiang);
        // Null or whitespace-only content hides the text. Both branches set visibility because a
        // recycled row may still be hidden or shown from its last item.
        if (item.getContent() != null && item.getContent().trim().length() > 0) {
            holder.mAdapterHdbZzHdnr.setText(item.getContent());
            holder.mAdapterHdbZzHdnr.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterHdbZzHdnr.setVisibility(View.GONE);
        }
        // 活动地点
        if (item.getHddd() != null && item.getHddd().trim().length() > 0) {
            holder.mAdapterHdbZzHddd.setText(item.getHddd());
            holder.mAdapterHdbZzHdddLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterHdbZzHdddLayout.setVisibility(View.GONE);
        }
        //签到人数
        holder.mAdapterHdbZzQdrs.setText(item.getYqdrs() + "/" + item.getYbmrs());

        //活动组织者
        holder.mAdapterHdbZzZzr.setText(item.getFbrxm());
        //活动时间：同一天的结束时间只显示时分
        String kssj = "";
        String jssj = "";
        // Values of 16 characters or more are cut to yyyy-MM-dd HH:mm. Null or shorter
        // values leave that part empty.
        if (item.getHdkssj() != null && item.getHdkssj().length() >= 16)
            kssj = item.getHdkssj().substring(0, 16);
        if (item.getHdjssj() != null && item.getHdjssj().length() >= 16)
            jssj = item.getHdjssj().substring(0, 16);

        // The end time is shortened to HH:mm only when both times have the full 16 characters and
        // the start contains the end's date (the first 10 characters). Start "D 09:00" and end "D
        // 17:30" on the same date D give "D 09:00~17:30". A different end date gives "start~" plus
        // a newline and the full end, and an empty end leaves "start~" plus a newline.
        String tempsj = kssj + "~";
        if(jssj.length()>=16 && tempsj.length()>=16 && tempsj.contains(jssj.substring(0,10))){
            tempsj += jssj.substring(11,16);
        }else{
            tempsj += "\n" + jssj;
        }
        holder.mAdapterHdbZzHdsj.setText(tempsj);

        //活动编辑
        if (item.getFbruuid() != null && AppConfig.currentUser.uuid.equals(item.getFbruuid())) {
            holder.menu_more.setVisibility(View.INVISIBLE);
            holder.mAdapterHdbZzHdmcImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_bj_blue));
            holder.mAdapterHdbZzHdmcImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FqhdActivity.class);
                    intent.putExtra("hddm", item.getDm());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.mAdapterHdbZzHdmcImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_bj_gray));
            holder.mAdapterHdbZzHdmcImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context, "只能修改自己发起的活动");
                }
            });
            holder.menu_more.setVisibility(View.VISIBLE);
            // A final copy of the holder lets the anonymous listener reach menu_more.
            final ViewHolder menuHolder = holder;
            holder.menu_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must run first because it creates the popupView and popupMenu read on the
                    // next lines.
                    showMoreMenu(item);
                    // 菜单长度
                    float popoWidth = popupView.getMeasuredWidth();
                    // 横向偏移
                    int btnWidth = (int) (menuHolder.menu_more.getWidth() + 20 - popoWidth);
                    // 显示
                    popupMenu.showAtOffset(menuHolder.menu_more, btnWidth, 0);
                }
            });

        }


        // 报名结束时间判断，时间到了，不显示报名
        String bmjssj = "";
        // Brings the registration end time to the 19-character yyyy-MM-dd HH:mm:ss form expected
        // below. Longer values are cut to 19, a 10-character date gets " 00:00:00", and a
        // 16-character value gets ":00". A null value throws here, outside the try.
        if (item.getBmjssj().trim().length() > 19) {
            bmjssj = item.getBmjssj().trim().substring(0, 19);
        } else {
            if (item.getBmjssj().trim().length() == 10) {
                bmjssj = item.getBmjssj().trim() + " 00:00:00";
            } else if (item.getBmjssj().trim().length() == 16) {
                bmjssj = item.getBmjssj().trim() + ":00";
            }
        }
        // Any exception inside, for example a null isyxbm or shzt, falls to the catch, which greys
        // the register button and shows the "no registration needed" toast.
        try{
            // isyxbm "0" means registration is off for this activity, so the button is greyed
            // whatever the review status is.
            if (item.getIsyxbm().equals("0")) {
                holder.mAdapterHdbZzYqImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yq_gray));
                holder.mAdapterHdbZzYqtext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
                holder.mAdapterHdbZzYqLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(context, "该活动不需要报名");
                    }
                });
            } else {
                // While the review is pending or rejected, an empty listener is still set to
                // replace a live one that a recycled row may carry from its previous item.
                if (item.getShzt().equals("待审核") || item.getShzt().equals("不通过")) {
                    holder.mAdapterHdbZzYqImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yq_gray));
                    holder.mAdapterHdbZzYqtext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
                    holder.mAdapterHdbZzYqLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    // The button is enabled only when DateUtil.isValid accepts the normalized end
                    // time; an empty string from an unmatched length goes through the same check.
                    if (DateUtil.isValid(bmjssj, "yyyy-MM-dd HH:mm:ss")) {
                        holder.mAdapterHdbZzYqImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yq_blue));
                        holder.mAdapterHdbZzYqtext.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                        holder.mAdapterHdbZzYqLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onRegister(item);
                            }
                        });
                    } else {
                        holder.mAdapterHdbZzYqImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yq_gray));
                        holder.mAdapterHdbZzYqtext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
                        holder.mAdapterHdbZzYqLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show(context, "报名时间已过期");
                            }
                        });
                    }
                }
            }
        }catch (Exception e){
            holder.mAdapterHdbZzYqImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yq_gray));
            holder.mAdapterHdbZzYqtext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
            holder.mAdapterHdbZzYqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context, "该活动不需要报名");
                }
            });
            e.printStackTrace();
        }
        // Same normalization as the registration end, but a null end time is handled explicitly
        // and becomes the empty string.
        String hdjssj = "";
        if (item.getHdjssj() == null) {
            hdjssj = "";
        } else if (item.getHdjssj().trim().length() > 19) {
            hdjssj = item.getHdjssj().trim().substring(0, 19);
        } else {
            if (item.getHdjssj().trim().length() == 10) {
                hdjssj = item.getHdjssj().trim() + " 00:00:00";
            } else if (item.getHdjssj().trim().length() == 16) {
                hdjssj = item.getHdjssj().trim() + ":00";
            }
        }

        //活动签到，活动结束后不能签到
        try{
            // Sign-in follows the registration pattern without the isyxbm check. Pending or
            // rejected is greyed and silent, an accepted end time enables onSignIn, and otherwise
            // the "ended" toast is shown.
            if (item.getShzt().equals("待审核") || item.getShzt().equals("不通过")) {
                holder.mAdapterHdbZzSysImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_sys_gray));
                holder.mAdapterHdbZzSystext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
                holder.mAdapterHdbZzSysLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                if (DateUtil.isValid(hdjssj, "yyyy-MM-dd HH:mm:ss")) {
                    holder.mAdapterHdbZzSysImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_sys_blue));
                    holder.mAdapterHdbZzSystext.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                    holder.mAdapterHdbZzSysLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onSignIn(item);
                        }
                    });
                } else {
                    holder.mAdapterHdbZzSysImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_sys_gray));
                    holder.mAdapterHdbZzSystext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
                    holder.mAdapterHdbZzSysLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(context, "活动已结束");
                        }
                    });
                }

            }
        }catch (Exception e){
            // Reached for example when shzt is null, because equals is called on it above.
            holder.mAdapterHdbZzSysImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_sys_gray));
            holder.mAdapterHdbZzSystext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
            holder.mAdapterHdbZzSysLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context, "该活动不需要签到");
                }
            });
            e.printStackTrace();
        }

        //活动总结，活动汇享：待审核、不通过阶段不能查看，已审核通过可查看
        holder.mAdapterHdbZzHdzjLayout.setVisibility(View.VISIBLE);
        // The literal comes first in equals, so a null shzt counts as reviewed here and enables
        // both summary and share. The earlier blocks instead send a null shzt to their catch.
        if ("待审核".equals(item.getShzt()) || "不通过".equals(item.getShzt())) {
            //活动总结
            holder.mAdapterHdbZzHdzjImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_hdzj_gray));
            holder.mAdapterHdbZzHdzjtext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
            holder.mAdapterHdbZzHdzjLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //汇享
            holder.mAdapterHdbZzHdhxImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_hdzj_hx_gary));
            holder.mAdapterHdbZzHdhxtext.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
            holder.mAdapterHdbZzHdhxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            //活动总结
            holder.mAdapterHdbZzHdzjImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_hdzj_blue));
            holder.mAdapterHdbZzHdzjtext.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.mAdapterHdbZzHdzjLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HdzjActivity.class);
                    intent.putExtra("dm", item.getDm());
                    // Passes the summary picture count along with the activity code.
                    intent.putExtra("zpsize", item.getZjtpsize());
                    context.startActivity(intent);
                }
            });
            //汇享
            holder.mAdapterHdbZzHdhxImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_hdzj_hx));
            holder.mAdapterHdbZzHdhxtext.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.mAdapterHdbZzHdhxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HuoDongBaoTjhxActivity.class);
                    intent.putExtra("dm", item.getDm());
                    intent.putExtra("mc", item.getTitle());
                    context.startActivity(intent);
                }
            });
        }


        //审核状态
        if ("待审核".equals(item.getShzt())) {
            holder.mAdapterHdbShzt.setText("待审核");
            holder.mAdapterHdbShzt.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            holder.mAdapterHdbShzt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("通过".equals(item.getShzt())) {
            holder.mAdapterHdbShzt.setText("通过");
            holder.mAdapterHdbShzt.setTextColor(ColorUtil.getColor(context, R.color.green_fzs2));
            holder.mAdapterHdbShzt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("不通过".equals(item.getShzt())) {
            // A rejection appends the review opinion shyj after two spaces.
            holder.mAdapterHdbShzt.setText("不通过" + "  " + item.getShyj());
            holder.mAdapterHdbShzt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            holder.mAdapterHdbShzt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A null or non-numeric count makes parseInt throw, and the catch leaves the count at 0.
        int qdzc = 0;
        try {
            qdzc = Integer.parseInt(item.getYqdrs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int bmrs = 0;
        try {
            bmrs = Integer.parseInt(item.getYbmrs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String clickable = "0";
        // With both counts zero, the label stays in hint colour, reads "签到0/报名0" and ignores taps.
        if (qdzc == 0 && bmrs == 0) {
            holder.mAdapterHdbZzQdrs.setTextColor(ColorUtil.getColor(context, R.color.hintcol));
            clickable = "0";
            holder.mAdapterHdbZzQdrs.setText("签到" + qdzc + "/报名" + bmrs);
        } else {
            String qdrs = qdzc == 0? "-":qdzc + "";
            String bmrs2 = bmrs == 0? "-":bmrs + "";

            holder.mAdapterHdbZzQdrs.setText(qdrs + "/" + bmrs2);
            // For 3 signed in and 10 registered, this builds "签到<font
            // color='#f89a42'>3</font>/报名<font color='#f89a42'>10</font>", and HtmlUtils.fromHtml
            // renders it as styled text that replaces the text set just before.
            String qdbmzc = "签到" + "<font color='#f89a42'>" + qdzc + "</font>/报名" + "<font color='#f89a42'>" + bmrs + "</font>";
            holder.mAdapterHdbZzQdrs.setText(HtmlUtils.fromHtml(qdbmzc));
            clickable = "1";
        }

        // The "1"/"0" flag is copied to a final local so the listener sees the value chosen for
        // this bind; only "1" forwards the tap to onSignInCountClick.
        final String finalClickable = clickable;
        holder.mAdapterHdbZzQdrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!finalClickable.equals("0"))
                    listener.onSignInCountClick(item);
            }
        });

        // Tapping anywhere else on the row opens HdDetailActivity with the code, review status and
        // type "1".
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HdDetailActivity.class);
                intent.putExtra("dm", item.getDm());
                intent.putExtra("shzt", item.getShzt());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        // 获取手机分辨率
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        Logger.d(mScreenWidth + "");
        // 活动名称最大宽度 = 屏幕宽度 - 154dp
        holder.mAdapterHdbZzHdmc.setMaxWidth(mScreenWidth - DensityUtil.dp2px(context, 154f));
        return view;
    }

    /**
     * Builds a new menu on every call. Passing 0, 0 to measure gives MeasureSpec UNSPECIFIED, so
     * the view measures to its content and getMeasuredWidth is ready for the caller's offset.
     * Report opens JubaoActivity and complaint opens TousuActivity; both pass dm "5", the activity
     * code as "id" and the publisher uuid as "bzbuserid", and any other menu id does nothing.
     */
    public void showMoreMenu(final ZzHuoDong item) {
        popupView = (ArrowRectangleView) inflater.inflate(R.layout.sjq_more_popmenu, null);
        // 测量菜单
        popupView.measure(0, 0);
        popupView.setmBackgroundColor(ColorUtil.getColor(context, R.color.grey_6));
        // 初始化
        popupMenu = new PopMenuWindow(popupView);
        // 设置背景颜色
        popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.grey_6));
        popupMenu.setPressedColor(ColorUtil.getColor(context, R.color.grey_6));


        popupMenu.setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View view) {
                switch (view.getId()) {
                    case R.id.sjq_pop_jb:
                        //举报
                        Intent jbintent = new Intent(context, JubaoActivity.class);
                        jbintent.putExtra("dm", "5");
                        jbintent.putExtra("id", item.getDm());
                        jbintent.putExtra("bzbuserid", item.getFbruuid());
                        context.startActivity(jbintent);

                        break;
                    case R.id.sjq_pop_ts:
                        //投诉
                        Intent intent = new Intent(context, TousuActivity.class);
                        intent.putExtra("dm", "5");
                        intent.putExtra("id", item.getDm());
                        intent.putExtra("bzbuserid", item.getFbruuid());
                        context.startActivity(intent);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Callbacks the adapter cannot handle itself. onRegister fires only from an enabled register
     * button, onSignIn only from an enabled sign-in button, and onSignInCountClick only when at
     * least one count is non-zero.
     */
    public interface ItemActionListener {
        /**
         * 报名
         *
         * @param item 活动
         */
        void onRegister(ZzHuoDong item);

        /**
         * 签到人数
         *
         * @param item 活动
         */
        void onSignInCountClick(ZzHuoDong item);

        /**
         * 签到
         *
         * @param item 活动
         */
        void onSignIn(ZzHuoDong item);
    }
}
