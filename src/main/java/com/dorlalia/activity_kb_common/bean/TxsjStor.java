/*
 * Holds one shared, reassignable static String, TXXS, which starts as "-1".
 */
package com.dorlalia.activity_kb_common.bean;

public class TxsjStor {
    public static String TXXS = "-1";
}
