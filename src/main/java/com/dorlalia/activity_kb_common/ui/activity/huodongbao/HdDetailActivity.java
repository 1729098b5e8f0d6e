/*
 * Loads one record from the wapController endpoint and fills a detail screen from the JSON reply.
 * The intent extra "type" chooses between two modes: "0" is a signup mode with a join button, and
 * any other value is a detail mode with an "hx" list below. loadDetail sends the request and
 * bindDetail parses the "hd" object, while bindInteractions rebuilds the agree names, the comment
 * list and the hx list from the shared agreeList, pjList and hxList fields. deleteComment and
 * submitComment refresh those arrays from their replies and call bindInteractions again. checkIn
 * and cancelSignup post an HdbGb event and leave the screen when the server returns state "1".
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.TzscBean;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdbGb;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.HdbZpqActivity;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.layout.AutoNewLineLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.ActionPopupWindow;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownViewNew;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.comment.CommentPopupWindow;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;
import utils.UserInfoHelper;
import config.DensityUtil;
import config.DrawableUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;

import reply.ReplyParams;

import codec.HashUtil;

import de.greenrobot.event.EventBus;

import network.HttpRequest;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter.CommentAdapter;

public class HdDetailActivity extends ValvotorBtnActivity implements CommentPopupWindow.OnItemSelectListener, PullDownViewNew.OnPullDownListener, AdapterView.OnItemClickListener {

    private TextView titleView;
    private TextView countView;
    private LinearLayout organizerLayout;
    private LinearLayout placeLayout;
    private LinearLayout signupTimeLayout;
    private AutoNewLineLayout organizerContainer;
    private TextView timeView;
    private TextView placeView;
    private TextView needSignupView;
    private TextView limitView;
    private TextView needSignInView;
    private TextView countLabelView;
    private TextView signupTimeView;
    private RelativeLayout emptyLayout;
    private Context context;
    private LinearLayout contentBanner;
    private TextView contentText;
    private RelativeLayout picBanner;
    private NineGridTestLayout picGrid;
    /**
     * bindDetail cuts each server timestamp to its first 16 characters so the text matches this
     * pattern exactly; a longer string, such as one with seconds, would otherwise fail to parse.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private LinearLayout zjBanner;
    private TextView zjText;
    private LinearLayout zjPicBanner;
    private NineGridTestLayout zjPicGrid;
    private LinearLayout morePicLayout;
    private TextView zjPicNum;
    private ImageView lookCommentView;
    private AutoNewLineLayout agreeLayout;
    private TextView pjDivider;
    private MyListview commentListView;
    private CommentAdapter commentAdapter;
    private ActionPopupWindow actionPopup;
    private CommentPopupWindow replyPopup;
    private TextView joinButton;
    /**
     * Set just before a reply popup opens and cleared to "" for top-level comments and agrees;
     * submitComment sends it as "replySecxm".
     */
    private String replyName;
    /**
     * Sent by submitComment as "secuuid". PjActionListener fills it from the tapped comment's
     * pj_uuid, and SignupMenuListener clears it.
     */
    private String replySecUuid;
    /**
     * Toggled by AgreeClickListener and reset by the action popup's dismiss listener, so a tap
     * after an outside dismissal opens the popup again instead of closing it.
     */
    private boolean isPopupShowing;
    /**
     * Taken from "fbruuid" in the reply. It is hashed into every image path, so it must be bound
     * before any image URL is built.
     */
    private String publisherUuid;
    /**
     * The "dm" of the loaded record. deleteComment, checkIn, cancelSignup and submitComment all
     * send it, so those requests depend on a completed bindDetail.
     */
    private String hdDm;
    /**
     * These three arrays hold the latest server lists. bindInteractions reads all three, but the
     * comment requests replace only agreeList and pjList, so hxList keeps its value from the last
     * detail load.
     */
    JSONArray agreeList;
    JSONArray pjList;
    JSONArray hxList;
    private TextView cancelSignupView;
    private LinearLayout pjLayout;
    /**
     * Rebuilt in the same order as the comment adapter's rows. PjActionListener indexes it by the
     * adapter position, so both must come from the same bindInteractions pass.
     */
    List<TzscBean.PjBeanX.PjBean> pjBeans = new ArrayList<>();
    private LinearLayout hdhxLayout;
    private LinearLayout hdhxBanner;

    /**
     * activityDm, openType and inviteCode come from the intent extras "dm", "type" and
     * "inviteCode", and stay "" when an extra is missing.
     */
    private String activityDm = "";
    private String openType = "";
    private String inviteCode = "";
    /**
     * Blocks the join button's click. bindDetail resets it on each bind and sets it again when any
     * signup check fails.
     */
    private boolean cannotSignup = false;
    /**
     * True only in signup mode; it decides whether bindDetail fills the detail-only rows.
     */
    private boolean signupMode = false;

    private PullDownViewNew pullDownView;
    private ListView hdhxListView;
    private List<BbsBean> bbsList = new ArrayList<>();
    private PullDownAdapter bbsAdapter;
    private PullDownAdapter.AdapterCallback bbsListener = new BbsReplyListener();
    private View anchorView;
    private ScrollView scrollView;

    /**
     * Set to "hdhx" after the hx screen reports an update. scrollHandler reads it once and clears
     * it.
     */
    private String scrollTarget = "";
    /**
     * Read from the intent extra "shzt". Two of its values hide the hx banner in detail mode.
     */
    private String auditState = "";
    private String extraText = "";
    private String placeholderText = "";

    /**
     * Built by a field initializer, so the handler is tied to the looper of the thread that
     * constructs the activity. It receives the what==1 message queued at the end of
     * bindInteractions.
     */
    private Handler scrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                // The target is cleared before scrolling, so only the first bind after an hx
                // update jumps to the hx section. Every later bind goes back to the top.
                if(scrollTarget.equals("hdhx")){
                    scrollTarget = "";
                    // topLayout's height is used as the scroll offset, so the content placed below
                    // it lands at the top of the viewport.
                    scrollView.scrollTo(0,topLayout.getHeight());
                }else{
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }

            }
        }
    };
    private LinearLayout topLayout;

    /**
     * Builds the request from the current user's service URL and ids, and sends it as a GET
     * through HttpRequest under the "hdb" key. bindDetail runs on the parsed reply. The result
     * always goes through callback, because validate returns false.
     */
    private void loadDetail(){

        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        // A non-empty invite code takes precedence: step "detailInvite" sends the code, and
        // activityDm is ignored.
        if(inviteCode!=null&&inviteCode.length()>0){
            map.put("step","detailInvite");
            map.put("inviteCode", inviteCode);
        }else{
            map.put("step","detail");
            map.put("dm", activityDm);
        }
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest loadrequst = new HttpRequest(context);
        loadrequst.setUrl(url);
        loadrequst.setParams(map);
        loadrequst.setMethod("GET");
        loadrequst.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Any exception from parsing or binding lands here, including a too-short
                // timestamp or a non-numeric capacity. Views bound before the failure stay as they
                // are and the empty layout is shown on top.
                try {
                    JSONObject json  = new JSONObject(result);
                    bindDetail(json);
                } catch (Exception e) {
                    // In signup mode a failed bind also marks the record as closed for signup and
                    // greys the join button, so a broken reply cannot be joined.
                    if(openType.equals("0")){
                        emptyLayout.setVisibility(View.VISIBLE);
                        cannotSignup =true;
                        updateSignupButton(cannotSignup);
                    }else{
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException reported by the request layer gets the no-data toast; any other
                // error gets the network-unavailable toast.
                if(ex instanceof JSONException){
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        loadrequst.execute(context,"hdb",requestMode);
    }

    /**
     * Compares year, month and day-of-month using Calendar.getInstance(), so the result is for the
     * default time zone. bindDetail uses it to shorten ranges: when start and end fall on one day,
     * only the end's time part is shown, e.g. "… 09:00~11:30".
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return sameYear && sameMonth && sameDay;
    }

    /**
     * Fills the whole screen from one reply. It requires "hd", "agreelist" and "pj"; "hx" is
     * optional and becomes an empty array when absent. A missing key or a bad date throws out to
     * loadDetail's catch. Signup mode stops early when the "isyxbm" flag is not "1". Otherwise the
     * method ends with bindInteractions, the cancel-button check and, in signup mode, the
     * join-button checks.
     */
    private void bindDetail(JSONObject json) throws JSONException, ParseException {
        // Reset first so a reload can re-enable signup when the previous bind had disabled it.
        cannotSignup = false;
        final JSONObject data = json.getJSONObject("hd");
        agreeList = json.getJSONArray("agreelist");
        pjList = json.getJSONArray("pj");
        if(json.has("hx")){
            hxList = json.getJSONArray("hx");
        }else{
            hxList = new JSONArray();
        }
        hdDm = data.getString("dm");
        publisherUuid = data.getString("fbruuid");
        titleView.setText(data.getString("title"));
        Date now = new Date();
        // substring(0, 16) keeps the "yyyy-MM-dd HH:mm" prefix and throws if the server sends
        // fewer than 16 characters.
        String startTimeStr = data.getString("hdkssj").substring(0, 16);
        Date startTime = df.parse(startTimeStr);
        String endTimeStr = data.getString("hdjssj").substring(0, 16);
        Date endTime = df.parse(endTimeStr);
        // Only the literal "1" counts as true; any other value, including an empty one, takes the
        // no-signup branch.
        boolean needSignup = "1".equals(data.getString("isyxbm"));
        Date signupStartTime;
        Date signupEndTime;
        if(needSignup){
            String signupStartTimeStr = data.getString("bmkssj").substring(0, 16);
            signupStartTime = df.parse(signupStartTimeStr);
            String signupEndTimeStr = data.getString("bmjssj").substring(0, 16);
            signupEndTime = df.parse(signupEndTimeStr);
            // The count row depends on the phase of now. The branches are tested in order: before
            // the signup start, from the signup start until the event start, during the event, and
            // after its end. The first branch that matches wins, so a signup window that opens
            // after the event start still takes the first branch while now is before the signup
            // start.
            if(now.getTime()<signupStartTime.getTime()) {
                // "isxzzdcyrs" equal to "0" shows the no-limit text; any other value shows the
                // "zdcyrs" number.
                if (data.getString("isxzzdcyrs").equals("0")) {
                    countLabelView.setText("参加活动人数：");
                    countView.setText("无上限");
                } else {
                    countLabelView.setText("参加活动人数：");
                    countView.setText(data.getString("zdcyrs"));
                }
            }else if(signupStartTime.getTime()<=now.getTime()&&now.getTime() < startTime.getTime()){
                if (data.getString("isyxwbmqd").equals("0")) {
                    if (now.getTime()>signupEndTime.getTime()) {
                        countLabelView.setText("参加活动人数：");
                        countView.setText(data.getString("ybmrs"));
                    }
                }
                // Example: "isxzzdcyrs" "1", "zdcyrs" "30", "ybmrs" "12" and "isqd" not "1" give
                // "12/30" under the signed-up label.
                String applyAmount;
                if((data.getString("isxzzdcyrs").equals("0")))
                    applyAmount ="无上限";
                else
                    applyAmount = data.getString("zdcyrs");
                // When "isqd" is "1" the numerator is the "yqdrs" count instead of "ybmrs".
                if(data.getString("isqd").equals("1")){
                    countLabelView.setText("已签到人数/活动人数上限：");
                    countView.setText(data.getString("yqdrs")+"/"+applyAmount);
                }else{
                    countLabelView.setText("已报名人数/活动人数上限：");
                    countView.setText(data.getString("ybmrs")+"/"+applyAmount);
                }
            }else if(startTime.getTime()<=now.getTime()&&now.getTime() < endTime.getTime()){
                if (data.getString("isyxbm").equals("0")) {
                    String attendanceAmount = data.getString("isxzzdcyrs").equals("0") ? "无上限" : data.getString("zdcyrs");
                    countLabelView.setText("已签到人数/活动人数上限：");
                    countView.setText(data.getString("yqdrs") + "/" + attendanceAmount);
                } else {
                    // During the event with signup on, the row shows "yqdrs" over "ybmrs" rather
                    // than over the capacity.
                    countLabelView.setText("已签到人数/已报名人数：");
                    countView.setText(data.getString("yqdrs") + "/" + data.getString("ybmrs"));
                }
            }else if(now.getTime()>endTime.getTime()){
                countLabelView.setText("参加活动人数：");
                if(data.getString("isqd").equals("1")){
                    countView.setText(data.getString("yqdrs"));
                }else{
                    countView.setText(data.getString("ybmrs"));
                }
            }
            // In detail mode the signup range goes into both needSignupView and signupTimeView. In
            // signup mode only signupTimeView is filled, because onCreate hides needSignupView
            // there.
            if(!signupMode) {
                needSignupView.setVisibility(View.VISIBLE);
                if (isSameDay(signupStartTime, signupEndTime)) {
                    // split(" ")[1] takes the "HH:mm" half of the end string; it is used only when
                    // both ends fall on the same day.
                    needSignupView.setText("报名时间区段 " + signupStartTimeStr + "~" + signupEndTimeStr.split(" ")[1]);
                    signupTimeView.setText(signupStartTimeStr + "~" + signupEndTimeStr.split(" ")[1]);
                } else {
                    needSignupView.setText("报名时间区段 " + signupStartTimeStr + "~" + signupEndTimeStr);
                    signupTimeView.setText(signupStartTimeStr + "~" + signupEndTimeStr);
                }
            } else{
                if (isSameDay(signupStartTime, signupEndTime)) {
                    signupTimeView.setText(signupStartTimeStr+"~"+signupEndTimeStr.split(" ")[1]);
                } else {
                    signupTimeView.setText(signupStartTimeStr+"~"+signupEndTimeStr);
                }
            }
        } else {
            needSignupView.setVisibility(View.GONE);
            if(openType.equals("0")){
                cannotSignup =true;
                emptyLayout.setVisibility(View.VISIBLE);
                updateSignupButton(cannotSignup);
                return;
            }
            // "isyxwbmqd" equal to "0" shows only the capacity, whatever the phase.
            if (data.getString("isyxwbmqd").equals("0")) {
                String attendanceAmount = data.getString("isxzzdcyrs").equals("0") ? "无上限" : data.getString("zdcyrs");
                countLabelView.setText("参加活动人数：");
                countView.setText(attendanceAmount);
            } else {
                if(startTime.getTime()<=now.getTime()&&now.getTime() < endTime.getTime()) {
                    String attendanceAmount = data.getString("isxzzdcyrs").equals("0") ? "无上限" : data.getString("zdcyrs");
                    countLabelView.setText("已签到人数/活动人数上限：");
                    countView.setText(data.getString("yqdrs") + "/" + attendanceAmount);
                }else if(now.getTime() > endTime.getTime()){
                    countLabelView.setText("参加活动人数：");
                    countView.setText(data.getString("yqdrs"));
                }else if(startTime.getTime() > now.getTime()){
                    JSONArray cyrs = data.getJSONArray("cyrInfo");
                    if(cyrs.length()>0){
                        countLabelView.setText("已签到人数/活动人数上限：");
                        String attendanceAmount = data.getString("isxzzdcyrs").equals("0") ? "无上限" : data.getString("zdcyrs");
                        countView.setText(data.getString("yqdrs") + "/" + attendanceAmount);
                    }else{
                        String attendanceAmount = data.getString("isxzzdcyrs").equals("0") ? "无上限" : data.getString("zdcyrs");
                        countLabelView.setText("参加活动人数：");
                        countView.setText(attendanceAmount);
                    }
                }
            }
            // The null values tell the cancel-button check further down that there is no signup
            // window, so the cancel view stays hidden.
            signupStartTime=null;
            signupEndTime =null;
        }
        // The first name is the "fbrxm" field. A comma follows it only when "orgInfo" has entries,
        // and each entry then gets a comma except the last. Example: two entries A and B give
        // "X，", "A，", "B".
        final JSONArray orgInfo = data.getJSONArray("orgInfo");
        TextView organizerName = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(2, 0, 2, 0);
        if(orgInfo.length()>0){
            organizerName.setText(data.getString("fbrxm")+"，");
        }else{
            organizerName.setText(data.getString("fbrxm"));
        }
        organizerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        organizerName.setTextColor(Color.parseColor("#557091"));
        organizerName.setLayoutParams(layoutParams);
        organizerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    UserInfoHelper.openByUuid(context,data.getString("fbruuid"),"OpenTxlb");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The container is cleared before adding, so a reload from refreshDetail does not
        // duplicate the names.
        organizerContainer.removeAllViews();
        organizerContainer.addView(organizerName);

        for(int i =0;i<orgInfo.length();i++){
            final JSONObject tempJsonObject = orgInfo.getJSONObject(i);
            final TextView organizerName1 = new TextView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.setMargins(2,0,2,0);
            if(i==orgInfo.length()-1){
                organizerName1.setText(tempJsonObject.getString("zzrxm"));
            }else{
                organizerName1.setText(tempJsonObject.getString("zzrxm")+"，");
            }

            organizerName1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            organizerName1.setTextColor(Color.parseColor("#557091"));
            organizerName1.setLayoutParams(layoutParams1);
            organizerName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The profile key is built as "zzrxxdm" + "_" + "zzryhbh", and "zzrsf" is
                        // passed separately to showUserInfo.
                        UserInfoHelper.showUserInfo(context, tempJsonObject.getString("zzrxxdm")+"_"+tempJsonObject.getString("zzryhbh"), tempJsonObject.getString("zzrsf"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            organizerContainer.addView(organizerName1);
        }
        // Ranges within one day show the end time only; ranges that span days put the full end on
        // a new line.
        if(isSameDay(startTime, endTime)){
            timeView.setText(startTimeStr+"~"+endTimeStr.split(" ")[1]);
        }else{
            timeView.setText(startTimeStr+"~\n"+endTimeStr);
        }
        // An empty or whitespace-only "hddd" hides the whole place row instead of showing a blank
        // value.
        if(data.getString("hddd")!=null&&data.getString("hddd").trim().length()>0){
            placeView.setText(data.getString("hddd"));
            placeLayout.setVisibility(View.VISIBLE);
        }else{
            placeLayout.setVisibility(View.GONE);
        }

        // The capacity row is managed only in detail mode. It stays hidden when there is no limit
        // and when "zdcyrs" is empty.
        if(!signupMode) {
            if (data.getString("isxzzdcyrs").equals("0")) {
                limitView.setVisibility(View.GONE);
            } else {
                if (!data.getString("zdcyrs").equals("")) {
                    limitView.setVisibility(View.VISIBLE);
                    limitView.setText("活动人数上限" + data.getString("zdcyrs") + "人");
                } else {
                    limitView.setVisibility(View.GONE);
                }
            }
        }
        if (data.getString("isyxwbmqd").equals("1")) {
            needSignInView.setText("需要签到");
        } else {
            needSignInView.setVisibility(View.GONE);
        }
        // The content banner is hidden only when the text and the images are both empty. The text
        // gets two full-width spaces in front as a first-line indent.
        String content = data.getString("content");
        final JSONArray imgs = data.getJSONArray("images");
        if(content.equals("")&&imgs.length()==0){
            contentBanner.setVisibility(View.GONE);
        }else{
            contentBanner.setVisibility(View.VISIBLE);
            if(content.equals("")){
                contentText.setVisibility(View.GONE);
            }else{
                contentText.setVisibility(View.VISIBLE);
                contentText.setText("　　"+content);
            }

            if(imgs.length() == 0){
                picBanner.setVisibility(View.GONE);
                picGrid.setVisibility(View.GONE);
            }else{
                picBanner.setVisibility(View.VISIBLE);
                picGrid.setVisibility(View.VISIBLE);
                // Each image gets two URLs that differ only in the "/small/" segment: the grid
                // shows the small list and opens the big list. Both use the hashed publisherUuid
                // and hdDm set above.
                ArrayList<String> imgUrls = new ArrayList<>();
                ArrayList<String> imgSmUrls = new ArrayList<>();
                for (int i = 0; i < imgs.length(); i++) {
                    JSONObject imgObj = imgs.getJSONObject(i);
                    String fileName = imgObj.getString("name");
                    String imgUrl = AppConfig.currentUser.serviceUrl+ FileUrlUtil.buildUrl(HdDetailActivity.this.context, "/_data/mobile/hdbnew/" + HashUtil.hash(publisherUuid) + "/"+hdDm+"/"+ fileName, "hdbnew");
                    String imgSmUrl = AppConfig.currentUser.serviceUrl+ FileUrlUtil.buildUrl(HdDetailActivity.this.context, "/_data/mobile/hdbnew/" + HashUtil.hash(publisherUuid) + "/"+hdDm+"/small/"+ fileName, "hdbnew");
                    imgUrls.add(imgUrl);
                    imgSmUrls.add(imgSmUrl);
                }
                picGrid.setIsShowAll(false);
                picGrid.setUrlList(imgSmUrls);
                picGrid.setBigUrlList(imgUrls);
            }

        }

        // The "hdzj" section is shown only when openType is "1". Other types keep it hidden even
        // when text or images exist, though its inner views are still filled.
        String hdzj = data.getString("hdzj");
        final JSONArray zjImgs = data.getJSONArray("imagesHdq");
        if(hdzj.equals("")&&zjImgs.length()==0){
            zjBanner.setVisibility(View.GONE);
        }else{
            if(openType.equals("1")) {
                zjBanner.setVisibility(View.VISIBLE);
            }else{
                zjBanner.setVisibility(View.GONE);
            }
            if(hdzj.equals("")){
                zjText.setVisibility(View.GONE);
            }else{
                zjText.setVisibility(View.VISIBLE);
                zjText.setText("　　"+hdzj);
            }

            if(zjImgs.length() == 0){
                zjPicBanner.setVisibility(View.GONE);
                zjPicGrid.setVisibility(View.GONE);
                morePicLayout.setVisibility(View.GONE);
            }else{
                zjPicBanner.setVisibility(View.VISIBLE);
                zjPicGrid.setVisibility(View.VISIBLE);
                morePicLayout.setVisibility(View.VISIBLE);
                // With exactly one image the "more" link is hidden. The total label uses the
                // server's "imageCountHdq" value, not the array length.
                if(zjImgs.length()==1){
                    morePicLayout.setVisibility(View.GONE);
                }
                zjPicNum.setText("共"+data.getString("imageCountHdq")+"张");

                ArrayList<String> imgUrls = new ArrayList<>();
                ArrayList<String> imgSmUrls = new ArrayList<>();
                // At most nine images are shown, taken from the end of the array in reverse.
                // Example: 12 images give indices 11 down to 3, so the last nine appear
                // newest-first when the array is in upload order.
                int showNum = zjImgs.length()>=9?9:zjImgs.length();
                for (int i = zjImgs.length()-1; i >= zjImgs.length()-showNum; i--) {
                    JSONObject imgObj = zjImgs.getJSONObject(i);
                    String fileName = imgObj.getString("name");
                    String imgUrl = AppConfig.currentUser.serviceUrl+ FileUrlUtil.buildUrl(HdDetailActivity.this.context, "/_data/mobile/hdbnew/" + HashUtil.hash(publisherUuid) + "/"+hdDm+"/hdq/"+ fileName, "hdbnew");
                    String imgSmUrl = AppConfig.currentUser.serviceUrl+ FileUrlUtil.buildUrl(HdDetailActivity.this.context, "/_data/mobile/hdbnew/" + HashUtil.hash(publisherUuid) + "/"+hdDm+"/hdq/small/"+ fileName, "hdbnew");
                    imgUrls.add(imgUrl);
                    imgSmUrls.add(imgSmUrl);
                }
                zjPicGrid.setIsShowAll(false);
                zjPicGrid.setUrlList(imgSmUrls);
                zjPicGrid.setBigUrlList(imgUrls);
                // A second pass builds the full big and small lists in array order. These are what
                // the "more" link hands to HdbZpqActivity along with the publisher uuid and hdDm.
                final ArrayList<String> zjBigImgUrls = new ArrayList<>();
                final ArrayList<String> zjSmImgUrls = new ArrayList<>();
                for (int i = 0; i < zjImgs.length(); i++) {
                    JSONObject imgObj = zjImgs.getJSONObject(i);
                    String fileName = imgObj.getString("name");
                    String imgUrl = AppConfig.currentUser.serviceUrl+ FileUrlUtil.buildUrl(HdDetailActivity.this.context, "/_data/mobile/hdbnew/" + HashUtil.hash(publisherUuid) + "/"+hdDm+"/hdq/"+ fileName, "hdbnew");
                    String imgSmUrl = AppConfig.currentUser.serviceUrl+ FileUrlUtil.buildUrl(HdDetailActivity.this.context, "/_data/mobile/hdbnew/" + HashUtil.hash(publisherUuid) + "/"+hdDm+"/hdq/small/"+ fileName, "hdbnew");
                    zjBigImgUrls.add(imgUrl);
                    zjSmImgUrls.add(imgSmUrl);
                }
                morePicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,HdbZpqActivity.class);
                        intent.putStringArrayListExtra("imgs",zjBigImgUrls);
                        intent.putStringArrayListExtra("smallImgs",zjSmImgUrls);
                        intent.putExtra("uUid",publisherUuid);
                        intent.putExtra("hddm",hdDm);
                        startActivity(intent);
                    }
                });
                zjPicGrid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }

        // Interactions are bound before the participant checks, so the comments appear even when a
        // signup check fails later.
        bindInteractions();
        // Looks for the current user by comparing "cyrxxdm_cyryhbh" with the user id. The cancel
        // view is shown only for a match with "isqd" not "1", a signup window, and a signup end
        // not yet passed. Each non-matching entry before the match hides it, and an empty
        // "cyrInfo" leaves its visibility untouched.
        final JSONArray data2 = data.getJSONArray("cyrInfo");
        for (int i = 0; i < data2.length(); i++) {
            JSONObject obj = data2.getJSONObject(i);
            String uuid = obj.getString("cyrxxdm")+"_"+obj.getString("cyryhbh");
            if (uuid.equals(AppConfig.currentUser.userid)) {
                if(data.getString("isqd").equals("1")){
                    cancelSignupView.setVisibility(View.GONE);
                }else if(signupEndTime==null){
                    cancelSignupView.setVisibility(View.GONE);
                }else if(now.getTime()>signupEndTime.getTime()){
                    cancelSignupView.setVisibility(View.GONE);
                }else {
                    cancelSignupView.setVisibility(View.VISIBLE);
                }
                break;
            } else {
                cancelSignupView.setVisibility(View.GONE);
            }
        }
        // The signup checks run in order: already a participant, then full, then outside the
        // window. Each one is guarded by !cannotSignup, so only the first failure shows a toast.
        // The cancel view is always hidden in this mode.
        if(openType.equals("0")){
            cancelSignupView.setVisibility(View.GONE);
            if(data2.length()>0){
                for (int k = 0; k < data2.length(); k++) {
                    JSONObject obj = data2.getJSONObject(k);
                    String uuid1 = obj.getString("cyrxxdm")+"_"+obj.getString("cyryhbh");
                    if (uuid1.equals(AppConfig.currentUser.userid)) {
                        ToastUtil.show(context,"您已是该活动参加人，无需再报名");
                        cannotSignup =true;
                        break;
                    }
                }
            }

            String num;
            if((data.getString("isxzzdcyrs").equals("0"))){
                num = "不限";
            }else{
                num = data.getString("zdcyrs");
            }
            // An empty "zdcyrs" counts as full. Otherwise the quota is full when the limit is at
            // or below the number of "cyrInfo" entries, e.g. "20" with 20 entries. A non-numeric
            // limit throws NumberFormatException, which lands in loadDetail's catch.
            if(!cannotSignup&&!num.equals("不限")&&(num.equals("")||Integer.parseInt(num)<=data2.length())){
                ToastUtil.show(context,"活动名额已满");
                cannotSignup = true;
            }

            // signupEndTime and signupStartTime are non-null here, because signup mode without a
            // signup window returned earlier.
            if(!cannotSignup){
                Date nowTime = new Date();
                if (signupEndTime.getTime() < nowTime.getTime()) {
                    ToastUtil.show(context,"不在报名时段内");
                    cannotSignup = true;
                } else if(nowTime.getTime()<signupStartTime.getTime()){
                    ToastUtil.show(context,"不在报名时段内");
                    cannotSignup = true;
                }
            }
            // In signup mode the count row is replaced with "ybmrs" over the limit, and an empty
            // or unlimited limit shows the no-limit text.
            if(signupMode){
                countLabelView.setText("已报名人数/活动人数上限：");
                if(num.equals("")|num.equals("不限")){
                    countView.setText(data.getString("ybmrs")+"/无上限");
                }else{
                    countView.setText(data.getString("ybmrs")+"/"+num);
                }
            }
            updateSignupButton(cannotSignup);
        }
    }

    /**
     * Changes only the background. The join click handler reads cannotSignup separately, so this
     * method and the flag must be updated together.
     */
    private void updateSignupButton(boolean disabled) {
        if (disabled) {
            joinButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
        }else{
            joinButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        }
    }


    /**
     * Holds whether the current user had agreed at the last bind, so the action popup can offer
     * the undo text instead of the agree text. A new instance is created on every
     * bindInteractions.
     */
    class AgreeClickListener implements View.OnClickListener {

        boolean agreed;

        AgreeClickListener(boolean agreed) {
            this.agreed = agreed;
        }

        @Override
        public void onClick(View view) {
            // The tapped view is kept as the anchor for any reply popup opened later from the
            // action popup or a comment row.
            anchorView = view;
            if (!isPopupShowing) {
                isPopupShowing = true;
                Logger.e("TAG", "hasAgree!!!!!" + agreed);
                if (agreed) {
                    actionPopup.setActionText("取消");
                } else {
                    actionPopup.setActionText("赞");
                }
                actionPopup.showAt(view);
            } else {
                isPopupShowing = false;
                actionPopup.dismiss();
            }

        }
    }
    /**
     * The 100 ms delay lets the reply popup appear before the keyboard is toggled. toggleSoftInput
     * flips the current state, so it would hide a keyboard that is already open. A false argument
     * does nothing.
     */
    public void showKeyboard(boolean show) {
        Handler handler = new Handler();
        if(show){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);
        }
    }

    /**
     * Maps comment row actions to the pjBeans entry at the same position. Item "0" opens the
     * pj_secuuid profile, "1" opens the pj_uuid profile, and any other value starts a reply to
     * that comment's author.
     */
    class PjActionListener implements CommentAdapter.OnCommentActionListener{

        @Override
        public void onCommentAction(String item, int position) {
            if("0".equals(item)){
                TzscBean.PjBeanX.PjBean tempInfo = pjBeans.get(position);
                String pj_secxm = tempInfo.getPj_secxm();
                String pj_secuuid = tempInfo.getPj_secuuid();
                UserInfoHelper.openByUuid(context, pj_secuuid, "OpenTxlb");
            }else if("1".equals(item)){
                TzscBean.PjBeanX.PjBean tempInfo = pjBeans.get(position);
                String pj_xm = tempInfo.getPj_xm();
                String pj_uuid = tempInfo.getPj_uuid();
                UserInfoHelper.openByUuid(context, pj_uuid, "OpenTxlb");
            }else{
                //评论
                String userid = AppConfig.getUserId();
                replyName = pjBeans.get(position).getPj_xm();
                pjBeans.get(position).getPj_secuuid();
                // The reply target is stored even when no popup opens. A later onItemSelect then
                // uses the last target set.
                replySecUuid = pjBeans.get(position).getPj_uuid();
                // Replies to the user's own comment are ignored; the id is trimmed before the
                // comparison.
                if(replySecUuid.trim().equals(userid)){

                }else{
                    replyPopup = new CommentPopupWindow(context,replyName);
                    replyPopup.setListener(HdDetailActivity.this);
                    replyPopup.setMode(1);
                    replyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    replyPopup.show2(anchorView);
                    showKeyboard(true);
                }
            }
        }

        @Override
        public void onCommentLongPress(final int position) {
            final String userid = AppConfig.getUserId();
            if(pjBeans.get(position).getPj_uuid().equals(userid)){
                final CustomDialog dialog1 = new CustomDialog.CustomDialogBuilder(context).setMessage("删除评论").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        String pj_dm = pjBeans.get(position).getPj_dm();
                        deleteComment(pj_dm);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
                dialog1.setCancelable(false);
                dialog1.show();

            }
        }
    }

    /**
     * Sends step "delPj" with the comment's pj_dm and the record's hdDm. The reply carries fresh
     * "agreelist" and "pj" arrays, which replace the stored ones before bindInteractions rebuilds
     * the section. A malformed reply is only logged, so the screen keeps its old lists.
     */
    public void deleteComment(String pj_dm){

        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","delPj");
        map.put("dm",pj_dm);
        map.put("hdbdm",hdDm);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest loadrequst = new HttpRequest(context);
        loadrequst.setUrl(url);
        loadrequst.setParams(map);
        loadrequst.setMethod("GET");
        loadrequst.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject data  = new JSONObject(result);
                    agreeList = data.getJSONArray("agreelist");
                    pjList = data.getJSONArray("pj");
                    bindInteractions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if(ex instanceof JSONException){
                    Toast.makeText(context,"操作失败", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        loadrequst.execute(context,"hdb",requestMode);
    }
    /**
     * Rebuilds three areas from the stored arrays: the agree names, the comment list and the hx
     * list. It then queues a scroll message. Every call clears the old views and data first, so
     * calling it repeatedly does not accumulate rows.
     */
    private void bindInteractions() throws JSONException {
        agreeLayout.removeAllViews();
        // The thumbs image is always the first child of the agree row, even when the row is hidden
        // because there are no agrees.
        ImageView agreeImage = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(DensityUtil.dp2px(context, 5),DensityUtil.dp2px(context, 1), 0, 0);
        agreeImage.setLayoutParams(lp);
        agreeImage.setImageResource(R.drawable.dianzan_new);
        agreeLayout.addView(agreeImage);
        boolean hasAgree = false;
        if(agreeList.length() == 0){
            agreeLayout.setVisibility(View.GONE);
        }else{
            agreeLayout.setVisibility(View.VISIBLE);
            for(int i=0;i<agreeList.length();i++){
                final JSONObject pj =agreeList.getJSONObject(i);
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams1.gravity = Gravity.CENTER;
                layoutParams1.setMargins(2,0,2,0);
                if(i==agreeList.length()-1){
                    textView.setText(pj.getString("pj_xm"));
                }else{
                    textView.setText(pj.getString("pj_xm")+"，");
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(Color.parseColor("#557091"));
                textView.setLayoutParams(layoutParams1);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            UserInfoHelper.openByUuid(context, pj.getString("pj_uuid"), "OpenTxlb");;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // hasAgree becomes true if any entry's pj_uuid equals the current user id; it
                // decides the text of the action popup.
                String userid = AppConfig.getUserId();
                if(pj.getString("pj_uuid").equals(userid)){
                    hasAgree =true;
                }
                agreeLayout.addView(textView);
            }
        }

        // Each pj object must have all eight keys; a missing one throws and stops the rebuild
        // partway, leaving pjBeans partly filled.
        pjBeans.clear();
        for(int i=0;i<pjList.length();i++){
            JSONObject pj = pjList.getJSONObject(i);
            String pj_secxm = pj.getString("pj_secxm");
            String pj_nr = pj.getString("pj_nr");
            String pj_secuuid = pj.getString("pj_secuuid");
            String pj_xm= pj.getString("pj_xm");
            String pj_id= pj.getString("pj_id");
            String pj_uuid= pj.getString("pj_uuid");
            String pj_sqsj= pj.getString("pj_sqsj");
            String pj_dm= pj.getString("pj_dm");
            TzscBean.PjBeanX.PjBean pjBean = new TzscBean.PjBeanX.PjBean(pj_secxm,pj_nr,pj_secuuid,pj_xm,pj_id,pj_uuid,pj_sqsj,pj_dm);
            pjBeans.add(pjBean);
        }
        // A fresh adapter is installed in both branches, so an empty comment list also replaces
        // the old adapter's rows. The divider shows only when both agrees and comments exist.
        if(pjBeans.size()>0){
            commentListView.setVisibility(View.VISIBLE);
            commentAdapter = new CommentAdapter(context,"OpenTxlb");
            commentListView.setAdapter(commentAdapter);
            commentAdapter.setData(pjBeans);
            commentAdapter.setOnCommentActionListener(new PjActionListener());
            if(agreeList.length()>0){
                pjDivider.setVisibility(View.VISIBLE);
            }else{
                pjDivider.setVisibility(View.GONE);
            }
        }else {
            commentListView.setVisibility(View.GONE);
            commentAdapter = new CommentAdapter(context,"OpenTxlb");
            commentListView.setAdapter(commentAdapter);
            commentAdapter.setData(pjBeans);
        }
        final boolean finalHasAgree = hasAgree;
        // The listener is replaced on each bind so the popup text follows the newest agree state.
        lookCommentView.setOnClickListener(new AgreeClickListener(finalHasAgree));
        bbsList.clear();
        for(int i=0;i<hxList.length();i++){
            JSONObject hx = hxList.getJSONObject(i);
            BbsBean bbsBean = new BbsBean();
            // The dm is the text before the first "@" in "dmAndFlag", e.g. "12@1" gives "12". The
            // uuid falls back to "sqr" when "uuid" is absent.
            bbsBean.setDm(hxList.getJSONObject(i).getString("dmAndFlag").trim().split("@")[0]);
            bbsBean.setSqsj(hxList.getJSONObject(i).getString("sqsj").trim());
            bbsBean.setLxfs(hxList.getJSONObject(i).getString("lxfs").trim());
            bbsBean.setNr(hxList.getJSONObject(i).getString("nr").trim());
            bbsBean.setXm(hxList.getJSONObject(i).getString("xm").trim());
            bbsBean.setSqr(hxList.getJSONObject(i).getString("sqr").trim());
            bbsBean.setXxmc(hxList.getJSONObject(i).getString("xxmc").trim());
            bbsBean.setUsertype(hxList.getJSONObject(i).getString("usertype").trim());
            bbsBean.setImages(hxList.getJSONObject(i).getString("images").trim());
            bbsBean.setPj(hxList.getJSONObject(i).getString("pj").trim());
            if(hxList.getJSONObject(i).has("uuid")){
                bbsBean.setUuid(hxList.getJSONObject(i).getString("uuid").trim());
            }else{
                bbsBean.setUuid(hxList.getJSONObject(i).getString("sqr").trim());
            }
            bbsList.add(bbsBean);
        }
        // With no hx rows the list is hidden and the old adapter, if any, is cleared, so stale
        // rows do not remain after a reload.
        if(bbsList!=null&&bbsList.size()>=1){
            pullDownView.setVisibility(View.VISIBLE);
            bbsAdapter = new PullDownAdapter(context, bbsList, null,hdhxListView,"huodongbao");
            bbsAdapter.setType("huodongbao");
            bbsAdapter.setOnItemActionListener(bbsListener);
            hdhxListView.setAdapter(bbsAdapter);
            pullDownView.updateFooter(false, 1);
            pullDownView.onRefreshComplete();
        }else{
            pullDownView.setVisibility(View.GONE);
            if(bbsAdapter!=null)
                bbsAdapter.clearData();
        }

        // The worker thread only queues a message. scrollHandler then scrolls on its own looper
        // after this method has returned, rather than during the rebuild.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = scrollHandler.obtainMessage();
                message.what = 1;
                scrollHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Sent when the join button is tapped while cannotSignup is false. On state "1" it shows the
     * server's "msg", posts HdbGb("HdDetailActivity", "1") for other screens and closes this one;
     * any other state shows "msg" and stays.
     */
    private void checkIn(){
        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","baodao");
        map.put("dm", hdDm);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest loadrequst = new HttpRequest(context);
        loadrequst.setUrl(url);
        loadrequst.setParams(map);
        loadrequst.setMethod("GET");
        loadrequst.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json  = new JSONObject(result);
                    if(json.getString("state").equals("1")){
                        ToastUtil.show(context,json.getString("msg"));
                        EventBus.getDefault().post(new HdbGb("HdDetailActivity","1"));
                        finish();
                    }else{
                        ToastUtil.show(context,json.getString("msg"));
                    }

                } catch (Exception e) {
                    // An unparseable reply or a missing "state" or "msg" key shows the failure
                    // toast.
                    Toast.makeText(context,"操作失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if(ex instanceof JSONException){
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        loadrequst.execute(context,"hdb",requestMode);
    }

    /**
     * Sends step "delCyr" with hdDm and the part of the user id after the first "_". Example:
     * "abc_123" gives "123"; an id with no "_" gives indexOf -1, so the whole id is sent.
     */
    public void cancelSignup(){

        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","delCyr");
        map.put("dm",hdDm);
        String userId = AppConfig.currentUser.userid;
        String delUid = userId.substring(userId.indexOf("_")+1,AppConfig.currentUser.userid.length());
        map.put("delYhzh",delUid);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest loadrequst = new HttpRequest(context);
        loadrequst.setUrl(url);
        loadrequst.setParams(map);
        loadrequst.setMethod("GET");
        loadrequst.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject data  = new JSONObject(result);
                    // On success it posts the same HdbGb event as checkIn and goes back; any other
                    // state shows a failure toast and stays.
                    if(data.getString("state").equals("1")){
                        ToastUtil.show(context,"取消报名成功");
                        EventBus.getDefault().post(new HdbGb("HdDetailActivity","1"));
                        onBackPressed();
                    }else{
                        ToastUtil.show(context,"取消报名失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if(ex instanceof JSONException){
                    Toast.makeText(context,"暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        loadrequst.execute(context,"hdb",requestMode);
    }

    /**
     * Views are bound and the intent extras are read before loadDetail, because the request uses
     * activityDm and inviteCode. initPopup must run before any agree tap can reach actionPopup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_detail);
        context = this;
        titleView = (TextView) findViewById(R.id.hdxq_hdmc);
        countView= (TextView) findViewById(R.id.hdxq_hdrs);
        organizerContainer = (AutoNewLineLayout) findViewById(R.id.hdxq_zzr);
        timeView= (TextView) findViewById(R.id.hdxq_sj);
        placeView= (TextView) findViewById(R.id.hdxq_dd);
        needSignupView= (TextView) findViewById(R.id.hdxq_needbm);
        countLabelView = (TextView) findViewById(R.id.hdrs_key);
        limitView= (TextView) findViewById(R.id.hdxq_rssx);
        needSignInView= (TextView) findViewById(R.id.hdxq_needqd);
        organizerLayout = (LinearLayout) findViewById(R.id.hdxq_layout_zzr);
        placeLayout = (LinearLayout) findViewById(R.id.hdxq_layout_dd);
        signupTimeLayout = (LinearLayout) findViewById(R.id.hdbm_bmsj_layout);
        signupTimeView = (TextView) findViewById(R.id.hdxq_bmsj);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        contentBanner = (LinearLayout) findViewById(R.id.hhxq_hdjs_banner);
        contentText = (TextView) findViewById(R.id.hhxq_hdjs_text);
        picBanner = (RelativeLayout) findViewById(R.id.hdxq_hdjs_pic_banner);
        picGrid = (NineGridTestLayout) findViewById(R.id.hdxq_hdjs_pic);
        topLayout = (LinearLayout) findViewById(R.id.layout_top);

        zjBanner = (LinearLayout) findViewById(R.id.hhxq_hdzj_banner);
        zjText = (TextView) findViewById(R.id.hhxq_hdzj_text);
        zjPicBanner = (LinearLayout) findViewById(R.id.hdxq_hdzj_pic_banner);
        zjPicGrid = (NineGridTestLayout) findViewById(R.id.hdxq_hdzj_pic);
        morePicLayout = (LinearLayout) findViewById(R.id.hsxq_morpic);
        zjPicNum = (TextView) findViewById(R.id.hdxq_hdzj_picnum);

        lookCommentView = (ImageView) findViewById(R.id.hdjs_Lookcomment);
        agreeLayout= (AutoNewLineLayout) findViewById(R.id.hdxq_agree_ll);
        pjDivider= (TextView) findViewById(R.id.dz_pl_divider);
        commentListView= (MyListview) findViewById(R.id.hdxq_comment_content_listview);
        joinButton = (TextView) findViewById(R.id.hhxq_hdzj_tj);
        cancelSignupView = (TextView) findViewById(R.id.hdb_qxbm);

        pjLayout = (LinearLayout) findViewById(R.id.hdjs_pjlayout);
        scrollView = (ScrollView) findViewById(R.id.hddetail_sv);

        hdhxLayout = (LinearLayout) findViewById(R.id.hhxq_hdhx_layout);
        hdhxBanner = (LinearLayout) findViewById(R.id.hhxq_hdhx_banner);
        // Opens HuoDongBaoTjhxActivity with request code 2, which onActivityResult matches to
        // reload and scroll to the hx section.
        hdhxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,HuoDongBaoTjhxActivity.class);
                intent.putExtra("dm",activityDm);
                intent.putExtra("mc",titleView.getText().toString());
                startActivityForResult(intent,2);
            }
        });
        Intent aIntent = getIntent();
        if(aIntent.hasExtra("dm")){
            activityDm = aIntent.getStringExtra("dm");
        }
        if(aIntent.hasExtra("type")){
            openType = aIntent.getStringExtra("type");
        }
        if(aIntent.hasExtra("inviteCode")){
            inviteCode = aIntent.getStringExtra("inviteCode");
        }
        if(aIntent.hasExtra("shzt")){
            auditState = aIntent.getStringExtra("shzt");
        }

        HideRightAreaBtn();
        initPopup();

        pullDownView = (PullDownViewNew) findViewById(R.id.rv_content_list_hdhx);
        hdhxListView = pullDownView.getListView();
        hdhxListView.setOnItemClickListener(this);
        // Signup mode: title and join button for signing up, with the "hdhx" and "hdhx"-banner
        // sections and the comment layout hidden. Pull-down listeners are not attached in this
        // mode.
        if(openType.equals("0")) {
            tvTitle.setText("活动报名");
            hdhxBanner.setVisibility(View.GONE);
            zjBanner.setVisibility(View.GONE);
            joinButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadDetail();

            signupMode = true;
            signupTimeLayout.setVisibility(View.VISIBLE);
            needSignupView.setVisibility(View.GONE);
            limitView.setVisibility(View.GONE);
            needSignInView.setVisibility(View.GONE);
            pjLayout.setVisibility(View.GONE);


        }else{

            // Detail mode installs an initial empty hx adapter and disables the pull-down's
            // over-scroll; bindInteractions later replaces the adapter when rows arrive.
            pullDownView.setOnPullDownListener(this);
            // 设置回复的adapter
            bbsAdapter = new PullDownAdapter(context, bbsList, null,hdhxListView,"huodongbao");
            bbsAdapter.setType("huodongbao");
            bbsAdapter.setOnItemActionListener(bbsListener);
            hdhxListView.setAdapter(bbsAdapter);
            pullDownView.updateFooter(false, 1);
            pullDownView.onRefreshComplete();
            pullDownView.resetFooter();
            pullDownView.disableScrollOver();
            tvTitle.setText("活动详情");
            hdhxBanner.setVisibility(View.VISIBLE);
            zjBanner.setVisibility(View.VISIBLE);
            joinButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            loadDetail();
            signupTimeLayout.setVisibility(View.GONE);
            needSignupView.setVisibility(View.VISIBLE);
            limitView.setVisibility(View.VISIBLE);
            needSignInView.setVisibility(View.VISIBLE);
            pjLayout.setVisibility(View.GONE);
            signupMode = false;
            // The "待审核" and "不通过" values of the "shzt" extra hide the hx banner even in detail
            // mode.
            if(auditState.equals("待审核")||auditState.equals("不通过")){
                hdhxBanner.setVisibility(View.GONE);
            }
        }
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked at tap time, so a failed signup check leaves the button
                // inert as well as grey.
                if(!cannotSignup){
                    checkIn();
                }
            }
        });
        cancelSignupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelSignup();
            }
        });
    }

    /**
     * Receives callbacks from the hx list adapter. onResult only refreshes the list; onPrepare
     * scrolls the list to a row.
     */
    public class BbsReplyListener implements PullDownAdapter.AdapterCallback {

        @Override
        public void onResult(String content, final int position) {
            ReplyParams params=new ReplyParams();
            params.setContent(content);
            params.setPosition(position+"");
            params.setName("张三");
            bbsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPrepare(int positon) {
            //滚动到某一行
            int firstLine = hdhxListView.getFirstVisiblePosition();
            int lastLine = hdhxListView.getLastVisiblePosition();
            // The child index is the row's offset from the first visible position plus one,
            // falling back to plus two when that child is absent. The list is then scrolled so row
            // positon+1 sits at the top.
            View mRenturn=hdhxListView.getChildAt(positon-firstLine+1);
            if (mRenturn==null){
                mRenturn=hdhxListView.getChildAt(positon-firstLine+2);
            }
            int height=mRenturn.getMeasuredHeight();
            hdhxListView.setSelectionFromTop(positon+1,0);


        }
    }

    /**
     * Called with the text typed into the reply popup. It closes the popup and submits with agree
     * "0", using the reply target set before the popup opened.
     */
    @Override
    public void onItemSelect(String item) {
        if(replyPopup!=null)
            replyPopup.dismiss();
        submitComment(item,"0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击回退键，自动返回
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Back first closes the adapter's reply popup and forgets it. All other keys go to the
            // default handling.
            PopupWindow replypop = null;
            if(bbsAdapter != null){
                replypop=bbsAdapter.getReplyPopup();
            }
            if (replypop != null) {
                replypop.dismiss();
                bbsAdapter.setReplyPopup(null);
                return super.onKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Repeats the full detail request; each bind clears the dynamic rows first, so a reload
     * replaces content instead of adding to it.
     */
    public void refreshDetail(){
        loadDetail();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Handles the action popup opened from the agree icon. Index 0 opens an empty reply popup for
     * a top-level comment; any other index submits with empty content and agree "1". Both clear
     * the reply target first, so neither is sent as a reply.
     */
    public class SignupMenuListener implements ActionPopupWindow.ActionPopupListener{

        @Override
        public void onAction(int index) {
            if (index == 0) {
                actionPopup.dismiss();
                replyName = "";
                replySecUuid = "";
                replyPopup = new CommentPopupWindow(context,"");
                replyPopup.setListener(HdDetailActivity.this);
                replyPopup.setMode(1);
                replyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                replyPopup.show2(anchorView);
                showKeyboard(true);
            } else {
                actionPopup.dismiss();
                replyName = "";
                replySecUuid = "";
                submitComment("", "1");
            }
        }
    }

    /**
     * The dismiss listener keeps isPopupShowing in step with the popup when it closes by any path,
     * not only through AgreeClickListener.
     */
    public void initPopup(){

        actionPopup = new ActionPopupWindow(context);
        actionPopup.setListener(new SignupMenuListener());
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopupShowing = false;
            }
        });
    }

    /**
     * Sends step "pj" with hdDm, the encoded content, the agree flag and the current reply target.
     * The reply's "agreelist" and "pj" arrays replace the stored ones and bindInteractions
     * redraws; a malformed reply shows the failure toast.
     */
    void submitComment(String content,String isSelf){

        String url= AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype",AppConfig.currentUser.usertype);
        map.put("action","oriHdb");
        map.put("step","pj");
        map.put("dm",hdDm);
        String xmStr = ParamEncoder.encode(UserLoginInfoBean.userLoginBean.getXM());
        // The user's name is encoded first, then the second "_"-separated part is taken when there
        // is more than one part. Example: "a_b" and "a_b_c" both give "b", and a name with no "_"
        // is sent whole.
        map.put("replyxm",xmStr.split("_").length>1?xmStr.split("_")[1]:xmStr);
        map.put("nr",ParamEncoder.encode(content));
        map.put("agree",isSelf);
        map.put("replySecxm",ParamEncoder.encode(replyName));
        map.put("secuuid",replySecUuid);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest loadrequst = new HttpRequest(context);
        loadrequst.setUrl(url);
        loadrequst.setParams(map);
        loadrequst.setMethod("GET");
        loadrequst.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json  = new JSONObject(result);
                    agreeList = json.getJSONArray("agreelist");
                    pjList = json.getJSONArray("pj");
                    bindInteractions();
                } catch (Exception e) {
                    Toast.makeText(context,"操作失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if(ex instanceof JSONException){
                    Toast.makeText(context,"操作失败", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        loadrequst.execute(context,"hdb",requestMode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

    }

    /**
     * Only request code 2 from the hx screen is handled. When its result extras carry "update"
     * equal to "true", the next bind scrolls to the hx section after reloading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode"+requestCode);
        if(requestCode==2){
            if(data!=null){
                Bundle extras = data.getExtras();
                if(extras.getString("update").equals("true")){
                    scrollTarget = "hdhx";
                    refreshDetail();
                }
            }
        }
    }
}
