/*
 * Declares a class with no fields or methods, only the implicit no-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

public class HdsjReBean {
}
