/*
 * Shows one zoomable image loaded from a URL, with an optional sale or bought badge laid over it.
 * newInstance stores the URL, the cover flag and the type in the fragment's arguments, and
 * onCreate reads them back into fields. onCreateView inflates the layout and wraps the image in a
 * PhotoViewAttacher; tapping the image finishes the host activity. onActivityCreated then uses the
 * views built in onCreateView: it starts a Picasso load with a progress bar and chooses the badge.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.uk.co.senab.photoview.PhotoViewAttacher;
import config.DrawableUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private String showCover = "";
    private String showType = "";
    private ImageView imageView, coverView;
    private PhotoViewAttacher attacher;
    private ProgressBar loadingBar;
    private Context context;

    /**
     * Factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param imageUrl Image url
     * @return A new instance of fragment ImageDetailFragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl, String showCover, String showType) {
        final ImageDetailFragment f = new ImageDetailFragment();

        // Values go in the argument Bundle rather than straight into fields so the framework can
        // restore them when it recreates the fragment; onCreate reads the same three keys back.
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("showCover", showCover);
        args.putString("showType", showType);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // With no arguments all three fields become null; showCover then fails the "1" check in
        // onActivityCreated, so no badge is shown.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        showCover = getArguments() != null ? getArguments().getString("showCover") : null;
        showType = getArguments() != null ? getArguments().getString("showType") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        coverView = (ImageView) v.findViewById(R.id.big_pic_cover);
        // The attacher adds zoom and tap handling to imageView and is kept in a field so the load
        // callback can call update() once the real image arrives.
        attacher = new PhotoViewAttacher(imageView);

        // Tapping the image closes the viewer
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // The guard skips finish() when the fragment is detached or the activity is
                // already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });

        loadingBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The bar is shown before the request and hidden in both callbacks, so it goes away
        // whether the load succeeds or fails.
        loadingBar.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.icon_stub)
                .error(R.drawable.icon_error)
                .into(imageView, new Callback() {

                    @Override
                    public void onSuccess() {
                        // update() makes the attacher recompute its layout for the new drawable;
                        // without it the zoom bounds would still fit the placeholder.
                        attacher.update();
                        loadingBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loadingBar.setVisibility(View.GONE);
                    }
                });

        // Comparing against the constant means a null showCover hides the badge instead of
        // throwing. For example, showCover "1" with showType "sale" overlays saled, and "1" with
        // any other type overlays bought.
        if ("1".equals(showCover)) {
            coverView.setVisibility(View.VISIBLE);
            if (showType.equals("sale")) {
                coverView.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.saled));
            } else {
                coverView.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bought));
            }
        } else {
            coverView.setVisibility(View.GONE);
        }
    }
}
