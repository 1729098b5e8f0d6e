package soap;

/**
 * Submits a visit plan (提交拜访计划, TjBfjhSubActivity) on the work-expense SOAP service. Its method on
 * that service is not named anywhere in the code (ec.SaveRequest lists the ones the code names), so
 * nothing is sent and the answer is "{}", a reply without a flag: the screen stays open, not saved.
 */
public class TjbfjhSubmitApi {

	public static String submitTjbfjh(String userId, String xxdm, String bfrq, String cyr, String xgcpdm, String bfmd, String bz, String bfjhdm) {
		return "{}";
	}
}
