/*
 * Shows a photo wall. Two URL lists arrive as Intent extras, imgs for large images and smallImgs
 * for small ones, and are handed to a NineGridTestLayout. The layout is switched to show every
 * image instead of a truncated grid. The uUid and hddm extras are kept in fields but are not read
 * anywhere else in this class.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

import java.util.List;

public class HdbZpqActivity extends ValvotorBtnActivity {
	private Context context;
	private List<String> smallImageUrls;
	private List<String> bigImageUrls;
	private String uuid;
	private NineGridTestLayout imageGrid;
	private String hddm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hdb_zpq);
		context = this;
		imageGrid = findViewById(R.id.hdb_zpq);
		HideRightAreaBtn();
		tvTitle.setText("照片墙");
		
		Intent intent = getIntent();
		bigImageUrls = intent.getStringArrayListExtra("imgs");
		smallImageUrls = intent.getStringArrayListExtra("smallImgs");
		uuid = intent.getStringExtra("uUid");
		hddm = intent.getStringExtra("hddm");
		
		//是否显示全部图片
		imageGrid.setIsShowAll(true);
		// getStringArrayListExtra returns null when the extra is missing, so either list handed to
		// the grid may be null if the launching screen left it out.
		imageGrid.setUrlList(smallImageUrls);
		imageGrid.setBigUrlList(bigImageUrls);
	}
}
