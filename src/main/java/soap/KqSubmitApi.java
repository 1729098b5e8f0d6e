package soap;

/**
 * Submits one attendance check-in (提交考勤, GetTiKqjlActivity) on the work-expense SOAP service. Its
 * method on that service is not named anywhere in the code (ec.SaveRequest lists the ones the code names),
 * so nothing is sent and the answer is "{}", a reply without a result, which the screen reports as
 * failed (考勤提交失败).
 */
public class KqSubmitApi {

	public static String submitKq(String loginId, String positionTime, String addr, String positionX,
			String positionY, String memo, String blacklistFlag, String blacklistMessage) {
		return "{}";
	}
}
