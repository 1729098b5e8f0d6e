/*
 * Hosts a page built from JSON descriptions. onCreate picks a page id, and initComponents wires a
 * state store, a permission set, an action registry and a component builder into the page
 * renderer. renderPage then turns DSL entries into views and installs the registered page's layout
 * as the content view. If the page registry is empty, onCreate fills it from an inline JSON map
 * and uses the default page id; otherwise the id comes from the launching intent's "path" extra.
 * Order matters: context must be set and initComponents must run before renderPage, because
 * rendering reads context, componentBuilder and renderer.
 */
package com.dorlalia.activity_kb_common.ui.Component.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import dispatcher.ActionDispatcher;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import render.PageRenderer;
import layout.LayoutRenderer;
import http.HttpClient;
import action.ActionRegistry;
import permission.PermissionConfig;
import state.StateStore;
import builder.ComponentBuilder;
import page.PageRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentActivity extends ValvotorBtnActivity {

    /**
     * Holds the keys userInfo, loading and currentPage, which initState sets; onDestroy clears it.
     */
    private StateStore stateStore;
    private HttpClient httpClient;
    private PageRenderer renderer;

    private ComponentBuilder componentBuilder;

    /**
     * Set to this in onCreate. renderPage casts it to Activity, so it must point at this activity
     * before rendering starts.
     */
    private Context context;
    /**
     * Key into PageRegistry.getPages(), chosen in onCreate; it decides which page definition and
     * layout renderPage uses.
     */
    private String path = "";

    /**
     * 初始化核心组件
     */
    private void initComponents() {
        // 初始化状态管理器
        stateStore = new StateStore();

        // 初始化HTTP客户端
        httpClient = new HttpClient();
        httpClient.setBaseUrl("https://api.yourdomain.com");
        httpClient.addHeader("Authorization", "Bearer your-token-here");

        // 初始化页面渲染器
        renderer = new PageRenderer( this);

        // 初始化权限配置
        PermissionConfig permissionConfig = new PermissionConfig();

        // 设置用户权限
        List<String> userPermissions = Arrays.asList(
                "LEAVE_CREATE", "LEAVE_VIEW"
        );
        // The granted set is LEAVE_CREATE and LEAVE_VIEW; both header buttons in renderPage's DSL
        // list LEAVE_CREATE in their permissions arrays.
        permissionConfig.setPermissions(userPermissions);
        renderer.setPermissionConfig(permissionConfig);

        // 初始化操作注册表
        ActionRegistry actionRegistry = new ActionRegistry();
        // Defaults are registered before the registry is handed to the builder, so the builder
        // receives a filled registry.
        actionRegistry.registerDefaults();

        // 初始化JSON渲染器
        componentBuilder = new ComponentBuilder( actionRegistry);
        componentBuilder.setActionDispatcher(new ActionDispatcher());

        // Renderer and builder reference each other: the renderer keeps the builder here, and
        // every build call receives the renderer.
        renderer.setComponentBuilder(componentBuilder);

        // 初始化应用状态
        initState();
    }

    /**
     * 初始化应用状态
     */
    private void initState() {
        // 设置初始用户信息
        JsonObject userInfo = new JsonObject();
        // userInfo starts as an empty JSON object.
        stateStore.set("userInfo", userInfo);

        // 设置初始加载状态
        stateStore.set("loading", false);

        // 设置当前页面
        stateStore.set("currentPage", "home");

        // 监听加载状态变化
        stateStore.addListener("loading", (key, oldValue, value) -> {
            // Only the "loading" key has a listener; it forwards the key, old value and new value
            // to onLoadingChanged.
            onLoadingChanged(key, oldValue, value);
        });
    }

    /**
     * 渲染页面
     */
    private void renderPage() {
        // 1. 创建布局渲染器
        LayoutRenderer layoutRenderer = new LayoutRenderer( context);

        // Inline page DSL as a JSON array: a PageHeader whose two buttons navigate to
        // /leave/create with an id param of ${record.id}, and a CardTable with three columns and
        // two data rows, some of them carrying permissions arrays.
        String pageJson = "[{\"type\":\"PageHeader\",\"props\":{\"title\":\"我的请假申请\",\"showBack\":false,\"actions\":[{\"type\":\"Button\",\"label\":\"新建请假\",\"action\":{\"type\":\"navigate\",\"path\":\"/leave/create\",\"pageId\":\"/leave-create\",\"params\":{\"id\":\"${record.id}\"}},\"permissions\":[\"LEAVE_CREATE\"]},{\"type\":\"Button\",\"label\":\"提交请假\",\"action\":{\"type\":\"navigate\",\"path\":\"/leave/create\",\"pageId\":\"/leave-create\",\"params\":{\"id\":\"${record.id}\"}},\"permissions\":[\"LEAVE_CREATE\"]}]}},{\"type\":\"CardTable\",\"props\":{\"title\":\"学生信息表\",\"titleColor\":\"#333333\",\"columns\":[{\"key\":\"name\",\"title\":\"姓名\",\"color\":\"#1890FF\",\"permissions\":[\"student.view.name\"]},{\"key\":\"age\",\"title\":\"年龄\",\"color\":\"#52C41A\"},{\"key\":\"grade\",\"title\":\"班级\",\"permissions\":[\"student.view.grade\"]}],\"data\":[{\"name\":\"张三\",\"age\":\"18岁\",\"grade\":\"高三(1)班\",\"onClick\":{\"action\":\"navigate\",\"target\":\"student_detail\",\"params\":{\"id\":\"001\"}}},{\"name\":\"李四\",\"age\":\"17岁\",\"grade\":\"高二(3)班\",\"permissions\":[\"student.view.vip\"],\"onClick\":{\"action\":\"showDialog\",\"message\":\"VIP学生信息\"}}]}}]";
        JsonArray pageDsl = JsonParser.parseString(pageJson).getAsJsonArray();
        // 2. 创建根布局（垂直布局）
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout rootLayout = new LinearLayout( this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setLayoutParams(linearParams);
        // 3. 遍历DSL，渲染组件
        if (pageDsl != null && pageDsl.size() > 0) {
            for (int i = 0; i < pageDsl.size(); i++) {
                // Each element is cast to JsonObject; a non-object element throws
                // ClassCastException, which the try around renderPage in onCreate catches and
                // prints.
                JsonObject componentDsl = (JsonObject) pageDsl.get(i);
                // The renderer passed here carries the permission config and builder set in
                // initComponents.
                View componentView = componentBuilder.build(componentDsl, renderer);
                rootLayout.addView(componentView);
            }
        }

        Map<String, JSONObject> pageMap = PageRegistry.getPages();
        // page is null when path has no entry in the registry, and it is passed to renderLayout as
        // it is.
        JSONObject page = pageMap.get(path);
        String layoutType = "";
        try {
            // A missing page (NullPointerException) or a missing "layout" key (JSONException) is
            // swallowed, and layoutType keeps its initial value. Every page in the inline registry
            // sets "layout" to "standard-layout".
            layoutType = pageMap.get(path).getString("layout");
        } catch (Exception e) {

        }
        // The same layout type is prepared first and then rendered.
        layoutRenderer.prepareLayout(layoutType);
        ViewGroup layout = layoutRenderer.renderLayout((Activity) context, layoutType, page, componentBuilder, renderer);
        // The returned group gets match-parent width and height before it becomes the content
        // view.
        layout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }

    /**
     * 加载状态变化回调
     */
    private static void onLoadingChanged(String key, Object oldValue, Object newValue) {
        // Unboxing cast: newValue must be a Boolean; null throws NullPointerException and any
        // other type throws ClassCastException.
        boolean isLoading = (Boolean) newValue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Registry empty: fill it inline and take the default page id. Otherwise the intent's
        // "path" extra selects the page, and getStringExtra gives null when that extra is absent.
        if (PageRegistry.getPages().isEmpty()) {
            try {
                // Inline registry mapping four page ids (leave-list, leave-create, leave-detail,
                // leave-approval) to definitions with name, layout, components and in most cases
                // permissions; some also carry dataSources and actions.
                PageRegistry.setPages(new JSONObject("{\"leave-list\":{\"id\":\"leave-list\",\"name\":\"我的请假\",\"layout\":\"standard-layout\",\"permissions\":[\"STUDENT_READ\"],\"components\":[{\"type\":\"PageHeader\",\"props\":{\"title\":\"我的请假申请\",\"showBack\":false,\"actions\":[{\"type\":\"button\",\"label\":\"新建请假\",\"action\":{\"type\":\"navigate\",\"path\":\"/leave/create\"},\"permissions\":[\"LEAVE_CREATE\"]}]}},{\"type\":\"LeaveStatsCard\",\"props\":{\"studentId\":\"{{$context.user.id}}\"}},{\"type\":\"QueryTable\",\"props\":{\"dataSource\":{\"entity\":\"LeaveApplication\",\"fields\":[\"type\",\"startDate\",\"endDate\",\"days\",\"reason\",\"status\",\"teacherComment\"],\"filter\":{\"studentId\":\"{{$context.user.id}}\"},\"sort\":{\"field\":\"createdAt\",\"order\":\"desc\"}},\"rowActions\":[{\"type\":\"button\",\"label\":\"查看\",\"action\":{\"type\":\"navigate\",\"path\":\"/leave/{{$record.id}}\"}},{\"type\":\"button\",\"label\":\"撤销\",\"action\":{\"type\":\"custom\",\"function\":\"cancelLeaveApplication\",\"args\":[\"{{$record.id}}\"]},\"visible\":\"{{$record.status === \\\"pending\\\"}}\",\"permissions\":[\"LEAVE_UPDATE\"]}]}}],\"dataSources\":{\"leaveStats\":{\"type\":\"api\",\"endpoint\":\"/api/leave/stats/{{$context.user.id}}\",\"method\":\"GET\"}},\"actions\":{\"onMount\":[{\"type\":\"api\",\"endpoint\":\"/api/leave/stats/{{$context.user.id}}\",\"method\":\"GET\",\"onSuccess\":{\"type\":\"setValue\",\"target\":\"statsData\",\"value\":\"{{$response}}\"}}]}},\"leave-create\":{\"id\":\"leave-create\",\"name\":\"新建请假\",\"layout\":\"standard-layout\",\"permissions\":[\"LEAVE_CREATE\"],\"components\":[{\"type\":\"PageHeader\",\"props\":{\"title\":\"新建请假申请\",\"showBack\":true}},{\"type\":\"LeaveApplicationForm\",\"props\":{\"studentId\":\"{{$context.user.id}}\",\"onSubmit\":{\"type\":\"chain\",\"actions\":[{\"type\":\"api\",\"endpoint\":\"/api/leave/applications\",\"method\":\"POST\",\"data\":\"{{$data.formData}}\"},{\"type\":\"message\",\"content\":\"请假申请提交成功！\",\"messageType\":\"success\"},{\"type\":\"navigate\",\"path\":\"/leave\"}]},\"onCancel\":{\"type\":\"navigate\",\"path\":\"/leave\"}}}]},\"leave-detail\":{\"id\":\"leave-detail\",\"name\":\"请假详情\",\"layout\":\"standard-layout\",\"components\":[{\"type\":\"PageHeader\",\"props\":{\"title\":\"请假详情\",\"showBack\":true,\"actions\":[{\"type\":\"button\",\"label\":\"打印\",\"action\":{\"type\":\"custom\",\"function\":\"printLeaveApplication\"}}]}},{\"type\":\"LeaveDetailView\",\"props\":{\"leaveId\":\"{{$route.params.id}}\"}}],\"dataSources\":{\"leaveDetail\":{\"type\":\"api\",\"endpoint\":\"/api/leave/applications/{{$route.params.id}}\",\"method\":\"GET\"}}},\"leave-approval\":{\"id\":\"leave-approval\",\"name\":\"请假审批\",\"layout\":\"standard-layout\",\"permissions\":[\"TEACHER_APPROVE\"],\"components\":[{\"type\":\"PageHeader\",\"props\":{\"title\":\"请假审批\",\"showBack\":true}},{\"type\":\"QueryTable\",\"props\":{\"dataSource\":{\"entity\":\"LeaveApplication\",\"fields\":[\"studentName\",\"type\",\"startDate\",\"endDate\",\"days\",\"reason\",\"status\"],\"filter\":{\"status\":\"pending\",\"classId\":\"{{$context.user.classId}}\"},\"sort\":{\"field\":\"createdAt\",\"order\":\"asc\"}},\"rowActions\":[{\"type\":\"button\",\"label\":\"审批\",\"action\":{\"type\":\"navigate\",\"path\":\"/leave/approve/{{$record.id}}\"}}]}}]}}"));
                path = PageRegistry.getDefaultPageId();
            } catch (JSONException e) {
                // On a parse failure path keeps its initial value, and renderPage looks up that
                // key.
                e.printStackTrace();
            }
        } else {
            path = getIntent().getStringExtra("path");
        }
        View view = (View) rl.getParent();
        view.setVisibility(View.GONE);
        // Must precede renderPage, which uses the componentBuilder and renderer created here.
        initComponents();
        try {
            // A rendering exception is printed rather than propagated, so onCreate still
            // completes.
            renderPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the store never having been assigned.
        if (stateStore != null) {
            stateStore.clear();
        }
    }

    /**
     * Overrides the parent's hook so content is drawn under a transparent status bar.
     */
    @Override
    public void setSystemBar() {
        // 设置状态栏透明/颜色
        Window window = getWindow();
        // setStatusBarColor only takes effect when translucent status is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, which these two calls arrange.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Layout-fullscreen lets content extend behind the status bar; layout-stable keeps the
        // reported insets steady.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
