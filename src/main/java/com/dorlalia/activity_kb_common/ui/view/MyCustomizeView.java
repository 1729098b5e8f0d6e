/*
 * Renders one configurable form field from a ZdyViewBean as a LinearLayout row: initView picks a
 * layout and editor by the bean's trimmed field_ctr code and writes user changes back into the
 * bean's field_value. Plain editors (spinner, EditText, checkbox, date and number popups) update
 * the bean through their own listeners. Picker rows either start an Activity with the options
 * serialized by Gson, or hand the bean to an OnBeanClickListener. Picker results return as
 * EventZdyPass events on EventBus, and onEventMainThread applies one only when its tag equals this
 * row's field_ywid and its lx is a handled value. Both constructors register the view on the
 * default EventBus, so unregisterBus must be called when the row is dropped; setZdyViewBean
 * rebuilds the row by running initView again.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import app.picker.DateUtils;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.DateTimePicker;
import app.picker.ScreenInfo;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.ImageSelectActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DtdwActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DxqzActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DxqzDgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DxqzKpActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.FxqzActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.FxqzDgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.FxqzKpActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.ZcxzActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.ZmjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.listener.ZdyViewListener;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;
import com.renmenex.wegit.CustomerSpinner;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.SpinnerAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.wheel.NumberWheelDialog;
import config.DateUtil2;
import config.DateUtil;
import config.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Widget references are filled only by the initView branch that matches field_ctr, so which are
 * non-null depends on the code: "00" sets spinner, "1" and "11" set editText, "6" and "61" set
 * checkBox, and the picker, popup, date and image codes set valueView. The editable-state block at
 * the end of initView and onEventMainThread both depend on which branch ran.
 */
public class MyCustomizeView extends LinearLayout {

    /**
     * Root of the inflated row, looked up as myLayout in every branch. Picker branches put their
     * click listener on it, and the editable-state block enables or disables it, which also
     * decides whether taps on the row are delivered at all.
     */
    public  LinearLayout layout;
    ImageView requiredMark;  // 是否必填
    TextView labelView;
    /**
     * Text display used by picker, date, number and image rows. onEventMainThread writes picked
     * text into it, and every lx value that method handles is also a field_ctr case that sets this
     * field.
     */
    public TextView valueView;
    /**
     * Present in the picker-style branches. Its presence decides how the editable-state block
     * marks a row: with an arrow, the arrow is shown or hidden; without one (cases "12" and "73"),
     * the value view's bordered background is added or removed instead.
     */
    ImageView arrowView;
    /**
     * Set only by case "00". Its items begin with a placeholder, so spinner position k maps to
     * field option k-1.
     */
    public CustomerSpinner spinner;
    /**
     * Set only by cases "1" and "11". Those cases handle their own enabled state, because the
     * editable-state block looks only at valueView.
     */
    public EditText editText;
    /**
     * Set only by cases "6" and "61"; a checked box means field_value "1".
     */
    CheckBox checkBox;
    /********************** 属性相关 *************************/
    private ZdyViewBean zdyViewBean; // 绑定的Bean对象
    /**
     * Cast to Activity by hideKeyboard, showDatePicker, showNumberRangePicker, showMessageDialog
     * and setWindowAlpha, so rows that open popups need an Activity context. It is also the
     * context every picker Intent is started from.
     */
    private Context context;
    /**
     * Holds the DateTimePicker result string from the latest confirm; date mode keeps only its
     * first 10 characters.
     */
    private String selectedTime;
    /**
     * Parses the current text of a mode "0" row so the picker opens on that day. Text that does
     * not match yyyy-MM-dd makes showDatePicker fall back to now.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Replaced on every showDatePicker call. The confirm listener reads this field, so it sees the
     * picker of the popup that was opened last.
     */
    private DateTimePicker datePicker;
    /**
     * Parse format for mode "1" rows. The text must include hours and minutes, or the picker opens
     * at the current time.
     */
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * The reformatted pick that the confirm listener checks against today; only a value that
     * passes is written to the text view.
     */
    private String parsedDate = "";
    /**
     * Sent as the "webimage" extra when an image row ("10") opens ImageSelectActivity.
     */
    private String webImage = "";
    /**
     * Image value of a "10" row. initView seeds it from field_value; the "benimage" extra of an lx
     * "10" event replaces it; a count of "0" clears it. It is sent back as "benimage", so the
     * picker starts from the current selection.
     */
    private String benImage = "";
    /**
     * Rebuilt by each lx "10" event whose count is not "0": "p,q" gives two entries and "p" gives
     * one.
     */
    ArrayList<String> imageList = new ArrayList<>();
    private String separator = ",";  //数据传部分对应前台的分割符号
    /**
     * Per-branch placeholder text. The editable-state block applies it only when editflag is "1".
     * Branches that never assign it keep whatever an earlier initView left, starting from "".
     */
    private String hint = "";
    /**
     * Read only when the bean's ZdyViewListener fires, so setIssjyl works whether it is called
     * before or after initView.
     */
    private boolean sjylEnabled = false;
    /********************** 其他 *************************/
    private OnBeanClickListener callback;// 回调

    /**
     * Returns the separator used two ways: cases "5", "51", "52" and "53" split field_value on it
     * for display, and "5" and "51" send it to their pickers as "multisep".
     */
    public String getMultisep() {
        return separator;
    }

    public OnBeanClickListener getOnCallback() {
        return callback;
    }

    public ZdyViewBean getZdyViewBean() {
        return zdyViewBean;
    }



