/*
 * Shows local image files in a grid where each can be picked, optionally preceded by a camera cell
 * at position 0. When showCamera is on, getCount adds one and getItem shifts by one, and
 * getItemViewType gives the camera cell its own type so it is never bound as an image. Selection
 * is kept as a list of ImageFile matched through their case-insensitive path equality.
 * toggleSelection, setImages and restoreSelection change that list, and ImageHolder.bind draws the
 * checkmark and mask from it. setItemSize must be called with a positive size before any thumbnail
 * loads.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectableImageAdapter extends BaseAdapter {

    class ImageHolder {
        ImageView image;
        ImageView checkmark;
        View mask;

        ImageHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);

            view.setTag(this);
        }

        void bind(ImageFile image) {
            if (image == null)
                return;

            if (showCheckmark) {
                checkmark.setVisibility(View.VISIBLE);
                // contains uses ImageFile.equals, so a selected entry matches a listed file whose
                // path differs only in case.
                if (selectedImages.contains(image)) {
                    checkmark.setImageResource(R.drawable.btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.drawable.btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
            }

            File imageFile = new File(image.path);
            // Until setItemSize gives a positive size, no thumbnail is requested, because the
            // resize needs a real cell size.
            if (itemSize > 0)
                Picasso.get()
                        .load(imageFile)
                        .placeholder(R.drawable.default_error)
                        .resize(itemSize, itemSize)
                        .centerCrop()
                        .into(this.image);
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private boolean showCamera = true;
    private boolean showCheckmark = true;

    private List<ImageFile> images = new ArrayList<ImageFile>();
    private List<ImageFile> selectedImages = new ArrayList<ImageFile>();

    private int itemSize;
    private AbsListView.LayoutParams layoutParams;

    public SelectableImageAdapter(Context context, boolean showCamera) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;

        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns the first image whose path matches ignoring case, or null when none does or the list
     * is empty.
     */
    private ImageFile findImageByPath(String path) {
        if (images != null && images.size() > 0) {
            for (ImageFile image : images) {
                if (image.path.equalsIgnoreCase(path))
                    return image;
            }
        }

        return null;
    }

    @Override
    public ImageFile getItem(int i) {
        if (showCamera) {
            if (i == 0)
                return null;

            return images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return (showCamera && i == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == 0) {
            // The camera cell is inflated fresh each time and its tag cleared, so if it is ever
            // offered back as a recycled view, the null holder check below inflates an image cell
            // instead.
            view = inflater.inflate(R.layout.list_item_camera, viewGroup, false);
            view.setTag(null);
        } else if (type == 1) {
            if (view == null) {
                // Inflating with the parent but not attaching gives the view list layout params,
                // which the cast below relies on.
                view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                new ImageHolder(view).bind(getItem(i));
            } else {
                ImageHolder holder = (ImageHolder) view.getTag();
                if (holder == null) {
                    view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                    holder = new ImageHolder(view);
                }

                holder.bind(getItem(i));
            }
        }

        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) view.getLayoutParams();
        // All image cells share one params object; before setItemSize it fills the parent, and
        // afterwards it is itemSize square.
        if (lp.height != itemSize)
            view.setLayoutParams(layoutParams);

        return view;
    }

    public void toggleSelection(ImageFile image) {
        if (selectedImages.contains(image))
            selectedImages.remove(image);
        else
            selectedImages.add(image);

        notifyDataSetChanged();
    }

    /**
     * Any previous selection is cleared, so call restoreSelection after this, not before.
     */
    public void setImages(List<ImageFile> imageList) {
        selectedImages.clear();
        if (imageList != null && imageList.size() > 0) {
            images = imageList;
        } else {
            images = new ArrayList<ImageFile>();
        }
        notifyDataSetChanged();
    }

    /**
     * Paths with no matching image are skipped, and the grid redraws only if something ended up
     * selected.
     */
    public void restoreSelection(ArrayList<String> paths) {
        for (String path : paths) {
            ImageFile f = findImageByPath(path);
            if (f != null)
                selectedImages.add(f);
        }

        if (selectedImages.size() > 0)
            notifyDataSetChanged();
    }

    public void setItemSize(int itemSize) {
        if (this.itemSize == itemSize)
            return;

        this.itemSize = itemSize;
        // A new shared params object is made so getView's height check sees the change and resizes
        // every cell.
        layoutParams = new AbsListView.LayoutParams(this.itemSize, this.itemSize);
        notifyDataSetChanged();
    }

    public void setShowCamera(boolean showCamera) {
        if (this.showCamera == showCamera)
            return;

        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    public boolean isShowCamera() {
        return showCamera;
    }
    /**
     * Does not redraw; the change shows at the next notifyDataSetChanged.
     */
    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

}
