package com.dorlalia.activity_kb_common.ui.activity.frame.jw;

import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A module's web page (menu items without a native screen, 在办工作, 空闲教室…): the callers give
 * menuCode, menuName and the module's linkFile; the page is opened in the general web container
 * GenerayWebActivity through the signed third-party jump (type "1": authorizeThird.jsp with the linkFile as its
 * backurl, a server path such as /wap/webapp/…), with menuName as its title.
 */
public class WebActivity extends GenerayWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String menuName = intent.getStringExtra("menuName");
        intent.putExtra("ljdz", intent.getStringExtra("linkFile"));
        intent.putExtra("title", menuName != null ? menuName : "");
        intent.putExtra("ljfs", "1");
        intent.putExtra("type", "1");
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads a period text such as "第3-4" or "5" as its text before the first number, then "-begin-end"
     * ("第-3-4", "-5-5"), so that split("-") gives the begin and end periods at 1 and 2. Text without
     * a number is returned unchanged.
     */
    public String parsePeriodRange(String text) {
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        if (!matcher.find()) {
            return text;
        }
        String prefix = text.substring(0, matcher.start()).replace("-", "");
        String begin = matcher.group();
        String end = begin;
        while (matcher.find()) {
            end = matcher.group();
        }
        return prefix + "-" + begin + "-" + end;
    }
}
