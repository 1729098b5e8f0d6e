/*
 * An Android screen for trying out an expression evaluator held by a NetworkChangeReceiver.
 * onCreate fills in a default expression and a JSON context, creates the evaluator with an empty
 * map, registers five custom functions and then wires the buttons. The single-evaluate button
 * parses the context text into nested Map and List values through org.json and passes them to
 * evaluate. It shows the result, printed as JSON-like text, in green, or any exception message in
 * red. The batch button runs a fixed list of expressions against the same context and writes each
 * result or error through Logger.d. The evaluator only exists after registerFunctions has run, so
 * that call must stay ahead of any click handling.
 */
package com.dorlalia.zdykj.bdsyq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;

import config.Logger;

import expression.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @功能描述：测试
 * 
 */
public class ExpressionTestActivity extends Activity {

    /**
     * Filled by bindViews after setContentView. Both handlers read their text.
     */
    private EditText inputEditor, contextEditor;
    private TextView resultView;
    /**
     * Each button is bound to its handler in bindListeners.
     */
    private Button evaluateButton, batchButton, clearButton;

    /**
     * Null until registerFunctions runs. The per-call context is passed to evaluate separately
     * from the empty map given to the constructor.
     */
    private NetworkChangeReceiver expressionEngine;



    /**
     * 对字符串进行转义
     * @param value 待转义的字符串
     * @return 转义后的字符串
     */
    private String escapeJson(String value) {
        // A null value yields an empty string and is never quoted.
        if (value == null) return "";

        // Backslashes are doubled first. If this ran later, it would double the backslashes that
        // the quote and control-character replacements insert. Example: a"b becomes a\"b.
        return value
                .replace("\\", "\\\\")  // 转义反斜杠
                .replace("\"", "\\\"")  // 转义双引号
                .replace("\n", "\\n")   // 转义换行符
                .replace("\r", "\\r")   // 转义回车符
                .replace("\t", "\\t");  // 转义制表符
    }

    /**
     * 评估前端传入的表达式
     */
    private void evaluateExpression() {
        // 1. 获取输入表达式
        String expression = inputEditor.getText().toString().trim();

        // 2. 获取并解析上下文JSON
        String contextJson = contextEditor.getText().toString().trim();

        // 3. 验证输入
        if (expression.isEmpty()) {
            // An empty expression stops here, so the context text is not even parsed.
            Toast.makeText(this, "请输入表达式", Toast.LENGTH_SHORT).show();
            return;
        }

        // Parse and evaluation failures both land in the catch. A null exception message is shown
        // as the text null.
        try {
            // 4. 解析上下文为Java Map
            Map<String, Object> context = null;
            // Empty context text passes a null context to evaluate instead of an empty map.
            if (!contextJson.isEmpty()) {
                context = parseContext(contextJson);
            }

            // 5. 调用表达式解析器
            Object result = expressionEngine.evaluate(expression, context);

            // 6. 显示结果
            resultView.setText("✅ 结果：" + formatValue(result));
            // Context.getColor(int) needs API level 23 or later.
            resultView.setTextColor(getColor(android.R.color.holo_green_dark));

        } catch (Exception e) {
            // 7. 显示错误
            resultView.setText("❌ 错误：" + e.getMessage());
            resultView.setTextColor(getColor(android.R.color.holo_red_dark));
        }
    }

