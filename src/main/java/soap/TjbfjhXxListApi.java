/*
 * Fetches one page of getTjbfjh_xxList results for the xxmc string, with the user id taken from
 * the logged-in user held in UserLoginInfoBean.userLoginBean rather than from an argument. xxmc
 * passes through ParamEncoder.encode before the map goes to RequestSigner, and the reply passes
 * through ParamEncoder.decode before it is returned.
 */
package soap;

import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;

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
import config.ParamEncoder;

public class TjbfjhXxListApi {
	private static final String serviceUrl = StorageConfig.workExpenseUrl;
	private static final String NAMESPACE = "http://ws.example/";

	public static String fetchTjbfjhXxList(String xxmc, String page, String pageNum){

		SoapObject soapObject = new SoapObject(NAMESPACE, "getTjbfjh_xxList");

		Map<String, String> map = new HashMap<>();
		// Reads static login state, so userLoginBean must be set before this method is called.
		map.put("userid", UserLoginInfoBean.userLoginBean.getLoginName());
		// xxmc is encoded before it enters the map, so RequestSigner only ever sees the encoded
		// form.
		map.put("xxmc", ParamEncoder.encode(xxmc));
		map.put("page", page);
		// The page size sent is fixed at 10 per request; only "page" comes from the caller.
		map.put("pagenum", "10");
		Map<String, String> secureMap = RequestSigner.encryptWithFixedKey(map);

		soapObject.addProperty("param", secureMap.get("param"));
		soapObject.addProperty("param2", secureMap.get("param2"));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;

		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		// Held outside the try so the decode step below runs after the catches on both the success
		// and failure paths.
		String returnStr = null;
		try {
			transport.call(NAMESPACE + "getTjbfjh_xxList", envelope);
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
		// The caller gets decoded text, not the raw reply.
		returnStr = ParamEncoder.decode(returnStr);
		return returnStr;
	}

}
