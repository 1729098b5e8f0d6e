// Stands in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not on Maven Central). Small
// working replacement: writes the request SoapObject as a SOAP envelope and reads a response body into
// SoapObject / SoapPrimitive values, or a SoapFault.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the parameters are written in the method's namespace and without xsi:type. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first value of the response, as ksoap2 gives it. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /** The request document. */
    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(envelopeNamespace()).append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut, true);
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString();
    }

    private void writeObject(StringBuilder sb, SoapObject so, boolean top) {
        String ns = so.getNamespace() == null ? "" : so.getNamespace();
        if (dotNet) {
            sb.append('<').append(so.getName()).append(" xmlns=\"").append(escape(ns)).append("\">");
        } else {
            sb.append("<n0:").append(so.getName()).append(top ? " id=\"o0\" c:root=\"1\"" : "")
                    .append(" xmlns:n0=\"").append(escape(ns)).append("\">");
        }
        for (int i = 0; i < so.getPropertyCount(); i++) {
            String name = so.getPropertyName(i);
            Object value = so.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append(dotNet ? " />" : " i:null=\"true\" />");
            } else if (value instanceof SoapObject) {
                sb.append('<').append(name).append('>');
                writeObject(sb, (SoapObject) value, false);
                sb.append("</").append(name).append('>');
            } else {
                sb.append('<').append(name);
                if (!dotNet) {
                    sb.append(" i:type=\"d:").append(xsdType(value)).append('"');
                }
                sb.append('>').append(escape(value.toString())).append("</").append(name).append('>');
            }
        }
        sb.append(dotNet ? "</" + so.getName() + ">" : "</n0:" + so.getName() + ">");
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        return "string";
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Reads the response document: the first element of Body goes to bodyIn (a Fault becomes a SoapFault). */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                break;
            }
            type = parser.next();
        }
        if (type == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("no SOAP Body in the response");
        }
        type = parser.nextTag();
        if (type != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        if ("Fault".equals(parser.getName())) {
            bodyIn = readFault(parser);
        } else {
            bodyIn = readElement(parser);
        }
    }

    private static SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null, string = null, actor = null;
        int depth = parser.getDepth();
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                String name = parser.getName();
                String text = readText(parser);
                if ("faultcode".equals(name) || "Code".equals(name)) code = text;
                else if ("faultstring".equals(name) || "Reason".equals(name)) string = text;
                else if ("faultactor".equals(name) || "Role".equals(name)) actor = text;
            }
        }
        return new SoapFault(code, string, actor);
    }

    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = parser.getDepth();
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            }
        }
        return sb.toString().trim();
    }

    /** An element with child elements becomes a SoapObject, one with text only a SoapPrimitive. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        SoapObject so = null;
        StringBuilder text = new StringBuilder();
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() != depth) {
            int type = parser.getEventType();
            if (type == XmlPullParser.START_TAG) {
                if (so == null) {
                    so = new SoapObject(ns, name);
                }
                String childName = parser.getName();
                so.addProperty(childName, readElement(parser));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return so != null ? so : new SoapPrimitive(ns, name, text.toString());
    }
}