    /**
     * 批量执行测试表达式并输出日志
     */
    private void runBatchTests() {
        // 1. 获取上下文JSON
        String contextJson = contextEditor.getText().toString().trim();

        // 2. 准备测试用例
        List<String> testCases = new ArrayList<>();




        // ========== 基础功能测试 ==========

        testCases.add("{{items.map(i => i.name)}}");
        // With the default context, the map cases run over four items with prices 199, 299, 99 and
        // 499.
        testCases.add("{{items.map(i => i.price)}}");
        testCases.add("{{items.map(i => i.price * 1.1)}}");
        testCases.add("{{items.map(i => i.stock > 50 ? '充足' : '不足')}}");
        testCases.add("{{items.map(i => i.category)}}");
        testCases.add("{{items.map(i => i.price * 0.8)}}");
        testCases.add("{{items.map(i => ({id: i.id, totalValue: i.price * i.stock}))}}");
        testCases.add("{{items.filter(i => i.price > 200).map(i => i.name)}}");
        // These array-literal cases check behaviour on empty input.
        testCases.add("{{[].map(i => i.name)}}");







        // With the default context the prices add up to 199+299+99+499 = 1096, and the average
        // divides that by 4 to give 274. The stock total is 50+30+100+20 = 200.
        testCases.add("{{items.reduce((sum, i) => sum + i.price, 0)}}");
        testCases.add("{{items.reduce((total, i) => total + i.stock, 0)}}");
        testCases.add("{{items.reduce((sum, i) => sum + i.price, 0) / items.length}}");
        testCases.add("{{items.reduce((total, i) => total + (i.price * i.stock), 0)}}");
        testCases.add("{{items.reduce((count, i) => count + (i.category === '电子产品' ? 1 : 0), 0)}}");
        testCases.add("{{items.reduce((max, i) => i.price > max ? i.price : max, 0)}}");
        testCases.add("{{items.reduce((min, i) => i.price < min ? i.price : min, items[0].price)}}");
        testCases.add("{{items.reduce((str, i) => str + i.name + ',', '')}}");
        testCases.add("{{items.filter(i => i.price > 200).reduce((sum, i) => sum + i.price, 0)}}");




        // No default item costs more than 499, so the price > 500 search should find nothing. The
        // default names have no space (商品A), so '商品 D' matches none either.
        testCases.add("{{items.find(i => i.id === 3)}}");
        testCases.add("{{items.find(i => i.price > 400)}}");
        testCases.add("{{items.find(i => i.price > 500)}}");
        testCases.add("{{items.find(i => i.category === '电子产品')}}");
        testCases.add("{{items.find(i => i.stock < 50)}}");
        testCases.add("{{items.find(i => i.price > 200 && i.price < 300)}}");
        testCases.add("{{items.find(i => i.name === '商品 D')}}");
        testCases.add("{{items.find(i => i.price === 999)}}");
        testCases.add("{{[].find(i => i.id === 1)}}");
        testCases.add("{{items.find(i => i.category === '电子产品' && i.price > 400)}}");



        // The every cases below use the same four items. Every price lies between 99 and 499, and
        // every stock is above zero.
        testCases.add("{{items.some(i => i.price > 400)}}");
        testCases.add("{{items.some(i => i.price > 500)}}");
        testCases.add("{{items.some(i => i.category === '电子产品')}}");
        testCases.add("{{items.some(i => i.category === '日用品')}}");
        testCases.add("{{items.some(i => i.stock === 0)}}");
        testCases.add("{{items.some(i => i.price > 100 && i.price < 200)}}");
        testCases.add("{{items.some(i => i.name.includes('商品'))}}");
        testCases.add("{{items.some(i => i.price === 99)}}");
        testCases.add("{{items.some(i => i.category === '办公用品' && i.stock < 50)}}");
        testCases.add("{{[].some(i => i.price > 0)}}");


        testCases.add("{{items.every(i => i.price > 0)}}");
        testCases.add("{{items.every(i => i.price > 100)}}");
        testCases.add("{{items.every(i => i.stock > 0)}}");
        testCases.add("{{items.every(i => i.price < 500)}}");
        testCases.add("{{items.every(i => i.price < 400)}}");
        testCases.add("{{items.every(i => i.category === '电子产品')}}");
        testCases.add("{{items.every(i => i.name.includes('商品'))}}");
        testCases.add("{{items.every(i => i.price >= 99)}}");


        testCases.add("{{items.map(i => i.price).includes(199)}}");
        testCases.add("{{items.map(i => i.price).includes(500)}}");
        testCases.add("{{items.map(i => i.name).includes('商品 A')}}");
        testCases.add("{{items.map(i => i.name).includes('商品 E')}}");
        testCases.add("{{items.map(i => i.category).includes('电子产品')}}");
        testCases.add("{{items.map(i => i.category).includes('服装')}}");
        testCases.add("{{expenses.map(e => e.status).includes('approved')}}");
        // This compares an object literal against the items, so the result depends on how the
        // evaluator defines equality for maps.
        testCases.add("{{items.includes({id:1})}}");
        testCases.add("{{items.map(i => i.price).some(p => p > 400)}}");
        testCases.add("{{[].includes(1)}}");

        // ========== 其他功能方法测试 ==========
        testCases.add("{{expenses.findIndex(e => e.id === 1)}}");
        // The default amount is 1500, which picks the first branch.
        testCases.add("{{amount > 1000 ? '大额' : '小额'}}");
        // Of the default scores, 85, 92, 88 and 95 pass the >= 85 test.
        testCases.add("{{scores.filter(s => s >= 85)}}");
        testCases.add("{{ items.filter(i => i.category === '电子产品').sort((a, b) => b.price - a.price) }}");
        // newItem has stock 20, so it survives the filter next to the four items.
        testCases.add("{{ [...items, newItem].filter(i => i.stock > 0) }}");
        testCases.add("{{ items.map(i => ({...i, price: i.price * 0.9})).sort((a, b) => a.price - b.price) }}");
        // 修改方法不改变原数组
        testCases.add("{{ items.slice().reverse() }}");
        testCases.add("{{ items.slice().sort((a, b) => a.price - b.price) }}");

        // Only the item with id 1 gets a new price. The others pass through unchanged.
        testCases.add("{{ items.map(i => i.id === 1 ? { ...i, price: 249 } : i) }}");

        // 创建新对象
        testCases.add("{{ {...user, status: 'submitted'} }} ");
        // 管道过滤器
        testCases.add("{{amount | currency('¥')}} ");
        // The cases from here use the pipe syntax, and several end in a trailing space. The batch
        // loop does not trim, so that space reaches evaluate unchanged.
        testCases.add("{{scores[0] | number('1.0-0')}}");
        testCases.add("{{items[0].price | number('1.2-2')}} ");

        testCases.add("{{items[0].name | truncate(2, '...')}} ");
        testCases.add("{{scores | join(', ')}} ");

        testCases.add("{{user.email | default('无邮箱')}} ");
        // statusText and typeName take no argument. Their output depends on the evaluator.
        testCases.add("{{expenses[0].status | statusText}} ");
        testCases.add("{{user.role | typeName}} ");




        // 实用场景
        testCases.add("{{items[0].category | truncate(3, '...')}} ");
        testCases.add("{{newItem.name | truncate(3, '...') | default('未命名商品')}} ");



        // 3. 批量执行
        for (int i = 0; i < testCases.size(); i++) {
            // Cases run in list order, and each is evaluated on its own.
            String expr = testCases.get(i);

            // The context is re-parsed for every case, so each evaluation gets a new Map. Nothing
            // a case does to its map carries over to the next one.
            try {
                // 解析上下文
                Map<String, Object> context = null;
                if (!contextJson.isEmpty()) {
                    context = parseContext(contextJson);
                }

                // 调用表达式解析器
                Object result = expressionEngine.evaluate(expr, context);

                // 输出结果
                Logger.d(expr + "=" + formatValue(result));

            } catch (Exception e) {
                // A failing case is logged and the loop moves on to the next one.
                Logger.d(expr+ " 错误=" + e.getMessage());
            }
        }

    }

