/*
 * Builds a three-wheel day/start/end section picker on OptionsPickerView and turns the confirmed
 * choice into a "day-start-end" string. The constructor stores its inputs, then initData creates
 * the picker and hooks wheel changes, and setData fills the wheels and places the initial
 * selection. setData has two layouts: a plain one numbering sections 1..end_sections, and one
 * where runs of rows carry prefixed labels and numeric codes, with plain rows numbered around
 * them. Display lists (op2, op3) and code lists (op2$, op3$) are built in step, so the selection
 * handler reads codes by the same indices. The result sits in a static field shared by all
 * instances.
 */
package app.picker2;

import android.app.Activity;

import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuWhActivity;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.view.wheel.OptionsPicker;

import config.Logger;
import pickerview.SelectItem2;

public class ScheduleSectionPicker {
    public OptionsPickerView picker;
    private ArrayList<String> op1 = new ArrayList<>();
    private ArrayList<ArrayList<String>> op2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SelectItem2>>> op3 = new ArrayList<>();

    /**
     * Code lists parallel to op2 and op3, with the same shape and indices but holding numeric
     * codes instead of display labels; the selection handler reads these.
     */
    private ArrayList<ArrayList<String>> op2$ = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SelectItem2>>> op3$ = new ArrayList<>();
    private MyCustomizeView.OnValueSelectedListener kccallback;
    private boolean isfirst = true;
    /**
     * startsection and endsection arrive as section codes, and setData rewrites them in place into
     * wheel rows and end offsets.
     */
    private int startsection,endsection,context_id;
    private int zaobitgsdate = 0;
    private int wubitgsdate = 0;
    private int xwbitgsdate = 0;
    private int xzbitgsdate = 0;
    private int yebitgsdate = 0;
    private int zaobitgedate = 0;
    private int wubitgedate = 0;private int xwbitgedate = 0;private int xzbitgedate = 0;
    private int yebitgedate = 0;
    /**
     * A value of "1" or "" forces the plain layout in setData, whatever the group counts are.
     */
    private String xzbit = "1";
    private int op1_index=0,op2_index=0;
    Activity activity;
    /**
     * Static, so all instances share the last confirmed text; OptionsPickerView's cancel button
     * clears it.
     */
    private static String text = new String();
    /**
     * Each argument pair is stored in a field pair with a different prefix (gsdate_wu goes to
     * zaobitgsdate, gsdate_xw to wubitgsdate, and so on). setData reads only the fields: the
     * zaobit pair holds the sizes of the two plain blocks, and for the other four prefixes *gsdate
     * is a labelled group's row count and *gedate the code of its first row.
     */
    public ScheduleSectionPicker(Activity context, int context_id, int startsection, int endsection,
                                 int end_sections, int gsdate_wu, int gedate_wu, int gsdate_xw, int gedate_xw,
                                 int gsdate_xz, int gedate_xz, int gsdate_wan, int gedate_wan, int gsdate_ye,
                                 int gedate_ye, String xzbit) {
        activity = context;
        this.context_id = context_id;
        this.startsection = startsection;
        this.endsection = endsection;
        this.end_sections = end_sections;
        this.zaobitgsdate = gsdate_wu;
        this.zaobitgedate = gedate_wu;
        this.wubitgsdate = gsdate_xw;
        this.wubitgedate = gedate_xw;
        this.xwbitgsdate = gsdate_xz;
        this.xwbitgedate = gedate_xz;
        this.xzbitgsdate = gsdate_wan;
        this.xzbitgedate = gedate_wan;
        this.yebitgsdate = gsdate_ye;
        this.yebitgedate = gedate_ye;
        this.xzbit = xzbit;
        initData();
    }

