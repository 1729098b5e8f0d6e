package ec;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes one expense entry (its dm) of a kind on the work-expense SOAP service; returns the JSON reply.
 */
public class DeleteRequest {

	public static String build(String userId, String lx, String rq, String zdm, String dm) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("lx", lx);
		map.put("rq", rq);
		map.put("zdm", zdm);
		map.put("dm", dm);
		return SaveRequest.call("deleteFy", map);
	}
}
