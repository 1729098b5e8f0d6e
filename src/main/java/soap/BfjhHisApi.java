/*
 * Sends one paged getBfjh_his SOAP request and returns the first property of the reply as text, or
 * null when the call fails. The arguments go into a map, RequestSigner turns that map into a
 * result map, and only its "param" and "param2" entries are placed in the request body.
 */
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

import app.request.sign.RequestSigner;
import config.StorageConfig;

public class BfjhHisApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String fetchBfjhHis(String userId, String schoolId,
			String pageNum) {
		SoapObject soapObject = new SoapObject(NAMESPACE, "getBfjh_his");

		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("xxdm", schoolId);
		map.put("page", pageNum);
		// The caller's pageNum fills "page", while the page size sent as "pagenum" is fixed at 10
		// on every call.
		map.put("pagenum", "10");
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "getBfjh_his", envelope);
			// The fault is thrown inside the try so the catch below handles it like a transport or
			// parse error: it is printed and the method returns null.
			if (envelope.bodyIn instanceof SoapFault) {
				throw (SoapFault) envelope.bodyIn;
			}
			SoapObject object = null;
			object = (SoapObject) envelope.bodyIn;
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
