/*
 * Shows one user's attendance records for a chosen month in a list. On creation, a month row is
 * added above the list with its button set to the current month in yyyy-MM form, and a first load
 * starts. Each later pick in the month popup starts another load. Every load clears beanList and
 * starts a new DataLoader. getLoadingProgressData supplies the request built from the login name
 * and the button's year and month, and dealAfterLoadingProgressData hands the loader's result to
 * showRecords, which fills the list or shows the empty tip.
 */
package com.renmenex.activity_online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ListBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.SelectionCallback;
import config.DataLoader;
import config.ParamEncoder;
import picker.MonthPickerPopup;
import soap.KqListApi;

import adapter.ListBeanAdapter;

/**
 * 按月份查看考勤记录的页面
 */
public class GetCkKqjlActivity extends ValvotorActivity {
    private String loadAction;

    private String TAG = "GetCkKqjlActivity";
    private ListBeanAdapter recordAdapter;

    private LayoutInflater inflater  ;
    private RelativeLayout dateView;
    private Button monthButton ;
    /**
     * Backing list for the adapter. loadData clears it before each load and parseRecords appends
     * to it, so records from an earlier month never mix with the new ones.
     */
    private List<ListBean> beanList = new ArrayList<ListBean>();
    private ListView listView;
    private LinearLayout layout_tip;
    private Context context;
    private String queryType= "1";
    private LinearLayout layout_top;
    /**
     * Replaced on every loadData call, and dealAfterLoadingProgressData reads its result from
     * whichever loader was stored last.
     */
    private DataLoader dataLoader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_drop_down_dynlistview_noboader_seacher);
        tvTitle.setText("查看考勤记录");
        context = this;
        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.xListViewDropdownlistListView);
        layout_tip = (LinearLayout) findViewById(R.id.jiaocai_tip);
        layout_top = (LinearLayout) findViewById(R.id.jiaocai_topArea);

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent view; it is attached only when it is added to layout_top further
        // down.
        dateView = (RelativeLayout) inflater.inflate(R.layout.date_edit_select, null);

        monthButton = (Button) dateView.findViewById(R.id.xEditDropdownlistDateBegin);
        ((TextView) dateView.findViewById(R.id.menu_1)).setText("考勤月份");
        // The whole row and the button each get their own listener, and both anchor the picker
        // popup to monthButton.
        dateView.setOnClickListener(new MonthPickerClickListener(monthButton));
        monthButton.setOnClickListener(new MonthPickerClickListener(monthButton));

        // 默认显示当前月份
        Calendar c = Calendar.getInstance();
        // The yyyy-MM text is split at its first dash by buildRequestParams, so the button text
        // must keep this year-dash-month shape.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        c.setTime(new Date());
        Date cdate = c.getTime();
        ((Button) dateView.findViewById(R.id.xEditDropdownlistDateBegin)).setText(df.format(cdate));
        layout_top.addView(dateView);
        // The first load comes after the button text is set, because the request is read from that
        // text.
        loadData();
    }

    class MonthPickerClickListener implements View.OnClickListener {

        private Button anchorButton;

        public MonthPickerClickListener(Button anchorButton) {
            this.anchorButton = anchorButton;
        }

        @Override
        public void onClick(View view) {
            // A new popup is built on each click. Its selection callback only reloads, and the
            // reload reads the month back from monthButton's text.
            MonthPickerPopup monthPickerPopup = new MonthPickerPopup((Activity) context);
            monthPickerPopup.setOnSelectedListener(new SelectionCallback() {
                @Override
                public void onSelected() {
                    loadData();
                }
            });
            monthPickerPopup.show(anchorButton, 4);
        }
    }

    /**
     * Expects an object with a result array whose items carry memo, addr, positionTime and tjTime.
     * memo is decoded into both id and content and addr into the title, while the two time fields
     * are only trimmed. An item missing a key throws inside the inner try and is skipped alone. If
     * the top level is not JSON or has no result array, the outer catch still builds the adapter
     * over beanList, which loadData emptied, so the empty tip shows.
     */
    private void parseRecords(String json) {
        Log.v("TEST", "str=" + json);
        try {
            JSONObject jso = new JSONObject(json);
            JSONArray jsarry = jso.getJSONArray("result");

            List<ListBean> list_b = new ArrayList<ListBean>();
            if (jsarry != null && jsarry.length() > 0) {
                for (int i = 0; i < jsarry.length(); i++) {
                    try {
                        jsarry.getJSONObject(i);
                        ListBean b = new ListBean();
                        b.setId(ParamEncoder.decode(jsarry.getJSONObject(i).getString("memo").trim()));
                        b.setTitle(ParamEncoder.decode(jsarry.getJSONObject(i).getString("addr").trim()));
                        b.setContent(ParamEncoder.decode(jsarry.getJSONObject(i).getString("memo").trim()));
                        b.setContent3(jsarry.getJSONObject(i).getString("positionTime").trim());
                        b.setTjtime(jsarry.getJSONObject(i).getString("tjTime").trim());
                        list_b.add(b);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            synchronized (beanList) {
                beanList.addAll(list_b);
            }
            recordAdapter = new ListBeanAdapter(GetCkKqjlActivity.this, beanList, null);
        } catch (JSONException e) {
            e.printStackTrace();
            new ArrayList<ListBean>();
            recordAdapter = new ListBeanAdapter(GetCkKqjlActivity.this, beanList, null);
        }

    }

    /**
     * Sends the login name, the text before the first dash as the year, and the text after it as
     * the month. For a button reading four year digits, a dash and 03, the month argument is the
     * string 03 with its leading zero kept.
     */
    private String buildRequestParams() {
      return KqListApi.fetchKqList(
                UserLoginInfoBean.userLoginBean.getLoginName(),
                (monthButton.getText() + "").substring(0, (monthButton.getText() + "").indexOf("-")),
                (monthButton.getText() + "").substring((monthButton.getText() + "").indexOf("-") + 1)
        );
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // Cleared before the loader starts so that parseRecords appends to an empty list.
        beanList.clear();
        loadAction = "action-end";
        dataLoader = new DataLoader(context);
        dataLoader.start();


    }

    private void showRecords(String json) {
        parseRecords(json);
        listView.setAdapter(recordAdapter);
        // The check runs on the adapter that was just set, so the tip also shows after a parse
        // failure. A background color of 0 is fully transparent.
        if (listView.getAdapter().isEmpty()) {
            layout_tip.setVisibility(View.VISIBLE);
            listView.setBackgroundColor(0);
        } else {
            layout_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealAfterLoadingProgressData() {
        showRecords((String)dataLoader.getResult());
    }

    @Override
    public Object getLoadingProgressData() {
        return buildRequestParams();
    }
}
