/*
 * Lists feedback questions for the user to answer and stores each answer in its WtItem through
 * setCheckedStr. Choice answers are kept as "||"-joined flags, one "0" or "1" per option, and the
 * multi-choice type also reads a comma list of 1-based option numbers. A choice click writes new
 * flags into the item and calls notifyDataSetChanged, so every row is rebuilt from the items and
 * the stored string is the only selection state. The question-answer type copies each text edit
 * into its item. When an item is not editable, no click listeners are attached to its options and
 * its text box is disabled.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.WtItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TjXxOption;

import java.util.ArrayList;

import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

/**
 * 填写反馈题目列表适配器
 */
public class TjAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WtItem> items;
    LayoutInflater inflater;

    public TjAdapter(Context context) {
        this.context = context;
        items = new ArrayList<WtItem>();
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList l) {
        items.clear();
        items.addAll(l);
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
        return position;
    }

    /**
     * 按题目类型生成单选、多选或问答的条目视图
     *
     * @param position 索引
     * @param view     视图
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so no option views, click listeners or text
        // watchers from an earlier binding carry over.
        view = inflater.inflate(R.layout.adapter_stfk_tj, null);
        final WtItem item = items.get(position);

        TextView titleText = (TextView) view.findViewById(R.id.tj_nr);
        TextView titleText1 = (TextView) view.findViewById(R.id.tj1_nr);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.banner_tj_selection);
        LinearLayout dfxVALayout = (LinearLayout) view.findViewById(R.id.tj_dfx);
        LinearLayout wdLayout = (LinearLayout) view.findViewById(R.id.tj_wd);
        // When false, choice options get no click listener and the answer box is disabled.
        Boolean editable = item.isEditAble();
        final String type = item.getWtlx();
        switch (type){
            case "0":
                optionLayout.removeAllViews();
                final String xxUnsplit = item.getXx();//选项
                String xzxContent= item.getCheckedStr();//选中项内容
                String[] xxArray = xxUnsplit.split("\\|\\|");
                for(int i=0; i<xxArray.length;i++){
                    String xxx = xxArray[i];
                    final TjXxOption ckxxOption = new TjXxOption(context);
                    ImageView ckImg = ckxxOption.getImageView();
                    ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_normal));
                    ckxxOption.setIsChecked("0");
                    // An empty stored string leaves every option unchecked; otherwise flag "1" at
                    // index i checks option i, so "0||1||0" checks the second option.
                    if(!"".equals(xzxContent)){
                        String[] xxArrays = xzxContent.split("\\|\\|");
                        if(i<xxArrays.length&&"1".equals(xxArrays[i])){
                            ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.round_check_box_checked));
                            ckxxOption.setIsChecked("1");
                        }
                    }
                    TextView optText = ckxxOption.getTextView();
                    optText.setText(xxx);
                    ckxxOption.setType("dx");
                    optionLayout.addView(ckxxOption);
                    //除最后一项外添加分割线
                    if(i != xxArray.length - 1){
                        TextView lineView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        layoutParams1.setMargins(0, DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5));
                        lineView.setBackgroundColor(ColorUtil.getColor(context,R.color.line_fg));
                        lineView.setLayoutParams(layoutParams1);

                        optionLayout.addView(lineView);
                    }
                    final int optionIndex = i;
                    if(editable){
                        ckxxOption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //取消原来其他选项勾选项
                                int length = xxArray.length;
                                // Single choice ignores the earlier state: all flags start at '0'
                                // and only the clicked one becomes '1', so exactly one option is
                                // chosen.
                                char[] xxValues = new char[length];
                                for (int k = 0; k < length; k++) {
                                    xxValues[k] = '0';
                                }
                                //标记当前选中项
                                xxValues[optionIndex] = '1';
                                String str = "";
                                for (int j = 0; j < length; j++) {
                                    str += xxValues[j] + "||";
                                }
                                // Removes the trailing "||"; with three options and a click on
                                // index 1 the stored value becomes "0||1||0".
                                str = str.substring(0, str.length() - 2);
                                item.setCheckedStr(str);
                                // Rebuilding every row is what redraws the new checkmark, because
                                // the option views themselves are never updated here.
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
                titleText.setText((position + 1) + "、" + "[单选]" +item.getWtms());
                wdLayout.setVisibility(View.GONE);
                break;
            case "1":
                optionLayout.removeAllViews();
                String xxUnsplit1 = item.getXx();//选项
                String xzxContent1= item.getCheckedStr();//选中项内容
                String[] xxArray1 = xxUnsplit1.split("\\|\\|");
                for(int i=0; i<xxArray1.length;i++){
                    String xxx = xxArray1[i];
                    final TjXxOption ckxxOption = new TjXxOption(context);
                    ImageView ckImg = ckxxOption.getImageView();
                    ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                    ckxxOption.setIsChecked("0");
                    if(!"".equals(xzxContent1)){
                        String[] xxArrays = xzxContent1.split("\\|\\|");
                        if(i<xxArrays.length&&"1".equals(xxArrays[i])){
                            ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                            ckxxOption.setIsChecked("1");
                        }
                    }
                    // Reads the comma form: "1,3" checks the first and third options. A flag
                    // string has no comma, so it splits to one element that matches only when it
                    // is exactly a number such as "1", which agrees with its flag reading.
                    for(String num :item.getCheckedStr().split(",")){
                        if(num.equalsIgnoreCase(""+(i+1))){
                            ckImg.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                            ckxxOption.setIsChecked("1");
                        }
                    }
                    TextView optText = ckxxOption.getTextView();
                    optText.setText(xxx);
                    ckxxOption.setType("duox");
                    optionLayout.addView(ckxxOption);
                    //添加分割线
                    if(i != xxArray1.length - 1){
                        TextView lineView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        layoutParams1.setMargins(0, DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5));
                        lineView.setBackgroundColor(ColorUtil.getColor(context,R.color.line_fg));
                        lineView.setLayoutParams(layoutParams1);
                        lineView.setPadding(0,50,0,5);
                        optionLayout.addView(lineView);
                    }
                    if(editable){
                        // The string read at bind time; because every click rebuilds all rows, it
                        // matches the item's current value when the next click arrives.
                        final String checked = xzxContent1;
                        final int optionIndex1 = i;
                        ckxxOption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //判断初始是否有勾选项
                                if("".equals(checked)){
                                    int length = xxArray1.length;
                                    char[] xxValues = new char[length];
                                    for (int k = 0; k < length; k++) {
                                        xxValues[k] = '0';
                                    }
                                    //标记当前选中项
                                    xxValues[optionIndex1] = '1';
                                    String str = "";
                                    for (int j = 0; j < length; j++) {
                                        str += xxValues[j] + "||";
                                    }
                                    str = str.substring(0, str.length() - 2);
                                    item.setCheckedStr(str);
                                    notifyDataSetChanged();
                                }else{
                                    // Merges both stored forms into one flag per option, so either
                                    // form can be toggled.
                                    String[] zeorArray = checked.split("\\|\\|");
                                    String[] numArray = checked.split(",");
                                    int length = xxArray1.length;
                                    String[] xxArray2 = new String[length];
                                    for(int i=0;i<length;i++){
                                        xxArray2[i] = "0";
                                        if(i<zeorArray.length&&"1".equals(zeorArray[i])){
                                            xxArray2[i] = "1";
                                        }
                                        for(String num : numArray){
                                            if(num.equalsIgnoreCase(""+(i+1))){
                                                xxArray2[i] = "1";
                                            }
                                        }
                                    }
                                    // Toggles only the clicked option and leaves the others as
                                    // they were.
                                    if("0".equals(xxArray2[optionIndex1])){
                                        xxArray2[optionIndex1] = "1";
                                    }else{
                                        xxArray2[optionIndex1] = "0";
                                    }
                                    // For example, stored "1,3" with three options and a click on
                                    // index 2 gives flags 1,0,1, then 1,0,0, saved as "1||0||0";
                                    // after the first click the value is always in flag form.
                                    String str = "";
                                    for (int j = 0; j < length; j++) {
                                        str += xxArray2[j] + "||";
                                    }
                                    str = str.substring(0, str.length() - 2);
                                    item.setCheckedStr(str);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
                titleText.setText((position + 1) + "、" + "[多选]" +item.getWtms());
                wdLayout.setVisibility(View.GONE);
                break;
            case "2":
                titleText1.setText((1 + position) + "、" + "[问答]" + item.getWtms());
                EditText editText = (EditText) view.findViewById(R.id.tj_value);
                // A stored "0" stands for no answer and shows as an empty box.
                editText.setText(item.getCheckedStr().equalsIgnoreCase("0")?"":item.getCheckedStr());
                if(!editable){
                    editText.setEnabled(false);
                }
                // Added after setText so the initial fill does not write back. Each edit is stored
                // at once without notifyDataSetChanged, so typing does not rebuild the row.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        item.setCheckedStr(editable.toString());
                    }
                });
                // The answer type hides the choice area; the choice types hide the answer box
                // instead.
                dfxVALayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return view;
    }
}
