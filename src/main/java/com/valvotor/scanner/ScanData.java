package com.valvotor.scanner;

/**
 * 图片扫描返回值
 */
public class ScanData {
}
