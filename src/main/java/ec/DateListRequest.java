package ec;

/**
 * Lists the lodging expense entries (zs) of a day and item on the work-expense SOAP service.
 * Its method on that service is not named anywhere in the code, so nothing is sent and the answer is
 * SaveRequest.NO_ROWS: the screen shows its empty state.
 */
public class DateListRequest {

	public static String build(String userId, String rq, String zdm) {
		return SaveRequest.NO_ROWS;
	}
}
