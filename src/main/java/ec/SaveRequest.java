package ec;

/**
 * Saves one expense entry of a kind (hw, wy, jt, zs, yj, bg, qt, wp) on the work-expense SOAP service.
 * The service's methods for the expense entries are not named anywhere in the code (the first commit's
 * soap.* calls on workExpenseUrl name login, getServerTime, ForbidPackage, getKqList, getXxlxrList,
 * getCpList, getGzrw, getKhbfqkList, getBfjh_his, getTjbfjh_xxList, getDjbfxxList, getDjgjqkList,
 * getDjgjqkDetail and doDjgjqk only), so this package
 * sends nothing: a list answers NO_ROWS, which the screens show as their empty state, and a save,
 * delete or add answers NOT_DONE, which they report as failed (a reply without a result).
 */
public class SaveRequest {
	/** The answer of an expense list: no rows ({"result": []}, the form the screens parse). */
	static final String NO_ROWS = "{\"result\":[]}";
	/** The answer of a save, delete or add: nothing done (no result, the screens' failure branch). */
	static final String NOT_DONE = "{}";

	/** data is the entry as JSON, image a Base64 picture or "". */
	public static String build(String userId, String lx, String rq, String zdm, String data, String image) {
		return NOT_DONE;
	}
}
