/*
 * Builds signed request payloads and device-bound codes from native-library strings, signature
 * strings held by Logger and StorageConfig, the device mark and the current user's fields. Key
 * material is put together by concatenating an app or server native string with two static
 * signature strings, then passing it and the device mark through RequestSigner.deriveKey.
 * getStringFromNDKZDY uses both the app key and the server key to produce a six-part request
 * string. getStringFromNDKPRIVATEKEY decrypts a "type-length" pair that decides which user fields
 * go into a truncated hash. The instance methods repeat the static ones; only the instance decrypt
 * writes the appleKey field.
 */
package com.SELDETO;

import com.dorlalia.util.PhoneMessageTools;

import app.request.sign.RequestSigner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.bean.AppleKey;

import java.security.SecureRandom;

import config.AppConfig;
import app.request.sign.CryptoUtil;
import config.Logger;
import config.StorageConfig;

public class NDKTools {
    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs when the class is first loaded, so every native method below is bound before it is
        // called; without it a native call throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    /**
     * Written only by the instance JNICallJavaRSADecrypt: set to null at the start of each call,
     * then holding the last parsed key when the decrypted text is non-empty.
     */
    private AppleKey appleKey;
    public static native String getJm(String string, int index);
    public static native String getStringFromNDK();
    public static native String getStringFromNDKAPP();
    public static native String getStringFromNDKSER();
    public static native String getStringFromNDKSHA();

    public static String callgetStringFromNDKHello() {
        return getStringFromNDK();
    }

