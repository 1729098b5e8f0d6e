/*
 * Builds a scrollable weekly timetable inside a LinearLayout. The table has a corner label for the
 * start month, a header row of weekday names with per-column dates, a left column of period labels
 * (optionally with class times read from LocalStore) and a content area of 1-pixel grid lines.
 * Each part is drawn as thin Views placed by margins in RelativeLayouts. GenerateTable sizes the
 * corner by screen width, calls the background and font builders (the Bz variants when bz is set),
 * then links the three OmnidirectionalScrollViews so that scrolling the content moves the header
 * and column and the other way round. The start date qsrq is shared state that
 * generateTableRowFont advances day by day, and StrBz must be set through setBzStr before a Bz
 * table is built. generateTableFontCheck and getCheckResult form a separate checkbox grid whose
 * per-row results live in checklist.
 */
package com.dorlalia.activity_kb_common.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.TimeSetActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.WeekCourseFragment;
import com.dorlalia.activity_kb_common.ui.view.new_view.OmnidirectionalScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import storage.LocalStore;

import listener.DragTableListener;

import config.DateUtil;
import config.ColorUtil;
import config.Logger;
import config.DebugLog;

/**
 * Keep one instance per table: qsrq, the scroll offsets, main_flag and checklist are all
 * per-instance state that changes while the table is built and scrolled.
 */
public class DragTable {
    /**
     * Last-row label of the left column built by generateTableFontBz; it stays null until that
     * method runs, and each call replaces it.
     */
    public TextView localViewBz;
    private String Tag = "DragTableActivity";
    private Context m_context;
    /**
     * Cell width and height of the content grid in pixels, as passed by the caller; GenerateTable
     * shadows these names with the screen size, so it reads them through this.width and
     * this.height.
     */
    private int width;
    private int height;
    /**
     * Start date of the displayed week in year/month/day form with slashes; GenerateTable and
     * generateTableRowFont index its second and third slash-separated parts, so it needs all
     * three.
     */
    private String qsrq = "";
    private List<YuxuanBean> list = new ArrayList<YuxuanBean>();
    /**
     * One entry per row of the checkbox grid, created by generateTableFontCheck; null before that
     * method runs.
     */
    private ArrayList<Boolean> checklist;
    /**
     * Separator color, resolved once in the constructor and reused for every grid line and for the
     * corner label text.
     */
    private int kb_sep_line;

    /**
     * Leaves qsrq empty, so the builders that split qsrq into parts (GenerateTable,
     * generateTableRowFont) need the constructor that takes a start date.
     */
    public DragTable(Context context, int width, int height) {
        this.m_context = context;
        this.width = width;
        this.height = height;

        this.kb_sep_line = ColorUtil.getColor(context, R.color.kb_sep);

    }

    public DragTable(Context context, int width, int height, String qsrq) {
        this.m_context = context;
        this.width = width;
        this.height = height;
        this.qsrq = qsrq;
        DebugLog.log(Tag, "this.qsrq===" + this.qsrq);
        // Dashes become slashes so that the yyyy/MM/dd parse and the splits on '/' accept either
        // input form.
        this.qsrq = this.qsrq.replace("-", "/");

        this.kb_sep_line = ColorUtil.getColor(context, R.color.kb_sep);

    }

    /**
     * Last synchronized horizontal and vertical offsets, shared by the three scroll listeners so a
     * header scroll keeps the current vertical offset and a column scroll keeps the horizontal
     * one.
     */
    private int scrollH = 0;// 水平位移
    private int scrollV = 0;//垂直位移
    /**
     * True after the content area was touched, false after the header or column was; it decides
     * which scroll view leads, so a mirrored scroll does not echo back to its source.
     */
    private boolean main_flag = false;

