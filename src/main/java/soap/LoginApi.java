/*
 * Sends a login request with an employee number and a password, logs whatever came back, and
 * returns it: the reply's first property as a string, or null on failure. Both values reach the
 * server only inside the "param" and "param2" entries that RequestSigner builds from the map.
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

/**
 * 登录接口类
 */
public class LoginApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	/**
	 * 登录接口 userId员工号 password密码
	 */
	public static String login(String userId, String password) {
		SoapObject soapObject = new SoapObject(NAMESPACE, "login");

		Map<String, String> map = new HashMap<>();
		map.put("userId", userId);
		map.put("password", password);
		// The password shares the map with the user id, and nothing besides RequestSigner's two
		// outputs goes into the body.
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		// Declared outside the try so the log line below runs on both paths; after a failure it
		// logs null and returns null.
		String returnStr = null;
		try {
			transport.call(NAMESPACE + "login", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				throw (SoapFault) envelope.bodyIn;
			}
			SoapObject object = null;
			object = (SoapObject) envelope.bodyIn;
			returnStr = object.getProperty(0).toString();
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// The whole reply string is logged at verbose level under the tag "TEST" before it is
		// returned.
		Log.v("TEST","Loginreturn="+returnStr);
		return returnStr;
	}
}
