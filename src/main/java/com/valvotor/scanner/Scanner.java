/*
 * Declares native crop, correction and scan calls plus getInt, all served by the scanner native
 * library. The static initializer loads that library once, on first class initialization; if the
 * library cannot be found the load throws UnsatisfiedLinkError and no native call can work.
 */
package com.valvotor.scanner;

import android.graphics.Rect;

/**
 * 扫描算法接口类
 */
public class Scanner {

    /**
     * 图像裁切接口
     *
     * @return 裁切后的数据列表
     */
    public native ScanData[] imageCrop(int[] yuv_frame, Rect[] crop_rect,
                                       int width, int height, int degree_of_skew, int max_num);

    /**
     * 图像矫正接口
     */
    public native ScanData imageCorrection(int[] yuv_frame, ScanData crop_rect,
                                           int width, int height, int resize_w, int resize_h);

    /**
     * 图像扫描接口
     */
    public native ScanData imageScan(int[] yuv_frame, ScanData crop_rect,
                                     int width, int height, int resize_w, int resize_h);

    /**
     * 加载libscanner.so
     */
    static {
        System.loadLibrary("scanner");
    }

    public native int getInt();

}
