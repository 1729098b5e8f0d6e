/*
 * Shows a workflow screen whose content comes from the server in two steps. loadFixCondition
 * fetches the filter options, bindTabs turns them into a dropdown selection and a row of status
 * tabs, and loadTemplate posts the chosen code and tab to get the form view that fills the bottom
 * container. Dropdown picks and tab clicks update selectedCode or selectedTab and call
 * loadTemplate again, so those two fields are the shared state that every template request reads.
 * Up to two title-bar buttons come from the "extent" list in the Intent; onExtentClicked decodes a
 * button's colon-separated route and, after an optional confirmation, startNextActivity opens
 * either a menu item or one of four detail activities. The template also reloads when a matching
 * FdyKpPassBean arrives on EventBus while isActive is true.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter3.PopListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.BaseBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.JsTjBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyXqerbtnTjBean;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import dispatch.ActionDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import app.util.MenuDispatcher;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class DynqTemplateSixFbActivity extends ValvotorBtnActivity implements View.OnClickListener, PopListAdapter.OnItemClickListener {
    @Bind(R.id.layout_relay)
    RelativeLayout layout_relay;
    @Bind(R.id.zdy_ScrollView)
    HorizontalScrollView zdyScrollView;
    @Bind(R.id.image_wai)
    ImageView imageWai;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.top_ll)
    LinearLayout topLl;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    @Bind(R.id.gregory_select_tip_text)
    TextView gregorySelectTipText;
    @Bind(R.id.general_select_top)
    RelativeLayout general_select_top;
    @Bind(R.id.thsm)
    TextView thsm;
    @Bind(R.id.thsmnr)
    ListView thsmnr;
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screen_tuihui_popup;

    /**
     * Tab item views in the order of the server's ztlist; the tab click handlers walk this list to
     * reset every tab's colour and underline before marking the clicked tab.
     */
    List<View> tabViews = new ArrayList<>();
    @Bind(R.id.my_layout_botton)
    LinearLayout mMyLayoutBotton;
    int tabIndex = 0;
    private Context context;
    private JsTjBean tjBean;
    private PopListAdapter adapter;
    private Intent intent;
    private String flowId = "";
    private String systemSource = "";
    private String sfqz = "";
    private String menuName = "";
    private ZdyKjView zdyView;
    private String action = "";
    private String requestJson = "";
    private String selectedName;
    /**
     * selectedCode (from the dropdown list) and selectedTab (from the status tabs) are the two
     * values loadTemplate serialises into its dataset parameter; both stay empty until bindTabs or
     * a click sets them.
     */
    private String selectedCode = "";
    private String selectedTab = "";
    /**
     * Reassigned for every inflated tab in bindTabs, so after the loop these refer only to the
     * last tab's views.
     */
    private TextView tabText;
    private TextView tabLine;
    /**
     * Extra title-bar actions passed in the Intent; only the first two are shown, on tv_right and
     * tv_right2.
     */
    private ArrayList<ExtentBean> extents = null;
    /**
     * Posts the current selection to the getdefaulttemplate step and replaces the contents of
     * mMyLayoutBotton with a new ZdyKjView built from the response. It runs after a tab change, a
     * dropdown pick or an EventBus reload; each response clears the container first, so the last
     * response to arrive decides what is shown.
     */
    private void loadTemplate() {
        // The dataset is the JSON of a BaseBean built from selectedCode and selectedTab, passed
        // through ParamEncoder.encode.
        BaseBean baseBean = new BaseBean(selectedCode,selectedTab);
        Gson gson = new Gson();
        requestJson = gson.toJson(baseBean).toString();


        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", flowId);
        params.put("step", "getdefaulttemplate");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the part of the user id after its first underscore, so "abc_123" gives "123";
        // with no underscore, indexOf returns -1, the start index becomes 0 and the whole id is
        // sent.
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", flowId);
        params.put("systemsource", systemSource);
        params.put("dataset", ParamEncoder.encode(requestJson));
        params.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(requestUrl);
        hr.setParams(params);
        hr.setMethod("POST");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.e("DynqTemplateTwoActivity", "result = " + result);
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<ZdyViewReturn>())
                            .create();
                    // If fromJson throws, the catch below only prints the trace and
                    // mMyLayoutBotton keeps its previous form, because the clear comes after
                    // parsing.
                    ZdyViewReturn bean = gson.fromJson(result, ZdyViewReturn.class);
                    // The clear happens before the flag check, so a flag other than "0" or an
                    // empty dataset leaves the area blank instead of showing the previous form.
                    mMyLayoutBotton.removeAllViews();
                    if (bean != null && bean.getFlag() != null && bean.getFlag().trim().equals("0")) {
                        if (bean != null && bean.getDataset() != null && bean.getDataset().size() > 0) {
                            // The view gets the flow id and system source after construction and
                            // before it is added to the container.
                            zdyView = new ZdyKjView(context, bean.getDataset(), bean.getMultisep());
                            zdyView.setLcid(flowId);
                            zdyView.setSystemsource(systemSource);
                            mMyLayoutBotton.addView(zdyView);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            // Network errors are ignored, so the screen keeps whatever it showed before.
            @Override
            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String result) {
                // Accepting every result sends it straight to callback, where the JSON parse and
                // the flag check are the only filters.
                return true;
            }
        });

        hr.execute(context, "dyn", httpMode);

    }

    /**
     * First request of the screen: posts the Intent's action and flow id to the fixed-condition
     * endpoint and, on success, hands the parsed JsTjBean to bindTabs, which builds the selectors
     * and starts the first template load.
     */
    private void loadFixCondition() {
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowFixCondition";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("step", "xqerWorkflowFixCondition");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", flowId);
        params.put("systemsource", systemSource);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(requestUrl);
        hr.setParams(params);
        hr.setMethod("POST");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls() //输出null值
                            .setPrettyPrinting()// 调教格式
                            .create();

                    tjBean = gson.fromJson(result, JsTjBean.class);
                    bindTabs();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


            }

            @Override
            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });

        hr.execute(context, "dyn", httpMode);
    }
    /**
     * Decodes an extent's route, whose fields are separated by colons. With seven or more parts,
     * they are tjlx, step, cj, zmfh, flag, fhcj and title, followed by an optional route and
     * actionId. Five or six parts fill only the first five, exactly three fill tjlx, step and cj,
     * and four parts or fewer than three return without doing anything. A route with no colon
     * skips parsing and goes on with every value empty.
     */
    private void onExtentClicked(ExtentBean b) {
        String route = "";
        String zmfh = "";
        String fhcj = "";
        String tjlx = "";
        String step = "";
        String cj = "";
        String flag = "";
        String actionId = "";
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("hidekey", "{\"hidekey\":{}}\n");

        final ZdyXqerbtnTjBean xqBean = new ZdyXqerbtnTjBean();

        String trimmedRoute = b.getRoute().trim();
        if (trimmedRoute != null && b.getRoute().trim().contains(":")) {
            // split drops trailing empty strings, so "t:s:2:Z:1:F:T:" yields seven parts, not
            // eight, and route stays empty.
            String[] a = b.getRoute().trim().split(":");
            if (a.length >= 7) {
                tjlx = a[0].trim();
                step = a[1].trim();
                cj = a[2].trim();
                zmfh = a[3].trim();
                // Only the text before "@@" becomes the flag; for "1@@x" the flag is "1".
                if (a[4].trim().contains("@@")) {
                    flag = (a[4].trim().split("@@"))[0];
                    String flagstr = (a[4].trim().split("@@", -1))[1];
                } else {
                    flag = a[4].trim();
                }
                xqBean.setCj(cj);
                xqBean.setStep(step);
                xqBean.setTjlx(tjlx);
                xqBean.setHidekey("{\"hidekey\":{}}\n");
                fhcj = a[5].trim();
                String title = a[6].trim();
                if (a.length > 7) {
                    route = a[7].trim();
                }
                if (a.length > 8) {
                    actionId = a[8].trim();
                }
            } else if (a.length >= 5) {
                tjlx = a[0].trim();
                step = a[1].trim();
                cj = a[2].trim();
                zmfh = a[3].trim();
                if (a[4].trim().contains("@@")) {
                    flag = (a[4].trim().split("@@"))[0];
                    String flagstr = (a[4].trim().split("@@", -1))[1];
                } else {
                    flag = a[4].trim();
                }
                xqBean.setCj(cj);
                xqBean.setStep(step);
                xqBean.setTjlx(tjlx);
                xqBean.setHidekey("{\"hidekey\":{}}\n");
            } else if (a.length == 3) {
                tjlx = a[0].trim();
                step = a[1].trim();
                cj = a[2].trim();
                xqBean.setCj(cj);
                xqBean.setStep(step);
                xqBean.setTjlx(tjlx);
                xqBean.setHidekey("{\"hidekey\":{}}\n");
            } else {
                return;
            }
        }
        // A non-empty actionId (the ninth route part) first shows a confirmation through
        // ActionDispatcher, and the next screen opens only from onConfirm. The values are copied
        // into finals because route, zmfh, fhcj and flag are reassigned above, so the anonymous
        // listener could not capture them directly.
        if (!actionId.isEmpty()) {
            final String nextRoute = route;
            final String nextZmfh = zmfh;
            final String nextFhcj = fhcj;
            final String nextFlag = flag;
            ActionDispatcher.showConfirm(layout_relay, this.context, systemSource, flowId, actionId,
                    xqBean.getHidekey(), "{}",
                    new ZdyKjView.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    startNextActivity(nextRoute, nextZmfh, nextFhcj, nextFlag, xqBean);
                }
            });
        } else {
            // Example: route "t:s:2:Z:1:F:T" has seven parts and no actionId, so this opens
            // FdykpZdyxq2Activity with zmfh "Z" and fhcj "F", and starts it because the flag "1"
            // is not "0".
            startNextActivity(route, zmfh, fhcj, flag, xqBean);
        }
    }
    /**
     * Builds both selectors from tjBean. Each list entry marked "1" records its name and code,
     * sets the tip text and calls loadTemplate right away, before selectedTab is known. After the
     * tabs are built, loadTemplate runs once more with both values set.
     */
    private void bindTabs() {
        if (tjBean != null && tjBean.getList() != null && tjBean.getList().size() > 0) {
            general_select_top.setVisibility(View.VISIBLE);
            for (int i = 0; i < tjBean.getList().size(); i++) {
                JsTjBean.ListBean listBean = tjBean.getList().get(i);
                // If several entries are marked "1", the last one wins for selectedCode and the
                // tip text.
                if (listBean.getSelected().equals("1")) {
                    selectedName = listBean.getMc();
                    selectedCode = listBean.getDm();
                    gregorySelectTipText.setText(listBean.getMc());
                    loadTemplate();
                }
            }
        } else {
            general_select_top.setVisibility(View.GONE);
        }

        if (tjBean != null && tjBean.getZtlist() != null&&tjBean.getZtlist().size()>0) {
            zdyScrollView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tjBean.getZtlist().size(); i++) {
                JsTjBean.ZtlistBean ztlistBean = tjBean.getZtlist().get(i);
                View tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_view, null);
                tabText = (TextView) tabItem.findViewById(R.id.tab_text);
                tabLine = (TextView) tabItem.findViewById(R.id.line_wks);
                // The tab's code is stored as its tag; the click handler compares it with
                // selectedTab and copies it into selectedTab.
                tabItem.setTag(ztlistBean.getDm());
                tabText.setText(ztlistBean.getMc());
                // A tab marked "1" gets the prominent colour and a visible underline; other tabs
                // get the normal text colour and no underline.
                tabText.setTextColor(ColorUtil.getColor(context, ztlistBean.getSelected().equals("1") ? R.color.generay_prominent : R.color.textbtcol));
                tabLine.setVisibility(ztlistBean.getSelected().equals("1") ? View.VISIBLE : View.GONE);
                tabLayout.addView(tabItem);
                tabViews.add(tabItem);
                if (ztlistBean.getSelected().equals("1")) {
                    selectedTab = ztlistBean.getDm();
                }
            }
        }else {
            zdyScrollView.setVisibility(View.GONE);
        }

        loadTemplate();
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the tab that is already selected does nothing, so no duplicate
                    // request is sent.
                    if (!view.getTag().equals(selectedTab)) {
                        for (int i = 0; i < tabViews.size(); i++) {
                            View childView = tabViews.get(i);
                            TextView text = (TextView) childView.findViewById(R.id.tab_text);
                            text.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            TextView line = (TextView) childView.findViewById(R.id.line_wks);
                            line.setVisibility(View.GONE);
                        }
                        TextView c = (TextView) view.findViewById(R.id.tab_text);
                        c.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
                        TextView line = (TextView) view.findViewById(R.id.line_wks);
                        line.setVisibility(View.VISIBLE);
                        selectedTab = view.getTag().toString();
                        loadTemplate();
                    }
                }
            });
        }

    }

    /**
     * Row callback from PopListAdapter. The row view's tag is an int index into tjBean.getList(),
     * so tag 2 selects the third entry. It updates the name and code, closes the popup and reloads
     * the template with the current tab unchanged.
     */
    @Override
    public void clickListener(View view) {
        selectedName = tjBean.getList().get((int) view.getTag()).getMc();
        selectedCode = tjBean.getList().get((int) view.getTag()).getDm();
        gregorySelectTipText.setText(tjBean.getList().get((int) view.getTag()).getMc());
        screen_tuihui_popup.dismiss();
        loadTemplate();
    }

    /**
     * A non-empty route opens through MenuDispatcher as a CustMenuItem built from the route and
     * the button text. Otherwise cj picks the detail activity ("4", "3", "2", else the first one),
     * and the flow, hidekey, step and button values go in as extras.
     */
    public void startNextActivity(String nextActivityRoute, String nextActivityButtonText, String zyzdcs, String sfqz, ZdyXqerbtnTjBean zdyBean) {
        Intent intent = new Intent();

        if (nextActivityRoute != null && nextActivityRoute.trim().length() > 0) {
            MenuDispatcher.openMenuItem(context, new CustMenuItem(nextActivityRoute, nextActivityButtonText, "", null, null, "", null));
        } else {
            if (zdyBean.getCj().trim().equals("4")) {
                intent.setClass(context, FdykpZdyxq4Activity.class);
            } else if (zdyBean.getCj().trim().equals("3")) {
                intent.setClass(context, FdykpZdyxq3Activity.class);
            } else if (zdyBean.getCj().trim().equals("2")) {
                intent.setClass(context, FdykpZdyxq2Activity.class);
            } else if (zdyBean.getCj().trim().equals("1")) {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            } else {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            }
            intent.putExtra("name", menuName);
            intent.putExtra("systemsource", systemSource);
            intent.putExtra("lcid", flowId);
            intent.putExtra("mHidekey", zdyBean.getHidekey());
            intent.putExtra("tjlx", zdyBean.getTjlx());
            intent.putExtra("step", zdyBean.getStep());
            intent.putExtra("zmfh", nextActivityButtonText);
            intent.putExtra("fhcj", zyzdcs);
            // The sfqz here is the parameter, which onExtentClicked fills with the flag parsed
            // from the route, not the sfqz field from the Intent; a flag of "0" builds the Intent
            // but starts nothing.
            if (!sfqz.equals("0")) {
                context.startActivity(intent);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the dropdown header is handled: it fills the popup list from tjBean.getList() with
        // this activity as the row listener, so picks come back through clickListener.
        switch (v.getId()) {
            case R.id.general_select_top:
                thsm.setText("请选择");

                adapter = new PopListAdapter(context, tjBean.getList(), this);
                thsmnr.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                screen_tuihui_popup.show();

                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynq_template_sixfb);
        ButterKnife.bind(this);
        // context is this activity; every request, adapter and the EventBus unregister in
        // onDestroy use it.
        context = this;
        EventBus.getDefault().register(this);
        intent = getIntent();
        if (intent != null) {
            flowId = intent.getStringExtra("lcid");
            systemSource = intent.getStringExtra("systemsource");
            sfqz = getIntent().getStringExtra("sfqz");
            menuName = getIntent().getStringExtra("menuname");
            action = getIntent().getStringExtra("action");
            // getStringExtra returns null for a missing extra, so an absent value replaces the ""
            // default of its field with null.
            extents = (ArrayList<ExtentBean>) intent.getSerializableExtra("extent");
        }
        tvTitle.setText(menuName);
        // One extent shows only tv_right, two or more show both buttons with the first two
        // opnames, and none hides both.
        if (extents != null && extents.size() > 0) {
            if (extents.size() == 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.INVISIBLE);
                tv_right.setText(extents.get(0).getOpname());
            } else if (extents.size() > 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.VISIBLE);
                tv_right.setText(extents.get(0).getOpname());
                tv_right2.setText(extents.get(1).getOpname());
            }
        } else {
            tv_right.setVisibility(View.INVISIBLE);
            tv_right2.setVisibility(View.INVISIBLE);
        }
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button maps to an extent by position: tv_right to the first and tv_right2
                // to the second.
                if (extents != null && extents.size() > 0) {
                    onExtentClicked(extents.get(0));
                }
            }
        });
        tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extents != null && extents.size() > 1) {
                    onExtentClicked(extents.get(1));
                }
            }
        });
        screen_tuihui_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen_tuihui_popup.dismiss();
            }
        });
        general_select_top.setOnClickListener(this);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isActive is cleared before the post, so this instance's own onEventMainThread
                // ignores the event it is about to send; the event still reaches any other
                // registered subscriber.
                isActive = false;
                EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity","1"));
                onBackPressed();
            }
        });
        // Starts the chain: fixed conditions first, then the tabs, then the template.
        loadFixCondition();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }
    public boolean isActive =true;
    /**
     * EventBus calls this on the main thread, which lets loadTemplate's flow touch views. It
     * reloads only while isActive is true and only for the "FdykpZdyxqActivity" tag.
     */
    public void onEventMainThread(FdyKpPassBean even) {
        if(isActive){
            if(even!=null&&even.getTag().equals("FdykpZdyxqActivity")){
                loadTemplate();
            }
        }
    }
}
