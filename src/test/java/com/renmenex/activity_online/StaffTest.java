package com.renmenex.activity_online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MockSchool.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.renmenex.activity_online.ckgzrw.CkgzrwActivity;
import com.renmenex.activity_online.ditu.LocationDemo;
import com.renmenex.activity_online.tjbfjh.LsBfjhActivity;
import com.renmenex.activity_online.tjbfjh.TjBfjhActivity;
import com.renmenex.activity_online.tjbfjh.TjBfjhSubActivity;
import com.renmenex.activity_online.tjfy.GrfykcqkActivity;
import com.renmenex.activity_online.tjfy.JtfActivity;
import com.renmenex.activity_online.tjfy.KwfActivity;
import com.renmenex.activity_online.tjfy.TifyHomeActivity;
import com.renmenex.activity_online.tjfy.TjfyXzActivity;
import com.renmenex.activity_online.tjfy.WyfActivity;
import com.renmenex.activity_online.tjfy.WyfXzActivity;
import com.renmenex.activity_online.tjfy.YjfXzActivity;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnKwfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XxlxrDate;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.request.sign.RequestSigner;
import config.ParamEncoder;
import config.StorageConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sales staff's screens (com.renmenex): after the staff login (LoginActivity leaves the staff member in
 * UserLoginInfoBean and opens HomePageDotTeaActivity) their lists come from the work-expense SOAP service,
 * here a MockWebServer answering SOAP envelopes by method.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    // The soap.* classes read StorageConfig.workExpenseUrl once, when loaded: one server for the class.
    private static MockWebServer server;
    private static final Map<String, String> REPLIES = Collections.synchronizedMap(new HashMap<String, String>());
    private static final List<String> CALLED = Collections.synchronizedList(new ArrayList<String>());
    /** The signed param of each method's latest request. */
    private static final Map<String, String> SENT = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Pattern PARAM = Pattern.compile("<param(?: [^>]*)?>([^<]*)</param>");

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String action = String.valueOf(request.getHeader("SOAPAction")).replace("\"", "");
                    String method = action.substring(action.lastIndexOf('/') + 1);
                    CALLED.add(method);
                    Matcher param = PARAM.matcher(request.getBody().readUtf8());
                    if (param.find()) SENT.put(method, param.group(1));
                    String result = REPLIES.get(method);
                    if (result == null) return new MockResponse().setResponseCode(500);
                    return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + method + "Response xmlns=\"http://ws.example/\"><"
                            + method + "Result>" + result.replace("&", "&amp;").replace("<", "&lt;") + "</" + method + "Result></" + method
                            + "Response></soap:Body></soap:Envelope>");
                }
            });
            server.start();
            StorageConfig.workExpenseUrl = server.url("/android/workexpense.asmx").toString();
        }
        REPLIES.clear();
        CALLED.clear();
        SENT.clear();
        // As the staff login leaves it (LoginActivity.dealAfterLoadingProgressData).
        UserBean staff = new UserBean();
        staff.setLoginName("s1001");
        staff.setXm("陈销售");
        UserLoginInfoBean.userLoginBean = staff;
    }

    @AfterClass
    public static void tearDown() throws Exception {
        if (server != null) server.shutdown();
    }

    /** Runs the main looper until the screen's background load (DataLoader) has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The param that RequestSigner makes of these parameters (a name, then its value), as the SOAP calls sign theirs. */
    private static String signed(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return RequestSigner.encryptWithFixedKey(map).get("param");
    }

    private static final String DONE = "{\"result\":{\"flag\":\"1\",\"memo\":\"\"}}";

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void staffHomeShowsTheStaffMenusAndOpensOne() throws Exception {
        HomePageDotTeaActivity home = open(HomePageDotTeaActivity.class);
        assertEquals("s1001|陈销售", text(home.getWindow().getDecorView(), R.id.text_gh) + "|" + text(home.getWindow().getDecorView(), R.id.text_xm));
        GridView menus = home.findViewById(R.id.templateGridview);
        assertEquals(10, menus.getAdapter().getCount());
        View visits = menus.getAdapter().getView(7, null, menus);
        assertEquals("登记拜访信息", text(visits, R.id.grid_menu_name));
        visits.performClick();
        assertEquals(DjbfxxActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staffVisitsListsTheSchoolsToVisitWithTheirProducts() throws Exception {
        REPLIES.put("getDjbfxxList", "{\"result\":[{\"bfjhdm\":\"j1\",\"xxdm\":\"x1\",\"xxmc\":\"示例中学\",\"bfmd\":\"回访\",\"cyr\":\"陈销售\",\"bz\":\"\","
                + "\"bfcs\":\"0\",\"zjbfrq\":\"\",\"jhbfrq\":\"2024-03-05\",\"ygcp\":[{\"ygcpdm\":\"c1\",\"ygcpmc\":\"排课系统\"}],\"xgcp\":[]}]}");
        DjbfxxActivity visits = open(DjbfxxActivity.class);
        ListView list = visits.findViewById(R.id.mList);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("getDjbfxxList"), CALLED);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("示例中学|回访", text(row, R.id.adapter_djbfxx_text_xxmc) + "|" + text(row, R.id.adapter_djbfxx_text_bfmd));
        row.findViewById(R.id.adapter_djbfxx_text_ygcp).performClick();
        ListView products = visits.findViewById(R.id.mList_ygcp);
        assertEquals(1, products.getAdapter().getCount());

        row.findViewById(R.id.adapter_djbfxx_text_dj).performClick();
        Intent next = shadowOf(visits).getNextStartedActivity();
        assertEquals("x1|示例中学|j1", next.getStringExtra("xxdm") + "|" + next.getStringExtra("xxmc") + "|" + next.getStringExtra("bfjhdm"));
    }

    @Test
    public void staffVisitPlansSearchSchoolsByName() throws Exception {
        REPLIES.put("getTjbfjh_xxList", "{\"result\":[{\"xxdm\":\"x1\",\"xxmc\":\"示例中学\",\"bfcs\":\"2\",\"zjbfrq\":\"2024-02-01\",\"jhbfrq\":\"2024-03-05\","
                + "\"ygcp\":[]}]}");
        TjBfjhActivity plans = open(TjBfjhActivity.class);
        plans.findViewById(R.id.tjbfjh_xx_search).performClick();
        assertEquals("请输入学校名称", ShadowToast.getTextOfLatestToast());
        assertTrue(CALLED.isEmpty());

        ((EditText) plans.findViewById(R.id.tjbfjh_xx_input)).setText("示例");
        plans.findViewById(R.id.tjbfjh_xx_search).performClick();
        ListView list = plans.findViewById(R.id.tjbfjh_xx_list);
        await(() -> CALLED.contains("getTjbfjh_xxList") && list.getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("示例中学", text(row, R.id.bfhj_xxmc));
    }

    @Test
    public void staffExpenseReportsListTheDaysAndAddOne() throws Exception {
        TifyHomeActivity expenses = open(TifyHomeActivity.class);
        ((TextView) expenses.findViewById(R.id.tjfy_kssj)).setText("2024-03-10");
        ((TextView) expenses.findViewById(R.id.tjfy_jssj)).setText("2024-03-01");
        expenses.findViewById(R.id.tjfy_text_js).performClick();
        assertEquals("开始时间不可以大于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(CALLED.isEmpty());

        REPLIES.put("getFybxList", "{\"result\":[{\"zdm\":\"Z1\",\"shzt\":\"待审核\",\"gzrq\":\"2024-03-04\",\"tjsj\":\"2024-03-04 18:20\","
                + "\"zsf\":\"260\",\"jtf\":\"85\",\"wyf\":\"0\",\"yjf\":\"0\",\"bgypf\":\"0\",\"hwf\":\"300\",\"wpf\":\"0\",\"qtfy\":\"0\"}]}");
        ((TextView) expenses.findViewById(R.id.tjfy_kssj)).setText("2024-03-01");
        ((TextView) expenses.findViewById(R.id.tjfy_jssj)).setText("2024-03-10");
        expenses.findViewById(R.id.tjfy_text_js).performClick();
        ListView list = expenses.findViewById(R.id.tjfy_list_date);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(signed("userid", "s1001", "dates", "2024-03-01", "datee", "2024-03-10", "pagenum", "", "page", "1"), SENT.get("getFybxList"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2024-03-04|住宿费：260|会务费：300", text(row, R.id.fybx_text_gzrq) + "|" + text(row, R.id.fybx_text_zsf) + "|" + text(row, R.id.fybx_text_hwf));

        // 新增 opens the day form; 保存 adds the day (doTjfyXz) and goes back.
        expenses.findViewById(R.id.tjfy_text_xz).performClick();
        REPLIES.put("doTjfyXz", DONE);
        TjfyXzActivity day = Robolectric.buildActivity(TjfyXzActivity.class, shadowOf(expenses).getNextStartedActivity()).setup().get();
        ((TextView) day.findViewById(R.id.tjfy_text_gzrq)).setText("2024-03-05");
        day.findViewById(R.id.tjfy_text_bc).performClick();
        await(day::isFinishing);
        assertEquals(signed("userid", "s1001", "rq", "2024-03-05"), SENT.get("doTjfyXz"));
    }

    @Test
    public void staffMeetingExpensesListSaveAndDeleteAnEntry() throws Exception {
        // The system creates the manifest's providers as the app starts (the rows' receipts load with Picasso).
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorlalia.activity_kb_common.com.squareup.picasso");
        REPLIES.put("getKwfList", "{\"result\":[{\"dm\":\"HW1\",\"sy\":\"说明会\",\"pzr\":\"张经理\",\"gscyz\":\"陈销售\",\"xm\":\"会场\","
                + "\"dxhzw\":\"王主任\",\"dd\":\"报告厅\",\"fy\":\"300\",\"fjurl\":\"http://127.0.0.1/fp1.png\"}]}");
        // Opened from a report's 会务费, whose day and item go under keys the code leaves blank: the list asks with neither.
        REPLIES.put("getFybxList", "{\"result\":[{\"zdm\":\"Z1\",\"gzrq\":\"2024-03-04\",\"hwf\":\"300\"}]}");
        TifyHomeActivity expenses = open(TifyHomeActivity.class);
        expenses.findViewById(R.id.tjfy_text_js).performClick();
        ListView reports = expenses.findViewById(R.id.tjfy_list_date);
        await(() -> reports.getAdapter().getCount() == 2);
        reports.getAdapter().getView(0, null, reports).findViewById(R.id.fybx_text_hwf).performClick();
        KwfActivity meeting = Robolectric.buildActivity(KwfActivity.class, shadowOf(expenses).getNextStartedActivity()).setup().get();
        ListView list = meeting.findViewById(R.id.tjfy_list_date);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(signed("userid", "s1001", "rq", null, "zdm", null), SENT.get("getKwfList"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("说明会|300", text(row, R.id.text_sy) + "|" + text(row, R.id.text_fy));

        // 保存 sends the row as JSON with its kind (hw) and reloads the list.
        REPLIES.put("doSave", DONE);
        String data = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().toJson(list.getAdapter().getItem(0));
        REPLIES.put("getKwfList", REPLIES.get("getKwfList").replace("说明会", "产品说明会"));
        row.findViewById(R.id.text_bc).performClick();
        await(() -> "产品说明会".equals(((ReturnKwfBeanList.KwfBean) list.getAdapter().getItem(0)).getSy()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(signed("userid", "s1001", "lx", "hw", "rq", null, "zdm", null, "data", ParamEncoder.encode(data), "image", ""), SENT.get("doSave"));

        // 删除 asks first, then deletes the entry by its dm.
        REPLIES.put("doDelete", DONE);
        REPLIES.put("getKwfList", "{\"result\":[]}");
        list.getAdapter().getView(0, null, list).findViewById(R.id.text_sc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> meeting.findViewById(R.id.nodate_tip).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(signed("userid", "s1001", "lx", "hw", "rq", null, "zdm", null, "dm", "HW1"), SENT.get("doDelete"));
    }

    @Test
    public void staffPrintingExpensesSayNoDataWhenTheListBringsNoReply() throws Exception {
        // No getWyfList reply: the server answers 500 and the SOAP call gives null.
        WyfActivity printing = open(WyfActivity.class);
        await(() -> printing.findViewById(R.id.tjfy_list_date).getVisibility() == View.GONE);
        assertTrue(CALLED.contains("getWyfList"));
        assertEquals(View.VISIBLE, printing.findViewById(R.id.nodate_tip).getVisibility());
    }

    @Test
    public void staffPrintingExpenseFormDeletesThePickedImage() throws Exception {
        WyfXzActivity form = open(WyfXzActivity.class);
        form.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList("stubs/server/data/android/fj/fp1.png"))));
        // The delete icon asks, then takes the picture off and shows 上传附件 again.
        form.findViewById(R.id.image_sc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.image_scfj).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.text_scfj).getVisibility());
    }

    @Test
    public void staffPostageExpenseFormDeletesThePickedImage() throws Exception {
        YjfXzActivity form = open(YjfXzActivity.class);
        form.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList("stubs/server/data/android/fj/fp1.png"))));
        form.findViewById(R.id.image_sc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.image_scfj).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.text_scfj).getVisibility());
    }

    @Test
    public void staffPersonalDeductionsListTheDays() throws Exception {
        REPLIES.put("getGrfykcqkList", "{\"result\":[{\"gzrq\":\"2024-03-04\",\"zbfy\":\"782\",\"shfy\":\"742\",\"kcfy\":\"40\",\"shsm\":\"超标准\"}]}");
        GrfykcqkActivity deductions = open(GrfykcqkActivity.class);
        ((TextView) deductions.findViewById(R.id.tjfy_kssj)).setText("2024-03-01");
        ((TextView) deductions.findViewById(R.id.tjfy_jssj)).setText("2024-03-10");
        deductions.findViewById(R.id.tjfy_text_js).performClick();
        ListView list = deductions.findViewById(R.id.tjfy_list_date);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(signed("userid", "s1001", "dates", "2024-03-01", "datee", "2024-03-10", "pagenum", "10", "page", "1"), SENT.get("getGrfykcqkList"));
        assertEquals("超标准", text(list.getAdapter().getView(0, null, list), R.id.text_shsm));
    }

    @Test
    public void staffTravelExpensesOutliveAFailedLoad() throws Exception {
        // The server fails (no reply): the list shows its no-data tip.
        JtfActivity travel = open(JtfActivity.class);
        await(() -> CALLED.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, travel.findViewById(R.id.nodate_tip).getVisibility());
    }

    @Test
    public void staffFollowUpsListTheSchoolsWithTheirProductsAndOpenOne() throws Exception {
        REPLIES.put("getDjgjqkList", "{\"result\":[{\"code\":\"g1\",\"xxdm\":\"x1\",\"xxmc\":\"示例中学\",\"sxlb\":\"售后服务\",\"sxms\":\"培训\","
                + "\"xdsj\":\"2024-03-01\",\"zxsj\":\"2024-03-05\",\"czzt\":\"0\",\"xgcp\":[{\"xgcpdm\":\"c1\",\"xgcpmc\":\"排课系统\"},{\"xgcpdm\":\"c2\",\"xgcpmc\":\"教务系统\"}]}]}");
        DjgjqkActivity followUps = open(DjgjqkActivity.class);
        ListView list = followUps.findViewById(R.id.activity_djgjqk_list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(signed("userid", "s1001"), SENT.get("getDjgjqkList"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("示例中学|排课系统;教务系统|售后服务|登　记", text(row, R.id.adapter_djgjqk_text_xxmc) + "|" + text(row, R.id.adapter_djgjqk_text_xgcp)
                + "|" + text(row, R.id.adapter_djgjqk_text_sxlb) + "|" + text(row, R.id.adapter_djgjqk_text_dj));
        row.findViewById(R.id.adapter_djgjqk_text_dj).performClick();
        Intent next = shadowOf(followUps).getNextStartedActivity();
        assertEquals(DjgjqkEditActivity.class.getName() + "|g1|0", next.getComponent().getClassName() + "|" + next.getStringExtra("code") + "|" + next.getStringExtra("czzt"));

        // The edit screen shows the follow-up's text (getDjgjqkDetail); 提交 sends what was typed with the row's czzt (doDjgjqk).
        REPLIES.put("getDjgjqkDetail", "{\"result\":{\"gjqk\":\"已约演示\",\"gjrwxq\":[{\"bq\":\"下达人\",\"nr\":\"张经理\"}]}}");
        DjgjqkEditActivity edit = Robolectric.buildActivity(DjgjqkEditActivity.class, next).setup().get();
        EditText gjqk = edit.findViewById(R.id.activity_djgjqk_edit_gjqk);
        await(() -> "已约演示".equals(gjqk.getText().toString()));
        assertEquals(signed("userid", "s1001", "code", "g1"), SENT.get("getDjgjqkDetail"));
        assertEquals("示例中学", text(edit.getWindow().getDecorView(), R.id.activity_djgjqk_edit_xxmc));
        gjqk.setText("演示完成");
        REPLIES.put("doDjgjqk", "{\"flag\":\"1\",\"reason\":\"\"}");
        edit.findViewById(R.id.activity_djgjqk_edit_tj).performClick();
        await(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(signed("userid", "s1001", "code", "g1", "gjqk", ParamEncoder.encode("演示完成"), "czzt", "0"), SENT.get("doDjgjqk"));
    }

    @Test
    public void staffSchoolVisitsShowEachVisitDecoded() throws Exception {
        REPLIES.put("getKhbfqkList", "{\"result\":[{\"bfsj\":\"2024-03-01\",\"bfr\":\"李销售\",\"sfr\":\"王主任\",\"gtqk\":\"有意向\",\"xcbfrq\":\"2024-03-08\","
                + "\"xgcp\":[{\"xgcpdm\":\"c1\",\"xgcpmc\":\"排课系统\"},{\"xgcpdm\":\"c2\",\"xgcpmc\":\"教务系统\"}]}]}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KhbfqkActivity.class);
        intent.putExtra("xxdm", "X1");
        intent.putExtra("xxmc", "示例中学");
        KhbfqkActivity visits = Robolectric.buildActivity(KhbfqkActivity.class, intent).setup().get();
        ListView list = visits.findViewById(R.id.activity_khbfqk_list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(signed("userid", "s1001", "xxdm", "X1", "sjlx", "2", "dates", "", "datee", ""), SENT.get("getKhbfqkList"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("排课系统;教务系统|李销售|王主任|有意向", text(row, R.id.adapter_khbfqk_text_xgcp) + "|" + text(row, R.id.adapter_khbfqk_text_bfr)
                + "|" + text(row, R.id.adapter_khbfqk_text_sfr) + "|" + text(row, R.id.adapter_khbfqk_text_gtqk));
    }

    /** Another range whose reply holds no result list: the earlier range's visits no longer show, a failed load is told. */
    @Test
    public void staffSchoolVisitsOfAnotherRangeWithoutAListHideTheEarlierOnes() throws Exception {
        REPLIES.put("getKhbfqkList", "{\"result\":[{\"bfsj\":\"2024-03-01\",\"bfr\":\"李销售\",\"sfr\":\"王主任\",\"gtqk\":\"有意向\",\"xgcp\":[]}]}");
        KhbfqkActivity visits = Robolectric.buildActivity(KhbfqkActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KhbfqkActivity.class).putExtra("xxdm", "X1")).setup().get();
        ListView list = visits.findViewById(R.id.activity_khbfqk_list);
        await(() -> list.getAdapter().getCount() == 1);
        REPLIES.put("getKhbfqkList", "{}");
        ((Spinner) visits.findViewById(R.id.spinner_lx)).setSelection(2);
        visits.findViewById(R.id.activity_khbfqk_button_js).performClick();
        await(() -> list.getVisibility() == View.GONE);
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffVisitIsRegisteredWithANewContactAndProducts() throws Exception {
        REPLIES.put("getXxlxrList", "{\"result\":[{\"lxrdm\":\"L1\",\"lxrmc\":\"王主任\"}]}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DjbfxxEditActivity.class);
        intent.putExtra("xxdm", "X1");
        intent.putExtra("xxmc", "示例中学");
        intent.putExtra("cyr", "李销售");
        intent.putExtra("bfjhdm", "J1");
        intent.putExtra("xgcp", "");
        intent.putExtra("xgcpdm", "");
        DjbfxxEditActivity form = Robolectric.buildActivity(DjbfxxEditActivity.class, intent).setup().get();
        Spinner contacts = form.findViewById(R.id.activity_djbfxx_edit_spinner_sfr);
        await(() -> contacts.getAdapter().getCount() == 2);
        assertEquals(signed("userid", "s1001", "xxdm", "X1"), SENT.get("getXxlxrList"));

        // 新增联系人: the contact is added (doXzlxr) and becomes the chosen one.
        form.findViewById(R.id.activity_djbfxx_edit_image_add).performClick();
        XjlxrActivity contact = Robolectric.buildActivity(XjlxrActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) contact.findViewById(R.id.activity_xzlxr_edit_xm)).setText("赵老师");
        ((EditText) contact.findViewById(R.id.activity_xzlxr_edit_xb)).setText("女");
        ((EditText) contact.findViewById(R.id.activity_xzlxr_edit_yddh)).setText("13900000000");
        REPLIES.put("doXzlxr", "{\"flag\":\"1\",\"lxrdm\":\"L3\",\"lxrmc\":\"赵老师\",\"reason\":\"\"}");
        contact.findViewById(R.id.activity_xzlxr_text_tj).performClick();
        await(contact::isFinishing);
        assertEquals(signed("userid", "s1001", "xxdm", "X1", "xm", ParamEncoder.encode("赵老师"), "xb", ParamEncoder.encode("女"), "zhiwu", "",
                "chushi", "", "keshi", "", "bgdh", "", "yddh", "13900000000", "dzyx", "", "jstxhm", "", "jtzz", "", "jtdh", "", "bgdd", "",
                "aihao", "", "beizhu", ""), SENT.get("doXzlxr"));
        assertEquals("L3", ((XxlxrDate) contacts.getSelectedItem()).getLxrdm());

        // 相关产品 loads the products (getCpList); the one ticked is sent by its code.
        REPLIES.put("getCpList", "{\"result\":[{\"cpdm\":\"C1\",\"cpmc\":\"排课系统\"},{\"cpdm\":\"C2\",\"cpmc\":\"教务管理系统\"}]}");
        form.findViewById(R.id.activity_djbfxx_edit_spinner_xgcp).performClick();
        ListView products = form.findViewById(R.id.mList_ygcp);
        await(() -> products.getAdapter().getCount() == 2);
        View second = products.getAdapter().getView(1, null, products);
        assertEquals("教务管理系统", text(second, R.id.spinner_text));
        second.findViewById(R.id.spinner_check).performClick();
        form.findViewById(R.id.pop_qr_button).performClick();
        assertEquals("教务管理系统", text(form, R.id.activity_djbfxx_edit_spinner_xgcp));

        form.findViewById(R.id.radio0).performClick();
        ((Spinner) form.findViewById(R.id.activity_djbfxx_edit_spinner_bffs)).setSelection(6);
        ((EditText) form.findViewById(R.id.activity_djbfxx_edit_edittext_gtqk)).setText("有意向");
        form.findViewById(R.id.radio2).performClick();
        REPLIES.put("doDjbfxx", "{\"flag\":\"1\",\"reason\":\"\"}");
        form.findViewById(R.id.activity_djbfxx_edit_text_tj).performClick();
        await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(signed("userid", "s1001", "bfjhdm", "J1", "xxdm", "X1", "lxrdm", "L3", "cyr", ParamEncoder.encode("李销售"),
                "bflx", ParamEncoder.encode("主动"), "bffs", ParamEncoder.encode("上门"), "ydxcbfrq", "", "sczl", "", "ddzl", "", "xgcp", "C2",
                "gtqk", ParamEncoder.encode("有意向"), "gjzt", "2"), SENT.get("doDjbfxx"));
    }

    @Test
    public void staffVisitPlanHistoryListsThePlansAndOutlivesAFailedReply() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LsBfjhActivity.class);
        intent.putExtra("xxdm", "X1");
        intent.putExtra("xxmc", "示例中学");
        // The server fails (no reply): BfjhHisApi gives null, and the screen stays with no rows.
        LsBfjhActivity failed = Robolectric.buildActivity(LsBfjhActivity.class, intent).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(signed("userid", "s1001", "xxdm", "X1", "page", "1", "pagenum", "10"), SENT.get("getBfjh_his"));
        assertFalse(failed.isFinishing());

        REPLIES.put("getBfjh_his", "{\"result\":[{\"bfjhdm\":\"J1\",\"bfrq\":\"2024-03-08\",\"bfr\":\"陈销售\",\"cyr\":\"李销售\",\"bfmd\":\"演示\","
                + "\"bz\":\"\",\"zt\":\"待审核\",\"xgcp\":[{\"xgcpdm\":\"C1\",\"xgcpmc\":\"排课系统\"}]}]}");
        LsBfjhActivity history = Robolectric.buildActivity(LsBfjhActivity.class, intent).setup().get();
        ListView list = history.findViewById(R.id.lv_lsbfjh);
        await(() -> list.getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2024-03-08（星期五）|排课系统|待审核", text(row, R.id.lsbf_bfrq) + "|" + text(row, R.id.lsbf_xgcp) + "|" + text(row, R.id.lsbf_zt));
    }

    @Test
    public void staffVisitPlanHistoryAppendsTheNextPageOnScroll() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LsBfjhActivity.class);
        intent.putExtra("xxdm", "X1");
        String page = "{\"result\":[{\"bfjhdm\":\"J1\",\"bfrq\":\"2024-03-08\",\"bfr\":\"陈销售\",\"cyr\":\"\",\"bfmd\":\"演示\",\"bz\":\"\",\"zt\":\"待审核\",\"xgcp\":[]}]}";
        REPLIES.put("getBfjh_his", page);
        LsBfjhActivity history = Robolectric.buildActivity(LsBfjhActivity.class, intent).setup().get();
        ListView list = history.findViewById(R.id.lv_lsbfjh);
        await(() -> list.getCount() == 2);
        // Scrolled to the end, the list asks for page 2 and shows its plan below page 1's.
        REPLIES.put("getBfjh_his", page.replace("J1", "J2").replace("2024-03-08", "2024-03-15"));
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> signed("userid", "s1001", "xxdm", "X1", "page", "2", "pagenum", "10").equals(SENT.get("getBfjh_his")) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getCount());
        assertEquals("2024-03-08（星期五）|2024-03-15（星期五）", text(list.getAdapter().getView(0, null, list), R.id.lsbf_bfrq) + "|" + text(list.getAdapter().getView(1, null, list), R.id.lsbf_bfrq));
    }

    @Test
    public void staffVisitPlanWhoseSubmitFailsStaysOpenAndSaysSo() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TjBfjhSubActivity.class);
        intent.putExtra("xxdm", "X1");
        intent.putExtra("xxmc", "示例中学");
        TjBfjhSubActivity plan = Robolectric.buildActivity(TjBfjhSubActivity.class, intent).setup().get();
        ((TextView) plan.findViewById(R.id.bfjh_tj_date)).setText("2024-03-08");
        // The server fails (no reply): nothing is saved and the screen says so.
        plan.findViewById(R.id.bfjh_tj_subbtn).performClick();
        await(() -> CALLED.contains("doTjbfjh") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(plan.isFinishing());
    }

    @Test
    public void staffVisitPlanIsSubmittedWithItsProducts() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TjBfjhSubActivity.class);
        intent.putExtra("xxdm", "X1");
        intent.putExtra("xxmc", "示例中学");
        TjBfjhSubActivity plan = Robolectric.buildActivity(TjBfjhSubActivity.class, intent).setup().get();
        ((TextView) plan.findViewById(R.id.bfjh_tj_date)).setText("2024-03-08");
        ((EditText) plan.findViewById(R.id.bfjh_tj_cyr)).setText("李销售");
        ((EditText) plan.findViewById(R.id.bfjh_tj_bfmd)).setText("演示");
        REPLIES.put("getCpList", "{\"result\":[{\"cpdm\":\"C1\",\"cpmc\":\"排课系统\"}]}");
        plan.findViewById(R.id.bfjh_xz_btn).performClick();
        ListView products = plan.findViewById(R.id.mList_ygcp);
        await(() -> products.getAdapter().getCount() == 1);
        products.getAdapter().getView(0, null, products).findViewById(R.id.spinner_check).performClick();
        plan.findViewById(R.id.pop_qr_button).performClick();

        REPLIES.put("doTjbfjh", "{\"flag\":\"1\",\"reason\":\"\"}");
        plan.findViewById(R.id.bfjh_tj_subbtn).performClick();
        await(plan::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(signed("userid", "s1001", "xxdm", "X1", "bfrq", "2024-03-08", "cyr", ParamEncoder.encode("李销售"), "xgcpdm", "C1",
                "bfmd", ParamEncoder.encode("演示"), "bz", "", "bfjhdm", null), SENT.get("doTjbfjh"));
    }

    @Test
    public void staffAttendanceListsTheMonthsRecordsAndTheWeeksTasks() throws Exception {
        REPLIES.put("getKqList", "{\"result\":[{\"memo\":\"\",\"addr\":\"示例路1号\",\"positionTime\":\"2024-03-01 08:30\",\"tjTime\":\"2024-03-01 08:31\"}]}");
        GetCkKqjlActivity records = open(GetCkKqjlActivity.class);
        ListView list = records.findViewById(R.id.xListViewDropdownlistListView);
        await(() -> list.getAdapter() != null);
        assertEquals(Collections.singletonList("getKqList"), CALLED);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("示例路1号|2024-03-01 08:30", text(row, R.id.list_bean_title) + "|" + text(row, R.id.list_bean_time));

        REPLIES.put("getGzrw", "{\"result\":{\"zyrq\":\"2024-03-04\",\"rylb\":[{\"zh\":\"s1001\",\"xm\":\"陈销售\",\"yzgzrw\":[{\"xq\":\"1\","
                + "\"gzrw\":[{\"rwxx\":\"拜访\",\"rwms\":\"示例中学\"}]}]}]}}");
        CkgzrwActivity tasks = open(CkgzrwActivity.class);
        ListView people = tasks.findViewById(R.id.ckgzrw_lv);
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        assertEquals("2024-03-04 到 2024-03-10", text(tasks.getWindow().getDecorView(), R.id.ckgzrw_sj));
        // 下周 asks for the other week; before its reply a day of the week shown still opens.
        tasks.findViewById(R.id.ckgzrw_xz).performClick();
        ((android.view.ViewGroup) people.getAdapter().getView(0, null, people).findViewById(R.id.layout_ckgzrw_days)).getChildAt(0).performClick();
        assertEquals("陈销售", text(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.gzrwxq_xm));
        await(() -> new ArrayList<>(CALLED).stream().filter("getGzrw"::equals).count() == 2);
    }

    @Test
    public void staffLocationWithoutAFixIsNotSaved() throws Exception {
        REPLIES.put("getServerTime", "{\"st\":\"2024-03-01 08:30:00\"}");
        GetTiKqjlActivity submit = open(GetTiKqjlActivity.class);
        submit.findViewById(R.id.btn_kq_submit).performClick();
        assertEquals("请先定位", ShadowToast.getTextOfLatestToast());

        submit.findViewById(R.id.btn_kq_locate).performClick();
        Intent locate = shadowOf(submit).getNextStartedActivity();
        assertEquals(LocationDemo.class.getName(), locate.getComponent().getClassName());
        LocationDemo map = Robolectric.buildActivity(LocationDemo.class, locate).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The location stand-in gives no fix: the server time is never asked and the place cannot be saved.
        map.findViewById(R.id.save_addr).performClick();
        assertEquals("获取服务器时间失败,正在重新定位", ShadowToast.getTextOfLatestToast());
        assertFalse(CALLED.contains("getServerTime"));
        assertFalse(map.isFinishing());
    }

    @Test
    public void staffCheckInSubmitsTheLocatedPlace() throws Exception {
        GetTiKqjlActivity submit = open(GetTiKqjlActivity.class);
        submit.findViewById(R.id.btn_kq_locate).performClick();
        Intent located = new Intent();
        located.putExtra("webtime", "2024-03-01 08:30:00");
        located.putExtra("result", "示例路1号");
        located.putExtra("longitude", "116.1");
        located.putExtra("latitude", "39.9");
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivity(), 0, located);
        ((EditText) submit.findViewById(R.id.edit_kq_memo)).setText("拜访");
        REPLIES.put("doKq", DONE);
        submit.findViewById(R.id.btn_kq_submit).performClick();
        await(submit::isFinishing);
        assertEquals("考勤提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(signed("userId", "s1001", "positionTime", "2024-03-01 08:30:00", "addr", ParamEncoder.encode("示例路1号"), "positionX", "116.1",
                "positionY", "39.9", "memo", ParamEncoder.encode("拜访"), "blacklistFlag", "0", "blacklistMessage", ""), SENT.get("doKq"));
    }
}