    /**
     * Signs a1 with the private key parsed from a2; any failure in parsing or signing is printed
     * and gives an empty string.
     */
    public static String JNICallJavaMD5FORjava(String a1, String a2) {
        String jiamihz = "";
        try {
            jiamihz = CryptoUtil.sign(a1, CryptoUtil.loadPrivateKey(a2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jiamihz;
    }

    /**
     * Decrypts a1 with the private key parsed from a2 and parses the JSON result into an AppleKey,
     * returning "type-num". An empty or null plaintext, or any exception, gives an empty string.
     * The local appleKey hides the instance field, so the field is left unchanged.
     */
    public static String JNICallJavaRSADecryptFORjava(String a1, String a2) {
        String returnString ="";
        try {
            String jiemi = CryptoUtil.decrypt(a1, CryptoUtil.loadPrivateKey(a2));
            AppleKey appleKey = null;
            Gson gson = (new GsonBuilder()).setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
            if (jiemi != null && !jiemi.isEmpty()) {
                appleKey = (AppleKey) gson.fromJson(jiemi, AppleKey.class);
                returnString = appleKey.getType()+"-"+appleKey.getNum();
            }
            Logger.d("JNICallJavaRSADecrypt returnString="+returnString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }
    /**
     * a1 must decrypt to at least "X-N", where the first character is the type and everything
     * after index 1 parses as an int. Otherwise substring or parseInt throws, because nothing here
     * catches those calls.
     */
    public static String getStringFromNDKPRIVATEKEY(String a1) {
        String appMD5 = JNICallJavaAppleNDKAPPFORjava();
        String appLogUtilSerVer = JNICallJavaAppleLogUtilAPPSIGEFORjava();
        String appToolSerVer = JNICallJavaAppleInternetToolAPPSIGEFORjava();
        String sysVer = JNICallJavaAppleDMkeyFORjava();
        // Key input is native app string + Logger.appSign + StorageConfig.appSign, mixed with the
        // device mark; getStringFromNDKZDY builds the same value for its app-side key.
        String serAPPSIGE=appMD5+""+appLogUtilSerVer+""+appToolSerVer;
        serAPPSIGE =  RequestSigner.deriveKey(serAPPSIGE,sysVer);
        String id = JNICallJavaRSADecryptFORjava(a1,serAPPSIGE);
        String sysName = id.substring(0, 1);//系统标识
        // Index 1 is skipped as the separator, so a type of more than one character would shift
        // the length digits.
        String ver = id.substring(2, id.length());
        // Example: id "2-8" gives sysName "2", ver "8", wei 8, so the final code keeps 8
        // characters.
        int wei = Integer.parseInt(ver.trim());
        String a2 = JNICallJavaAppleUUIDFORjava();
        String a3 = JNICallJavaAppleXXDMFORjava();
        String a4 = JNICallJavaAppleUSERYPEFORjava();
        String a5 = JNICallJavaAppleJWZHFORjava();
        String a6 = "com.valvotor.xqer";
        String macsl = "";
        // The type selects an ordered pair of user fields; for example "2" gives usertype + "-" +
        // uuid. A type outside 0–4 leaves macsl empty, so only "-" + a6 is hashed.
        if(sysName.equals("1")){
            macsl = a2+"-"+a3;
        } else if(sysName.equals("2")){
            macsl = a4+"-"+a2;
        } else if(sysName.equals("3")){
            macsl = a3+"-"+a5;
        } else if(sysName.equals("4")){
            macsl = a5+"-"+a2;
        } else if(sysName.equals("0")){
            macsl = a2+"-"+a4;
        }
        String mac = "";
        try {
            //mac 包名
            mac = macsl+"-"+a6;
            mac = RequestSigner.scrambleHash(mac);
            mac = mac.toUpperCase();
        }catch (Exception e){
            e.printStackTrace();
        }
        // wei must not exceed the hash length. If scrambleHash threw, mac is still empty and any
        // wei above 0 makes substring throw.
        mac = mac.substring(0,wei);
       return mac;
    }
    public static String JNICallJavaAppleNDKAPPFORjava() {
        return getStringFromNDKAPP();
    }
    public static String JNICallJavaAppleNDKSERFORjava() {
        return getStringFromNDKSER();
    }
    public static String JNICallJavaAppleLogUtilAPPSIGEFORjava() {
        return Logger.appSign;
    }
    public static String JNICallJavaAppleLogUtilSERSIGEFORjava() {
        return Logger.serSign;
    }
    public static String JNICallJavaAppleInternetToolAPPSIGEFORjava() {
        return StorageConfig.appSign;
    }
    public static String JNICallJavaAppleInternetToolSERSIGEFORjava() {
        return StorageConfig.serSign;
    }
    public static String JNICallJavaAppleDMkeyFORjava() {
        return PhoneMessageTools.getDeviceMark(BaseApplication.getAppContext());
    }
    public static String JNICallJavaAppleUUIDFORjava() {
        return AppConfig.currentUser.uuid;
    }
    public static String JNICallJavaAppleXXDMFORjava() {
        return AppConfig.currentUser.xxdm;
    }
    public static String JNICallJavaAppleUSERYPEFORjava() {
        return AppConfig.currentUser.usertype;
    }
    public static String JNICallJavaAppleJWZHFORjava() {
        String jwzh = AppConfig.currentUser.userid;
        // Keeps the text after the first "_": "abc_123" becomes "123". With no underscore, indexOf
        // returns -1, the start becomes 0 and the whole id is returned.
        jwzh = jwzh.substring(jwzh.indexOf("_") + 1, AppConfig.currentUser.userid.length());//教务直接用户编码
        return jwzh;
    }

    //-----------------------------------------------------------------------
    //非静态方法
    public String JNICallJavaMD5(String a1, String a2) {
        String jiamihz = "";
        try {
            jiamihz = CryptoUtil.sign(a1, CryptoUtil.loadPrivateKey(a2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jiamihz;
    }
    /**
     * Encrypts a1 with the public key parsed from a2; an empty string on failure.
     */
    public String JNICallJavaRSA(String a1, String a2) {
        String jiemi = "";
        try {
            jiemi = CryptoUtil.encrypt(a1, CryptoUtil.loadPublicKey(a2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jiemi;
    }
    /**
     * Same as the static decrypt, but it also leaves the parsed AppleKey in the appleKey field, or
     * null when the plaintext is empty or parsing fails after the reset.
     */
    public String JNICallJavaRSADecrypt(String a1, String a2) {
        String returnString ="";
        try {
            String jiemi = CryptoUtil.decrypt(a1, CryptoUtil.loadPrivateKey(a2));
            appleKey = null;
            Gson gson = (new GsonBuilder()).setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
            if (jiemi != null && !jiemi.isEmpty()) {
                appleKey = (AppleKey) gson.fromJson(jiemi, AppleKey.class);
                returnString = appleKey.getType()+"-"+appleKey.getNum();
            }
            Logger.d("JNICallJavaRSADecrypt returnString="+returnString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }

    public String JNICallJavaAppleNDKAPP() {
        return getStringFromNDKAPP();
    }
    public String JNICallJavaAppleNDKSER() {
        return getStringFromNDKSER();
    }
    public String JNICallJavaAppleLogUtilAPPSIGE() {
        return Logger.appSign;
    }
    public String JNICallJavaAppleLogUtilSERSIGE() {
        return Logger.serSign;
    }
    public String JNICallJavaAppleInternetToolAPPSIGE() {
        return StorageConfig.appSign;
    }
    public String JNICallJavaAppleInternetToolSERSIGE() {
        return StorageConfig.serSign;
    }
    public String JNICallJavaAppleDMkey() {
        return PhoneMessageTools.getDeviceMark(BaseApplication.getAppContext());
    }
    public String JNICallJavaAppleUUID() {
        return AppConfig.currentUser.uuid;
    }
    public String JNICallJavaAppleXXDM() {
        return AppConfig.currentUser.xxdm;
    }
    public String JNICallJavaAppleUSERYPE() {
        return AppConfig.currentUser.usertype;
    }
    public String JNICallJavaAppleJWZH() {
        String jwzh = AppConfig.currentUser.userid;
        jwzh = jwzh.substring(jwzh.indexOf("_") + 1, AppConfig.currentUser.userid.length());//教务直接用户编码
        return jwzh;
    }


    /**
     * a3 equal to "zdy" picks the custom parameter encoding; any other value, including null,
     * picks the keyed encoding of a1 with a2.
     */
    public static String getStringFromNDKZDY(String a1,String a2,String a3) {
        String rsaada;
        if("zdy".equals(a3)){
            rsaada = RequestSigner.encodeParamZdy(a1,a2);
        }else {
            rsaada = RequestSigner.encodeWithKey(a1,a2);
        }

        String a4 ="";
        try {
            a4  = RequestSigner.scrambleHash(a1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timestamp="";
        String timest = System.currentTimeMillis()+"";
        // currentTimeMillis has 13 digits at present, so its first 10 digits are the Unix time in
        // seconds; the fallback covers shorter strings.
        if(timest != null && timest.length()>=10){
            timestamp = timest.substring(0,10);
        }else{
            timestamp = "0000000000";
        }

        String echo= "";
        SecureRandom randGen = new SecureRandom();
        //在以下字符串中选择字符。
        String chars="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder randomStr=new StringBuilder(16);
        // Builds a 16-character nonce, each character picked independently by SecureRandom from
        // the 62 letters and digits.
        for (int i=0, randPos = 0; i< 16; i++){
            //chars的length（）方法返回字符总数。
            randPos = randGen.nextInt(chars.length());
            //从给定字符字符串中的随机字符串索引字符。
            randomStr.append(chars.charAt(randPos));
        }
        echo = randomStr.toString();

        String md5appapp="";
        String appMD5 = JNICallJavaAppleNDKAPPFORjava();
        String appLogUtilSerVer = JNICallJavaAppleLogUtilAPPSIGEFORjava();
        String appToolSerVer = JNICallJavaAppleInternetToolAPPSIGEFORjava();
        String sysVer = JNICallJavaAppleDMkeyFORjava();
        String appAPPSIGE=appMD5+""+appLogUtilSerVer+""+appToolSerVer;
        // App-side key, used further on as the private key that signs the digest.
        md5appapp =  RequestSigner.deriveKey(appAPPSIGE,sysVer);
        //------------------------------------------------------------------------

        String md5serser="";
        String serMD5 = JNICallJavaAppleNDKSERFORjava();
        String serLogUtilSerVer = JNICallJavaAppleLogUtilSERSIGEFORjava();
        String serToolSerVer = JNICallJavaAppleInternetToolSERSIGEFORjava();
        String serSIGE=serMD5+""+serLogUtilSerVer+""+serToolSerVer;
        // Server-side key, built from the SER native string and server signature strings with the
        // same device mark, and used as the public key that encrypts a2.
        md5serser =  RequestSigner.deriveKey(serSIGE,sysVer);

        //参数
        String oldData =  "param="+rsaada+"&param2="+"&timestamp="+timestamp+"&echo="+echo;

        // a2 is encrypted under the server key. Its ciphertext is appended to oldData before
        // hashing, so the signature covers both the parameters and the encrypted value.
        String a5 = JNICallJavaRSAFORjava(a2,md5serser);
        String a5r = "";
        try {
            a5r  = RequestSigner.scrambleHash(oldData+a5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Signs that digest with the app key. An exception in any earlier step leaves its field
        // empty, and the method still returns.
        String a6  = JNICallJavaMD5FORjava(a5r,md5appapp);

        // Six fields in a fixed order, separated by "&&&&&&"; a reader splits on that token, so a
        // field containing it would break the split.
        return rsaada+"&&&&&&"+a4+"&&&&&&"+timestamp+"&&&&&&"+echo+"&&&&&&"+a5+"&&&&&&"+a6;
    }
    /**
     * Static twin of JNICallJavaRSA: public-key encryption of a1 with the key parsed from a2, or
     * "" if either step throws.
     */
    public static String JNICallJavaRSAFORjava(String a1, String a2) {
        String jiemi = "";
        try {
            jiemi = CryptoUtil.encrypt(a1, CryptoUtil.loadPublicKey(a2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jiemi;
    }
}
