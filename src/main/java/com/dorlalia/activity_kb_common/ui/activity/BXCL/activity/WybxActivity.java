/*
 * Drives a repair-request form: a category picked from a server-loaded list, location,
 * description, contact phone and up to nine photos, all posted as one multipart request. onCreate
 * binds the views, prefills fields and image lists from intent extras, may fetch the account
 * phone, and then calls loadLbList, whose response builds the picker and shows prefilled photos.
 * Camera and gallery results reach addTakenPhotos, which appends to photoPaths, the list shared by
 * the grid adapter and toFileParts, while imageCount tracks how many photos are shown. Removing an
 * existing image queues its server paths for buildImagesJson, and a successful submit posts a
 * BxdEvent and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.LbBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.LbListBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ScImages;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ZxbxPass;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ImageXgUrl;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.CommonSelectPicActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DensityUtil;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import de.greenrobot.event.EventBus;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import photo.TakePhotoHelper;

import upload.FilePart;

import codec.Base64Utils;

/**
 * Extending TakePhotoActivity brings camera and gallery results in through takeSuccess.
 * Implementing PhotoGridListener lets the grid adapter report removed photos through
 * onPhotoRemoved.
 */
public class WybxActivity extends TakePhotoActivity implements ImageGridAdapter.PhotoGridListener{
    @Bind(R.id.text_dd)
    EditText mTextDd;
    @Bind(R.id.text_ms)
    EditText mTextMs;
    @Bind(R.id.text_lxdh)
    EditText mTextLxdh;
    @Bind(R.id.text_bxr)
    TextView mTextBxr;
    @Bind(R.id.text_lb)
    TextView mTextLb;
    @Bind(R.id.activity_wybx)
    LinearLayout mActivityWybx;
    @Bind(R.id.hdb_js_addpic)
    ImageView mHdbJsAddpic;
    @Bind(R.id.hdb_js_gd)
    MyGridView mHdbJsGd;

    private Context context;
    private ImageGridAdapter.PhotoGridListener pickListener;
    /**
     * Starts camera picking (type 0) or gallery picking (type 1) for getTakePhoto(), either at
     * once or after permissions are granted.
     */
    private TakePhotoHelper permissionRequester;
    private Intent intent;
    /**
     * Code of the record being edited, read from the dm extra and sent back as dm on submit.
     */
    private String recordDm = "";

    private ListPickerDialog lbPicker;
    /**
     * Code of the chosen category. It is prefilled from the lb extra, matched against each loaded
     * entry's lbdm to show that entry's name, and replaced when the user picks from lbPicker.
     */
    private String lbCode = "";
    private String location = "";
    private String description = "";
    private String contactPhone = "";
    /**
     * Raw JSON string arrays from the intent extras; onCreate parses each one that is non-blank
     * into the matching URL list below.
     */
    private String bigImagesJson = "";
    private String smallImagesJson = "";
    private String bigImagesXgJson = "";
    private String smallImagesXgJson = "";

    private List<ScImages> scImages = new ArrayList<>();
    private List<LbBean> lbBeans = new ArrayList<>();
    private LbBean selectedLb;
    private List<String> lbNames = new ArrayList<>();
    int imageCount = 0;//已选图片数量
    int maxImages = 9;//最大允许图片数量
    /**
     * Grid contents: existing image URLs from imagesbig come first, then local paths of new photos
     * appended by addTakenPhotos. The same list object is passed to ImageGridAdapter, to the
     * gallery intent and to toFileParts.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Parallel lists indexed by an existing image's grid position; onPhotoRemoved removes the same
     * index from all four so they stay aligned.
     */
    ArrayList<String> bigImageUrls = new ArrayList<>();
    ArrayList<String> smallImageUrls = new ArrayList<>();
    ArrayList<String> bigXgUrls = new ArrayList<>();
    ArrayList<String> smallXgUrls = new ArrayList<>();
    /**
     * Server paths of existing images the user removed, appended in big/small pairs by
     * onPhotoRemoved, so index i in both lists belongs to one image.
     */
    ArrayList<String> addedBigPaths = new ArrayList<>();
    ArrayList<String> addedSmallPaths = new ArrayList<>();
    private ArrayList<ImageXgUrl> imageXgUrls = new ArrayList<ImageXgUrl>();
    Map<String, List<String>> pathGroups = new HashMap<String, List<String>>();
    private ImageGridAdapter imageAdapter;//gridview的adapter

