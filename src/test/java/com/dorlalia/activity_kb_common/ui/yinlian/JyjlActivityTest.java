package com.dorlalia.activity_kb_common.ui.yinlian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.MockSchool.text;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /** A scroll starts the summary's timer; the month then picked has no result set: its empty view shows, also when the timer ends. */
    @Test
    public void unionPayMonthPickedWithoutRecordsShowsTheEmptyView() throws Exception {
        school = MockSchool.student().reply("getTransactionRecord", "{\"result\":[{\"ny\":\"2024年03月\",\"nyzje\":\"12.5\",\"jyjl\":[{\"type\":\"1\",\"transAt\":\"12.50\"}]}]}", "{}");
        JyjlActivity list = MockSchool.open(JyjlActivity.class, "registerNumber", "r77");
        ListView months = list.findViewById(R.id.my_list);
        shadowOf(months).getOnScrollListener().onScrollStateChanged(months, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MockSchool.settle();
        list.findViewById(R.id.my_image_rl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        picker.getDatePicker().updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MockSchool.later(2500);
        assertEquals(String.format("%d%02d", before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1), school.sent("getTransactionRecord").get("yearMonth"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_404_inner).getVisibility());
    }
}