    /**
     * head2 supplies the header rows and columns and head the left-column labels; the content grid
     * is head.length rows by head2[0].length columns, so both arrays need at least one row. The
     * corner text taken from zc is later replaced by the month taken from qsrq.
     */
    public void GenerateTable(LinearLayout ll, String[][] head, String[][] head2, int color_head2, int color_head, //
                              int width_head, int height_head, String zc, final DragTableListener dtl, boolean bz, boolean timeFlag) {
        // 从Xml文件中获取View

        View view = ((Activity) m_context).getLayoutInflater().inflate(//
                R.layout.dragtable, null);
        // 从View中获取控件
        ll.removeAllViews();
        // The old views are removed first, so calling this again replaces the table rather than
        // stacking a second one under it.
        ll.addView(view);

        RelativeLayout head_content = (RelativeLayout) view.findViewById(R.id.head);
        RelativeLayout lie_content = (RelativeLayout) view.findViewById(R.id.lie);
        RelativeLayout content_content = (RelativeLayout) view.findViewById(R.id.dragtable_content);
        TextView dragtable_lable = (TextView) view.findViewById(R.id.dragtable_lable);//角上左的字
        dragtable_lable.setGravity(Gravity.CENTER);
        dragtable_lable.setText(zc);

        qsrq = qsrq.replace("-", "/");
        String rqssss = "";
        try {
            // Only the weekday name is derived here, and it is only logged; a date that fails to
            // parse is ignored and building continues.
            Date d = new SimpleDateFormat("yyyy/MM/dd").parse(qsrq);
            String second_day_week_name = DateUtil.getWeekdayNameShortCn(d);
            rqssss = second_day_week_name;
            DebugLog.log(Tag, "WEEK=" + rqssss + " qsrq=" + qsrq);
        } catch (ParseException e) {


        }
        // 更新课表界面、时间、日期等信息

        SharedPreferences bgDataPreferences = m_context.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
        String strImgPath = bgDataPreferences.getString("imageFile", null);
        // The corner shows the month part of qsrq, e.g. '03' on one line and 月 below it. This runs
        // before generateTableRowFont advances qsrq, so the month is that of the first day of the
        // week.
        dragtable_lable.setText(qsrq.split("/")[1] + "\n" + "月");
        dragtable_lable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);

        ViewGroup.LayoutParams params = dragtable_lable.getLayoutParams();

