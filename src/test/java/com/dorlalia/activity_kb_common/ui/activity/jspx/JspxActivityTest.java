package com.dorlalia.activity_kb_common.ui.activity.jspx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 教师评学 (jspx): the current term's round, the classes to evaluate, the server-defined form and its submit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JspxActivityTest {

    private JspxXqActivity openForm(MockSchool school) throws Exception {
        school.reply("xnxq", json("{'xnxq':[{'dm':'20241','mc':'2024秋','dqxq':'1'}]}"));
        school.reply("GetJspxLclb", json("{'list':[{'pjlcdm':'L1','pjlcmc':'期末','pjlcjc':'第1次'}]}"));
        school.reply("GetSylb", json("{'list':[{'kcdmmc':'K1','kcmc':'高等数学','sfyp':'0','hidekey':'HK1','jsdm':'T1','jsxm':'张老师','bjdm':'B1',"
                + "'bjmc':'计科1班','pjfs':'0','pjztmc':'未评'}]}"));
        school.reply("GetRnpj", json("{'flag':'0','dataset':[{'field_ctr':'1','field_lable':'评语','field_ywid':'py','field_need':'1','field_editflag':'1','field_value':''}]}"));
        JspxActivity screen = open(MockSchool.menu("jspx", "教师评学"));
        assertEquals("期末第1次", text(screen.getWindow().getDecorView(), R.id.jspx_text_pjlc));
        Map<String, String> page = school.sent("GetSylb");
        assertEquals("2024|1|L1|1", page.get("xn") + "|" + page.get("xq") + "|" + page.get("lcdm") + "|" + page.get("currentPage"));
        View item = row((ListView) screen.findViewById(R.id.jxpj_list_date), 0);
        assertEquals("[K1]高等数学", text(item, R.id.jspx_text_kcmc));
        assertEquals("[B1]计科1班", text(item, R.id.jspx_text_bpbj));
        assertEquals("[T1]张老师", text(item, R.id.jspx_text_bpjs));
        assertEquals("评价", text(item, R.id.jspx_text_pj));
        click(item.findViewById(R.id.jspx_text_pj));
        Intent next = MockSchool.next(screen);
        assertEquals("submit|HK1", next.getStringExtra("tjlx") + "|" + next.getStringExtra("mHidekey"));
        return open(next);
    }

    @Test
    public void teacherPeerEvalSubmitsTheFormForAClass() throws Exception {
        MockSchool school = MockSchool.teacher();
        JspxXqActivity form = openForm(school);
        assertEquals("HK1", school.sent("GetRnpj").get("hidekey"));
        ((EditText) form.findViewById(R.id.zdy_edit_value)).setText("课堂纪律好");
        school.reply("GetTj", json("{'flag':'1'}"));
        click(form.findViewById(R.id.text_tj));
        assertEquals("{\"dataset\":{\"py\":\"课堂纪律好\"}}", school.sent("GetTj").get("dataset"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEmptyRequiredFieldIsNamedAndNothingIsSent() throws Exception {
        MockSchool school = MockSchool.teacher();
        JspxXqActivity form = openForm(school);
        click(form.findViewById(R.id.text_tj));
        assertEquals("评语不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(school.sent.toString().contains("GetTj"));
    }

    /** An image field already holding a stored image: a newly picked one is uploaded, and both addresses are sent. */
    @Test
    public void aNewImageIsSentBesideTheStoredOne() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("GetRnpj", json("{'flag':'0','dataset':[{'field_ctr':'10','field_lable':'照片','field_ywid':'zp','field_need':'0','field_editflag':'1','field_value':'http://s/a.jpg'}]}"));
        JspxXqActivity form = openForm(school);
        java.io.File picked = java.io.File.createTempFile("photo", ".jpg");
        // the image picker hands back the stored image and the new one, as it does for a form row
        Intent back = new Intent().putExtra("benimage", "http://s/a.jpg," + picked.getPath()).putExtra("imagecount", "2");
        de.greenrobot.event.EventBus.getDefault().post(new com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass("zp", "1", "10", back));
        school.reply("mp_XqerUploadImgAction.do", "http://s/b.jpg");
        school.reply("GetTj", json("{'flag':'1'}"));
        click(form.findViewById(R.id.text_tj));
        assertEquals("{\"dataset\":{\"zp\":\"http://s/a.jpg,http://s/b.jpg\"}}", school.sent("GetTj").get("dataset"));
    }

    private static String rows(String name, int n) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < n; i++) {
            list.append(i > 0 ? "," : "").append("{'kcdmmc':'K1','kcmc':'高等数学','sfyp':'0','hidekey':'HK").append(i).append("','jsdm':'T1','jsxm':'")
                    .append(name).append("','bjdm':'B1','bjmc':'计科1班','pjfs':'0','pjztmc':'未评'}");
        }
        return json("{'list':[" + list + "]}");
    }

    private static JspxActivity openRounds(MockSchool school) throws Exception {
        school.reply("xnxq", json("{'xnxq':[{'dm':'20241','mc':'2024秋','dqxq':'1'}]}"));
        school.reply("GetJspxLclb", json("{'list':[{'pjlcdm':'L1','pjlcmc':'期末','pjlcjc':'第1次'}]}"));
        return open(MockSchool.menu("jspx", "教师评学"));
    }

    @Test
    public void aSearchWithRowsAfterAnEmptyOneHidesTheEmptyScreen() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("GetSylb", json("{'list':[]}"), rows("张老师", 1));
        JspxActivity screen = openRounds(school);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_404_image).getVisibility());
        ((EditText) screen.findViewById(R.id.jspx_search_input)).setText("张");
        click(screen.findViewById(R.id.jspx_search_btn));
        assertEquals(1, MockSchool.count((ListView) screen.findViewById(R.id.jxpj_list_date)));
        assertEquals(View.GONE, screen.findViewById(R.id.screen_404_image).getVisibility());
    }

    @Test
    public void aPageAskedBeforeANewSearchIsNotAddedToItsRows() throws Exception {
        MockSchool school = MockSchool.teacher().inOrder();
        try {
            JspxActivity screen = openRounds(school);
            school.answer(rows("李老师", 10));
            ListView list = screen.findViewById(R.id.jxpj_list_date);
            // scrolled to the bottom: page 2 is asked and its reply is held
            screen.lastVisibleItem = screen.totalItemCount = 11;
            java.lang.reflect.Field scroll = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
            scroll.setAccessible(true);
            ((android.widget.AbsListView.OnScrollListener) scroll.get(list)).onScrollStateChanged(list, 0);
            ((EditText) screen.findViewById(R.id.jspx_search_input)).setText("张");
            screen.findViewById(R.id.jspx_search_btn).performClick();
            school.answer(rows("李老师", 10));
            school.answer(rows("张老师", 1));
            assertEquals("1", school.sent("GetSylb").get("currentPage"));
            assertEquals(1, MockSchool.count(list));
            assertEquals("[T1]张老师", text(row(list, 0), R.id.jspx_text_bpjs));
        } finally {
            school.close();
        }
    }

    @Test
    public void aSearchTappedTwiceShowsItsRows() throws Exception {
        MockSchool school = MockSchool.teacher().inOrder();
        try {
            JspxActivity screen = openRounds(school);
            school.answer(rows("李老师", 1));
            ((EditText) screen.findViewById(R.id.jspx_search_input)).setText("张");
            // two taps in a row: the second, the same request within a second, is not sent again
            screen.findViewById(R.id.jspx_search_btn).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.findViewById(R.id.jspx_search_btn).performClick();
            school.answer(rows("张老师", 1));
            ListView list = screen.findViewById(R.id.jxpj_list_date);
            assertEquals(1, MockSchool.count(list));
            assertEquals("[T1]张老师", text(row(list, 0), R.id.jspx_text_bpjs));
        } finally {
            school.close();
        }
    }
}
