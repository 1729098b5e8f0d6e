/*
 * Requests getKqList for one user and one month and returns the reply's first property as a
 * string, or null when the call fails. The month key is built by joining the year and month
 * arguments, and the three arguments are logged at verbose level under "TEST" before the request
 * is built.
 */
package soap;

import android.util.Log;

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

public class KqListApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String fetchKqList(String loginId, String year, String month) {
		Log.v("TEST","loginId="+loginId);
		Log.v("TEST","year="+year);
		Log.v("TEST","month="+month);


		SoapObject soapObject = new SoapObject(NAMESPACE, "getKqList");

		Map<String, String> map = new HashMap<>();
		map.put("userId", loginId);
		// Plain concatenation with no separator or padding, so a month passed as "5" gives a key
		// one character shorter than the same month passed as "05"; the caller must supply the
		// form the server expects.
		map.put("kqMonth", year+month);
		// Unlike most request classes here, the keys are "userId" and "kqMonth" in camel case, and
		// the map keys are case-sensitive.
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "getKqList", envelope);
			// A fault is thrown into the SoapFault catch, which prints it before the null return.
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
