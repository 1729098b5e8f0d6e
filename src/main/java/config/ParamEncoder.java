package config;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Encodes free text (names, reasons, JSON, passwords when pwdsfzm is "1") for request parameters and
 * hand-offs, as UTF-8 URL encoding, which the server decodes; decode reverses it for text that
 * arrives encoded. null encodes and decodes as "".
 */
public class ParamEncoder {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** Text that is not validly encoded (a stray '%') is returned as it is. */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
