package ec;

/**
 * Lists the goods expense entries (wp) between two dates on the work-expense SOAP service.
 * Its method on that service is not named anywhere in the code, so nothing is sent and the answer is
 * SaveRequest.NO_ROWS: the screen shows its empty state.
 */
public class WpfListRequest {

	public static String build(String userId, String dateStart, String dateEnd) {
		return SaveRequest.NO_ROWS;
	}
}
