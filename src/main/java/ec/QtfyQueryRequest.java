package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the other expense entries (qt) of a day and item on the work-expense SOAP service
 * (getQtfyList), the reply's text.
 */
public class QtfyQueryRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getQtfyList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
