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

/**
 * One call on the work-expense SOAP service, sent as DjgjqkSubmitApi sends its own: a SoapObject for the
 * method, the parameters signed into param and param2, the reply's first property returned (null when
 * the call fails). The submits here and the expense requests (ec.*) go through it.
 */
public class WorkExpenseSoap {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	/** keysAndValues: the request's parameters, a name then its value. */
	public static String call(String method, String... keysAndValues) {
		SoapObject soapObject = new SoapObject(NAMESPACE, method);

		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + method, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				throw (SoapFault) envelope.bodyIn;
			}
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
