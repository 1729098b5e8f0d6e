package ec;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the meeting expense entries (hw) of a day and item on the work-expense SOAP service.
 */
public class QueryRequest {

	public static String build(String userId, String rq, String zdm) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("rq", rq);
		map.put("zdm", zdm);
		return SaveRequest.call("getHwfList", map);
	}
}
