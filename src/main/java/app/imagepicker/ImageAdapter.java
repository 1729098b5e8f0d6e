/*
 * Shows image files in a grid AdapterView, with an optional camera tile at position 0 that moves
 * every image one position down. The selection is a separate list of ImageFile objects.
 * toggleSelection, setImages and restoreSelection change it, and the view holder checks it while
 * binding to set the checkmark and mask. Thumbnails load through Picasso at a square size worked
 * out once from the display width and the column count given to the constructor. Camera and image
 * rows use different view types, so a recycled view handed to the image branch always carries an
 * ImageViewHolder tag.
 */
package app.imagepicker;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import gallery.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor overwrites this default with its argument.
     */
    private boolean showCamera = true;
    /**
     * When false, bind hides the checkmark and leaves selection out of the cell's look.
     */
    private boolean showCheckmark = true;

    private List<ImageFile> images = new ArrayList<>();
    private List<ImageFile> selectedImages = new ArrayList<>();

    /**
     * The edge of a square thumbnail in pixels: a 1080 px wide display with imageSize 3 gives 360.
     * Integer division drops any remainder, and an imageSize of 0 throws ArithmeticException.
     */
    final int itemSize;


    public ImageAdapter(Context context, boolean showCamera, int imageSize) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        itemSize = width / imageSize;
    }

    /**
     * Scans the list in order and compares paths ignoring case, so the first match wins; it
     * returns null when there is no match or the list is empty.
     */
    private ImageFile findImageByPath(String path) {
        if (images != null && images.size() > 0) {
            for (ImageFile item : images) {
                if (item.path.equalsIgnoreCase(path)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public ImageFile getItem(int i) {
        // With the camera shown, position 0 is the camera tile and returns null, and position i
        // reads images.get(i - 1); without it, positions map straight across.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (isShowCamera() && i == 0) {
            // The camera tile is inflated anew on every call rather than reusing the recycled
            // view.
            return inflater.inflate(R.layout.mis_list_item_camera, viewGroup, false);
        } else {
            ImageViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.mis_list_item_image, viewGroup, false);
                holder = new ImageViewHolder(view);
            } else {
                holder = (ImageViewHolder) view.getTag();
            }
            if (holder != null) {
                holder.bind(getItem(i));
            }
        }

        return view;
    }

    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    /**
     * contains and remove rely on ImageFile equality.
     */
    public void toggleSelection(ImageFile image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        // The refresh makes visible cells bind again and re-read the selection.
        notifyDataSetChanged();
    }

    /**
     * Always drops the selection. A non-empty list is kept by reference, and an empty or null one
     * is replaced by a new empty list, so the caller's earlier list is not cleared.
     */
    public void setImages(List<ImageFile> imgs) {
        // The selection is cleared before the list is swapped, since selected objects belong to
        // the previous list.
        selectedImages.clear();
        if (imgs != null && imgs.size() > 0) {
            this.images = imgs;
        } else {
            this.images = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Turns saved path strings back into ImageFile objects from the current list, so it only works
     * after setImages has loaded that list. Unknown paths are skipped. The existing selection is
     * kept and the new entries are added to it. A repeated path adds the same object twice. A null
     * argument throws NullPointerException in the loop.
     */
    public void restoreSelection(ArrayList<String> mSelectPath) {
        for (String path : mSelectPath) {
            ImageFile img = findImageByPath(path);
            if (img != null) {
                selectedImages.add(img);
            }
        }
        // It refreshes only when something ends up selected.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Showing or hiding the camera changes the count and every position's item, so any change
     * triggers a refresh.
     */
    public void setShowCamera(boolean b) {
        if (showCamera == b) return;

        showCamera = b;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * No refresh happens here; the change shows on the next bind.
     */
    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera tile and type 1 an image, and both stay below the count of 2
        // returned by getViewTypeCount.
        return (showCamera && position == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    class ImageViewHolder {
        ImageView image;
        ImageView checkmark;
        View mask;

        ImageViewHolder(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.image);
            checkmark = (ImageView) itemView.findViewById(R.id.checkmark);
            mask = itemView.findViewById(R.id.mask);
            itemView.setTag(this);
        }

        /**
         * A null item, which is the camera slot, returns early. The mask shows only when
         * checkmarks are on and the item is selected. With checkmarks off, only the checkmark is
         * hidden and the mask keeps whatever visibility it had.
         */
        void bind(ImageFile item) {
            if (item == null)
                return;
            if (showCheckmark) {
                checkmark.setVisibility(View.VISIBLE);
                if (selectedImages.contains(item)) {
                    checkmark.setImageResource(R.drawable.mis_btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.drawable.mis_btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
            }
            File imgFile = new File(item.path);
            // A path whose file does not exist shows the default drawable without calling Picasso.
            // The tag groups these requests, so Picasso's tag-based pause and cancel calls can act
            // on all of them at once.
            if (imgFile.exists()) {
                Picasso.get()
                        .load(imgFile)
                        .placeholder(R.drawable.mis_default_error)
                        .tag("MultiImageSelectorFragment")
                        .resize(itemSize, itemSize)
                        .centerCrop()
                        .into(image);

            } else {
                image.setImageResource(R.drawable.mis_default_error);
            }
        }
    }
}
