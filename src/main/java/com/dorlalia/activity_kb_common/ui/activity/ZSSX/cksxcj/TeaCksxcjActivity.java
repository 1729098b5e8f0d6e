/*
 * Shows a teacher's internship grades for one academic year and lets the user switch between the
 * current year and five earlier ones. Startup binds the views, installs the list adapter and asks
 * the server for the current year code. When that answer arrives, the code stores it in xn, labels
 * the year row, fills the picker and requests the grade list for that year. Choosing a picker
 * entry only records pendingPosition; confirming copies it to selectedPosition and reloads the
 * grades for xn minus that offset. xn is shared by yearLabel, the click handlers and both loaders,
 * and all the year arithmetic assumes it parses as an integer.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Ckxqcj;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnCkxqcj;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.adapter.TeaCkxqcjAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class TeaCksxcjActivity extends ValvotorBtnActivity{

    @Bind(R.id.screen_ckxqcj_xn_text)
    TextView mScreenCkxqcjXnText;
    @Bind(R.id.screen_ckxqcj_xn_image)
    ImageView mScreenCkxqcjXnImage;
    @Bind(R.id.screen_ckxqcj_xn_layout)
    LinearLayout mScreenCkxqcjXnLayout;
    @Bind(R.id.screen_ckxqcj_list)
    ListView mScreenCkxqcjList;
    @Bind(R.id.activity_ckxqcj_layout)
    LinearLayout mActivityCkxqcjLayout;
    @Bind(R.id.pickerscrlllview)
    PickerScrollView mPickerscrlllview;
    @Bind(R.id.picker_yes)
    Button mPickerYes;
    @Bind(R.id.picker_rel)
    RelativeLayout mPickerRel;
    @Bind(R.id.screen_404_image)
    LinearLayout mScreen404Image;

    /**
     * Holds the current year code; it is overwritten by the server's dm value once the first
     * response parses.
     */
    private String xn = "2017";
    /**
     * Committed offset in years back from xn; 0 means the current year.
     */
    private Integer selectedPosition = 0;
    /**
     * Offset chosen in the picker but not yet confirmed with the yes button.
     */
    private Integer pendingPosition = 0;
    private String xnLabel = "";
    private String xnValue = "";
    private Context context;
    private TeaCkxqcjAdapter adapter;
    private List<Pickers> pickers;
    /**
     * pickerValues[i] becomes the show id of entry i, so show id "k" always means offset k-1.
     */
    private String[] pickerValues;
    private ArrayList<String> pickerLabels;
    private Ckxqcj ckxqcj;

    /**
     * Must run only after xn is known, because every label is computed from it; it is called from
     * the current-year callback for a non-empty xn. It builds six entries for offsets 0 to 5: with
     * xn 2017, the first label covers 2017-2018 and the last covers 2012-2013.
     */
    private void initData(){
        pickers = new ArrayList<>();
        pickerValues = new String[]{"1","2","3","4","5","6"};
        pickerLabels = new ArrayList<String>();
        for (int i=0;i<6;i++){
            String label = yearLabel(i);
            pickerLabels.add(label);
        }
        for (int i = 0 ; i < pickerLabels.size() ; i++){
            pickers.add(new Pickers(pickerLabels.get(i), pickerValues[i]));
        }
        mPickerscrlllview.setData(pickers);
        // Puts the picker on the committed offset, which is 0 on the first load.
        mPickerscrlllview.setSelected(selectedPosition);
    }


    /**
     * 获取当前学年
     */
    public void loadCurrentXn(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "sx_apply");
        // The step parameter selects the current-year query on the shared endpoint, and the
        // answer's dm field is read as the year.
        map.put("step", "getCurrentXn");
        map.put("type", "sx_common_list");
        map.put("xxdm",AppConfig.currentUser.xxdm);



        HttpRequest.HttpMode currentMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest currentRequest = new HttpRequest(context);
        currentRequest.setUrl(url);
        currentRequest.setParams(map);
        currentRequest.setRequestMethod("GET");

        currentRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(result);
                    // getString throws when dm is missing, which lands in the catch below and
                    // shows the empty-state view.
                    xn = object.getString("dm");
                    // An empty code hides the year row and skips building the picker, since
                    // yearLabel could not parse it; the detail request is still sent with the
                    // empty year.
                    if (xn.equals("")){
                        mScreenCkxqcjXnLayout.setVisibility(View.GONE);
                    }else{
                        mScreenCkxqcjXnLayout.setVisibility(View.VISIBLE);
                        // Only offset 0 is labelled here, which matches selectedPosition's
                        // starting value.
                        mScreenCkxqcjXnText.setText(yearLabel(0));
                        initData();
                    }
                    loadSxDetail(xn);
                }catch (Exception e){
                    e.printStackTrace();
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException gets the same no-data message as an empty result, and any other
                // error gets a network message.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {

                return false;
            }
        });
        currentRequest.send(context, "ksap", currentMode);
    }

    /**
     * 获取某一学年实习成绩
     * @param xn 学年
     */
    public void loadSxDetail(String xn) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "sx_apply");
        map.put("step", "detail");
        map.put("type", "sx_cksxcj_tea");
        map.put("xxdm",AppConfig.currentUser.xxdm);
        String userid = AppConfig.currentUser.userid;
        // usercode is the part of userid after its first underscore, so "abc_123" gives "123".
        // With no underscore, indexOf returns -1 and the whole id is sent.
        String usercode = userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        map.put("usercode", usercode);
        // This xn is the parameter, not the field, so earlier years can be requested without
        // changing the stored current year.
        map.put("xn", xn);

        HttpRequest.HttpMode currentMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest currentRequest = new HttpRequest(context);
        currentRequest.setUrl(url);
        currentRequest.setParams(map);
        currentRequest.setRequestMethod("GET");

        currentRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Parsing goes through the project's type adapter factory. Malformed JSON
                    // throws here, and a null from getResultSet makes size() throw; both reach the
                    // catch.
                    ReturnCkxqcj returnJson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create()
                            .fromJson(result, ReturnCkxqcj.class);
                    // The first row is kept in ckxqcj, and the whole list replaces the adapter
                    // contents. An empty result clears the list and shows the empty-state view
                    // instead. Any parse exception is caught and logged, and the list is cleared
                    // with a message.
                    if (returnJson.getResultSet().size()>0){
                        ckxqcj = returnJson.getResultSet().get(0);
                        adapter.replaceItems(returnJson.getResultSet());
                        mScreen404Image.setVisibility(View.GONE);
                    }else{
                        adapter.clearItems();
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    adapter.clearItems();
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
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

                return false;
            }
        });
        currentRequest.send(context, "ksap", currentMode);
    }

    /**
     * 控件点击事件
     *
     * @param view
     */
    @OnClick({R.id.screen_ckxqcj_xn_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_ckxqcj_xn_layout:
                // Student accounts never see the year picker. Other users see it only once a
                // current year is known, and otherwise get a toast from the zwsj string resource.
                if (AppConfig.currentUser.usertype.equals("STU")){
                    mPickerRel.setVisibility(View.GONE);
                }else{
                    if (!xn.equals("")){
                        mPickerRel.setVisibility(View.VISIBLE);
                    }else{
                        ToastUtil.show(context, getResources().getString(R.string.zwsj));
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_cksxcj);
        ButterKnife.bind(this);
        context = this;
        this.HideRightAreaBtn();
        String menuname = "查看实习成绩";
        // A menuName extra from the launching intent replaces the default title.
        if (getIntent().hasExtra("menuName")) {
            menuname = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(menuname);
        // The adapter must exist before loadCurrentXn runs, because its callbacks end in
        // loadSxDetail, which fills or clears this adapter.
        adapter = new TeaCkxqcjAdapter(context);
        mScreenCkxqcjList.setAdapter(adapter);
        loadCurrentXn();

        mPickerscrlllview.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // Show ids run from "1" to "6", so id "3" gives offset 2.
                pendingPosition = Integer.parseInt(pickers.getShowId())-1;//此时选择器中Pickers.getShowId()+1
            }
        });
        mPickerYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty xn the confirm button does nothing, since the subtraction below
                // needs a numeric year.
                if (!xn.equals("")){
                    selectedPosition = pendingPosition;
                    pendingPosition = selectedPosition;
                    mScreenCkxqcjXnText.setText(pickerLabels.get(selectedPosition));
                    mPickerRel.setVisibility(View.GONE);
                    Logger.d(xn+"mPickerYes");
                    // Sends the chosen year as a number string: xn 2017 with offset 2 requests
                    // "2015".
                    loadSxDetail((Integer.parseInt(xn) - selectedPosition)+"");
                }
            }
        });
        // Tapping the overlay closes the picker without copying pendingPosition into
        // selectedPosition, so the shown year and the loaded grades stay as they were.
        mPickerRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerRel.setVisibility(View.GONE);
            }
        });
    }

    //年份选择显示年份
    private String yearLabel(int position){
        // Builds a span from xn minus position to the following year, plus a fixed suffix. xn 2017
        // with position 1 gives 2016-2017 followed by the suffix. parseInt throws on a non-numeric
        // xn.
        return (Integer.parseInt(xn) - position) +"-"+ (Integer.parseInt(xn) + 1 - position) +"学年";
    }
}
