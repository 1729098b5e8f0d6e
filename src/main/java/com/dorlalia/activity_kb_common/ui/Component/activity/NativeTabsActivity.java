/*
 * Builds a tabbed form from a JSON template. parseAndSetupTabs reads each child of the template as
 * a tab with props.title and optional children, wraps them in TabItem objects and gives them to a
 * PagerAdapter, and the TabLayout takes its tabs from that adapter. When a page is shown, the
 * adapter inflates tab_content and adds one labelled EditText row per "input" child, or an
 * empty-state view when the tab has no children. onCreate assigns the template before parsing, so
 * the content parsed is the one assigned there.
 */
package com.dorlalia.activity_kb_common.ui.Component.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import model.TabItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeTabsActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter adapter;
    /**
     * Template shape: a vanTabs root whose children are vanTab entries, each with props.title and
     * optional input children carrying field, title, info and required.
     */
    private String templateJson = "{\"type\": \"vanTabs\",\"children\": [   {       \"type\": \"vanTab\",       \"props\": {           \"title\": \"基本信息\"       }   },   {       \"type\": \"vanTab\",       \"props\": {           \"title\": \"详细设置\"       },       \"children\": [           {               \"type\": \"input\",               \"field\": \"username\",               \"title\": \"用户名\",               \"info\": \"请输入您的用户名\",               \"required\": false           },           {               \"type\": \"input\",               \"field\": \"email\",               \"title\": \"邮箱地址\",               \"info\": \"请输入有效的邮箱地址\",               \"required\": true           }       ]   },   {       \"type\": \"vanTab\",       \"props\": {           \"title\": \"高级选项\"       },       \"children\": [           {               \"type\": \"input\",               \"field\": \"apiKey\",               \"title\": \"API密钥\",               \"info\": \"请输入您的API密钥\",               \"required\": true           }       ]   }]}";

    /**
     * Creates one page per TabItem on demand and removes it when the ViewPager destroys it.
     */
    private class TabPagerAdapter extends PagerAdapter {
        private List<TabItem> tabs;

        public TabPagerAdapter(List<TabItem> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Inflated without attaching; the view is added to the container explicitly below,
            // because a PagerAdapter must add its own pages.
            View view = inflater.inflate(R.layout.tab_content, container, false);

            LinearLayout contentLayout = view.findViewById(R.id.contentLayout);

            JSONArray children = tabs.get(position).getChildren();
            // A tab with no "children" key (stored as null) and a tab with an empty array both get
            // the empty-state view.
            if (children != null && children.length() > 0) {
                // 动态创建Tab内容布局
                for (int i = 0; i < children.length(); i++) {
                    try {
                        // A child that fails to parse, for example one without "type", is printed
                        // and skipped while the rest still render. Only the "input" type produces
                        // a view; other types add nothing.
                        JSONObject item = children.getJSONObject(i);
                        String type = item.getString("type");

                        if ("input".equals(type)) {
                            addInputField(inflater, contentLayout, item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 空状态
                View emptyView = inflater.inflate(R.layout.empty_tab, contentLayout, false);
                contentLayout.addView(emptyView);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added, identified by the object it returned.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses these titles as the tab labels.
            return tabs.get(position).getTitle();
        }

        private void addInputField(LayoutInflater inflater,
                                   LinearLayout container, JSONObject field) {
            try {
                View inputView = inflater.inflate(R.layout.control_item, container, false);

                TextView label = inputView.findViewById(R.id.label);
                EditText input = inputView.findViewById(R.id.input);
                TextView info = inputView.findViewById(R.id.info);

                // title, info and required are mandatory: if any is missing, JSONException is
                // thrown and nothing is added for this field.
                String title = field.getString("title");
                String placeholder = field.getString("info");
                boolean required = field.getBoolean("required");

                // 设置标签
                if (required) {
                    label.setText(title + " *");
                } else {
                    label.setText(title);
                }

                input.setHint(placeholder);

                // 设置输入类型
                String fieldName = field.getString("field");
                // Only the field names email and apiKey change the input type (email address or
                // masked password); any other field keeps the type from control_item.
                if ("email".equals(fieldName)) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if ("apiKey".equals(fieldName)) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // The info text serves as both the hint and the helper text under the input.
                info.setText(placeholder);
                container.addView(inputView);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_tabs);
        // parseAndSetupTabs reads this field, so the assignment must come before that call. It
        // defines two tabs titled "选项卡": the first has no children and shows the empty state, the
        // second holds one optional input with empty info.
        templateJson = "{\n" +
                "        \"type\": \"vanTabs\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"type\": \"vanTab\",\n" +
                "                \"props\": {\n" +
                "                    \"title\": \"选项卡\"\n" +
                "                },\n" +
                "                \"_fc_id\": \"id_F118mgj1ewmybuc\",\n" +
                "                \"name\": \"ref_F5x8mgj1ewmybvc\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"type\": \"vanTab\",\n" +
                "                \"props\": {\n" +
                "                    \"title\": \"选项卡\"\n" +
                "                },\n" +
                "                \"children\": [\n" +
                "                    {\n" +
                "                        \"type\": \"input\",\n" +
                "                        \"field\": \"Fzmtmgj1jxs2c1c\",\n" +
                "                        \"title\": \"输入框\",\n" +
                "                        \"info\": \"\",\n" +
                "                        \"required\": false,\n" +
                "                        \"_fc_id\": \"id_F86imgj1jxs2c2c\",\n" +
                "                        \"name\": \"ref_F4lqmgj1jxs2c3c\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"_fc_id\": \"id_F2ijmgj1ewmybwc\",\n" +
                "                \"name\": \"ref_Fpk3mgj1ewmybxc\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"_fc_id\": \"id_F6a7mgj1ewmybsc\",\n" +
                "        \"name\": \"ref_Fmdzmgj1ewmybtc\"\n" +
                "    }";

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Runs after both views are found, because it sets the adapter and links the tabs to the
        // pager.
        parseAndSetupTabs();
    }

    private void parseAndSetupTabs() {
        try {
            JSONObject data = new JSONObject(templateJson);
            JSONArray children = data.getJSONArray("children");

            List<TabItem> tabItems = new ArrayList<>();

            for (int i = 0; i < children.length(); i++) {
                JSONObject tabData = children.getJSONObject(i);
                // Every tab needs props.title; a missing one throws JSONException, which aborts
                // the whole setup, so no adapter is set.
                JSONObject props = tabData.getJSONObject("props");
                String title = props.getString("title");

                JSONArray tabChildren = null;
                // children is optional; when it is absent, null is stored in the TabItem.
                if (tabData.has("children")) {
                    tabChildren = tabData.getJSONArray("children");
                }

                TabItem tabItem = new TabItem(title, tabChildren);
                tabItems.add(tabItem);
            }

            adapter = new TabPagerAdapter(tabItems);
            viewPager.setAdapter(adapter);
            // Runs after setAdapter so the TabLayout builds its tabs from the adapter's titles and
            // follows page changes.
            tabLayout.setupWithViewPager(viewPager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
