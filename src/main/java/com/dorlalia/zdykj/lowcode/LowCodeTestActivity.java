/*
 * Builds a vertical LinearLayout as the whole screen and has LowCodePageRenderer fill it from a
 * fixed schema string describing one content region with a labelled text input and a submit
 * button.
 */
package com.dorlalia.zdykj.lowcode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import lowcodeengine.LowCodePageRenderer;

/**
 * 低代码引擎测试页
 * 渲染一个包含 LcInput + LcButton 的简单页面
 */
public class LowCodeTestActivity extends Activity {

    private LowCodePageRenderer renderer;
    private LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is a plain vertical LinearLayout, so rendered regions stack top to bottom.
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The root is set as the content view before render runs, and render receives it as the
        // container to fill.
        setContentView(rootView);

        // The renderer is built with this activity as its context, which it can use to create
        // views.
        renderer = new LowCodePageRenderer(this);

        // 测试用 schema JSON
        String testSchema = "{\n" +
                "  \"pageId\": \"testPage\",\n" +
                "  \"title\": \"测试页面\",\n" +
                "  \"regions\": [\n" +
                "    {\n" +
                "      \"type\": \"ContentRegion\",\n" +
                "      \"id\": \"content\",\n" +
                "      \"components\": [\n" +
                "        {\n" +
                "          \"type\": \"LcInput\",\n" +
                "          \"id\": \"username\",\n" +
                "          \"props\": {\n" +
                "            \"placeholder\": \"请输入用户名\",\n" +
                "            \"label\": \"用户名\"\n" +
                "          }\n" +
                "        },\n" +
                "        {\n" +
                "          \"type\": \"LcButton\",\n" +
                "          \"id\": \"submitBtn\",\n" +
                "          \"props\": {\n" +
                "            \"text\": \"提交\"\n" +
                "          }\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        // render takes the schema as a raw JSON string. Any edit to the literal above must keep
        // its inner quotes escaped so it stays valid JSON.
        renderer.render(testSchema, rootView);
    }
}
