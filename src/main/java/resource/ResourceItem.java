package resource;

/**
 * One shared course resource (我的学习空间): course, resource name, size in bytes, detail and who shared it.
 */
public class ResourceItem {
    private String courseName;
    private String resourceName;
    private String size;
    private String detail;
    private String sharer;

    public String getCourseName() {
        return courseName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSize() {
        return size;
    }

    public String getDetail() {
        return detail;
    }

    public String getSharer() {
        return sharer;
    }
}
