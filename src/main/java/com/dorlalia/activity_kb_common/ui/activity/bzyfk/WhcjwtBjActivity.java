/*
 * Runs a screen for creating, editing or deleting a help entry made of a question and an answer
 * text, each with up to nine images, plus one category picked from a server-loaded grid. onCreate
 * reads the intent extras and then calls loadFeedbackTypes; only after the categories arrive does
 * it call loadFeedbackDetail, which hands the stored entry to fillFeedbackDetail. New images come
 * in through PhotoSourceClickListener, the permission flow and takeSuccess into addPickedImages;
 * removals come in as broadcasts handled by MyBroadcastReceiver and removeImage. submitFeedback
 * compares the originally loaded images with the ones still kept and posts the texts, the JSON
 * path lists and the new image files. The flags is_choose_2 and is_voice_2 decide whether picked
 * images and recognised speech go to the question side or the answer side.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzfkLxBean;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.bzyfk.EventBzyfk;
import com.dorlalia.activity_kb_common.bean.bzyfk.FkxqBean;
import com.dorlalia.activity_kb_common.bean.bzyfk.MotiImage;
import com.dorlalia.activity_kb_common.bean.bzyfk.ReturnFkxqBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import app.feedback2.FeedbackTypeAdapter;
import upload.FilePart;
import photo.TakePhotoHelper;
import config.AppConfig;
import config.ColorUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import config.StorageConfig;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import de.greenrobot.event.EventBus;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;

import app.request.sign.RequestSigner;

public class WhcjwtBjActivity extends TakePhotoActivity implements View.OnClickListener {
    private MyGridView feedbackTypeGridView;
    private EditText description; // 问题
    private MyGridView mygridview; // 问题图片
    private ImageView tukuorpgzIiew; // 问题：选图
    private EditText dh;
    private EditText qq;
    private TextView subTv; // 删除
    private TextView tvFeedbackTip;
    private ImageView ivFeedbackYuyin;
    private RelativeLayout relLy;
    private ImageView btnYysrClose;
    private TextView relLyTv;
    private LinearLayout llSub;
    private MyGridView mygridview_2; // 解答图片
    private EditText description_2; // 解答
    private ImageView tukuorpgzIiew_2; // 解答：选图
    private TextView tvFeedbackTip_2;
    private ImageView ivFeedbackYuyin_2;
    private TakePhotoHelper takePhotoHelper;
    /**
     * Created in onCreate, and every message it receives is passed to handleUiMessage, so messages
     * posted before onCreate finishes have no receiver.
     */
    protected Handler mHandler;
    private LinearLayout llDing;
    private TextView textDing;
    private ScrollView scrollView;
    /**
     * Always this activity, which is why the permission dialogs can cast it to Activity when they
     * call ActivityCompat.requestPermissions.
     */
    private Context mContext;

    private FeedbackTypeAdapter adapter;
    private List<BzfkLxBean> stateList;
    private Intent intent;
    /**
     * An empty string means no category is chosen, and the submit button refuses to send in that
     * state; it can be filled from the lbdm extra, from a grid tap or from the loaded detail.
     */
    private String typeCode = "";
    /**
     * Number of question images now shown, kept existing ones plus new ones; it is checked against
     * mostNum both before the source dialog opens and again when a batch arrives.
     */
    int zpnums = 0;
    int mostNum = 9;
    /**
     * Existing question images as first loaded; nothing is ever removed from this list, so
     * submitFeedback can compare it with mListBycount to find the deleted ones.
     */
    ArrayList<Item> mList = new ArrayList<Item>();
    ArrayList<Item> mList_2 = new ArrayList<Item>();
    /**
     * Working copy of the existing question images; removeImage shrinks it, and its size marks
     * where new images start in reList.
     */
    ArrayList<Item> mListBycount = new ArrayList<Item>();
    ArrayList<Item> mListBycount_2 = new ArrayList<Item>();
    /**
     * Display list handed to the question grid adapter: the getMc values of mListBycount first,
     * then the local paths in zpList.
     */
    ArrayList<String> reList = new ArrayList<String>();
    ArrayList<String> reList_2 = new ArrayList<String>();
    /**
     * Local file paths of newly picked question images; buildImageParts uploads these as file
     * parts.
     */
    ArrayList<String> zpList = new ArrayList<String>();
    int zpnums_2 = 0;
    int mostNum_2 = 9;
    ArrayList<String> zpList_2 = new ArrayList<String>();
    boolean delFlag = false;
    private ImageGridAdapter bzfkAdapter;
    private ImageGridAdapter bzfkAdapter_2;
    /**
     * Registered in onResume for the action "com.gd" and unregistered in onDestroy; it is the only
     * route by which a grid image gets deleted.
     */
    MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
    private Handler handler = new Handler();
    protected boolean is_running = false;

    // 滚动到顶部布局的高度处
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollView.scrollTo(0, llDing.getHeight());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 问题：选择图片来源
            case R.id.bzfk_iv_tuku:

                // Set before the dialog opens because the image result arrives later in
                // takeSuccess, and addPickedImages uses this flag to choose the question lists.
                is_choose_2 = false;
                // Stops the dialog once nine images are shown, e.g. zpnums 9 against mostNum 9; a
                // batch that would exceed the limit is refused later in addPickedImages.
                if (zpnums >= mostNum) {
                    Toast.makeText(mContext, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                    return;
                }
                final String[] array_p = new String[]{"拍照", "图库"};
                CustomDialog picDialog = new CustomDialog.Builder(mContext).createContentDialog(10);
                final ListView listview_p = new ListView(mContext);
                listview_p.setDivider(new ColorDrawable(ColorUtil.getColor(mContext, R.color.dialog_sep)));
                listview_p.setDividerHeight(1);
                ArrayAdapter<String> adapter_p = new ArrayAdapter<String>(mContext, R.layout.simple_list_item_1, array_p);
                listview_p.setAdapter(adapter_p);
                picDialog.setContentView(listview_p);
                picDialog.setCancelable(true);
                picDialog.show();

                // Clicks in the source list go to PhotoSourceClickListener, which also dismisses
                // this dialog.
                listview_p.setOnItemClickListener(new PhotoSourceClickListener(picDialog));
                break;

            // 解答：选择图片来源
            case R.id.bzfk_iv_tuku_2:

                // Marks the answer side as the target, so addPickedImages fills zpList_2 and the
                // answer grid.
                is_choose_2 = true;
                if (zpnums_2 >= mostNum_2) {
                    Toast.makeText(mContext, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                    return;
                }
                final String[] array = new String[]{"拍照", "图库"};
                CustomDialog picDialog1 = new CustomDialog.Builder(mContext).createContentDialog(10);
                final ListView listview = new ListView(mContext);
                listview.setDivider(new ColorDrawable(ColorUtil.getColor(mContext, R.color.dialog_sep)));
                listview.setDividerHeight(1);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mContext, R.layout.simple_list_item_1, array);
                listview.setAdapter(adapter1);
                picDialog1.setContentView(listview);
                picDialog1.setCancelable(true);
                picDialog1.show();

                listview.setOnItemClickListener(new PhotoSourceClickListener(picDialog1));
                break;

            // 问题：语音输入
            case R.id.iv_feedback_yuyin:

                // Records which box recognised text goes to; handleUiMessage reads this flag.
                is_voice_2 = false;
                // Shows the voice panel and hides the bottom bar; the close button, the panel text
                // and a handleUiMessage message with arg1 10 restore the bar.
                relLy.setVisibility(View.VISIBLE);
                textDing.setVisibility(View.VISIBLE);
                llSub.setVisibility(View.GONE);
                break;

            // 解答：语音输入
            case R.id.iv_feedback_yuyin_2:

                is_voice_2 = true;
                relLy.setVisibility(View.VISIBLE);
                textDing.setVisibility(View.VISIBLE);
                llSub.setVisibility(View.GONE);
                break;

            // 删除常见问题
            case R.id.bzfk_sub:

                // A confirmation dialog guards the delete; only the positive button calls
                // deleteFeedback.
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
                customBuilder.setTitle("是否删除问题？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        deleteFeedback();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                CustomDialog assistgroupDialog1 = customBuilder.create();
                // Not cancelable, so the user must tap one of the two buttons to leave it.
                assistgroupDialog1.setCancelable(false);
                assistgroupDialog1.show();


                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whcjwt_bj);

        //绑定控件
        tvTitle.setText("添加常见问题");
        mContext = this;
        feedbackTypeGridView = (MyGridView) findViewById(R.id.bzfk_gv);
        mygridview = (MyGridView) findViewById(R.id.bzfk_gd_img);
        feedbackTypeGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        description = (EditText) findViewById(R.id.bzfk_description);
        tukuorpgzIiew = (ImageView) findViewById(R.id.bzfk_iv_tuku);
        dh = (EditText) findViewById(R.id.bzfk_dh);
        qq = (EditText) findViewById(R.id.bzfk_qq);
        subTv = (TextView) findViewById(R.id.bzfk_sub);
        tvFeedbackTip = (TextView) findViewById(R.id.tv_feedback_tip);
        ivFeedbackYuyin = (ImageView) findViewById(R.id.iv_feedback_yuyin);
        relLy = (RelativeLayout) findViewById(R.id.rel_ly);
        btnYysrClose = (ImageView) findViewById(R.id.btn_yysr_close);
        relLyTv = (TextView) findViewById(R.id.rel_ly_tv);
        llSub = (LinearLayout) findViewById(R.id.bzfk_sub_banner);
        mygridview_2 = (MyGridView) findViewById(R.id.bzfk_gd_img_2);
        description_2 = (EditText) findViewById(R.id.bzfk_description_2);
        tukuorpgzIiew_2 = (ImageView) findViewById(R.id.bzfk_iv_tuku_2);
        tvFeedbackTip_2 = (TextView) findViewById(R.id.tv_feedback_tip_2);
        ivFeedbackYuyin_2 = (ImageView) findViewById(R.id.iv_feedback_yuyin_2);
        llDing = (LinearLayout) findViewById(R.id.mlayout_ding);
        scrollView = (ScrollView) findViewById(R.id.my_scroll);
        textDing = (TextView) findViewById(R.id.text_ding);
        textDing.setVisibility(View.GONE);

        // One helper serves both sources; request(0, …) is used for the camera and request(1, …)
        // for the gallery throughout this class.
        takePhotoHelper = TakePhotoHelper.create(null);
        stateList = new ArrayList<>();
        adapter = new FeedbackTypeAdapter(mContext);
        feedbackTypeGridView.setAdapter(adapter);

        // Each extra is read only when it is present and non-blank, so a missing or blank extra
        // leaves the field's default: "" for most, "add" for pageType.
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("dm") && intent.getStringExtra("dm") != null && intent.getStringExtra("dm").trim().length() > 0) {
                // A non-empty record code puts the screen in edit mode for data loading:
                // loadFeedbackTypes will then call loadFeedbackDetail with it.
                recordDm = intent.getStringExtra("dm");
            }
            if (intent.hasExtra("wt") && intent.getStringExtra("wt") != null && intent.getStringExtra("wt").trim().length() > 0) {
                wtPrefill = intent.getStringExtra("wt");
            }
            if (intent.hasExtra("hf") && intent.getStringExtra("hf") != null && intent.getStringExtra("hf").trim().length() > 0) {
                jdPrefill = intent.getStringExtra("hf");
            }
            if (intent.hasExtra("type") && intent.getStringExtra("type") != null && intent.getStringExtra("type").trim().length() > 0) {
                pageType = intent.getStringExtra("type");
            }
            // A non-blank image name list means the entry is being imported, which is handled
            // further down.
            if (intent.hasExtra("ImageNameJsons") && intent.getStringExtra("ImageNameJsons") != null && intent.getStringExtra("ImageNameJsons").trim().length() > 0) {
                ImageNameJsons = intent.getStringExtra("ImageNameJsons");
            }
            if (intent.hasExtra("customer_id") && intent.getStringExtra("customer_id") != null && intent.getStringExtra("customer_id").trim().length() > 0) {
                customer_id = intent.getStringExtra("customer_id");
            }
            if (intent.hasExtra("ImageNameJsons") && intent.getStringExtra("ImageNameJsons") != null && intent.getStringExtra("ImageNameJsons").trim().length() > 0) {
                ImageNameJsons = intent.getStringExtra("ImageNameJsons");
            }
            // tjCode and customer_id are used only to build the storage paths of imported images.
            if (intent.hasExtra("tjdm") && intent.getStringExtra("tjdm") != null && intent.getStringExtra("tjdm").trim().length() > 0) {
                tjCode = intent.getStringExtra("tjdm");
            }
            if (intent.hasExtra("lbdm") && intent.getStringExtra("lbdm") != null && intent.getStringExtra("lbdm").trim().length() > 0) {
                // Preselects a category; the match against the loaded categories happens in
                // loadFeedbackTypes.
                typeCode = intent.getStringExtra("lbdm");
            }
        }

        relLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                relLy.setVisibility(View.GONE);
            }
        });

        // Only the exact value "add" hides the delete button; any other type value shows it and
        // switches the title to the edit text.
        if (pageType.equals("add")) {
            subTv.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改常见问题");
            subTv.setVisibility(View.VISIBLE);
        }

        // The inherited top-right button acts as submit; it checks for a category and for
        // non-blank question and answer texts before calling submitFeedback.
        blue.setImageResource(R.drawable.fabiao_ok);
        blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeCode.equals("")) {
                    ToastUtil.show(mContext, "请选择反馈类别");
                    return;
                }

                boolean isNotvalid = TextUtils.isEmpty(description.getText().toString().trim());
                boolean isNotvalid_2 = TextUtils.isEmpty(description_2.getText().toString().trim());
                // Both emptiness flags are already computed, so the non-short-circuit | gives the
                // same result as ||: either text being blank blocks submission.
                if (isNotvalid | isNotvalid_2) {
                    ToastUtil.show(mContext, "问题和解答需要文字描述");
                    return;
                }

                submitFeedback();
            }
        });

        // 先加载反馈类别，类别加载完后再加载详情
        loadFeedbackTypes();

        //问题 — 点击反馈类别
        feedbackTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection: every bean is cleared, then only the tapped one is
                // marked and its code becomes typeCode.
                for (int i = 0; i < stateList.size(); i++) {
                    stateList.get(i).setSelect(false);
                }

                stateList.get(position).setSelect(true);
                typeCode = stateList.get(position).getLbdm();
                adapter.setData(stateList);
            }
        });

        //问题 — 输入文字
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                int k = edt.toString().trim().length();
                // Counts the trimmed text, e.g. "  abc " counts 3 and shows 197 remaining; nothing
                // here clamps the count to zero.
                tvFeedbackTip.setText("还可输入" + String.valueOf(200 - k) + "字");
            }
        });

        //解答 — 输入文字
        description_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                int k = edt.toString().trim().length();
                tvFeedbackTip_2.setText("还可输入" + String.valueOf(200 - k) + "字");
            }
        });

        // The text watchers are attached before these calls, so the remaining-character counters
        // already reflect the prefilled text.
        description.setText(wtPrefill);
        description_2.setText(jdPrefill);

        //从反馈中导入时，会带上图片名称列表
        if (ImageNameJsons != null && ImageNameJsons.trim().length() > 0) {
            // "1" switches submitFeedback to import mode and is sent as the importFromFk
            // parameter.
            importFromFk = "1";
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
            // Parsed with the same Gson setup as the detail response; a null result leaves both
            // image lists empty.
            imageNames = gson.fromJson(ImageNameJsons, new TypeToken<List<ImageName>>() {
            }.getType());
            if (imageNames != null && imageNames.size() > 0) {
                for (ImageName imageName : imageNames) {
                    // Each imported image is added to both the original list and the working list,
                    // so at first nothing counts as removed; the path uses the sharded customer
                    // path, tjCode and the image name.
                    mList.add(new Item("/_data/mobile/feedback/" + RequestSigner.buildShardedPath(customer_id) + tjCode + "/" + imageName.getName(),
                        AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(mContext, "/_data/mobile/feedback/" + RequestSigner.buildShardedPath(customer_id) + tjCode + "/" + imageName.getName(), "feedback")));

                    mListBycount.add(new Item("/_data/mobile/feedback/" + RequestSigner.buildShardedPath(customer_id) + tjCode + "/" + imageName.getName(),
                        AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(mContext, "/_data/mobile/feedback/" + RequestSigner.buildShardedPath(customer_id) + tjCode + "/" + imageName.getName(), "feedback")));
                }
            }

            // The imported images take up the first slots of reList, and zpnums starts at their
            // count, so the nine-image limit includes them.
            if (mListBycount != null && mListBycount.size() > 0) {
                zpnums = mListBycount.size();
                mygridview.setVisibility(View.VISIBLE);
                ArrayList<String> relist = new ArrayList<String>();
                for (int i = 0; i < mListBycount.size(); i++) {
                    relist.add(mListBycount.get(i).getMc());
                }

                reList.addAll(relist);

                if (bzfkAdapter == null) {
                    bzfkAdapter = new ImageGridAdapter(WhcjwtBjActivity.this, reList, "whcj1");
                    // The adapter is told how many leading entries are existing images;
                    // removeImage relies on the same split through its position argument.
                    bzfkAdapter.setCount(mListBycount.size());
                    mygridview.setAdapter(bzfkAdapter);
                } else {
                    bzfkAdapter.notifyDataSetChanged();
                }

            }
        }

        //问题 - 照片
        tukuorpgzIiew.setOnClickListener(this);

        //删除
        subTv.setOnClickListener(this);

        //问题 - 语音
        ivFeedbackYuyin.setOnClickListener(this);

        //解答 - 照片
        tukuorpgzIiew_2.setOnClickListener(this);

        //解答 - 语音
        ivFeedbackYuyin_2.setOnClickListener(this);
        // Looks the close button up again and gives it the same panel-closing behaviour as relLyTv
        // below.
        btnYysrClose = (ImageView) findViewById(R.id.btn_yysr_close);
        btnYysrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relLy.setVisibility(View.GONE);
                textDing.setVisibility(View.GONE);
                llSub.setVisibility(View.VISIBLE);
            }
        });

        relLyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relLy.setVisibility(View.GONE);
                textDing.setVisibility(View.GONE);
                llSub.setVisibility(View.VISIBLE);
            }
        });

        // 语音识别等结果通过消息回传到界面
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleUiMessage(msg);
            }
        };
    }

    /**
     * These fields are declared after onCreate, but their initializers run when the object is
     * constructed, so the defaults are already in place when onCreate reads the extras.
     */
    private String wtFjPathJson = "";
    private String importBigPathJson = "";      //从协同反馈导入图片
    private String importSmallPathJson = "";    //从协同反馈导入图片
    private String jdFjPathJson = "";
    private String wtFileNames = "";
    private String jdFileNames = "";
    /**
     * Record code sent as dm by the delete, detail and save requests; it stays "" when no dm extra
     * is given.
     */
    private String recordDm = "";
    private String wtPrefill = "";
    private String jdPrefill = "";
    /**
     * Stays "" unless imported image names were supplied; submitFeedback tests it for "1" to
     * choose which path lists to build.
     */
    private String importFromFk = "";
    private String customer_id = "";
    private String tjCode = "";
    private String ImageNameJsons = "";
    private List<ImageName> imageNames = new ArrayList<ImageName>();

    /**
     * Compared only with "add" in onCreate.
     */
    private String pageType = "add";  //默认是add

    /**
     * Sends a GET with step del_cjwt for recordDm behind a loading indicator; on state "1" it
     * shows the success text, posts an EventBzyfk on the default EventBus and leaves through
     * onBackPressed.
     */
    private void deleteFeedback() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", "del_cjwt");
        params.put("dm", recordDm);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(mContext);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("GET");
        http.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String data) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String state = jsonObj.getString("state");
                    // Any state other than "1" counts as failure and the screen stays open; a
                    // response without a state key throws and is only printed.
                    if (state.equals("1")) {
                        ToastUtil.show(mContext, getText(R.string.success_007), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventBzyfk("WhcjwtBjActivity", "1"));
                        onBackPressed();
                    } else {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(final Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        http.requestWithLoading(mContext, "bzfk", httpMode, getString(R.string.loading_002));
    }

    /**
     * Fetches the stored entry with step fk_detail and no loading indicator; it is called only
     * from the category callback, so the category grid already has data when fillFeedbackDetail
     * runs.
     */
    private void loadFeedbackDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", "fk_detail");
        params.put("dm", recordDm);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(mContext);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("GET");
        http.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String data) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.d(result);

                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnFkxqBean returnFkxqBean = gson.fromJson(result, ReturnFkxqBean.class);
                    // Only the first element of fkxx is used; an empty or missing list leaves the
                    // form as it is, and any parse error is swallowed.
                    if (returnFkxqBean != null && returnFkxqBean.getFkxx() != null && returnFkxqBean.getFkxx().size() > 0) {
                        FkxqBean fkxqBean = (FkxqBean) returnFkxqBean.getFkxx().get(0);
                        fillFeedbackDetail(fkxqBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(final Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        http.request(mContext, "bzfk", httpMode);
    }

    /**
     * Fills both texts and the category, then adds the stored question and answer images to both
     * their original and working lists before building the grids.
     */
    private void fillFeedbackDetail(FkxqBean fkxqbean) {
        description.setText(fkxqbean.getWt());
        description_2.setText(fkxqbean.getJd());
        // Overwrites any category taken from the lbdm extra; the matching bean is marked without
        // clearing marks already set.
        typeCode = fkxqbean.getFklbdm();
        // Update feedback type selection
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            if (typeCode != null && typeCode.trim().length() > 0) {
                for (BzfkLxBean bean : adapter.getData()) {
                    if (bean.getLbdm().equals(typeCode)) {
                        bean.setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Load question images
        if (fkxqbean.getWtimages() != null && fkxqbean.getWtimages().size() > 0) {
            List<ImageName> imagesList = fkxqbean.getWtimages();
            if (imagesList != null && imagesList.size() > 0) {
                for (ImageName imageName : imagesList) {
                    // The path is the sharded path of the entry's wfruuid, then the entry code,
                    // then "//wt/" and the image name; submitFeedback later rewrites the "/wt/"
                    // part of it to get the small-image path.
                    mList.add(new Item("/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//wt/" + imageName.getName(),
                        AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(mContext, "/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//wt/" + imageName.getName(), "help")));
                    mListBycount.add(new Item("/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//wt/" + imageName.getName(),
                        AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(mContext, "/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//wt/" + imageName.getName(), "help")));
                }
            }
        }

        // Load solution images
        if (fkxqbean.getJdimages() != null && fkxqbean.getJdimages().size() > 0) {
            List<ImageName> imagesList = fkxqbean.getJdimages();
            if (imagesList != null && imagesList.size() > 0) {
                for (ImageName imageName : imagesList) {
                    // Answer images follow the same pattern with "//jd/", which submitFeedback
                    // matches with "/jd/".
                    mList_2.add(new Item("/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//jd/" + imageName.getName(),
                        AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(mContext, "/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//jd/" + imageName.getName(), "help")));
                    mListBycount_2.add(new Item("/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//jd/" + imageName.getName(),
                        AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(mContext, "/_data/mobile/help/" + RequestSigner.buildShardedPath(fkxqbean.getWfruuid()) + fkxqbean.getDm() + "//jd/" + imageName.getName(), "help")));
                }
            }
        }

        // Display question images
        if (mListBycount != null && mListBycount.size() > 0) {
            // The counter restarts at the number of existing images; reList is appended to, not
            // cleared, so it starts from whatever entries were already there.
            zpnums = mListBycount.size();
            mygridview.setVisibility(View.VISIBLE);
            ArrayList<String> relist = new ArrayList<String>();
            for (int i = 0; i < mListBycount.size(); i++) {
                relist.add(mListBycount.get(i).getMc());
            }
            reList.addAll(relist);
            if (bzfkAdapter == null) {
                bzfkAdapter = new ImageGridAdapter(WhcjwtBjActivity.this, reList, "whcj1");
                bzfkAdapter.setCount(mListBycount.size());
                mygridview.setAdapter(bzfkAdapter);
            } else {
                bzfkAdapter.notifyDataSetChanged();
            }
        }

        // Display solution images
        if (mListBycount_2 != null && mListBycount_2.size() > 0) {
            // Counts existing answer images toward the nine-image limit, the same way zpnums does
            // for the question side.
            zpnums_2 = mListBycount_2.size();
            ArrayList<String> relist1 = new ArrayList<String>();
            for (int i = 0; i < mListBycount_2.size(); i++) {
                relist1.add(mListBycount_2.get(i).getMc());
            }
            reList_2.addAll(relist1);
            mygridview_2.setVisibility(View.VISIBLE);
            if (bzfkAdapter_2 == null) {
                bzfkAdapter_2 = new ImageGridAdapter(WhcjwtBjActivity.this, reList_2, "whcj2");
                bzfkAdapter_2.setCount(mListBycount_2.size());
                mygridview_2.setAdapter(bzfkAdapter_2);
            } else {
                bzfkAdapter_2.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        BaseApplication.broadcastManager.unregisterReceiver(myBroadcastReceiver);
        // 页面销毁后该runnable不执行
        handler.removeCallbacksAndMessages(null);
    }

    // 4：相机及存储权限，68：存储权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the first denied permission opens
        // the settings hint and stops, and only when all are granted does the photo request
        // continue.
        if (requestCode == 4) {
            // An empty result array, as when the request is interrupted, neither continues nor
            // shows the hint.
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != 0) {
                        showPermissionDialog(0);
                        return;
                    }
                }
                takePhotoHelper.request(0, getTakePhoto());
            }
            return;
        }
        if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != 0) {
                        showPermissionDialog(1);
                        return;
                    }
                }
                takePhotoHelper.request(1, getTakePhoto());
            }
            return;
        }
        // Request codes other than 4 and 68 go to the superclass unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on the application-wide broadcast manager each time the screen resumes.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gd");
        BaseApplication.broadcastManager.registerReceiver(myBroadcastReceiver, filter);
    }

    /**
     * Loads the categories with step hf_lb for the user's xxdm, fills the grid, marks the
     * preselected code and only then starts the detail load, which enforces the
     * category-before-detail order.
     */
    private void loadFeedbackTypes() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", "hf_lb");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(mContext);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("GET");
        http.setCallback(new ResponseCallback() {
            @Override
            public boolean validate(String data) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray jsonarr = jsonObj.getJSONArray("fkxx");
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject job = jsonarr.getJSONObject(i);
                        // Each category starts unselected; a missing lbmc or lbdm key throws and
                        // the rest of the callback, including the detail load, is skipped.
                        BzfkLxBean bean = new BzfkLxBean(job.getString("lbmc"), job.getString("lbdm"), false);
                        stateList.add(bean);
                    }
                    adapter.setData(stateList);
                    // Handles a category given by the lbdm extra; in edit mode fillFeedbackDetail
                    // repeats the match with the stored code.
                    if (typeCode != null && typeCode.trim().length() > 0) {
                        for (BzfkLxBean bean : adapter.getData()) {
                            if (bean.getLbdm().equals(typeCode)) {
                                bean.setSelect(true);
                            }
                        }
                    }
                    // Now load the existing detail
                    if (recordDm != null && recordDm.trim().length() > 0) {
                        loadFeedbackDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(final Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        http.request(mContext, "bzfk", httpMode);
    }

    /**
     * Type 0 lists camera and storage, type 1 storage only; other values show nothing.
     */
    private void showPermissionDialog(int type) {
        PermissionDialog permissionDialog = new PermissionDialog(mContext);
        switch (type) {
            case 0:
                String content = "" + "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限";
                permissionDialog.show(mContext, permissionDialog, "未能获取以下权限", content);
                break;
            case 1:
                content = "" + "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限";
                permissionDialog.show(mContext, permissionDialog, "未能获取以下权限", content);
                break;
            default:
                break;
        }

    }

    private static final int PHOTO_REQUEST_CODE = 2;
    private boolean is_choose_2 = false; // 选图目标：false 为问题，true 为解答
    private boolean is_voice_2 = false;  // 语音输入目标：false 为问题，true 为解答

    /**
     * Accepts or rejects a whole batch at once: with zpnums 7, a batch of 2 gives 9 and is added,
     * while a batch of 3 gives 10 and nothing from it is added.
     */
    private void addPickedImages(ArrayList<TImage> rs) {
        ArrayList<String> imgList = new ArrayList<String>();
        int imgSize = rs.size();
        for (int i = 0; i < rs.size(); i++) {
            String path = rs.get(i).getPath();
            imgList.add(path);
        }
        if (!is_choose_2) {
            /**"问题"：对应 zpList **/
            mygridview.setVisibility(View.VISIBLE);
            if ((zpnums + imgSize) <= mostNum) {
                zpList.addAll(imgList);
                // reList is rebuilt rather than appended to, keeping the order of kept existing
                // images first and then every new path, which is the split removeImage expects.
                reList.clear();
                ArrayList<String> mylist = new ArrayList<String>();
                for (int i = 0; i < mListBycount.size(); i++) {
                    mylist.add(mListBycount.get(i).getMc());
                }
                reList.addAll(mylist);
                reList.addAll(zpList);
                if (bzfkAdapter == null) {
                    bzfkAdapter = new ImageGridAdapter(WhcjwtBjActivity.this, reList, "whcj1");
                    bzfkAdapter.setCount(mListBycount.size());
                    mygridview.setAdapter(bzfkAdapter);
                } else {
                    bzfkAdapter.notifyDataSetChanged();
                }
                // Increased only after a successful add, so a refused batch leaves the count
                // unchanged.
                zpnums += imgSize;
            } else {
                Toast.makeText(WhcjwtBjActivity.this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
            }

        } else {
            /**"解答"：对应 zpList_2 **/
            mygridview_2.setVisibility(View.VISIBLE);
            if ((zpnums_2 + imgSize) <= mostNum_2) {
                // Same rebuild for the answer side: kept existing answer images first, then
                // zpList_2.
                zpList_2.addAll(imgList);
                reList_2.clear();
                ArrayList<String> mylist = new ArrayList<String>();
                for (int i = 0; i < mListBycount_2.size(); i++) {
                    mylist.add(mListBycount_2.get(i).getMc());
                }
                reList_2.addAll(mylist);
                reList_2.addAll(zpList_2);
                if (bzfkAdapter_2 == null) {
                    bzfkAdapter_2 = new ImageGridAdapter(WhcjwtBjActivity.this, reList_2, "whcj2");
                    mygridview_2.setAdapter(bzfkAdapter_2);
                } else {
                    bzfkAdapter_2.notifyDataSetChanged();
                }
                zpnums_2 += imgSize;
            } else {
                Toast.makeText(WhcjwtBjActivity.this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 删除问题或解答中的图片
     */
    public void removeImage(String data, String flag, int type) {
        if (flag != null && flag.equals("whcj2")) {

            //删除解答中的图片，注意：type为了区分曾经的图片和新图片
            if (type < mListBycount_2.size()) {
                for (int i = 0; i < mListBycount_2.size(); i++) {
                    if (data.equals(mListBycount_2.get(i).getMc())) {
                        mListBycount_2.remove(i);
                        zpnums_2--;
                    }
                }
            } else {
                for (int i = 0; i < zpList_2.size(); i++) {
                    if (data.equals(zpList_2.get(i))) {
                        zpList_2.remove(i);
                        zpnums_2--;
                    }
                }
            }
            // The display list is rebuilt in the same order addPickedImages uses, so later
            // positions still split correctly.
            reList_2.clear();
            ArrayList<String> mylist = new ArrayList<String>();
            for (int i = 0; i < mListBycount_2.size(); i++) {
                mylist.add(mListBycount_2.get(i).getMc());
            }
            reList_2.addAll(mylist);
            reList_2.addAll(zpList_2);
            // The adapter is rebuilt rather than notified so that setCount follows the
            // reduced number of existing images.
            bzfkAdapter_2 = new ImageGridAdapter(WhcjwtBjActivity.this, reList_2, "whcj2");
            bzfkAdapter_2.setCount(mListBycount_2.size());
            mygridview_2.setAdapter(bzfkAdapter_2);

        } else if (flag != null && flag.equals("whcj1")) {
            /** 删除问题中的图片，注意：type为了区分曾经的图片和新图片  **/
            if (type < mListBycount.size()) {
                // Removing from the working list only, never from mList, is what lets
                // submitFeedback report the removed image.
                for (int i = 0; i < mListBycount.size(); i++) {
                    if (data.equals(mListBycount.get(i).getMc())) {
                        mListBycount.remove(i);
                        zpnums--;
                    }
                }
            } else {
                for (int i = 0; i < zpList.size(); i++) {
                    if (data.equals(zpList.get(i))) {
                        zpList.remove(i);
                        zpnums--;
                    }
                }
            }

            // The question grid gets a fresh adapter too, so its existing-image count follows the
            // shrunk mListBycount.
            reList.clear();
            ArrayList<String> mylist = new ArrayList<String>();
            for (int i = 0; i < mListBycount.size(); i++) {
                mylist.add(mListBycount.get(i).getMc());
            }

            reList.addAll(mylist);
            reList.addAll(zpList);
            bzfkAdapter = new ImageGridAdapter(WhcjwtBjActivity.this, reList, "whcj1");
            bzfkAdapter.setCount(mListBycount.size());
            mygridview.setAdapter(bzfkAdapter);

        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        addPickedImages(result.getImages());
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Shared by both source dialogs; position 0 is the camera and position 1 the gallery, and each
     * asks for the permissions it needs before calling takePhotoHelper.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {
        CustomDialog picDialog;

        PhotoSourceClickListener(CustomDialog picDialog) {
            this.picDialog = picDialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            picDialog.dismiss();
            if (position == 0) {
                // Makes sure the photo directory under StorageConfig.rootDir exists before the
                // camera is started.
                File f = new File(StorageConfig.rootDir, "/SampleApp/suishouji_picture");
                if (!f.exists()) {
                    f.mkdirs();
                }
                // 拍照：相机及存储权限
                List<String> permission = new ArrayList();
                // From Android 13 the image media permission replaces the external storage
                // permissions; the camera permission is needed on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permission.add(Manifest.permission.CAMERA);
                } else {
                    permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permission.add(Manifest.permission.CAMERA);
                    permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                final String[] permissions = permission.toArray(new String[permission.size()]);

                // If any permission is missing, an explanation dialog asks first and the system
                // request uses code 4, whose result is handled in onRequestPermissionsResult;
                // otherwise the camera starts at once.
                if (PermissionUtil.lacksPermissions(mContext, permissions)) {
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext)
                        .setTitle("应用需要您以下权限")
                        .setMessage("相机权限、存储权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) mContext, permissions, 4);
                                dialog.cancel();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    CustomDialog assistgroupDialog = customBuilder.create();
                    assistgroupDialog.setCancelable(false);
                    assistgroupDialog.show();
                } else {
                    takePhotoHelper.request(0, getTakePhoto());
                }
            } else if (position == 1) {
                // 图库：存储权限
                List<String> permission = new ArrayList();
                // The gallery needs only read access: the media images permission from Android 13,
                // external storage before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] permissions = permission.toArray(new String[permission.size()]);
                if (PermissionUtil.lacksPermissions(mContext, permissions)) {
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext)
                        .setTitle("应用需要您以下权限")
                        .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Code 68 makes onRequestPermissionsResult continue with the
                                // gallery request, request(1, …).
                                ActivityCompat.requestPermissions((Activity) mContext, permissions, 68);
                                dialog.cancel();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    CustomDialog assistgroupDialog = customBuilder.create();
                    assistgroupDialog.setCancelable(false);
                    assistgroupDialog.show();
                } else {
                    takePhotoHelper.request(1, getTakePhoto());
                }
            }
        }
    }

    /**
     * Builds the JSON lists of image paths, uploads new images as file parts and posts everything
     * as step save; on state "1" it posts EventBzyfk and leaves, otherwise it shows a failure
     * toast.
     */
    public void submitFeedback() {
        // 问题图片：找出已删除的原有图片（大图和小图）
        if (mListBycount.size() > 0 || mListBycount_2.size() > 0 || mList.size() > mListBycount.size()) {
            List<MotiImage> contentOldImage = new ArrayList<>();
            List<MotiImage> contentBigImage = new ArrayList<>();

            //从反馈导入进来的
            if (importFromFk != null && importFromFk.equals("1")) {
                // In import mode every kept imported image is listed, not the removed ones: its
                // path goes into the big list and a variant with "small/" inserted after tjCode
                // goes into the small list.
                for (Item itemBean : mListBycount) {
                    MotiImage contentImage = new MotiImage(itemBean.getDm());
                    contentBigImage.add(contentImage);

                    //小图也一起上传
                    String oldSmallPath = itemBean.getDm();
                    oldSmallPath = oldSmallPath.replace(AppConfig.currentUser.serviceUrl, "");
                    oldSmallPath = oldSmallPath.replace(tjCode + "/", tjCode + "/small/");
                    MotiImage smallImage = new MotiImage(oldSmallPath);
                    contentOldImage.add(smallImage);
                }
            } else {
                // countTime starts at the number of kept images and drops by one for each kept
                // image that does not match, so it reaches 0 only when none matches, e.g. 3 kept
                // with one match ends at 1 and the image is kept.
                for (Item oldItem : mList) {
                    // With no kept images countTime starts at 0, so every original image counts as
                    // removed.
                    int countTime = mListBycount.size();
                    for (Item itemBean : mListBycount) {
                        if (oldItem.getDm().trim().equals(itemBean.getDm().trim())) {
                            continue;
                        }
                        countTime--;
                    }
                    // 原有图片已不在当前列表中
                    if (countTime == 0) {
                        MotiImage contentImage = new MotiImage(oldItem.getDm().trim());
                        contentOldImage.add(contentImage);

                        //小图也一起上传
                        String oldSmallPath = oldItem.getDm().trim();
                        // Derives the small-image path from the stored one, e.g.
                        // "…/mobile/help/…D1//wt/a.jpg" becomes
                        // "…/mobile/hdbnew/…D1//wt/small/a.jpg"; both paths go into the same list.
                        oldSmallPath = oldSmallPath.replace(AppConfig.currentUser.serviceUrl, "");
                        oldSmallPath = oldSmallPath.replace("mobile/help", "mobile/hdbnew");
                        oldSmallPath = oldSmallPath.replace("/wt/", "/wt/small/");
                        MotiImage smallImage = new MotiImage(oldSmallPath);
                        contentOldImage.add(smallImage);
                    }
                }
            }

            //从协同反馈导入需要大图和小图两个Json分开
            if (importFromFk != null && importFromFk.equals("1")) {
                // Import mode sends its images only through the two import lists, so the question
                // removal list is emptied.
                wtFjPathJson = "";
                if (contentOldImage.size() < 1) {
                    importSmallPathJson = "";
                } else {
                    importSmallPathJson = new Gson().toJson(contentOldImage);
                }

                if (contentBigImage.size() < 1) {
                    importBigPathJson = "";
                } else {
                    importBigPathJson = new Gson().toJson(contentBigImage);
                }

            } else {
                if (contentOldImage.size() < 1) {
                    wtFjPathJson = "";
                } else {
                    wtFjPathJson = new Gson().toJson(contentOldImage);
                }
            }

        }

        // 解答图片：找出已删除的原有图片（大图和小图）
        if (mList_2.size() > mListBycount_2.size()) {
            List<MotiImage> contentOldImage = new ArrayList<>();
            for (Item oldItem : mList_2) {
                int countTime = mListBycount_2.size();
                for (Item itemBean : mListBycount_2) {
                    if (oldItem.getDm().trim().equals(itemBean.getDm().trim())) {
                        continue;
                    }
                    countTime--;
                }
                if (countTime == 0) {
                    MotiImage contentImage = new MotiImage(oldItem.getDm().trim());
                    contentOldImage.add(contentImage);

                    //小图也一起上传
                    String oldSmallPath = oldItem.getDm().trim();
                    oldSmallPath = oldSmallPath.replace(AppConfig.currentUser.serviceUrl, "");
                    oldSmallPath = oldSmallPath.replace("mobile/help", "mobile/hdbnew");
                    // Same rewrite as on the question side, with the small folder inserted after
                    // "/jd/".
                    oldSmallPath = oldSmallPath.replace("/jd/", "/jd/small/");
                    MotiImage smallImage = new MotiImage(oldSmallPath);
                    contentOldImage.add(smallImage);
                }

            }

            if (contentOldImage.size() < 1) {
                jdFjPathJson = "";
            } else {
                jdFjPathJson = new Gson().toJson(contentOldImage);
            }

        }

        //新添加的图片作为文件上传，同时生成文件名
        FilePart[] parts = buildImageParts(zpList, zpList_2);

        String url = AppConfig.currentUser.serviceUrl + "/wap/CjwtServletNew";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriHelpFk");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "save");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("dm", recordDm);
        params.put("fklbdm", typeCode);
        // Texts and path lists pass through ParamEncoder.encode, while codes such as dm, fklbdm
        // and importFromFk are sent as they are.
        params.put("wt", ParamEncoder.encode(description.getText().toString().trim()));//描述
        params.put("jd", ParamEncoder.encode(description_2.getText().toString().trim()));
        //分别上传问题和解答的图片
        params.put("wtfjPathArr", ParamEncoder.encode(wtFjPathJson));
        params.put("jdfjPathArr", ParamEncoder.encode(jdFjPathJson));

        params.put("wtfilename", ParamEncoder.encode(wtFileNames));
        params.put("jdfilename", ParamEncoder.encode(jdFileNames));

        params.put("importFromFk", importFromFk);

        params.put("importBigPathArr", ParamEncoder.encode(importBigPathJson));
        params.put("importSmallPathArr", ParamEncoder.encode(importSmallPathJson));

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        // The request goes out as POST with the file parts attached and a loading indicator shown.
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setFileParts(parts);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String data) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String state = jsonObj.getString("state");
                    // Only state "1" closes the screen; a different state, a missing key or a
                    // parse failure all show the same failure toast.
                    if (state.equals("1")) {
                        EventBus.getDefault().post(new EventBzyfk("WhcjwtBjActivity", "1"));
                        onBackPressed();
                    } else {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(final Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });

        http.requestWithLoading(context, "fileform", httpMode, getString(R.string.loading_005));
    }

    /**
     * Lays out question files at indices 0 to n1-1 and answer files after them, e.g. prob1 ["/x/a
     * b.jpg", "/x/c.jpg"] and prob2 ["/y/d.jpg"] give parts "a-b.jpg", "c.jpg", "d.jpg",
     * wtFileNames "a-b.jpg|c.jpg" and jdFileNames "d.jpg".
     */
    public FilePart[] buildImageParts(ArrayList<String> prob1, ArrayList<String> prob2) {
        int cutnums = prob1.size();

        FilePart[] parts = new FilePart[prob1.size() + prob2.size()];

        // Reset on every call, so repeated submits don't carry old names over.
        wtFileNames = "";
        jdFileNames = "";

        // "问题"的循环
        for (int i = 0; i < prob1.size(); i++) {
            File f = new File(prob1.get(i));
            // Spaces in file names become hyphens, and the same name is used for the part and in
            // the "|"-joined list.
            String fileName = f.getName().replace(" ", "-");
            if (wtFileNames.trim().length() == 0) {
                wtFileNames = wtFileNames + fileName;
            } else {
                wtFileNames = wtFileNames + "|" + fileName;

            }
            parts[i] = new FilePart(fileName, f, "image", "application/octet-stream");
        }

        // "解答"的循环
        for (int i = cutnums; i < (prob1.size() + prob2.size()); i++) {
            File f = new File(prob2.get(i - cutnums));
            String fileName = f.getName().replace(" ", "-");
            parts[i] = new FilePart(fileName, f, "image", "application/octet-stream");
            if (jdFileNames.trim().length() == 0) {
                jdFileNames = jdFileNames + fileName;
            } else {
                jdFileNames = jdFileNames + "|" + fileName;
            }
        }

        return parts;
    }

    //UI消息响应
    protected void handleUiMessage(Message msg) {
        Logger.e("TEST", msg.toString());
        Object obj = msg.obj;

        if (obj != null && msg.arg1 == 10) {

            ToastUtil.show(mContext, obj.toString());

            relLy.setVisibility(View.GONE);
            textDing.setVisibility(View.GONE);
            llSub.setVisibility(View.VISIBLE);

        } else if (is_voice_2 == false) {
            //问题：追加文字描述
            if (description != null && obj != null && msg.arg1 == 20) {
                description.append(obj.toString());
            }
        } else {
            //解答：追加文字描述
            if (description_2 != null && obj != null && msg.arg1 == 20) {
                description_2.append(obj.toString());
            }

        }

    }

    /**
     * Turns delete broadcasts from the image grids into removeImage calls.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // delFlag is overwritten on each broadcast and defaults to false, so a broadcast
            // without delete_flag removes nothing.
            delFlag = intent.getBooleanExtra("delete_flag", false);
            String data = intent.getStringExtra("imagepath");
            String flag = intent.getStringExtra("broadCastType");
            // The position extra is parsed before delFlag is checked, so every broadcast with this
            // action needs it as a decimal string; a null or non-numeric value makes parseInt
            // throw NumberFormatException.
            int type = Integer.parseInt(intent.getStringExtra("position"));
            if (delFlag) {
                removeImage(data, flag, type);
            }
        }
    }
}
