/*
 * Process-wide facade that turns each typed call into a by-name call on PluginProxy, passing the
 * method name, exact parameter types and arguments, then coerces the untyped result back to a Java
 * type. init is the one method that sends setPkgNameVersion first and then init. Failures are
 * mapped to defaults (0, "", false, null), so a caller cannot tell a failed call from a real zero
 * or empty answer. The unwrapping rule differs by method, as noted on each group below.
 */
package com.baidu.liantian.engine;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;

import com.baidu.liantian.check.DeviceChecks;
import com.baidu.liantian.plugin.PluginProxy;

public class EngineImpl {
    /**
     * Created on first getInstance and kept for the life of the process; every call reuses
     * mContext from that first call.
     */
    private static EngineImpl sInstance = null;
    private Context mContext = null;

    private EngineImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized on the class, so two threads racing on first use still get one instance; a
     * later call with another Context returns the first one unchanged.
     */
    public static synchronized EngineImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EngineImpl(context);
        }
        return sInstance;
    }

    /**
     * Returns the plugin value only when it is an Integer; null or any other type gives 0.
     * Exceptions from callMethod are not caught here.
     */
    public int adm(String string) {
        Object ret = PluginProxy.getInstance(mContext).callMethod("adm", new Class[]{String.class}, string);
        if (ret == null) {
            return 0;
        }
        if (ret instanceof Integer) {
            return (int) ret;
        }
        return 0;
    }

    public int aen(String string) {
        Object ret = PluginProxy.getInstance(mContext).callMethod("aen", new Class[]{String.class}, string);
        if (ret == null) {
            return 0;
        }
        if (ret instanceof Integer) {
            return (int) ret;
        }
        return 0;
    }

    /**
     * Results go through String.valueOf, so a null plugin result becomes the four-character text
     * "null", not ""; only a thrown Throwable yields "".
     */
    public String ecrc(String key, boolean isEnroll, String imgStr) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("ecrc", new Class[]{String.class, boolean.class, String.class}, key, isEnroll, imgStr);
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    public String fdrd(int id) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("fdrd", new Class[]{int.class}, id);
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * The (int) cast unboxes an Integer; a null result throws NullPointerException and a
     * non-Integer throws ClassCastException, both caught and turned into 0.
     */
    public int fdrv(String token, int screeryType) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("fdrv", new Class[]{String.class, int.class}, token, screeryType);
            return (int) ret;
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * Accepts the result only if its class is exactly String; anything else, including null, gives
     * "". Nothing here is caught.
     */
    public String gtdid() {
        Object ret = PluginProxy.getInstance(mContext).callMethod("gtdid");
        if (ret == null) {
            return "";
        }
        if (ret.getClass() == String.class) {
            return String.valueOf(ret);
        }
        return "";
    }

    public String ice() {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("ice");
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Holds this instance's lock for both plugin calls, so concurrent init calls cannot interleave
     * their setPkgNameVersion and init steps.
     */
    public boolean init(int mode, boolean master) {
        synchronized (this) {
            // Reads the version key from liantiancontent.properties so the plugin receives it
            // together with the fixed package name before init runs.
            String eng = DeviceChecks.readProperty(mContext, "liantiancontent.properties", "version", false);
            PluginProxy.getInstance(mContext).callMethod("setPkgNameVersion",
                    new Class[]{String.class, String.class}, "com.baidu.liantian.x0", eng);

            Object ret = PluginProxy.getInstance(mContext).callMethod("init",
                    new Class[]{int.class, boolean.class}, mode, master);
            if (ret == null) {
                return false;
            }
            // A primitive boolean is boxed when returned through Object, so the Boolean instanceof
            // test is what matches; anything else, or null, gives false.
            if (ret.getClass() == boolean.class || ret instanceof Boolean) {
                return (boolean) ret;
            }
            return false;
        }
    }

    /**
     * Same exact-String rule as gtdid: a non-String or null result gives "" and exceptions
     * propagate.
     */
    public String mqa(int type, String string, int timeout) {
        Object ret = PluginProxy.getInstance(mContext).callMethod("mqa",
                new Class[]{int.class, String.class, int.class}, type, string, timeout);
        if (ret == null) {
            return "";
        }
        if (ret.getClass() == String.class) {
            return String.valueOf(ret);
        }
        return "";
    }

    /**
     * No try block: whatever callMethod throws reaches the caller, and any return value is
     * dropped.
     */
    public void setBusy(boolean isBusy) {
        PluginProxy.getInstance(mContext).callMethod("setBusy",
                new Class[]{boolean.class}, isBusy);
    }

    public void setRunStatus(int state) {
        PluginProxy.getInstance(mContext).callMethod("setRunStatus",
                new Class[]{int.class}, state);
    }

    /**
     * Same cast-and-catch rule as fdrv: a missing or non-Integer result becomes 0.
     */
    public int sfv(Activity activity, SurfaceHolder surfaceHolder, Object obj, int surfType) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("sfv",
                    new Class[]{Activity.class, SurfaceHolder.class, Object.class, int.class},
                    activity, surfaceHolder, obj, surfType);
            return (int) ret;
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * Checks for exactly Boolean; null or other types give false, which autoboxes into the Boolean
     * return type.
     */
    public Boolean start(int duration) {
        Object ret = PluginProxy.getInstance(mContext).callMethod("start", new Class[]{int.class}, duration);
        if (ret == null) {
            return false;
        }
        if (ret.getClass() == Boolean.class) {
            return (boolean) ret;
        }
        return false;
    }

    public Boolean stop() {
        Object ret = PluginProxy.getInstance(mContext).callMethod("stop");
        if (ret == null) {
            return false;
        }
        if (ret.getClass() == Boolean.class) {
            return (boolean) ret;
        }
        return false;
    }

	public String uqi() {
		Object ret = PluginProxy.getInstance(mContext).callMethod("uqi");
		if (ret == null) {
			return "";
		}
		if (ret.getClass() == String.class) {
			return String.valueOf(ret);
		}
		return "";
	}

    public String xgz(String string) {
        Object ret = PluginProxy.getInstance(mContext).callMethod("xgz", new Class[]{String.class}, string);
        if (ret == null) {
            return "";
        }
        if (ret.getClass() == String.class) {
            return String.valueOf(ret);
        }
        return "";
    }

	/**
	 * One of several ice overloads; the Class array picks the plugin overload with a matching
	 * parameter list, and the String.valueOf rule turns null into "null".
	 */
	public String ice(int collectType) {
		try {
			Object ret = PluginProxy.getInstance(mContext).callMethod("ice",
					new Class[]{int.class}, collectType);
			return String.valueOf(ret);
		} catch (Throwable t) {
		}
		return "";
	}

    public String ice(String arg1, int arg2) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("ice",
                    new Class[]{String.class, int.class}, arg1, arg2);
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    public String ice(String arg1, int arg2, String arg3) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("ice",
                    new Class[]{String.class, int.class, String.class}, arg1, arg2, arg3);
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Cast-and-catch rule: only an Integer result survives, everything else becomes 0.
     */
    public int adc(String arg1, String arg2) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("adc",
                    new Class[]{String.class, String.class}, arg1, arg2);
            return (int)ret;
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * Passes back the raw plugin object with no type check; null comes back only if the plugin
     * returns null or the call throws.
     */
    public Object gcfs() {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("gcfs");
            return ret;
        } catch (Throwable t) {
        }
        return null;
    }

    public String inm() {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("inm");
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    public String mfi() {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("mfi");
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    public int scrc(String image) {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("scrc", new Class[]{String.class}, image);
            return (int) ret;
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * Like setBusy, exceptions propagate and the result is discarded.
     */
    public void setSecurityVerifyInfo(String arg1, String arg2) {
        PluginProxy.getInstance(mContext).callMethod("setSecurityVerifyInfo", new Class[]{String.class, String.class}, arg1, arg2);
    }

    public String uim() {
        try {
            Object ret = PluginProxy.getInstance(mContext).callMethod("uim");
            return String.valueOf(ret);
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * No catch, so a failure here reaches the caller.
     */
    public void unload() {
        PluginProxy.getInstance(mContext).callMethod("unload");
    }
}
