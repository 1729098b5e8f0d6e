/*
 * Provides a leave-request form that lets a user enter a student's leave, save it as a draft,
 * submit it, or delete it; the leave covers either one lesson or a date range split into morning
 * and afternoon halves. onCreate binds the views, and readIntentExtras fills the form from the
 * Intent and ends by calling loadClassList; that callback fills the class picker and calls
 * loadMembers, whose callback filters members against the classmates passed in the Intent and
 * hands off to bindMembers. Photos from the camera or gallery are appended to imagePaths and
 * counted in imageCount, and submitLeave uploads them as multipart files with the form fields.
 * When the server returns state "1", both submitLeave and deleteLeave post an EventXsqjBean and
 * close the screen. The mode field, read from the "zt" extra, decides whether the record is new
 * ("add") or an existing one that can be deleted.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsqj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.QjIntentBean;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ImageXgUrl;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnBjxxBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.XsMemberBean;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.ImageSelectActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;
import config.PermissionDialog;
import config.PermissionUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import app.picker.ScreenInfo;
import app.picker.DateTimePicker;
import app.picker.DateUtils;

import network.HttpRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import photo.TakePhotoHelper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import app.request.sign.RequestSigner;

import upload.FilePart;

/**
 * Extends TakePhotoActivity so that camera and gallery results arrive in takeSuccess, and
 * implements PhotoGridListener so that removals in the image grid call onPhotoRemoved.
 * Implementing View.OnClickListener also lets initImages route the add-picture button to onClick
 * through setOnClickListener.
 */
public class StuqjdjGbActivity extends TakePhotoActivity implements ImageGridAdapter.PhotoGridListener, View.OnClickListener {
    @Bind(R.id.qddj_btn_tj)
    TextView mQddjBtnTj;
    @Bind(R.id.btn_yysr_close)
    ImageView btn_close;
    @Bind(R.id.qddj_btn_sc)
    TextView mQddjBtnSc;
    @Bind(R.id.rel_ly)
    RelativeLayout mRelativeLayoutLy;
    @Bind(R.id.rel_ly_tv)
    TextView mRelativeLayoutLyText;

    /**
     * When akcqj is checked, the lesson line is shown and the leave is sent with djlx "3", zc and
     * jc. When atqj is checked, the start and end rows are shown and the dates come from those
     * rows.
     */
    @Bind(R.id.akcqj)
    RadioButton akcqj;
    @Bind(R.id.atqj)
    RadioButton atqj;
    @Bind(R.id.group)
    RadioGroup group;

    @Bind(R.id.nr_kc)
    TextView nr_kc;//课程内容
    @Bind(R.id.title_kc)
    TextView title_kc;//课程
    @Bind(R.id.nr_kci)
    TextView nr_kci;//课次内容
    @Bind(R.id.title_kci)
    TextView title_kci;//课次
    @Bind(R.id.qddj_btn_bc)
    TextView mQddjBtnBc;
    @Bind(R.id.qddj_layout_qjrbj)
    LinearLayout mQddjLayoutQjrbj;
    @Bind(R.id.qddj_image_qjrbj)
    ImageView mQddjImageQjrbj;
    @Bind(R.id.qddj_layout_qjrxm)
    LinearLayout mQddjLayoutQjrxm;
    @Bind(R.id.qddj_image_qjrxm)
    ImageView mQddjImageQjrxm;
    @Bind(R.id.qddj_layout_qjrlx)
    LinearLayout mQddjLayoutQjrlx;
    @Bind(R.id.qddj_layout_kssj)
    LinearLayout mQddjLayoutKssj;
    @Bind(R.id.qddj_layout_jssj)
    LinearLayout mQddjLayoutJssj;
    @Bind(R.id.qddj_layout_tjr)
    LinearLayout mQddjLayoutTjr;
    @Bind(R.id.qddj_text_qjrbj)
    TextView mQddjTextQjrbj;
    @Bind(R.id.qddj_text_qjrxm)
    TextView mQddjTextQjrxm;
    @Bind(R.id.qddj_text_qjrlx)
    TextView mQddjTextQjrlx;
    @Bind(R.id.qddj_text_kssj)
    TextView mQddjTextKssj;
    @Bind(R.id.qddj_text_jssj)
    TextView mQddjTextJssj;
    @Bind(R.id.qddj_text_tjrxm)
    TextView mQddjTextTjrxm;
    @Bind(R.id.hdb_js_text)
    EditText hdb_js_text;
    @Bind(R.id.hdb_js_addpic)
    ImageView addPic;
    @Bind(R.id.hdb_js_yysr)
    ImageView hdb_js_yysr;
    @Bind(R.id.hdb_js_gd)
    MyGridView mMyGridView;
    private Context context;
    private Intent intent;
    /**
     * Filled from Intent extras in readIntentExtras; lessonInfo and weekNumber build the lesson
     * line in onCreate, and courseCode and leaveDate are sent by submitLeave.
     */
    private String lessonCode, weekDay, classWeeks, weekParity, courseCode, leaveDate, weekNumber, lessonInfo, startTimeRaw, endTimeRaw;
    private String semester = "";
    private String className = "";
    private String courseName = "";
    private String classCode = "";
    /**
     * Parallel lists: index i of classCodes is the code of the class named at index i of
     * classNames. Both are filled only for TEA users, and classPicker is created right after they
     * are filled.
     */
    private List<String> classCodes = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();
    /**
     * memberBeans keeps every member returned for the class, while memberNames is rebuilt from it
     * and then narrowed to the classmate names from the Intent.
     */
    private List<XsMemberBean.ResultSetBean> memberBeans = new ArrayList<>();
    private List<String> memberNames = new ArrayList<>();
    /**
     * Names taken from the "classmatesList" extra; loadMembers keeps only member names that also
     * appear here, so an empty list leaves the member picker empty.
     */
    private List<String> classmateNames = new ArrayList<>();
    /**
     * Index order matches the leave type codes: position 0, 1 and 2 become leaveType "0", "1" and
     * "2", the same codes readIntentExtras maps back to text.
     */
    private List<String> leaveTypeNames = new ArrayList<>();
    /**
     * Backs the image grid and is also the upload source; web image entries come first, followed
     * by local file paths.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private ListPickerDialog classPicker;
    private ListPickerDialog memberPicker;
    private ListPickerDialog leaveTypePicker;
    private DateTimePicker datePicker;
    /**
     * Set by bindMembers or by the member picker. When it stays null, submitLeave derives
     * leaveperson from the current user id instead.
     */
    private XsMemberBean.ResultSetBean selectedMember;
    private ImageGridAdapter.PhotoGridListener imageListener;
    private String classmatesJson;
    /**
     * The anonymous TypeToken subclass keeps the generic List<QjIntentBean> type at runtime, so
     * Gson builds QjIntentBean elements rather than maps.
     */
    private Type classmateListType = new TypeToken<List<QjIntentBean>>() {
    }.getType();
    private List<QjIntentBean> classmates = new ArrayList<>();
    /**
     * dayFormat parses the first ten characters of a picker preselection; minuteFormat parses
     * start and end texts after their half-day label has been turned into a clock time at submit.
     */
    private DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Record key from the "dm" extra, sent as dm by both the save and the delete request and
     * passed to ImageSelectActivity.
     */
    private String recordId = "";
    /**
     * "add" hides the delete button and makes loadClassList reset classCode; any other value from
     * the "zt" extra is handled as an existing record whose class comes from the Intent.
     */
    private String mode = "add";
    private String studentName = "";
    private String studentId = "";
    private String leaveType = "";
    private String reason = "";
    private String startPeriod = "";
    private String endPeriod = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Comma-joined names from the "images" extra, for example "a.jpg,b.jpg", forwarded to
     * ImageSelectActivity as "webimage".
     */
    private String imageNameStr = "";
    /**
     * Holds the last non-empty "benimage" returned by ImageSelectActivity, so the next launch of
     * that screen starts from the same local images.
     */
    private String localImages = "";
    /**
     * Number of leading "webimage" placeholders that onActivityResult put into imagePaths;
     * buildUploadFiles skips that many entries.
     */
    private String webImageCount = "";
    /**
     * Set from the "webimage" result of ImageSelectActivity and sent unchanged as fjPathArr; it
     * stays empty until that screen returns.
     */
    private String webImageUrls = "";
    protected Handler messageHandler;
    /**
     * Count of images held against maxImages: initImages sets it to the number of web images,
     * addTakenImages adds to it, and onPhotoRemoved subtracts one.
     */
    int imageCount = 0;
    int maxImages = 9;
    /**
     * Used only to show how many characters remain in the counter below the reason field; input is
     * not cut at this length here.
     */
    private int maxTextLength = 500;
    @Bind(R.id.dhb_js_zsnotice)
    TextView dhb_js_zsnotice;
    private final int defaultLayoutSpan = 2;
    protected boolean isInitialized = false;
    private String localImageStr = "";
    private String recordKey = "";
    private String webImageStr = "";
    private String teachingClassCode = "";
    private List<String> webImageNames = new ArrayList<String>();
    private List<String> localImagePaths = new ArrayList<String>();
    private ImageGridAdapter imageAdapter;
    /**
     * Collects an ImageXgUrl for the large and for the small URL of each removed web image.
     */
    private ArrayList<ImageXgUrl> imageUrls = new ArrayList<ImageXgUrl>();
    Map<String, List<String>> imageUrlMap = new HashMap<String, List<String>>();
    private TakePhotoHelper photoHelper;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Passed to ImageSelectActivity as "ImageXgStr" and replaced by the value that screen returns,
     * so it round-trips between the two screens.
     */
    private String imageXgStr = "";

