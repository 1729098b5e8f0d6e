package soap;

import com.dorlalia.activity_kb_common.bean.zsqgbean.XzlxrTjBean;

/**
 * Adds one school contact (新建联系人, XjlxrActivity) on the work-expense SOAP service. Its method on that
 * service is not named anywhere in the code (ec.SaveRequest lists the ones the code names), so nothing is
 * sent and the answer is "{}", a reply without a flag, which the screen reports as failed (提交失败).
 */
public class XzlxrSubmitApi {

	public static String submitXzlxr(XzlxrTjBean bean) {
		return "{}";
	}
}
