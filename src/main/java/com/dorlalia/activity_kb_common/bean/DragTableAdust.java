/*
 * Builds a table with a fixed header row, a fixed left column and a scrollable body inside an
 * inflated layout that is appended to a caller's LinearLayout. Grid lines are 1-pixel TextViews
 * placed by margins in RelativeLayouts, cell text is added the same way, and the checkbox variant
 * also records one checked flag per row. Three scroll views are kept in step through listener
 * classes that share main_flag, scrollH and scrollV, so the pane the user touched drives the other
 * two. The body receives only grid lines; its cells are filled by the callback.
 */
package com.dorlalia.activity_kb_common.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.OmnidirectionalScrollView;

import java.util.ArrayList;
import java.util.List;

import n2.b_2;

import y8.u0_2;

public class DragTableAdust {
    private Context m_context;
    private int width;// 每个TextView的宽度
    private int height;// 每个TextView的高度
    private int Headwidth;// 行首textView宽度
    private int Headheight;// 列首textView高度
    /**
     * One entry per row of the left column, rebuilt on every generateTableFontCheck call and
     * updated by that row's checkboxes; null until a checkbox table has been built.
     */
    private ArrayList<Boolean> checklist;
    private String Tag = "DragTableAdust";
    private List<YuxuanBean> list = new ArrayList<YuxuanBean>();
    /**
     * True after the body was touched, false after the header or left column was touched; it
     * decides which listeners may move the other panes.
     */
    private boolean main_flag = false;
    private int scrollH = 0;// 水平移动距离
    /**
     * Last vertical offset, paired with scrollH so a one-axis sync keeps the other axis where it
     * was.
     */
    private int scrollV = 0;

    /**
     * Cell sizes are fixed for the object's lifetime and are used by every later generate call.
     */
    public DragTableAdust(Context context, int width, int height,
                          int Headwidth, int Headheight) {
        this.m_context = context;
        this.width = width;
        this.height = height;
        this.Headwidth = Headwidth;
        this.Headheight = Headheight;
    }

