/*
 * Encrypts or decrypts bytes by reflection through a singleton class named F in the ac package
 * under SdkConfig.productName. Both methods fetch it with its static getInstance, then call a
 * two-byte-array method on it: ae for encrypt, ad for decrypt.
 */
package com.baidu.liantian.util;

import com.baidu.liantian.config.SdkConfig;

import java.lang.reflect.Method;

public final class RemoteCipher {

    /**
     * Any failure (class or method missing, null instance, exception inside ae) returns an empty
     * array. A null from ae is passed through as null, so callers may see either.
     */
    public static byte[] encrypt(byte[] source, byte[] key) {
        byte[] bytes = new byte[0];
        try {
            Class<?> aClass = Class.forName("com.baidu." + SdkConfig.productName + ".ac.F");
            Method instance = aClass.getDeclaredMethod("getInstance", new Class[0]);
            // getInstance is static, so the aClass receiver passed to invoke is ignored.
            Object invoke = instance.invoke(aClass, new Object[0]);
            if(invoke != null){
                Method ae = aClass.getDeclaredMethod("ae", new Class[]{byte[].class, byte[].class});
                bytes = (byte[]) ae.invoke(invoke, source, key);
            }
        } catch (Throwable e) {
        }
        return bytes;
    }
    
    /**
     * Mirrors encrypt but calls ad; the same empty-array and null outcomes apply.
     */
    public static byte[] decrypt(byte[] source, byte[] key) {
        byte[] bytes = new byte[0];
        try {
            Class<?> aClass = Class.forName("com.baidu." + SdkConfig.productName + ".ac.F");
            Method instance = aClass.getDeclaredMethod("getInstance", new Class[0]);
            Object invoke = instance.invoke(aClass, new Object[0]);
            if(invoke != null){
                Method ad = aClass.getDeclaredMethod("ad", new Class[]{byte[].class, byte[].class});
                bytes = (byte[]) ad.invoke(invoke, source, key);
            }
        } catch (Throwable e) {
        }
        return bytes;
    }

}
