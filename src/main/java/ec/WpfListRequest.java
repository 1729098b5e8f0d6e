package ec;

import soap.WorkExpenseSoap;

/**
 * Lists the goods expense entries (wp) between two dates on the work-expense SOAP service
 * (getWpfList), the reply's text.
 */
public class WpfListRequest {

	public static String build(String userId, String dateStart, String dateEnd) {
		return WorkExpenseSoap.call("getWpfList", "userid", userId, "dates", dateStart, "datee", dateEnd);
	}
}