    // the two int parameters before strLableRes are not used; header sizes come from the constructor
    public void GenerateTable(LinearLayout pma, String strRowRes[][],
                              String strColumnRes[][], int color_biaoti, int color_left,
                              int unusedHeight, int unusedWidth, String strLableRes, b_2 mCallback) {
        // The context must be an Activity or this cast throws ClassCastException.
        View view = ((Activity) m_context).getLayoutInflater().inflate(
                R.layout.dragtable, null);
        pma.addView(view);
        RelativeLayout generatetableHead = (RelativeLayout) view
                .findViewById(R.id.head);// 表头
        RelativeLayout generatetableLie = (RelativeLayout) view
                .findViewById(R.id.lie);// 列头
        RelativeLayout generatetableBody = (RelativeLayout) view
                .findViewById(R.id.dragtable_content);// 内容
        TextView tv = (TextView) view.findViewById(R.id.dragtable_lable);// 列首标题
        tv.setGravity(Gravity.CENTER);
        tv.setText(strLableRes);
        tv.setTextColor(color_biaoti);
        ViewGroup.LayoutParams mParams = tv.getLayoutParams();
        // The corner label is one pixel larger than a header cell in each direction.
        mParams.width = Headwidth + 1;
        mParams.height = Headheight + 1;
        tv.setLayoutParams(mParams);
        // Reading index 0 means both arrays must be non-empty; an empty array throws here before
        // any view is built.
        u0_2.a(Tag, "strRowRes.length" + strRowRes.length
                + "strRowRes[0].length" + strRowRes[0].length);
        u0_2.a(Tag, "strColumnRes.length" + strColumnRes.length
                + "strColumnRes[0].length" + strColumnRes[0].length);
        // Header grid: strColumnRes.length rows of strColumnRes[0].length cells, each body-cell
        // wide and Headheight tall, so header columns line up with body columns.
        generateTableBackground(generatetableHead, strColumnRes.length,
                strColumnRes[0].length, width, Headheight);
        // Left-column grid: one row per entry of strRowRes, each Headwidth wide and body-cell
        // tall, so rows line up with body rows.
        generateTableBackground(generatetableLie, strRowRes.length,
                strRowRes[0].length, Headwidth, height);
        generateTableFont(generatetableHead,
                strColumnRes.length, strColumnRes[0].length, width, Headheight,
                strColumnRes, color_biaoti);
        generateTableFont(generatetableLie, strRowRes.length,
                strRowRes[0].length, Headwidth, height, strRowRes, color_left);
        OmnidirectionalScrollView mScrollViewBody = (OmnidirectionalScrollView) view
                .findViewById(R.id.ScrollViewContent);
        OmnidirectionalScrollView mScrollViewHead = (OmnidirectionalScrollView) view
                .findViewById(R.id.ScrollViewHead);
        OmnidirectionalScrollView mScrollViewLie = (OmnidirectionalScrollView) view
                .findViewById(R.id.ScrollViewLie);

        // Body scrolling drives the header and left column, while the header and left column each
        // drive the body on one axis; main_flag prevents a driven pane from pushing back into the
        // pane that moved it.
        mScrollViewBody.a(new OnScrollChangedListenerImp(mScrollViewHead));
        mScrollViewBody.a(new OnScrollChangedListenerImp(mScrollViewLie));
        mScrollViewHead.a(new OnScrollChangedListenerImpH(mScrollViewBody));
        mScrollViewLie.a(new OnScrollChangedListenerImpV(mScrollViewBody));
        // Returning false leaves the event to the scroll view; the listener only records which
        // pane the user grabbed.
        mScrollViewBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = true;
                return false;
            }
        });
        mScrollViewHead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = false;
                return false;
            }
        });
        mScrollViewLie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = false;
                return false;
            }
        });
        // The body grid takes its row count from the left column and its column count from the
        // header.
        generateTableBackground(generatetableBody, strRowRes.length,
                strColumnRes[0].length, width, height);
        // When non-null, the callback receives the body layout, its row and column counts and the
        // cell size so it can place cell content.
        if (mCallback != null) {
            mCallback.a(generatetableBody, strRowRes.length,
                    strColumnRes[0].length, width, height);
        }
    }

    // the two int parameters before strLableRes are not used; header sizes come from the constructor
    public void GenerateTableCheck(LinearLayout pma, String checkFlag[],
                                   String strRowRes[][], String strColumnRes[][], int color_biaoti,
                                   int color_left, int unusedHeight, int unusedWidth, String strLableRes,
                                   b_2 mCallback) {
        View view = ((Activity) m_context).getLayoutInflater().inflate(
                R.layout.dragtable, null);
        pma.addView(view);
        RelativeLayout generatetableHead = (RelativeLayout) view
                .findViewById(R.id.head);// 表头
        RelativeLayout generatetableLie = (RelativeLayout) view
                .findViewById(R.id.lie);// 列头
        RelativeLayout generatetableBody = (RelativeLayout) view
                .findViewById(R.id.dragtable_content);// 内容
        TextView tv = (TextView) view.findViewById(R.id.dragtable_lable);// 列首标题
        tv.setText(strLableRes);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color_biaoti);
        ViewGroup.LayoutParams mParams = tv.getLayoutParams();
        mParams.width = width + 1;
        mParams.height = height + 1;
        tv.setLayoutParams(mParams);
        u0_2.a(Tag, "strRowRes.length" + strRowRes.length
                + "strRowRes[0].length" + strRowRes[0].length);
        u0_2.a(Tag, "strColumnRes.length" + strColumnRes.length
                + "strColumnRes[0].length" + strColumnRes[0].length);
        generateTableBackground(generatetableHead, strColumnRes.length,
                strColumnRes[0].length, width, Headheight);
        generateTableBackground(generatetableLie, strRowRes.length,
                strRowRes[0].length, Headwidth, height);
        generateTableFont(generatetableHead,
                strColumnRes.length, strColumnRes[0].length, width, Headheight,
                strColumnRes, color_biaoti);
        // 上面表头
        generateTableFontCheck(generatetableLie, checkFlag,
                strRowRes.length, strRowRes[0].length, Headwidth, height,
                strRowRes, color_left);
        // 左边

        OmnidirectionalScrollView mScrollViewBody = (OmnidirectionalScrollView) view
                .findViewById(R.id.ScrollViewContent);
        OmnidirectionalScrollView mScrollViewHead = (OmnidirectionalScrollView) view
                .findViewById(R.id.ScrollViewHead);
        OmnidirectionalScrollView mScrollViewLie = (OmnidirectionalScrollView) view
                .findViewById(R.id.ScrollViewLie);

        mScrollViewBody.a(new OnScrollChangedListenerImp(mScrollViewHead));
        mScrollViewBody.a(new OnScrollChangedListenerImp(mScrollViewLie));
        mScrollViewHead.a(new OnScrollChangedListenerImpH(mScrollViewBody));
        mScrollViewLie.a(new OnScrollChangedListenerImpV(mScrollViewBody));
        mScrollViewBody.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = true;
                return false;
            }
        });
        mScrollViewHead.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = false;
                return false;
            }
        });
        mScrollViewLie.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_flag = false;
                return false;
            }
        });
        generateTableBackground(generatetableBody, strRowRes.length,
                strColumnRes[0].length, width, height);
        if (mCallback != null) {
            mCallback.a(generatetableBody, strRowRes.length,
                    strColumnRes[0].length, width, height);
        }
    }

    /**
     * Draws a grid of row by line cells from 1-pixel grey TextViews placed by margins. For row=2,
     * line=3, m_width=100, m_height=40 it adds vertical lines at x=0, 100, 200, 300, each 80 tall,
     * and horizontal lines at y=0, 40, 80, each 300 wide.
     */
    public void generateTableBackground(RelativeLayout generatetableHead,
                                        int row, int line, int m_width, int m_height) {
        // Runs row+1 times so the bottom edge gets a horizontal line too.
        for (int i = 1; i <= row + 1; i++) {
            for (int j = 1; j <= line + 1; j++) {
                // The inner loop adds line+1 vertical lines, one for each cell edge including the
                // right border.
                TextView tbText = new TextView(m_context);
                tbText.setBackgroundColor(Color.BLACK);
                tbText.setBackgroundColor(Color.argb(255, 173, 178, 173));
                RelativeLayout.LayoutParams mRlp = new RelativeLayout.LayoutParams(
                        1, m_height * row);
                mRlp.setMargins(m_width * (j - 1), 0, 0, 0);
                generatetableHead.addView(tbText, mRlp);
            }
            TextView tbText = new TextView(m_context);
            tbText.setBackgroundColor(Color.argb(255, 173, 178, 173));
            RelativeLayout.LayoutParams mRlp = new RelativeLayout.LayoutParams(
                    m_width * line, 1);
            mRlp.setMargins(0, m_height * (i - 1), 0, 0);
            generatetableHead.addView(tbText, mRlp);
        }
    }

    /**
     * Places one centered, transparent TextView per cell, with cell (i, j) at left margin
     * m_width*(j-1) and top margin m_height*(i-1).
     */
    public void generateTableFont(RelativeLayout generatetableHead, int row,
                                  int line, int m_width, int m_height, String strRes[][],
                                  int color) {
        for (int i = 1; i <= row; i++) {
            for (int j = 1; j <= line; j++) {
                TextView tbText = new TextView(m_context);
                tbText.setTextColor(color);
                // Every inner array must hold at least line entries; a shorter row throws
                // ArrayIndexOutOfBoundsException.
                tbText.setText(strRes[i - 1][j - 1]);
                tbText.setBackgroundColor(0);
                tbText.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams mRlp = new RelativeLayout.LayoutParams(
                        m_width, m_height);
                mRlp.setMargins(m_width * (j - 1), m_height * (i - 1), 0, 0);
                generatetableHead.addView(tbText, mRlp);
            }
        }
    }

    /**
     * Same layout as generateTableFont but with checkboxes; checkFlag needs at least row entries,
     * and all checkboxes in a row write to that row's single checklist entry, so the last change
     * wins.
     */
    public void generateTableFontCheck(RelativeLayout generatetableHead,
                                       String checkFlag [], int row, int line, int m_width,
                                       int m_height, String strRes[][], int color) {
        checklist = new ArrayList<Boolean>();
        for (int i = 1; i <= row; i++) {
            // Each row starts unchecked, so the list has exactly row entries.
            checklist.add(false);
            for (int j = 1; j <= line; j++) {
                CheckBox checkButton = new CheckBox(m_context);
                checkButton.setTextColor(color);
                checkButton.setText(strRes[i - 1][j - 1]);
                checkButton
                        .setTag("check" + (i - 1));
                // A flag of "0" (spaces ignored) makes the checkbox not clickable; any other value
                // leaves it clickable.
                if(checkFlag[i - 1].trim().equals("0")){
                    checkButton.setClickable(false);
                }
                checkButton
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView, boolean isChecked) {
                                u0_2.a(Tag, ((String) ((CheckBox) buttonView).getTag())
                                        .substring(5));
                                // substring(5) drops the prefix, so "check2" yields 2, which
                                // indexes the checklist entry set to the new state.
                                int i = Integer.valueOf(((String) ((CheckBox) buttonView)
                                        .getTag()).substring(5));
                                checklist.set(i, isChecked);
                            }
                        });
                checkButton.setButtonDrawable(R.drawable.dianxuankuang);
                checkButton.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams mRlp = new RelativeLayout.LayoutParams(
                        m_width, m_height);
                mRlp.setMargins(m_width * (j - 1), m_height * (i - 1), 0, 0);
                generatetableHead.addView(checkButton, mRlp);
            }
        }
    }

    /**
     * Returns the live list, so later checkbox changes show up in it; null if no checkbox table
     * was built.
     */
    public ArrayList<Boolean> getCheckResult() {
        return checklist;
    }

    /**
     * Listener on the body that copies both offsets to the header or left column while the body is
     * the touched pane.
     */
    class OnScrollChangedListenerImp implements ViewTreeObserver.OnScrollChangedListener,
            OmnidirectionalScrollView.b_2 {
        OmnidirectionalScrollView mScrollViewArg3;

        public OnScrollChangedListenerImp(
                OmnidirectionalScrollView mScrollViewArg) {
            mScrollViewArg3 = mScrollViewArg;
        }

        /**
         * The no-argument form from ViewTreeObserver does nothing; syncing happens in the
         * four-argument form.
         */
        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Only while main_flag is true, so when the header or left column drives the body, the
            // body does not push back.
            if (mScrollViewArg3 != null && main_flag) {
                mScrollViewArg3.scrollTo(l, t);
                scrollH = l;// 记录水平移动距离
                scrollV = t;// 记录垂直移动距离
            }
        }
    }

    /**
     * Listener on the header that moves the body horizontally while keeping its last vertical
     * offset.
     */
    class OnScrollChangedListenerImpH implements ViewTreeObserver.OnScrollChangedListener,
            OmnidirectionalScrollView.b_2 {
        OmnidirectionalScrollView mScrollViewArg3;

        public OnScrollChangedListenerImpH(
                OmnidirectionalScrollView mScrollViewArg) {
            mScrollViewArg3 = mScrollViewArg;
        }

        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (mScrollViewArg3 != null && !main_flag) {
                // With scrollV at 80 and the header dragged to x=120, the body goes to (120, 80).
                mScrollViewArg3.scrollTo(l, scrollV);
                scrollH = l;// 记录水平移动距离
            }
        }
    }

    /**
     * Listener on the left column that moves the body vertically while keeping its last horizontal
     * offset.
     */
    class OnScrollChangedListenerImpV implements ViewTreeObserver.OnScrollChangedListener,
            OmnidirectionalScrollView.b_2 {
        OmnidirectionalScrollView mScrollViewArg3;

        public OnScrollChangedListenerImpV(
                OmnidirectionalScrollView mScrollViewArg) {
            mScrollViewArg3 = mScrollViewArg;
        }

        @Override
        public void onScrollChanged() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (mScrollViewArg3 != null && !main_flag) {
                // With scrollH at 120 and the left column dragged to y=60, the body goes to (120,
                // 60).
                mScrollViewArg3.scrollTo(scrollH, t);
                scrollV = t;// 记录垂直移动距离
            }
        }
    }
}