    /**
     * 根据对象类型格式化值为字符串
     * @param value 需要格式化的值
     * @return 格式化后的字符串表示
     */
    private String formatValue(Object value) {
        // Used for the top-level result. Lists and maps delegate their elements to
        // formatJsonValue.
        if (value == null) {
            return "null";
        } else if (value instanceof Double) {
            // A whole double prints without a fraction, so 10.0 becomes 10 while 218.5 stays as
            // is. NaN and infinities fail the equality test and print as NaN or Infinity.
            double d = (Double) value;
            long l = (long) d;
            if (d == l) {
                // 如果是整数，避免显示为 10.0，直接转换为整数字符串
                return String.valueOf(l);
            }
            return String.valueOf(d);
        } else if (value instanceof List) {
            return formatList((List<?>) value);
        } else if (value instanceof Map) {
            return formatMap((Map<?, ?>) value);
        } else if (value instanceof Boolean) {
            return value.toString();
        } else if (value instanceof String) {
            // Strings are quoted and escaped so the output reads like JSON.
            return "\"" + escapeJson((String) value) + "\"";
        } else {
            // Other types, such as the Integer and Long values org.json gives for whole numbers,
            // print through toString without quotes.
            return value.toString();
        }
    }

    /**
     * 格式化值为JSON字符串
     * @param value 需要格式化的值，可以是各种类型
     * @return 格式化后的字符串
     */
    private String formatJsonValue(Object value) {
        // Applied to every list element and map value. Unlike formatValue, it turns unrecognised
        // objects into quoted strings.
        if (value == null) {
            return "null";
        } else if (value instanceof Double) {
            double d = (Double) value;
            long l = (long) d;
            if (d == l) {
                return String.valueOf(l);  // 去掉小数点
            }
            return String.valueOf(d);
        } else if (value instanceof Integer) {
            return String.valueOf((Integer) value);
        } else if (value instanceof Boolean) {
            return value.toString();
        } else if (value instanceof String) {
            return "\"" + escapeJson((String) value) + "\"";
        } else if (value instanceof List) {
            return formatList((List<?>) value);
        } else if (value instanceof Map) {
            return formatMap((Map<?, ?>) value);
        } else if (value == JSONObject.NULL) {
            return "null";
        } else if (value instanceof Number) {
            // Any Number not caught above, such as Long or BigDecimal, prints unquoted.
            return value.toString();
        } else {
            return "\"" + escapeJson(value.toString()) + "\"";
        }
    }

