/*
 * Screen that looks up a text view and a list view from its layout and parses a fixed JSON literal
 * into resultList during onCreate. The literal holds two resultSet entries that share one xnxqdm,
 * with pjlcdm "001" and "002". The first entry has three kcSet courses, one of them with zt "1";
 * the second has two, both with zt "0". It is parsed into the same ReturnJxpjWjs type that
 * ZspjActivity reads from the server.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ListJxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ReturnJxpjWjs;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.List;

public class ZspjCkActivity extends ValvotorBtnActivity {
    private Context context;
    private ListView ckListView;
    private TextView ckTextView;

    /**
     * Null until onCreate runs loadSampleJxpjWjs, after which it holds the two parsed resultSet
     * entries.
     */
    private List<ListJxpjWjs> resultList;

    private void loadSampleJxpjWjs() {
        String res = "{\"resultSet\":[{\"xnxqdm\":\"20181\",\"xnxqmc\":\"2018-2019学年第二学期\"," +
                "\"pjlcdm\":\"001\",\"pjlcmc\":\"开学前评教\",\"kssj\":\"2019-02-01 08:00:00\"," +
                "\"jssj\":\"2019-02-12 17:00:00\",\"kcSet\":[{\"kcdm\":\"050034\",\"kcmc\":\"保险学\"," +
                "\"xf\":\"3.0\",\"jsdm\":\"1981448\",\"jsmc\":\"张三\",\"pjlxdm\":\"01\"," +
                "\"pjlxmc\":\"讲解\",\"pjztdm\":\"006\",\"pjztmc\":\"同行评\",\"zt\":\"0\"}," +
                "{\"kcdm\":\"060014\",\"kcmc\":\"大学生KAB创业基础\",\"xf\":\"4.0\",\"jsdm\":\"1981449\"," +
                "\"jsmc\":\"李四\",\"pjlxdm\":\"02\",\"pjlxmc\":\"实践\",\"pjztdm\":\"006\"," +
                "\"pjztmc\":\"同行评\",\"zt\":\"0\"},{\"kcdm\":\"050039\",\"kcmc\":\"仓储与配送管理\"," +
                "\"xf\":\"2.0\",\"jsdm\":\"1981111\",\"jsmc\":\"王五\",\"pjlxdm\":\"01\"," +
                "\"pjlxmc\":\"讲解\",\"pjztdm\":\"006\",\"pjztmc\":\"同行评\",\"zt\":\"1\"}]}," +
                "{\"xnxqdm\":\"20181\",\"xnxqmc\":\"2018-2019学年第二学期\"," +
                "\"pjlcdm\":\"002\",\"pjlcmc\":\"期中评教\",\"kssj\":\"2019-04-01 08:00:00\"," +
                "\"jssj\":\"2019-04-15 20:00:00\",\"kcSet\":[{\"kcdm\":\"050034\",\"kcmc\":\"保险学\"," +
                "\"xf\":\"3.0\",\"jsdm\":\"1981448\",\"jsmc\":\"张三\",\"pjlxdm\":\"01\"," +
                "\"pjlxmc\":\"讲解\",\"pjztdm\":\"006\",\"pjztmc\":\"同行评\",\"zt\":\"0\"}," +
                "{\"kcdm\":\"060014\",\"kcmc\":\"大学生KAB创业基础\",\"xf\":\"4.0\",\"jsdm\":\"1981449\"," +
                "\"jsmc\":\"李四\",\"pjlxdm\":\"02\",\"pjlxmc\":\"实践\",\"pjztdm\":\"006\"," +
                "\"pjztmc\":\"同行评\",\"zt\":\"0\"}]}]}";
        // The type adapter factory is registered the same way as in ZspjActivity's load, so both
        // screens turn this JSON shape into beans identically.
        ReturnJxpjWjs response = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create().fromJson(res, ReturnJxpjWjs.class);

        resultList = response.getResultSet();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zspj_ck);

        context = this;

        // Views are looked up by ID directly rather than through ButterKnife, and the casts assume
        // the layout declares these view types.
        ckTextView = (TextView) findViewById(R.id.zspj_ck_tv);
        ckListView = (ListView) findViewById(R.id.zspj_ck_lv);

        loadSampleJxpjWjs();
    }
}
