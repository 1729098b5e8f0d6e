/*
 * Hosts a two-tab screen: tab buttons mCj and mZz swap a CjFragment or ZzFragment into
 * hdb_fragment_container, with a search box, a toolbar menu and three CustomPopup overlays for
 * showing an invite code, entering one, and an introduction text. onCreateView inflates and binds
 * the views, registers with EventBus, shows CjFragment and wires the listeners; onDestroyView
 * undoes the registration and the binding. currentTab and searchKeyword are the shared state: tab
 * clicks, search edits and the FqhdActivity event read currentTab, and the keyword is pushed into
 * whichever fragment becomes visible. Invite codes are fetched over HTTP, and QR images load with
 * Picasso and can be saved to the gallery on long press.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdbGb;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ZzHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.SearchView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.zxing.activity.CaptureActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import config.Logger;
import config.ColorUtil;
import config.DensityUtil;
import util.StatusBarUtil;
import config.FileUrlUtil;
import app.util.HtmlUtils;
import config.StorageConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import codec.HashUtil;

import network.HttpRequest;

import org.json.JSONObject;


import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;

/**
 * fragment_huo_dong_bao_main
 * 活动宝主页
 *
 */
public class HuoDongBaoMain extends Fragment implements View.OnClickListener {

    /**
     * Set to getActivity() in onCreateView; later code casts it to Activity, and openScanner casts
     * it to Main, so the host must be that activity.
     */
    private Context activityContext;
    public TextView titleView;
    private LayoutInflater layoutInflater;
    private TextView titleStatus;
    private ImageView blueImage;
    private ImageView  noticeImage;

    public LinearLayout webLoadingTop;
    public LinearLayout loadingLayout;

    /**
     * Menu popup built once in initToolbarMenu from toolbar_menu_hdb; toolbarMenuView keeps the
     * inflated content so its measured width can position the menu.
     */
    private PopMenuWindow toolbarMenu;
    private View toolbarMenuView;

    /**
     * Kept and reused across tab switches; zzFragment stays null until the second tab is first
     * opened, so most callers check it before use.
     */
    private CjFragment cjFragment;
    private ZzFragment zzFragment;

    private String keyword = "";
    // 索引
    // 参加的活动：0,
    // 组织的活动：1
    private String pendingTabFlag = "0";
    private String pendingKeyword = "";
    /**
     * Which tab is showing: "0" for the CjFragment tab, "1" for the ZzFragment tab. It is compared
     * with equals and set in onCreateView, onClick and the FqhdActivity event branch.
     */
    private String currentTab = "0";
    /**
     * Last text typed into mMyEditTextSs. Typing only reaches the fragment showing at the time, so
     * this is passed to a tab's fragment through search(...) when that tab is switched to.
     */
    public String searchKeyword = "";
    @Bind(R.id.cj)
    LinearLayout mCj;
    @Bind(R.id.cj_hl)
    TextView mCjHl;
    @Bind(R.id.cj_text)
    TextView mCjText;
    @Bind(R.id.zz)
    LinearLayout mZz;
    @Bind(R.id.zz_hl)
    TextView mZzHl;
    @Bind(R.id.zz_text)
    TextView mZzText;
    @Bind(R.id.tv_center)
    TextView mTvCenter;
    @Bind(R.id.hdb_fragment_container)
    FrameLayout mHdbFragmentContainer;


