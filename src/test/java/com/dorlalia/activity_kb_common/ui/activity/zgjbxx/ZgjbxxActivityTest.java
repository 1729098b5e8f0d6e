package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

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

import testing.MockSchool;

/** 增改基本信息 (menu zgjbxx): the form, its save, a data-source field's picker, and the family members. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZgjbxxActivityTest {
    private static final String RELATIONS = "{\"result\":[{\"dm\":\"10\",\"mc\":\"父亲\"},{\"dm\":\"20\",\"mc\":\"母亲\"}]}";

    @Test
    public void theFormIsEditedAndSaved() throws Exception {
        MockSchool school = MockSchool.student().reply("getJtgxDic", json(RELATIONS)).reply("list", json("{'result':{'username':'测试用户',"
                + "'times':'2023-09-01','timee':'2023-09-30','fields':[{'fielddm':'sjh','fieldmc':'手机号','fieldvalue':'13800000000',"
                + "'fieldctltype':'1','fieldvaltype':'1','fieldchecklen':'11','fieldchecknull':'1','fieldcheck':'1','fielddm_sj':'','fieldselects':[]}],"
                + "'jtcys':[{'code':'C1','jtgx':'10','xm':'张父','lxdh':'13700000000'}]}}")).reply("tj", json("{'flag':'1'}"));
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
        assertEquals("[{\"fielddm\":\"sjh\",\"value\":\"13900000000\"}]", school.sent("tj").get("dataset"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("修改基本信息", button.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zggrxx_layout_jtgxbwai).getVisibility());
    }

    @Test
    public void familyMembersAreListedDeletedAndAdded() throws Exception {
        MockSchool school = MockSchool.student().reply("getSfzjlxDic", json("{'result':[{'dm':'1','mc':'居民身份证'}]}"))
                .reply("delJtcy", json("{'flag':'1'}")).reply("saveJtcy", json("{'flag':'1'}"));
        // What 家庭成员 on the form hands over: the members and the relation dictionary.
        Intent family = new Intent(RuntimeEnvironment.getApplication(), JtgxxxActivity.class).putExtra("jtgx", "[{\"code\":\"C1\","
                + "\"jtgx\":\"10\",\"xm\":\"张父\",\"xb\":\"1\",\"sfzjlx\":\"1\",\"sfzjhm\":\"110101197001011234\",\"lxdh\":\"13700000000\","
                + "\"lxdz\":\"北京\",\"gzdw\":\"某厂\",\"zw\":\"工人\",\"fmhzjhr\":\"1\"},"
                + "{\"code\":\"C2\",\"xm\":\"张姐\",\"fmhzjhr\":\"0\"}]").putExtra("mJsonJtgx", RELATIONS);
        JtgxxxActivity list = open(family);
        View row = row((ListView) list.findViewById(R.id.activity_jtgxxx_list), 0);
        assertEquals("张父", text(row, R.id.adapter_text_xm));
        // A parent or guardian's row shows its mark in words; another member's row hides it.
        TextView mark = row.findViewById(R.id.adapter_text_fmhjhr);
        assertEquals("父母或者监护人|" + View.VISIBLE + "|" + View.GONE, mark.getText() + "|" + mark.getVisibility() + "|"
                + row((ListView) list.findViewById(R.id.activity_jtgxxx_list), 1).findViewById(R.id.adapter_text_fmhjhr).getVisibility());
        assertEquals("父亲", text(row, R.id.adapter_text_gx));
        assertEquals("居民身份证", text(row, R.id.adapter_text_zjlx));

        click(row.findViewById(R.id.adapter_textbtn_sc));
        assertEquals("C1", school.sent("delJtcy").get("code"));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        click(list.findViewById(R.id.zggrxx_text_tj_jtcy));
        JtcyWhActivity add = open(MockSchool.next(list));
        click(add.findViewById(R.id.jtcywh_sub));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.jtcy_xm)).setText("张母");
        click(add.findViewById(R.id.jtcy_xb));
        MockSchool.tap(add, "女");
        click(add.findViewById(R.id.jtcy_cygx));
        MockSchool.tap(add, "母亲");
        click(add.findViewById(R.id.jtcy_zjlx));
        MockSchool.tap(add, "居民身份证");
        ((EditText) add.findViewById(R.id.jtcy_zjhm)).setText("110101197201011248");
        click(add.findViewById(R.id.jtcywh_sub));
        assertEquals("2|20|1", school.sent("saveJtcy").get("xb") + "|" + school.sent("saveJtcy").get("jtgx")
                + "|" + school.sent("saveJtcy").get("sfzjlx"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aDataSourceFieldTakesTheOptionPickedFromItsList() throws Exception {
        MockSchool school = MockSchool.student().reply("getJtgxDic", json(RELATIONS)).reply("list", json("{'result':{'username':'测试用户',"
                + "'times':'2023-09-01','timee':'2023-09-30','fields':[{'fielddm':'szxy','fieldmc':'所在学院','fieldvalue':'01',"
                + "'fieldctltype':'7','fieldvaltype':'1','fieldchecklen':'','fieldchecknull':'1','fieldcheck':'1','fielddm_sj':'',"
                + "'fieldselects':[{'dm':'01','mc':'计算机学院'}]}],'jtcys':[]}}"))
                .reply("getSjyDic", json("{'result':[{'dm':'01','mc':'计算机学院'},{'dm':'02','mc':'外国语学院'}]}")).reply("tj", json("{'flag':'1'}"));
        ZgjbxxActivity form = open(menu("zgjbxx", "增改基本信息"));
        click(form.findViewById(R.id.zggrxx_text_tj));
        MockSchool.tap(form, "计算机学院");
        Intent pick = MockSchool.next(form);
        JsxzActivity picker = open(pick);
        assertEquals("szxy|", school.sent("getSjyDic").get("fielddm") + "|" + school.sent("getSjyDic").get("fielddm_sj_value"));
        MockSchool.tap(picker, "外国语学院");
        assertTrue(picker.isFinishing());
        MockSchool.returnResult(form, pick, picker);
        assertTrue(MockSchool.shows(form, "外国语学院"));
        click(form.findViewById(R.id.zggrxx_text_tj));
        assertEquals("[{\"fielddm\":\"szxy\",\"value\":\"02\"}]", school.sent("tj").get("dataset"));
    }
}
