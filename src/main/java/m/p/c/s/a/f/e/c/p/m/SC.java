package m.p.c.s.a.f.e.c.p.m;

import android.content.Context;

/**
 * SC class
 * 
 * Holds fixed configuration values, including three colon-separated
 * hexadecimal fingerprints, and exposes them through getters.
 */
public class SC {

    /**
     * chunkCount integer variable
     */
    private static int chunkCount = 4;

    /**
     * keyIndex integer variable
     */
    private static int keyIndex = 7;

    /**
     * verified boolean variable
     */
    private static boolean verified;

    /**
     * firstValue string variable
     */
    private static String firstValue = "";

    /**
     * primaryFingerprint string variable
     * Colon-separated hexadecimal format
     */
    private static String primaryFingerprint = "6A:1E:23:FD:9E:C9:43:F6:4D:F3:F7:61:8F:AC:31:F9";

    /**
     * secondaryFingerprint string variable
     * Colon-separated hexadecimal format
     */
    private static String secondaryFingerprint = "D3:1A:EE:C4:3A:28:EC:15:96:2C:FC:F0:C9:E1:AB:DA";

    /**
     * tertiaryFingerprint string variable
     * Colon-separated hexadecimal format
     */
    private static String tertiaryFingerprint = "5F:38:11:D5:10:63:B7:8D:63:2D:0C:A9:C1:11:9F:82";

    /**
     * secondValue string variable
     */
    private static String secondValue = "";

    /**
     * thirdValue string variable
     */
    private static String thirdValue = "";

    /**
     * Constructor
     */
    public SC() { 
    }

    /**
     * Constructor
     * @param context The context of the application
     */
    public SC(Context context) {
    }

    /**
     * getC method
     * @param context The context of the application
     * @return The chunk count as an integer
     */
    public int getC(Context context) {

        // return chunk count
        return chunkCount;
    } 

    /**
     * getK method
     * @param context The context of the application
     * @return The key index as an integer
     */
    public int getK(Context context) {

        // return key index
        return keyIndex;
    } 

    /**
     * getS1 method
     * @param context The context of the application
     * @return The first value as a string
     */
    public String getS1(Context context) {

        // return first value
        return firstValue;
    } 

    /**
     * getS2 method
     * @param context The context of the application
     * @return The second value as a string
     */
    public String getS2(Context context) {

        // return second value
        return secondValue;
    } 

    /**
     * getS3 method
     * @param context The context of the application
     * @return The third value as a string
     */
    public String getS3(Context context) {

        // return third value
        return thirdValue;
    } 

    /**
     * getS11 method
     * @param context The context of the application
     * @return The primary fingerprint as a string
     */
    public String getS11(Context context) {

        // return first fingerprint
        return primaryFingerprint;
    } 

    /**
     * getS12 method
     * @param context The context of the application
     * @return The secondary fingerprint as a string
     */
    public String getS12(Context context) {

        // return second fingerprint
        return secondaryFingerprint;
    } 

    /**
     * getS13 method
     * @param context The context of the application
     * @return The tertiary fingerprint as a string
     */
    public String getS13(Context context) {

        // return third fingerprint
        return tertiaryFingerprint;
    } 

    /**
     * isS method
     * @param context The context of the application
     * @return The stored flag
     */
    public boolean isS(Context context) {

        // return flag
        return verified;
    } 
}
