package ec;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the user's expense reports (费用报销, TifyHomeActivity) between two dates on the
 * work-expense SOAP service, like PersonalDeductRequest.
 */
public class FybxListRequest {

	public static String build(String userId, String dateStart, String dateEnd, String pageNum, String page) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("dates", dateStart);
		map.put("datee", dateEnd);
		map.put("pagenum", pageNum);
		map.put("page", page);
		return SaveRequest.call("getFybxList", map);
	}
}
