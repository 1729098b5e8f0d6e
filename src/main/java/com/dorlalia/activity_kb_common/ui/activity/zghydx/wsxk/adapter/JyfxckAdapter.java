/*
 * Shows a list of AkcxkXxBean rows and forwards taps on each row to an ItemActionListener. The
 * items list belongs to the adapter: addItems appends to it, clear empties it, and both then call
 * notifyDataSetChanged. getView reuses a row's holder where it can, fills the text fields, and
 * picks the action button's label, background and handler from the bean's getXkzt, its getSqzt and
 * the adapter's enrollMode. setEnrollMode only stores the value, so visible rows show a new mode
 * only after they are drawn again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class JyfxckAdapter extends BaseAdapter {

    /**
     * This list is created in the constructor and is never null. It is appended to rather than
     * replaced, so passing the same data twice lists it twice.
     */
    private List<AkcxkXxBean> items;
    private Context context;
    private LayoutInflater inflater;
    private ItemActionListener listener;
    /**
     * Only the value "1" lets rows offer the apply and cancel actions; the default "0" disables
     * both.
     */
    private String enrollMode = "0";

    /**
     * Each callback receives the bean of the tapped row. The course name text triggers
     * showCourseDetail, the teacher text triggers showTeacher, and the action buttons trigger the
     * remaining callbacks.
     */
    public interface ItemActionListener {
        void applySelection(AkcxkXxBean item);
        void cancelSelection(AkcxkXxBean item);
        void showTeacher(AkcxkXxBean item);
        void showCourseDetail(AkcxkXxBean item);
        void showDetail(AkcxkXxBean item);
    }

    public JyfxckAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void addItems(List<AkcxkXxBean> data) {
        // A null list is ignored with no refresh, while an empty list still triggers
        // notifyDataSetChanged.
        if (data == null) {
            return;
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // The parent is passed in so its layout params apply, but attachToRoot is false
            // because the list adds the row itself.
            convertView = inflater.inflate(R.layout.akcxk_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in its tag, set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //赋值
        final AkcxkXxBean bean = items.get(position);
        viewHolder.mXkhxkTextKkxq.setText(bean.getKkxq());
        viewHolder.mXkhxkTextKcmc.setText(bean.getKcmc());
        viewHolder.mXkhxkTextXf.setText(bean.getXf());
        viewHolder.mXkhxkTextZxs.setText(bean.getZxs());
        viewHolder.mXkhxkTextLb.setText(bean.getLb());
        if (bean.getSfcx() == null || !bean.getSfcx().equals("0")) {
            if (bean.getSfcx() == null || !bean.getSfcx().equals("1")) {
                viewHolder.mXkhxkTextSfcx.setText("");
            } else {
                viewHolder.mXkhxkTextSfcx.setText("　重修");
            }
        } else {
            viewHolder.mXkhxkTextSfcx.setText("　非重修");
        }
        // Recycled rows keep the visibility of whatever position they last showed, so everything
        // optional is hidden first and the branches below show only what applies.
        // mXkhxkLayoutSfgmjc is not shown again on any path.
        viewHolder.mXkhxkLayoutXkh.setVisibility(View.GONE);
        viewHolder.mXkhxkLayoutRkjs.setVisibility(View.GONE);
        viewHolder.mXkhxkLayoutSfgmjc.setVisibility(View.GONE);
        viewHolder.mXkhxkTextQx.setVisibility(View.GONE);
        // The blue background is reset here because only one branch below switches it to the gray
        // drawable.
        viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        if (bean.getXkzt() != null ) {
            if (bean.getXkzt().equals("未选择")) {
                viewHolder.mXkhxkTextXg.setText("申请");
                // The button is active only when enrollMode is "1" and getSqzt is "0". getSqzt is
                // read only after enrollMode matches, so in mode "0" every such row is grayed. The
                // empty listener replaces any handler left over from a recycled row.
                if (!enrollMode.equals("1") || !bean.getSqzt().equals("0")) {
                    viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                    viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.applySelection(bean);
                        }
                    });
                }
                viewHolder.mXkhxkLayoutXkh.setVisibility(View.GONE);
                viewHolder.mXkhxkLayoutRkjs.setVisibility(View.GONE);
            } else {
                viewHolder.mXkhxkTextXkh.setText(bean.getXkh());
                viewHolder.mXkhxkTextRkjs.setText(bean.getRkjsxm());
                // A value of "5", for example, gives "投入5选课币"; a null or empty value gives a blank
                // text.
                if (bean.getTrxkb() != null && bean.getTrxkb().length() > 0 ) {
                    viewHolder.mXkhxkTextTrxkb.setText("投入" + bean.getTrxkb() + "选课币");
                } else {
                    viewHolder.mXkhxkTextTrxkb.setText("");
                }
                // Only "1" selects "需购买教材"; "0", null and any other value all give "不需要购买教材".
                if (bean.getSfgmjc() != null && bean.getSfgmjc().equals("0")) {
                    viewHolder.mXkhxkTextGmjc.setText("不需要购买教材");
                } else if (bean.getSfgmjc() != null && bean.getSfgmjc().equals("1")) {
                    viewHolder.mXkhxkTextGmjc.setText("需购买教材");
                } else {
                    viewHolder.mXkhxkTextGmjc.setText("不需要购买教材");
                }
                viewHolder.mXkhxkLayoutXkh.setVisibility(View.VISIBLE);
                viewHolder.mXkhxkLayoutRkjs.setVisibility(View.VISIBLE);
                viewHolder.mXkhxkTextXg.setText("查看");
                viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.showDetail(bean);
                    }
                });
                // The cancel button appears only when enrollMode is "1" and getSqzt is "1";
                // otherwise it is hidden again.
                if (enrollMode.equals("1") && bean.getSqzt().equals("1")) {
                    viewHolder.mXkhxkTextQx.setVisibility(View.VISIBLE);
                    viewHolder.mXkhxkTextQx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.cancelSelection(bean);
                        }
                    });
                } else {
                    viewHolder.mXkhxkTextQx.setVisibility(View.GONE);
                }
            }
            viewHolder.mXkhxkTextZt.setText(bean.getXkzt());
            // Three colors are set: one for "未选择", one for "预选中", and a default for every other
            // state.
            if (bean.getXkzt().equals("未选择")) {
                viewHolder.mXkhxkTextZt.setTextColor(Color.parseColor("#f89a42"));
            }else if(bean.getXkzt().equals("预选中")){
                viewHolder.mXkhxkTextZt.setTextColor(Color.parseColor("#49D0AF"));
            } else {
                viewHolder.mXkhxkTextZt.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // With no status, the button loses its label and its handler, so a tap on a recycled
            // row does nothing.
            viewHolder.mXkhxkTextXg.setText("");
            viewHolder.mXkhxkTextXg.setOnClickListener(null);
            viewHolder.mXkhxkTextZt.setText("");
        }


        // These two handlers are attached on every row, whatever its state. The bean they capture
        // is the one for this position, and drawing the row again replaces them.
        viewHolder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showTeacher(bean);
            }
        });

        viewHolder.mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showCourseDetail(bean);
            }
        });

        return convertView;
    }

    /**
     * Nothing is refreshed here; the caller must trigger a redraw, for example through addItems or
     * notifyDataSetChanged, before visible rows reflect the new mode.
     */
    public void setEnrollMode(String enrollMode) {
        this.enrollMode = enrollMode;
    }

    static class ViewHolder {
        @Bind(R.id.xkhxk_text_kkxq)
        TextView mXkhxkTextKkxq;
        @Bind(R.id.xkhxk_text_kcmc)
        TextView mXkhxkTextKcmc;
        @Bind(R.id.xkhxk_text_xf)
        TextView mXkhxkTextXf;
        @Bind(R.id.gregory_text_period_textview)
        TextView mGregoryTextPeriodTextview;
        @Bind(R.id.xkhxk_text_zxs)
        TextView mXkhxkTextZxs;
        @Bind(R.id.gregory_text_evaluation_mode_textview)
        TextView mGregoryTextEvaluationModeTextview;
        @Bind(R.id.xkhxk_text_lb)
        TextView mXkhxkTextLb;
        @Bind(R.id.xkhxk_text_sfcx)
        TextView mXkhxkTextSfcx;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;
        @Bind(R.id.xkhxk_text_zt)
        TextView mXkhxkTextZt;                         //选课状态
        @Bind(R.id.xkhxk_text_xkh)
        TextView mXkhxkTextXkh;
        @Bind(R.id.xkhxk_layout_xkh)
        LinearLayout mXkhxkLayoutXkh;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.xkhxk_text_rkjs)
        TextView mXkhxkTextRkjs;
        @Bind(R.id.xkhxk_layout_rkjs)
        LinearLayout mXkhxkLayoutRkjs;
        @Bind(R.id.xkhxk_text_gmjc)
        TextView mXkhxkTextGmjc;
        @Bind(R.id.xkhxk_text_skbtj)
        TextView mXkhxkTextSkbtj;
        @Bind(R.id.xkhxk_text_trxkb)
        TextView mXkhxkTextTrxkb;
        @Bind(R.id.xkhxk_layout_sfgmjc)
        LinearLayout mXkhxkLayoutSfgmjc;
        @Bind(R.id.xkhxk_text_xg)
        TextView mXkhxkTextXg;
        @Bind(R.id.xkhxk_text_qx)
        TextView mXkhxkTextQx;

        ViewHolder(View view) {
            // The fields are filled from the inflated row through the generated binder in this
            // package.
            ButterKnife.bind(this, view);
        }
    }

}