    @Bind(R.id.myEditText_ss)
    SearchView mMyEditTextSs;
    @Bind(R.id.pop_layout)
    LinearLayout mCustomLayoutYq;
    @Bind(R.id.CustomPopup_yaoqin)
    CustomPopup mCustomPopupYq;
    @Bind(R.id.pop_hdmc)
    TextView mPopHdmc;
    @Bind(R.id.pop_dismis)
    TextView mPopDismis;
    @Bind(R.id.pop_yqm_edit)
    EditText mPopYqmEdit;
    @Bind(R.id.pop_yqm_text)
    TextView mPopYqmText;
    @Bind(R.id.pop_layout_tupian)
    LinearLayout mPopLayoutTupian;
    @Bind(R.id.pop_ewm_image)
    ImageView mPopEwmImage;
    @Bind(R.id.pop_layout_yqbm_qsr)
    TextView mPopLayoutYqbmQsr;
    @Bind(R.id.pop_yqmbm_edit)
    EditText mPopYqmbmEdit;
    @Bind(R.id.pop_yqmbm_text)
    TextView mPopYqmbmText;
    @Bind(R.id.pop_layout_yqbm)
    LinearLayout mPopLayoutYqbm;
    @Bind(R.id.CustomPopup_yqbm)
    CustomPopup mCustomPopupYqbm;
    @Bind(R.id.pop_yqbm_dismis)
    TextView mPopYqbmDismis;
    //活动宝模块介绍
    @Bind(R.id.screen_login_model_popup)
    CustomPopup mCustomPopupModel;
    @Bind(R.id.screen_login_model_popup_but_ok)
    TextView mCustomPopupModelTextBtn;
    @Bind(R.id.screen_login_model_popup_text)
    TextView mCustomPopupModelText;
    @Bind(R.id.screen_login_model_popup_layout)
    LinearLayout mCustomPopupModelLayout;

    /**
     * Same object as this; passed to ZzFragment.setParentFragment when that fragment is created.
     */
    private HuoDongBaoMain self;

    /**
     * Invite image URL built by showInvitePopup; the long-press listener reads this field when
     * pressed, so it downloads the URL of the most recently shown invite.
     */
    private String imageUrl;

    /**
     * The paste handler obtains the manager lazily, while each copy in showInvitePopup fetches it
     * again; clipData holds the last copied invite code.
     */
    ClipboardManager clipboardManager;
    ClipData clipData;

    /**
     * Folder in which downloadImage's error path looks for filename; it ends with a slash so the
     * name can be appended directly.
     */
    private String saveDir = StorageConfig.rootDir + "/Boohee/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_huo_dong_bao_main, container, false);
        // 注册eventbus
        EventBus.getDefault().register(this);

        final ViewGroup mainContent = (ViewGroup) view.findViewById(R.id.hdb_fragment_container);
        activityContext = getActivity();
        self = this;

        // Fills the @Bind fields through HuoDongBaoMain$$ViewBinder; every listener set below on
        // those fields depends on this running first.
        ButterKnife.bind(this, view);

        layoutInflater = LayoutInflater.from(activityContext);

