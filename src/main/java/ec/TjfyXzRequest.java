package ec;

import soap.WorkExpenseSoap;

/**
 * Adds an expense day (rq) for the user on the work-expense SOAP service (doTjfyXz), the reply's
 * text.
 */
public class TjfyXzRequest {

	public static String build(String userId, String rq) {
		return WorkExpenseSoap.call("doTjfyXz", "userid", userId, "rq", rq);
	}
}
