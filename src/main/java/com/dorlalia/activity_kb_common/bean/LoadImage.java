/*
 * Pairs a file name with a bitmap, and treats the file name as the identity: two instances with
 * the same name are equal and hash alike even when their bitmaps differ.
 */
package com.dorlalia.activity_kb_common.bean;

import android.graphics.Bitmap;

public class LoadImage {
	private String fileName;
	private Bitmap bitmap;
	@Override
    public boolean equals(Object o) {
        // The cast is unchecked, and a null file name on this side makes the call throw, so both
        // objects need a file name set.
        LoadImage ld = (LoadImage) o;
        return this.getFileName().equals(ld.getFileName());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int hashCode() {
        return this.getFileName().hashCode();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

	public LoadImage() {
		super();
	}

	public LoadImage(String fileName, Bitmap bitmap) {
		super();
		this.fileName = fileName;
		this.bitmap = bitmap;
	}

}
