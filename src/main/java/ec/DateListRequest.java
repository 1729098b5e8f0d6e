package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the lodging expense entries (zs) of a day and item on the work-expense SOAP service
 * (getZsfList), the reply's text.
 */
public class DateListRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getZsfList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
