package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the postage expense entries (yj) of a day and item on the work-expense SOAP service
 * (getYjfList), the reply's text.
 */
public class YjfDateRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getYjfList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
