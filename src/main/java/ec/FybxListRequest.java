package ec;

/**
 * Pages through the user's expense reports (费用报销, TifyHomeActivity) between two dates on the
 * work-expense SOAP service, like PersonalDeductRequest.
 * Its method on that service is not named anywhere in the code, so nothing is sent and the answer is
 * SaveRequest.NO_ROWS: the screen shows its empty state.
 */
public class FybxListRequest {

	public static String build(String userId, String dateStart, String dateEnd, String pageNum, String page) {
		return SaveRequest.NO_ROWS;
	}
}
