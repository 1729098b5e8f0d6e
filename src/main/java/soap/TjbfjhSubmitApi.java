package soap;

import config.ParamEncoder;

/**
 * Submits a visit plan (提交拜访计划, TjBfjhSubActivity) on the work-expense SOAP service (doTjbfjh), its
 * free text encoded as TjbfjhXxListApi encodes its own. Returns the reply's text, {"flag", "reason"}.
 */
public class TjbfjhSubmitApi {

	public static String submitTjbfjh(String userId, String xxdm, String bfrq, String cyr, String xgcpdm, String bfmd, String bz, String bfjhdm) {
		return WorkExpenseSoap.call("doTjbfjh",
				"userid", userId, "xxdm", xxdm, "bfrq", bfrq, "cyr", ParamEncoder.encode(cyr),
				"xgcpdm", xgcpdm, "bfmd", ParamEncoder.encode(bfmd), "bz", ParamEncoder.encode(bz),
				"bfjhdm", bfjhdm);
	}
}
