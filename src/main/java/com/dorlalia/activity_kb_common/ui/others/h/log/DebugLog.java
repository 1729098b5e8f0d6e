/*
 * Writes debug and verbose messages to the Android log only while the static enabled flag is true,
 * with a tag built from a fixed base plus an optional sub-tag. Each message gets a short indented
 * trace of the frames that called into this class, taken from the current thread's stack.
 * findCallerIndex locates where this class's own frames end, and captureCallerTrace formats the
 * frames after that point. If building the trace throws, the exception is logged as a warning and
 * the trace is empty.
 */
package com.dorlalia.activity_kb_common.ui.others.h.log;

import android.util.Log;

public final class DebugLog {
	private static boolean enabled =false;
	private static String tag ="luojie";

	public static void debug(String subTag, String message) {
		if (enabled) {
			// With sub-tag "net" the tag becomes "luojie-net", while an empty sub-tag gives just
			// "luojie".
			Log.d(tag + (null == subTag || subTag.trim().length() == 0 ? "" : "-") + subTag, message + captureCallerTrace());
		}
	}

	public static void verbose(String subTag, String message) {
		if (enabled) {
			Log.v(tag + (null == subTag || subTag.trim().length() == 0 ? "" : "-") + subTag, message + captureCallerTrace());
		}
	}

	public static void verboseNoTag(String message) {
		verbose("", message);
	}

	private static String captureCallerTrace() {
		try {
			final int defaultCallerLevel = 2;
			final String indentCharacter = "    ";

			StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
			int callerLevel = findCallerIndex(traceElements);
			// Caps the frame count so indexes stay near the array's end: with callerLevel 5 and 6
			// elements, the delta is 0 and nothing is printed.
			int callerLevelDelta = callerLevel + defaultCallerLevel > traceElements.length ? traceElements.length - callerLevel - 1 : defaultCallerLevel;

			int level = callerLevelDelta;
			StringBuilder trace = new StringBuilder();

			String indent = indentCharacter;
			// Level 2 prints the caller's caller first, then level 1 prints the direct caller,
			// each one indented further.
			while (level > 0) {
				int stackIndex = callerLevel + level;
				if (stackIndex < traceElements.length) {
					trace.append("\n");
					trace.append(indent);
					trace.append(shortClassName(traceElements[stackIndex].getClassName()));
					trace.append(".");
					trace.append(traceElements[stackIndex].getMethodName());
					trace.append(" ");
					trace.append("(");
					trace.append(traceElements[stackIndex].getFileName());
					trace.append(":");
					trace.append(traceElements[stackIndex].getLineNumber());
					trace.append(")");
					indent = indent + indentCharacter;
				}

				level--;
			}
			return trace.toString();
		} catch (Exception ex) {
			Log.w(tag, ex);
		}
		return "";
	}

	public static void debugNoTag(String message) {
		debug("", message);
	}

	private static int findCallerIndex(StackTraceElement[] elements) {
		// The returned index is the frame just before the first one outside this class, so the
		// next index is the caller; the method returns -1 if no such frame exists.
		for (int i = 3; i < elements.length; i++) {
			if (!elements[i].getClassName().equals(DebugLog.class.getName())) {
				return i - 1;
			}
		}
		return -1;
	}

	private static String shortClassName(String fullyQualifiedClassName) {
		int pos = fullyQualifiedClassName.lastIndexOf(".");
		return fullyQualifiedClassName.substring(pos + 1);
	}
}
