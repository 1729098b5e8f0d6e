package soap;

/**
 * Submits one visit record (登记拜访信息, DjbfxxEditActivity) on the work-expense SOAP service (doDjbfxx),
 * each field under its form's name; the caller encodes its free text. Returns the reply's text,
 * {"flag", "reason"}.
 */
public class DjbfxxSubmitApi {

	public static String submitDjbfxx(String userId, String bfjhdm, String xxdm, String lxrdm, String cyr, String bflx, String bffs, String ydxcbfrq, String sczl, String ddzl, String xgcp, String gtqk, String gjzt) {
		return WorkExpenseSoap.call("doDjbfxx",
				"userid", userId, "bfjhdm", bfjhdm, "xxdm", xxdm, "lxrdm", lxrdm, "cyr", cyr,
				"bflx", bflx, "bffs", bffs, "ydxcbfrq", ydxcbfrq, "sczl", sczl, "ddzl", ddzl, "xgcp", xgcp,
				"gtqk", gtqk, "gjzt", gjzt);
	}
}
