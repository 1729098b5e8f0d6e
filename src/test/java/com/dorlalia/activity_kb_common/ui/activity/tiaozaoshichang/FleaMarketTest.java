package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Flea market (跳蚤市场): Main's page of it lists the posts for sale, and the wanted posts by the tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class FleaMarketTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fleaMarketListsPostsForSaleAndTellsWhenNoneIsWanted() throws Exception {
        school = MockSchool.student().reply("fleamarket_all_list",
                "[{\"dm\":\"t1\",\"yhzh\":\"\",\"flagsc\":\"0\",\"imageCount\":\"2\",\"isby\":\"1\",\"isjgky\":\"1\",\"ismy\":\"0\",\"jyzt\":\"0\","
                        + "\"nr\":\"九成新台灯\",\"price\":\"25\",\"sqsj\":\"2024-03-01 10:00\",\"type\":\"0\",\"usertype\":\"STU\",\"uuid\":\"u2\",\"xb\":\"1\","
                        + "\"xm\":\"李四\",\"xxmc\":\"测试学院\",\"xxdm\":\"10001\",\"pj\":{\"agreelist\":[],\"pj\":[]},\"images\":[{\"name\":\"a.jpg\"},{\"name\":\"b.jpg\"}]}]",
                "[]");
        Main main = MockSchool.open(Main.class);
        main.currentPage = "tzsc";
        main.switchPage();
        MockSchool.settle();
        assertEquals("跳蚤市场", main.tvTitle.getText().toString());
        assertEquals("0|0", school.sent("fleamarket_all_list").get("type") + "|" + school.sent("fleamarket_all_list").get("isbx"));
        ListView list = MockSchool.first(main.findViewById(R.id.tzsc_pull_down_view), ListView.class);
        assertEquals(1, MockSchool.count(list));
        View row = MockSchool.row(list, 0);
        assertEquals("想卖|￥25 可议价 包邮|九成新台灯|图片2张  赞0  评论0", text(row, R.id.tzsc_item_type) + "|" + text(row, R.id.tzsc_item_price) + "|"
                + text(row, R.id.tzsc_item_content) + "|" + text(row, R.id.tzsc_item_count));

        main.findViewById(R.id.buy).performClick();
        MockSchool.settle();
        assertEquals("1", school.sent("fleamarket_all_list").get("type"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tzsc_nodata).getVisibility());
        assertEquals("未找到同城发布的求购信息", text(main.getWindow().getDecorView(), R.id.nodata_notice));
    }
}
