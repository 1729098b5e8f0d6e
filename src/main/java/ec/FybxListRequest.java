package ec;

import soap.WorkExpenseSoap;

/**
 * Pages through the user's expense reports (费用报销, TifyHomeActivity) between two dates on the
 * work-expense SOAP service (getFybxList), the reply's text.
 */
public class FybxListRequest {

	public static String build(String userId, String dateStart, String dateEnd, String pageNum, String page) {
		return WorkExpenseSoap.call("getFybxList", "userid", userId, "dates", dateStart, "datee", dateEnd, "pagenum", pageNum, "page", page);
	}
}
