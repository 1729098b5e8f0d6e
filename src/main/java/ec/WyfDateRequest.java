package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the printing expense entries (wy) of a day and item on the work-expense SOAP service
 * (getWyfList), the reply's text.
 */
public class WyfDateRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getWyfList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
