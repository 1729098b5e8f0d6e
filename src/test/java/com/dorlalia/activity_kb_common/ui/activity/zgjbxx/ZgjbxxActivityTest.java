package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Screens.answered;
import static testing.Screens.reply;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** 增改基本信息 (menu zgjbxx): the form, its save, and the family members. */
@RunWith(RobolectricTestRunner.class)
public class ZgjbxxActivityTest {
    private static final String RELATIONS = "{\"result\":[{\"dm\":\"10\",\"mc\":\"父亲\"},{\"dm\":\"20\",\"mc\":\"母亲\"}]}";
    private static final String MEMBERS = "[{\"code\":\"C1\",\"jtgx\":\"10\",\"xm\":\"张父\",\"xb\":\"1\",\"sfzjlx\":\"1\",\"sfzjhm\":\"110101197001011234\","
            + "\"lxdh\":\"13700000000\",\"lxdz\":\"北京\",\"gzdw\":\"某厂\",\"zw\":\"工人\",\"fmhzjhr\":\"1\"}]";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        StoredLogin.student(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFormIsEditedAndSaved() throws Exception {
        String form = "{\"result\":{\"username\":\"测试用户\",\"times\":\"2023-09-01\",\"timee\":\"2023-09-30\",\"fields\":[{\"fielddm\":\"sjh\","
                + "\"fieldmc\":\"手机号\",\"fieldvalue\":\"13800000000\",\"fieldctltype\":\"1\",\"fieldvaltype\":\"1\",\"fieldchecklen\":\"11\","
                + "\"fieldchecknull\":\"1\",\"fieldcheck\":\"1\",\"fielddm_sj\":\"\",\"fieldselects\":[]}]}}";
        // The screen's notice (业务须知, for this menu code), the relation dictionary and the form are
        // asked for together and look alike on the wire: all get the form (no notice then, and the
        // dictionary stays empty, as the code allows).
        reply(server, form);
        reply(server, form);
        reply(server, form);
        ZgjbxxActivity screen = Screens.open(Screens.menu("zgjbxx", "增改基本信息"));
        answered(server, 3);
        assertEquals("[stu1]测试用户", ((TextView) screen.findViewById(R.id.zggrxx_tv_name)).getText().toString());
        assertEquals("2023-09-01--2023-09-30", ((TextView) screen.findViewById(R.id.zggrxx_tv_date)).getText().toString());
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.zggrxx_layout_nr)).getChildAt(0);
        EditText phone = ((MyEditTextView) row.getChildAt(1)).getEditText();
        assertEquals("13800000000", phone.getText().toString());
        assertTrue(!phone.isEnabled());

        TextView button = screen.findViewById(R.id.zggrxx_text_tj);
        button.performClick();
        assertEquals("保存", button.getText().toString());
        phone.setText("");
        button.performClick();
        assertEquals("手机号不能提交空数据", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.getRequestCount());

        phone.setText("13900000000");
        reply(server, "{\"flag\":\"1\"}");
        button.performClick();
        answered(server);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("修改基本信息", button.getText().toString());
    }

    @Test
    public void familyMembersAreListedDeletedAndAdded() throws Exception {
        reply(server, "{\"result\":[{\"dm\":\"1\",\"mc\":\"居民身份证\"}]}");
        Intent family = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JtgxxxActivity.class)
                .putExtra("jtgx", MEMBERS).putExtra("mJsonJtgx", RELATIONS);
        JtgxxxActivity list = Screens.open(family);
        answered(server);
        ListView rows = list.findViewById(R.id.activity_jtgxxx_list);
        android.view.View row = Screens.row(rows, 0);
        assertEquals("张父", Screens.text(row, R.id.adapter_text_xm));
        assertEquals("父亲", Screens.text(row, R.id.adapter_text_gx));
        assertEquals("居民身份证", Screens.text(row, R.id.adapter_text_zjlx));

        reply(server, "{\"flag\":\"1\"}");
        row.findViewById(R.id.adapter_textbtn_sc).performClick();
        answered(server);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.zggrxx_text_tj_jtcy).performClick();
        JtcyWhActivity add = Screens.open(Screens.next(list));
        add.findViewById(R.id.jtcywh_sub).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.jtcy_xm)).setText("张母");
        add.findViewById(R.id.jtcy_xb).performClick();
        Screens.tap(add, "女");
        add.findViewById(R.id.jtcy_cygx).performClick();
        Screens.tap(add, "母亲");
        add.findViewById(R.id.jtcy_zjlx).performClick();
        Screens.tap(add, "居民身份证");
        ((EditText) add.findViewById(R.id.jtcy_zjhm)).setText("110101197201011248");
        reply(server, "{\"flag\":\"1\"}");
        add.findViewById(R.id.jtcywh_sub).performClick();
        answered(server);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }
}