    private void initData() {
        // context_id is a 1-based day, while the first wheel index is 0-based.
        op1_index = context_id-1;
        picker = new OptionsPickerView<>(activity);
        picker.setOnItemSelectListener(new OptionsPicker.OnOptionsChangeListener() {
            @Override
            public void onOptions1Selected(int i) {
                Logger.e("test","op1 index:"+i);
                op1_index = i;
                // Changing the first or second wheel keeps the other index and resets the end
                // wheel to its first entry.
                picker.setCurrentItems(op1_index, op2_index, 0);
            }
            @Override
            public void onOptions2Selected(int j) {
                op2_index = j;
                Logger.e("test","op2 index:"+j);
                picker.setCurrentItems(op1_index, op2_index, 0);
            }
            @Override
            public void onOptions3Selected(int k) {
                Logger.e("test","op3 index:"+k);
            }
        });
        setData();
    }
    private int end_sections;
    private void setData() {
        // Seven day labels for the first wheel, in the order that context_id-1 indexes.
        op1.add("周一");
        op1.add("周二");
        op1.add("周三");
        op1.add("周四");
        op1.add("周五");
        op1.add("周六");
        op1.add("周日");

        ArrayList<String> op2$$ = new ArrayList<>();
        ArrayList<String> op2$$_ = new ArrayList<>();
        ArrayList<ArrayList<SelectItem2>> op3$$=new ArrayList<>();
        ArrayList<ArrayList<SelectItem2>> op4$$=new ArrayList<>();
        // Labelled layout needs at least one labelled row and an xzbit other than "1" or "". Rows
        // run in this order: wubitgsdate rows labelled 早上, zaobitgsdate plain rows, xwbitgsdate
        // rows labelled 中午, zaobitgedate plain rows, xzbitgsdate rows labelled 傍晚, yebitgsdate
        // rows labelled 晚上, then plain rows up to end_sections.
        if ((wubitgsdate+xwbitgsdate+xzbitgsdate+yebitgsdate != 0) && (!xzbit.equals("1") && !xzbit.equals("") )){
            // 生成节次列表：显示文字与对应的节次号
            for (int i = 1; i <= end_sections; i++) {
                // Labelled rows show the group prefix with a 1-based position and carry the code
                // gedate+position-1; plain rows show and carry one running number that skips
                // labelled rows. Example: wubitgsdate=1, wubitgedate=20, zaobitgsdate=4,
                // xwbitgsdate=1, xwbitgedate=30, zaobitgedate=4, others 0 and end_sections=10 give
                // rows 早上1 (code 20), 1..4, 中午1 (code 30), 5..8.
                if (i <= wubitgsdate) {
                    op2$$_.add(""+(i-1 + wubitgedate));
                    op2$$.add("早上" + (i));
                } else if (i <= wubitgsdate + zaobitgsdate) {
                    op2$$_.add(""+(i - wubitgsdate));
                    op2$$.add("" + (i - wubitgsdate));
                } else if (i <= wubitgsdate + zaobitgsdate + xwbitgsdate) {
                    op2$$_.add(""+(i - wubitgsdate - zaobitgsdate-1 + xwbitgedate));
                    op2$$.add("中午" + (i-wubitgsdate-zaobitgsdate));
                } else if (i <= wubitgsdate + zaobitgsdate + xwbitgsdate + zaobitgedate) {
                    op2$$_.add(""+(i - wubitgsdate - xwbitgsdate));
                    op2$$.add(""+(i - wubitgsdate - xwbitgsdate));
                } else if (i <= wubitgsdate + zaobitgsdate + xwbitgsdate + zaobitgedate + xzbitgsdate) {
                    op2$$_.add(""+(i - wubitgsdate - zaobitgsdate-xwbitgsdate-zaobitgedate-1 + xzbitgedate));
                    op2$$.add("傍晚" + (i-wubitgsdate-zaobitgsdate-xwbitgsdate-zaobitgedate));
                } else if (i <= wubitgsdate + zaobitgsdate + xwbitgsdate + zaobitgedate + xzbitgsdate + yebitgsdate) {
                    op2$$_.add(""+(i - wubitgsdate - zaobitgsdate-xwbitgsdate-zaobitgedate-xzbitgsdate-1 + yebitgedate));
                    op2$$.add("晚上" + (i-wubitgsdate-zaobitgsdate-xwbitgsdate-zaobitgedate-xzbitgsdate));
                }else{
                    op2$$_.add(""+(i - wubitgsdate -xwbitgsdate-xzbitgsdate-yebitgsdate));
                    op2$$.add(""+(i - wubitgsdate -xwbitgsdate-xzbitgsdate-yebitgsdate));
                }
            }
            for (int i = 1; i <= end_sections; i++) {
                // Every entry is the same pair of list objects, repeated end_sections times, which
                // is why the selection handler can read entry 0.
                op2.add(op2$$);
                op2$.add(op2$$_);
            }
            // The end list for start row i holds the rows j from i onward that the start may
            // reach. A labelled start reaches only rows of its own group, and a plain start
            // reaches only later plain rows, skipping every labelled row. So the end wheel's index
            // counts allowed rows, not raw rows; in the example, start row 4 (plain 3) lists 到3,
            // 到4, 到5, 到6, 到7, 到8.
            for (int i = 1; i <= end_sections; i++) {
                ArrayList<SelectItem2> $$ = new ArrayList<>();
                ArrayList<SelectItem2> $$_ = new ArrayList<>();
                for (int j = i; j <= end_sections; j++) {
                    if (i<=wubitgsdate){
                        if (j<=wubitgsdate){
                            $$.add(new PickerItem("到早上" + (j)));
                            $$_.add(new PickerItem("到"+ (j -1+ wubitgedate)));
                        }
                    }
                    else if (i<=wubitgsdate+zaobitgsdate){
                        if (j<=wubitgsdate+zaobitgsdate){
                            $$.add(new PickerItem("到" + (j - wubitgsdate)));
                            $$_.add(new PickerItem("到"+ (j - wubitgsdate)));
                        }
                        else if (j>wubitgsdate+zaobitgsdate+xwbitgsdate){
                            if (j<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate){
                                $$.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate)));
                                $$_.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate)));
                            }
                            else if (j>wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate+yebitgsdate){
                                $$.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate)));
                                $$_.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate)));
                            }
                        }
                    }
                    else if (i<=wubitgsdate+zaobitgsdate+xwbitgsdate){
                        if (j<=wubitgsdate+zaobitgsdate+xwbitgsdate){
                            $$.add(new PickerItem("到中午" + (j - wubitgsdate-zaobitgsdate)));
                            $$_.add(new PickerItem("到"+(j - wubitgsdate-zaobitgsdate -1+xwbitgedate)));
                        }
                    }
                    else if (i<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate){
                        if (j<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate){
                            $$.add(new PickerItem("到" + (j - wubitgsdate-xwbitgsdate)));
                            $$_.add(new PickerItem("到"+(j - wubitgsdate-xwbitgsdate)));
                        }
                        else if (j>wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate+yebitgsdate){
                            $$.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate)));
                            $$_.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate)));
                        }
                    }
                    else if (i<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate){
                        if (j<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate){
                            $$.add(new PickerItem("到傍晚" + (j - wubitgsdate-zaobitgsdate-xwbitgsdate-zaobitgedate)));
                            $$_.add(new PickerItem("到"+(j - wubitgsdate-zaobitgsdate -xwbitgsdate-zaobitgedate-1+xzbitgedate)));
                        }
                    }
                    else if (i<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate+yebitgsdate){
                        if (j<=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate+yebitgsdate){
                            $$.add(new PickerItem("到晚上" + (j - wubitgsdate-zaobitgsdate-xwbitgsdate-zaobitgedate-xzbitgsdate)));
                            $$_.add(new PickerItem("到"+(j - wubitgsdate-zaobitgsdate -xwbitgsdate-zaobitgedate-xzbitgsdate-1+yebitgedate)));
                        }
                    }
                    else{
                        $$.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate)));
                        $$_.add(new PickerItem("到"+(j-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate)));
                    }
                }
                op3$$.add($$);
                op4$$.add($$_);
            }
            for (int i = 1; i <= end_sections; i++) {
                // As with op2, the same nested lists are repeated end_sections times.
                op3.add(op3$$);
                op3$.add(op4$$);
            }
        }
        else {
            // Plain layout: rows 1..end_sections with each label equal to its code, and end lists
            // running from the start row to end_sections. op2$ and op3$ reuse the display lists.
            for (int i = 1; i <= end_sections; i++) {
                op2$$.add(i+"");
            }
            for (int i = 1; i <= end_sections; i++) {
                op2.add(op2$$);
                op2$.add(op2$$);
            }
            for (int i = 1; i <= end_sections; i++) {
                ArrayList<SelectItem2> $$_ = new ArrayList<>();
                for (int j = i; j <= end_sections; j++) {
                    $$_.add(new PickerItem("到" + (j)));
                }
                op3$$.add($$_);
            }
            for (int i = 1; i <= end_sections; i++) {
                op3.add(op3$$);
                op3$.add(op3$$);
            }
        }

        picker.setPickerData(op1, op2, op3,true);
        picker.setCyclic(true,true,true);

        // Same test as the list build, so the initial selection is converted with the layout that
        // was actually built.
        if ((wubitgsdate+xwbitgsdate+xzbitgsdate+yebitgsdate != 0) && (!xzbit.equals("1") &&  !xzbit.equals("")) ){
            int h;
            // h is the number of plain rows present, found from where end_sections stops among the
            // blocks; in the example, 10 reaches past every group, so h = 10-1-1-0-0 = 8.
            if( end_sections>=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate+yebitgsdate){ h =end_sections-wubitgsdate-xwbitgsdate-xzbitgsdate-yebitgsdate;}
            else if( end_sections>=wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate){ h = zaobitgsdate+zaobitgedate;}
            else if( end_sections>=wubitgsdate+zaobitgsdate+xwbitgsdate+1){ h = end_sections-wubitgsdate-xwbitgsdate;}
            else if( end_sections>=wubitgsdate+zaobitgsdate){ h = zaobitgsdate;}
            else {h = end_sections-wubitgsdate;}
            // 将起始节次换算为选择器中的位置
            if(startsection>=wubitgedate&&startsection<wubitgedate+wubitgsdate){
                // Labelled code ranges are tested before any plain reading, so a start inside a
                // group's code range is always taken as that group's row.
                startsection  = startsection-wubitgedate+1;
            }
            else if(startsection>=xwbitgedate&&startsection<xwbitgedate+xwbitgsdate){
                // Example: code 30 gives row 30-30+1+1+4 = 6.
                startsection = startsection-xwbitgedate+1+wubitgsdate+zaobitgsdate;
            }
            else if(startsection>=xzbitgedate&&startsection<xzbitgedate+xzbitgsdate){
                startsection = startsection-xzbitgedate+1+wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate;
            }
            else if(startsection>=yebitgedate&&startsection<yebitgedate+yebitgsdate){
                startsection = startsection-yebitgedate+1+wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate;
            }
            else if (startsection>h){
                // A plain start beyond the last plain number is clamped to h before it is mapped
                // to a row.
                startsection=h;
                if (startsection>zaobitgsdate+zaobitgedate){
                    startsection = startsection+wubitgsdate+xwbitgsdate+xzbitgsdate+yebitgsdate;
                }
                else if (startsection>zaobitgsdate){
                    startsection = startsection+wubitgsdate+xwbitgsdate;
                }
                else {
                    startsection = startsection+wubitgsdate;
                }
            }
            else if (startsection>zaobitgsdate+zaobitgedate){
                // A plain number becomes a row by adding the labelled rows that come before its
                // block; in the example, plain 3 becomes row 3+1 = 4, and plain 5 becomes 5+1+1 =
                // 7.
                startsection = (startsection+wubitgsdate+xwbitgsdate+xzbitgsdate+yebitgsdate);
            }
            else if (startsection>zaobitgsdate){
                startsection = startsection+wubitgsdate+xwbitgsdate;
            }
            else {
                startsection = startsection+wubitgsdate;
            }
            // 将结束节次换算为相对起始位置的偏移
            if(endsection>=wubitgedate&&endsection<wubitgedate+wubitgsdate){
                // A labelled end becomes its 1-based place in the group; outside the first group,
                // less the rows the start lies past the group's first row. Example: with start row 1, code 21 gives 2, and
                // the final step uses index 2 - 1 = 1.
                if(startsection==1) {
                    endsection = endsection-wubitgedate+1;
                }
                else {
                    endsection = endsection-wubitgedate+1;
                }
            }
            else if(endsection>=xwbitgedate&&endsection<xwbitgedate+xwbitgsdate){
                // For the other labelled groups, the end is its position in the group less the
                // start's offset from the group's first row. Example: with the 中午 group starting
                // at row 6, start row 6 and code 31 give 2; 2-6 is negative, so the final step
                // uses end index 2-1 = 1.
                if(startsection==wubitgsdate+zaobitgsdate+1) {
                    endsection = endsection-xwbitgedate+1;
                }
                else {
                    endsection = endsection-xwbitgedate+1 - (startsection - (wubitgsdate+zaobitgsdate+1));
                }
                // The result is capped at the group's row count, which is reduced when
                // end_sections cuts the group short.
                int xwCount = xwbitgsdate;
                if(end_sections<wubitgsdate+zaobitgsdate+xwbitgsdate){
                    xwCount=end_sections - (wubitgsdate+zaobitgsdate);
                }
                if(endsection>xwCount){
                    endsection = xwCount;
                }
            }
            else if(endsection>=xzbitgedate&&endsection<xzbitgedate+xzbitgsdate){
                if(startsection==wubitgsdate+zaobitgsdate+1+xwbitgsdate+zaobitgedate) {
                    endsection = endsection-xzbitgedate+1;
                }
                else {
                    endsection = endsection-xzbitgedate+1 - (startsection - (wubitgsdate+zaobitgsdate+1+xwbitgsdate+zaobitgedate));
                }
                int xzCount = xzbitgsdate;
                if(end_sections<wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate){
                    xzCount=end_sections - (wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate);
                }
                if(endsection>xzCount){
                    endsection = xzCount;
                }
            }
            else if(endsection>=yebitgedate&&endsection<yebitgedate+yebitgsdate){
                if(startsection==wubitgsdate+zaobitgsdate+1+xwbitgsdate+zaobitgedate+xzbitgsdate) {
                    endsection = endsection-yebitgedate+1;
                }
                else {
                    endsection = endsection-yebitgedate+1 - (startsection - (wubitgsdate+zaobitgsdate+1+xwbitgsdate+zaobitgedate+xzbitgsdate));
                }
                int yeCount = yebitgsdate;
                if(end_sections<wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate+yebitgsdate){
                    yeCount=end_sections - (wubitgsdate+zaobitgsdate+xwbitgsdate+zaobitgedate+xzbitgsdate);
                }
                if(endsection>yeCount){
                    endsection = yeCount;
                }
            }
            else if (endsection>h){
                // A plain end beyond h is clamped to h. The end then gets the same offset its
                // start got, so endsection-startsection equals the gap in plain numbers, which is
                // the index in the start's end list.
                endsection=h;
                if(startsection<=wubitgsdate+zaobitgsdate){
                    endsection += wubitgsdate;
                }
                else if(startsection<=zaobitgsdate+wubitgsdate+xwbitgsdate+zaobitgedate){
                    endsection = endsection + wubitgsdate+xwbitgsdate;
                }
                else {
                    endsection=endsection + (wubitgsdate+xwbitgsdate+xzbitgsdate+yebitgsdate)  ;
                }
            }
            else if (endsection>zaobitgsdate+zaobitgedate){
                if(startsection<=wubitgsdate+zaobitgsdate){
                    endsection = endsection+wubitgsdate;
                }
                else if(startsection<=zaobitgsdate+wubitgsdate+xwbitgsdate+zaobitgedate){
                    endsection = endsection+wubitgsdate+xwbitgsdate;
                }
                else {
                    endsection=endsection + (wubitgsdate+xwbitgsdate+xzbitgsdate+yebitgsdate)  ;
                }
            }
            else if (endsection>zaobitgsdate){
                // Example: start plain 3 (row 4) and end plain 6; 6 exceeds 4 but not 8, and row 4
                // is at most 5, so the end becomes 6+1 = 7 and the index is 7-4 = 3, the entry 到6.
                if(startsection<=zaobitgsdate+wubitgsdate){
                    endsection = endsection+wubitgsdate;
                }
                else {
                    endsection=(endsection + (wubitgsdate+xwbitgsdate));
                }
            }
            else {
                endsection = endsection+wubitgsdate;
            }
            // A non-negative difference is the end index itself. A negative one means a labelled
            // end was already made relative to the start, so endsection-1 is used.
            if(endsection-startsection>=0) {
                picker.setCurrentItems(context_id-1, startsection - 1, endsection-startsection);
            }
            else picker.setCurrentItems(context_id-1, startsection - 1, endsection-1);
        }
        else {
            // Plain layout clamps both values to end_sections, and the end index is end minus
            // start; start 3 and end 5 give end index 2, the entry 到5.
            if (endsection>end_sections){
                endsection= end_sections;
            }
            if (startsection>end_sections){
                startsection=end_sections;
            }
            picker.setCurrentItems(context_id - 1, startsection - 1, endsection - startsection);
        }
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int j, int k) {
                // Reads entry 0 of the code lists, since every entry is the same list, and strips
                // the 到 prefix from the end code. Day index 0, row index 3 and end index 3 in the
                // example give 1-3-6.
                text = (i + 1) + "-" + op2$.get(0).get(j) + "-" + op3$.get(0).get(j).get(k).getText().replace("到", "");
                picker.setTitleText(text);
                // The text is also stored statically, set as the title, and pushed to
                // BeizhuWhActivity and to kccallback when present.
                if (activity instanceof BeizhuWhActivity)
                    ((BeizhuWhActivity)activity).updatePeriodText();
                if (kccallback != null) {
                    kccallback.onValueSelected(text);
                }
            }
        });
        // Touching outside the panel dismisses the picker.
        picker.setOutsideTouchable(true);
    }

    public void show() {
        picker.show();
    }

    /**
     * Leaves every group count at 0 and xzbit at "1", so setData always builds the plain layout;
     * only this constructor sets kccallback.
     */
    public ScheduleSectionPicker(Activity context, int context_id, int startsection, int endsection,
                                 int end_sections, MyCustomizeView.OnValueSelectedListener kccallback) {
        isfirst = false;
        activity = context;
        this.context_id = context_id;
        this.startsection = startsection;
        this.endsection = endsection;
        this.end_sections = end_sections;
        this.kccallback = kccallback;
        initData();
    }

    /**
     * Returns the text of the last confirmed selection made by any instance; resetSelectedText
     * empties it.
     */
    public static String getSelectedText() {
        return text;
    }

    /**
     * Clears the shared text to an empty string.
     */
    public static void resetSelectedText(String text){
        ScheduleSectionPicker.text = "";
    }
}
