/*
 * Fills a ListView with one row per DezyBean and hands row clicks back to a
 * DezyItemActionListener. Rows are added with addItem or addItems and removed with clearItems, and
 * each of these refreshes the list. How a row looks is decided mainly by two values shared by the
 * whole adapter, applyType and auditStatus, not by anything stored in each bean. getView reads
 * those values on every bind, and the button click reads auditStatus again at click time. The
 * setters do not refresh the list, so callers must set them before rows are drawn or refresh the
 * list themselves afterwards.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ColorUtil;
import config.DrawableUtil;

public class DezylbAdapter extends BaseAdapter {
    private Context context;
    private List<DezyBean> dataList;
    /**
     * Called from click handlers on every row, so it must be non-null whenever a row can be
     * clicked.
     */
    private DezyItemActionListener listener;
    private String defaultFlag = "0";

    private String pendingText = "";
    /**
     * "1" gives the double-major label and texts, "2" the minor ones; any other value leaves the
     * category label blank.
     */
    private String applyType = "";//申请类别
    /**
     * "0" means not yet reviewed and "1" means reviewed; blank or null selects the layout for a
     * request not yet submitted.
     */
    private String auditStatus = "";//审核状态
    /**
     * Shown in place of the plan version whenever a bean's nj is not exactly four characters after
     * trimming.
     */
    private String defaultPlanText = "";//默认计划版本
    private String emptyText = "";

    private LayoutInflater inflater;
    private Map<String, String> itemCache;

    public DezylbAdapter(Context context, DezyItemActionListener listener) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.itemCache = new HashMap<>();
    }

    /**
     * A null item is ignored; otherwise the list refreshes after every single add.
     */
    public void addItem(DezyBean item) {
        if (item == null) return;
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and refreshes only once for the whole batch; a null list is
     * ignored.
     */
    public void addItems(List<DezyBean> items) {
        if (items == null) return;
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows together with the cache map and refreshes once.
     */
    public void clearItems() {
        itemCache.clear();
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Goes straight to List.get, so a position outside 0..getCount()-1 throws.
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Recycles convertView when the ListView passes one in, reusing the ViewHolder kept in its
     * tag. Every branch below must therefore set every property that another branch changes, or a
     * recycled row keeps the previous item's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder myholder;
        if (convertView == null) {
            // Passing parent with false takes layout params from the ListView without attaching
            // the row, which the ListView does itself.
            convertView = inflater.inflate(R.layout.adapter_dezylb_item, parent, false);
            myholder = new ViewHolder(convertView);
            convertView.setTag(myholder);
        } else {
            myholder = (ViewHolder) convertView.getTag();
        }
        final DezyBean bean = dataList.get(position);
        myholder.mDezylbTextYxb.setText(bean.getYxbmc());//院系部
        String zymc = bean.getZymc();//专业
        // The trimmed direction name is bracketed after the major, e.g. "Math" with " Stats "
        // gives "Math[Stats]"; a null or blank direction adds nothing.
        String zyfxmc = (bean.getZyfxmc() != null && bean.getZyfxmc().trim().length() > 0) ? "[" + bean.getZyfxmc().trim() + "]" : "";
        myholder.mDezylbTextZy.setText(zymc + zyfxmc);
        // Only a four-character value such as "2020" is shown; "20", "" or null fall back to
        // defaultPlanText.
        if (bean.getNj() != null && bean.getNj().trim().length() == 4) {
            myholder.mDezylbTextJhbb.setText(bean.getNj());//计划版本
        } else {
            myholder.mDezylbTextJhbb.setText(defaultPlanText);
        }
        // For "0" and "1" the plan is read-only text. The picker row is hidden and its click
        // listener is replaced with a no-op, so a recycled row drops the picker listener that the
        // last branch may have set.
        if (auditStatus != null && auditStatus.equals("0")) {
            myholder.mDezylbTextShzt.setText("未审核");//审核状态
            myholder.mDezylbLayoutRl.setVisibility(View.GONE);
            myholder.mDezylbTextJhbb.setVisibility(View.VISIBLE);
            myholder.mDezylbLayoutJxjhbb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (auditStatus != null && auditStatus.equals("1")) {
            myholder.mDezylbTextShzt.setText("已审核");//审核状态
            myholder.mDezylbLayoutRl.setVisibility(View.GONE);
            myholder.mDezylbTextJhbb.setVisibility(View.VISIBLE);
            myholder.mDezylbLayoutJxjhbb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Any other status, blank or null included, shows the picker row instead. Clicking it
            // passes the bean and the TextView showing the plan version to the listener.
            myholder.mDezylbTextShzt.setText("");//审核状态
            myholder.mDezylbTextJhbb.setVisibility(View.GONE);
            myholder.mDezylbLayoutRl.setVisibility(View.VISIBLE);

            if (bean.getNj() != null && bean.getNj().trim().length() == 4) {
                myholder.mDezylbTextJhbb2.setText(bean.getNj());//计划版本
            } else {
                myholder.mDezylbTextJhbb2.setText(defaultPlanText);
            }
            final ViewHolder capturedHolder = myholder;
            myholder.mDezylbLayoutJxjhbb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onJhbbClick(bean, capturedHolder.mDezylbTextJhbb2);// 计划版本选择
                }
            });
        }
        //根据申请类别判断
        if (applyType != null && applyType.equals("1")) {
            // The button text is set only for statuses "0" and "1"; for other statuses the button
            // is hidden further down, so its stale text is never shown.
            myholder.mDezylbTextSqlb.setText("双专业");//申请类别
            if (auditStatus != null && auditStatus.equals("0")) {
                myholder.mDezylbTextQx.setText("取消双专业毕业申请");
            } else if (auditStatus != null && auditStatus.equals("1")) {
                myholder.mDezylbTextQx.setText("双专业毕业识别");
            }
        } else if (applyType != null && applyType.equals("2")) {
            myholder.mDezylbTextSqlb.setText("辅修");//申请类别
            if (auditStatus != null && auditStatus.equals("0")) {
                myholder.mDezylbTextQx.setText("取消辅修毕业申请");
            } else if (auditStatus != null && auditStatus.equals("1")) {
                myholder.mDezylbTextQx.setText("辅修毕业识别");
            }
        } else {
            myholder.mDezylbTextSqlb.setText("");//申请类别
        }
        // Colours go back to the default on every bind before status "1" may turn them red, so a
        // recycled row does not stay red.
        myholder.mDezylbTextSqlb.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        myholder.mDezylbTextZy.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

        // 审核状态：空 未提交，0 未审核，1 已审核
        if (auditStatus != null && auditStatus.trim().length() > 0) {
            myholder.mDezylbLayoutQx.setVisibility(View.VISIBLE);
            myholder.mDezylbLayoutLx.setVisibility(View.GONE);
            myholder.mDezylbTextQx.setVisibility(View.VISIBLE);
            if (auditStatus.equals("0")) {
                myholder.mDezylbTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                myholder.mDezylbTextQx.setTextColor(ColorUtil.getColor(context, R.color.white));
            } else if (auditStatus.equals("1")) {
                myholder.mDezylbTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                myholder.mDezylbTextQx.setTextColor(ColorUtil.getColor(context, R.color.white));
                myholder.mDezylbTextSqlb.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                myholder.mDezylbTextZy.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            } else {
                myholder.mDezylbTextQx.setVisibility(View.GONE);
            }
        } else {
            myholder.mDezylbLayoutQx.setVisibility(View.GONE);
            myholder.mDezylbLayoutLx.setVisibility(View.VISIBLE);
        }
        myholder.mDezylbTextSzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSzyClick(bean);
            }
        });
        myholder.mDezylbTextFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFxClick(bean);
            }
        });
        // auditStatus is read when the button is clicked, not when the row was bound, so a later
        // setAuditStatus changes which callback runs; any value other than "0" or "1" does
        // nothing.
        myholder.mDezylbTextQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auditStatus.equals("0")) {
                    listener.onCancelApply(bean);// 未审核状态点击 处理取消申请逻辑
                } else if (auditStatus.equals("1")) {
                    listener.onCancelRecognize(bean);// 已审核状态点击 处理毕业识别逻辑
                }
            }
        });
        return convertView;
    }

    public String getDefaultPlanText() {
        return defaultPlanText;
    }

    /**
     * None of the setters refresh the list; rows already on screen keep their old look until the
     * adapter is notified of a change.
     */
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setDefaultPlanText(String defaultPlanText) {
        this.defaultPlanText = defaultPlanText;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    // 界面上控件相关
    static class ViewHolder {
        @Bind(R.id.dezylb_text_yxb)
        TextView mDezylbTextYxb;//院系部
        @Bind(R.id.dezylb_text_zy)
        TextView mDezylbTextZy;//专业名称
        @Bind(R.id.dezylb_text_jhbb)
        TextView mDezylbTextJhbb;//计划版本
        @Bind(R.id.dezylb_text_jhbb2)
        TextView mDezylbTextJhbb2;//计划版本
        @Bind(R.id.dezylb_layout_rl)
        LinearLayout mDezylbLayoutRl;//计划版本
        @Bind(R.id.dezylb_text_shzt)
        TextView mDezylbTextShzt;//审核状态
        @Bind(R.id.dezylb_text_sqlb)
        TextView mDezylbTextSqlb;//申请类别
        @Bind(R.id.dezylb_text_szy)
        TextView mDezylbTextSzy;
        @Bind(R.id.dezylb_text_fx)
        TextView mDezylbTextFx;//分析
        @Bind(R.id.dezylb_layout_lx)
        RelativeLayout mDezylbLayoutLx;//未提交时显示的按钮布局
        @Bind(R.id.dezylb_text_qx)
        TextView mDezylbTextQx;
        @Bind(R.id.dezylb_layout_qx)
        RelativeLayout mDezylbLayoutQx;
        @Bind(R.id.dezylb_layout_jxjhbb)
        LinearLayout mDezylbLayoutJxjhbb;

        /**
         * The binding from the matching generated ViewBinder fills every field. A row layout
         * without one of these ids fails here, when the row is first inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the bean of the row that was clicked, captured when that row was last
     * bound.
     */
    public interface DezyItemActionListener {
        void onSzyClick(DezyBean dezyBean);

        void onFxClick(DezyBean dezyBean);// 分析

        /**
         * Only fired while auditStatus is neither "0" nor "1", the only case in which the picker
         * row is visible and clickable.
         */
        void onJhbbClick(DezyBean dezyBean, TextView mDezylbTextJhbb2);// 计划版本选择

        void onCancelApply(DezyBean dezyBean);// 未审核状态点击 处理取消申请逻辑

        void onCancelRecognize(DezyBean dezyBean);// 已审核状态点击 处理毕业识别逻辑
    }
}
