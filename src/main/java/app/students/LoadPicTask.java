/*
 * Converts a JSON array of student records into DownLoadBean items on a background thread that
 * starts as soon as the object is constructed, then hands the resulting list to the supplied
 * Handler. Each item gets an image key built from StorageConfig.schoolCode and yhxh, a name
 * cleaned by UserIdUtils, the class name from bjmc, xb or a default, and the same placeholder
 * bitmap. A message is sent whether or not parsing succeeds, so the receiver gets a full, partial
 * or empty list.
 */
package app.students;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.StorageConfig;
import app.util.NoOpHelper;
import app.util2.UserIdUtils;

public class LoadPicTask {
    private Context context;
    private String jsonText;
    private int messageWhat;
    private Handler handler;
    private int maxCount;
    private static String TAG = "LoadPicTask";

    public LoadPicTask(Context context, Handler handler, String jsonText, int messageWhat, int maxCount) {
        this.context=context;
        this.handler = handler;
        this.jsonText=jsonText;
        this.messageWhat = messageWhat;
        // A maxCount of zero means a cap of 4000 entries; a negative value makes the loop add
        // nothing.
        if (maxCount ==0) {
            this.maxCount = 4000;
        }
        else{
            this.maxCount = maxCount;
        }
        // Construction alone starts the work, and no separate start call exists.
        startLoad();
    }

    private void startLoad() {
        new Thread() {
            public void run() {
               List<DownLoadBean> ipList  = null;
                try {
                    ipList = new ArrayList<DownLoadBean>();
                    JSONArray jarray = new JSONArray(jsonText);

                    if (jarray.length() != 0 ) {
                        // Reads entries in order up to maxCount; for example, 10 entries with
                        // maxCount 3 yield the first 3.
                        for (int i = 0; i < jarray.length() && i < maxCount; i++) {

                            JSONObject jobj1 = jarray.getJSONObject(i);
                            // getString throws if yhxh, xm or bjmc is missing, which ends the
                            // loop, and the entries gathered so far are still sent.
                            String xh = jobj1.getString("yhxh");
                            String xm = jobj1.getString("xm");
                            String fullname =StorageConfig.schoolCode+"_"+xh;
                            DownLoadBean ipItem = new DownLoadBean();

                            NoOpHelper.noOp(TAG, TAG + "中xh=========================" + xh + "          " + TAG + "中xm=========================" + xm + "    " + TAG + "中fullname=========================" + fullname);

                            ipItem.setImage(fullname);
                            ipItem.setName(UserIdUtils.removeBracketPrefix(xm));
                            ipItem.setContent2(jobj1.getString("bjmc"));
                            // xb is optional, and "其他" is stored when it is absent.
                            if(jobj1.has("xb")){
                                ipItem.setContent3(jobj1.getString("xb"));
                            }else{
                                ipItem.setContent3("其他");
                            }

                            ipItem.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.im_find_more_friend_new_icon));

                            ipList.add(ipItem);
                        }
                    }



                    // For an empty array, get(0) throws here; the catch absorbs it and the empty
                    // list is still sent.
                    NoOpHelper.noOp(";;;;;;;;;;;;;;;;;;;;;", ipList.get(0).getName() + ipList.get(0).getImage().toString());
                    NoOpHelper.noOp("@@@@@@@@@@@@@@@", "" + ipList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on success and after any caught exception, so the handler always gets
                // exactly one message with what equal to messageWhat.
                Message msg = new Message();
                msg.what = messageWhat;
                msg.obj = ipList;
                handler.sendMessage(msg);
            }
        }.start();
    }




}
