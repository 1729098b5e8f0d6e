/*
 * Shows the details of one transaction. onCreate sets the title and hides the two right-hand
 * buttons inherited from ValvotorBtnActivity, then stores the JSON string passed in the "Json"
 * intent extra. bindViews then looks up every field view, deserializes that string into a
 * TransInfo and copies its values into the views. The type code is handled last and picks the
 * label and icon.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TransInfo;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import config.DrawableUtil;

public class JyjlXqActivity extends ValvotorBtnActivity {
    private String json = "";
    private Context context;
    private TextView typeText;
    private ImageView typeIcon;
    private TextView payAmount;
    private TextView statusText;
    private TextView merchantText;
    private TextView payTimeText;
    private TextView amountText;
    private TextView discountText;
    private TextView receivedText;
    private TextView orderNoText;
    private TextView payOrderNoText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyjl_xq);
        tvTitle.setText("交易记录");
        HideRight1AreaBtn();
        HideRightAreaBtn();
        // Kept so bindViews can load the type icons through DrawableUtil.
        context=this;
        // Read before bindViews because bindViews parses it at once; the extra is expected to hold
        // one TransInfo object as JSON.
        json=getIntent().getStringExtra("Json");
        bindViews();
    }

    private void bindViews() {
        typeText= (TextView) findViewById(R.id.jyjlxq_text_lx);
        typeIcon=(ImageView)findViewById(R.id.jyjlxq_image_lx);
        payAmount= (TextView)findViewById(R.id.jyjlxq_text_fkje);
        statusText=(TextView)findViewById(R.id.jyjlxq_text_dqzt);
        merchantText=(TextView)findViewById(R.id.jyjlxq_text_shmc);
        payTimeText=(TextView)findViewById(R.id.jyjlxq_text_zfsj);
        amountText=(TextView)findViewById(R.id.jyjlxq_text_jyje);
        discountText=(TextView)findViewById(R.id.jyjlxq_text_yhje);
        receivedText=(TextView)findViewById(R.id.jyjlxq_text_skje);
        orderNoText=(TextView)findViewById(R.id.jyjlxq_text_jyddh);
        payOrderNoText=(TextView)findViewById(R.id.jyjlxq_text_zfddh);
        // Parsed with a GsonTypeAdapterFactory-registered Gson, as JyjlActivity does when reading
        // the record list.
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<TransInfo>()).create();
        TransInfo transInfo=gson.fromJson(json,TransInfo.class);
        // The pay amount here and the received amount below both come from getTransAt; values go
        // into the views as returned, with no amount formatting.
        payAmount.setText(transInfo.getTransAt());
        statusText.setText(transInfo.getMsg());
        merchantText.setText(transInfo.getMchntNm());
        payTimeText.setText(transInfo.getPayTime());
        amountText.setText(transInfo.getAmount());
        discountText.setText(transInfo.getTicketAt());
        receivedText.setText(transInfo.getTransAt());
        orderNoText.setText(transInfo.getOrderId());
        payOrderNoText.setText(transInfo.getTransSeq());
        // Types "0", "1" and "2" each set their own label and icon, while a null or any other code
        // leaves both views as the layout defines them. The null check comes first in each branch
        // so equals is never called on null.
        if(transInfo.getType()!=null&&transInfo.getType().equals("0")){
            typeText.setText("主扫");
            typeIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_zf1));
        }else if (transInfo.getType()!=null&&transInfo.getType().equals("1")){
            typeText.setText("被扫");
            typeIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_zf2));
        }else if (transInfo.getType()!=null&&transInfo.getType().equals("2")){
            typeText.setText("线上无卡支付");
            typeIcon.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_zf3));
        }

    }
}
