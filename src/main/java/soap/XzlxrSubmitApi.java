package soap;

import config.ParamEncoder;

import com.dorlalia.activity_kb_common.bean.zsqgbean.XzlxrTjBean;

/**
 * Adds one school contact (新建联系人, XjlxrActivity) on the work-expense SOAP service (doXzlxr), its
 * free text encoded. Returns the reply's text, {"flag", "lxrdm", "lxrmc", "reason"}.
 */
public class XzlxrSubmitApi {

	public static String submitXzlxr(XzlxrTjBean bean) {
		return WorkExpenseSoap.call("doXzlxr",
				"userid", bean.getUserid(), "xxdm", bean.getXxdm(),
				"xm", ParamEncoder.encode(bean.getXm()), "xb", ParamEncoder.encode(bean.getXb()),
				"zhiwu", ParamEncoder.encode(bean.getZhiwu()),
				"chushi", ParamEncoder.encode(bean.getChushi()),
				"keshi", ParamEncoder.encode(bean.getKeshi()),
				"bgdh", ParamEncoder.encode(bean.getBgdh()),
				"yddh", ParamEncoder.encode(bean.getYddh()),
				"dzyx", ParamEncoder.encode(bean.getDzyx()),
				"jstxhm", ParamEncoder.encode(bean.getJstxhm()),
				"jtzz", ParamEncoder.encode(bean.getJtzz()),
				"jtdh", ParamEncoder.encode(bean.getJtdh()),
				"bgdd", ParamEncoder.encode(bean.getBgdd()),
				"aihao", ParamEncoder.encode(bean.getAihao()),
				"beizhu", ParamEncoder.encode(bean.getBeizhu()));
	}
}
