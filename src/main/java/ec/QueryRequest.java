package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the meeting expense entries (hw) of a day and item on the work-expense SOAP service
 * (getKwfList), the reply's text.
 */
public class QueryRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getKwfList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
