/*
 * Shows a week-by-period grid where the user picks one day and period group, then returns the
 * choice over EventBus. onCreate reads the field code, any earlier value and the serialized
 * FieldZjcBean from the Intent. initData then expands that bean into a flat list of cells, seven
 * per row, marking disabled and preselected ones. initView draws the side labels and hands the
 * list to ZcxzAdapter. Taps come back through clickListener, which rewrites cell states and
 * rebinds the adapter; the confirm button reads the selected cells, posts an EventZdyPass and
 * finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GzsetBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ZjcBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.ZcxzAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import config.Logger;
import config.DensityUtil;

import de.greenrobot.event.EventBus;

public class ZcxzActivity extends ValvotorBtnActivity implements ZcxzAdapter.ItemClickListener {
    @Bind(R.id.activity_asksjxk_week)
    LinearLayout mActivityAsksjxkWeek;
    @Bind(R.id.activity_asksjxk_jc)
    LinearLayout mActivityAsksjxkJc;
    @Bind(R.id.activity_asksjxk_MyGridView)
    MyGridView mActivityAsksjxkMyGridView;
    @Bind(R.id.activity_asksjxk)
    LinearLayout mActivityAsksjxk;
    @Bind(R.id.asksjxk_scroll_ysze)
    ScrollView mAsksjxkScrollYsze;
    @Bind(R.id.activity_text_fxksj)
    TextView mAsksjxkTextFxksj;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    private String statusCode = "0";
    private List<GzsetBean> gzsetList = new ArrayList<>();
    /**
     * Grid model built by initData: rows follow jcinfo order with seven cells per row and xq 0 to
     * 6 as the column, so index = row*7 + xq. clickListener treats a view tag as an index into
     * this list.
     */
    private List<ZjcBean> cells = new ArrayList<>();
    /**
     * Filled by the confirm handler from cells in list order, so its first and last entries give
     * the day and the first and last period labels shown.
     */
    private List<ZjcBean> selectedCells = new ArrayList<>();
    private Intent intent;
    /**
     * Field code from the "dm" extra, echoed back in EventZdyPass so the receiver can match the
     * choice to its field.
     */
    private String classCode;
    /**
     * Earlier choice in the form day-dj with a 1-based day, e.g. "3-2"; initData uses it to
     * preselect cells.
     */
    private String selectedValue;
    private int selectedIndex;
    private String title;
    private ZcxzAdapter adapter;
    /**
     * Grid description: maxjc, the jcinfo groups each with a dj label and comma-separated period
     * labels, and the disabled day-dj pairs.
     */
    private ZdyViewBean.FieldZjcBean fieldZjc;
    private Context context;

    // 把数字串逐位转成中文数字（7 对应“天”，用于“星期天”）
    private String toChineseNumerals(String value) {
        String[] zw = {"零", "一", "二", "三", "四", "五", "六", "天", "八", "九"};
        StringBuffer sb = new StringBuffer();
        char[] digit = value.toCharArray();
        for (char d : digit) {
            // Every character must be a digit, or Integer.parseInt throws NumberFormatException;
            // e.g. "3" gives "三" and "12" gives "一二".
            sb.append(zw[Integer.parseInt(String.valueOf(d))]);
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_zjc);
        // The layout must be set first so ButterKnife can find the views; the bound fields are
        // used from here on.
        ButterKnife.bind(this);

        intent = getIntent();
        classCode = intent.getStringExtra("dm");
        selectedValue = intent.getStringExtra("value");
        title = intent.getStringExtra("title");
        // The title-bar views come from ValvotorBtnActivity; the right text view is turned into
        // the confirm button.
        tvTitle.setText("选择周节次");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        context = this;
        EventBus.getDefault().register(this);
        mActivityAsksjxk.setVisibility(View.VISIBLE);
        // initData and initView read this bean directly, so it must be in place before initData
        // runs below.
        fieldZjc = (ZdyViewBean.FieldZjcBean) getIntent().getSerializableExtra("zjc");//得到对象
        tv_right.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Collects every cell in state 2, the selected state, in list order, so the first
                // hit is the earliest selected row.
                for (int i = 0; i < cells.size(); i++) {
                    ZjcBean item = cells.get(i);
                    if (item.getState() == 2) {
                        selectedIndex = i;
                        selectedCells.add(item);
                    }
                }
                //判断是否所选周节次是否为空
                if( selectedCells.size()>0){
                    // value uses the same day-dj form initData parses, with xq turned back to
                    // 1-based. Example: cells with xq 2, dj "1" and jc "1" and "2" give value
                    // "3-1" and text "星期三 1-2节".
                    String value=(selectedCells.get( 0).getXq()+1)+"-"+selectedCells.get( 0).getDj();
                    String text="星期"+ZcxzActivity.this.toChineseNumerals(""+(selectedCells.get( 0).getXq()+1))+" ";
                    if(selectedCells.size()==1){
                        text+=selectedCells.get( 0).getJc();
                    }else{
                        // With several cells, only the first and last jc labels are joined with a
                        // dash; the ones between are not shown.
                        for (int i = 0; i < selectedCells.size(); i++) {
                            if(i==0){
                                text+=selectedCells.get( i).getJc()+"-";
                            }
                            if(i==selectedCells.size()-1){
                                text+=selectedCells.get( i).getJc();
                            }
                        }
                    }
                    text+="节";
                    KpFieldOptionsBean optionBean=new KpFieldOptionsBean(value,text,"");
                    EventZdyPass eventZdyPass=new EventZdyPass(classCode,"1","A0",optionBean);
                    // Posting before finish hands the choice to the registered receiver while this
                    // screen closes.
                    EventBus.getDefault().post(eventZdyPass);
                    finish();
                 }else{
                    // Nothing is selected, so a non-cancelable dialog is shown and the screen
                    // stays open.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先选择周节次！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);//点击屏幕不消失
                    dialog.show();
               }
           }
        });
      initData();
    }


    private void initData() {
        int widthcount=7;                                        //星期数
        int highcount=Integer.parseInt(fieldZjc.getMaxjc());    //节次数


        for (int i = 0; i < fieldZjc.getJcinfo().size(); i++) {
            ZdyViewBean.FieldZjcBean.JcinfoBean item=fieldZjc.getJcinfo().get(i);
            String[] jcxls = item.getJcxl().split(",");
            // j runs over length*7 cells for this group: j/7 picks the period label (the row) and
            // j%7 the day column. Example: jcxl "1,2" makes 14 cells, and j=9 is period "2" on day
            // index 2.
            for (int j = 0; j < jcxls.length * widthcount; j++) {
                ZjcBean zjcBean = new ZjcBean();
                zjcBean.setDj(item.getDj());
                zjcBean.setJc(jcxls[j / widthcount]);
                zjcBean.setXq(j % widthcount);
                zjcBean.setState(0);
                Logger.e("state", "setXq = " + j % widthcount);



                // Each disablejc entry is day-dj with a 1-based day; every cell in that column
                // whose dj parses to the same number becomes state 1, so a whole group is disabled
                // at once. E.g. "3-2" disables xq 2 for dj 2.
                for (int k = 0; k < fieldZjc.getDisablejc().size(); k++) {
                    String disableJc = fieldZjc.getDisablejc().get(k);
                    Logger.e("state", "disablejc = " + disableJc);
                    String xq = disableJc.split("-")[0];
                    String dj = disableJc.split("-")[1];
                    if (zjcBean.getXq() == (Integer.parseInt(xq) -1)&& Integer.parseInt(zjcBean.getDj())== Integer.parseInt(dj)) {
                        zjcBean.setState(1);
                    }
                }
                // Preselection uses the same matching and runs after the disable check, so a
                // matching cell becomes state 2 even if it was just set to 1.
                if(selectedValue != null && !selectedValue.equals("")){
                    Logger.e("state", "state = " + selectedValue);
                    String xq = selectedValue.split("-")[0];
                    String dj = selectedValue.split("-")[1];
                    if (zjcBean.getXq() == (Integer.parseInt(xq) -1)&& Integer.parseInt(zjcBean.getDj())== Integer.parseInt(dj)) {
                        zjcBean.setState(2);
                    }
                }
                cells.add(zjcBean);

            }
        }
        initView();
    }


    private void initView() {
        int weekCount=fieldZjc.getJcinfo().size();//节次类型个数
        int jcCount=Integer.parseInt(fieldZjc.getMaxjc()); //最大节次
        // Left column: one label per jcinfo group, weighted by its count of period labels so it
        // spans those rows, each followed by a 1-pixel spacer.
        for(int i=0;i<weekCount;i++) {
            LinearLayout.LayoutParams dy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, fieldZjc.getJcinfo().get(i).getJcxl().split(",").length);
            dy.gravity = Gravity.CENTER;//居中
            TextView qq = new TextView(context);
            qq.setLayoutParams(dy);
            qq.setText(fieldZjc.getJcinfo().get(i).getDj());//填充内容
            qq.setTextSize(13);
            qq.setTextColor(Color.parseColor("#333333"));
            qq.setBackgroundColor(Color.parseColor("#FFFFFF"));
            //设置内容居中
            qq.setGravity(Gravity.CENTER);
            mActivityAsksjxkWeek.addView(qq);

            TextView ss = new TextView(context);
            Logger.e("ZcxzActivity", "hight "+fieldZjc.getJcinfo().get(i).getDj()+" = "+fieldZjc.getJcinfo().get(i).getJcxl().split(",").length);
            ss.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mActivityAsksjxkWeek.addView(ss);
        }




        // Second column: labels 1 to maxjc with equal weights, so they split the height evenly,
        // each followed by a 1-pixel spacer.
        for (int i = 0; i < jcCount; i++) {
            LinearLayout.LayoutParams dys = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, jcCount);
            dys.gravity = Gravity.CENTER;//居中
            TextView qqs = new TextView(context);
            qqs.setLayoutParams(dys);
            qqs.setText((i + 1) + "");//填充内容
            qqs.setTextSize(11);
            qqs.setTextColor(Color.parseColor("#333333"));
            qqs.setBackgroundColor(Color.parseColor("#FFFFFF"));
            //设置内容居中
            qqs.setGravity(Gravity.CENTER);
            mActivityAsksjxkJc.addView(qqs);
            TextView sss = new TextView(context);
            sss.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mActivityAsksjxkJc.addView(sss);
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Cell size for ZcxzAdapter: width splits the screen minus 37dp and 8px over seven days,
        // plus one pixel; height splits the screen minus 119dp over maxjc rows. Example: 1080px
        // wide at density 3 gives (1080-119)/7+1 = 138.
        int ihc = screenHeight - DensityUtil.dp2px(context, 119);
        int imc = Integer.parseInt(fieldZjc.getMaxjc());
        int iwc=(screenWidth-(DensityUtil.dp2px(context, 37)+8))/7+1;
        int ihh=0;
        // Both positive branches divide the same way; a maxjc of 0 or below falls back to the
        // screen height minus 89dp.
        if (imc > 4) {
            ihh = ihc / imc;
        } else if (imc > 0) {
            ihh = ihc / imc;
        }  else {
            ihh = screenHeight - DensityUtil.dp2px(context, 89);
        }
        adapter = new ZcxzAdapter(context, iwc, ihh,this);
        mActivityAsksjxkMyGridView.setAdapter(adapter);
        adapter.setItems(cells);
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this undoes the register call made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    @Override
    public void clickListener(View item) {
        // The tag must hold the cell index as a decimal string; cells in state 1 ignore taps.
        ZjcBean zjcBean = cells.get(Integer.parseInt(item.getTag().toString()));
        Logger.e("ZcxzActivity", "dj = " + zjcBean.getDj() + " xq = " + zjcBean.getXq() + " jc = " + zjcBean.getJc() + " state = " + zjcBean.getState());
        if (zjcBean.getState() != 1) {
            // Tapping a selected cell clears every selection, so a second tap deselects the whole
            // group.
            if (zjcBean.getState() == 2) {
                for (int i = 0; i < cells.size(); i++) {
                    ZjcBean cell = cells.get(i);
                    if (cell.getState() == 2) {
                        cell.setState(0);
                    }
                }
                // Setting the adapter again and passing the list redraws the grid with the new
                // states.
                mActivityAsksjxkMyGridView.setAdapter(adapter);
                adapter.setItems(cells);
            } else {
                // Otherwise the earlier selection is cleared and every cell sharing the tapped
                // cell's day and dj becomes state 2, selecting the group within one column.
                for (int i = 0; i < cells.size(); i++) {
                    ZjcBean cell = cells.get(i);
                    ZjcBean tappedCell = cells.get(Integer.parseInt(item.getTag().toString()));
                    if (cell.getState() == 2) {
                        cell.setState(0);
                    }
                    if(tappedCell.getXq()==cell.getXq()&&tappedCell.getDj()==cell.getDj()) {
                        if(tappedCell.getState()!=1) {
                            cell.setState(2);
                        }
                    }
                }
                mActivityAsksjxkMyGridView.setAdapter(adapter);
                adapter.setItems(cells);
            }
        }
    }



    /**
     * EventBus calls this on the main thread for each posted EventZghydxPass because of the
     * onEventMainThread name; only events tagged "AsksjxkXkActivity" get past the first check.
     */
    public void onEventMainThread(EventZghydxPass event) {
        Logger.e("TEST", "mtest=" + event);
        if (event != null && event.getTag().equals("AsksjxkXkActivity")) {
            if(event.getStatue().equals("1")){

            }
        }
    }
}
