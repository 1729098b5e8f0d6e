package ec;

import soap.WorkExpenseSoap;

/**
 * Deletes one expense entry (its dm) of a kind on the work-expense SOAP service (doDelete), the
 * reply's text.
 */
public class DeleteRequest {

	public static String build(String userId, String lx, String rq, String zdm, String dm) {
		return WorkExpenseSoap.call("doDelete", "userid", userId, "lx", lx, "rq", rq, "zdm", zdm, "dm", dm);
	}
}
