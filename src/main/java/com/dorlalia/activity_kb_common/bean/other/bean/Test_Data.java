/*
 * Exposes height, width and two arrays as public fields, with array lengths not tied to the sizes.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class Test_Data {
    public int height;
    public int width;
    public float[] points;
    public int[] data;
}
