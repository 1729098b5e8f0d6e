// Stands in for ksoap2-android's org.ksoap2.SoapEnvelope (not on Maven Central). Small working replacement:
// the SOAP version constants and the body in/out fields that the soap/*Api classes use.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The parsed content of the response body: a SoapObject, or a SoapFault. */
    public Object bodyIn;
    /** The request's body element. */
    public Object bodyOut;
    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The envelope namespace of this version. */
    public String envelopeNamespace() {
        return version == VER12 ? ENV2003 : ENV;
    }
}
