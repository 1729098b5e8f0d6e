package ec;

/**
 * The work-expense screens' request for a mode they do not know: like KwfActivity's fallback it
 * is empty, so nothing is sent and the reply is ignored.
 */
public class DefaultRequest {

	public static String build(String userId) {
		return "";
	}
}
