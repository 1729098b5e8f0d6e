package config;

import android.content.Intent;

/**
 * Prepares an Intent for GenerayWebActivity that shows a plain page (privacy policy, welcome
 * page) rather than a menu: type "0", so the page is not opened through the thirdJump request
 * that menu links (type "1") go through.
 */
public class IntentUtil2 {

    public static void prepareIntent(Intent intent) {
        intent.putExtra("type", "0");
    }
}
