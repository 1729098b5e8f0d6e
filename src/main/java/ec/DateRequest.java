package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the office-supply expense entries (bg) of a day and item on the work-expense SOAP service
 * (getBgypfList), the reply's text.
 */
public class DateRequest {

	public static String build(String userId, String rq, String zdm) {
		return WorkExpenseSoap.call("getBgypfList", "userid", userId, "rq", rq, "zdm", zdm);
	}
}
