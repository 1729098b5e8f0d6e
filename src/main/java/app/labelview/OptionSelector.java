/*
 * Builds a three-level cascading picker from a flat JSON array and reports the chosen path as one
 * text value. loadData groups rows by level and by the parent code held in their id, then lines
 * the levels up by index so that secondNames.get(i) and thirdItems.get(i).get(j) sit under
 * firstNames.get(i), with placeholders filling in missing children. It hands these lists to
 * OptionsPickerView, restores the starting position from defaultValue, and installs a confirm
 * listener that joins the chosen names and codes for the callback. The constructor runs all of
 * this, so show() can be called right after construction.
 */
package app.labelview;

import android.app.Activity;

import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

import com.dorlalia.activity_kb_common.ui.view.wheel.OptionsPicker;
import app.picker2.OptionsPickerView;
import app.picker2.PickerItem;

import config.Logger;

import pickerview.SelectItem2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选项选择器
 */

public class OptionSelector {

    public OptionsPickerView picker;

    /**
     * Name and code lists run in parallel and are indexed by first-level position, so the same
     * indices pick a label and its code.
     */
    private ArrayList<String> firstNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<SelectItem2>>> thirdItems = new ArrayList<>();
    private ArrayList<String> firstCodes = new ArrayList<>();  // 第一层代码
    private ArrayList<ArrayList<String>> secondCodes = new ArrayList<>(); // 第二层代码
    private ArrayList<ArrayList<ArrayList<SelectItem2>>> thirdCodes = new ArrayList<>();  // 第三层代码
    /**
     * Positions last reported by the first two wheels; the third wheel's position is not stored.
     */
    private int selectedFirst, selectedSecond;
    /**
     * Static, so it holds the latest summary built by any OptionSelector instance.
     */
    private static String selectedSummary = new String(); //被选的内容的描述
    private String defaultValue;     // 默认值
    private String jsonData;        // 这是外部数据，是建立三层数据结构的原始资料
    private boolean initializing = true;
    private MyCustomizeView.OnValueSelectedListener callback;        // 回调函数
    /**
     * Staging maps keyed by a row's id, which is the dm of its parent one level up; each value
     * collects the children in JSON order.
     */
    private HashMap<String, ArrayList<String>> secondNameMap = new HashMap<>();
    private HashMap<String, ArrayList<SelectItem2>> thirdItemMap = new HashMap<>();
    private HashMap<String, ArrayList<String>> secondCodeMap = new HashMap<>();
    private HashMap<String, ArrayList<SelectItem2>> thirdCodeMap = new HashMap<>();
    Activity activity;

    /**
     * jsonData and defaultValue must not be null: the first is parsed as a JSON array and isEmpty
     * is called on the second.
     */
    public OptionSelector(Activity activity, String jsonData, String defaultValue, MyCustomizeView.OnValueSelectedListener mcallback) {
        this.initializing = false;
        this.activity = activity;
        this.jsonData = jsonData;
        this.defaultValue = defaultValue;
        this.callback = mcallback;
        setupPicker();
    }

    private void setupPicker() {
        picker = new OptionsPickerView(activity);
        picker.setOnItemSelectListener(new OptionsPicker.OnOptionsChangeListener() {
            @Override
            public void onOptions2Selected(int index) {
                Logger.e("test", "op2 index:" + index);
                selectedSecond = index;
                // Keeps the first wheel and resets the third to 0, since the old third index may
                // not exist under the new second-level entry.
                picker.setCurrentItems(selectedFirst, index, 0);
            }
            @Override
            public void onOptions1Selected(int index) {
                // A new first-level choice resets both lower wheels to 0, because the old indices
                // may not exist under the new parent.
                selectedFirst = index;
                selectedSecond = 0;
                Logger.e("test", "op1 index:" + index);
                picker.setCurrentItems(selectedFirst, selectedSecond, 0);
            }
            @Override
            public void onOptions3Selected(int index) {
                // Only logged; the final third position comes from the confirm listener's
                // arguments.
                Logger.e("test", "op3 index:" + index);
            }
        });
        loadData();
    }

