package codec;

import app.request.sign.RequestSigner;

/**
 * The hex digest that the server's file paths are sharded by (RequestSigner.scrambleHash), for
 * callers that build a path inline: "" when it cannot be made.
 */
public class HashUtil {

    public static String hash(String input) {
        try {
            return RequestSigner.scrambleHash(input);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
