/*
 * Calls getServerTime with an empty request body and returns the reply's first property as a
 * string, or null when the call fails.
 */
package soap;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import config.StorageConfig;

/**
 * 获取服务器时间接口
 *
 */
public class ServerTimeApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String fetchServerTime(){
		// No properties are added and RequestSigner is not used, so the operation name is all the
		// request carries.
		SoapObject soapObject = new SoapObject(NAMESPACE, "getServerTime");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "getServerTime", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				// Fault replies are thrown into the catch chain, which prints them and ends in a
				// null return.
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
