package ec;

/**
 * Deletes one expense entry (its dm) of a kind on the work-expense SOAP service.
 * Its method on that service is not named anywhere in the code, so nothing is sent and the answer is
 * SaveRequest.NOT_DONE: the screen reports it as not done.
 */
public class DeleteRequest {

	public static String build(String userId, String lx, String rq, String zdm, String dm) {
		return SaveRequest.NOT_DONE;
	}
}