        webLoadingTop = (LinearLayout) view.findViewById(R.id.web_loading_top);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_ll);

        titleView = (TextView)view.findViewById(R.id.title);
        titleStatus = (TextView)view.findViewById(R.id.title_statue);
        // Sizes the status-bar spacer to the device's status bar height so the title sits below
        // it.
        titleStatus.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activityContext)));
        blueImage = (ImageView)view.findViewById(R.id.blue);
        noticeImage =view.findViewById(R.id.mainNotice_one);

        // Must run after blueImage and noticeImage are looked up, because initToolbarMenu attaches
        // click listeners to both.
        initToolbarMenu();

        // The first tab is shown by default, and the assignment keeps the instance so later
        // switches reuse it.
        showFragment(cjFragment = new CjFragment());

        currentTab = "0";

        mCj.setOnClickListener(this);
        mZz.setOnClickListener(this);
        mPopDismis.setOnClickListener(this);
        mPopYqbmDismis.setOnClickListener(this);
        mPopYqmbmText.setOnClickListener(this);
        // Each text change goes only to the fragment of the visible tab; the other tab catches up
        // when switched to, because onClick passes searchKeyword to it.
        mMyEditTextSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both search and searchContent receive the same text, the first through
                // searchKeyword and the second straight from the Editable.
                searchKeyword = s.toString();
                if (currentTab.equals("0")) {
                    if(cjFragment != null) {
                        cjFragment.search(searchKeyword);
                        cjFragment.searchContent(s.toString());
                    }
                } else {
                    if(zzFragment != null) {
                        zzFragment.search(searchKeyword);
                        zzFragment.searchContent(s.toString());
                    }

                }
            }
        });
        // A tap on the invite popup itself closes it.
        mCustomPopupYq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopupYq.dismiss();
            }
        });
        // The empty listener makes this layout clickable, so a tap on it is consumed here and does
        // not fall through to an enclosing view's dismiss listener; mCustomPopupModelLayout below
        // uses the same pattern.
        mCustomLayoutYq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Same tap-to-close behaviour for the invite-code entry popup.
        mCustomPopupYqbm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopupYqbm.dismiss();
            }
        });
        // The hint doubles as the paste button: clicking it runs the pop_layout_yqbm_qsr branch of
        // onClick, which copies clipboard text into mPopYqmbmEdit.
        mPopLayoutYqbmQsr.setText(HtmlUtils.fromHtml("请输入或<font color='#6a86ab'>[粘贴]</font>活动报名邀请码："));
        mPopLayoutYqbmQsr.setOnClickListener(this);
        // The introduction popup closes either from its button or from a tap on the popup itself.
        mCustomPopupModelTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopupModel.dismiss();
            }
        });
        mCustomPopupModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopupModel.dismiss();
            }
        });
        mCustomPopupModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

            // The introduction text is set once per view creation; HtmlUtils.fromHtml turns the br
            // and font tags into line breaks and coloured headings.
            mCustomPopupModelText.setText(HtmlUtils.fromHtml(
                    "　　活动宝的功能包括活动发起、活动报名、活动签到、活动总结、活动评论。<br><font color='#333333'>　　活动发起：</font>登录喜鹊儿的所有用户均可发起活动，发起的活动体现在发起人“组织的活动”中。<br><font color='#333333'>　　活动报名：</font>发起活动时，如果勾选了“需要报名”，活动发起人可在“组织的活动”中产生活动报名二维码和活动报名邀请码，需要报名的人员通过扫活动报名二维码或输入活动报名邀请码报名参加活动，成功报名的活动体现在报名人“参加的活动”中。<br><font color='#333333'>　　活动签到：</font>发起活动时，如果勾选了“需要签到”，活动发起人可在“组织的活动”中打开“扫一扫”，扫签到人的“个人二维码”确认签到。<br><font color='#333333'>　　活动总结：</font>活动发起人可在“组织的活动”中上传活动总结，支持文字、图片，所有活动参加人均能看到活动总结内容。<br><font color='#333333'>　　活动评论：</font>所有活动参加人均能在“活动详情”中查看、发表活动评论。"));

        return view;
    }

    /**
     * Pairs with onCreateView: unregistering here matters because onCreateView registers again
     * when the view is recreated, and EventBus refuses a second registration of the same
     * subscriber; unbind then nulls the view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * EventBus calls this on the main thread for each posted HdbGb because of the
     * onEventMainThread name, so the view updates below run on the UI thread. A blank or
     * whitespace-only tag is ignored. For the four listed tags, a status of "1" makes each
     * existing tab fragment call updateStatus(-1); other statuses and unknown tags change nothing,
     * except that the FqhdActivity tag also switches to the second tab whatever its status.
     */
    public void onEventMainThread(HdbGb hdbGb){
        Logger.e("TEST","mtest="+hdbGb.toString());
        if (hdbGb.getTag().trim().length() > 0){

            switch (hdbGb.getTag()) {

                case "HuoDongBaoZzFragment":
                    if( cjFragment != null && hdbGb.getStaues().equals("1") ){
                        cjFragment.updateStatus(-1);

                    }
                    if( zzFragment != null && hdbGb.getStaues().equals("1") ){
                        zzFragment.updateStatus(-1);
                    }
                    break;
                case "WdEwmActivity":
                    if( cjFragment != null && hdbGb.getStaues().equals("1") ){
                        cjFragment.updateStatus(-1);
                    }
                    if ( zzFragment != null && hdbGb.getStaues().equals("1")){
                        zzFragment.updateStatus(-1);
                    }
                    break;
                case "HdDetailActivity":
                    if( cjFragment != null && hdbGb.getStaues().equals("1") ){
                        cjFragment.updateStatus(-1);
                    }
                    if ( zzFragment != null && hdbGb.getStaues().equals("1")){
                        zzFragment.updateStatus(-1);
                    }
                    break;
                case "FqhdActivity":
                    if( cjFragment != null && hdbGb.getStaues().equals("1") ){
                        cjFragment.updateStatus(-1);
                    }
                    if ( zzFragment != null && hdbGb.getStaues().equals("1")){
                        zzFragment.updateStatus(-1);
                    }
                    // Same switch as clicking mZz in onClick: return if already on tab "1",
                    // otherwise reuse or create ZzFragment, recolour the tab indicators and
                    // reapply searchKeyword.
                    if (currentTab.equals("1")) {
                        return;
                    }

                    currentTab = "1";

                    if(zzFragment != null) {
                        showFragment(zzFragment);
                    }
                    else {
                        zzFragment = new ZzFragment();
                        zzFragment.setParentFragment(self);
                        showFragment(zzFragment);
                    }

                    mCjHl.setBackgroundColor(Color.parseColor("#ffffff"));
                    mCjText.setTextColor(Color.parseColor("#333333"));
                    mZzHl.setBackgroundColor(Color.parseColor("#428ee5"));
                    mZzText.setTextColor(Color.parseColor("#428ee5"));
                    zzFragment.search(searchKeyword);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces whatever is in hdb_fragment_container using the host activity's fragment manager.
     * commit is asynchronous, so the fragment is attached later on the main thread, and committing
     * after the activity has saved its state throws.
     */
    private void showFragment(Fragment fragment){

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.hdb_fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Builds the toolbar menu and wires the notice and more buttons; needs activityContext,
     * blueImage and noticeImage already set.
     */
    private void initToolbarMenu(){
        toolbarMenuView = getLayoutInflater().inflate(R.layout.toolbar_menu_hdb, null);
        // Measuring with 0,0 (UNSPECIFIED specs) gives the menu content its natural size before it
        // is shown, which popupWidth reads below.
        toolbarMenuView.measure(0, 0);
        toolbarMenu = new PopMenuWindow((ViewGroup) toolbarMenuView);
        toolbarMenu.setNormalColor(ColorUtil.getColor(activityContext, R.color.generay_popmenu_bg));
        toolbarMenu.setPressedColor(ColorUtil.getColor(activityContext, R.color.generay_popmenu_bg));
        toolbarMenu.setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View clickedMenuItem) {
                // Any menu choice first restores full window opacity, undoing the 0.8 dim applied
                // when the menu opened.
                WindowManager.LayoutParams lp = ((Activity) activityContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) activityContext).getWindow().setAttributes(lp);
                switch (clickedMenuItem.getId()) {
                    case R.id.hdb_yqmbm:
                        showCodeInputPopup();
                        break;
                    case R.id.hdb_smbm:
                        openScanner();
                        break;
                    case R.id.hdb_fbhd:
                        //发布活动
                        Intent intent = new Intent(activityContext, FqhdActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.hdb_wdewm:
                        Intent intent_wdewm = new Intent(activityContext, WdEwmActivity.class);
                        startActivity(intent_wdewm);
                        break;
                    default:
                        break;
                }
            }
        });

        //模块介绍
        noticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModelPopup();
            }
        });

        final float popupWidth =  toolbarMenuView.getMeasuredWidth();

        blueImage.setOnClickListener(new View.OnClickListener() {//设置更多按钮点击事件
            @Override
            public void onClick(View v) {

                // Users whose usertype is null or equals "NST" only get a toast and do not see the
                // menu.
                String Usertype = AppConfig.currentUser.usertype;
                if (Usertype == null || Usertype.equals("NST")) {
                    Toast.makeText(activityContext, R.string.xsbdwwc,
                            Toast.LENGTH_SHORT).show();
                }else {
                    // The button toggles: a second press while the menu shows closes it and
                    // restores opacity.
                    if (toolbarMenu.isShowing()) {
                        WindowManager.LayoutParams lp = ((Activity) activityContext).getWindow().getAttributes();
                        lp.alpha = 1f;
                        ((Activity) activityContext).getWindow().setAttributes(lp);
                        toolbarMenu.dismiss();
                    } else {
                        WindowManager.LayoutParams lp = ((Activity) activityContext).getWindow().getAttributes();
                        lp.alpha = 0.8f;
                        ((Activity) activityContext).getWindow().setAttributes(lp);
                        float dispCharWidth = 0f;
                        // With dispCharWidth at 0, the offset is the button width minus the menu
                        // width; for a 96 px button and a 300 px menu, xOff is -204 and is passed
                        // to showAtOffset as -204.
                        float xOff = (int) (blueImage.getWidth() - dispCharWidth - popupWidth);
                        toolbarMenu.showAtOffset(blueImage, (int) xOff, 0);

                    }
                }



            }
        });
        // Covers dismissals that bypass the handlers above, such as a touch outside the menu, so
        // the window is not left dimmed.
        toolbarMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) activityContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) activityContext).getWindow().setAttributes(lp);

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Clears any earlier entry before showing the code-entry popup, so each opening starts empty.
     */
    public void showCodeInputPopup() {
        mPopYqmbmEdit.setText("");
        mCustomPopupYqbm.show();

    }
    /**
     * Requests the invite code for activity dm from the user's service URL. The callback writes
     * the JSON field inviteCode into mPopYqmEdit, and any parse failure or missing field leaves
     * the box empty.
     */
    public void fetchInviteCode(String dm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action", "oriHdb");
        params.put("step", "inviteCode");
        params.put("dm", dm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result="+result);
                try {
                    JSONObject obj = new JSONObject(result);

                    mPopYqmEdit.setText(obj.getString("inviteCode"));
                } catch (Exception e) {
                    mPopYqmEdit.setText("");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(activityContext, "ksap", mode);
    }
    /**
     * 加载图片
     */
    public void downloadImage(final String url, final String filename) {
        // Fetches url as a bitmap with no parameters. On success the image goes to
        // saveImageToGallery, which picks its own file name, so filename is used only by the error
        // path.
        Logger.d("获取头像接口url="+url);
        HashMap<String, String> params = new HashMap<String, String>();
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setBitmapCallback(new HttpRequest.BitmapCallback() {
            @Override
            public void onBitmap(final Bitmap bitmap) {
                Logger.e("llb","bitmap height" + bitmap.getHeight() + "&width=" + bitmap.getWidth());
                Logger.e("TEST",url);
                saveImageToGallery(activityContext, bitmap);

                Logger.e("这是获取服务器图片的接口里面：", "*****************************************");
            }

            @Override
            public void callbackError(Exception e) {
                Logger.d("Error");
                //下载失败，检测文件是否存在，若存在则删除
                if (BitmapFactory.decodeFile(saveDir + filename) != null) {
                    new File(saveDir + filename).delete();
                }
            }
        });

        httpRequest.execute(activityContext, "image", mode);

    }

    /**
     * Writes bitmap as a quality-100 JPEG named by the current time in milliseconds plus .jpg,
     * then inserts it into MediaStore and broadcasts a media scan for it before toasting success.
     * If writing fails, the exception is only printed and the MediaStore step still runs.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(StorageConfig.rootDir, "Boohee");
        if (!appDir.exists()) {
            // mkdir creates only the last level, so StorageConfig.rootDir must already exist.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //其次把文件插入到系统图库
        try {
            // insertImage throws FileNotFoundException when the file cannot be read, which skips
            // the broadcast and the success toast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            // 最后通知图库更新
            BaseApplication.broadcastManager.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            ((Activity) activityContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(activityContext, "图片保存成功");
                }
            });

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the tab buttons and the popup controls registered in onCreateView. A tab branch
     * returns at once if that tab already shows; otherwise it updates currentTab, reuses or
     * creates the tab's fragment, moves the blue highlight and text colour to the chosen tab and
     * passes searchKeyword to it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cj) {
            if (currentTab.equals("0")) {
                return;
            }

            currentTab = "0";

            if(cjFragment != null) {
                showFragment(cjFragment);
            }
            else {
                cjFragment = new CjFragment();
                showFragment(cjFragment);
            }

            mCjHl.setBackgroundColor(Color.parseColor("#428ee5"));
            mCjText.setTextColor(Color.parseColor("#428ee5"));
            mZzHl.setBackgroundColor(Color.parseColor("#ffffff"));
            mZzText.setTextColor(Color.parseColor("#333333"));
            cjFragment.search(searchKeyword);
        } else if (v.getId() == R.id.zz) {
            if (currentTab.equals("1")) {
                return;
            }

            currentTab = "1";

            if(zzFragment != null) {
                showFragment(zzFragment);
            }
            else {
                zzFragment = new ZzFragment();
                // ZzFragment is given this fragment as its parent here and in the FqhdActivity
                // event branch.
                zzFragment.setParentFragment(self);
                showFragment(zzFragment);
            }

            mCjHl.setBackgroundColor(Color.parseColor("#ffffff"));
            mCjText.setTextColor(Color.parseColor("#333333"));
            mZzHl.setBackgroundColor(Color.parseColor("#428ee5"));
            mZzText.setTextColor(Color.parseColor("#428ee5"));
            zzFragment.search(searchKeyword);
        } else if (v.getId() == R.id.pop_dismis) {
            mCustomPopupYq.dismiss();
        } else if (v.getId() == R.id.pop_yqbm_dismis) {
            mCustomPopupYqbm.dismiss();
        } else if (v.getId() == R.id.pop_yqmbm_text) {
            // Opens HdDetailActivity with an empty dm, type "0" and the typed invite code; the
            // code is not checked here, so an empty box sends an empty string.
            mCustomPopupYqbm.dismiss();
            Intent intent = new Intent(activityContext, HdDetailActivity.class);
            intent.putExtra("dm", "");
            intent.putExtra("type", "0");
            intent.putExtra("inviteCode", mPopYqmbmEdit.getText().toString());
            startActivity(intent);
        } else if (v.getId() == R.id.pop_layout_yqbm_qsr) {
            try {
                // The manager is fetched once and kept in the field for later pastes.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Pastes only a plain-text primary clip, and only its first item; a null text
                // leaves the box unchanged.
                if (clipboardManager.hasPrimaryClip()
                        && (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {

                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    CharSequence pasteData = item.getText();

                    if (pasteData == null) {
                        return;
                    }else {
                        mPopYqmbmEdit.setText(pasteData);
                    }
                }
            } catch (Exception e) {
                // Any failure during the paste is reported with a toast instead of propagating.
                ToastUtil.show(activityContext,"粘贴失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills and shows the invite popup for zz: the code arrives later through fetchInviteCode, the
     * title is set at once, and the QR image URL is built from the hash of zz's fbruuid and its
     * dm.
     */
    public void showInvitePopup(final ZzHuoDong zz) {
        fetchInviteCode(zz.getDm());
        mPopHdmc.setText(zz.getTitle());

        imageUrl = AppConfig.currentUser.serviceUrl;
        // Path is "/_data/mobile/hdbnew/invite/" + HashUtil.hash(fbruuid) + "/" + dm + ".jpg",
        // resolved by FileUrlUtil and prefixed with serviceUrl.
        imageUrl += FileUrlUtil.buildUrl(activityContext, "/_data/mobile/hdbnew/invite/" + HashUtil.hash(zz.getFbruuid())
                + "/" + zz.getDm() + ".jpg", "hdbnew");

        // NO_CACHE skips Picasso's memory cache, so the image is fetched again instead of reusing
        // a cached copy; the placeholder shows while it loads.
        Picasso.get().load(imageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_tpjzsb)
                .into(mPopEwmImage);
        // The listeners are replaced on each call, so they act on the latest zz. Returning false
        // leaves the long press unconsumed.
        mPopEwmImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                try {
                    downloadImage(imageUrl, zz.getDm() + ".jpg");
                } catch (Exception e) {
                    ToastUtil.show(activityContext,"图片下载失败");
                    e.printStackTrace();
                }

                return false;
            }
        });
        mPopYqmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制邀请码到剪贴板
                clipboardManager = (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                clipData = ClipData.newPlainText("Label",mPopYqmEdit.getText().toString());
                //添加ClipData对象到剪切版中
                clipboardManager.setPrimaryClip(clipData);
                // The confirmation dialog cannot be cancelled by back or outside taps, so only its
                // button closes it.
                CustomDialog mSaveDialog = new CustomDialog.CustomDialogBuilder(activityContext)
                        .setMessage("邀请码复制成功")
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                mSaveDialog.setCancelable(false);
                mSaveDialog.show();

            }
        });

        mCustomPopupYq.show();
    }

    /**
     * Starts the scanner through the host cast to Main with request code 6, so the result arrives
     * in Main's onActivityResult, not in this fragment; the host must be a Main.
     */
    public void openScanner() {
        Intent intent = new Intent(activityContext, CaptureActivity.class);
        intent.putExtra("type", "0");

        ((Main)activityContext).startActivityForResult(intent, 6);
    }

    /**
     * Filters the second tab's list. zzFragment is created only when that tab is first opened, so
     * calling this earlier throws NullPointerException.
     */
    public void searchZz(String word) {
        zzFragment.filter(word);
    }

    /**
     * Shows the introduction popup, whose text onCreateView set.
     */
    public void showModelPopup() {
        mCustomPopupModel.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
