package gallery;

import java.util.List;

public class ImageFolder {

    public String name;
    public String path;
    public ImageFile cover;
    public List<ImageFile> images;
    /** Path of the folder's first image (its cover in the folder list). */
    public String firstImagePath;
    /** Number of images in the folder. */
    public int count;

    /** Sets the folder path; its name is the last path segment. */
    public void setDir(String dir) {
        this.path = dir;
        this.name = dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getDir() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Folders are equal when their paths match ignoring case; other types fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {

            e.printStackTrace();
        }

        return super.equals(o);
    }
}
