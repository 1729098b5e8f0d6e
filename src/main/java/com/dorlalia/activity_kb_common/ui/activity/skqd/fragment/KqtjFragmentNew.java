/*
 * Builds an attendance table from the host QdtjActivity's tjBean. Each row shows a name and a
 * number, then one 50dp cell for each entry in dmmcs, tied to the code at the same index in dms.
 * setupViews fills the header row and configures the inner KqtjNewAdapter. Its getView rebuilds a
 * row's cells on every bind and writes each record's count into the cell whose code matches.
 * Horizontal scrolling is led by the header: list touches are forwarded to it, and every inflated
 * row registers a listener that copies the header's scroll offset. dmmcs and dms must stay
 * index-aligned.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.KqycxxBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.XskqtjBean;
import com.dorlalia.activity_kb_common.ui.activity.skqd.QdtjActivity;
import com.dorlalia.activity_kb_common.ui.view.CHScrollView;
import com.dorlalia.activity_kb_common.ui.view.InterceptScrollContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ColorUtil;
import config.DensityUtil;

/**
 * 考勤统计
 */
public class KqtjFragmentNew extends Fragment  {


    //    上下文
    private Context activity;
    //    适配器
    private KqtjNewAdapter adapter;


    /**
     * These four fields are filled in onCreateView and nulled in onDestroyView. The adapter checks
     * headSrcrollView for null, so it still runs once the field is cleared.
     */
    @Bind(R.id.fragment_kqtj_list)
    ListView mFragmentKqtjList;
    @Bind(R.id.scroollContainter)
    InterceptScrollContainer interceptScrollContainer;
    @Bind(R.id.horizontalScrollView1)
    CHScrollView headSrcrollView;
    @Bind(R.id.adapter_pscj_layout_2)
    LinearLayout adapter_pscj_layout_2;
    View rootView;
    /**
     * Direction of the one-pixel nudge applied to the header in getView. It is shared by all rows,
     * starts at -1, and flips sign each time the middle branch runs.
     */
    int scrollStep = -1;

