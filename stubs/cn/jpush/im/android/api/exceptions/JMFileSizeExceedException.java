// Stands in for JMessage's cn.jpush.im.android.api.exceptions.JMFileSizeExceedException (the IM SDK is not on
// Maven Central). Plain stand-in: a file too large to send.
package cn.jpush.im.android.api.exceptions;

public class JMFileSizeExceedException extends Exception {
    public JMFileSizeExceedException(String message) {
        super(message);
    }
}