    /**
     * 绑定界面视图组件
     */
    private void bindViews() {
        // These lookups rely on setContentView having already run in onCreate.
        inputEditor = findViewById(R.id.et_expression);
        contextEditor = findViewById(R.id.et_context);
        resultView = findViewById(R.id.tv_result);
        evaluateButton = findViewById(R.id.btn_evaluate);
        batchButton = findViewById(R.id.btn_evaluate_pcl);
        clearButton = findViewById(R.id.btn_evaluate_del);


        // Against the default context this expression should give 1096.
        String exp1 = "{{items.reduce((sum, i) => sum + i.price, 0)}}";

        // The default context holds user, amount, items, scores, expenses, students and newItem,
        // which are the names the batch cases refer to.
        String json = "{\"user\":{\"name\":\"张三\",\"age\":25,\"role\":\"admin\"},\"amount\":1500,\"items\":[{\"id\":1,\"name\":\"商品A\",\"price\":199,\"category\":\"电子产品\",\"stock\":50},{\"id\":2,\"name\":\"商品B\",\"price\":299,\"category\":\"办公用品\",\"stock\":30},{\"id\":3,\"name\":\"商品C\",\"price\":99,\"category\":\"日用品\",\"stock\":100},{\"id\":4,\"name\":\"商品D\",\"price\":499,\"category\":\"电子产品\",\"stock\":20}],\"scores\":[85,92,78,88,95],\"expenses\":[{\"id\":1,\"title\":\"差旅费\",\"amount\":1200,\"status\":\"approved\"},{\"id\":2,\"title\":\"办公用品\",\"amount\":350,\"status\":\"pending\"},{\"id\":3,\"title\":\"招待费\",\"amount\":2800,\"status\":\"approved\"}],\"students\":[{\"name\":\"李明\",\"score\":85,\"grade\":\"计算机\"},{\"name\":\"王芳\",\"score\":92,\"grade\":\"计算机\"},{\"name\":\"张伟\",\"score\":78,\"grade\":\"数学\"}],\"newItem\":{\"id\":5,\"name\":\"商品E\",\"price\":999,\"category\":\"电子产品\",\"stock\":20}}";




        // Both fields are filled once at startup, and the clear button later empties only the
        // expression field.
        inputEditor.setText(exp1); // 默认表达式
        contextEditor.setText(json); // 默认上下文 JSON

    }

    /**
     * 解析 JSON 字符串为 Java Map
     */
    private Map<String, Object> parseContext(String json) throws Exception {
        // Invalid JSON throws here, and the exception goes to the caller's catch.
        JSONObject jsonObj = new JSONObject(json);
        return convertJsonObject(jsonObj);
    }

