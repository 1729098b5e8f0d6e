package com.dorlalia.activity_kb_common.ui.activity.wdxxkj;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;
import static testing.MockSchool.open;
import static testing.MockSchool.text;

import android.view.View;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.wdxxkj.activity.WdxxkjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 我的学习空间 / 我的资源收藏 (wdxxkj, wdzysc): the resources of the menu's type, searched by the typed words. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class WdxxkjActivityTest {

    @Test
    public void collectionsListTheResourcesAndSearchSendsTheWords() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("list", json("{'resultSet':[{'courseName':'高等数学','resourceName':'第三章.pdf','size':'1572864','detail':'2025-09-20 上传','sharer':'王老师'}]}"));
        WdxxkjActivity screen = open(MockSchool.menu("wdzysc", "我的资源收藏"));
        assertEquals("1", school.sent("wdxxkj", "list").get("type"));
        View row = MockSchool.row(screen, R.id.fadbsdt_list_ryxx, 0);
        assertEquals("第三章.pdf", text(row, R.id.zymc));
        assertEquals("1.50M | 2025-09-20 上传", text(row, R.id.size));
        assertEquals("王老师 分享", text(row, R.id.fx));

        ((EditText) screen.findViewById(R.id.zdy_text_value)).setText("数学");
        MockSchool.pastReplyCache();
        MockSchool.click(screen.findViewById(R.id.login_tv));
        assertEquals("数学", school.sent("wdxxkj", "list").get("content"));
        school.close();
    }
}
