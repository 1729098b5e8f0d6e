/*
 * Supplies an SSL socket factory and a hostname verifier for HTTPS connections, and both rely on
 * platform defaults. The verifier hands each host and session to HttpsURLConnection's default
 * verifier and returns its answer.
 */
package app.util;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class SslUtil {

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // null 表示使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure, such as the protocol being unavailable, is rethrown as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier createTrustAllVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
    }
}
