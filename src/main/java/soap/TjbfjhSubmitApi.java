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
 * Submits a visit plan (提交拜访计划) on the work-expense SOAP service and returns its JSON reply.
 */
public class TjbfjhSubmitApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String submitTjbfjh(String userId, String xxdm, String bfrq, String cyr, String xgcpdm, String bfmd, String bz, String bfjhdm) {
		SoapObject soapObject = new SoapObject(NAMESPACE, "doTjbfjh");

		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("xxdm", xxdm);
		map.put("bfrq", bfrq);
		map.put("cyr", cyr);
		map.put("xgcpdm", xgcpdm);
		map.put("bfmd", bfmd);
		map.put("bz", bz);
		map.put("bfjhdm", bfjhdm);
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "doTjbfjh", envelope);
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
