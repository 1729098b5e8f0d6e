/*
 * Extends TakePhotoFragment: it inflates the shared layout and hands button clicks, together with
 * the TakePhoto instance, to a ClickDelegate. When a capture or pick succeeds, it opens
 * ResultActivity with the images.
 */
package com.jph.simple;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

public class SimpleFragment extends TakePhotoFragment {
	private ClickDelegate clickDelegate;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.common_layout, null);
		// clickDelegate stays null until this runs, so onClick depends on the view having been
		// created.
		clickDelegate = ClickDelegate.of(view);
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private void startResultActivity(ArrayList<TImage> images) {
		Intent intent = new Intent(getContext(), ResultActivity.class);
		// ResultActivity reads the picked images from the "images" extra.
		intent.putExtra("images", images);
		startActivity(intent);
	}
	public void onClick(View view) {
		clickDelegate.onClick(view, getTakePhoto());
	}

	@Override
	public void takeCancel() {
		super.takeCancel();
	}
	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result,msg);
	}
	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		// The superclass handler runs first, then the result screen opens; cancel and fail only
		// pass through to the superclass.
		startResultActivity(result.getImages());
	}

}
