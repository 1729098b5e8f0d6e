package soap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import com.dorlalia.activity_kb_common.bean.zsqgbean.XzlxrTjBean;

import app.request.sign.RequestSigner;
import config.StorageConfig;

/**
 * Adds one school contact (新建联系人, XjlxrActivity) on the work-expense SOAP service, the bean's
 * fields under their own names; returns the JSON reply (flag, lxrdm, lxrmc, reason), or null. The
 * method name doXzlxr follows the module's getX/doX pattern (the server's is not in the code).
 */
public class XzlxrSubmitApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String submitXzlxr(XzlxrTjBean bean) {
		SoapObject soapObject = new SoapObject(NAMESPACE, "doXzlxr");

		Map<String, String> map = new HashMap<>();
		map.put("userid", bean.getUserid());
		map.put("xxdm", bean.getXxdm());
		map.put("xm", bean.getXm());
		map.put("xb", bean.getXb());
		map.put("zhiwu", bean.getZhiwu());
		map.put("chushi", bean.getChushi());
		map.put("keshi", bean.getKeshi());
		map.put("bgdh", bean.getBgdh());
		map.put("yddh", bean.getYddh());
		map.put("dzyx", bean.getDzyx());
		map.put("jstxhm", bean.getJstxhm());
		map.put("jtzz", bean.getJtzz());
		map.put("jtdh", bean.getJtdh());
		map.put("bgdd", bean.getBgdd());
		map.put("aihao", bean.getAihao());
		map.put("beizhu", bean.getBeizhu());
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "doXzlxr", envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			return object.getProperty(0).toString();
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}
}
