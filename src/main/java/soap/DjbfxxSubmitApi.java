package soap;

/**
 * Submits one visit record (登记拜访信息, DjbfxxEditActivity) on the work-expense SOAP service
 * (doDjbfxx); the caller encodes its free text. Returns the reply's text, {"flag", "reason"}.
 */
public class DjbfxxSubmitApi {

	public static String submitDjbfxx(String userId, String bfjhdm, String xxdm, String lxrdm, String lxrmc, String bflx, String bffs, String xcbfrq, String xdzl, String dgzl, String xgcp, String gtnr, String gjzt) {
		return WorkExpenseSoap.call("doDjbfxx",
				"userid", userId, "bfjhdm", bfjhdm, "xxdm", xxdm, "lxrdm", lxrdm, "lxrmc", lxrmc,
				"bflx", bflx, "bffs", bffs, "xcbfrq", xcbfrq, "xdzl", xdzl, "dgzl", dgzl, "xgcp", xgcp,
				"gtnr", gtnr, "gjzt", gjzt);
	}
}
