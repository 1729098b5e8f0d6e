package com.dorlalia.activity_kb_common.ui.yinlian;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/**
 * UnionPay transactions (交易记录). Nothing in the tree opens the list (JyjlActivity); it is opened here by its own
 * Intent with the card's register number it reads, and the detail as the list opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JyjlActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void unionPayListsTheMonthsTransactionsAndOpensOne() throws Exception {
        school = MockSchool.student().reply("getTransactionRecord", "{\"result\":[{\"ny\":\"2024年03月\",\"nyzje\":\"25.5\",\"jyjl\":[{\"type\":\"1\","
                + "\"payTime\":\"2024-03-02 12:01\",\"mchntNm\":\"第一食堂\",\"transAt\":\"12.50\",\"amount\":\"12.50\",\"ticketAt\":\"0.00\",\"msg\":\"成功\","
                + "\"orderId\":\"o1\",\"transSeq\":\"s1\"}]}]}");
        JyjlActivity list = MockSchool.open(JyjlActivity.class, "registerNumber", "r77");
        Map<String, String> sent = school.sent("getTransactionRecord");
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("r77|%d%02d|1", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                sent.get("userId") + "|" + sent.get("yearMonth") + "|" + sent.get("pageNo"));
        assertEquals("2024年03月|支出 ¥25.50", text(list.getWindow().getDecorView(), R.id.my_text_rq) + "|" + text(list.getWindow().getDecorView(), R.id.my_text_je));

        ListView months = list.findViewById(R.id.my_list);
        ListView payments = MockSchool.row(months, 0).findViewById(R.id.innerList);
        View payment = MockSchool.row(payments, 0);
        payment.findViewById(R.id.mAdapter_inner_jyjl_layout).performClick();
        Intent next = MockSchool.next(list);
        JyjlXqActivity detail = MockSchool.open(next);
        View root = detail.getWindow().getDecorView();
        assertEquals("被扫|第一食堂|12.50|o1", text(root, R.id.jyjlxq_text_lx) + "|" + text(root, R.id.jyjlxq_text_shmc) + "|"
                + text(root, R.id.jyjlxq_text_fkje) + "|" + text(root, R.id.jyjlxq_text_jyddh));
    }
}