    @Override
    @OnClick({R.id.btn_yysr_close, R.id.hdb_js_addpic, R.id.qddj_btn_bc, R.id.qddj_btn_sc, R.id.qddj_btn_tj, R.id.qddj_layout_fjsc,
            R.id.qddj_layout_jssj, R.id.qddj_layout_kssj, R.id.qddj_layout_qjrbj, R.id.qddj_layout_qjrlx, R.id.qddj_layout_qjrxm, R.id.rel_ly_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yysr_close:
                mRelativeLayoutLy.setVisibility(View.GONE);
                break;
            case R.id.hdb_js_addpic:
                // With maxImages at 9, a tenth image is refused here before the chooser opens;
                // addTakenImages checks the same limit again after a pick.
                if (imageCount >= maxImages) {
                    Toast.makeText(context, "图片最多不超过" + maxImages + "张", Toast.LENGTH_LONG).show();
                    return;
                }
                // Two-item chooser: position 0 takes a photo and position 1 opens the gallery, and
                // ImageSourceListener handles each position by its index.
                final CustomDialog dialog = new CustomDialog.Builder(context).createContentDialog(10);
                final String[] items = {"拍照", "图库"};
                ListView lv = new ListView(context);
                lv.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                lv.setDividerHeight(1);
                lv.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_1, items));
                dialog.setContentView(lv);
                dialog.setCancelable(true);
                dialog.show();
                lv.setOnItemClickListener(new StuqjdjGbActivity.ImageSourceListener(dialog));
                break;
            case R.id.qddj_btn_bc:
                // Saving sends tjlx "0" without any of the field checks that the submit button
                // runs.
                submitLeave("0");
                break;
            case R.id.qddj_btn_sc:
                // The dialog cannot be cancelled from outside, so only its buttons close it, and
                // deleteLeave runs only after the positive button.
                CustomDialog dialog1 = new CustomDialog.Builder(context)
                        .setTitle("确定删除本条请假记录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                deleteLeave();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        })
                        .create();
                dialog1.setCancelable(false);
                dialog1.show();
                break;
            case R.id.qddj_btn_tj:
                // The checks run in order and the first empty field shows its toast. Start and end
                // times are required only when atqj is checked, because in lesson mode those rows
                // are hidden.
                if (mQddjTextQjrbj.getText().toString().trim().length() < 1) {
                    ToastUtil.show(context, "请假人班级未选择");
                } else if (mQddjTextQjrxm.getText().toString().trim().length() < 1) {
                    ToastUtil.show(context, "请假人姓名未选择");
                } else if (mQddjTextQjrlx.getText().toString().trim().length() < 1) {
                    ToastUtil.show(context, "请假类型未选择");
                } else if (mQddjTextKssj.getText().toString().trim().length() < 1 && atqj.isChecked()) {
                    ToastUtil.show(context, "请假开始时间未选择");
                } else if (mQddjTextJssj.getText().toString().trim().length() < 1 && atqj.isChecked()) {
                    ToastUtil.show(context, "请假结束时间未选择");
                } else if (hdb_js_text.getText().toString().trim().length() < 1) {
                    ToastUtil.show(context, "请假事由未填写");
                } else {
                    try {
                        if (atqj.isChecked()) {
                            String ksrq = mQddjTextKssj.getText().toString().trim();
                            String jsrq = mQddjTextJssj.getText().toString().trim();
                            new Date();
                            // Half-day labels become clock times so that minuteFormat can parse
                            // them: a text "yyyy-MM-dd上午" becomes "yyyy-MM-dd 08:00", and "下午"
                            // becomes " 23:00". A start in the afternoon and an end in the morning
                            // of the same day compare 23:00 > 08:00 and are rejected.
                            if (ksrq.contains("上午")) {
                                ksrq = ksrq.replace("上午", " 08:00");
                            } else if (ksrq.contains("下午")) {
                                ksrq = ksrq.replace("下午", " 23:00");
                            }
                            if (jsrq.contains("上午")) {
                                jsrq = jsrq.replace("上午", " 08:00");
                            } else if (jsrq.contains("下午")) {
                                jsrq = jsrq.replace("下午", " 23:00");
                            }
                            Date ksTime = minuteFormat.parse(ksrq);
                            Date jsTime = minuteFormat.parse(jsrq);
                            long ksTimeL = ksTime.getTime();
                            long jsTimeL = jsTime.getTime();
                            // Only a start strictly later than the end is refused, so the same day
                            // and half-day for both is accepted.
                            if (ksTimeL > jsTimeL) {
                                ToastUtil.show(context, "结束时间不能早于开始时间");
                                return;
                            }
                        }
                        submitLeave("1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.qddj_layout_fjsc:
                // Request code 2 is matched in onActivityResult, which reads back the local and
                // web image lists from this screen.
                Intent intent = new Intent(context, ImageSelectActivity.class);
                intent.putExtra("webimage", imageNameStr);
                intent.putExtra("dm", recordId);
                intent.putExtra("benimage", localImages);
                intent.putExtra("ImageXgStr", imageXgStr);
                startActivityForResult(intent, 2);
                break;
            case R.id.qddj_layout_jssj:
                // The picker opens at the end time if one is set, otherwise at the start time,
                // otherwise at today; the start row below uses the mirror order.
                if (mQddjTextJssj.getText().toString().length() > 0) {
                    showDateTimePicker(mQddjTextJssj.getText().toString(), "2");
                } else if (mQddjTextKssj.getText().toString().length() > 0) {
                    showDateTimePicker(mQddjTextKssj.getText().toString(), "2");
                } else {
                    showDateTimePicker("", "2");
                }

                break;
            case R.id.qddj_layout_kssj:
                if (mQddjTextKssj.getText().toString().length() > 0) {
                    showDateTimePicker(mQddjTextKssj.getText().toString(), "1");
                } else if (mQddjTextJssj.getText().toString().length() > 0) {
                    showDateTimePicker(mQddjTextJssj.getText().toString(), "1");
                } else {
                    showDateTimePicker("", "1");
                }

                break;
            case R.id.qddj_layout_qjrbj:
                // Only TEA users can change the class, and the non-empty check ensures that
                // loadClassList has already built classPicker.
                if (AppConfig.currentUser.usertype.equals("TEA")) {
                    if (classNames.size() > 0) {
                        classPicker.show();
                    }
                }
                break;
            case R.id.qddj_layout_qjrlx:
                leaveTypePicker.show();
                break;
            case R.id.qddj_layout_qjrxm:
                // A non-empty memberNames means bindMembers has run and memberPicker exists;
                // student users never get the picker.
                if (memberNames.size() > 0) {
                    if (AppConfig.currentUser.usertype.equals("TEA")) {
                        memberPicker.show();
                    }
                }
                break;
            case R.id.rel_ly_tv:
                mRelativeLayoutLy.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the views must be bound before readIntentExtras writes into them, and
        // context must be set before that method starts its network request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stuqjdj_gb);
        ButterKnife.bind(this);
        tvTitle.setText("请假登记");
        // loadClassList, started at the end of readIntentExtras, builds its HttpRequest with this
        // context.
        context = this;
        readIntentExtras();
        initImages();
        mQddjImageQjrxm.setVisibility(View.VISIBLE);
        // Students cannot change class or name, so their picker arrows are hidden; onClick also
        // refuses the pickers for anyone not of type TEA.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            mQddjImageQjrbj.setVisibility(View.INVISIBLE);
            mQddjImageQjrxm.setVisibility(View.INVISIBLE);
        }
        String dayString = "";
        // Both "0" and "7" map to Sunday; any other value leaves dayString empty, so the lesson
        // line has no weekday.
        if (weekDay != null && weekDay.length() > 0) {
            switch (weekDay) {
                case "0":
                    dayString = "星期日　";
                    break;
                case "7":
                    dayString = "星期日　";
                    break;
                case "1":
                    dayString = "星期一　";
                    break;
                case "2":
                    dayString = "星期二　";
                    break;
                case "3":
                    dayString = "星期三　";
                    break;
                case "4":
                    dayString = "星期四　";
                    break;
                case "5":
                    dayString = "星期五　";
                    break;
                case "6":
                    dayString = "星期六　";
                    break;
            }
        }
        leaveTypeNames.add("事假");
        leaveTypeNames.add("病假");
        leaveTypeNames.add("公假");

        mQddjTextTjrxm.setText(AppConfig.currentUser.xm);
        if (courseName != null && !courseName.isEmpty()) {
            nr_kc.setText(courseName);
            nr_kc.setVisibility(View.VISIBLE);
            title_kc.setVisibility(View.VISIBLE);
        } else {
            nr_kc.setVisibility(View.GONE);
            title_kc.setVisibility(View.GONE);
        }

        // Builds the lesson line from week number, weekday and the formatted period range, for
        // example week 5, Tuesday, and the periods from lessonInfo.
        nr_kci.setText("第" + weekNumber + "周    " + dayString + PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(lessonInfo)) + "节 ");

        // Created without a Looper argument, so messages are handled on the thread running
        // onCreate and then passed to showMessage.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                showMessage(msg);
            }
        };
        // Built after readIntentExtras so that its preselected text already includes any leave
        // type from the Intent; a pick stores the position as the string code sent as qjlx.
        leaveTypePicker = new ListPickerDialog(leaveTypeNames, context, new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                leaveType = position + "";
                mQddjTextQjrlx.setText(leaveTypeNames.get(position));
            }
        }, 1, "" + mQddjTextQjrlx.getText().toString(), false, "#333333");

        // New records hide the delete button; any other mode shows it so that deleteLeave can
        // remove the record with recordId.
        if (mode.equals("add")) {
            mQddjBtnSc.setVisibility(View.GONE);
        } else {
            mQddjBtnSc.setVisibility(View.VISIBLE);
        }

        // Switching between the two radio buttons swaps the lesson line with the start and end
        // rows; the visibility before the first change comes from the layout.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.akcqj:
                        title_kci.setVisibility(View.VISIBLE);
                        nr_kci.setVisibility(View.VISIBLE);
                        mQddjLayoutKssj.setVisibility(View.GONE);
                        mQddjLayoutJssj.setVisibility(View.GONE);
                        break;
                    case R.id.atqj:
                        title_kci.setVisibility(View.GONE);
                        nr_kci.setVisibility(View.GONE);
                        mQddjLayoutKssj.setVisibility(View.VISIBLE);
                        mQddjLayoutJssj.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        hdb_js_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters are 500 minus the trimmed length, so 520 characters show
                // -20; leading and trailing spaces do not count.
                int currentLength = s.toString().trim().length();
                int difference = maxTextLength - currentLength;
                dhb_js_zsnotice.setText(difference + "");
            }
        });
    }

    /**
     * Sends the whole form as a multipart POST; type "0" saves a draft and type "1" submits. All
     * values are read from the views at call time, and any new images in imagePaths go along as
     * file parts.
     */
    private void submitLeave(final String type) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/skqjServletNewWh";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "save");
        params.put("xnxq", semester);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("dm", recordId);
        params.put("bjdm", classCode);
        params.put("way", "true");
        // djlx is "3" when akcqj is checked and "4" otherwise.
        params.put("djlx", akcqj.isChecked() ? "3" : "4");
        params.put("bjmc", ParamEncoder.encode(mQddjTextQjrbj.getText().toString()));
        params.put("kcdm", courseCode);
        params.put("skbjdm", teachingClassCode);
        // Without a selected member, the id after the first "_" of the user id is used:
        // "abc_12345" gives "12345", and an id without "_" is sent whole because indexOf returns
        // -1.
        if (selectedMember != null) {
            params.put("leaveperson", selectedMember.getYhxh());
        } else {
            String leavePerson = AppConfig.currentUser.userid;
            params.put("leaveperson", leavePerson.substring(leavePerson.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }
        params.put("leavepersonname", ParamEncoder.encode(mQddjTextQjrxm.getText().toString()));
        params.put("qjlx", leaveType);
        // In atqj mode only the first ten characters, the date, are sent; in lesson mode both
        // dates are leaveDate from the Intent.
        if (atqj.isChecked()) {
            if (mQddjTextKssj.getText().toString().trim().length() > 10) {
                params.put("qjksrq", mQddjTextKssj.getText().toString().trim().substring(0, 10));
            } else {
                params.put("qjksrq", mQddjTextKssj.getText().toString().trim());
            }
            if (mQddjTextJssj.getText().toString().trim().length() > 10) {
                params.put("qjjsrq", mQddjTextJssj.getText().toString().trim().substring(0, 10));
            } else {
                params.put("qjjsrq", mQddjTextJssj.getText().toString().trim());
            }
        } else {
            params.put("qjksrq", leaveDate);
            params.put("qjjsrq", leaveDate);
        }
        // A text containing "下" (afternoon) sends "1" and anything else, empty included, sends
        // "0"; these flags are computed in both modes.
        if (mQddjTextKssj.getText().toString().trim().contains("下")) {
            params.put("qjkssj", "1");
        } else {
            params.put("qjkssj", "0");
        }
        if (mQddjTextJssj.getText().toString().trim().contains("下")) {
            params.put("qjjssj", "1");
        } else {
            params.put("qjjssj", "0");
        }
        // Week number and period info are sent only for lesson-mode leave.
        if (akcqj.isChecked()) {
            params.put("zc", weekNumber);
            params.put("jc", lessonInfo);
        }
        params.put("qjsy", ParamEncoder.encode(hdb_js_text.getText().toString()));
        params.put("tjlx", type);
        params.put("submitter", AppConfig.currentUser.uuid);
        params.put("submittername", ParamEncoder.encode(AppConfig.currentUser.xm));
        // Carries the web image list returned by ImageSelectActivity, which is empty until that
        // screen has returned a result.
        params.put("fjPathArr", webImageUrls);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        // Only entries after the first webImageCount ones become file parts, and the files are
        // attached only when at least one part exists.
        FilePart[] jm = buildUploadFiles(imagePaths);
        if (jm.length > 0) {
            request.setFiles(jm);
        }
        request.setMethod("POST");

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On state "1", drafts and submissions show different success strings. The
                    // event tells other screens to refresh before this one closes through
                    // onBackPressed.
                    if (jsonObject.getString("state").equals("1")) {
                        if (type.equals("0")) {
                            ToastUtil.show(context, getText(R.string.success_002), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                        }
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
                        onBackPressed();
                    } else {
                        // A server "msg" takes precedence over the generic save-failed or
                        // submit-failed text; a response that is not JSON is only printed.
                        if (jsonObject.has("msg")) {
                            ToastUtil.show(context, jsonObject.getString("msg"));
                        } else {
                            if (type.equals("0")) {
                                ToastUtil.show(context, "保存失败");
                            } else {
                                ToastUtil.show(context, "提交失败");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException shows the "no data" toast and any other exception shows the
                // network-unavailable toast; the other two requests use the same mapping.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            // Returning true passes every response body on to callback without a check first.
            @Override
            public boolean validate(String response) {
                return true;
            }
        };

        request.setCallback(callback);

        // Unlike the other requests, this one uses the "fileform" mode and shows the loading_002
        // text while it runs.
        request.execute(context, "fileform", mode, getString(R.string.loading_002));
    }

    /**
     * Fetches the classes available to the current user for the semester; its callback fills the
     * class fields and then triggers loadMembers.
     */
    private void loadClassList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "all_ssbj");
        params.put("xnxq", semester);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson gsonWh = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<Object>()).create();
                    ReturnBjxxBean returnBjxxBean = gsonWh.fromJson(response, ReturnBjxxBean.class);
                    // An empty or unparsable result leaves the class fields unchanged and loads no
                    // members.
                    if (returnBjxxBean != null && returnBjxxBean.getResultSet() != null && returnBjxxBean.getResultSet().size() > 0) {

                        // The local HttpMode variable named mode shadows the field, so the
                        // qualified form is needed to reach the record mode string.
                        if (StuqjdjGbActivity.this.mode.equals("add")) {
                            classCode = "";
                            if (AppConfig.currentUser.usertype.equals("TEA")) {
                                classCodes.clear();
                                classNames.clear();
                                for (int i = 0; i < returnBjxxBean.getResultSet().size(); i++) {
                                    classCodes.add(returnBjxxBean.getResultSet().get(i).getBjdm());
                                    // A name holding "]" keeps the text after the first "]", so
                                    // "[01]Class A" becomes "Class A".
                                    if (returnBjxxBean.getResultSet().get(i).getBjmc().contains("]")) {
                                        classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc().split("]")[1]);
                                    } else {
                                        classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc());
                                    }
                                }
                                // Picking a class replaces classCode, clears the chosen student,
                                // and reloads members with an empty name so that nobody is
                                // preselected.
                                classPicker = new ListPickerDialog(classNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {
                                        classCode = classCodes.get(position);
                                        mQddjTextQjrbj.setText(classNames.get(position));
                                        mQddjTextQjrxm.setText("");
                                        selectedMember = null;
                                        loadMembers("");
                                    }
                                }, 1, "" + mQddjTextQjrbj.getText().toString(), false, "#333333");
                            } else {
                                // Students get the first returned class filled in directly, and
                                // classCode is taken from it.
                                mQddjTextQjrbj.setText(returnBjxxBean.getResultSet().get(0).getBjmc());
                                classCode = returnBjxxBean.getResultSet().get(0).getBjdm();
                            }

                        } else {
                            if (AppConfig.currentUser.usertype.equals("TEA")) {
                                classCodes.clear();
                                classNames.clear();
                                for (int i = 0; i < returnBjxxBean.getResultSet().size(); i++) {
                                    classCodes.add(returnBjxxBean.getResultSet().get(i).getBjdm());
                                    if (returnBjxxBean.getResultSet().get(i).getBjmc().contains("]")) {
                                        classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc().split("]")[1]);
                                    } else {
                                        classNames.add(returnBjxxBean.getResultSet().get(i).getBjmc());
                                    }
                                }
                                // Editing keeps classCode from the "bjdm" extra and shows
                                // className from "bjmc" instead of resetting them.
                                mQddjTextQjrbj.setText(className);
                                classPicker = new ListPickerDialog(classNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {
                                        classCode = classCodes.get(position);
                                        mQddjTextQjrbj.setText(classNames.get(position));
                                        mQddjTextQjrxm.setText("");
                                        selectedMember = null;
                                        loadMembers("");
                                    }
                                }, 1, "" + mQddjTextQjrbj.getText().toString(), false, "#333333");
                            } else {
                                mQddjTextQjrbj.setText(className);
                            }
                        }
                        // TEA users load members only once a class name is shown, so in add mode a
                        // teacher starts with the class picker; student users always load their
                        // members.
                        if (AppConfig.currentUser.usertype.equals("TEA")) {
                            if (!mQddjTextQjrbj.getText().toString().equals("")) {
                                loadMembers(studentName);
                            }

                        } else {
                            loadMembers(studentName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        };

        request.setCallback(callback);

        request.execute(context, "xsqj", mode);
    }

    /**
     * Reads all Intent extras into the fields and the form views, then calls loadClassList last,
     * because that request and its callback use semester, mode and classCode read here.
     */
    private void readIntentExtras() {
        intent = getIntent();
        if (intent != null) {
            lessonCode = intent.getStringExtra("jcdm");
            lessonInfo = intent.getStringExtra("jcxx");
            weekDay = intent.getStringExtra("day");
            classWeeks = intent.getStringExtra("skzs");
            weekParity = intent.getStringExtra("dsz");
            courseCode = intent.getStringExtra("kcdm");
            courseName = intent.getStringExtra("kcmc");
            weekNumber = intent.getStringExtra("zc");
            teachingClassCode = intent.getStringExtra("skbjdm");
            startTimeRaw = intent.getStringExtra("kssj");
            endTimeRaw = intent.getStringExtra("jssj");
            leaveDate = intent.getStringExtra("rq");
            // A missing or blank "rq" falls back to "ksrq", so a by-time record still has a date
            // for lesson-mode submission.
            if (leaveDate == null || leaveDate.trim().length() <= 0) {
                leaveDate = intent.getStringExtra("ksrq");
            }


            // Without this extra, classmates stays an empty list and every member name is filtered
            // out later in loadMembers.
            classmatesJson = intent.getStringExtra("classmatesList");
            if (classmatesJson != null) {
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                classmates = gson.fromJson(classmatesJson, classmateListType);
            }
            for (int i = 0; i < classmates.size(); i++) {
                classmateNames.add(classmates.get(i).getXm());
            }
            Logger.e("mXsxmsJj", "mXsxmsJjsize" + classmateNames.size());
            if (intent.hasExtra("qjlx")) {
                leaveType = intent.getStringExtra("qjlx");

                // Codes "0", "1" and "2" show personal, sick and official leave; any other code
                // leaves the type text empty, although leaveType keeps the raw value.
                if (leaveType.equals("0")) {
                    mQddjTextQjrlx.setText("事假");
                } else if (leaveType.equals("1")) {
                    mQddjTextQjrlx.setText("病假");
                } else if (leaveType.equals("2")) {
                    mQddjTextQjrlx.setText("公假");
                }
            }
            if (intent.hasExtra("qjsy")) {
                reason = intent.getStringExtra("qjsy");

                if (reason != null) {
                    hdb_js_text.setText(reason);
                }
            }
            // Both the half-day and the date extras must be present. Half-day "0" appends the
            // morning label and "1" the afternoon label, and the parsing in onClick later relies
            // on those labels.
            if (intent.hasExtra("kssj") && intent.hasExtra("ksrq")) {
                startPeriod = intent.getStringExtra("kssj");
                startDate = intent.getStringExtra("ksrq");
                if (startDate != null && startDate.length() > 0 && startPeriod != null && startPeriod.equals("0")) {
                    mQddjTextKssj.setText(startDate + "上午");
                } else if (startDate != null && startDate.length() > 0 && startPeriod != null && startPeriod.equals("1")) {
                    mQddjTextKssj.setText(startDate + "下午");
                }
            }
            if (intent.hasExtra("jssj") && intent.hasExtra("jsrq")) {
                endPeriod = intent.getStringExtra("jssj");
                endDate = intent.getStringExtra("jsrq");
                if (endDate != null && endDate.length() > 0 && endPeriod != null && endPeriod.equals("0")) {
                    mQddjTextJssj.setText(endDate + "上午");
                } else if (endDate != null && endDate.length() > 0 && endPeriod != null && endPeriod.equals("1")) {
                    mQddjTextJssj.setText(endDate + "下午");
                }
            }
            if (intent.hasExtra("images")) {
                String json = intent.getStringExtra("images");
                List<ImageName> li = Arrays.asList(new Gson().fromJson(json, ImageName[].class));
                if (li != null && li.size() > 0) {
                    imageNameStr = "";
                    // Joins the names with commas and no leading comma: names a and b give "a,b".
                    for (ImageName imageNameBean : li) {
                        if (imageNameStr.trim().equals("")) {
                            imageNameStr += imageNameBean.getName();
                        } else {
                            imageNameStr += "," + imageNameBean.getName();
                        }

                    }
                    if (imageNameStr.contains(",")) {

                    }
                }

            }
            if (intent.hasExtra("xnxq")) {
                semester = intent.getStringExtra("xnxq");
            }
            if (intent.hasExtra("zt")) {
                mode = intent.getStringExtra("zt");
            }
            if (intent.hasExtra("dm")) {
                recordId = intent.getStringExtra("dm");
            }
            if (intent.hasExtra("bjdm")) {
                classCode = intent.getStringExtra("bjdm");
            }
            if (intent.hasExtra("bjmc")) {
                className = intent.getStringExtra("bjmc");
            }
            if (intent.hasExtra("xsxm")) {
                studentName = intent.getStringExtra("xsxm");
            }
            if (intent.hasExtra("xsxh")) {
                studentId = intent.getStringExtra("xsxh");
            }
            // Runs after every field it depends on has been read from the Intent.
            loadClassList();
        }
    }

    /**
     * Fetches the members of the class in classCode; searchName is forwarded to bindMembers to
     * choose who is preselected.
     */
    private void loadMembers(final String searchName) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "all_member");
        params.put("xnxq", semester);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("bjdm", classCode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    Gson gsonWh = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<Object>()).create();
                    XsMemberBean xsMemberBean = gsonWh.fromJson(response, XsMemberBean.class);
                    // Both member lists are replaced only when the result is non-empty, so a
                    // failed or empty reply keeps the previous members.
                    if (xsMemberBean != null && xsMemberBean.getResultSet() != null && xsMemberBean.getResultSet().size() > 0) {
                        memberBeans.clear();
                        memberNames.clear();
                        for (int i = 0; i < xsMemberBean.getResultSet().size(); i++) {

                            memberBeans.add(xsMemberBean.getResultSet().get(i));
                            // Same bracket rule as the class names: the text after the first "]"
                            // is kept.
                            if (xsMemberBean.getResultSet().get(i).getXm().contains("]")) {
                                memberNames.add(xsMemberBean.getResultSet().get(i).getXm().split("]")[1]);
                            } else {
                                memberNames.add(xsMemberBean.getResultSet().get(i).getXm());
                            }

                        }
                        for (int j = 0; j < classmateNames.size(); j++) {
                            Logger.e("mXsxmsJj", "mXsxms = " + classmateNames.get(j));
                        }
                        // Keeps only the names that also appear in the Intent's classmate list, in
                        // their server order; memberBeans itself is not narrowed.
                        memberNames.retainAll(classmateNames);
                        bindMembers(searchName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        };

        request.setCallback(callback);

        request.execute(context, "xsqj", mode);
    }

    /**
     * Shows the leave person's name, picks the matching member, and rebuilds memberPicker with the
     * current text preselected.
     */
    private void bindMembers(String searchName) {
        // An empty or blank name goes this way; a null name goes to the else branch.
        if (searchName != null && searchName.trim().length() == 0) {
            if (AppConfig.currentUser.usertype.equals("STU") && memberBeans.size() > 0) {
                mQddjTextQjrxm.setText(AppConfig.currentUser.xm);
                Logger.d("Userid=" + AppConfig.currentUser.getUserid());
                for (int k = 0; k < memberBeans.size(); k++) {
                    // A student matches the member whose user id equals the school code, "_" and
                    // yhxh, so user "s_7" with school code "s" selects yhxh "7".
                    if (AppConfig.currentUser.getUserid().equals(AppConfig.currentUser.xxdm + "_" + memberBeans.get(k).getYhxh())) {
                        selectedMember = memberBeans.get(k);
                        break;
                    }
                }
            }
        } else {
            if (memberBeans.size() > 0) {
                mQddjTextQjrxm.setText(searchName);
                for (int j = 0; j < memberBeans.size(); j++) {
                    // The member is matched by studentId from the "xsxh" extra, not by the shown
                    // name.
                    if (studentId.equals(memberBeans.get(j).getYhxh())) {
                        selectedMember = memberBeans.get(j);
                        break;
                    }
                }
            }
        }
        // A new picker is built on each call, so it always lists the latest memberNames.
        memberPicker = new ListPickerDialog(memberNames, context, new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                selectedMember = memberBeans.get(position);
                mQddjTextQjrxm.setText(memberNames.get(position));
            }
        }, 1, "" + mQddjTextQjrxm.getText().toString(), false, "#333333");
    }

    /**
     * Seeds the image grid from the Intent: web images become URLs with their large and small
     * variants mapped, and local paths follow them.
     */
    private void initImages() {
        imageListener = this;
        photoHelper = TakePhotoHelper.create(null);

        addPic = (ImageView) findViewById(R.id.hdb_js_addpic);
        addPic.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            localImageStr = intent.getStringExtra("benimage");
            webImageStr = intent.getStringExtra("webimage");
            recordKey = intent.getStringExtra("dm");
            // A value with commas is split into several paths; a single path without commas is
            // added as is.
            if (localImageStr != null && localImageStr.length() > 0) {
                if (localImageStr.contains(",")) {
                    localImagePaths.clear();
                    for (int i = 0; i < localImageStr.split(",").length; i++) {
                        localImagePaths.add(localImageStr.split(",")[i]);
                    }
                } else {
                    localImagePaths.clear();
                    localImagePaths.add(localImageStr);
                }
            }
            if (webImageStr != null && webImageStr.length() > 0) {
                if (webImageStr.contains(",")) {
                    webImageNames.clear();
                    for (int i = 0; i < webImageStr.split(",").length; i++) {
                        webImageNames.add(webImageStr.split(",")[i]);
                    }
                } else {
                    webImageNames.add(webImageStr);
                }
            }

        }
        for (int i = 0; i < webImageNames.size(); i++) {
            // Each web image name gets a display URL that also serves as its key in imageUrlMap.
            // The map value holds the large URL first and the "/small/" one second, and
            // onPhotoRemoved reads them by those positions. Only web image URLs are keys.
            String jpgUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + recordKey + "/" + webImageNames.get(i), "skqj");
            Logger.d(jpgUrl);
            imagePaths.add(jpgUrl);
            List<String> imageUrls = new ArrayList<String>();
            String bigJpg = FileUrlUtil.buildUrl(context, "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + recordKey + "/" + webImageNames.get(i), "skqj");
            String smallJpg = FileUrlUtil.buildUrl(context, "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + recordKey + "//small/" + webImageNames.get(i), "skqj");
            imageUrls.add(bigJpg);
            imageUrls.add(smallJpg);
            imageUrlMap.put(jpgUrl, imageUrls);
        }
        // Local paths go after all web URLs, keeping the web-first order of imagePaths.
        if (localImagePaths.size() > 0) {
            imagePaths.addAll(localImagePaths);
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            // Only web images count toward imageCount here. When there are no images at all, the
            // adapter is created later by addTakenImages.
            imageCount = webImageNames.size();
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(context, imagePaths, "hdzj", imageListener);
                imageAdapter.setCount(imageCount);
                mMyGridView.setAdapter(imageAdapter);
            } else {
                imageAdapter.setCount(imageCount);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the two chooser items and asks for the needed permission before starting the camera
     * or gallery through photoHelper.
     */
    class ImageSourceListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;

        ImageSourceListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();
            // The picker is limited to the remaining slots: with 3 images already held, 9 - 3
            // leaves 6.
            int leftCount = maxImages - imageCount;
            if (position == 0) {
                List<String> permissionLists = new ArrayList<>();
                // Both branches ask for the camera permission only, so the camera needs the same
                // permission on every API level.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLists.add(Manifest.permission.CAMERA);
                } else {
                    permissionLists.add(Manifest.permission.CAMERA);
                }
                final String[] permissions = permissionLists.toArray(new String[permissionLists.size()]);
                // A missing permission first shows an explanation; approving it requests the
                // permission with code 4, which onRequestPermissionsResult uses to start the
                // camera.
                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    photoHelper.request(0, leftCount, getTakePhoto());

                }
            } else if (position == 1) {
                List<String> permissionLists = new ArrayList<>();
                // From API level 33 (TIRAMISU) the gallery needs READ_MEDIA_IMAGES; older levels
                // need READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLists.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] permissions = permissionLists.toArray(new String[permissionLists.size()]);

                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 68 makes onRequestPermissionsResult open the gallery
                                    // once the permission is granted.
                                    ActivityCompat.requestPermissions((Activity) context, permissions, 68);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    photoHelper.request(1, leftCount, getTakePhoto());

                }
            }
        }
    }

    /**
     * Shown after a denial: type 0 follows a camera request and type 1 a gallery request, and each
     * message names the missing permission.
     */
    private void showPermissionDialog(int type) {
        PermissionDialog permissionDialog = new PermissionDialog(context);
        switch (type) {
            case 0:
                permissionDialog.show(context, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1:
                permissionDialog.show(context, permissionDialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
                break;
        }
    }

    /**
     * Request code 1 replaces the reason text with the "nr" extra, and request code 2 takes the
     * image lists returned by ImageSelectActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("requestCode=" + 333);
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode=" + requestCode);
        switch (requestCode) {
            case 1:
                Logger.d("onActivityResult");
                if (data != null) {
                    String nr = data.getStringExtra("nr");
                    hdb_js_text.setText(nr);
                    Logger.d("onActivityResult=" + nr);
                }
                break;
            case 2:
                if (data != null) {
                    String benImage = data.getStringExtra("benimage");
                    webImageUrls = data.getStringExtra("webimage");
                    webImageCount = data.getStringExtra("webimagecount");
                    String imageCount = data.getStringExtra("imagecount");
                    imageXgStr = data.getStringExtra("ImageXgStr");
                    // The image list is rebuilt when the returned "imagecount" is present and not
                    // "0", and emptied when it is "0". Without it, imagePaths keeps its previous
                    // contents, although webImageUrls, webImageCount and imageXgStr were already
                    // overwritten above.
                    if (imageCount != null && !imageCount.equals("0")) {
                        imagePaths.clear();
                        // Each web image becomes a "webimage" placeholder. parseInt needs a
                        // decimal count here, and the same count later makes buildUploadFiles skip
                        // these entries.
                        if (webImageCount != null && webImageCount.length() > 0) {
                            for (int i = 0; i < Integer.parseInt(webImageCount); i++) {
                                imagePaths.add("webimage");
                            }
                        }
                        // Local paths are appended after the placeholders and remembered in
                        // localImages for the next launch of ImageSelectActivity.
                        if (benImage != null && benImage.length() > 0) {
                            localImages = benImage;
                            if (benImage.contains(",")) {
                                for (int i = 0; i < benImage.split(",").length; i++) {
                                    imagePaths.add(benImage.split(",")[i]);
                                }
                            } else {
                                imagePaths.add(benImage);
                            }

                        }
                    } else if ("0".equals(imageCount)) {
                        imagePaths.clear();
                    }

                }
                break;
        }
    }

    /**
     * Changes the opacity of the whole window; the date picker uses 0.6 to dim the form behind its
     * popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Restores full opacity whenever the date popup closes, including closing by touching outside
     * it.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Deletes the record in recordId after the confirm dialog; on state "1" it posts the same
     * refresh event as submitLeave and closes the screen.
     */
    public void deleteLeave() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "del");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("dm", recordId);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
                        onBackPressed();
                    } else {
                        if (jsonObject.has("msg")) {
                            ToastUtil.show(context, jsonObject.getString("msg"));
                        } else {
                            ToastUtil.show(context, "删除失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        };

        request.setCallback(callback);

        request.execute(context, "xsqj", mode);
    }

    /**
     * Records the large and small URLs stored for this path, then counts the image as removed.
     */
    @Override
    public void onPhotoRemoved(String imagePath) {
        if (imagePath != null && imagePath.length() > 0) {
            imageUrls.add(new ImageXgUrl(imageUrlMap.get(imagePath).get(0)));
            imageUrls.add(new ImageXgUrl(imageUrlMap.get(imagePath).get(1)));
        }
        // Runs even for a null or empty path, so every call frees one slot under maxImages.
        imageCount--;
    }

    /**
     * Builds one FilePart per path after the first webImageCount entries: with webImageCount "2"
     * and five paths, entries 2 to 4 become parts 0 to 2.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> uploadFilePaths) {
        int startIndex = 0;
        if (webImageCount != null && webImageCount.length() > 0) {
            startIndex = Integer.parseInt(webImageCount);
        }
        FilePart[] parts = new FilePart[uploadFilePaths.size() - startIndex];
        for (int i = startIndex; i < uploadFilePaths.size(); i++) {
            FilePart part;
            File file = new File(uploadFilePaths.get(i));
            String fileName = file.getName();
            // Spaces in the file name become "-", so "my photo.jpg" is uploaded as "my-photo.jpg".
            fileName = fileName.replace(" ", "-");
            part = new FilePart(fileName, file, "image", "application/octet-stream");
            parts[i - startIndex] = part;
        }
        return parts;
    }

    protected void showMessage(Message msg) {
        // arg1 == 10: show the text and hide the panel; arg1 == 20: append the text to the reason
        Logger.e("TEST", msg.toString());
        if (msg.obj != null && msg.arg1 == 10) {
            ToastUtil.show(context, msg.obj.toString());
            mRelativeLayoutLy.setVisibility(View.GONE);
        } else {
            if (hdb_js_text != null && msg.obj != null && msg.arg1 == 20) {
                hdb_js_text.append(msg.obj.toString());
            }
        }
    }

    /**
     * Opens a date and half-day picker popup for the start row (type "1") or the end row (type
     * "2"), and writes the choice into that row only after the checks on the confirm button pass.
     */
    public void showDateTimePicker(String date, String type) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int windowWidth = displayMetrics.widthPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        // The popup takes 80% of the screen width, for example 864 pixels on a 1080-pixel-wide
        // screen.
        final PopupWindow popupWindow = new PopupWindow(view, (int) (windowWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenInfo helper = new ScreenInfo(this);
        datePicker = new DateTimePicker(view, true);
        datePicker.screenSize = helper.getHeight();
        Calendar select = Calendar.getInstance();

        // A non-empty date is parsed from its first ten characters; an unparsable date falls back
        // to today, just like an empty one.
        if ("".equals(date)) {
            select.setTime(new Date());    //------没有输入选中时间就设置默认选中时间为现在
        } else {    //----------设置默认选中时间
            try {
                select.setTime(dayFormat.parse(date.substring(0, 10)));
            } catch (ParseException e) {
                select.setTime(new Date());
            }
        }
        int year = select.get(Calendar.YEAR);
        int month = select.get(Calendar.MONTH);
        int day = select.get(Calendar.DATE);
        select.get(Calendar.HOUR_OF_DAY);
        select.get(Calendar.MINUTE);
        // A preselection containing the afternoon label opens the picker on the afternoon half
        // (1); anything else opens it on the morning half (0).
        if (date != null && date.contains("下午")) {
            datePicker.initDatePicker(year, month, day, 1);
        } else {
            datePicker.initDatePicker(year, month, day, 0);
        }
        //设置弹窗动画
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹窗位置
        popupWindow.showAtLocation(mQddjLayoutTjr, Gravity.CENTER, 0, 0);
        //监听popupWindow的关闭事件重设置屏幕亮度
        popupWindow.setOnDismissListener(new PopupDismissListener());
        // The window is dimmed after the popup opens; the cancel button and PopupDismissListener
        // restore it.
        setWindowAlpha(0.6f);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView ensure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView title = (TextView) view.findViewById(R.id.tv_pop_title);
        switch (type) {
            case "1":
                title.setText("请假开始时间");
                break;
            case "2":
                title.setText("请假结束时间");
                break;

        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(1f);
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateText = datePicker.getDateTimeString().toString();
                // The character at index 13 of the picker string is read as a digit: an odd digit
                // selects afternoon and an even one selects morning.
                String am_pmText = dateText.substring(13, 14);
                TextView time = null;
                switch (type) {
                    case "1":
                        time = mQddjTextKssj;
                        break;
                    case "2":
                        time = mQddjTextJssj;
                        break;
                    default:
                        break;
                }
                // 校验 请假时间不能在过去的学期  不能早于当前时间
                boolean isValid = DateUtil.isOnOrAfter(DateUtils.formatDate(dateText, "yyyy-MM-dd HH:mm"), DateUtil.getCurrentDate());
                // A date before today is rejected with a dialog, and the popup stays open so that
                // another date can be picked.
                if (!isValid) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setTitle("请假必须是当前学年学期的请假，并且是今天以后的请假！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // Checks against the other row when it is set: an end earlier than the shown
                    // start, or a start later than the shown end, is refused. The row text is
                    // split as its first ten characters (the date) and the rest (the half-day
                    // label).
                    if ((type.equals("2") && !mQddjTextKssj.getText().toString().equals("")) && DateUtil.isAfter(mQddjTextKssj.getText().toString().substring(0, 10), mQddjTextKssj.getText().toString().substring(10), DateUtils.formatDate(dateText, "yyyy-MM-dd HH:mm"), (Integer.parseInt(am_pmText) % 2 == 1 ? "下午" : "上午"))
                            || (type.equals("1") && !mQddjTextJssj.getText().toString().equals("")) && DateUtil.isAfter(DateUtils.formatDate(dateText, "yyyy-MM-dd HH:mm"), (Integer.parseInt(am_pmText) % 2 == 1 ? "下午" : "上午"), mQddjTextJssj.getText().toString().substring(0, 10), mQddjTextJssj.getText().toString().substring(10))
                    ) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setTitle("请假结束时间须大于请假开始时间！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // The row shows the formatted date followed by the half-day label, which
                        // submitLeave and the submit check later parse back.
                        time.setText(DateUtils.formatDate(dateText, "yyyy-MM-dd HH:mm") + (Integer.parseInt(am_pmText) % 2 == 1 ? "下午" : "上午"));
                        time.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                        popupWindow.dismiss();
                        setWindowAlpha(1f);
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gd");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Continues the camera (code 4) or gallery (code 68) flow only if every requested permission
     * was granted. An empty result array, as when the request is interrupted, does nothing, and
     * other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                boolean canUsePermission = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        canUsePermission = false;
                        break;
                    }
                }
                if (canUsePermission) {
                    // This path calls the request overload without a remaining count;
                    // addTakenImages still refuses a batch that would pass maxImages.
                    photoHelper.request(0, getTakePhoto());
                } else {
                    showPermissionDialog(0);
                }
            }
        } else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                boolean canUsePermission = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        canUsePermission = false;
                        break;
                    }
                }
                if (canUsePermission) {
                    photoHelper.request(1, getTakePhoto());
                } else {
                    showPermissionDialog(1);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Appends the paths of the picked images to the grid and to imageCount, creating the adapter
     * if initImages did not.
     */
    private void addTakenImages(ArrayList<TImage> takePhotoItems) {
        mMyGridView.setVisibility(View.VISIBLE);
        ArrayList<String> takeImagePaths = new ArrayList<>();
        int takePhotosCount = takePhotoItems.size();
        for (int i = 0; i < takePhotoItems.size(); i++) {
            takeImagePaths.add(takePhotoItems.get(i).getPath());
        }
        // A batch is added whole or not at all: with 7 images held, 3 more give 10 > 9, so none
        // are added and the limit toast is shown.
        if (imageCount + takePhotosCount <= maxImages) {
            imagePaths.addAll(takeImagePaths);
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(this, imagePaths, "hdzj", imageListener);
                mMyGridView.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            imageCount += takePhotosCount;
        } else {
            Toast.makeText(this, "图片最多不超过" + maxImages + "张", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        addTakenImages(result.getImages());
    }

    /**
     * Failures and cancels are passed only to the base class, so the grid and imageCount stay
     * unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

}
