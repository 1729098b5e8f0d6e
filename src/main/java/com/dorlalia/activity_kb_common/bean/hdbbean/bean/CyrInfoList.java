/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class CyrInfoList {
}
