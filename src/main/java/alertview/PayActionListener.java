/*
 * Receives payment results: the filled bean to submit, or views to fill with a QR code.
 */
package alertview;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.wsjf.ZszfBean;

public interface PayActionListener {
   //提交支付参数信息
   public void  submitPay(ZszfBean bean);
   //显示二维码信息
   public void showPayQrCode(ZszfBean bean, ImageView iv, TextView tv);
}