    private int itemWidth = 0;//  单个grieditem的宽度
    /**
     * Tag carried by the BxdEvent posted after a successful submit; onCreate changes it to
     * WdbxActivityXg when the xg extra is 0.
     */
    private String eventTag = "WdbxActivity";//刷新标签

    /**
     * Bound to text_lb by the view binder. Nothing happens until loadLbList has built lbPicker
     * from a non-empty list, so taps made before the response arrives are ignored.
     */
    @OnClick(R.id.text_lb)
    public void onClick() {
        if (lbPicker != null && lbNames != null && lbNames.size() > 0) {
            lbPicker.show();
            hideKeyboard();
        }
    }

    /**
     * 加载类别信息列表
     */
    private void loadLbList() {
        // Fetches the category list with step lx. The callback appends to lbBeans and lbNames in
        // the same loop, so picker index i maps to lbBeans.get(i); it runs once, from onCreate,
        // because each call appends to both lists.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> priParmas = null;
        priParmas = new HashMap<String, String>();
        priParmas.put("userId", AppConfig.currentUser.userid);
        priParmas.put("usertype", AppConfig.currentUser.usertype);
        priParmas.put("action", "oriZxbx");
        priParmas.put("step", "lx");
        priParmas.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;//设置请求模式
        HttpRequest request = new HttpRequest(context);//创建请求
        request.setUrl(url);//设置请求路径
        request.setParams(priParmas);//设置公共参数
        request.setMethod("GET");//设置请求方式 get/post
        request.setCallback(new HttpRequest.ResponseCallback() { //设置回调
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<LbListBean>()).create();
                    LbListBean json = gson.fromJson(result, LbListBean.class);
                    if (json != null && json.getLb() != null && json.getLb().size() > 0) {
                        for (int i = 0; i < json.getLb().size(); i++) {
                            lbBeans.add(json.getLb().get(i));
                            lbNames.add(json.getLb().get(i).getLbmc());
                            // When editing, the trimmed lbCode from the intent is compared with
                            // each entry's trimmed lbdm, and a match shows that entry's name so
                            // the field starts filled.
                            if (lbCode != null && lbCode.trim().length() > 0) {
                                if (lbCode.trim().equals(json.getLb().get(i).getLbdm().trim())) {
                                    mTextLb.setText(json.getLb().get(i).getLbmc());
                                }
                            }
                        }
                    }
                    if (lbNames != null && lbNames.size() > 0) {
                        // The picker is built only after the names load and gets the current label
                        // text as its starting choice; picking index i sets selectedLb, lbCode and
                        // the label from lbBeans.get(i).
                        lbPicker = new ListPickerDialog(lbNames, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                selectedLb = lbBeans.get(index);
                                lbCode = selectedLb.getLbdm();
                                mTextLb.setText(selectedLb.getLbmc());
                            }
                        }, 1, mTextLb.getText().toString(), true);
                    }
                    // Prefilled photos from imagesbig are shown only here, after the category
                    // response has parsed. imageCount is set to the list size so the nine-image
                    // limit counts them, and an adapter that addTakenPhotos already made is just
                    // refreshed.
                    if (photoPaths != null && photoPaths.size() > 0) {
                        imageCount = photoPaths.size();
                        if (imageAdapter == null) {
                            imageAdapter = new ImageGridAdapter(context, photoPaths, "zxbx", pickListener, itemWidth);
                            //添加到gridview 视图里
                            mHdbJsGd.setAdapter(imageAdapter);
                            imageAdapter.setCount(imageCount);
                            mHdbJsGd.setAdapter(imageAdapter);
                            mHdbJsGd.setVisibility(View.VISIBLE);
                        } else {
                            imageAdapter.setCount(imageCount);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is shown as no data; any other failure is shown as the network
                // being unavailable.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "zxbx", mode);
    }

    /**
     * 提交维修表单
     */
    private void submitRepair() {
        // Submits the form with step save. Location and description go through ParamEncoder, the
        // phone is sent raw, and lbdm is lbCode, so a category matched from the intent is sent
        // even without a new pick.
        String url = AppConfig.currentUser.serviceUrl + "wap/zxbxImageServlet";
        Map<String, String> priParmas = null;
        priParmas = new HashMap<String, String>();
        priParmas.put("userId", AppConfig.currentUser.userid);
        priParmas.put("usertype", AppConfig.currentUser.usertype);
        priParmas.put("action", "zxbxImage");
        priParmas.put("step", "save");
        priParmas.put("xxdm", AppConfig.currentUser.xxdm);
        priParmas.put("lbdm", lbCode);
        priParmas.put("uuid", AppConfig.currentUser.uuid);
        priParmas.put("bxms", ParamEncoder.encode(mTextMs.getText().toString().trim()));
        priParmas.put("bxdd", ParamEncoder.encode(mTextDd.getText().toString().trim()));
        priParmas.put("bxrdh", mTextLxdh.getText().toString().trim());
        priParmas.put("ywlx", "bx");
        priParmas.put("clsm", "");
        priParmas.put("bxrzjqr", "");
        priParmas.put("wxywc", "");
        // Server paths of removed existing images, or an empty string when none were removed.
        priParmas.put("wtfjPathArr", buildImagesJson());
        priParmas.put("jdfjPathArr", "");
        priParmas.put("dm", recordDm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;//设置请求模式
        HttpRequest request = new HttpRequest(context);//创建请求
        request.setUrl(url);//设置请求路径
        // Only newly added photos are attached as files; toFileParts skips the entries already on
        // the server.
        request.setFiles(toFileParts(photoPaths));
        request.setParams(priParmas);//设置公共参数
        request.setMethod("POST");//设置请求方式 get/post
        request.setCallback(new HttpRequest.ResponseCallback() { //设置回调
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ZxbxPass>()).create();
                    ZxbxPass json = gson.fromJson(result, ZxbxPass.class);
                    // State 1 means saved: a toast, a BxdEvent carrying eventTag and 1 for
                    // subscribers, then finish. Otherwise the server's trimmed msg is shown, or a
                    // generic failure text when msg is blank.
                    if (json != null && json.getState() != null && json.getState().equals("1")) {//提交成功
                        ToastUtil.show(context, getText(R.string.success_005), 0);
                        //向订阅者发送事件
                        EventBus.getDefault().post(new BxdEvent(eventTag, "1"));
                        finish();
                    } else if (json != null && json.getMsg() != null && json.getMsg().trim().length() > 0) {
                        com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, json.getMsg().trim());
                    } else {
                        com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "fileform", mode, this.getString(R.string.loading_005));
    }

    /**
     * 保存图片信息
     * 用于修改时取消上传附件功能
     */
    private String buildImagesJson() {
        // Writes big then small for each removed image, so two removals give four ScImages: big0,
        // small0, big1, small1. scImages is cleared first so a repeated submit does not send
        // earlier pairs twice; with no removals the result is an empty string.
        if (addedBigPaths != null && addedBigPaths.size() > 0) {
            scImages.clear();
            for (int i = 0; i < addedBigPaths.size(); i++) {
                scImages.add(new ScImages(addedBigPaths.get(i)));
                scImages.add(new ScImages(addedSmallPaths.get(i)));
            }
            return new Gson().toJson(scImages);
        }
        return "";
    }


    /**
     * 自动获取本账号绑定的手机号码
     */
    private void loadPhoneNumber(Context context) {
        // Asks the server for the account's phone and mail, and copies the phone value into
        // contactPhone and the phone field.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> priParmas = null;
        priParmas = new HashMap<String, String>();
        priParmas.put("action", "getPhoneAndMail");
        priParmas.put("userId", AppConfig.currentUser.userid);
        priParmas.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;//设置请求模式
        HttpRequest request = new HttpRequest(WybxActivity.this);//创建请求
        request.setUrl(url);//设置请求路径
        request.setParams(priParmas);//设置公共参数
        request.setMethod("POST");//设置请求方式 get/post
        request.setCallback(new HttpRequest.ResponseCallback() { //设置回调
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String result) {
                DebugLog.log("limitjsonObjectRequest", result.toString());
                Logger.d("result=" + result);
                try {

                    // A missing phone key or a malformed body throws into the empty catch, leaving
                    // the field as it was.
                    JSONObject jsonDatajsonObject = new JSONObject(result);
                    contactPhone = jsonDatajsonObject.getString("phone");
                    mTextLxdh.setText(contactPhone);


                } catch (Exception e) {
                }

            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(WybxActivity.this, "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();

            }
        });
        request.execute(WybxActivity.this, "mm", mode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wybx);
        // Every @Bind field is null until this call, so it must follow setContentView and come
        // before any use of the views.
        ButterKnife.bind(this);
        tvTitle.setText("我要报修");
        // context is set before the listeners, the density conversion and the requests below use
        // it.
        context = this;
        mTextBxr.setText(AppConfig.currentUser.xm);

        permissionRequester = TakePhotoHelper.create(null);

        // The adapter constructors receive pickListener, so removals in the grid call back into
        // onPhotoRemoved here.
        pickListener = this;
        //获取屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int gvwidth = metric.widthPixels;
        // Three cells share the screen width left after 147dp; if 147dp converts to 441px on a
        // 1080px screen, each item is (1080 - 441) / 3 = 213px.
        itemWidth = (gvwidth - DensityUtil.dp2px(context, 147.0F)) / 3;


        //设置图标
        //设置右上图标
        blue.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));

        // The top-right icon acts as the submit button: it hides the keyboard and runs the field
        // checks before any request is sent.
        blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果键盘存在 则隐藏
                hideKeyboard();
                validateAndSubmit();
            }
        });
        //除完成键外，拦截键盘动作
        mTextMs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action except DONE, so keys such as next do
                // nothing, while DONE falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                return true;
            }
        });
        // Same rule as for the description field.
        mTextDd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                return true;
            }
        });
        mTextLxdh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                return true;
            }
        });
        mHdbJsAddpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imageCount includes both prefilled and added photos, so the button refuses once
                // nine are shown. Below that limit it offers camera or gallery in a dialog whose
                // row clicks go to PhotoSourceClickListener.
                if (imageCount >= maxImages) {
                    Toast.makeText(context, "图片最多不超过" + maxImages + "张", Toast.LENGTH_LONG).show();
                } else {
                    //弹出选项：拍照、图库
                    String[] arr = new String[]{"拍照", "图库"};
                    CustomDialog dialog = new CustomDialog.Builder(context).createContentDialog(10);
                    ListView listView = new ListView(context);
                    listView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_1, arr));
                    dialog.setContentView(listView);
                    dialog.setCancelable(true);
                    dialog.show();
                    listView.setOnItemClickListener(new PhotoSourceClickListener(dialog));
                }
            }
        });

        //读取登录时保存的手机号码，传入的手机号码优先
        contactPhone = this.getSharedPreferences("login_setting", Context.MODE_PRIVATE).getString("phone", "");
        // Phone precedence: a non-blank lxdh extra, otherwise the phone saved in login_setting,
        // otherwise a server lookup. When xg is 0 the lookup is skipped and the refresh event is
        // retagged instead.
        if (getIntent() != null) {
            intent = getIntent();
            recordDm = intent.getStringExtra("dm");
            lbCode = intent.getStringExtra("lb");
            location = intent.getStringExtra("dd");
            description = intent.getStringExtra("ms");
            String phone = intent.getStringExtra("lxdh");
            if (phone != null && phone.trim().length() > 0) {
                contactPhone = phone;
            }
            bigImagesJson = intent.getStringExtra("imagesbig");
            smallImagesJson = intent.getStringExtra("imagessmall");
            bigImagesXgJson = intent.getStringExtra("imagesbigxg");
            smallImagesXgJson = intent.getStringExtra("imagessmallxg");
            String xg = intent.getStringExtra("xg");
            if (xg.equals("0")) {
                eventTag = "WdbxActivityXg";
            }else if (contactPhone.trim().equals("")){
                //自动获取登陆时候帐户绑定的手机号码
                loadPhoneNumber(context);
            }
        }
        mTextDd.setText(location);
        mTextMs.setText(description);
        mTextLxdh.setText(contactPhone);
        //已经选择的图片大图展示列表
        if (bigImagesJson != null && bigImagesJson.trim().length() > 0) {
            // The same JSON is parsed twice so that bigImageUrls and photoPaths are separate
            // lists; onPhotoRemoved shortens bigImageUrls without touching photoPaths.
            bigImageUrls = new Gson().fromJson(bigImagesJson, new TypeToken<List<String>>() {
            }.getType());
            ArrayList<String> paths = new Gson().fromJson(bigImagesJson, new TypeToken<List<String>>() {
            }.getType());
            photoPaths.addAll(paths);
        }
        if (smallImagesJson != null && smallImagesJson.trim().length() > 0) {
            smallImageUrls = new Gson().fromJson(smallImagesJson, new TypeToken<List<String>>() {
            }.getType());
        }
        if (bigImagesXgJson != null && bigImagesXgJson.trim().length() > 0) {
            bigXgUrls = new Gson().fromJson(bigImagesXgJson, new TypeToken<List<String>>() {
            }.getType());
        }
        if (smallImagesXgJson != null && smallImagesXgJson.trim().length() > 0) {
            smallXgUrls = new Gson().fromJson(smallImagesXgJson, new TypeToken<List<String>>() {
            }.getType());
        }
        //加载报修类别列表信息
        loadLbList();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Codes 4 and 68 match the camera and gallery requests made in PhotoSourceClickListener. A
        // result counts as granted only if every entry is granted, and an empty result, as when
        // the request is interrupted, does nothing.
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                boolean allowGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowGranted = false;
                        break;
                    }
                }
                // On grant the camera flow resumes through permissionRequester.request(0, ...),
                // called here without the remaining-count argument that PhotoSourceClickListener
                // passes.
                if (allowGranted) {
                    //请求权限成功打开
                    permissionRequester.request(0, getTakePhoto());
                } else {
                    //产生权限拒绝显示相对应弹窗，引导用户手动设置权限
                    showPermissionDenied(0);
                }
            }
        } else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                boolean allowGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowGranted = false;
                        break;
                    }
                }
                if (allowGranted) {
                    permissionRequester.request(1, getTakePhoto());
                } else {
                    showPermissionDenied(1);
                }
            }
        } else {
            // Any other request code goes to TakePhotoActivity's own handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示没有权限的弹窗
     *
     * @param type 0-拍照；1-图库
     */
    private void showPermissionDenied(int type) {
        // Type 0 lists camera and storage permissions and type 1 lists only storage; any other
        // type builds the dialog but shows nothing.
        PermissionDialog permissionDialog = new PermissionDialog(context);
        //此处需区分下拍照和选择图片
        if (type == 0) {
            permissionDialog.show(context, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        } else if (type == 1) {
            permissionDialog.show(context, permissionDialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        }
    }

    @Override
    public void takeSuccess(TResult pickResult) {
        // The superclass handles the result first, then the picked images' paths are added to the
        // grid.
        super.takeSuccess(pickResult);
        addTakenPhotos(pickResult.getImages());
    }

    @Override
    public void takeCancel() {
        // Cancel and failure change nothing here; only the superclass handles them.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult pickResult, String msg) {
        super.takeFail(pickResult, msg);

    }

    // 拿到新的Items,添加到GridView中
    private void addTakenPhotos(ArrayList<TImage> photoItems) {
        // The whole batch is accepted or rejected together: with 7 shown and 3 new, 7 + 3 = 10
        // exceeds 9, so none are added and the limit toast appears, although the grid is still
        // made visible.
        mHdbJsGd.setVisibility(View.VISIBLE);
        ArrayList<String> pathsNew = new ArrayList<String>();
        int position = photoItems.size();
        for (int i = 0; i < photoItems.size(); i++) {
            pathsNew.add(photoItems.get(i).getPath());
        }
        if (imageCount + position <= maxImages) {
            // photoPaths is extended in place, so an existing adapter only needs
            // notifyDataSetChanged; the first batch creates the adapter and attaches it to the
            // grid.
            photoPaths.addAll(pathsNew);
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(WybxActivity.this, photoPaths, "zxbx", pickListener, itemWidth);
                //添加到gridview 视图里
                mHdbJsGd.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            //已选图片总数量
            imageCount = imageCount + position;
        } else
            Toast.makeText(WybxActivity.this, "图片最多不超过" + maxImages + "张", Toast.LENGTH_LONG).show();
    }

    /**
     * Only paths after the first getUploadedCount() entries are uploaded, because the leading
     * entries are images already on the server. Example: 5 paths with 2 existing gives an array of
     * 3 holding paths 2 to 4. The existing count must not exceed list.size(), or the array size is
     * negative.
     */
    public FilePart[] toFileParts(ArrayList<String> list) {
        int totalSize = list.size();
        // This local shadows the imageCount field and holds only the adapter's count of existing
        // images, zero while no adapter exists.
        int imageCount = 0;
        if (imageAdapter != null)//没有图片时adapter为null
            imageCount = imageAdapter.getUploadedCount();//已经存在的上传图片数不用再上传
        FilePart[] file = new FilePart[totalSize - imageCount];
        for (int j = imageCount; j < list.size(); j++) {
            File file1 = new File(list.get(j));
            //文件名中的空格替换为-后编码
            String filename = Base64Utils.encode(file1.getName().replace(" ", "-"));
            file[j - imageCount] = new FilePart(filename, file1, "image",
                    "application/octet-stream");
        }
        return file;
    }

    @Override
    public void onPhotoRemoved(String position1) {
        //小图删除路径 同时返回路径给服务器
        if (position1 != null && position1.length() > 0) {
            // The adapter reports the removed grid position as a string. A position below
            // bigImageUrls.size() is an existing server image: its xg big and small paths are
            // queued for buildImagesJson, then that index is dropped from all four URL lists so
            // later positions shift down together. A blank position, or one past the existing
            // images, only lowers imageCount.
            int position = Integer.parseInt(position1);
            if (position < bigImageUrls.size()) {
                addedBigPaths.add(bigXgUrls.get(position));
                addedSmallPaths.add(smallXgUrls.get(position));
                bigXgUrls.remove(position);
                smallXgUrls.remove(position);
                bigImageUrls.remove(position);
                smallImageUrls.remove(position);
            }
        }
        imageCount--;

    }

    /**
     * 设置用户选择图片来源
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {

        /**
         * Kept so the source dialog can be dismissed before the chosen flow starts.
         */
        CustomDialog dialog;

        PhotoSourceClickListener(CustomDialog sourceDialog) {
            dialog = sourceDialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            dialog.dismiss();
            // Remaining free slots passed to the picker; with 4 shown this is 9 - 4 = 5.
            int maxCount = maxImages - imageCount;
            // 拍照
            if (position == 0) {
                //权限信息列表
                List<String> permissionsList = new ArrayList<>();
                //判断当前系统
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionsList.add(Manifest.permission.CAMERA);
                } else {
                    permissionsList.add(Manifest.permission.CAMERA);
                }
                //将List转为数组
                final String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
                //判断是否拥有权限
                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    //弹框提示用户手动打开
                    CustomDialog permissionDialog = new CustomDialog.Builder(context).setTitle("应用需要您以下权限").setMessage("相机权限、存储权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                            dialogInterface.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    // The explanation dialog cannot be cancelled by tapping outside, so the user
                    // must press Allow, which requests with code 4 for onRequestPermissionsResult,
                    // or Cancel, which only closes it.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                } else {
                    // When the permission is already held, the camera flow starts at once with the
                    // remaining slot count.
                    permissionRequester.request(0, maxCount, getTakePhoto());
                }
            } else if (position == 1) {
                // 从相册里面取照片
                Intent intent = new Intent(context, CommonSelectPicActivity.class);
                intent.putStringArrayListExtra("selectList", photoPaths);

                List<String> permissionsList = new ArrayList<>();
                // From TIRAMISU on, reading the gallery needs READ_MEDIA_IMAGES; earlier versions
                // use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //AndroidT读取存储权限名称发生改变
                    permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                //将List转为数组
                final String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
                //判断是否拥有权限
                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    //弹框提示用户手动打开
                    CustomDialog permissionDialog = new CustomDialog.Builder(context).setTitle("应用需要您以下权限").setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。").setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            ActivityCompat.requestPermissions((Activity) context, permissions, 68);
                            dialogInterface.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    // Same flow as the camera branch, with request code 68 and source type 1.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                } else {
                    permissionRequester.request(1, maxCount, getTakePhoto());
                }
            }

        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // input_method is the service name for InputMethodManager; hiding uses the decor view's
        // window token, so it works whichever field has focus.
        InputMethodManager im = (InputMethodManager) getSystemService("input_method");
        im.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }


    private void validateAndSubmit() {
        // Checks run in screen order and stop at the first blank field, whose toast names that
        // field. The category is checked by its label text, not by lbCode, and submitRepair runs
        // only when all four fields are filled.
        if (mTextLb.getText().toString().trim().length() == 0) {
            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, "报修类别不能为空");
        } else if (mTextDd.getText().toString().trim().length() == 0) {
            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, "报修地点不能为空");
        } else if (mTextMs.getText().toString().trim().length() == 0) {
            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, "报修描述不能为空");
        } else if (mTextLxdh.getText().toString().trim().length() == 0) {
            com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, "联系电话不能为空");
        } else {
            submitRepair();
        }
    }

}
