package soap;

import config.ParamEncoder;

/**
 * Submits one attendance check-in (提交考勤, GetTiKqjlActivity) on the work-expense SOAP service (doKq);
 * the caller encodes the address and note, the suspicion text is encoded here. Returns the reply's text,
 * {"result": {"flag", "memo"}}.
 */
public class KqSubmitApi {

	public static String submitKq(String loginId, String positionTime, String addr, String positionX,
			String positionY, String memo, String blacklistFlag, String blacklistMessage) {
		return WorkExpenseSoap.call("doKq",
				"userId", loginId, "positionTime", positionTime, "addr", addr, "positionX", positionX,
				"positionY", positionY, "memo", memo, "blacklistFlag", blacklistFlag,
				"blacklistMessage", ParamEncoder.encode(blacklistMessage));
	}
}
