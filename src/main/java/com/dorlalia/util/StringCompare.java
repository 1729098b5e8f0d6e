package com.dorlalia.util;

/**
 * 字符串比较：compare 在 a 排在 b 之后时返回 1，之前返回 -1，相同返回 0。
 */
public class StringCompare {

	public static int compare(String a, String b) {
		return Integer.signum(a.compareTo(b));
	}
}
