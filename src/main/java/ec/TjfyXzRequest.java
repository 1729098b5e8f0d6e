package ec;

/**
 * Adds an expense day (rq) for the user on the work-expense SOAP service.
 * Its method on that service is not named anywhere in the code, so nothing is sent and the answer is
 * SaveRequest.NOT_DONE: the screen reports it as not done.
 */
public class TjfyXzRequest {

	public static String build(String userId, String rq) {
		return SaveRequest.NOT_DONE;
	}
}
