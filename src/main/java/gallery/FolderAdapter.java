/*
 * Lists image folders with an extra first row that stands for all images together, so list
 * positions are folder indices plus one. getCount, getItem and getView all keep that offset. Row 0
 * shows the summed image count and the first folder's cover, and other rows bind their ImageFolder
 * through FolderHolder. selectedIndex is a list position that can also be row 0, and only the row
 * at that position shows the indicator.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

	class FolderHolder {
		ImageView cover;
		TextView name;
		TextView size;
		ImageView indicator;

		/**
		 * Stores itself as the view's tag, which getView reads back when the row is recycled.
		 */
		FolderHolder(View view) {
			cover = (ImageView) view.findViewById(R.id.cover);
			name = (TextView) view.findViewById(R.id.name);
			size = (TextView) view.findViewById(R.id.size);
			indicator = (ImageView) view.findViewById(R.id.indicator);

			view.setTag(this);
		}

		void bind(ImageFolder folder) {
			name.setText(folder.name);
			size.setText(folder.images.size() + "张");

			RequestCreator rc = Picasso.get()
					.load(new File(folder.cover.path))
					.placeholder(R.drawable.default_error);
			// Covers are decoded at coverSize square and cropped to fill, so large photos are not
			// loaded at full size.
			rc.resize(coverSize, coverSize).centerCrop().into(cover);
		}

	}

	private Context context;
	private LayoutInflater inflater;

	private List<ImageFolder> folders = new ArrayList<ImageFolder>();

	int coverSize;
	int selectedIndex = 0;

	public FolderAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
	}

	/**
	 * Adds up every folder's image count; for example, folders of 3 and 5 images give 8, and an
	 * empty list gives 0.
	 */
	private int getTotalImageCount() {
		int result = 0;
		if (folders != null && folders.size() > 0) {
			for (ImageFolder f : folders) {
				result += f.images.size();
			}
		}
		return result;
	}

	public void setFolders(List<ImageFolder> folders) {
		// A non-empty list is kept by reference, not copied; null or empty gives a new empty one,
		// so folders is never null and the caller's list is not cleared.
		if (folders != null && folders.size() > 0) {
			this.folders = folders;
		} else {
			this.folders = new ArrayList<ImageFolder>();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Redraws only when the index changes, so a repeated tap on the selected row does no work.
	 */
	public void setSelectedIndex(int i) {
		if (selectedIndex == i)
			return;

		selectedIndex = i;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FolderHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
			holder = new FolderHolder(view);
		} else {
			holder = (FolderHolder) view.getTag();
		}

		if (holder != null) {
			if (i == 0) {
				holder.name.setText("所有图片");
				holder.size.setText(getTotalImageCount() + "张");
				// The all-images row borrows the first folder's cover and shows the error drawable
				// if that cover can't load.
				if (folders.size() > 0) {
					ImageFolder f = folders.get(0);
					RequestCreator rc = Picasso.get()
							.load(new File(f.cover.path))
							.error(R.drawable.default_error);
					rc.resize(coverSize, coverSize).centerCrop().into(holder.cover);
				}
			} else {
				holder.bind(getItem(i));
			}

			if (selectedIndex == i)
				holder.indicator.setVisibility(View.VISIBLE);
			else
				holder.indicator.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public int getCount() {
		return folders.size() + 1;
	}

	@Override
	public ImageFolder getItem(int i) {
		// Position 0 is the all-images row and has no folder behind it.
		if (i == 0)
			return null;

		return folders.get(i - 1);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
