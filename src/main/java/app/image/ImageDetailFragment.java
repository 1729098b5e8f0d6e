/*
 * Shows one image full screen with pinch zoom, loaded through Picasso, optionally under an overlay
 * marking it as sold or bought. The lifecycle order matters: onCreate reads the url and overlay
 * flags from the arguments, onCreateView inflates the views and attaches zoom handling, and
 * onActivityCreated starts the load and sets the overlay, relying on the views that already exist.
 * A tap on the photo closes the host activity.
 */
package app.image;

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
import com.squareup.picasso.Picasso;

import config.DrawableUtil;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private Context mContext;
    private String showCover="";
    private String showType="";
    private ProgressBar progressBar;
    private ImageView imageView;
    private ImageView coverImageView;
    private PhotoViewAttacher mAttacher;

    /**
     * The values go through the arguments Bundle so they are restored when the system recreates
     * the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl,String showCover,String showType) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("showCover",showCover);
        args.putString("showType",showType);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        /* 显示加载进度 */
        progressBar.setVisibility(View.VISIBLE);

        /* Picasso图片加载 */
        Picasso.get().load(imageUrl)
        .placeholder(R.drawable.icon_stub).
        error(R.drawable.icon_error).into(imageView, 
        		new com.squareup.picasso.Callback() {

					@Override
					public void onSuccess() {
						// The attacher has to recompute its zoom matrix for the newly set
						// drawable, or zooming keeps the bounds of the placeholder.
						mAttacher.update();//图片加载成功时调用
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onError(Exception e) {
						// On failure the error drawable stays in place and only the spinner is
						// hidden.
						progressBar.setVisibility(View.GONE);
					}
            	
            });
        
        /* showCover为1时显示遮罩图片，showType为sale时显示已售出，否则显示已购买 */
        if ("1".equals(this.showCover)) {
			this.coverImageView.setVisibility(View.VISIBLE);
			if(this.showType.equals("sale")){
				this.coverImageView.setImageDrawable(DrawableUtil.getDrawable(mContext, R.drawable.saled));
			}else{
				this.coverImageView.setImageDrawable(DrawableUtil.getDrawable(mContext, R.drawable.bought));
			}
		}else{
			this.coverImageView.setVisibility(View.GONE);
		}
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Without arguments all three fields become null, replacing their empty-string defaults.
        this.imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        this.showCover=  getArguments() != null ? getArguments().getString("showCover") : null; // 是否显示遮罩
        this.showType=  getArguments() != null ? getArguments().getString("showType") : null; // 售出 or 购买
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        coverImageView = (ImageView) v.findViewById(R.id.big_pic_cover);
        // Wraps the ImageView so it gains pinch, zoom and tap handling; onSuccess later refreshes
        // it.
        mAttacher = new PhotoViewAttacher(imageView);
        
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {//设置单击监听器
			
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// A tap can arrive after the fragment is detached or while the activity is already
				// closing, so finish is called only on a live activity.
				if(getActivity()==null || getActivity().isFinishing()){
					return;
				}
				getActivity().finish();
			}
		});
        
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        
        return v;
    }

}