    /**
     * Every live MyCustomizeView is registered, so each receives every posted EventZdyPass. The
     * tag check against field_ywid selects the one row the event is for, and lx decides how obj is
     * read. For each handled lx except "10", obj is a KpFieldOptionsBean: its getMc text is shown
     * and its getDm value is stored in the bean. For "10", obj is the Intent returned by the image
     * picker. Events with any other lx or tag change nothing. The onEventMainThread name makes
     * greenrobot EventBus deliver on the main thread, so views can be updated directly.
     */
    public void onEventMainThread(EventZdyPass pass) {
        LogUtil2.d("TEST", "mtest=" + pass.toString());
        // Reply from ZmjsActivity, which case "01" launched with this row's field_ywid.
        if (pass != null&& pass.getLx().equals("01") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("A0") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            Log.e("onEventMainThread","");
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("9") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            Log.e("onEventMainThread","");
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& (pass.getLx().equals("2") || pass.getLx().equals("B1")) &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("5") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("21") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("51") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null && pass.getLx().equals("10") && pass.getTag().equals(zdyViewBean.getField_ywid())) {
            Intent result = (Intent) pass.getObj();
            if (result!=null){
                String benImages = result.getStringExtra("benimage");
                String showcount = result.getStringExtra("imagecount");
                zdyViewBean.setField_value(benImages);
                if (showcount!=null){
                    if (showcount.equals("0")) {
                        valueView.setText("");
                        benImage = "";
                    } else {
                        // Integer.parseInt turns "03" into 3 before display. A count it cannot
                        // read throws NumberFormatException.
                        valueView.setText(Integer.parseInt(showcount)+"张图片");
                        imageList.clear();
                        // A null or empty list leaves imageList empty and benImage unchanged,
                        // while the count is still shown.
                        if (benImages!=null&&benImages.length()>0) {
                            benImage = benImages;
                            if (benImages.contains(",")){
                                // String.split drops trailing empty strings, so "p,q," yields two
                                // entries. The split is repeated on every pass but gives the same
                                // array each time.
                                for (int j = 0; j < benImages.split(",").length; j++) {
                                    imageList.add(benImages.split(",")[j].toString());
                                }
                            }else {
                                imageList.add(benImages);
                            }
                        }
                    }
                }else {
                    valueView.setText("");
                }
            }
        }else if (pass != null&& pass.getLx().equals("23") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
        }else if (pass != null&& pass.getLx().equals("22") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("52") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }else if (pass != null&& pass.getLx().equals("53") &&pass.getTag().equals(zdyViewBean.getField_ywid())) {
            valueView.setText(((KpFieldOptionsBean)(pass.getObj())).getMc());
            zdyViewBean.setField_value(((KpFieldOptionsBean)(pass.getObj())).getDm());
        }
    }

