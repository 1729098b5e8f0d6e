package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.row;
import static testing.School.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import config.ParamEncoder;
import testing.School;
import testing.Screens;

/** 增改基本信息 (menu zgjbxx): the form, its save, and the family members. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class ZgjbxxActivityTest {
    private static final String RELATIONS = "{\"result\":[{\"dm\":\"10\",\"mc\":\"父亲\"},{\"dm\":\"20\",\"mc\":\"母亲\"}]}";

    @Test
    public void theFormIsEditedAndSaved() throws Exception {
        School school = new School().asStudent().reply("getJtgxDic", RELATIONS).reply("list", "{'result':{'username':'测试用户',"
                + "'times':'2023-09-01','timee':'2023-09-30','fields':[{'fielddm':'sjh','fieldmc':'手机号','fieldvalue':'13800000000',"
                + "'fieldctltype':'1','fieldvaltype':'1','fieldchecklen':'11','fieldchecknull':'1','fieldcheck':'1','fielddm_sj':'','fieldselects':[]}],"
                + "'jtcys':[{'code':'C1','jtgx':'10','xm':'张父','lxdh':'13700000000'}]}}").reply("tj", "{'flag':'1'}");
        ZgjbxxActivity screen = open(menu("zgjbxx", "增改基本信息"));
        View root = screen.getWindow().getDecorView();
        assertEquals("[stu1]测试用户", text(root, R.id.zggrxx_tv_name));
        assertEquals("2023-09-01--2023-09-30", text(root, R.id.zggrxx_tv_date));
        ViewGroup member = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.zggrxx_layout_jtgxb)).getChildAt(0);
        assertEquals("父亲", ((TextView) member.getChildAt(0)).getText().toString());
        ViewGroup field = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.zggrxx_layout_nr)).getChildAt(0);
        EditText phone = ((MyEditTextView) field.getChildAt(1)).getEditText();
        assertEquals("13800000000", phone.getText().toString());
        assertFalse(phone.isEnabled());

        TextView button = screen.findViewById(R.id.zggrxx_text_tj);
        click(button);
        assertEquals("保存", button.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.zggrxx_layout_jtgxbwai).getVisibility());
        phone.setText("");
        click(button);
        assertEquals("手机号不能提交空数据", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000000");
        click(button);
        assertEquals(ParamEncoder.encode("[{\"fielddm\":\"sjh\",\"value\":\"13900000000\"}]"), school.lastSent("tj").get("dataset"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("修改基本信息", button.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zggrxx_layout_jtgxbwai).getVisibility());
    }

    @Test
    public void familyMembersAreListedDeletedAndAdded() throws Exception {
        School school = new School().asStudent().reply("getSfzjlxDic", "{'result':[{'dm':'1','mc':'居民身份证'}]}")
                .reply("delJtcy", "{'flag':'1'}").reply("saveJtcy", "{'flag':'1'}");
        // What 家庭成员 on the form hands over: the members and the relation dictionary.
        Intent family = new Intent(RuntimeEnvironment.getApplication(), JtgxxxActivity.class).putExtra("jtgx", "[{\"code\":\"C1\","
                + "\"jtgx\":\"10\",\"xm\":\"张父\",\"xb\":\"1\",\"sfzjlx\":\"1\",\"sfzjhm\":\"110101197001011234\",\"lxdh\":\"13700000000\","
                + "\"lxdz\":\"北京\",\"gzdw\":\"某厂\",\"zw\":\"工人\",\"fmhzjhr\":\"1\"}]").putExtra("mJsonJtgx", RELATIONS);
        JtgxxxActivity list = open(family);
        View row = row((ListView) list.findViewById(R.id.activity_jtgxxx_list), 0);
        assertEquals("张父", text(row, R.id.adapter_text_xm));
        assertEquals("父亲", text(row, R.id.adapter_text_gx));
        assertEquals("居民身份证", text(row, R.id.adapter_text_zjlx));

        click(row.findViewById(R.id.adapter_textbtn_sc));
        assertEquals("C1", school.lastSent("delJtcy").get("code"));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        click(list.findViewById(R.id.zggrxx_text_tj_jtcy));
        JtcyWhActivity add = open(School.next(list));
        click(add.findViewById(R.id.jtcywh_sub));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.jtcy_xm)).setText("张母");
        click(add.findViewById(R.id.jtcy_xb));
        Screens.tap(add, "女");
        click(add.findViewById(R.id.jtcy_cygx));
        Screens.tap(add, "母亲");
        click(add.findViewById(R.id.jtcy_zjlx));
        Screens.tap(add, "居民身份证");
        ((EditText) add.findViewById(R.id.jtcy_zjhm)).setText("110101197201011248");
        click(add.findViewById(R.id.jtcywh_sub));
        assertEquals("2|20|1", school.lastSent("saveJtcy").get("xb") + "|" + school.lastSent("saveJtcy").get("jtgx")
                + "|" + school.lastSent("saveJtcy").get("sfzjlx"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }
}
