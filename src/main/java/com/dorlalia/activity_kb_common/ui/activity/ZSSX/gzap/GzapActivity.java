/*
 * Shows the Gzap records for a year value and lets non-STU users step back through six years with
 * a picker. onCreate binds views, sets up the adapter and the picker listeners, then calls
 * loadCurrentXn. Its response sets currentXn, builds the picker only when currentXn is non-empty,
 * and calls loadGzap whether dm parsed or not. loadGzap fills the header texts and the list, or
 * shows the empty-state views. The wheel only moves pendingIndex; the confirm button copies it
 * into selectedIndex and reloads with currentXn minus that offset.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.gzap;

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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Gzap;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnGzap;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

public class GzapActivity extends ValvotorBtnActivity implements GzapAdapter.GzapAdapterListener {
    @Bind(R.id.screen_gzap_xn_text)
    TextView mScreenGzapXnText;
    @Bind(R.id.screen_gzap_list)
    ListView mScreenGzapList;
    @Bind(R.id.activity_gzap_layout)
    LinearLayout mActivityGzapLayout;
    @Bind(R.id.screen_gzap_njzy_layout)
    LinearLayout mScreenGzapNjzyLayout;
    @Bind(R.id.pickerscrlllview)
    PickerScrollView mPickerscrlllview;
    @Bind(R.id.picker_yes)
    Button mPickerYes;
    @Bind(R.id.picker_rel)
    RelativeLayout mPickerRel;
    @Bind(R.id.screen_gzap_xn_image)
    ImageView mScreenGzapXnImage;
    @Bind(R.id.screen_gzap_xn_layout)
    LinearLayout mScreenGzapXnLayout;
    @Bind(R.id.screen_gzap_yxb_layout)
    LinearLayout mScreenGzapYxbLayout;
    @Bind(R.id.screen_gzap_yxb_text)
    TextView mScreenGzapYxbText;
    @Bind(R.id.screen_gzap_nj_text)
    TextView mScreenGzapNjText;
    @Bind(R.id.screen_gzap_zy_text)
    TextView mScreenGzapZyText;
    @Bind(R.id.screen_stu_gzap_404_line_text)
    TextView mScreenStuGzap404LineText;
    @Bind(R.id.screen_stu_gzap_404_image)
    RelativeLayout mScreenStuGzap404Image;
    /**
     * Set to this activity in onCreate; both requests, the toasts and the adapter use it.
     */
    private Context context;
    private Gzap gzap;
    private GzapAdapter adapter;
    /**
     * pickers, pickerValues and pickerLabels run in parallel: entry i pairs the label
     * buildXnLabel(i) with the show id i+1, and the select listener turns that show id back into
     * index i.
     */
    private List<Pickers> pickers;
    private String[] pickerValues;
    private ArrayList<String> pickerLabels;
    /**
     * Empty until loadCurrentXn's response arrives. Empty also means no year is known: the year
     * row stays hidden, and both the picker and the confirm button do nothing.
     */
    private String currentXn = "";
    /**
     * selectedIndex is the confirmed offset back from currentXn, where 0 means currentXn itself.
     * pendingIndex is the wheel's latest position and is applied only on confirm.
     */
    private Integer selectedIndex = 0;
    private Integer pendingIndex = 0;
    //初始化数据
    private void initData() {
        // Runs only after currentXn is known to be non-empty. If currentXn isn't an integer,
        // buildXnLabel throws in the loop below and the caller's catch loads with an empty year.
        pickers = new ArrayList<>();


        pickerValues = new String[]{"1", "2", "3", "4", "5", "6"};
        pickerLabels = new ArrayList<String>();
        // Six labels counting back from currentXn: with currentXn 2020, i = 0 gives 2020-2021 plus
        // the suffix, and i = 5 gives 2015-2016 plus the suffix.
        for (int i = 0; i < 6; i++) {
            String jjr = buildXnLabel(i);
            pickerLabels.add(jjr);
        }

        for (int i = 0; i < pickerLabels.size(); i++) {
            pickers.add(new Pickers(pickerLabels.get(i), pickerValues[i]));
        }
        mPickerscrlllview.setData(pickers);
        // Puts the wheel at selectedIndex, which is still 0 when the first response calls this.
        mPickerscrlllview.setSelected(selectedIndex);

    }


    public void loadGzap(String xn) {
        // GET request to the current user's service URL. The type parameter depends on whether
        // usertype equals "STU".
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "sx_apply");
        param.put("step", "detail");
        if (AppConfig.currentUser.usertype.equals("STU")) {
            param.put("type", "sx_ckgzap_stu");
        } else {
            param.put("type", "sx_ckgzap_tea");
        }

        param.put("xxdm", AppConfig.currentUser.xxdm);
        // An empty xn is still sent; that happens when the current year couldn't be read.
        param.put("xn", xn);
        // usercode is the userid after its first underscore, so "10_abc" gives "abc". With no
        // underscore, indexOf returns -1 and the whole userid is sent.
        param.put("usercode", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();

                    // Any exception from parsing or from the view updates below, a null result set
                    // among them, ends in the server-error toast.
                    final ReturnGzap gzapresult = gson.fromJson(result, ReturnGzap.class);
                    if (gzapresult.getResultSet().size() > 0) {
                        mScreenStuGzap404Image.setVisibility(View.GONE);
                        mScreenStuGzap404LineText.setVisibility(View.GONE);
                        // The first record alone supplies the header texts, with a grade suffix
                        // after getNj. The whole result set goes to the adapter.
                        GzapActivity.this.gzap = gzapresult.getResultSet().get(0);
                        mScreenGzapYxbText.setText(GzapActivity.this.gzap.getYxb());
                        mScreenGzapNjText.setText(GzapActivity.this.gzap.getNj() + "年级");
                        mScreenGzapZyText.setText(GzapActivity.this.gzap.getZy());
                        adapter.setItems(gzapresult.getResultSet());
                        if (GzapActivity.this.gzap.getYxb().length() > 0) {
                            mScreenGzapYxbLayout.setVisibility(View.VISIBLE);
                        } else {
                            mScreenGzapYxbLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mScreenGzapYxbLayout.setVisibility(View.GONE);
                        mScreenGzapYxbText.setText("");
                        mScreenGzapNjText.setText("");
                        mScreenGzapZyText.setText("");
                        adapter.clearItems();
                        mScreenStuGzap404Image.setVisibility(View.VISIBLE);
                        mScreenStuGzap404LineText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }


            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context, "sxjh", mode);
    }


    /**
     * Asks the service for the current year code. The dm field of the response JSON becomes
     * currentXn and then drives loadGzap.
     */
    void loadCurrentXn() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "sx_apply");
        param.put("step", "getCurrentXn");
        param.put("type", "sx_common_list");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonXn = new JSONObject(result);
                    // getString throws when dm is absent. Control then goes to the catch, which
                    // still loads with an empty year, so the screen ends up showing data or its
                    // empty state.
                    currentXn = jsonXn.getString("dm");
                    // 学年为空时无法生成选择列表
                    if (!currentXn.equals("")) {
                        initData();
                    }
                    if (currentXn.equals("")) {
                        mScreenGzapXnLayout.setVisibility(View.GONE);
                    } else {
                        mScreenGzapXnLayout.setVisibility(View.VISIBLE);
                        // Offset 0 labels currentXn itself, which matches the selectedIndex of 0
                        // that initData put on the wheel.
                        mScreenGzapXnText.setText(buildXnLabel(0));
                    }
                    loadGzap(currentXn);
                } catch (Exception e) {
                    e.printStackTrace();
                    currentXn = "";
                    loadGzap(currentXn);
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(context, "ksap", mode);
    }


    /**
     * The year row and its arrow image both open the picker. STU users never get it, and other
     * users only get it once currentXn is known.
     */
    @OnClick({R.id.screen_gzap_xn_layout, R.id.screen_gzap_xn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            //学年切换
            case R.id.screen_gzap_xn_layout:
            case R.id.screen_gzap_xn_image:
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    mPickerRel.setVisibility(View.GONE);
                } else {
                    if (!currentXn.equals("")) {
                        mPickerRel.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzap);
        //只有依赖这一句才能用ButterKnife
        ButterKnife.bind(this);
        // Must be set before the adapter is built and before loadCurrentXn below, since both use
        // it.
        context = this;
        mScreenGzapXnLayout.setVisibility(View.GONE);
        gzap = new Gzap();
        mScreenGzapXnLayout.setVisibility(View.GONE);

        // The adapter receives this activity as its GzapAdapterListener, together with the
        // usertype.
        adapter = new GzapAdapter(context, this, AppConfig.currentUser.usertype);
        mScreenGzapList.setAdapter(adapter);

        // Non-STU users get the year arrow and lose mScreenGzapNjzyLayout; STU users get the
        // reverse.
        if (!AppConfig.currentUser.usertype.equals("STU")) {
            mScreenGzapXnImage.setVisibility(View.VISIBLE);
            mScreenGzapNjzyLayout.setVisibility(View.GONE);
        } else {
            mScreenGzapXnImage.setVisibility(View.GONE);
            mScreenGzapNjzyLayout.setVisibility(View.VISIBLE);
        }


        //数据监听
        mPickerscrlllview.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // Show ids run from 1 to 6, so subtracting 1 gives the label index: show id 3 sets
                // pendingIndex 2.
                pendingIndex = Integer.parseInt(pickers.getShowId()) - 1;

            }
        });
        //确认时，修改选择的值
        mPickerYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!currentXn.equals("")) {
                    selectedIndex = pendingIndex;
                    pendingIndex = selectedIndex;
                    mScreenGzapXnText.setText(pickerLabels.get(selectedIndex));
                    mPickerRel.setVisibility(View.GONE);
                    // The requested year is currentXn minus the offset: with currentXn 2020 and
                    // selectedIndex 2 the query sends "2018", which matches the label 2018-2019.
                    String xn = Integer.parseInt(currentXn) - selectedIndex + "";
                    loadGzap(xn);
                }
            }
        });
        // Tapping mPickerRel itself closes the picker without touching selectedIndex. pendingIndex
        // keeps the wheel's last value, so a later confirm still applies it.
        mPickerRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerRel.setVisibility(View.GONE);
            }
        });
        // Called after every listener is set, since its response may call initData and setSelected
        // on the picker.
        loadCurrentXn();
        //获取传参
        String titleText = "工作安排";
        // A menuName extra, when present, replaces the default title.
        if (getIntent().hasExtra("menuName")) {
            titleText = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(titleText);
        HideRight1AreaBtn();
        HideRight2AreaBtn();

    }

    /**
     * Returns "Y-(Y+1)" plus the suffix, where Y is currentXn minus i. It throws
     * NumberFormatException when currentXn isn't an integer, including when it is empty.
     */
    private String buildXnLabel(int i) {
        String jjr = (Integer.parseInt(currentXn) - i) + "-" + (Integer.parseInt(currentXn) + 1 - i) + "学年";
        return jjr;
    }
}
