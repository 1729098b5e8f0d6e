package adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.tzgg.bean.XzFjBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.request.sign.RequestSigner;
import config.AppConfig;
import util.AttachmentUtil;

/**
 * The attachment rows of a notice (its "fj" array; NoticeDetailActivity, FileDownload): each entry
 * is read as the notice attachment bean XzFjBean and shows its name (fjmc). A tap fetches the file
 * at fjdz through the app's file request (getBinaryImage / db, as the custom-form file rows do),
 * with the notice's system, and opens it (AttachmentUtil). The notice's dm is not needed: the
 * attachment's own path names the file.
 */
public class AttachmentAdapter extends BaseAdapter {
    private Activity activity;
    private List<XzFjBean> items = new ArrayList<XzFjBean>();
    private String system;

    public AttachmentAdapter(JSONArray fj, Activity activity, String system, String dm) {
        this.activity = activity;
        this.system = system == null ? "" : system;
        Gson gson = new Gson();
        for (int i = 0; i < fj.length(); i++) {
            XzFjBean bean = gson.fromJson(fj.optJSONObject(i) == null ? "{}" : fj.optJSONObject(i).toString(), XzFjBean.class);
            items.add(bean);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public XzFjBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final XzFjBean item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getFjmc());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFjdz() != null && item.getFjdz().trim().length() > 0 && item.getFjmc() != null) {
                    AttachmentUtil.download(activity, fileUrl(item.getFjdz().trim()), item.getFjmc());
                }
            }
        });
        return convertView;
    }

    /** The signed getBinaryImage URL of a server path, as FileCkAdapter builds it. */
    private String fileUrl(String path) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getBinaryImage");
        params.put("step", "db");
        params.put("lcid", "");
        params.put("zpid", "");
        params.put("system", system);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("path", path);
        Map<String, String> signed = RequestSigner.signRequestParams(params, true, activity);
        String str = "";
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (str.length() > 0) {
                str += "&";
            }
            str += entry.getKey().trim() + "=" + Uri.encode(entry.getValue() == null ? "" : entry.getValue());
        }
        return AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp?" + str;
    }
}
