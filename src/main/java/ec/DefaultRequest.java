package ec;

import soap.WorkExpenseSoap;

/**
 * The first request of each load of the expense screens (getDefault, the user only), the reply's
 * text; a mode's own request (list, delete, save) then takes its place.
 */
public class DefaultRequest {

	public static String build(String userId) {
		return WorkExpenseSoap.call("getDefault", "userid", userId);
	}
}
