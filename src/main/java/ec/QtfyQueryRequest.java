package ec;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the other expense entries (qt) of a day and item on the work-expense SOAP service.
 */
public class QtfyQueryRequest {

	public static String build(String userId, String rq, String zdm) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("rq", rq);
		map.put("zdm", zdm);
		return SaveRequest.call("getQtfyList", map);
	}
}