    private void setupViews() {
        // The header pair is tagged "-1", while each row's container gets its list position in
        // getView.
        interceptScrollContainer.setString("-1");
        headSrcrollView.setString("-1");
        mFragmentKqtjList.setOnTouchListener(new HeaderTouchListener());

        //     初始化适配器
        adapter = new KqtjNewAdapter(activity);
        //        设置适配器
        mFragmentKqtjList.setAdapter(adapter);

        // Both lists come from tjBean and must be non-null. The fallback below appends to the
        // returned list objects themselves.
        List<String> dmmcs = ((QdtjActivity) activity).tjBean.getDmmcs();
        List<String> dmddd =((QdtjActivity) activity).tjBean.getDms();
        // 没有代码表时，按第一个学生的异常类型生成表头和代码
        if (dmddd.size() == 0&&dmmcs.size()==0&&((QdtjActivity) activity).tjBean.getXskqTj().size()>0) {
            // This fallback uses only the first student's records. A type the switch does not
            // cover gets no column, so that each added name keeps a code at the same index.
            for (KqycxxBean kqycxxBean:((QdtjActivity) activity).tjBean.getXskqTj().get(0).getKqycxx()){
                // The name is added first and removed again in the default branch. For example,
                // records typed 迟到 then an unlisted type leave dmmcs as [迟到] and the codes as
                // [02].
                dmmcs.add(kqycxxBean.getYclx());
                switch (kqycxxBean.getYclx()) {
                    case "缺勤":
                        dmddd.add("01");
                        break;
                    case "迟到":
                        dmddd.add("02");
                        break;
                    case "事假":
                        dmddd.add("03");
                        break;
                    case "早退":
                        dmddd.add("04");
                        break;
                    case "病假":
                        dmddd.add("05");
                        break;
                    case "公假":
                        dmddd.add("06");
                        break;
                    default:
                        dmmcs.remove(dmmcs.size() - 1);
                        break;
                }
            }

        }
        // Width in dp is 70 plus 50 per column; for example, 4 columns give 270dp, which
        // DensityUtil.dp2px turns into pixels. getView sizes each row's cell layout with the same
        // formula, so rows line up with the header.
        int v = 70 + (dmmcs.size() * (50));
        FrameLayout.LayoutParams scaleItemParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(activity,
                v), FrameLayout.LayoutParams.WRAP_CONTENT);
        adapter_pscj_layout_2.setLayoutParams(scaleItemParams);
        // Each header cell is 50dp wide with 12dp text. lp4.gravity is set after setLayoutParams
        // but still applies, because that same params object is attached to the view.
        for (int j = 0; j < dmmcs.size(); j++) {
            TextView tv4 = new TextView(activity);
            tv4.setTextColor(activity.getResources().getColor(R.color.textbtcol));
            tv4.setText(dmmcs.get(j));
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity,
                    50), LinearLayout.LayoutParams.WRAP_CONTENT);
            tv4.setLayoutParams(lp4);
            tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            lp4.gravity = Gravity.CENTER_HORIZONTAL;
            tv4.setGravity(Gravity.CENTER_HORIZONTAL);
            adapter_pscj_layout_2.addView(tv4);
        }

        // Names and codes go in before setData, because setData calls notifyDataSetChanged and
        // getView reads both lists to build its cells.
        adapter.setDmmcs(dmmcs) ;
        adapter.setDms((dmddd));
        adapter.setCqlCount(((QdtjActivity) activity).tjBean.getCqlTj().size());
        adapter.setData(((QdtjActivity) activity).tjBean.getXskqTj());
        mFragmentKqtjList.setAdapter(adapter);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for setupViews, which uses it as the adapter's context and casts it to
        // QdtjActivity. Any other host type throws ClassCastException.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_kqtj_new, container, false);
        // Binding must precede setupViews, because every view it touches is null until this call.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }


    /**
     * 解除视图绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields. headSrcrollView becomes null, which the adapter's null
        // checks handle.
        ButterKnife.unbind(this);
    }

    /**
     * 控制 受级联滚动的view
     */
    class HeaderTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Hands each touch on the list to the header's own onTouchEvent. Returning false
            // leaves the event unconsumed, so the ListView still handles it as usual.
            headSrcrollView.onTouchEvent(event);
            return false;
        }
    }
    /**
     * Inner, non-static adapter that reads the fragment's headSrcrollView and scrollStep. Its rows
     * therefore follow the header of the fragment that created it.
     */
    public class KqtjNewAdapter extends BaseAdapter {

        private Context context;
        private List<XskqtjBean> data;
        private int cqlCount = 0;
        /**
         * Names and codes start empty, so rows have no cells until setDmmcs and setDms are called.
         * The setters keep the given lists themselves, not copies.
         */
        private List<String> dmmcs = new ArrayList<>();
        private List<String> dms = new ArrayList<>();
        private LayoutInflater inflater;

        public KqtjNewAdapter(Context context) {
            this.context = context;
            this.data = new ArrayList<XskqtjBean>();
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * list must be non-null, or addAll throws. Its elements are copied into the adapter's own
         * list, so later changes to the caller's list reach the rows only through another setData.
         * Afterwards the header keeps its x offset and has y reset to 0.
         */
        public void setData(List<XskqtjBean> list) {
            this.data.clear();
            data.addAll(list);
            notifyDataSetChanged();

            if(headSrcrollView != null) {
                int x = headSrcrollView.getScrollX();
                headSrcrollView.scrollTo(x, 0);
            }
        }

        public void setCqlCount(int cqlCount) {
            this.cqlCount = cqlCount;
        }

        public void setDmmcs(List<String> dmmcs) {
            this.dmmcs = dmmcs;
        }

        public void setDms(List<String> dms) {
            this.dms = dms;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            KqtjItemHolder holder;
            // Only a freshly inflated row registers a HeaderScrollListener for its own scroll
            // view. Recycled views take the else branch, so each inflated row registers once.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kqtj_new, null);
                holder = new KqtjItemHolder();
                holder.headerScrollView = (CHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                holder.scrollContainer = (InterceptScrollContainer) convertView.findViewById(R.id.scroollContainter);
                holder.nameView = (TextView) convertView.findViewById(R.id.adapter_kqtj_xm);
                // Captures the layout's color state before any setTextColor call, so a recycled
                // row can be reset in the final else below.
                holder.nameColors = holder.nameView.getTextColors();
                holder.numberView = (TextView) convertView.findViewById(R.id.adapter_kqtj_xh);
                holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.adapter_pscj_layout_2);
                convertView.setTag(holder);
                if(headSrcrollView != null) {
                    // 表头滚动时带动本行一起滚动
                    headSrcrollView.addScrollListener(new HeaderScrollListener(holder.headerScrollView));
                }
            } else {
                holder = (KqtjItemHolder) convertView.getTag();
            }
            XskqtjBean bean = data.get(position);
            holder.nameView.setText(bean.getXm());
            // Only "0" and "1" set a color. Any other value gets the layout's color back.
            if (bean.getXb().equals("0")) {
                holder.nameView.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
            } else if (bean.getXb().equals("1")) {
                holder.nameView.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
            } else {
                holder.nameView.setTextColor(holder.nameColors);
            }
            holder.numberView.setText(bean.getXh());
            // Cells are rebuilt on every bind. Otherwise a recycled row would keep the previous
            // student's counts and any color set from a "#" suffix.
            holder.statusLayout.removeAllViews();
            // maps links each code in dms to its cell. If two columns share a code, only the later
            // cell is kept and gets the count.
            Map<String, TextView> maps =new HashMap<>();
            int v = 70 + (dmmcs.size() * (50));
            FrameLayout.LayoutParams scaleItemParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(context,
                    v), FrameLayout.LayoutParams.MATCH_PARENT);
            holder.statusLayout.setLayoutParams(scaleItemParams);
            // Each cell starts out showing its column name, and a cell with no matching record
            // keeps that text.
            for (int j = 0; j < dmmcs.size(); j++) {
                TextView tv4 = new TextView(context);
                tv4.setTextColor(context.getResources().getColor(R.color.textbtcol));
                tv4.setText(dmmcs.get(j));
                LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(DensityUtil.dp2px(context,
                        50), LinearLayout.LayoutParams.MATCH_PARENT);
                tv4.setLayoutParams(lp4);
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                lp4.gravity = Gravity.CENTER;
                tv4.setGravity(Gravity.CENTER);
                // dms.get(j) needs dms to have at least as many entries as dmmcs, or it throws
                // IndexOutOfBoundsException.
                maps.put(dms.get(j),tv4);
                holder.statusLayout.addView(tv4);
            }

            if (bean.getKqycxx() != null && bean.getKqycxx().size() > 0) {

                for (KqycxxBean kqycxx : bean.getKqycxx()) {
                    // A null code is treated like an empty one, so the type-based lookup below
                    // covers it too.
                    String ddd = "";
                    if(kqycxx.getYcdm()!=null){
                        ddd = kqycxx.getYcdm();
                    }
                    // 没有异常代码时按异常类型推出代码
                    if (ddd.isEmpty()) {
                        // Same type-to-code table as the fallback in setupViews. Types not listed
                        // leave ddd unchanged.
                        switch (kqycxx.getYclx()) {
                            case "缺勤":
                                ddd = "01";
                                break;
                            case "迟到":
                                ddd = "02";
                                break;
                            case "事假":
                                ddd = "03";
                                break;
                            case "早退":
                                ddd = "04";
                                break;
                            case "病假":
                                ddd = "05";
                                break;
                            case "公假":
                                ddd = "06";
                                break;
                        }
                    }
                    // Records whose code has no column are skipped, as are null or empty counts.
                    if (maps.containsKey(ddd)){
                        if(kqycxx.getYccs()!=null&&kqycxx.getYccs().length()>0){
                            String yccs = kqycxx.getYccs();
                            // 形如 "次数#颜色"
                            if(yccs.contains("#")) {
                                // For example, "3#FF0000" shows 3 in color #FF0000, and "3#"
                                // splits into one part, so only the text 3 is set. "#FF0000" sets
                                // the color but leaves the text empty. A suffix such as "red"
                                // reaches Color.parseColor as "#red", which throws
                                // IllegalArgumentException.
                                String[] ssplit = yccs.split("#");
                                if(ssplit.length>1) {
                                    String color = ssplit[1];
                                    if(color!=null&&!color.isEmpty()){
                                        maps.get(ddd).setTextColor(Color.parseColor("#"+color));
                                    }
                                }
                                maps.get(ddd).setText(ssplit[0]);
                            } else {
                                maps.get(ddd).setText(kqycxx.getYccs());
                            }
                        }

                    }
                }
            }

            // Each row's container is tagged with its position as text, for example "5" for the
            // sixth row.
            holder.scrollContainer.setString(position+"");
            if(headSrcrollView != null) {
                // x moves by scrollStep. If it then reaches the end of the scroll range, it goes one
                // pixel inside the current position; at 0 it is moved one pixel back inward. Otherwise it moves a second step and scrollStep flips
                // sign. Example: x = 10 with step -1 gives 8, and the next call starts with step
                // 1.
                int x = headSrcrollView.getScrollX();

                x=x+scrollStep;
                // The upper bound is the child's width minus the header's width, or 0 with no
                // child. For example, a 500px child in a 300px header gives 200, so x = 200 with
                // step 1 reaches 201 and is set to 199.
                if(x >= (headSrcrollView.getChildCount() > 0 ? headSrcrollView.getChildAt(0).getWidth() - headSrcrollView.getWidth() : 0)) {
                    x = headSrcrollView.getScrollX() - 1;
                } else if(x == 0) {
                    x++;
                } else {
                    x=x+scrollStep;
                    scrollStep = scrollStep*(-1);

                }
                headSrcrollView.scrollTo(x, 0);
            }

            return convertView;
        }

        /**
         * Registered on the fragment's header. Each header scroll change is replayed with
         * smoothScrollTo on one row's scroll view, so that row follows the header's offset.
         */
        class HeaderScrollListener implements CHScrollView.ScrollListener {
            CHScrollView scrollView;

            public HeaderScrollListener(CHScrollView scrollView) {
                this.scrollView = scrollView;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollView.smoothScrollTo(l,t);
            }
        }

        /**
         * Per-row view cache stored in the row's tag. headerScrollView is the row's own scroll
         * view, not the fragment's header.
         */
        class KqtjItemHolder {
            CHScrollView headerScrollView;
            public InterceptScrollContainer scrollContainer;
            public TextView nameView;
            public ColorStateList nameColors;
            public TextView numberView;
            public LinearLayout statusLayout;
        }
    }
}
