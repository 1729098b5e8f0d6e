package ec;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import app.request.sign.RequestSigner;
import config.StorageConfig;

/**
 * Saves one expense entry of a kind (hw, wy, jt, zs, yj, bg, qt, wp) on the work-expense SOAP
 * service and returns its JSON reply. The sibling requests of this package go through call.
 */
public class SaveRequest {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	/** data is the entry as JSON, image a Base64 picture or "". */
	public static String build(String userId, String lx, String rq, String zdm, String data, String image) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("lx", lx);
		map.put("rq", rq);
		map.put("zdm", zdm);
		map.put("data", data);
		map.put("image", image);
		return call("saveFy", map);
	}

	/** Calls method with the signed parameters; null when the call fails. */
	static String call(String method, Map<String, String> map) {
		SoapObject soapObject = new SoapObject(NAMESPACE, method);
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);
		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + method, envelope);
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
