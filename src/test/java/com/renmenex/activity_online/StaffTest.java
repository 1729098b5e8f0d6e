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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.renmenex.activity_online.ckgzrw.CkgzrwActivity;
import com.renmenex.activity_online.ditu.LocationDemo;
import com.renmenex.activity_online.tjbfjh.TjBfjhActivity;
import com.renmenex.activity_online.tjfy.TifyHomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
    public void staffExpensesRefuseAStartAfterTheEndAndShowNoRows() throws Exception {
        TifyHomeActivity expenses = open(TifyHomeActivity.class);
        ((TextView) expenses.findViewById(R.id.tjfy_kssj)).setText("2024-03-10");
        ((TextView) expenses.findViewById(R.id.tjfy_jssj)).setText("2024-03-01");
        expenses.findViewById(R.id.tjfy_text_js).performClick();
        assertEquals("开始时间不可以大于结束时间", ShadowToast.getTextOfLatestToast());

        // The expense list's service method is not named in the code: the list answers no rows.
        ((TextView) expenses.findViewById(R.id.tjfy_kssj)).setText("2024-03-01");
        expenses.findViewById(R.id.tjfy_text_js).performClick();
        await(() -> expenses.findViewById(R.id.tjfy_list_date).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, expenses.findViewById(R.id.nodate_tip).getVisibility());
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
        // 下周 asks for the other week.
        tasks.findViewById(R.id.ckgzrw_xz).performClick();
        await(() -> CALLED.stream().filter("getGzrw"::equals).count() == 2);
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
}
