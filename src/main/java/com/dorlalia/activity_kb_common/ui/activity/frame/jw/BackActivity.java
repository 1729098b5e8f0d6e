/*
 * Asks LocationHelper for the current location, copies code, longitude, latitude and address from
 * the JSON result into a result intent, and then finishes. The result is set with code 1981 only
 * when the returned code is "0" or the caller did not pass need="1". Otherwise the activity
 * finishes with no result.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.jw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import config.LocationHelper;
import config.Logger;

public class BackActivity extends Activity {

    private Context activity;
    public final int resultCode = 1981;
    /**
     * Defaults to "0", so without a "need" extra any location result is handed back.
     */
    private String needFlag="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity =this;

        if (getIntent().hasExtra("need")) {
            needFlag = getIntent().getStringExtra("need");
        }

        LocationHelper.getLocation(activity, new LocationHelper.LocationCallback() {

            public void onLocation(JSONObject result) {
                Logger.d( "onEventMainThreadonCallBack=" + result.toString());

                Intent intent = new Intent();
                try {

                    intent.putExtra("code", result.getString("code"));
                    intent.putExtra("longitude", result.getString("longitude"));
                    intent.putExtra("latitude", result.getString("latitude"));
                    intent.putExtra("address", result.getString("address"));
                    // If any getString throws because a key is missing, the catch skips setResult,
                    // so the caller gets no data, but finish still runs.
                    if(result.getString("code").equals("0")||!needFlag.equals("1")) {
                        ((Activity) activity).setResult(resultCode, intent);//设置返回数据
                    }

                }catch (Exception ex)
                {

                }

                ((Activity) activity).finish();

            }
        });

    }

}
