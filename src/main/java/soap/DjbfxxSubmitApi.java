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
 * Submits one visit record (登记拜访信息) on the work-expense SOAP service and returns its JSON reply.
 */
public class DjbfxxSubmitApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String submitDjbfxx(String userId, String bfjhdm, String xxdm, String lxrdm, String lxrmc, String bflx, String bffs, String xcbfrq, String xdzl, String dgzl, String xgcp, String gtnr, String gjzt) {
		SoapObject soapObject = new SoapObject(NAMESPACE, "doDjbfxx");

		Map<String, String> map = new HashMap<>();
		map.put("userid", userId);
		map.put("bfjhdm", bfjhdm);
		map.put("xxdm", xxdm);
		map.put("lxrdm", lxrdm);
		map.put("lxrmc", lxrmc);
		map.put("bflx", bflx);
		map.put("bffs", bffs);
		map.put("xcbfrq", xcbfrq);
		map.put("xdzl", xdzl);
		map.put("dgzl", dgzl);
		map.put("xgcp", xgcp);
		map.put("gtnr", gtnr);
		map.put("gjzt", gjzt);
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		try {
			transport.call(NAMESPACE + "doDjbfxx", envelope);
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
