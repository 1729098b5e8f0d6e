/*
 * Shows image folders in an AdapterView, with an extra "all photos" row at position 0 ahead of the
 * real folders. That row's count adds up the images of every folder, and its cover comes from the
 * first folder. Rows are recycled through FolderViewHolder, which stores itself as the row view's
 * tag so getView can read it back. Positions 1..n map to folders 0..n-1. setFolders and
 * setSelectedIndex both refresh the list, and the selected position decides which row shows its
 * indicator.
 */
package app.imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import gallery.ImageFolder;
import gallery.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageFolder> folders = new ArrayList<>();
    /**
     * Counts in adapter positions, including the all row, so the default of 0 selects the all row.
     */
    int selectedIndex = 0;
    /**
     * Pixel size of the folder cover dimension, read once in the constructor; getView passes the
     * dimension resource to Picasso itself.
     */
    int coverSize;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.mis_folder_cover_size);
    }

    /**
     * Adds the image counts of all folders and skips folders whose list is null, so folders with
     * 3, null and 5 images give 8; an empty list gives 0.
     */
    private int countPhotos() {
        int photosCount = 0;
        if (folders != null && folders.size() > 0) {
            for (ImageFolder f : folders) {
                if (f.images != null)
                    photosCount += f.images.size();
            }
        }
        return photosCount;
    }

    /**
     * Set data source
     *
     * @param folders
     */
    public void setFolders(List<ImageFolder> folders) {
        // A non-empty list is kept by reference, not copied. A null or empty one is replaced by a
        // new empty list, so the list passed in earlier is not cleared.
        if (folders != null && folders.size() > 0)
            this.folders = folders;
        else {
            this.folders = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra row is the all entry, so an empty folder list still gives a count of 1.
        return folders.size() + 1;
    }

    @Override
    public ImageFolder getItem(int i) {
        // Position 0 has no backing folder and returns null; other positions shift down by one, so
        // position 3 reads folders.get(2).
        if (i == 0)
            return null;
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FolderViewHolder holder = null;
        // A new row is inflated without being attached to the parent, and the holder constructor
        // tags it; a recycled row gets its holder back from that tag.
        if (view == null) {
            view = inflater.inflate(R.layout.mis_list_item_folder, viewGroup, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        if (holder != null) {
            if (position == 0) {
                holder.name.setText(R.string.mis_folder_all);
                holder.path.setText("/sdcard");
                // The text is the total count followed by the unit string, for example 8 and then
                // the unit.
                holder.size.setText(String.format("%d%s", countPhotos(), context.getResources().getString(R.string.mis_photo_unit)));
                // The cover is only set when at least one folder exists; its image comes from the
                // first folder's cover file.
                if (folders.size() > 0) {
                    ImageFolder f = folders.get(0);
                    // A first folder with no cover shows the default drawable directly, and a
                    // failed load falls back to the same drawable through error().
                    if (f != null && f.cover != null)
                        Picasso.get().load(new File(f.cover.path))
                                .error(R.drawable.mis_default_error)
                                .resizeDimen(R.dimen.mis_folder_cover_size, R.dimen.mis_folder_cover_size)
                                .centerCrop()
                                .into(holder.cover);
                    else
                        holder.cover.setImageResource(R.drawable.mis_default_error);
                }
            } else {
                holder.bind(getItem(position));
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected
            // rows keep the same layout.
            if (selectedIndex == position) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    public void setSelectedIndex(int i) {
        // Selecting the row that is already selected returns early and skips a needless refresh.
        if (selectedIndex == i)
            return;
        selectedIndex = i;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This is an inner class so that bind can reach the adapter's context for the unit string.
     */
    class FolderViewHolder {
        ImageView cover;
        TextView name;
        TextView path;
        TextView size;
        ImageView indicator;

        FolderViewHolder(View rootView) {
            cover = (ImageView) rootView.findViewById(R.id.cover);
            name = (TextView) rootView.findViewById(R.id.name);
            path = (TextView) rootView.findViewById(R.id.path);
            size = (TextView) rootView.findViewById(R.id.size);
            indicator = (ImageView) rootView.findViewById(R.id.indicator);
            rootView.setTag(this);
        }

        /**
         * A null folder leaves the row as it was. The size shows the image count with the unit, or
         * an asterisk with the unit when the image list is null. Covers load with a placeholder
         * while loading, not the error fallback used by row 0.
         */
        void bind(ImageFolder folder) {
            if (folder == null)
                return;
            name.setText(folder.name);
            path.setText(folder.path);
            List<ImageFile> imgs = folder.images;

            if (imgs != null) {
                size.setText(String.format("%d%s", imgs.size(), context.getResources().getString(R.string.mis_photo_unit)));
            } else {
                size.setText("*" + context.getResources().getString(R.string.mis_photo_unit));
            }

            if (folder.cover != null) {
                Picasso.get()
                        .load(new File(folder.cover.path))
                        .placeholder(R.drawable.mis_default_error)
                        .resizeDimen(R.dimen.mis_folder_cover_size, R.dimen.mis_folder_cover_size)
                        .centerCrop()
                        .into(cover);
            } else {
                cover.setImageResource(R.drawable.mis_default_error);
            }
        }
    }


}
