package soap;

/**
 * Submits one visit record (登记拜访信息, DjbfxxEditActivity) on the work-expense SOAP service. Its method
 * on that service is not named anywhere in the code (ec.SaveRequest lists the ones the code names), so
 * nothing is sent and the answer is "{}", a reply without a flag: the screen stays open, not saved.
 */
public class DjbfxxSubmitApi {

	public static String submitDjbfxx(String userId, String bfjhdm, String xxdm, String lxrdm, String lxrmc, String bflx, String bffs, String xcbfrq, String xdzl, String dgzl, String xgcp, String gtnr, String gjzt) {
		return "{}";
	}
}
