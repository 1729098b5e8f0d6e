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
 * Submits one attendance check-in (提交考勤) on the work-expense SOAP service: the fields that
 * getKqList later returns for the record (positionTime, addr, positionX, positionY, memo) plus the
 * location screens' blacklist note. Returns the JSON reply ({"result":{"flag","memo"}}), or null.
 */
public class KqSubmitApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String submitKq(String loginId, String positionTime, String addr, String positionX,
			String positionY, String memo, String blacklistFlag, String blacklistMessage) {
		SoapObject soapObject = new SoapObject(NAMESPACE, "doKq");

		Map<String, String> map = new HashMap<>();
		map.put("userId", loginId);
		map.put("positionTime", positionTime);
		map.put("addr", addr);
		map.put("positionX", positionX);
		map.put("positionY", positionY);
		map.put("memo", memo);
		map.put("blacklistFlag", blacklistFlag);
		map.put("blacklistMessage", blacklistMessage);
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "doKq", envelope);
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