    /**
     * Turns on the "sjyl_xg" event, which is posted by the ZdyViewListener that initView attaches
     * to the bean.
     */
    public void setIssjyl(boolean issjyl) {
        this.sjylEnabled = issjyl;
    }
    /**
     * Picker clicks read the new separator at tap time, and later initView runs split on it. Text
     * that initView has already shown is not re-split.
     */
    public void setMultisep(String sep)
    {
        this.separator = sep;
    }
    /**
     * Only rows "22", "23", "52" and "53" call it on tap; with a null callback those taps do
     * nothing.
     */
    public void setOnCallback(OnBeanClickListener callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds the row for the new bean by calling initView, which inflates the matching layout
     * into this view. A null bean or a blank field_ctr builds nothing.
     */
    public void setZdyViewBean(ZdyViewBean zdyViewBean) {
        this.zdyViewBean = zdyViewBean;
        initView();
    }

    /**
     * Registers with EventBus on creation, so unregisterBus must follow when the row is dropped. A
     * null or whitespace-only sep keeps the default ","; any other value, such as "|", is kept as
     * given and later wrapped in Pattern.quote before splitting.
     */
    public MyCustomizeView(Context context, ZdyViewBean zdyViewBean,String sep) {
        super(context);
        EventBus.getDefault().register(this);
        this.zdyViewBean = zdyViewBean;
        this.context = context;
        if (sep!=null && sep.trim().length()>0)
        {
            this.separator = sep;
        }
        initView();
    }
    /**
     * Counterpart of the EventBus.getDefault().register(this) call made in both constructors; call it when the row is
     * discarded.
     */
    public void unregisterBus()
    {
        EventBus.getDefault().unregister(this);
    }
    /**
     * 隐藏软键盘
     */
    public  void hideKeyboard() {
        // Hides the keyboard for the whole Activity window by using its decor view's token, so
        // context must be an Activity. Flags 0 put no condition on hiding it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * Builds the row in three steps. First, the switch on the trimmed field_ctr inflates a layout
     * and wires its editor. Next, the editable-state block applies field_editflag to valueView,
     * arrowView and layout. Last, a ZdyViewListener is attached to the bean. Nothing happens for a
     * null bean or a blank code; a code with no case inflates nothing but still runs the last two
     * steps.
     */
    public void initView() {
        if (zdyViewBean != null && zdyViewBean.getField_ctr() != null && zdyViewBean.getField_ctr().trim().length() > 0) {
            switch (zdyViewBean.getField_ctr().trim()) {
                // Drop-down row: options go into a CustomerSpinner, and each selection writes
                // getDm straight into the bean.
                case "00":
                    inflate(context, R.layout.layout_zdy00, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    TextView tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    spinner = (CustomerSpinner) this.findViewById(R.id.zdy_spinner_value);
                    labelView.setText(zdyViewBean.getField_lable());
                    // A need of "1" shows the required mark. INVISIBLE keeps the mark's space in
                    // the layout, whereas GONE would remove it.
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    // The spinner is the only editor here, and the editable-state block leaves it
                    // alone because it only looks at valueView.
                    if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("1")) {
                        spinner.setEnabled(true);     //可读
                    } else {
                        spinner.setEnabled(false);     //不可读
                    }
                    //数据填充
                    final ArrayList<MyDate> items = new ArrayList<>();
                    // Index 0 is a placeholder with an empty value, so the loop runs up to size
                    // inclusive and shifts options by one. Two options A and B give items ["请选择",
                    // A, B]. field_options must be non-null here.
                    for (int i = 0; i <= zdyViewBean.getField_options().size(); i++) {
                        if (i == 0) {
                            items.add(new MyDate("", "请选择"));
                        } else {
                            items.add(new MyDate(zdyViewBean.getField_options().get(i - 1).getDm(), zdyViewBean.getField_options().get(i - 1).getMc()));
                        }
                    }
                    spinner.setList(items);
                    SpinnerAdapter mAdapter = new SpinnerAdapter(context, "1");
                    mAdapter.setHint(zdyViewBean.getField_v_style());
                    mAdapter.setDates(items);
                    spinner.setAdapter(mAdapter);
                    // Starts on the placeholder, then selects the last item whose trimmed getDm
                    // equals the trimmed value. A blank value matches the placeholder's "" and
                    // stays at 0. For value "B" with options A and B, the selection becomes 2.
                    // field_value must be non-null here.
                    spinner.setSelection(0);
                    for (int i = 0; i < items.size(); i++) {
                        if (zdyViewBean.getField_value().trim().equals(items.get(i).getDm().trim())) {
                            spinner.setSelection(i);
                        }
                    }
                    // Installed after the initial selection; choosing the placeholder writes ""
                    // back to the bean.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            zdyViewBean.setField_value(items.get(position).getDm());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    break;

                // Single-choice row picked in ZmjsActivity.
                case "01": {
                    inflate(context, R.layout.layout_zdy01, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    hint = "请选择";
                    if (zdyViewBean.getField_options() != null) {
                        // Shows the getMc of the option whose getDm equals field_value, and with
                        // duplicates the last match wins. No match leaves the text empty, so the
                        // hint set by the editable-state block can show.
                        for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                            if (bean.getDm().equals(zdyViewBean.getField_value()))
                                valueView.setText(bean.getMc());
                        }
                    }
                    // ZmjsActivity receives the options as JSON, field_ywid as "dm" and the label as its title.
                    // onEventMainThread accepts its choice as an lx "01" event tagged with that
                    // id.
                    layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ZmjsActivity.class);
                            Gson gson = new Gson();
                            intent.putExtra("list", gson.toJson(zdyViewBean.getField_options()));
                            intent.putExtra("dm", zdyViewBean.getField_ywid());
                            intent.putExtra("laber", zdyViewBean.getField_lable());
                            context.startActivity(intent);
                        }
                    });
                    break;
                }
                // Free-text row. editText is handled here because the editable-state block only
                // looks at valueView.
                case "1": {
                    inflate(context, R.layout.layout_zdy1, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    editText = (EditText) this.findViewById(R.id.zdy_edit_value);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    labelView.setText(zdyViewBean.getField_lable());
                    // Set before the TextWatcher is added, so loading the value does not echo back
                    // into the bean.
                    editText.setText(zdyViewBean.getField_value());
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请输入";
                    // Only editflag "1" gets the bordered background and hint; any other value,
                    // including null, disables the field.
                    if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("1")) {
                        editText.setEnabled(true);     //可读
                        editText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_radius_border));
                        editText.setHint(hint);
                    } else {
                        editText.setEnabled(false);     //不可读 // 不可读
                        editText.setBackground(null);
                        editText.setHint("");
                    }
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit stores the whole current text, so field_value mirrors the
                            // box.
                            zdyViewBean.setField_value(s.toString());
                        }
                    });
                    break;
                }
                // Same behaviour as "1" with layout_zdy11. Here the value is loaded after the
                // enabled state is set, but still before the watcher is added.
                case "11": {

                    inflate(context, R.layout.layout_zdy11, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    editText = (EditText) this.findViewById(R.id.zdy_edit_value);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请输入";
                    if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("1")) {
                        editText.setEnabled(true);     //可读
                        editText.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_radius_border));
                        editText.setHint(hint);
                    } else {
                        editText.setEnabled(false);     //不可读 // 不可读
                        editText.setBackground(null);
                        editText.setHint("");
                    }
                    labelView.setText(zdyViewBean.getField_lable());
                    editText.setText(zdyViewBean.getField_value());
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            zdyViewBean.setField_value(s.toString());
                        }
                    });
                    break;
                }
                // Phone-number row: the value is a TextView that opens an InputPopup on tap, and
                // its TextWatcher stores whatever text the popup accepts.
                case "12": {

                    inflate(context, R.layout.layout_zdy12, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    // Set as the hint here, then applied again by the editable-state block, which
                    // for this arrowless row also toggles the border.
                    hint = "请输入11位手机号码";
                    if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("1")) {
                        valueView.setEnabled(true);     //可读
                        valueView.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_radius_border));
                        valueView.setHint(hint);
                    } else {
                        valueView.setEnabled(false);     //不可读 // 不可读
                        valueView.setBackground(null);
                        valueView.setHint("");
                    }
                    labelView.setText(zdyViewBean.getField_lable());
                    valueView.setText(zdyViewBean.getField_value());
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    valueView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            zdyViewBean.setField_value(s.toString());
                        }
                    });
                    // A disabled valueView delivers no clicks, so the popup only opens when
                    // editflag is "1".
                    valueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard();
                            valueView.setFocusable(true);
                            valueView.setFocusableInTouchMode(true);
                            // The popup starts from the row's current hint and text.
                            final InputPopup inputPopupWindow = new InputPopup(context, valueView.getHint().toString(), valueView.getText().toString(), 11, 2);
                            inputPopupWindow.setItemSelectListener(new InputPopup.ItemSelectListener() {
                                @Override
                                public void onItemSelect(String value) {
                                    // Accepts exactly 11 characters after trimming, or an empty
                                    // entry that clears the field. An entry like "1380" shows the
                                    // toast and keeps the old number. The popup closes in both
                                    // cases.
                                    if (value.trim().length() != 11 && value.trim().length() != 0) {
                                        ToastUtil.show(context, "请输入11位手机号码");
                                    } else {
                                        // setText fires the TextWatcher, which is what stores the
                                        // number in the bean.
                                        valueView.setText(value);
                                    }
                                    inputPopupWindow.dismiss();
                                }
                            });
                            inputPopupWindow.setMode(1);
                            inputPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            inputPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            inputPopupWindow.showAt(valueView);
                            // Toggles the soft keyboard 100 ms after showAt, so the popup has been
                            // shown first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }, 100);
                        }
                    });
                    break;
                }
                case "B1": // a choice among the field's options (the review result), picked like "2"
                // Single-choice row picked in DxqzActivity; the reply arrives as an lx "2" or "B1"
                // event.
                case "2": {
                    inflate(context, R.layout.layout_zdy2, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null) {
                        for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                            if (bean.getDm().equals(zdyViewBean.getField_value()))
                                valueView.setText(bean.getMc());
                        }
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no options, the tap does nothing.
                            if (zdyViewBean.getField_options() != null && zdyViewBean.getField_options().size() > 0) {
                                Intent intent = new Intent();
                                Gson gson = new Gson();
                                intent.setClass(context, DxqzActivity.class);
                                intent.putExtra("list", gson.toJson(zdyViewBean.getField_options()));
                                intent.putExtra("title", zdyViewBean.getField_lable());
                                intent.putExtra("dm", zdyViewBean.getField_ywid());
                                // A null value is sent as "", so the picker always receives a
                                // string.
                                intent.putExtra("value", zdyViewBean.getField_value() != null ? zdyViewBean.getField_value() : "");
                                intent.putExtra("lx", zdyViewBean.getField_ctr());
                                // A style with at least four "|" parts switches to DxqzDgActivity
                                // and passes its fourth part as "count": "a|b|c|2" sends count
                                // "2". getStyle must be non-null here.
                                if (!zdyViewBean.getStyle().equals("") && zdyViewBean.getStyle().contains("|")) {
                                    String[] temp = zdyViewBean.getStyle().split("\\|");
                                    if (temp.length > 3) {
                                        intent.putExtra("count", temp[3]);
                                        intent.setClass(context, DxqzDgActivity.class);
                                    }
                                }
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                }
                // Like "2", but always through DxqzKpActivity, with count "1" unless the style has
                // a fourth "|" part; the reply is an lx "21" event.
                case "21": {
                    inflate(context, R.layout.layout_zdy2, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null) {
                        for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                            if (bean.getDm().equals(zdyViewBean.getField_value()))
                                valueView.setText(bean.getMc());
                        }
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (zdyViewBean.getField_options() != null && zdyViewBean.getField_options().size() > 0) {
                                Intent intent = new Intent(context, DxqzKpActivity.class);
                                Gson gson = new Gson();
                                intent.putExtra("list", gson.toJson(zdyViewBean.getField_options()));
                                intent.putExtra("title", zdyViewBean.getField_lable());
                                intent.putExtra("dm", zdyViewBean.getField_ywid());
                                intent.putExtra("value", zdyViewBean.getField_value() != null ? zdyViewBean.getField_value() : "");
                                // Default count, overwritten below when the style supplies one.
                                intent.putExtra("count", "1");
                                intent.putExtra("lx", zdyViewBean.getField_ctr());
                                if (!zdyViewBean.getStyle().equals("") && zdyViewBean.getStyle().contains("|")) {
                                    String[] temp = zdyViewBean.getStyle().split("\\|");
                                    if (temp.length > 3) {
                                        intent.putExtra("count", temp[3]);
                                    }
                                }
                                context.startActivity(intent);

                            }
                        }
                    });
                    break;
                }
                // Display-only row: the tap passes the bean to the OnBeanClickListener, and the
                // chosen option comes back as an lx "22" event.
                case "22": {
                    inflate(context, R.layout.layout_zdy22, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null) {
                        for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                            if (bean.getDm().equals(zdyViewBean.getField_value()))
                                valueView.setText(bean.getMc());
                        }
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) callback.onBeanClick(zdyViewBean);
                        }
                    });
                    break;
                }
                // Same as "22", with layout_zdy23 and an lx "23" reply; it also skips matching
                // when field_value is null.
                case "23": {
                    inflate(context, R.layout.layout_zdy23, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null && zdyViewBean.getField_value() != null) {
                        for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                            if (bean.getDm().equals(zdyViewBean.getField_value()))
                                valueView.setText(bean.getMc());
                        }
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) callback.onBeanClick(zdyViewBean);
                        }
                    });
                    break;
                }
                // Layout-only row with no label or value; only the layout is looked up.
                case "3": {
                    inflate(context, R.layout.layout_zdy3, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    break;
                }
                // Label-only row. Nothing is stored, so it has no value view and no listener.
                case "4": {
                    inflate(context, R.layout.layout_zdy4, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    labelView.setText(zdyViewBean.getField_lable());
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    break;
                }
                // Multi-choice row: field_value holds several getDm values joined by separator,
                // and the row shows their getMc texts.
                case "5": {
                    inflate(context, R.layout.layout_zdy5, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    // No options, or a null, empty or blank value, shows an empty text.
                    if (zdyViewBean.getField_options() != null && zdyViewBean.getField_value() != null && zdyViewBean.getField_value().trim().length() > 0) {
                        // The separator is quoted so that split matches it literally, as the
                        // pickers join codes with it. Codes are trimmed before matching,
                        // codes with no option are dropped, and names are always joined with ",".
                        // For example, options 01→A and 03→C with value "01,03" show "A,C".
                        String[] dms = zdyViewBean.getField_value().split(Pattern.quote(separator));
                        String mcs = "";
                        for (int i = 0; i < dms.length; i++) {
                            for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                                if (dms[i].trim().equals(bean.getDm())) {
                                    if (mcs.trim().length() > 0) {
                                        mcs = mcs + ",";
                                    }
                                    mcs = mcs + bean.getMc();
                                }
                            }
                        }
                        valueView.setText(mcs);
                    } else {
                        valueView.setText("");
                    }
                    // FxqzActivity receives the separator as "multisep", along with the options,
                    // title, field_ywid, value and field_ctr. A style with four or more "|" parts
                    // switches to FxqzDgActivity, with count taken from the fourth part. The reply
                    // is an lx "5" event.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (zdyViewBean.getField_options() != null && zdyViewBean.getField_options().size() > 0) {
                                Intent intent = new Intent();
                                Gson gson = new Gson();
                                intent.setClass(context, FxqzActivity.class);
                                intent.putExtra("list", gson.toJson(zdyViewBean.getField_options()));
                                intent.putExtra("title", zdyViewBean.getField_lable());
                                intent.putExtra("dm", zdyViewBean.getField_ywid());
                                intent.putExtra("value", zdyViewBean.getField_value() != null ? zdyViewBean.getField_value() : "");
                                intent.putExtra("lx", zdyViewBean.getField_ctr());
                                intent.putExtra("multisep",separator);
                                if (!zdyViewBean.getStyle().equals("") && zdyViewBean.getStyle().contains("|")) {
                                    String[] temp = zdyViewBean.getStyle().split("\\|");
                                    if (temp.length > 3) {
                                        intent.putExtra("count", temp[3]);
                                        intent.setClass(context, FxqzDgActivity.class);
                                    }
                                }
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                }
                // Same display as "5", picked through FxqzKpActivity with count "1" unless the
                // style gives one; the reply is an lx "51" event.
                case "51": {
                    inflate(context, R.layout.layout_zdy5, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null && zdyViewBean.getField_value() != null && zdyViewBean.getField_value().trim().length() > 0) {
                        // Each part is trimmed before matching, so " 01 , 03 " with "," as
                        // separator finds options 01 and 03. Option values themselves are compared
                        // untrimmed.
                        String[] dms = zdyViewBean.getField_value().split(Pattern.quote(separator));
                        String mcs = "";
                        for (int i = 0; i < dms.length; i++) {
                            for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                                if (dms[i].trim().equals(bean.getDm())) {
                                    if (mcs.trim().length() > 0) {
                                        mcs = mcs + ",";
                                    }
                                    mcs = mcs + bean.getMc();
                                }
                            }
                        }
                        valueView.setText(mcs);
                    } else {
                        valueView.setText("");
                    }

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (zdyViewBean.getField_options() != null && zdyViewBean.getField_options().size() > 0) {
                                Intent intent = new Intent(context, FxqzKpActivity.class);
                                Gson gson = new Gson();
                                intent.putExtra("list", gson.toJson(zdyViewBean.getField_options()));
                                intent.putExtra("title", zdyViewBean.getField_lable());
                                intent.putExtra("dm", zdyViewBean.getField_ywid());
                                intent.putExtra("value", zdyViewBean.getField_value() != null ? zdyViewBean.getField_value() : "");
                                intent.putExtra("count", "1");
                                intent.putExtra("lx", zdyViewBean.getField_ctr());
                                intent.putExtra("multisep",separator);
                                if (!zdyViewBean.getStyle().equals("") && zdyViewBean.getStyle().contains("|")) {
                                    String[] temp = zdyViewBean.getStyle().split("\\|");
                                    if (temp.length > 3) {
                                        intent.putExtra("count", temp[3]);
                                    }
                                }
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                }

                // Same display as "5", but the tap goes to the OnBeanClickListener and the reply
                // is an lx "53" event.
                case "53": {
                    inflate(context, R.layout.layout_zdy5, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null && zdyViewBean.getField_value() != null && zdyViewBean.getField_value().trim().length() > 0) {
                        String[] dms = zdyViewBean.getField_value().split(Pattern.quote(separator));
                        String mcs = "";
                        for (int i = 0; i < dms.length; i++) {
                            for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                                if (dms[i].trim().equals(bean.getDm())) {
                                    if (mcs.trim().length() > 0) {
                                        mcs = mcs + ",";
                                    }
                                    mcs = mcs + bean.getMc();
                                }
                            }
                        }
                        valueView.setText(mcs);
                    } else {
                        valueView.setText("");
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) callback.onBeanClick(zdyViewBean);
                        }
                    });
                    break;
                }
                // Same as "53", with an lx "52" reply.
                case "52": {
                    inflate(context, R.layout.layout_zdy5, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_options() != null && zdyViewBean.getField_value() != null && zdyViewBean.getField_value().trim().length() > 0) {
                        String[] dms = zdyViewBean.getField_value().split(Pattern.quote(separator));
                        String mcs = "";
                        for (int i = 0; i < dms.length; i++) {
                            for (KpFieldOptionsBean bean : zdyViewBean.getField_options()) {
                                if (dms[i].trim().equals(bean.getDm())) {
                                    if (mcs.trim().length() > 0) {
                                        mcs = mcs + ",";
                                    }
                                    mcs = mcs + bean.getMc();
                                }
                            }
                        }
                        valueView.setText(mcs);
                    } else {
                        valueView.setText("");
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) callback.onBeanClick(zdyViewBean);
                        }
                    });
                    break;
                }

                // Checkbox row that stores "1" or "0".
                case "6": {
                    inflate(context, R.layout.layout_zdy6, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    checkBox = (CheckBox) this.findViewById(R.id.zdy_check_value);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    // Only a value of exactly "1" loads as checked; null, "0" or "true" load
                    // unchecked.
                    if (zdyViewBean.getField_value() != null && zdyViewBean.getField_value().equals("1"))
                        checkBox.setChecked(true);
                    else checkBox.setChecked(false);
                    // Added after setChecked, so loading does not rewrite the value. A later
                    // toggle stores "1" or "0" even if the loaded value was something else.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            zdyViewBean.setField_value(isChecked?"1":"0");

                        }
                    });
                    break;

                }
                // Same as "6", except that each toggle also posts an event.
                case "61": {
                    inflate(context, R.layout.layout_zdy61, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    checkBox = (CheckBox) this.findViewById(R.id.zdy_check_value);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    if (zdyViewBean.getField_value() != null && zdyViewBean.getField_value().equals("1"))
                        checkBox.setChecked(true);
                    else checkBox.setChecked(false);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            zdyViewBean.setField_value(isChecked?"1":"0");
                            // The event carries field_ywid, "1", "sjyl_sg" and the bean. Neither
                            // "1" nor "sjyl_sg" is an lx that onEventMainThread handles, so rows
                            // of this class ignore it.
                            EventZdyPass pass = new EventZdyPass(zdyViewBean.getField_ywid(), "1","sjyl_sg",zdyViewBean);
                            EventBus.getDefault().post(pass);

                        }
                    });
                    break;

                }
                // Date row: the tap opens showDatePicker in mode "0". Its confirm sets the text,
                // and the watcher copies the text to the bean.
                case "70": {
                    inflate(context, R.layout.layout_zdy70, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {

                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    // Loaded before the watcher is attached, so the load itself stores nothing.
                    valueView.setText(zdyViewBean.getField_value());
                    hint = "请选择";
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode "0" picks a date only and hides the time wheels.
                            showDatePicker("0", valueView);
                        }
                    });
                    valueView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            zdyViewBean.setField_value(s.toString());
                        }
                    });
                    break;
                }
                // Date-and-time row using mode "1". It attaches the watcher before the click
                // listener, with the same effect as in "70".
                case "71": {
                    inflate(context, R.layout.layout_zdy71, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {

                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, valueView, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    valueView.setText(zdyViewBean.getField_value());
                    hint = "请选择";
                    valueView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            zdyViewBean.setField_value(s.toString());
                        }
                    });
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode "1" picks a date with hours and minutes.
                            showDatePicker("1", valueView);
                        }
                    });
                    break;
                }
                // The tap opens ZcxzActivity only when field_zjc has at least one jcinfo entry.
                // The raw value is shown until an lx "A0" reply replaces it with getMc text.
                case "A0": {
                    inflate(context, R.layout.layout_zdya0, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    valueView.setText(zdyViewBean.getField_value());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without field_zjc, or with an empty jcinfo list, the tap does
                            // nothing.
                            if (zdyViewBean.getField_zjc() != null && zdyViewBean.getField_zjc().getJcinfo().size() > 0) {
                                Intent intent = new Intent(context, ZcxzActivity.class);
                                Gson gson = new Gson();
                                // field_zjc is passed as an object extra, so its type must be one
                                // that Intent.putExtra accepts.
                                intent.putExtra("zjc", zdyViewBean.getField_zjc());
                                intent.putExtra("title", zdyViewBean.getField_lable());
                                intent.putExtra("dm", zdyViewBean.getField_ywid());
                                intent.putExtra("value", zdyViewBean.getField_value() != null ? zdyViewBean.getField_value() : "");
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                }
                // Weekday-and-period row. A field_value such as "3[2-4]" is shown through
                // formatWeekRange and edited by showNumberRangePicker.
                case "72": {
                    inflate(context, R.layout.layout_zdy72, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {

                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    // formatWeekRange returns "" for values without "[" and "-", so a blank or
                    // plain value shows empty.
                    valueView.setText(formatWeekRange(zdyViewBean.getField_value()));
                    hint = "请选择";
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // showNumberRangePicker updates this valueView and stores the new
                            // value in the bean itself.
                            showNumberRangePicker(valueView, zdyViewBean);
                        }
                    });
                    break;
                }
                // Bounded-number row using InputPopup; field_l and field_u are optional lower and
                // upper limits.
                case "73": {
                    inflate(context, R.layout.layout_zdy73, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {

                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }

                    labelView.setText(zdyViewBean.getField_lable());
                    valueView.setText(zdyViewBean.getField_value());
                    // Builds the hint from the limits: field_l "1" and field_u "10" give
                    // "请输入1到10之间的数字". Only field_l selects the "以上" form, and only field_u selects
                    // the "以下" form.
                    if (zdyViewBean.getField_l() != null && zdyViewBean.getField_l().trim().length() > 0 && zdyViewBean.getField_u() != null && zdyViewBean.getField_u().trim().length() > 0) {
                        hint = "请输入" + zdyViewBean.getField_l() + "到" + zdyViewBean.getField_u() + "之间的数字";
                    } else if (zdyViewBean.getField_l() != null && zdyViewBean.getField_l().trim().length() > 0) {
                        hint = "请输入" + zdyViewBean.getField_l() + "以上的数字";
                    } else if (zdyViewBean.getField_u() != null && zdyViewBean.getField_u().trim().length() > 0) {
                        hint = "请输入" + zdyViewBean.getField_u() + "以下的数字";
                    } else {
                        hint = "请输入";
                    }
                    if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("1")) {
                        valueView.setEnabled(true);     //可读
                        valueView.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_radius_border));
                        valueView.setHint(hint);
                    } else {
                        valueView.setEnabled(false);     //不可读 // 不可读
                        valueView.setBackground(null);
                        valueView.setHint("");
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    valueView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            zdyViewBean.setField_value(s.toString());
                        }
                    });
                    valueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard();
                            valueView.setFocusable(true);
                            valueView.setFocusableInTouchMode(true);
                            // Same popup setup as case "12", seeded with the range hint and the
                            // current text.
                            final InputPopup inputPopupWindow = new InputPopup(context, valueView.getHint().toString(), valueView.getText().toString(), 11, 2);
                            inputPopupWindow.setItemSelectListener(new InputPopup.ItemSelectListener() {
                                @Override
                                public void onItemSelect(String value) {
                                    // Both limits are inclusive and compared as ints after
                                    // Integer.parseInt. With limits 1 and 10, "10" is accepted and
                                    // "12" shows the toast and keeps the old text. An empty entry
                                    // is always accepted; text that Integer.parseInt cannot read
                                    // throws NumberFormatException.
                                    if (zdyViewBean.getField_l() != null && zdyViewBean.getField_l().trim().length() > 0 &&
                                            zdyViewBean.getField_u() != null && zdyViewBean.getField_u().trim().length() > 0) {
                                        if (value.trim().length() != 0 && (Integer.parseInt(zdyViewBean.getField_l()) > Integer.parseInt(value.trim()) || Integer.parseInt(value.trim()) > Integer.parseInt(zdyViewBean.getField_u()))) {
                                            ToastUtil.show(context, "请输入" + zdyViewBean.getField_l() + "到" + zdyViewBean.getField_u() + "之间的数字");
                                        } else {
                                            valueView.setText(value);
                                        }
                                    } else if (zdyViewBean.getField_l() != null && zdyViewBean.getField_l().trim().length() > 0) {
                                        if (value.trim().length() != 0 && Integer.parseInt(zdyViewBean.getField_l()) > Integer.parseInt(value.trim())) {
                                            ToastUtil.show(context, "请输入" + zdyViewBean.getField_l() + "以上的数字");
                                        } else {
                                            valueView.setText(value);
                                        }
                                    } else if (zdyViewBean.getField_u() != null && zdyViewBean.getField_u().trim().length() > 0) {
                                        if (value.trim().length() != 0 && Integer.parseInt(value.trim()) > Integer.parseInt(zdyViewBean.getField_u())) {
                                            ToastUtil.show(context, "请输入" + zdyViewBean.getField_u() + "以下的数字");
                                        } else {
                                            valueView.setText(value);
                                        }
                                    } else {
                                        // With no limits, any text is accepted and stored through
                                        // the TextWatcher.
                                        valueView.setText(value);
                                    }
                                    inputPopupWindow.dismiss();
                                }
                            });
                            inputPopupWindow.setMode(1);
                            inputPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            inputPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            inputPopupWindow.showAt(valueView);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }, 100);
                        }
                    });
                    break;
                }
                // Help row: the tap shows field_value in a message popup titled with the label.
                case "8": {
                    inflate(context, R.layout.layout_zdy8, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    ImageView imageView = (ImageView) this.findViewById(R.id.help_icon);

                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {

                        requiredMark.setVisibility(VISIBLE);

                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }

                    // The label style comes from the bean's style string here, unlike most rows,
                    // which use field_v_style.
                    TextStyleUtil.applyStyle(context, labelView, zdyViewBean.getStyle());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    labelView.setText(zdyViewBean.getField_lable());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMessageDialog(labelView, zdyViewBean.getField_value());
                        }
                    });
                    break;
                }
                // Location row: DtdwActivity is started on every tap with field_zjc and the
                // current value, and the reply is an lx "9" event.
                case "9": {

                    inflate(context, R.layout.layout_zdy9, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    TextStyleUtil.applyStyle(context, labelView, zdyViewBean.getStyle());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    valueView.setText(zdyViewBean.getField_value());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, DtdwActivity.class);
                            Gson gson = new Gson();
                            // Unlike "A0", nothing is checked here, so a null field_zjc is sent as
                            // a null extra.
                            intent.putExtra("zjc", zdyViewBean.getField_zjc());
                            intent.putExtra("title", zdyViewBean.getField_lable());
                            intent.putExtra("dm", zdyViewBean.getField_ywid());
                            intent.putExtra("value", zdyViewBean.getField_value() != null ? zdyViewBean.getField_value() : "");
                            context.startActivity(intent);
                        }
                    });
                    break;
                }

                // Image row: field_value is a comma-separated image list. It is shown as a count,
                // edited in ImageSelectActivity and updated by an lx "10" event.
                case "10": {
                    inflate(context, R.layout.layout_zdy10, this);
                    layout=(LinearLayout)this.findViewById(R.id.myLayout);
                    requiredMark = (ImageView) this.findViewById(R.id.zdy_image_hd);
                    labelView = (TextView) this.findViewById(R.id.zdy_text_lb);
                    valueView = (TextView) this.findViewById(R.id.zdy_text_value);
                    arrowView = (ImageView) this.findViewById(R.id.zdy_image_arr);
                    tx = (TextView) this.findViewById(R.id.zdy_text_fgx);
                    //检验是否必填
                    if (zdyViewBean.getField_need() != null && zdyViewBean.getField_need().equals("1")) {
                        requiredMark.setVisibility(VISIBLE);
                    } else {
                        requiredMark.setVisibility(INVISIBLE);
                    }
                    //设置值大小和加粗
                    TextStyleUtil.applySizeAndWeight(context,labelView, zdyViewBean.getField_v_style());
                    //设置样式，如红色
                    TextStyleUtil.applyStyle(context, editText, zdyViewBean.getField_v_style());
                    hint = "请选择";
                    labelView.setText(zdyViewBean.getField_lable());
                    // benImage takes field_value here, so the picker opens with the saved list
                    // even before any event arrives.
                    benImage = zdyViewBean.getField_value();
                    if (benImage!=null&&benImage.trim().length()>0) {

                        // The count is the number of comma-split parts: "p,q,r" shows "3张图片", a
                        // value without a comma shows "1张图片", and a blank one shows nothing.
                        if(benImage.contains(",")){
                    	String[] temp = benImage.split(",");
                    	valueView.setText(temp.length+"张图片");
                    }else{
                    	valueView.setText("1张图片");
                    }
                    }else{
                     valueView.setText("");
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ImageSelectActivity.class);
                            intent.putExtra("webimage",webImage);
                            intent.putExtra("dm",zdyViewBean.getField_ywid());
                            intent.putExtra("benimage",benImage);
                            intent.putExtra("type","zdyview");//如果是自定义视图，则为zdyview
                            LogUtil2.log("BenmImages="+benImage);
                            // The picker limit defaults to 1. field_u replaces it when it parses
                            // as an int; otherwise the default stays and the exception is only
                            // printed.
                            int maxValue = 1;
                            if (zdyViewBean.getField_u()!=null&&zdyViewBean.getField_u().trim().length()>0){
                                try {
                                    maxValue = Integer.parseInt(zdyViewBean.getField_u().trim());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Sent as a string, so a field_u of " 5 " becomes "5".
                            intent.putExtra("max",(maxValue+""));
                            context.startActivity(intent);
                        }
                    });
                    break;
                }
            }
            //可编辑状态判断
            if (zdyViewBean!=null){
                if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("1")) {
                    if (valueView != null && arrowView != null) {
                        valueView.setEnabled(true);     //可读
                        valueView.setHint(hint);
                        arrowView.setVisibility(VISIBLE);
                    } else if (valueView != null) {
                        //判断editText是否可编辑， true为可编辑，false为不可编辑
                        valueView.setEnabled(true);     //可读
                        valueView.setHint(hint);
                        valueView.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_radius_border));
                    }
                    // Disabling layout also stops its click listener from firing, so a "0" row
                    // cannot open its picker or callback.
                    if(layout!=null){
                        layout.setEnabled(true);
                    }
                } else if (zdyViewBean.getField_editflag() != null && zdyViewBean.getField_editflag().equals("0")) {
                    if (valueView != null && arrowView != null) {
                        valueView.setEnabled(false);     //不可读
                        valueView.setHint("");
                        arrowView.setVisibility(INVISIBLE);
                    } else if (valueView != null) {
                        //判断editText是否可编辑， true为可编辑，false为不可编辑
                        valueView.setEnabled(false);     //不可读
                        valueView.setHint("");
                        valueView.setBackground(null);
                    }
                    if(layout!=null){
                        layout.setEnabled(false);
                    }
                }
            }
            if (zdyViewBean != null) {
                // Attaches a ZdyViewListener to the bean. When onSelected is called and
                // sjylEnabled is set, it posts an event with this row's field_ywid, "1" and
                // "sjyl_xg".
                zdyViewBean.setCallBackString(new ZdyViewListener() {
                    @Override
                    public void onSelected(ZdyViewBean zdyViewBean) {
                        if (sjylEnabled) {
                            // MyCustomizeView.this is needed because the parameter named
                            // zdyViewBean shadows the field. Like "sjyl_sg", this event is not an
                            // lx handled by onEventMainThread.
                            EventZdyPass pass = new EventZdyPass(MyCustomizeView.this.zdyViewBean.getField_ywid(), "1", "sjyl_xg", null);
                            EventBus.getDefault().post(pass);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the bean when a "22", "23", "52" or "53" row is tapped.
     */
    public interface OnBeanClickListener {
        void onBeanClick(ZdyViewBean zdyViewBean);
    }

    // 显示日期弹框
    public void showDatePicker(final String dateMode, final TextView textView) {
        hideKeyboard();
        Display display = ((WindowManager) ((Activity) context)
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View timepickerview = inflater.inflate(R.layout.show_popup_window_date, null);

        final TextView titleView = (TextView) timepickerview.findViewById(R.id.tv_pop_title);
        final LinearLayout timePicker2 = (LinearLayout) timepickerview.findViewById(R.id.timePicker2);
        // The width is the full screen width in pixels, and the height wraps the picker.
        final PopupWindow popupWindow = new PopupWindow(timepickerview, screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        ScreenInfo wheelAdapter = new ScreenInfo((Activity) context);
        datePicker = new DateTimePicker(timepickerview, true);
        datePicker.itemSize = wheelAdapter.getHeight();
        Calendar cal = Calendar.getInstance();
        // Empty text, or text the mode's format cannot parse, opens on now. A mode other than "0"
        // or "1" also leaves the calendar at now.
        if ("".equals(textView.getText().toString())) {
            cal.setTime(new Date());
        } else {
            try {
                if (dateMode.equals("0")) {
                    cal.setTime(dateFormat.parse(textView.getText().toString()));
                } else if (dateMode.equals("1")) {
                    cal.setTime(dateTimeFormat.parse(textView.getText().toString()));
                }
            } catch (ParseException e) {
                cal.setTime(new Date());
            }
        }


        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March is 2; initDateTimeView receives it unchanged.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        if (dateMode.equals("0")) {
            // GONE removes the time wheels from the layout in date mode, so only the date wheels
            // take space.
            timePicker2.setVisibility(View.GONE);
        } else if (dateMode.equals("1")) {
            timePicker2.setVisibility(View.VISIBLE);
        }

        datePicker.initDateTimeView(year, month, day, hour, minute, titleView, dateMode);

        popupWindow.setAnimationStyle(R.style.AnimationPreview);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets the focusable popup close on an outside touch or the back key
        // on older platform versions. Closing that way still runs PopupDismissListener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(context));
        // Dims the window after showing the popup; every way of closing restores full alpha
        // through PopupDismissListener.
        setWindowAlpha(context, 0.6f);
        TextView textView_cancle = (TextView) timepickerview.findViewById(R.id.tv_cancle);
        TextView textView_ensure = (TextView) timepickerview.findViewById(R.id.tv_ensure);
        textView_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                setWindowAlpha(context, 1f);

            }
        });
        textView_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read only at confirm time.
                selectedTime = datePicker.getDateTime().toString();
                TextView tv = textView;
                if (dateMode.equals("0")) {
                    // Keeps the first 10 characters, the length of a yyyy-MM-dd date, and drops
                    // any time part.
                    String getDate = selectedTime.substring(0, 10);
                    parsedDate = DateUtils.formatDate(getDate, "yyyy-MM-dd");
                    if (DateUtil.isNotBeforeToday(parsedDate, new SimpleDateFormat("yyyy-MM-dd"))) {
                        tv.setText(DateUtils.formatDate(selectedTime.substring(0, 10), "yyyy-MM-dd"));
                    } else {
                        ToastUtil.show(context, "所选时间不能小于今天");
                        // Returning before dismiss keeps the popup open, so another date can be
                        // chosen.
                        return;
                    }
                } else if (dateMode.equals("1")) {
                    parsedDate = DateUtils.formatDateTime(selectedTime, "yyyy-MM-dd HH:mm");
                    if (DateUtil.isNotBeforeToday(parsedDate, new SimpleDateFormat("yyyy-MM-dd HH:mm"))) {
                        // Writing the text fires the row's TextWatcher, which is how "70" and "71"
                        // rows store the pick.
                        tv.setText(DateUtils.formatDateTime(selectedTime, "yyyy-MM-dd HH:mm"));
                    } else {
                        ToastUtil.show(context, "所选时间不能小于当前时间");
                        return;
                    }
                }
                popupWindow.dismiss();
                setWindowAlpha(context, 1f);


            }
        });
    }

    /**
     * Used by NumberWheelDialog to return a string that showNumberRangePicker splits on "-" into
     * three parts.
     */
    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    // 显示星期节次选择弹框
    public void showNumberRangePicker(final TextView view, final ZdyViewBean bean) {
        String values = "1[1-1]";
        if (bean.getField_value() != null && bean.getField_value().trim().length() > 0) {
            values = bean.getField_value().trim();
        }
        int maxjc = 10;
        try {
            if (bean.getField_zjc() != null && bean.getField_zjc().getMaxjc() != null && bean.getField_zjc().getMaxjc().trim().length() > 0) {
                maxjc = Integer.parseInt(bean.getField_zjc().getMaxjc().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is built and shown in finally, so an exception from hideKeyboard does not
        // stop it.
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            int checkedValue = 0;
            int startRange = 0;
            int endRange = 0;

            if (!values.equals("") && values.contains("[") && values.contains("-")) {
                // Drops the last character, the "]", and splits at "[": "3[2-4]" gives "3" and
                // "2-4", then "2" and "4". A value lacking "[" or "-" leaves all three at 0.
                String[] xValue = values.substring(0, values.length() - 1).split("\\[");
                String[] yValue = xValue[1].split("-");
                checkedValue = Integer.parseInt(xValue[0].trim());
                startRange = Integer.parseInt(yValue[0].trim());
                endRange = Integer.parseInt(yValue[1].trim());
            }
            NumberWheelDialog dialog = new NumberWheelDialog((Activity) context, checkedValue, startRange, endRange, maxjc, new OnValueSelectedListener() {
                @Override
                public void onValueSelected(String value) {
                    // Example: "3-2-4" becomes "3[2-4]" and shows "周三 2~4节". A null or blank
                    // result shows "" and is stored unchanged.
                    String resultValue = value;
                    if (value != null && value.trim().length() > 0) {
                        String[] tmp = value.split("-");
                        resultValue = tmp[0] + "[" + tmp[1] + "-" + tmp[2] + "]";
                    }
                    view.setText(formatWeekRange(resultValue));
                    // The "72" row's valueView has no TextWatcher, so the bean is updated here
                    // directly.
                    bean.setField_value(resultValue);

                }
            });
            // Shown from finally, whether or not the keyboard was hidden.
            dialog.show();
        }
    }


    /**
     * XML constructor. zdyViewBean is still null, so initView builds nothing until setZdyViewBean
     * supplies a bean, and the separator stays ",". It registers with EventBus like the other
     * constructor.
     */
    public MyCustomizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        this.context = context;
        initView();

    }

    /**
     * Restores full window alpha however the popup closes, including outside touches and the back
     * key.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        private Context context;

        public PopupDismissListener(Context mcontext) {
            context = mcontext;
        }

        @Override
        public void onDismiss() {

            setWindowAlpha(context, 1f);
        }
    }

    // 弹框背景变暗显示，取消效果
    public void setWindowAlpha(Context context, float alpha) {
        Window mWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.alpha = alpha;
        // setAttributes is what applies the changed alpha to the window.
        mWindow.setAttributes(mParams);

    }

    // sp转px
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f);
    }


    // 显示消息弹框
    public void showMessageDialog(final TextView titleView, final String message) {

        hideKeyboard();
        Display display = ((WindowManager) ((Activity) context)
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        View outerView = LayoutInflater.from(context).inflate(R.layout.activity_dny_dialog_setview, null);

        final TextView messageTextView = (TextView) outerView.findViewById(R.id.message_popup);
        final TextView okTextView = (TextView) outerView.findViewById(R.id.screen_login_model_popup_but_ok);
        TextView title = (TextView) outerView.findViewById(R.id.message_popup_title);
        title.setText(titleView.getText().toString());
        messageTextView.setText(message);
        final PopupWindow datePopWin = new PopupWindow(outerView, (int) (width * 0.8),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        datePopWin.setAnimationStyle(R.style.AnimationPreview);
        datePopWin.setTouchable(true);
        datePopWin.setFocusable(true);
        datePopWin.setBackgroundDrawable(new BitmapDrawable());

        // Centred on the window that holds titleView.
        datePopWin.showAtLocation(titleView, Gravity.CENTER, 0, 0);
        datePopWin.setOnDismissListener(new PopupDismissListener(context));
        setWindowAlpha(context, 0.6f);

        // The OK button closes the popup. Dismissal also runs PopupDismissListener, so alpha is
        // set back to 1 by both paths.
        okTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopWin.dismiss();

                setWindowAlpha(context, 1f);
            }
        });


    }

    /**
     * Turns "d[s-e]" into a weekday label and a period range: "3[2-4]" gives "周三 2~4节" and
     * "7[1-2]" gives "周日 1~2节". A day outside "1" to "7" adds no weekday, so "8[1-2]" gives
     * "1~2节". Null, or a value without "[" and "-", gives "". The last character is taken to be
     * "]" and is dropped.
     */
    public static String formatWeekRange(String values) {

        String resultValue = "";
        if (values != null && values.contains("[") && values.contains("-")) {
            String[] xValue = values.substring(0, values.length() - 1).split("\\[");
            switch (xValue[0]) {
                case "1":
                    resultValue = resultValue + "周一" + " ";
                    break;
                case "2":
                    resultValue = resultValue + "周二" + " ";
                    break;
                case "3":
                    resultValue = resultValue + "周三" + " ";
                    break;
                case "4":
                    resultValue = resultValue + "周四" + " ";
                    break;
                case "5":
                    resultValue = resultValue + "周五" + " ";
                    break;
                case "6":
                    resultValue = resultValue + "周六" + " ";
                    break;
                case "7":
                    resultValue = resultValue + "周日" + " ";
                    break;
            }
            // The range must have a "-", and both sides are kept as text, so "2-4" gives "2~4节"
            // with no numeric check.
            String[] myvalue = xValue[1].split("-");
            resultValue = resultValue + myvalue[0] + "~" + myvalue[1] + "节";
        }
        return resultValue;
    }


}
