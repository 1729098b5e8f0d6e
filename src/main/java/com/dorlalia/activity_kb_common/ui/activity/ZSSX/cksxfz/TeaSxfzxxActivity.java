/*
 * Shows the record list returned for a year and lets users who are not of type STU pick the
 * current year or one of the five before it. onCreate sets up the list adapter and requests the
 * current year code. Its callback stores the code in xnDm, builds the picker through initData and
 * then loads the list through loadSxfzList. Confirming a picker choice reloads the list for the
 * code minus the chosen offset. Each year label and requested year comes from xnDm, and an empty
 * xnDm hides the selector and keeps the picker closed.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxfz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnSxfzxx;
import com.dorlalia.activity_kb_common.bean.Sxfzxx;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxfz.adapter.TeaSxfzxxAdapter;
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

public class TeaSxfzxxActivity extends ValvotorBtnActivity implements TeaSxfzxxAdapter.OnCallClickListener {

    /**
     * Set to this activity in onCreate before any request is built, since HttpRequest and the
     * toasts use it.
     */
    private Context mContext;
    @Bind(R.id.screen_sxfzxx_xn_text)
    TextView mScreenSxfzxxXnText;
    @Bind(R.id.screen_sxfzxx_xn_image)
    ImageView mScreenSxfzxxXnImage;
    @Bind(R.id.screen_sxfzxx_xn_layout)
    LinearLayout mScreenSxfzxxXnLayout;
    @Bind(R.id.screen_sxfzxx_list)
    ListView mScreenSxfzxxList;
    @Bind(R.id.activity_sxfzxx_layout)
    LinearLayout mActivitySxfzxxLayout;
    @Bind(R.id.pickerscrlllview)
    PickerScrollView mPickerscrlllview;
    @Bind(R.id.picker_yes)
    Button mPickerYes;
    @Bind(R.id.picker_rel)
    RelativeLayout mPickerRel;
    @Bind(R.id.screen_404_image)
    LinearLayout mScreen404Image;

    /**
     * Holds the first record of the last non-empty list response.
     */
    private Sxfzxx sxfzxx;
    private TeaSxfzxxAdapter adapter;
    /**
     * Current year code from the server. An empty string means none was found: it hides the year
     * selector, blocks the picker and is sent as the year itself.
     */
    private String xnDm = "";
    private List<Pickers> pickers;
    /**
     * Picker ids one to six, paired by position with yearLabels.
     */
    private String[] pickerCodes;
    private Integer selectedIndex = 0;//选中的位置
    /**
     * Labels for offsets 0 to 5 back from xnDm, in picker order.
     */
    private ArrayList<String> yearLabels;

    private Integer pendingIndex = 0;//滚动未点击确定时此值为滚动的位置


    /**
     * 查询当前所属学年
     */
    public void loadCurrentXn() {
        // Requests the current year code. The work happens in the callback, so xnDm and the picker
        // stay unset until the response arrives.
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "getCurrentXn");
        params.put("type", "sx_common_list");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when "dm" is absent. That lands in the catch below, which
                    // treats it as an empty year and still loads the list.
                    xnDm = jsonObject.getString("dm");
                    // An empty code skips the picker entirely but still loads the list with an
                    // empty year.
                    if (xnDm.equals("")) {
                        mScreenSxfzxxXnLayout.setVisibility(View.GONE);
                    } else {
                        mScreenSxfzxxXnLayout.setVisibility(View.VISIBLE);
                        // formatYearLabel parses dm as an integer. A non-numeric code throws here
                        // and the catch below treats it as an empty year.
                        mScreenSxfzxxXnText.setText(formatYearLabel(0));
                        // Rebuilds the picker each time a non-empty code arrives, so the labels
                        // follow the latest xnDm.
                        initData();
                    }
                    loadSxfzList(xnDm);
                } catch (Exception e) {
                    e.printStackTrace();
                    xnDm = "";
                    mScreenSxfzxxXnLayout.setVisibility(View.GONE);
                    loadSxfzList(xnDm);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Failures only show a toast; xnDm stays as it was and no list request is made.
                if (error instanceof JSONException)
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        request.execute(mContext, "ksap", mode);
    }

    /**
     * Builds six year entries from xnDm and wires the picker, its confirm button and its backdrop.
     * It needs a numeric xnDm, because formatYearLabel parses it.
     */
    private void initData() {
        pickers = new ArrayList<Pickers>();
        pickerCodes = new String[]{"1", "2", "3", "4", "5", "6"};
        yearLabels = new ArrayList<String>();
        // Example: with xnDm "10" the labels run from offset 0, "10-11", to offset 5, "5-6", each
        // followed by the year suffix.
        for (int i = 0; i < 6; i++) {
            String yearString = formatYearLabel(i);
            yearLabels.add(yearString);
        }
        for (int i = 0; i < yearLabels.size(); i++) {
            Pickers picker = new Pickers(yearLabels.get(i), pickerCodes[i]);
            pickers.add(picker);
        }
        mPickerscrlllview.setData(pickers);
        // Restores the last confirmed position, so a rebuilt picker keeps the earlier choice.
        mPickerscrlllview.setSelected(selectedIndex);
        mPickerscrlllview.setOnSelectListener(new PickerScrollView.PickerSelectListener() {

            @Override
            public void onPickerSelected(Pickers pickers) {
                // Subtracting one maps a picker id of 1 to 6 onto an index 0 to 5 into yearLabels.
                // The choice only takes effect on confirm.
                pendingIndex = Integer.parseInt(pickers.getShowId()) - 1;
            }
        });
        mPickerYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while xnDm is empty. Otherwise it applies the scrolled position,
                // hides the picker and reloads the list; for example, xnDm "10" with index 2
                // requests year "8".
                if (!xnDm.equals("")) {
                    selectedIndex = pendingIndex;
                    pendingIndex = selectedIndex;
                    mScreenSxfzxxXnText.setText(yearLabels.get(selectedIndex));
                    mPickerRel.setVisibility(View.GONE);
                    Logger.d(xnDm + "mPickerYes");
                    loadSxfzList("" + (Integer.parseInt(xnDm) - selectedIndex));
                }
            }
        });
        mPickerRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the picker without applying the choice. pendingIndex
                // keeps the scrolled value, so a later confirm without scrolling applies it.
                mPickerRel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the records for year code xn and fills the adapter, showing the empty-state view
     * when there are none.
     */
    void loadSxfzList(String xn) {
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_cksxfz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Sends the part of userid after the first underscore, so "a_b_c" gives "b_c". With no
        // underscore, indexOf returns -1 and the whole id is sent.
        params.put("usercode", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1
                , AppConfig.currentUser.userid.length()));
        params.put("xn", xn);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ReturnSxfzxx sxfzxx1 = gson.fromJson(result, ReturnSxfzxx.class);
                    // Any failure in this block, including a null result or a null resultSet,
                    // lands in the catch and is shown as an empty list.
                    if (sxfzxx1.getResultSet().size() > 0) {
                        sxfzxx = sxfzxx1.getResultSet().get(0);
                        // The adapter gets the whole list, while sxfzxx keeps only the first
                        // entry.
                        adapter.setData(sxfzxx1.getResultSet());
                        mScreen404Image.setVisibility(View.GONE);
                    } else {
                        adapter.clearData();
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.clearData();
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException)
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        request.execute(mContext, "ksap", mode);
    }

    /**
     * Both the year image and the year layout are routed here, and the switch acts on the layout
     * id.
     */
    @OnClick({R.id.screen_sxfzxx_xn_image, R.id.screen_sxfzxx_xn_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_sxfzxx_xn_layout:
                // Users of type STU cannot open the picker. Others can open it only when a current
                // year code is known; otherwise a toast shows the no-data string resource.
                if (AppConfig.currentUser.usertype.equals("STU"))
                    mPickerRel.setVisibility(View.GONE);
                else {
                    if (!xnDm.equals(""))
                        mPickerRel.setVisibility(View.VISIBLE);
                    else
                        ToastUtil.show(mContext, getResources().getString(R.string.zwsj));
                }
                break;
        }
    }

    /**
     * Builds "start-end" for the year i steps back from xnDm, where end is start plus one; i of 0
     * gives the current year.
     */
    private String formatYearLabel(int i) {
        return (Integer.parseInt(xnDm) - i) + "-" +
                (Integer.parseInt(xnDm) + 1 - i) + "学年";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_tea_sxfzxx);
        ButterKnife.bind(this);
        // mContext is assigned before either loadCurrentXn call, as each request and its callbacks
        // use it.
        mContext = this;
        HideRightAreaBtn();
        String title;
        // A menuName extra from the caller overrides the default title.
        if (getIntent().hasExtra("menuName"))
            title = getIntent().getStringExtra("menuName");
        else
            title = "查看实习分组";
        tvTitle.setText(title);
        // This request and the one below each run their own callback, and every response resets
        // xnDm, rebuilds the picker and reloads the list.
        loadCurrentXn();
        sxfzxx = new Sxfzxx();
        // The activity passes itself as the row listener, so the dial methods below receive taps
        // from list rows.
        adapter = new TeaSxfzxxAdapter(mContext, this);
        mScreenSxfzxxList.setAdapter(adapter);
        loadCurrentXn();
    }

    @Override
    public void dialQyjs(int position) {
        // An empty number is ignored. ACTION_DIAL only opens the dialer with the number filled in
        // and places no call.
        if (adapter.getData().get(position).getQyjslxfs().length() > 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL);

            Uri data = Uri.parse("tel:" + adapter.getData().get(position).getQyjslxfs());

            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void dialXxjs(int position) {
        // Same rule, applied to the row's getXxjslxfs number.
        if (adapter.getData().get(position).getXxjslxfs().length() > 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL);

            Uri data = Uri.parse("tel:" + adapter.getData().get(position).getXxjslxfs());

            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void dialXslxfs(int position) {
        // Same rule, applied to the row's getXslxfs number.
        if (adapter.getData().get(position).getXslxfs().length() > 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL);

            Uri data = Uri.parse("tel:" + adapter.getData().get(position).getXslxfs());

            intent.setData(data);
            startActivity(intent);
        }
    }

}