    /**
     * 注册自定义函数到解析引擎
     */
    private void registerFunctions() {
        // 创建空的上下文Map
        Map<String, Object> context = new HashMap<>();

        // 创建解析引擎实例
        expressionEngine = new NetworkChangeReceiver(context);

        // 注册自定义函数示例
        // 1. 获取令牌函数
        expressionEngine.registerFunction("gettoken", new NetworkChangeReceiver.FunctionCallback() {
            // Ignores its arguments and always returns the same constant string.
            @Override
            public Object invoke(Object... args) {
                return "token";
            }
        });

        // 2. 获取ID函数（使用第一个参数）
        expressionEngine.registerFunction("getfirstId", new NetworkChangeReceiver.FunctionCallback() {
            // args[0] is read without a length check, so a call with no arguments throws. A null
            // argument gives ID=null.
            @Override
            public Object invoke(Object... args) {
                return "ID=" + args[0];
            }
        });

        // 3. 格式化金额函数
        expressionEngine.registerFunction("formatAmount", new NetworkChangeReceiver.FunctionCallback() {
            @Override
            public Object invoke(Object... args) {
                // Missing or non-numeric input returns 0.00 without the currency sign. 1234.5
                // becomes ¥1234.50, using the default locale's number format.
                if (args.length >= 1 && args[0] instanceof Number) {
                    double amount = ((Number) args[0]).doubleValue();
                    // 返回格式化后的字符串
                    return String.format("¥%.2f", amount);
                }
                return "0.00";
            }
        });

        // 4. 格式化电话号码函数
        expressionEngine.registerFunction("formatPhone", new NetworkChangeReceiver.FunctionCallback() {
            @Override
            public Object invoke(Object... args) {
                // A null first argument throws at toString.
                if (args.length < 1) return "";
                String phone = args[0].toString();
                // Only 11-character input is grouped. 13812345678 becomes 138 1234 5678. An
                // 11-character string that is not all digits fails the regex and comes back
                // unchanged.
                if (phone.length() == 11) {
                    return phone.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1 $2 $3");
                }
                return phone;
            }
        });

        // 5. 隐藏身份证号函数
        expressionEngine.registerFunction("maskIdCard", new NetworkChangeReceiver.FunctionCallback() {
            @Override
            public Object invoke(Object... args) {
                if (args.length < 1) return "";
                String idCard = args[0].toString();
                // The first 3 and last 4 characters are kept, with a fixed run of 11 asterisks
                // between them whatever the length. 12345678 becomes 123***********5678.
                if (idCard.length() >= 8) {
                    return idCard.substring(0, 3) + "***********" + idCard.substring(idCard.length() - 4);
                }
                return idCard;
            }
        });
    }


    /**
     * 绑定各种按钮事件监听器
     */
    private void bindListeners() {
        // These method references call the private handlers below. This runs after
        // registerFunctions, so the evaluator exists before any click.
        evaluateButton.setOnClickListener(this::onEvaluateClick);
        batchButton.setOnClickListener(this::onBatchClick);
        clearButton.setOnClickListener(this::onClearClick);
    }

    /**
     * 格式化列表为字符串表示
     * @param list 需要格式化的列表
     * @return 格式化后的字符串
     */
    private String formatList(List<?> list) {
        // Elements are comma-joined with no spaces. A list of 1 and "a" becomes [1,"a"].
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(",");
            Object item = list.get(i);
            sb.append(formatJsonValue(item));
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * 格式化Map为JSON字符串表示
     * @param map 需要格式化的Map
     * @return 格式化后的字符串
     */
    private String formatMap(Map<?, ?> map) {
        // Entries follow the map's iteration order. For the HashMaps built by convertJsonObject,
        // that order is not the order of the JSON text.
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!first) sb.append(",");
            first = false;
            // Keys are converted with toString and escaped, but their values are not forced to
            // strings.
            sb.append("\"").append(escapeJson(entry.getKey().toString())).append("\"");
            sb.append(":");
            sb.append(formatJsonValue(entry.getValue()));
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 转换JSONArray为Java List
     * @param jsonArray 需要转换的JSONArray
     * @return 转换后的Java List
     */
    private List<Object> convertJsonArray(JSONArray jsonArray) throws Exception {
        // Nested arrays and objects are converted recursively. Other values stay as org.json
        // returned them, including JSONObject.NULL.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                list.add(convertJsonObject((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.add(convertJsonArray((JSONArray) value));
            } else {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * 转换JSONObject为Java Map
     * @param jsonObject 需要转换的JSONObject
     * @return 转换后的Java Map
     */
    private Map<String, Object> convertJsonObject(JSONObject jsonObject) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Keys come from the JSONObject iterator, and the HashMap then drops any order they had.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                map.put(key, convertJsonObject((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.put(key, convertJsonArray((JSONArray) value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call order matters here. The layout must be set before bindViews looks up views, and
        // registerFunctions must create the evaluator before bindListeners makes the buttons live.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expression_test);

        // 初始化组件
        bindViews();

        // 注册自定义函数
        registerFunctions();

        // 绑定按钮事件
        bindListeners();
    }


    /**
     * 执行表达式评估按钮点击事件
     * @param view 被点击的视图
     */
    private void onEvaluateClick(View view) {
        // Re-reads both input fields on every click.
        evaluateExpression();
    }

    /**
     * 执行批量测试按钮点击事件
     * @param view 被点击的视图
     */
    private void onBatchClick(View view) {
        // The result view is not updated; output goes only to the log.
        runBatchTests();
    }

    /**
     * 清空表达式输入框按钮点击事件
     * @param view 被点击的视图
     */
    private void onClearClick(View view) {
        // Only the expression field is cleared. The context text and the last result stay.
        inputEditor.setText("");
    }
}
