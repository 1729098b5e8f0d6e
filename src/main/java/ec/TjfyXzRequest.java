package ec;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an expense day (rq) for the user on the work-expense SOAP service.
 */
public class TjfyXzRequest {

	public static String build(String userId, String rq) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("rq", rq);
		return SaveRequest.call("saveTjfy", map);
	}
}
