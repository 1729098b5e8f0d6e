package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.tribune.Suishouji_shoushou;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.MockSchool;

/**
 * Casual notes (随手记) of one board. Nothing in the tree opens the board screen (SsjSectionDetail); it is opened here by its
 * own Intent with the extras it reads, and the post screen as the board screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class NotesForumTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void notesForumListsABoardsNotesAndRefusesAnEmptyPost() throws Exception {
        school = MockSchool.student()
                .reply("kb_ssj_all_list", "[{\"dmAndFlag\":\"n1@0\",\"sqsj\":\"2024-03-01 10:00\",\"lxfs\":\"\",\"nr\":\"图书馆三楼有空位\",\"xm\":\"李四\","
                        + "\"sqr\":\"s2\",\"xxmc\":\"测试学院\",\"usertype\":\"STU\",\"uuid\":\"u2\",\"images\":\"\",\"pj\":\"\"}]")
                .reply("getSsjKclb", "{\"sections\":\"[{\\\"mc\\\":\\\"校园生活\\\",\\\"dm\\\":\\\"k1\\\",\\\"list\\\":[]}]\"}");
        SsjSectionDetail board = MockSchool.open(SsjSectionDetail.class, "section", "校园生活", "id", "k1");
        assertEquals("k1", school.sent("kb_ssj_all_list").get("kinds"));
        ListView list = MockSchool.first(board.findViewById(R.id.fragment_container), ListView.class);
        assertEquals(1, MockSchool.count(list));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("图书馆三楼有空位"));

        board.findViewById(R.id.mainNotice_one).performClick();
        Intent next = MockSchool.next(board);
        assertEquals("随手记|k1", next.getStringExtra("kcxq_ssj") + "|" + next.getStringExtra("sectionid"));
        Suishouji_shoushou post = MockSchool.open(next);
        post.findViewById(R.id.kcmc_ll).performClick();
        MockSchool.settle();
        assertEquals("k1", school.sent("getSsjKclb").get("sectionid"));
        ((CheckBox) post.findViewById(R.id.fb_agree)).setChecked(true);
        post.findViewById(R.id.ssj_fb_btn).performClick();
        assertTrue(MockSchool.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("说点什么或上传照片吧"));
        assertFalse(school.asked("FindingServletNew"));
    }

    @Test
    public void aNoteWithNoCommentsYetCanBeLiked() throws Exception {
        school = MockSchool.student()
                .reply("kb_ssj_all_list", "[{\"dmAndFlag\":\"n1@0\",\"sqsj\":\"2024-03-01 10:00\",\"lxfs\":\"\",\"nr\":\"图书馆三楼有空位\",\"xm\":\"李四\","
                        + "\"sqr\":\"s2\",\"xxmc\":\"测试学院\",\"usertype\":\"STU\",\"uuid\":\"u2\",\"images\":\"\",\"pj\":\"[]\"}]");
        SsjSectionDetail board = MockSchool.open(SsjSectionDetail.class, "section", "校园生活", "id", "k1");
        ListView list = MockSchool.first(board.findViewById(R.id.fragment_container), ListView.class);
        MockSchool.click(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.Lookcomment));
        MockSchool.click(MockSchool.withText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "赞"));
        assertEquals("n1|1", school.sent("kb_ssj_pj").get("dm") + "|" + school.sent("kb_ssj_pj").get("agree"));
    }

    @Test
    public void theBoardsSearchSendsTheTypedText() throws Exception {
        school = MockSchool.student();
        SsjSectionDetail board = MockSchool.open(SsjSectionDetail.class, "section", "校园生活", "id", "k1");
        ((EditText) board.findViewById(R.id.txl_ck_seacher)).setText("图书馆");
        MockSchool.click(board.findViewById(R.id.seacher_img));
        assertEquals("图书馆", URLDecoder.decode(String.valueOf(school.sent("kb_ssj_all_list").get("kcmc")), "UTF-8"));
    }
}
