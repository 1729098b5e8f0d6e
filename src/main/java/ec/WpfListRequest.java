package ec;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the goods expense entries (wp) between two dates on the work-expense SOAP service.
 */
public class WpfListRequest {

	public static String build(String userId, String dateStart, String dateEnd) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("dates", dateStart);
		map.put("datee", dateEnd);
		return SaveRequest.call("getWpfList", map);
	}
}
