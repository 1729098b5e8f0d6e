/*
 * Reads the cached module version list as JSON, parses it with Gson into ModuleVerInfo entries,
 * and answers questions about it: whether an "xz" module is present, whether a "jw" entry's
 * numeric ver reaches a threshold chosen by its moduleversion, and what ver string a given module
 * code has. Each method creates its own LocalStore and re-reads and re-parses the cache, so the
 * methods share no state and can be called in any order.
 */
package app.util;

import config.Logger;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.bean.ModuleVerInfo;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.List;

import storage.LocalStore;

/**
 * Module version comparison logic.
 *
 * <p>Reads the cached module version list and checks it against the minimum
 * required versions for the "jw" module, keyed by its module version
 * ("01" to "05").</p>
 *
 * <p>The check methods return "0" when the condition holds and "1" otherwise,
 * also when the cache cannot be read or parsed.</p>
 */
public class ModuleVersionChecker {
	
	/**
	 * Returns "0" once any entry's module code equals "xz", whatever its version; later entries
	 * never set it back. An empty list returns "1", and so does an entry with a null code, because
	 * the equals call then throws inside the try.
	 */
	public static String hasXzModule(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			// The anonymous TypeToken subclass captures the generic List<ModuleVerInfo> type,
			// which a class literal cannot express, so Gson builds ModuleVerInfo elements.
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			// If parsing yields null, this toString call throws before the loop runs, and the
			// catch leaves the default return value in place.
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("xz")){
					result = "0";
				}
			}
			// s takes the result only after the whole list is scanned, so an exception on a later
			// entry discards an earlier match and the method returns "1".
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Thresholds are at least 1.16 for module versions "01" to "03", 1.2 for "04" and 1.7 for
	 * "05". Any other module version leaves the result unchanged.
	 */
	public static String checkJwModuleVersion(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			// A "0" is never reverted in this loop, so one qualifying "jw" entry is enough even if
			// other "jw" entries fall short.
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					// Entries with a null or empty ver are skipped and never count as meeting a
					// threshold. A ver that is present but not numeric makes parseDouble throw, so
					// the whole call returns "1".
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						// A null moduleversion makes the string switch throw a
						// NullPointerException, which the catch turns into "1".
						switch (mobile.getModuleversion()) {
						case "01":
							// Versions compare as decimal numbers, not as dotted segments. "1.2"
							// parses to 1.2 and passes 1.16, while a ver of "1.16" on a "04" entry
							// is below 1.2 and leaves "1".
							if(Double.parseDouble(mobile.getVer())>=1.16){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>=1.16){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>=1.16){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.2){
								result = "0";
							}
							break;
						case "05":
							if(Double.parseDouble(mobile.getVer())>=1.7){
								result = "0";
							}
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Uses a strict greater-than test against 1.303 for "01" to "03" and an inclusive 1.607 for
	 * "04". A ver of "1.303" fails for "01", because 1.303 > 1.303 is false, while "1.31" passes.
	 */
	public static String checkJwModuleVersionStrict(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.607){
								result = "0";
							}
							break;
						// Entries are scanned in list order, so a qualifying "01" to "04" entry
						// that comes after this one still sets the result back to "0".
						case "05":
							// a "05" entry resets the result gathered so far
							result = "1";
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Requires at least 1.21 for "01" to "03" and 1.5 for "04" and "05". For example, a "jw" entry
	 * with moduleversion "05" and ver "1.5" returns "0", while ver "1.49" returns "1".
	 */
	public static String checkJwModuleVersionMin(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>=1.21){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>=1.21){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>=1.21){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.5){
								result = "0";
							}
							break;
						case "05":
							if(Double.parseDouble(mobile.getVer())>=1.5){
								result = "0";
							}
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Applies the same thresholds and the same "05" handling as checkJwModuleVersionStrict, so the
	 * two return the same value for the same cache.
	 */
	public static String checkJwModuleVersionStrictMin(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.607){
								result = "0";
							}
							break;
						// Here too the outcome depends on order: a "05" entry placed last forces
						// "1" even after an earlier "04" entry at 1.607 has set "0".
						case "05":
							// a "05" entry resets the result gathered so far
							result = "1";
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Has the same thresholds and the same "05" handling as checkJwModuleVersionStrict and
	 * checkJwModuleVersionStrictMin, so all three agree for any cache content.
	 */
	public static String checkJwModuleVersionStrictAlt(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>1.303){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.607){
								result = "0";
							}
							break;
						case "05":
							// a "05" entry resets the result gathered so far
							result = "1";
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Requires at least 1.17 for "01" to "03", 1.2 for "04" and 2.0 for "05". A "05" entry with
	 * ver "1.9" returns "1", while "2" parses to 2.0 and returns "0".
	 */
	public static String checkJwModuleVersionMax(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>=1.17){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>=1.17){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>=1.17){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.2){
								result = "0";
							}
							break;
						case "05":
							// The literal 2.0 compares equal to a parsed "2", "2.0" or "2.00", so
							// any of these spellings passes.
							if(Double.parseDouble(mobile.getVer())>=2.0){
								result = "0";
							}
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Has the lowest "04" threshold in this class, inclusive 1.1, against 1.15 for "01" to "03"
	 * and 1.6 for "05". A "04" entry with ver "1.1" returns "0".
	 */
	public static String checkJwModuleVersionLow(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>=1.15){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>=1.15){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>=1.15){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.1){
								result = "0";
							}
							break;
						case "05":
							if(Double.parseDouble(mobile.getVer())>=1.6){
								result = "0";
							}
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Uses the same thresholds as checkJwModuleVersionLow, so the two return the same value for
	 * the same cache.
	 */
	public static String checkJwModuleVersionLowAlt(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>=1.15){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>=1.15){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>=1.15){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.1){
								result = "0";
							}
							break;
						case "05":
							if(Double.parseDouble(mobile.getVer())>=1.6){
								result = "0";
							}
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Requires at least 1.19 for "01" to "03", 1.4 for "04" and 2.2 for "05". A "05" entry with
	 * ver "2.19" returns "1".
	 */
	public static String checkJwModuleVersionHigh(Context mContext){
		String s = "1";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			String result = "1";
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals("jw")){
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						switch (mobile.getModuleversion()) {
						case "01":
							if(Double.parseDouble(mobile.getVer())>=1.19){
								result = "0";
							}
							break;
						case "02":
							if(Double.parseDouble(mobile.getVer())>=1.19){
								result = "0";
							}
							break;
						case "03":
							if(Double.parseDouble(mobile.getVer())>=1.19){
								result = "0";
							}
							break;
						case "04":
							if(Double.parseDouble(mobile.getVer())>=1.4){
								result = "0";
							}
							break;
						case "05":
							if(Double.parseDouble(mobile.getVer())>=2.2){
								result = "0";
							}
							break;
						default:
							break;
						}
					}
				}
			}
			s = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Returns the ver of the last entry whose code equals modulecode and whose ver is non-empty,
	 * or "" when none matches. A null modulecode matches nothing, because String.equals returns
	 * false for null.
	 */
	public static String getModuleVersion(Context mContext,String modulecode){
		String s = "";
    	LocalStore helper = new LocalStore(mContext);
    	try {
			String moduleva = helper.readModuleCache();
			java.lang.reflect.Type type = new TypeToken<List<ModuleVerInfo>>() {}.getType();
			Gson gs = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
			List<ModuleVerInfo> modulevalist = gs.fromJson(moduleva, type);
			Logger.d(( modulevalist).toString() );
			// Unlike the check methods, this loop writes s directly, so an exception on a later
			// entry still returns the version found before it.
			for (ModuleVerInfo mobile : ( modulevalist)) {
				if(mobile.getModulecode().equals(modulecode)){
					// An entry with an empty or null ver does not overwrite a version already
					// taken from an earlier entry with the same code.
					if(mobile.getVer()!=null&&mobile.getVer().length()>0){
						s = mobile.getVer();
					}
				}
			}
		} catch (Exception e) {
			// On a read or parse failure before any match, the empty-string default is returned,
			// so callers cannot tell a missing module from an unreadable cache.
			e.printStackTrace();
		}
		return s;
	}

}
