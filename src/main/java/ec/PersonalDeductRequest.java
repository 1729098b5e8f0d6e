package ec;

import soap.WorkExpenseSoap;

/**
 * Pages through the user's personal expense deductions (个人费用扣除, GrfykcqkActivity) between two
 * dates on the work-expense SOAP service (getGrfykcqkList), the reply's text.
 */
public class PersonalDeductRequest {

	public static String build(String userId, String dateStart, String dateEnd, String pageNum, String page) {
		return WorkExpenseSoap.call("getGrfykcqkList", "userid", userId, "dates", dateStart, "datee", dateEnd, "pagenum", pageNum, "page", page);
	}
}