        // 通过WindowManager获取
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) m_context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 屏幕宽度
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Logger.d("宽度=" + width);
        Logger.d("高度=" + height);
        int height_1;
        /**根据手机配置，进行布局高度宽度的重新设置**/
        /**以上面返回的width进行宽度小于不同值时候的布局处理**/
        int width_1;
        // The corner cell size is chosen by screen width: width 1080 falls in 960 to 1120 and
        // gives 96 by 120, while 1440 reaches the last branch and gives 96 by 130. The ranges from
        // 240 up to 1120 are all caught earlier, so the width < 1120 branch only takes widths
        // below 240.
        if (width >= 240 && width < 320) {
            width_1 = 30;
            height_1 = 70;
        } else if (width >= 320 && width < 480) {
            width_1 = 34;
            height_1 = 70;
        } else if ((width >= 480 && width < 640)) {
            width_1 = 34;
            height_1 = 70;
        } else if (width >= 640 && width < 800) {
            Logger.d("宽度=" + width);
            width_1 = 64;
            height_1 = 70;
        } else if (width >= 800 && width < 960) {
            width_1 = 80;
            height_1 = 100;
        } else if (width >= 960 && width < 1120) {
            width_1 = 96;
            height_1 = 120;
        } else if (width < 1120) {
            width_1 = 34;
            height_1 = 70;
        } else {
            width_1 = 96;
            height_1 = 130;
        }

        dragtable_lable.setTextColor(kb_sep_line);

        RelativeLayout label_ll = (RelativeLayout) view.findViewById(R.id.label_ll_sub);
        label_ll.setBackgroundColor(Color.argb(0, 0, 0, 0));


        LinearLayout label_ll2 = (LinearLayout) view.findViewById(R.id.label_ll_subb);
        label_ll2.setBackgroundColor(Color.argb(0, 0, 0, 0));


        dragtable_lable.setBackgroundColor(ColorUtil.getColor(m_context, R.color.transparent));


        // Two horizontal separators as wide as the corner: one at the top and one at height_1 + 1.
        for (int x = 1; x <= 2; x++) {
            View bg2 = new View(m_context);
            bg2.setBackgroundColor(kb_sep_line);
            LayoutParams lineParams = new LayoutParams(width_1, 1);
            lineParams.setMargins(0, (x - 1) * (height_1 + 1), 0, 0);
            RelativeLayout labell = (RelativeLayout) view.findViewById(R.id.label_ll_sub);
            labell.addView(bg2, lineParams);
        }


        // Two vertical separators as tall as the corner, at x = 0 and x = width_1.
        for (int x = 1; x <= 2; x++) {
            View bg2 = new View(m_context);
            bg2.setBackgroundColor(kb_sep_line);
            LayoutParams lineParams = new LayoutParams(1, height_1);
            lineParams.setMargins((x - 1) * width_1, 0, 0, 0);
            RelativeLayout labell = (RelativeLayout) view.findViewById(R.id.label_ll_sub);
            labell.addView(bg2, lineParams);
        }

        params.width = width_1 - 1;
        params.height = height_1;
        dragtable_lable.setLayoutParams(params);

        // The header is measured from the corner height (height_1 + 2) and the left column from
        // the corner width, while the content grid uses this.width and this.height. The Bz
        // variants leave the last row of the column and of the content without lines, and
        // generateTableFontBz fills that row with localViewBz.
        if (bz) {
            generateTableHeadBackgroundBz(head_content, head2.length, head2[0].length, this.width + 0, height_1 + 2);//周次/星期的框体线
            generateTableClumnBackgroundBz(lie_content, head.length, head[0].length, width_1, (this.height));//桌次一行的框体线
            generateTableBackgroundBz(content_content, head.length, head2[0].length, this.width, this.height + 0);//内容区域的框体线
        } else {
            generateTableHeadBackground(head_content, head2.length, head2[0].length, this.width + 0, height_1 + 2);//周次/星期的框体线
            generateTableClumnBackground(lie_content, head.length, head[0].length, width_1, (this.height));//桌次一行的框体线
            generateTableBackground(content_content, head.length, head2[0].length, this.width, this.height + 0);//内容区域的框体线
        }

        // Besides the header text and dates, this call advances qsrq to the date of the last
        // header cell.
        generateTableRowFont(head_content, head2.length, head2[0].length, this.width + 0, height_1 + 2, head2, color_head2);//周次/星期的框线的字体

        if (bz) {
            generateTableFontBz(lie_content, head.length, head[0].length, width_1, this.height, head, color_head, timeFlag);//第一列，桌次的字体
        } else {
            generateTableFont(lie_content, head.length, head[0].length, width_1, this.height, head, color_head, timeFlag);//第一列，桌次的字体
        }

        final OmnidirectionalScrollView hsv_text = (OmnidirectionalScrollView) view.findViewById(R.id.ScrollViewContent);
        final OmnidirectionalScrollView hsv_head = (OmnidirectionalScrollView) view.findViewById(R.id.ScrollViewHead);
        final OmnidirectionalScrollView hsv_lie = (OmnidirectionalScrollView) view.findViewById(R.id.ScrollViewLie);


        // Content drives the header and the column, and each of those drives the content back;
        // main_flag decides which direction is active at a given moment.
        hsv_text.addScrollChangedListener(new OnScrollChangedListenerImp(hsv_head));
        hsv_text.addScrollChangedListener(new OnScrollChangedListenerImp(hsv_lie));
        hsv_head.addScrollChangedListener(new OnScrollChangedListenerImpH(hsv_text));
        hsv_lie.addScrollChangedListener(new OnScrollChangedListenerImpV(hsv_text));


        // Each touch only records which view the user is in, and returns false so the scroll view
        // still handles the gesture.
        hsv_text.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = true;
                return false;
            }
        });

        hsv_head.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = false;
                return false;
            }
        });

        hsv_lie.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = false;
                return false;
            }
        });

        // The listener receives the content container together with the row count, column count
        // and cell size, so it can add its own views over the drawn grid.
        if (dtl != null)
            dtl.onTableGenerated(this, content_content, head.length, head2[0].length, this.width, this.height);
    }


    /*
     * 设置内容区域的框体线（有所不一样的哦，这里没用字体，通过textview 的setlayout来分出来而已）
     * bg=内容区域的框体线的容器，nubHand=行数，nub=课的列数（一般就是周几），width=内容列宽，height=内容行高
     * */
    public void generateTableBackground(RelativeLayout bg, int nubHand, int nub, int width, int height) {
        // Only inner lines are drawn: the vertical line at x = 0 (q == 1) and the horizontal line
        // at y = 0 (i == 1) are skipped, which leaves the left and top edges open. With 12 rows, 7
        // columns and cells of 100 by 120, vertical lines stand at x = 100 to 700, each 1440 tall.
        for (int i = 1; i <= nubHand + 1; i++) {
            for (int q = 1; q <= nub + 1; q++) {//竖线
                TextView mzt1 = new TextView(m_context);

                mzt1.setBackgroundColor(Color.BLACK);//#ff000000
                mzt1.setBackgroundColor(Color.argb(0xff, 0xad, 0xb2, 0xad));//#ffadb2ad

                LayoutParams params1 = new LayoutParams(1, height * nubHand);
                params1.setMargins((q - 1) * (width), 0, 0, 0);
                if (q == 1) {


                } else {
                    bg.addView(mzt1, params1);
                }
            }

            // One horizontal line per row boundary, spanning all columns; i runs to nubHand + 1,
            // so the bottom edge at y = nubHand * height is drawn too.
            TextView mzt1 = new TextView(m_context);
            mzt1.setBackgroundColor(Color.argb(0xff, 0xad, 0xb2, 0xad));//#ffadb2ad

            LayoutParams params1 = new LayoutParams(width * nub, 1);
            params1.setMargins(0, (i - 1) * (height), 0, 0);


            if (i == 1) {

            } else {
                bg.addView(mzt1, params1);
            }

        }
    }

    /*
     * 设置内容区域的框体线（有所不一样的哦，这里没用字体，通过textview 的setlayout来分出来而已）
     * bg=内容区域的框体线的容器，nubHand=行数，nub=课的列数（一般就是周几），width=内容列宽，height=内容行高
     * */
    public void generateTableBackgroundBz(RelativeLayout bg, int nubHand, int nub, int width, int height) {
        // Same grid as generateTableBackground but one row shorter. Vertical lines are height *
        // (nubHand - 1) tall, and the top line and the bottom line (i == nubHand + 1) are both
        // left out. With 12 rows of 120, the vertical lines and the last horizontal line end at
        // 1320, so the final row gets no lines.
        for (int i = 1; i <= nubHand + 1; i++) {

            if (i != nubHand + 1) {
                for (int q = 1; q <= nub + 1; q++) {//竖线
                    TextView mzt1 = new TextView(m_context);

                    mzt1.setBackgroundColor(Color.BLACK);//#ff000000
                    mzt1.setBackgroundColor(Color.argb(0xff, 0xad, 0xb2, 0xad));//#ffadb2ad
                    LayoutParams params1 = new LayoutParams(1, height * (nubHand - 1));
                    params1.setMargins((q - 1) * (width), 0, 0, 0);
                    if (q == 1) {


                    } else {
                        bg.addView(mzt1, params1);
                    }

                }
            }

            TextView mzt1 = new TextView(m_context);
            mzt1.setBackgroundColor(Color.argb(0xff, 0xad, 0xb2, 0xad));//#ffadb2ad

            if (i != nubHand + 1) {
                LayoutParams params1 = new LayoutParams(width * nub, 1);
                params1.setMargins(0, (i - 1) * (height), 0, 0);
                if (i == 1) {

                } else {

                    bg.addView(mzt1, params1);
                }
            }

        }
    }

    /*
     * 设置桌次一行框体线（有所不一样的哦，这里没用字体，通过textview 的setlayout来分出来而已）
     * bg=内容区域的框体线的容器，nubHand=行数，nub=课的列数（一般就是周几），width=内容列宽，height=内容行高
     * */
    public void generateTableClumnBackground(RelativeLayout bg, int nubHand, int nub, int width, int height) {
        // Unlike the content grid, every vertical line is drawn, including x = 0, so the left
        // column has both side edges; only the top horizontal line is skipped. With one column of
        // width_1, the vertical lines fall at x = 0 and x = width_1.
        for (int i = 1; i <= nubHand + 1; i++) {
            for (int q = 1; q <= nub + 1; q++) {//竖线
                TextView mzt1 = new TextView(m_context);

                mzt1.setBackgroundColor(kb_sep_line);
                LayoutParams params1 = new LayoutParams(1, height * nubHand);
                params1.setMargins((q - 1) * (width), 0, 0, 0);

                bg.addView(mzt1, params1);

            }

            TextView mzt1 = new TextView(m_context);
            mzt1.setBackgroundColor(kb_sep_line);

            LayoutParams params1 = new LayoutParams(width * nub, 1);
            params1.setMargins(0, (i - 1) * (height), 0, 0);


            if (i == 1) {

            } else {

                bg.addView(mzt1, params1);
            }

        }
    }

    /*
     * 设置桌次一行框体线（有所不一样的哦，这里没用字体，通过textview 的setlayout来分出来而已）
     * bg=内容区域的框体线的容器，rowNum=行数，columnNum=列数，width=内容列宽，height=内容行高
     * */
    public void generateTableClumnBackgroundBz(RelativeLayout bg, int rowNum, int columnNum, int width, int height) {
        // Vertical lines are added only on the final pass (i == rowNum + 1), so each position gets
        // them once rather than once per row.
        DebugLog.log("generateTableClumnBackgroundBz", "rowNum=" + rowNum + " columnNum=" + columnNum);
        for (int i = 1; i <= rowNum + 1; i++) {

            //竖线
            if (i == rowNum + 1) {
                // Each position gets a colored line one row short (height * (rowNum - 1)) plus a
                // transparent line of the full height * rowNum. With 12 rows of 120, the visible
                // line ends at 1320 while the transparent one reaches 1440.
                for (int q = 1; q <= columnNum + 1; q++) {//多加了一列

                    TextView mzt1 = new TextView(m_context);
                    mzt1.setBackgroundColor(kb_sep_line);
                    LayoutParams params1 = new LayoutParams(1, height * (rowNum - 1));
                    params1.setMargins((q - 1) * (width), 0, 0, 0);
                    bg.addView(mzt1, params1);

                    TextView mzt2 = new TextView(m_context);
                    mzt2.setBackgroundColor(ColorUtil.getColor(m_context, R.color.transparent));
                    LayoutParams params2 = new LayoutParams(1, height * (rowNum - 1) + height);
                    params2.setMargins((q - 1) * (width), 0, 0, 0);
                    bg.addView(mzt2, params2);
                } //end for
            }

            // 其余行的竖线不添加到布局中
            else {
                for (int q = 1; q <= columnNum + 1; q++) {
                    TextView mzt1 = new TextView(m_context);
                    mzt1.setBackgroundColor(kb_sep_line);
                    LayoutParams params1 = new LayoutParams(1, height * rowNum);
                    params1.setMargins((q - 1) * (width), 0, 0, 0);
                }
            }//endif


            TextView mzt1 = new TextView(m_context);
            mzt1.setBackgroundColor(kb_sep_line);

            // Horizontal lines fall at y = height through (rowNum - 1) * height. The top line and
            // the line under the last row are left out, matching generateTableBackgroundBz.
            if (i != rowNum + 1) {
                LayoutParams params1 = new LayoutParams(width * columnNum, 1);
                params1.setMargins(0, (i - 1) * (height), 0, 0);

                if (i == 1) {

                } else {

                    bg.addView(mzt1, params1);
                }
            }

        }
    }

    /*
 * 内容区域的字节（有所不一样的哦，）
 *bg=内容区域最大的容器，nubHand=行数，nub=课的列数（一般就是周几），width=内容列宽，height=内容行高,strings=内容的数据content
 * color=字体颜色
 * */
    public void generateTableFont(RelativeLayout bg, int nubHand, int nub, int width, int height, final String[][] strings, int color, boolean timeFlag) {
        SharedPreferences bgDataPreferences = m_context.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
        String strImgPath = bgDataPreferences.getString("imageFile", null);
        LocalStore store = new LocalStore(m_context);
        List<MyTime> timeList = new ArrayList<MyTime>();
        // Course times are read only when the stored string is longer than 5 characters. The
        // string must be a JSON array whose elements map to MyTime, and Gson throws if it is
        // malformed or not an array. Otherwise timeList stays empty and every label is shown
        // plain.
        if (store.getCourseTimes() != null && store.getCourseTimes().length() > 5) {
            String sss = store.getCourseTimes();
            timeList = new ArrayList<MyTime>();
            JsonArray jarray = (JsonArray) (new JsonParser().parse(sss).getAsJsonArray());
            Gson gson = new Gson();
            for (JsonElement obj : jarray) {
                timeList.add(gson.fromJson(obj, MyTime.class));
            }
        }
        // Loop indices are 1-based, so row i of strings pairs with timeList entry i - 1 and the
        // first stored time belongs to the first row.
        for (int i = 1; i <= nubHand; i++) {
            for (int q = 1; q <= nub; q++) {
                TextView mzt1 = new TextView(m_context);

                // The time line appears only when a MyTime exists for this row, its time is longer
                // than 3 characters, timeFlag is set and isCurrentXnxq holds. Otherwise the plain
                // label is shown at 15sp.
                if (!timeList.isEmpty() && timeList.size() > i - 1 && timeFlag && timeList.get(i - 1).getTime().length() > 3 && WeekCourseFragment.isCurrentXnxq) {
                    // A newline separates label and time. style1 covers the trimmed label length
                    // and style0 the next 6 characters, cut at the end of the text. For label '1'
                    // and time '08:00-08:45' the text has 13 characters, style1 spans 0 to 1 and
                    // style0 spans 1 to 7, covering the newline and '08:00'.
                    SpannableString msp = new SpannableString(strings[i - 1][q - 1] + "\n" + timeList.get(i - 1).getTime());
                    msp.setSpan(new TextAppearanceSpan(m_context, R.style.style1), 0, strings[i - 1][q - 1].trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new TextAppearanceSpan(m_context, R.style.style0), strings[i - 1][q - 1].trim().length(), Math.min(strings[i - 1][q - 1].trim().length() + 6, msp.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mzt1.setLineSpacing(8.0f, 1.0f);
                    mzt1.setText(msp, TextView.BufferType.SPANNABLE);
                } else {
                    mzt1.setText(strings[i - 1][q - 1]);
                    mzt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                }


                // With timeFlag set, every cell opens TimeSetActivity. nub carries the total row
                // count nubHand, and dqxq is 1 or 0 depending on WeekCourseFragment.isCurrentXnxq
                // when the click happens.
                if (timeFlag) {
                    mzt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(m_context, TimeSetActivity.class);
                            intent.putExtra("nub", "" + nubHand);
                            intent.putExtra("dqxq", "" + (WeekCourseFragment.isCurrentXnxq ? 1 : 0));
                            m_context.startActivity(intent);
                        }
                    });
                }
                mzt1.setBackgroundColor(Color.TRANSPARENT);
                mzt1.setTextColor(color);
                mzt1.setGravity(Gravity.CENTER);

                // Each cell is placed by margins alone, left (q - 1) * width and top (i - 1) *
                // height; for example, row 3 with cells 120 tall starts at 240.
                LayoutParams params1 = new LayoutParams(width, height);
                params1.setMargins((q - 1) * width, (i - 1) * (height), 0, 0);
                bg.addView(mzt1, params1);
            }
        }
    }

    /*
     * 内容区域的字节（有所不一样的哦，）
     *bg=内容区域最大的容器，nubHand=行数，nub=课的列数（一般就是周几），width=内容列宽，height=内容行高,strings=内容的数据content
     * color=字体颜色
     * */
    public void generateTableFontBz(RelativeLayout bg, int nubHand, int nub, int width, int height, final String[][] strings, int color, boolean timeFlag) {
        Logger.e("TEST", nubHand + "");
        Logger.e("TEST", nub + "");
        SharedPreferences bgDataPreferences = m_context.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
        String strImgPath = bgDataPreferences.getString("imageFile", null);
        LocalStore store = new LocalStore(m_context);
        List<MyTime> timeList = new ArrayList<MyTime>();
        if (store.getCourseTimes() != null && store.getCourseTimes().length() > 5) {
            String sss = store.getCourseTimes();
            timeList = new ArrayList<MyTime>();
            JsonArray jarray = (JsonArray) (new JsonParser().parse(sss).getAsJsonArray());
            Gson gson = new Gson();
            for (JsonElement obj : jarray) {
                timeList.add(gson.fromJson(obj, MyTime.class));
            }
        }
        // The row count sent to TimeSetActivity leaves out the last row, which here holds
        // localViewBz instead of a period.
        final int nub2 = nubHand - 1;
        for (int i = 1; i <= nubHand; i++) {
            for (int q = 1; q <= nub; q++) {
                TextView mzt1 = new TextView(m_context);

                mzt1.setText(strings[i - 1][q - 1]);

                mzt1.setBackgroundColor(Color.TRANSPARENT);
                mzt1.setTextColor(color);
                mzt1.setGravity(Gravity.CENTER);
                LayoutParams params1;

                // The last row shows 12dp text aligned to the top, with 10 pixels of top padding
                // and height StrBz; StrBz is 0 unless setBzStr ran first. Each column of that row
                // overwrites localViewBz, so it ends as the cell of the final column.
                if (i == nubHand) {
                    mzt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                    params1 = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
                    mzt1.setGravity(Gravity.TOP);
                    mzt1.setHeight(StrBz);
                    mzt1.setPadding(0, 10, 0, 0);
                    localViewBz = mzt1;
                } else {
                    params1 = new LayoutParams(width, height);
                    // Only the first column of the other rows gets the time line and the click
                    // handler; cells in further columns keep the plain text set above at the
                    // TextView's default size.
                    if (q == 1) {
                        mzt1.setGravity(Gravity.CENTER);
                        mzt1.setMaxEms(5);
                        mzt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                        if (!timeList.isEmpty() && timeFlag && timeList.size() > i - 1 && timeList.get(i - 1).getTime().length() > 3 && WeekCourseFragment.isCurrentXnxq) {
                            SpannableString msp = new SpannableString(strings[i - 1][q - 1] + "\n" + timeList.get(i - 1).getTime());
                            msp.setSpan(new TextAppearanceSpan(m_context, R.style.style1), 0, strings[i - 1][q - 1].trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            msp.setSpan(new TextAppearanceSpan(m_context, R.style.style0), strings[i - 1][q - 1].trim().length(), Math.min(strings[i - 1][q - 1].trim().length() + 6, msp.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mzt1.setLineSpacing(8.0f, 1.0f);
                            mzt1.setText(msp, TextView.BufferType.SPANNABLE);
                        } else {
                            mzt1.setText(strings[i - 1][q - 1]);
                            mzt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                        }
                        if (timeFlag) {
                            mzt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(m_context, TimeSetActivity.class);
                                    intent.putExtra("nub", "" + nub2);
                                    intent.putExtra("dqxq", "" + (WeekCourseFragment.isCurrentXnxq ? 1 : 0));
                                    m_context.startActivity(intent);
                                }
                            });
                        }
                    }
                }
                Logger.d("column=" + q);
                Logger.d("columnWidth=" + width);
                // The left margin grows by one column width per column; column 3 with width 96
                // starts at 192.
                int left = (q - 1) * width;
                Logger.d("left=" + left);
                params1.setMargins(left, (i - 1) * (height), 0, 0);
                bg.addView(mzt1, params1);
            }
        }
    }

    /**
     * Sets the pixel height given to the last-row label; call it before GenerateTable with bz set,
     * since generateTableFontBz reads the value while it builds.
     */
    public void setBzStr(int s) {
        this.StrBz = s;
    }

    /*
 * 内容区域的字节（有所不一样的哦，）
 *bg=内容区域最大的容器，nubHand=行数，nub=课的列数（一般就是周几），width=内容列宽，height=内容行高,strings=内容的数据content
 * color=字体颜色
 * */
    public void generateTableFontCheck(RelativeLayout bg, String[] alll_flag, int nubHand, int nub, int width, int height, final String[][] strings, int color) {
        // Each call creates a new list with one false per row, so earlier check results are
        // dropped when the grid is rebuilt.
        checklist = new ArrayList<Boolean>();
        for (int i = 1; i <= nubHand; i++) {
            checklist.add(false);
            for (int q = 1; q <= nub; q++) {
                final CheckBox mzt1 = new CheckBox(m_context);
                mzt1.setTextColor(color);
                mzt1.setText(strings[i - 1][q - 1]);
                // The tag is 'check' plus the 0-based row index; the shared listener's
                // substring(5) drops those five letters, so 'check7' yields row 7.
                mzt1.setTag("check" + (i - 1));
                // A row whose flag trims to '0' has its checkboxes made non-clickable; alll_flag
                // needs at least nubHand entries.
                if (alll_flag[i - 1].trim().equals("0")) {
                    mzt1.setClickable(false);
                }


                mzt1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                        DebugLog.log(Tag, ((String) arg0.getTag()).substring(5));
                        int num = Integer.valueOf(((String) arg0.getTag()).substring(5));
                        // All checkboxes in a row write to the same slot, so when a row has
                        // several columns, the last one changed decides that row's result.
                        checklist.set(num, arg1);
                    }
                });

                mzt1.setButtonDrawable(R.drawable.dianxuankuang);
                mzt1.setGravity(Gravity.CENTER);
                LayoutParams params1 = new LayoutParams(width, height);
                params1.setMargins((q - 1) * width, (i - 1) * (height), 0, 0);
                bg.addView(mzt1, params1);
            }
        }
    }

    public void generateTableHeadBackground(RelativeLayout head_counconv, int nubHand,
                                            int nub, int width, int height) {
        // Draws the full header frame: vertical lines at all nub + 1 column edges and horizontal
        // lines at all nubHand + 1 row edges, top and bottom included. One header row 122 tall
        // with 7 columns of 100 gives lines at x = 0 to 700 and at y = 0 and 122.
        for (int i = 1; i <= nubHand + 1; i++) {
            for (int q = 1; q <= nub + 1; q++) {
                TextView mzt1 = new TextView(m_context);

                mzt1.setBackgroundColor(kb_sep_line);

                LayoutParams params1 = new LayoutParams(1, height * nubHand);
                params1.setMargins((q - 1) * (width), 0, 0, 0);

                head_counconv.addView(mzt1, params1);

            }

            TextView mzt1 = new TextView(m_context);
            mzt1.setBackgroundColor(kb_sep_line);

            LayoutParams params1 = new LayoutParams(width * nub, 1);
            params1.setMargins(0, (i - 1) * (height), 0, 0);

            head_counconv.addView(mzt1, params1);

        }
    }


    public void generateTableHeadBackgroundBz(RelativeLayout head_counconv, int nubHand,
                                              int nub, int width, int height) {
        // Adds the same lines as generateTableHeadBackground and differs only in its logging.
        for (int i = 1; i <= nubHand + 1; i++) {
            for (int q = 1; q <= nub + 1; q++) {
                //竖线
                TextView mzt1 = new TextView(m_context);
                mzt1.setBackgroundColor(kb_sep_line);

                LayoutParams params1 = new LayoutParams(1, height * nubHand);
                params1.setMargins((q - 1) * (width), 0, 0, 0);
                head_counconv.addView(mzt1, params1);
            }

            //横线
            TextView mzt1 = new TextView(m_context);
            mzt1.setBackgroundColor(kb_sep_line);

            LayoutParams params1 = new LayoutParams(width * nub, 1);
            params1.setMargins(0, (i - 1) * (height), 0, 0);
            Logger.d("ZjLeft=" + (width * nub));
            Logger.d("ZjNub=" + nub);

            head_counconv.addView(mzt1, params1);

        }
    }

    /*
     * 星期一到星期五的右边的布局
     * */
    public void generateTableRowFont(RelativeLayout head_content, int nubHand, int nub, int width, int height, final String[][] strings, int color) {
        SharedPreferences bgDataPreferences = m_context.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
        String strImgPath = bgDataPreferences.getString("imageFile", null);
        // Each header cell is inflated from week_row_head; its weekday text comes from strings and
        // its date line is computed from qsrq.
        for (int i = 1; i <= nubHand; i++) {
            for (int q = 1; q <= nub; q++) {

                View conview = ((Activity) m_context).getLayoutInflater().inflate(R.layout.week_row_head, null);
                TextView zc_content = (TextView) conview.findViewById(R.id.week_zc);
                TextView rq_content = (TextView) conview.findViewById(R.id.week_rq);

                zc_content.setTextColor(color);
                zc_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                zc_content.setText(strings[i - 1][q - 1]);
                Logger.d("TEXT=" + strings[i - 1][q - 1]);
                zc_content.setBackgroundColor(Color.TRANSPARENT);
                zc_content.setGravity(Gravity.CENTER);

                rq_content.setTextColor(color);
                rq_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);


                // Only the first column uses qsrq as it stands; each later column first advances
                // qsrq by one day. The field therefore ends on the last column's date, and a later
                // call continues from there instead of restarting.
                qsrq = qsrq.replace("-", "/");
                if (q == 1) {
                    // Day 1, written as '1' or '01', shows the month number plus 月 to mark where a
                    // new month begins; any other day shows the day plus 日. Starting from the 30th
                    // of a 31-day month, the columns read 30日, 31日, then the next month's number
                    // with 月.
                    if (!qsrq.split("/")[2].trim().equals("1") && !qsrq.split("/")[2].trim().equals("01")) {
                        rq_content.setText(qsrq.split("/")[2] + "日");
                    } else {
                        rq_content.setText(qsrq.split("/")[1] + "月");
                    }

                } else {
                    qsrq = DateUtil.getNextDaySlash(qsrq);
                    if (!qsrq.split("/")[2].trim().equals("1") && !qsrq.split("/")[2].trim().equals("01")) {
                        rq_content.setText(qsrq.split("/")[2] + "日");
                    } else {
                        rq_content.setText(qsrq.split("/")[1] + "月");
                    }
                }

                // The cell whose date is today gets the theme background color.
                boolean flag = DateUtil.isToday(qsrq);
                if (flag) {
                    conview.setBackgroundColor(ColorUtil.getColor(m_context, R.color.theme_blue_bg));
                }

                // The cell is one pixel smaller in each direction and shifted one pixel right and
                // down, so the separator pixel at its left and top edges stays uncovered.
                LayoutParams params1 = new LayoutParams(width - 1, height - 1);
                params1.setMargins((q - 1) * width + 1, (i - 1) * (height) + 1, 0, 0);
                head_content.addView(conview, params1);

            }
        }

    }

    /**
     * Returns the list created by generateTableFontCheck, or null if that method has not run; the
     * checkbox listeners keep updating this same list.
     */
    public ArrayList<Boolean> getCheckResult() {
        return checklist;
    }

    //具体的滚动监听类
    class OnScrollChangedListenerImpH implements ViewTreeObserver.OnScrollChangedListener, OmnidirectionalScrollView.ScrollChangedListener {
        /**
         * Attached to the header, this copies the header's horizontal offset to mScrollViewArg3,
         * the content view, and keeps the vertical offset stored in scrollV.
         */
        OmnidirectionalScrollView mScrollViewArg3;

        public OnScrollChangedListenerImpH(OmnidirectionalScrollView scrollViewarg3) {
            mScrollViewArg3 = scrollViewarg3;
        }

        /**
         * Only the four-argument callback from OmnidirectionalScrollView does any work; this
         * ViewTreeObserver callback is empty.
         */
        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Acts only while main_flag is false, meaning the header or column was touched last.
            // When the content leads, its own mirroring moves the header and this callback does
            // nothing, so the two views cannot drive each other in a loop.
            if ((mScrollViewArg3 != null && main_flag != true)) {
                mScrollViewArg3.scrollTo(l, scrollV);
                scrollH = l;
            }
        }
    }

    class OnScrollChangedListenerImpV implements ViewTreeObserver.OnScrollChangedListener, OmnidirectionalScrollView.ScrollChangedListener {
        /**
         * Attached to the left column, this copies the column's vertical offset to the content
         * view and keeps the horizontal offset from scrollH.
         */
        OmnidirectionalScrollView mScrollViewArg3;

        public OnScrollChangedListenerImpV(OmnidirectionalScrollView scrollViewarg3) {
            mScrollViewArg3 = scrollViewarg3;
        }

        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Uses the same guard as the header listener; it stores t in scrollV so that a later
            // header scroll keeps this vertical position.
            if ((mScrollViewArg3 != null && main_flag != true)) {
                mScrollViewArg3.scrollTo(scrollH, t);
                scrollV = t;
            }
        }
    }

    class OnScrollChangedListenerImp implements ViewTreeObserver.OnScrollChangedListener, OmnidirectionalScrollView.ScrollChangedListener {
        /**
         * Attached to the content view twice, once targeting the header and once the column; each
         * copy moves its target to both of the content's offsets.
         */
        OmnidirectionalScrollView mScrollViewArg3;

        public OnScrollChangedListenerImp(OmnidirectionalScrollView scrollViewarg3) {
            mScrollViewArg3 = scrollViewarg3;
        }

        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Runs only while main_flag is true, which touching the content sets. Both copies
            // write scrollH and scrollV, so the header and column listeners start from the
            // content's latest position.
            if ((mScrollViewArg3 != null && main_flag == true)) {
                mScrollViewArg3.scrollTo(l, t);
                scrollH = l;
                scrollV = t;
            }
        }
    }

    /**
     * Pixel height for the last-row label built by generateTableFontBz; 0 until setBzStr is
     * called.
     */
    private int StrBz = 0;
}
