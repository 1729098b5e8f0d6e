package com.dorlalia.activity_kb_common.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/**
 * The WeChat Pay callback screen, which WeChat starts with the payment's outcome. WeChat is not installed here: an
 * Intent that did not come from it is refused by the SDK; an outcome the SDK hands on becomes the PayEvent the
 * paying screens (activity box summary, exam sign-up) wait for.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /** Public, for EventBus: collects the PayEvents posted. */
    public static class Payments {
        final List<String> codes = new ArrayList<>();

        public void onEvent(PayEvent event) {
            codes.add(event.getCode());
        }
    }

    private final Payments payments = new Payments();

    @Before
    public void listen() {
        EventBus.getDefault().register(payments);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(payments);
    }

    private static WXPayEntryActivity open() {
        return Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void wechatCallbackTurnsThePaymentOutcomeIntoAPayEvent() {
        WXPayEntryActivity callback = open();
        assertTrue(payments.codes.isEmpty());
        assertFalse(callback.isFinishing());

        callback.onResp(pay(BaseResp.ErrCode.ERR_OK));
        assertEquals("[0]", payments.codes.toString());
        assertTrue(callback.isFinishing());
    }

    @Test
    public void aCancelledOrFailedPaymentIsReportedAsNotPaid() {
        WXPayEntryActivity callback = open();
        callback.onResp(pay(BaseResp.ErrCode.ERR_USER_CANCEL));
        callback.onResp(pay(BaseResp.ErrCode.ERR_COMM));
        assertEquals("[1, 1]", payments.codes.toString());
    }
}