    private void loadData() {
        // 准备好各层的名称与代码列表：firstCodes/firstNames/secondCodes/secondNames/thirdCodes/thirdItems
        try {
            JSONArray itemzd = new JSONArray(jsonData);
            for (int mi = 0, len = itemzd.length(); mi < len; mi++) {
                JSONObject ass = itemzd.getJSONObject(mi);
                // Rows lacking any of lv, id, dm or mc are skipped, and rows whose lv is not 1, 2
                // or 3 match no branch and are ignored.
                if (!ass.has("lv") || !ass.has("id") || !ass.has("dm") || !ass.has("mc")) continue;
                String lv = ass.getString("lv");
                String id = ass.getString("id");
                String dm = ass.getString("dm");
                String mc = ass.getString("mc");
                // 第一级
                if ("1".equals(lv)) {
                    firstNames.add(mc);
                    firstCodes.add(dm);
                }
                // 第二级
                else if ("2".equals(lv)) {
                    // A level-2 row joins the group of the level-1 row whose dm equals its id; the
                    // name and code maps are always updated together, so checking one key covers
                    // both.
                    if (secondCodeMap.containsKey(id)) {
                        secondNameMap.get(id).add(mc);
                        secondCodeMap.get(id).add(dm);
                    } else {
                        ArrayList<String> tt1 = new ArrayList<>();
                        tt1.add(mc);
                        secondNameMap.put(id, tt1);
                        ArrayList<String> tt2 = new ArrayList<>();
                        tt2.add(dm);
                        secondCodeMap.put(id, tt2);
                    }
                }
                // 第三级
                else if ("3".equals(lv)) {
                    // Same grouping one level down: id matches a level-2 dm, and both name and
                    // code are wrapped in PickerItem.
                    if (thirdCodeMap.containsKey(id)) {
                        thirdItemMap.get(id).add(new PickerItem(mc));
                        thirdCodeMap.get(id).add(new PickerItem(dm));
                    } else {
                        ArrayList<SelectItem2> tt1 = new ArrayList<>();
                        tt1.add(new PickerItem(mc));
                        thirdItemMap.put(id, tt1);
                        ArrayList<SelectItem2> tt2 = new ArrayList<>();
                        tt2.add(new PickerItem(dm));
                        thirdCodeMap.put(id, tt2);
                    }
                }
            }
            // 填充第二层
            for (int mi = 0; mi < firstCodes.size(); mi++) {
                String fi = firstCodes.get(mi);
                if (secondNameMap.containsKey(fi)) {
                    secondNames.add(secondNameMap.get(fi));
                    secondCodes.add(secondCodeMap.get(fi));
                } else {
                    // A parent without children gets one placeholder with name "" and code "-0",
                    // which keeps the second wheel non-empty and is recognised by its "-0" code on
                    // confirm.
                    ArrayList<String> nul = new ArrayList<>();
                    nul.add("");
                    ArrayList<String> nuld = new ArrayList<>();
                    nuld.add("-0");
                    secondNames.add(nul);
                    secondCodes.add(nuld);
                }
                // 填充第三层
                ArrayList<ArrayList<SelectItem2>> thit = new ArrayList<>();
                ArrayList<ArrayList<SelectItem2>> theth = new ArrayList<>();
                if (secondCodeMap.containsKey(fi)) {
                    ArrayList<String> thisf = secondCodeMap.get(fi);
                    for (int mu = 0; mu < thisf.size(); mu++) {
                        if (thirdCodeMap.containsKey(thisf.get(mu))) {
                            thit.add(thirdItemMap.get(thisf.get(mu)));
                            theth.add(thirdCodeMap.get(thisf.get(mu)));
                        } else {
                            // Third-level placeholder with name "" and code "-1", the marker
                            // checked when the summary is built.
                            ArrayList<SelectItem2> nul = new ArrayList<>();
                            ArrayList<SelectItem2> nuld = new ArrayList<>();
                            nul.add(new PickerItem(""));
                            nuld.add(new PickerItem("-1"));
                            thit.add(nul);
                            theth.add(nuld);

                        }
                    }

                } else {
                    ArrayList<SelectItem2> nul = new ArrayList<>();
                    ArrayList<SelectItem2> nuld = new ArrayList<>();
                    nul.add(new PickerItem(""));
                    nuld.add(new PickerItem("-1"));
                    thit.add(nul);
                    theth.add(nuld);

                }
                thirdItems.add(thit);
                thirdCodes.add(theth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        picker.setPickerData(firstNames, secondNames, thirdItems, true);
        picker.setCyclic(true, true, true);
        // 初始化选中位置，未匹配到的层级取0
        if (!defaultValue.isEmpty() && defaultValue.trim().split(";").length > 1) {
            String thidd = defaultValue.trim().split(";")[1];
            int first = 0, second = 0, third = 0;
            String[] ary = thidd.split(",");
            if (ary.length == 3) {
                for (int mi = 0; mi < firstCodes.size(); mi++) {
                    if (ary[0].trim().equals(firstCodes.get(mi))) {
                        first = mi;
                        break;
                    }
                }
                ArrayList<String> sec = secondCodes.get(first);
                for (int mi = 0; mi < sec.size(); mi++) {
                    if (ary[1].trim().equals(sec.get(mi))) {
                        second = mi;
                        break;
                    }
                }
                // Compared through getText() because third-level codes are stored as PickerItem.
                ArrayList<SelectItem2> thd = thirdCodes.get(first).get(second);
                for (int mi = 0; mi < thd.size(); mi++) {
                    if (ary[2].trim().equals(thd.get(mi).getText())) {
                        third = mi;
                        break;
                    }
                }
            } else if (ary.length == 2) {
                for (int mi = 0; mi < firstCodes.size(); mi++) {
                    if (ary[0].trim().equals(firstCodes.get(mi))) {
                        first = mi;
                        break;
                    }
                }
                ArrayList<String> sec = secondCodes.get(first);
                for (int mi = 0; mi < sec.size(); mi++) {
                    if (ary[1].trim().equals(sec.get(mi))) {
                        second = mi;
                        break;
                    }
                }
            } else if (ary.length == 1) {
                for (int mi = 0; mi < firstCodes.size(); mi++) {
                    if (ary[0].trim().equals(firstCodes.get(mi))) {
                        first = mi;
                        break;
                    }
                }
            }
            // Stored so the wheel listeners start from the restored positions.
            selectedFirst = first;
            selectedSecond = second;
            picker.setCurrentItems(first, second, third);
        } else {
            selectedFirst = 0;
            selectedSecond = 0;
            picker.setCurrentItems(0, 0, 0);
        }
        // Runs on confirm with the three wheel positions.
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // 返回的分别是三个级别的选中位置
                String sname = "", tname = "";
                String nf = firstNames.get(option1);
                String vf = firstCodes.get(option1);
                String vs = secondCodes.get(option1).get(option2);
                // A "-0" code marks the second-level placeholder, so nothing is appended for that
                // level.
                if (!vs.equals("-0")) {
                    // 表明有二级数据
                    sname = secondNames.get(option1).get(option2);
                }
                String vt = thirdCodes.get(option1).get(option2).get(option3).getText();
                if (!vt.equals("-1")) {
                    tname = thirdItems.get(option1).get(option2).get(option3).getText();
                }
                // For N1/C1, N2/C2, N3/C3 this yields nf "N1,N2,N3;" and vf "C1,C2,C3", giving the
                // summary "N1,N2,N3;C1,C2,C3"; with no lower levels it is "N1;C1". The semicolon
                // is added only when the first-level name is non-empty.
                if (!sname.isEmpty()) {
                    nf = nf + "," + sname;
                    vf = vf + "," + vs;
                }
                if (!tname.isEmpty()) {
                    nf = nf + "," + tname;
                    vf = vf + "," + vt;
                }
                if (!nf.isEmpty()) {
                    nf = nf + ";";
                }

                // The joined names become the picker's title before the callback receives the full
                // summary.
                picker.setTitleText(nf);
                selectedSummary = nf + vf;
                if (callback != null) {
                    callback.onValueSelected(selectedSummary);
                }
            }
        });
        picker.setOutsideTouchable(true);
    }

    public void show() {
        // Displays the picker that the constructor has already filled and positioned.
        picker.show();
    }
}
