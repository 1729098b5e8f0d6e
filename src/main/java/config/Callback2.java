/*
 * A completion callback, plus a nested listener that receives Item lists on success, or with a
 * message on failure.
 */
package config;

import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;

public interface Callback2 {

    void onDone();

    interface ResultListener {
        void onSuccess(ArrayList<Item> result);

        void onFailure(ArrayList<Item> result, String msg);
    }

}
