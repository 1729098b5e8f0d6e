/*
 * Callback pair: onResult gets a string plus a ZXing Result; onError gets a message.
 */
package app.callback;

import com.google.zxing.Result;

public interface ResultCallback {
    void onResult(String data, Result result);

    void onError(String errorMessage);
}
