/*
 * Value type for one image file, whose identity is its path compared without regard to case.
 */
package gallery;

public class ImageFile {

    public ImageFile(String path, String name, long dateTaken) {
        this.path = path;
        this.name = name;
        this.dateTaken = dateTaken;
    }
    public long dateTaken;
    public String path;
    public String name;

    @Override	 
	public boolean equals(Object o) {
        try {
            ImageFile other = (ImageFile) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return super.equals(o);
    }

    /**
     * Folds each character through upper then lower case so that paths equal under
     * equalsIgnoreCase, such as A.jpg and a.jpg, get the same hash.
     */
    @Override
    public int hashCode() {
        if (path == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < path.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
        }
        return h;
    }
}
