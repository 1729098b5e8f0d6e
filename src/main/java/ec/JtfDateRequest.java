package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the traffic expense entries (jt) of a day and item on the work-expense SOAP service
 * (getJtfList), the reply's text.
 */
public class JtfDateRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getJtfList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
