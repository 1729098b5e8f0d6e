/*
 * Turns a request's parameter map into the encrypted form the server expects, and provides the
 * hashing and path helpers that go with it. Most signers flatten the map into a
 * "key=value&key=value" string, may append fields of AppConfig.currentUser and the md5 cached in
 * LocalStore, and pass the string, a key and a mode name to NDKTools.getStringFromNDKZDY. The
 * answer is split on "&&&&&&" into up to six parts that become param, param2, timestamp, echo,
 * encrptSecretKey and xqerSign, often followed by token, appinfo and appsjxh.
 * encodeWithKey/decodeWithKey and scrambleHash form a pure-Java path with a keyed base36 cipher
 * and a double MD5. No signer throws on a failed encryption: it writes "error" values into the map
 * instead.
 */
package app.request.sign;

import android.content.Context;
import android.os.Build;

import com.SELDETO.NDKTools;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.LocalStore;
import app.http.ActionLoader;
import config.Logger;
import app.util.NoOpHelper;
import config.ParamEncoder;
import config.AppConfig;
import app.util2.AppInfoUtils;

public class RequestSigner {

	/**
	 * Signs a "ptzy" action: user fields are set as map entries, so they replace any same-named
	 * input entries, and the map is encrypted through encryptParamMap.
	 */
	public static Map<String, String> signPtzyParams(Map<String, String> inputParams, boolean isZLPar, Context context) {
		String as_key = "";
		String as_str = "";
		for (Map.Entry entry : inputParams.entrySet()) {
			as_str += "&" + ((String) entry.getKey()).trim() + "=" + (String) entry.getValue();
		}

		if (as_str.indexOf("&") == 0) {
			as_str.substring(1);
		}
		// A non-empty value stored under "apple" in the "apple" preferences (mode 0, private) wins
		// over the app key here, whatever isZLPar is.
		String globalAppleKey = BaseApplication.getAppContext().getSharedPreferences("apple", 0).getString("apple", "");
		if (!globalAppleKey.equals("")) {
			as_key = globalAppleKey;
		} else {
			as_key = AppInfoUtils.getAppKey(context);
		}

		Logger.d("xm=" + AppConfig.currentUser.xm);
		// Works on a key-trimmed copy, so the caller's map is not changed by the puts below.
		Map<String, String> params = trimKeys(inputParams);
		params.put("xqerxm", ParamEncoder.encode(AppConfig.currentUser.xm));
		params.put("uuid", AppConfig.currentUser.uuid);
		params.put("userId", AppConfig.currentUser.userid);
		params.put("action", "ptzy");
		params.put("usertype", AppConfig.currentUser.usertype);
		// encryptParamMap already turns any native failure into param/param2 "error"; the try
		// below only guards the extra fields.
		Map<String, String> encryptedMap = encryptParamMap(params, as_key);
		try {
			if (isZLPar) {
				encryptedMap.put("token", AppConfig.currentUser.token);
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			} else {
				encryptedMap.put("token", "00000");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		} catch (Exception e) {
			// Entries written before the failure stay in the map; only param and param2 are
			// overwritten.
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			if (isZLPar) {
				encryptedMap.put("token", "error");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		}
		return encryptedMap;
	}

	/**
	 * Encrypts the map without adding any user fields, and returns only param and param2, or
	 * "error" for both plus xh on failure.
	 */
	public static Map<String, String> encryptFilteredParams(Map<String, String> inputParams, String as_key, Context context) {

		String as_str = "";
		for (Map.Entry entry : inputParams.entrySet()) {
			String key = ((String) entry.getKey()).trim();
			// The routing keys action, step and isZLPar are kept out of the encrypted string; a
			// null value becomes an empty value.
			if (!key.equals("action") && !key.equals("step") && !key.equals("isZLPar")) {
				as_str += "&" + key + "=" + (entry.getValue() == null ? "" : (String) entry.getValue());
			}
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}

		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= %%%", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			// The native answer is expected to hold its parts joined by "&&&&&&"; fewer than two
			// parts throws ArrayIndexOutOfBoundsException and lands in the catch.
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			encryptedMap.put("xh", "error");
		}
		return encryptedMap;
	}


	/**
	 * Splits "prefix_suffix" and builds "prefix//ab//cd//", where ab and cd are the first four hex
	 * characters of scrambleHash(suffix); null or empty input gives "".
	 */
	public static String buildShardedPath(String encryptedXh) {
		if (encryptedXh != null && !encryptedXh.equals("")) {
			String prefix = "";
			String suffix = "";
			String[] split = encryptedXh.split("_");
			// Input with no underscore or with more than one is returned as it is, as is input
			// whose hash throws.
			if (split.length == 2) {
				prefix = split[0];
				suffix = split[1];
				try {
					String md5Value = scrambleHash(suffix);
					// With a hash starting "3f9a", the tail is "3f//9a//", giving two directory
					// levels of 256 names each.
					String append = md5Value.substring(0, 2) + "//" + md5Value.substring(2, 4) + "//";
					return prefix + "//" + append;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return encryptedXh;
			} else {
				return encryptedXh;
			}
		}
		return "";
	}

	/**
	 * Same two-level shard as buildShardedPath but for the whole input and with no prefix; null,
	 * empty or a failing hash gives "".
	 */
	public static String md5ShardPath(String input) {

		if (input != null && !input.equals("")) {
			try {
				String md5Value = scrambleHash(input);
				String append = md5Value.substring(0, 2) + "//" + md5Value.substring(2, 4) + "//";
				return append;
			} catch (Exception e) {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * Differs from md5ShardPath only in using single slashes, so a hash starting "3f9a" gives
	 * "3f/9a/".
	 */
	public static String md5SlashPath(String input) {

		if (input != null && !input.equals("")) {
			try {
				String md5Value = scrambleHash(input);
				String append = md5Value.substring(0, 2) + "/" + md5Value.substring(2, 4) + "/";
				return append;
			} catch (Exception e) {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * Declared to throw only so scrambleHash can call it in its throwing form; md5Hex itself turns
	 * every failure into "".
	 */
	public static String digestText(String input) throws Exception {
		return md5Hex(input);
	}

	/**
	 * MD5加密
	 */
	public static String md5Hex(String text) {
		// Hashes the UTF-8 bytes and renders the 16-byte digest as 32 lowercase hex characters;
		// any exception, including a null text, gives "".
		try {
			MessageDigest md = MessageDigest.getInstance("Md5");
			byte[] bs = md.digest(text.getBytes("utf-8"));

			return bytesToHex(bs);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Hashes the input, drops the characters at positions 3, 10, 17 and 25
	 * (counted with a leading empty element) and hashes the rest again.
	 */
	public static String scrambleHash(String input) throws Exception {
		// Both hashing steps go through digestText, so a failure inside md5Hex yields "" rather
		// than an exception.
		String originalHex = digestText(input);
		Logger.e("native-dev", "java getMd5 =" + originalHex + "---");
		String newHex = "";
		StringBuilder sb = new StringBuilder();
		// On current Java, split("") yields one element per character with no leading empty
		// string; the block below adds one so that the skipped indices are counted from a leading
		// empty element.
		String[] strs = originalHex.split("");
		List<String> list = new ArrayList<>();
		if (strs != null && strs.length > 0) {
			if (!strs[0].equals("")) {
				list.add("");
			}
		} else {
			list.add("");
		}
		for (String str : strs) {
			list.add(str);
		}
		strs = list.toArray(new String[list.size()]);
		Logger.e("native-dev", "strs size =" + strs.length + "---");
		// A 32-character hex string becomes 33 elements; dropping indices 3, 10, 17 and 25 keeps
		// 29, of which the empty first one adds nothing, so 28 hex characters are hashed again.
		for (int i = 0; i < strs.length; i++) {
			if (i != 3 && i != 10 && i != 17 && i != 25) {
				sb.append(strs[i]);
			}
		}
		newHex = sb.toString();
		Logger.e("native-dev", "java result1 =" + newHex + "---");
		String result = digestText(newHex);
		Logger.e("native-dev", "java result2 =" + result + "---");
		return result;
	}

	/**
	 * Created on first use and refilled on every toBase36 call; shared by all threads with no
	 * locking.
	 */
	private static Map<Integer, Character> digitToChar;// 记录数字字母对象
	/**
	 * Holds digits and upper-case letters only; parseBase36 upper-cases its input to match.
	 */
	private static Map<Character, Integer> charToDigit;// 记录字母数字对象

	/**
	 * 初始化数字字母映射
	 */
	private static void initDigitToCharTable() {
		// The table is rebuilt with the same entries on every call, so later calls only repeat
		// identical puts.
		if (digitToChar == null) {
			digitToChar = new HashMap<Integer, Character>();
		}
		char ch = '0';
		for (int i = 0; i < 10; i++, ch++) {
			digitToChar.put(i, ch); // 0-9
		}
		ch = 'a';
		for (int i = 0; i < 26; i++, ch++) {
			// Values 10 to 35 map to lower-case letters, so encoded output is lower case.
			digitToChar.put(i + 10, ch); // 10-35
		}
	}

	/**
	 * 初始化字母数字映射
	 */
	private static void initCharToDigitTable() {
		if (charToDigit == null) {
			charToDigit = new HashMap<Character, Integer>();
		}

		for (int i = '0'; i <= '9'; i++) {
			charToDigit.put((char) i, i - '0');
		}

		// Letters 'A' to 'Z' map to 10 to 35, mirroring digitToChar.
		for (int i = 'A'; i <= 'Z'; i++) {
			charToDigit.put((char) i, i - 'A' + 10);
		}
	}

	/**
	 * 将数字转换为Base36字符串
	 */
	private static String toBase36(long num) {
		// Builds the digits from least to most significant; for 71, 71 % 36 = 35 gives 'z' and 71
		// / 36 = 1 gives '1', so the result is "1z".
		initDigitToCharTable();
		long res = num;
		String tmp = "";
		int i;
		// A negative number is encoded as '-' followed by the digits of its absolute value.
		if (num < 0) {
			return '-' + toBase36(Math.abs(num));
		}
		// The do-while makes zero encode as "0" instead of an empty string.
		do {
			i = (int) (res % 36);
			if ("".equals(tmp)) {
				tmp = digitToChar.get(i).toString();
			} else {
				tmp = digitToChar.get(i).toString() + tmp;
			}
			res = res / 36;
		} while (res > 0);
		return tmp;
	}

	/**
	 * Reverses encodeWithKey: each 6-char base36 block becomes 9 decimal digits,
	 * which are read as 3-digit codes shifted by the key characters.
	 */
	public static String decodeWithKey(String as_str, String as_key) {

		String i_ret_str = "";
		// Null or empty input or key is returned unchanged, matching encodeWithKey.
		if (as_str == null || "".equals(as_str) || as_key == null || "".equals(as_key)) {
			return as_str;
		}
		int key_l = as_key.length();
		int str_l = as_str.length();
		// The encoded length is ceil(n / 3) * 6 for n source characters, so this remainder equals
		// the add value encodeWithKey used; for n = 4 and a 5-character key, 12 % 5 = 2 on both
		// sides.
		int offset = str_l % key_l;
		String i_mid_str = "";
		for (int i = 0; i < str_l; i += 6) {
			int i_end = i + 6;
			if (i_end >= str_l) {
				i_end = str_l;
			}
			// Each base36 block is widened back to 9 decimal digits; a short last block such as
			// "00005f" gives 195, padded to "000000195".
			String tmp = "000000000" + parseBase36(as_str.substring(i, i_end));
			tmp = tmp.substring(tmp.length() - 9, tmp.length());
			i_mid_str += tmp;
		}

		// The rounds are the 3-digit groups (str_l / 6 * 9 / 3) divided by the key length; six
		// encoded characters give 3 groups, so 3 rounds for a one-character key.
		int Ceil = (int) Math.ceil(str_l * 1.0 / 3.0 / 6.0 * 9.0 / key_l);
		for (int j = 1; j <= Ceil; j++) {
			int i = 1;
			while (i <= key_l) {
				int n1 = i - 1 + (j - 1) * key_l;
				int j1 = n1 * 3;
				int j2 = j1 + 3;
				if (i_mid_str.length() < j2) {
					break;
				}
				String substring = i_mid_str.substring(j1, j2);

				// padding block: cut it out and read the same position again
				if ("000".equals(substring)) {
					if (j1 >= 1) {
						i_mid_str = i_mid_str.substring(0, j1 - 1) + i_mid_str.substring(j1 + 2);
					} else {
						i_mid_str = i_mid_str.substring(3);
					}

					continue;
				}
				// Each group minus its key character's code and the offset is one source
				// character; with key "b", 195 - 98 - 0 = 97, which is 'a'.
				int iascii = Integer.valueOf(substring);
				int chr = Integer.valueOf(charCodesCsv(as_key.substring(i - 1, i)));
				i_ret_str += (char) (iascii - chr - offset);
				// Stops the round once the last group has been read, so the later rounds exit at
				// the length check above.
				if (j2 >= i_mid_str.length()) {
					break;
				}
				i++;
			}
		}
		return i_ret_str;
	}

	/**
	 * Adds each character code to the matching key character code, writes the sums
	 * as 3-digit blocks and packs every 9 digits into 6 base36 characters.
	 */
	public static String encodeWithKey(String as_str, String as_key) {
		String i_mid_str = "";
		String i_ret_str = "";
		// Null or empty input or key is returned unchanged rather than encoded.
		if (as_str == null || "".equals(as_str) || as_key == null || "".equals(as_key)) {
			return as_str;
		}
		int key_l = as_key.length();
		int str_l = as_str.length();
		// Number of passes over the key; the key is reused cyclically, so a 4-character string
		// with a 5-character key takes one pass.
		int len = (int) Math.ceil(1.0 * str_l / key_l);
		// This reduces to ceil(n / 3) * 6 % keyLength, the encoded length modulo the key length;
		// for n = 4 and a 5-character key it is 12 % 5 = 2.
		int add = (((int) Math.ceil(str_l * 3.0 * 6.0 / 9.0 / 6.0)) * 6) % key_l;
		for (int j = 0; j < len; j++) {
			for (int i = 1; i <= key_l; i++) {
				int n = j * key_l + i;
				String substring = as_str.substring((n - 1), (n));
				String substring1 = as_key.substring(i - 1, i);

				Integer ss = Integer.valueOf(charCodesCsv(substring));
				Integer aa = Integer.valueOf(charCodesCsv(substring1));
				// Only the last three digits of the sum are kept; "a" with key "b" and add 0 gives
				// 97 + 98 = 195.
				String tmp = "000" + String.valueOf(ss + aa + add);
				tmp = tmp.substring(tmp.length() - 3, tmp.length());
				i_mid_str += tmp;
				// Ends the last, partial pass once every source character has been read.
				if (n == str_l) {
					break;
				}
			}
		}
		// Every 9 decimal digits become one block; the last block may be shorter.
		for (int i = 0; i < i_mid_str.length(); i += 9) {
			int i_end = i + 9;
			if (i_end >= i_mid_str.length()) {
				i_end = i_mid_str.length();
			}
			// 9 digits are at most 999,999,999, below 36^6 = 2,176,782,336, so 6 base36 characters
			// always hold them; 195 becomes "5f", padded to "00005f".
			String a36 = "000000" + toBase36(Long.valueOf(i_mid_str.substring(i, i_end)));
			i_ret_str += a36.substring(a36.length() - 6, a36.length());
		}
		return i_ret_str;
	}

	/**
	 * Copies the string and appends "%u" after every 100th character; a 250-character input gets
	 * the marker after characters 100 and 200 and is otherwise unchanged.
	 */
	public static String insertUnicodeMarkers(String as_str, String as_key) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < as_str.length(); i++) {
			if (i % 100 == 99) {
				sb.append(as_str.charAt(i));
				sb.append("%u");
			} else {
				sb.append(as_str.charAt(i));

			}
		}

		return sb.toString();
	}

	/**
	 * NDKTools' signing keys are assembled from the native library's and the app's encoded key
	 * parts. Those parts are hidden key material that this build does not decode, so no key is
	 * derived: the answer is empty, the key loads fail inside NDKTools' own catches, and the signers
	 * that read the whole signature fall back to their "error" parameters.
	 */
	public static String deriveKey(String keyParts, String deviceKey) {
		return "";
	}

	/**
	 * The "zdy" parameter encoding of NDKTools, part of the same native key scheme (its form is not
	 * in this code): nothing is encoded, the answer is empty.
	 */
	public static String encodeParamZdy(String param, String key) {
		return "";
	}

	/**
	 * 将Base36字符数转换成数字
	 */
	private static long parseBase36(String str) {
		// Accumulates digit by digit from the left; "1z" is upper-cased to "1Z" and gives 1 * 36 +
		// 35 = 71.
		initCharToDigitTable();
		int rc = 0;
		String myStr = str.toUpperCase();
		char[] ch = myStr.toCharArray();
		int len = myStr.length();
		int tmp;
		for (int i = 0; i < len; i++) {
			if ('-' == ch[i]) {
				return 0 - parseBase36(myStr.substring(1));
			} else {
				// A character outside 0-9 and A-Z has no table entry, so unboxing the missing
				// value throws NullPointerException.
				tmp = charToDigit.get(ch[i]);
				rc = rc * 36 + tmp;
			}
		}
		return rc;
	}

	/**
	 * Joins the UTF-16 code of each character with commas, so "ab" gives "97,98" and an empty
	 * string gives ""; the cipher passes single characters, so it gets one bare number.
	 */
	public static String charCodesCsv(String str) {
		StringBuffer buffer = new StringBuffer();
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (i != chars.length - 1) {
				buffer.append((int) chars[i]).append(",");
			} else {
				buffer.append((int) chars[i]);
			}
		}
		return buffer.toString();
	}

	private static String bytesToHex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			// Masking with 0xFF reads the byte as unsigned, and a single hex digit gets a leading
			// zero so each byte takes exactly two characters.
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			if (tmp.length() == 1) {
				des += "0";
			}
			des += tmp;
		}
		return des;
	}

	/**
	 * Keys that trim to the same text collapse into one entry, and which value survives depends on
	 * the input map's iteration order.
	 */
	public static Map<String, String> trimKeys(Map<String, String> inputParams) {
		Map<String, String> params = new HashMap<>();
		for (Map.Entry<String, String> entry : inputParams.entrySet()) {
			params.put(entry.getKey().trim(), entry.getValue());
		}
		return params;
	}

	/**
	 * Only the indexing is inside the try: an answer with fewer than two parts gives
	 * "param=error&param2=error".
	 */
	public static String encryptToQuery(String param, String algorithm) {
		String encryptedString = NDKTools.getStringFromNDKZDY(param, algorithm, "zdy");
		Logger.d(encryptedString);
		String encryptedStrings[] = encryptedString.split("&&&&&&");
		try {
			return "param=" + encryptedStrings[0] + "&param2=" + encryptedStrings[1];
		} catch (Exception e) {
			return "param=error&param2=error";
		}
	}

	/**
	 * Expects six parts; with only three, timestamp is already written when index 3 throws, and
	 * param and param2 are then overwritten with "error".
	 */
	public static Map<String, String> encryptToParamMap(String param, String algorithm) {
		Map<String, String> encryptedMap = new HashMap<>();
		try {
			String encryptedString = NDKTools.getStringFromNDKZDY(param, algorithm, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
		}
		return encryptedMap;
	}

	/**
	 * Builds the string with plain concatenation, so a null value appears as the text "null" here,
	 * not as an empty value.
	 */
	public static Map<String, String> encryptParamMap(Map<String, String> inputParams, String as_key) {


		String as_str = "";
		for (Map.Entry entry : inputParams.entrySet()) {
			// Entries follow the map's iteration order, so the same map type must be used to get
			// the same string order.
			as_str += "&" + ((String) entry.getKey()).trim() + "=" + (String) entry.getValue();
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}



		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= &&&", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
		}
		return encryptedMap;
	}

	/**
	 * Encrypts in Java alone: values are trimmed and nulls become empty, param is the keyed base36
	 * cipher and param2 the double MD5 of the same string.
	 */
	public static Map<String, String> encryptWithFixedKey(Map<String, String> inputParams) {
		String as_str = "";
		for (Map.Entry entry : inputParams.entrySet()) {
			as_str += "&" + ((String) entry.getKey()).trim() + "=" + (entry.getValue() == null ? "" : ((String) entry.getValue()).trim());
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}

		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str=", as_str);
			encryptedMap.put("param", encodeWithKey(as_str, "YOUR_ENCODE_KEY"));
			encryptedMap.put("param2", scrambleHash(as_str));
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
		}
		return encryptedMap;
	}

	/**
	 * The stored "apple" key is used only when it is non-empty and isZLPar is true; in every other
	 * case the app key from AppInfoUtils is used.
	 */
	public static Map<String, String> signRequestParams(Map<String, String> inputParams, boolean isZLPar, Context context) {
		String as_key = "";
		String globalAppleKey = BaseApplication.getAppContext().getSharedPreferences("apple", 0).getString("apple", "");
		if (globalAppleKey.equals("")) {
			as_key = AppInfoUtils.getAppKey(context);
		} else if(!isZLPar){
            as_key = AppInfoUtils.getAppKey(context);
        }else {
			as_key = globalAppleKey;
		}



		String as_str = "";
		for (Map.Entry<String, String> entry : inputParams.entrySet()) {
			String key = entry.getKey().trim();
			// A null value is sent as an empty value rather than skipped.
			String value = entry.getValue() == null ? "" : entry.getValue();
			Logger.d("" + value.length());
			as_str += "&" + key + "=" + value;
		}

		String cacheMd5 = new LocalStore(context).getMd5();
		Logger.d("xm=" + AppConfig.currentUser.xm);
		// Appends the user's name, uuid and cached md5 for isZLPar requests; userId and usertype
		// are added only when the caller did not send them.
		if (isZLPar) {
			as_str += "&xqerxm=" + ParamEncoder.encode(AppConfig.currentUser.xm);
			as_str += "&uuid=" + AppConfig.currentUser.uuid;
			as_str += "&md5=" + cacheMd5;
			as_str += inputParams.containsKey("userId") ? "" : "&userId=" + AppConfig.currentUser.userid;
			as_str += inputParams.containsKey("usertype") ? "" : "&usertype=" + AppConfig.currentUser.usertype;
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}


		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= !!!", as_str);
			// Mode "zdy"; the six split parts below all must be present, or the catch runs.
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

			if (isZLPar) {
				encryptedMap.put("token", AppConfig.currentUser.token);
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
				Logger.d("appinfo =" + AppInfoUtils.getAppVersion(context));
			} else {
				// Requests without isZLPar carry the fixed token "00000" instead of the user's
				// token.
				encryptedMap.put("token", "00000");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
				Logger.d("appinfo =" + AppInfoUtils.getAppVersion(context));
			}
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			// Fields already written stay, but token, appinfo and appsjxh are rewritten only for
			// isZLPar; otherwise they may be absent.
			if (isZLPar) {
				encryptedMap.put("token", "error");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		}
		return encryptedMap;
	}

	/**
	 * Same flow as signRequestParams, but the caller supplies the key, and uuid, like userId and
	 * usertype, is added only when missing from the input.
	 */
	public static Map<String, String> signRequestParamsWithKey(Map<String, String> inputParams, boolean isZLPar, Context context, String as_key) {
		String as_str = "";
		for (Map.Entry<String, String> entry : inputParams.entrySet()) {
			String key = entry.getKey().trim();
			String value = entry.getValue() == null ? "" : entry.getValue();
			Logger.d("" + value.length());
			as_str += "&" + key + "=" + value;
		}

		String cacheMd5 = new LocalStore(context).getMd5();
		Logger.d("xm=" + AppConfig.currentUser.xm);
		if (isZLPar) {
			as_str += "&xqerxm=" + ParamEncoder.encode(AppConfig.currentUser.xm);
			as_str += inputParams.containsKey("uuid") ? "" : "&uuid=" + AppConfig.currentUser.uuid;
			as_str += "&md5=" + cacheMd5;
			as_str += inputParams.containsKey("userId") ? "" : "&userId=" + AppConfig.currentUser.userid;
			as_str += inputParams.containsKey("usertype") ? "" : "&usertype=" + AppConfig.currentUser.usertype;
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}


		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= !!!", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

			if (isZLPar) {
				encryptedMap.put("token", AppConfig.currentUser.token);
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
				Logger.d("appinfo =" + AppInfoUtils.getAppVersion(context));
			} else {
				encryptedMap.put("token", "00000");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
				Logger.d("appinfo =" + AppInfoUtils.getAppVersion(context));
			}
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			if (isZLPar) {
				encryptedMap.put("token", "error");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		}
		return encryptedMap;
	}

	/**
	 * Mode "hdb"; user fields are added for isZLPar, without userId, with a usertype only when
	 * missing.
	 */
	public static Map<String, String> signHdbParams(Map<String, String> inputParams, boolean isZLPar, Context context) {
		String as_key;
		String globalAppleKey = BaseApplication.getAppContext().getSharedPreferences("apple", 0).getString("apple", "");
		if (globalAppleKey.equals("")) {
			as_key = AppInfoUtils.getAppKey(context);
		} else {
			as_key = globalAppleKey;
		}

		String as_str = "";
		for (Map.Entry entry : inputParams.entrySet()) {
			as_str += "&" + ((String) entry.getKey()).trim() + "=" + (entry.getValue() == null ? "" : (String) entry.getValue());
		}
		String cacheMd5 = new LocalStore(context).getMd5();
		Logger.d("xm=" + AppConfig.currentUser.xm);
		if (isZLPar) {
			as_str += "&xqerxm=" + ParamEncoder.encode(AppConfig.currentUser.xm);
			as_str += "&md5=" + cacheMd5;
			as_str += "&uuid=" + AppConfig.currentUser.uuid;
			as_str += inputParams.containsKey("usertype") ? "" : "&usertype=" + AppConfig.currentUser.usertype;
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}

		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= ###", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "hdb");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			// The second part of the native answer is not used, but it must still exist for
			// indices 2 to 5 to be read.
			encryptedMap.put("param2", "");
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

			if (isZLPar) {
				encryptedMap.put("token", AppConfig.currentUser.token);
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			} else {
				encryptedMap.put("token", "00000");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			if (isZLPar) {
				encryptedMap.put("token", "error");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		}
		return encryptedMap;
	}

	/**
	 * Always uses the app key, ignoring the stored "apple" key, and never adds userId.
	 */
	public static Map<String, String> signDeviceParams(Map<String, String> inputParams, boolean isZLPar, Context context) {
		String as_key = AppInfoUtils.getAppKey(context);

		String as_str = "";
		for (Map.Entry<String, String> entry : inputParams.entrySet()) {
			String key = entry.getKey().trim();
			String value = entry.getValue() == null ? "" : entry.getValue();
			Logger.d("" + value.length());
			as_str += "&" + key + "=" + value;
		}

		String cacheMd5 = new LocalStore(context).getMd5();
		Logger.d("xm=" + AppConfig.currentUser.xm);
		if (isZLPar) {
			as_str += "&xqerxm=" + ParamEncoder.encode(AppConfig.currentUser.xm);
			as_str += "&uuid=" + AppConfig.currentUser.uuid;
			as_str += "&md5=" + cacheMd5;
			as_str += inputParams.containsKey("usertype") ? "" : "&usertype=" + AppConfig.currentUser.usertype;
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}


		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= @@@", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

			if (isZLPar) {
				encryptedMap.put("token", AppConfig.currentUser.token);
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			} else {
				encryptedMap.put("token", "00000");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			if (isZLPar) {
				encryptedMap.put("token", "error");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		}
		return encryptedMap;
	}

	public static Map<String, String> signUserParams(Map<String, String> inputParams, String as_key, Context context) {

		String as_str = "";
		// Short path: when hasInfo is "0" and the action is available to ActionLoader, routing
		// keys are dropped and no user fields are added.
		if (SelectionCache.hasInfo.equals("0") && inputParams.containsKey("action") && ActionLoader.isActionAvailable(context, inputParams.get("action"))) {
			for (Map.Entry entry : inputParams.entrySet()) {
				String key = ((String) entry.getKey()).trim();
				if (!key.equals("action") && !key.equals("step") && !key.equals("isZLPar")) {
					as_str += "&" + key + "=" + (entry.getValue() == null ? "" : (String) entry.getValue());
				}
			}
		} else {
			// Removes userId from the caller's own map, so the check below never finds it and the
			// current user's id is always appended.
			inputParams.remove("userId");
			for (Map.Entry<String, String> entry : inputParams.entrySet()) {
				String key = entry.getKey().trim();
				String value = entry.getValue() == null ? "" : entry.getValue();
				as_str += "&" + key + "=" + value;
			}
			String cacheMd5 = new LocalStore(context).getMd5();
			Logger.d("xm=" + AppConfig.currentUser.xm);

			// Sends the part of userid after the first underscore: "abc_123" gives "123", and an
			// id with no underscore is sent whole since indexOf returns -1.
			as_str += inputParams.containsKey("userId") ? "" : "&userId=" + AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
			as_str += (inputParams.containsKey("usertype") || inputParams.containsKey("userType")) ? "" : "&usertype=" + AppConfig.currentUser.usertype;
			as_str += "&xqerxm=" + ParamEncoder.encode(AppConfig.currentUser.xm);
			as_str += inputParams.containsKey("uuid") ? "" : (inputParams.containsKey("uuid") ? "" : "&uuid=" + AppConfig.currentUser.uuid);
			as_str += "&md5=" + cacheMd5;
		}

		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}


		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= %%%", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			// The same test as the short path, negated, so the extra parts and xh are added only
			// on the full path.
			if (!SelectionCache.hasInfo.equals("0") || !inputParams.containsKey("action") || !ActionLoader.isActionAvailable(context, inputParams.get("action"))) {
				encryptedMap.put("timestamp", encryptedStrings[2]);
				encryptedMap.put("echo", encryptedStrings[3]);
				encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
				encryptedMap.put("xqerSign", encryptedStrings[5]);
				// xh is the MD5 of the same shortened userid sent above.
				encryptedMap.put("xh", md5Hex(AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length())));
			}
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			encryptedMap.put("xh", "error");
		}
		return encryptedMap;
	}

	/**
	 * Same flow as signRequestParams with the stored-key rule of signHdbParams, the uuid taken
	 * from AppConfig.getIdentifier() instead of the user record.
	 */
	public static Map<String, String> signParamsWithUuid(Map<String, String> inputParams, boolean isZLPar, Context context) {
		String as_key = "";
		String globalAppleKey = BaseApplication.getAppContext().getSharedPreferences("apple", 0).getString("apple", "");
		if (globalAppleKey.equals("")) {
			as_key = AppInfoUtils.getAppKey(context);
		} else {
			as_key = globalAppleKey;
		}

		String as_str = "";
		for (Map.Entry entry : inputParams.entrySet()) {
			as_str += "&" + ((String) entry.getKey()).trim() + "=" + (entry.getValue() == null ? "" : (String) entry.getValue());
		}
		String cacheMd5 = new LocalStore(context).getMd5();
		Logger.d("xm=" + AppConfig.currentUser.xm);

		if (isZLPar) {
			as_str += "&xqerxm=" + ParamEncoder.encode(AppConfig.currentUser.xm);
			as_str += "&uuid=" + AppConfig.getIdentifier();
			as_str += "&md5=" + cacheMd5;
			as_str += inputParams.containsKey("usertype") ? "" : "&usertype=" + AppConfig.currentUser.usertype;
		}
		if (as_str.indexOf("&") == 0) {
			as_str = as_str.substring(1);
		}


		Map<String, String> encryptedMap = new HashMap<>();
		try {
			NoOpHelper.noOp("as_str= ^^^", as_str);
			String encryptedString = NDKTools.getStringFromNDKZDY(as_str, as_key, "zdy");
			Logger.d(encryptedString);
			String encryptedStrings[] = encryptedString.split("&&&&&&");

			encryptedMap.put("param", encryptedStrings[0]);
			encryptedMap.put("param2", encryptedStrings[1]);
			encryptedMap.put("timestamp", encryptedStrings[2]);
			encryptedMap.put("echo", encryptedStrings[3]);
			encryptedMap.put("encrptSecretKey", encryptedStrings[4]);
			encryptedMap.put("xqerSign", encryptedStrings[5]);

			if (isZLPar) {
				encryptedMap.put("token", AppConfig.currentUser.token);
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			} else {
				encryptedMap.put("token", "00000");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		} catch (Exception e) {
			encryptedMap.put("param", "error");
			encryptedMap.put("param2", "error");
			if (isZLPar) {
				encryptedMap.put("token", "error");
				encryptedMap.put("appinfo", AppInfoUtils.getAppVersion(context));
				encryptedMap.put("appsjxh", Build.MODEL + "");
			}
		}
		return encryptedMap;
	}

}
