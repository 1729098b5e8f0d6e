package ec;

import soap.WorkExpenseSoap;

import config.ParamEncoder;

/**
 * Saves one expense entry of a kind (hw, wy, jt, zs, yj, bg, qt, wp) on the work-expense SOAP service
 * (doSave), the reply's text.
 */
public class SaveRequest {

	/** data is the entry as JSON, sent encoded as free text is; image a Base64 picture or "". */
	public static String build(String userId, String lx, String rq, String zdm, String data, String image) {
		return WorkExpenseSoap.call("doSave", "userid", userId, "lx", lx, "rq", rq, "zdm", zdm, "data", ParamEncoder.encode(data), "image", image);
	}
}
