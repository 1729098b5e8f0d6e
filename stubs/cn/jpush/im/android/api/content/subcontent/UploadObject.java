// Stands in for JMessage's cn.jpush.im.android.api.content.subcontent.UploadObject (the JMessage IM SDK is not on
// Maven Central). Holds one media file of a message: its local path, server id, checksum, size and upload state.
package cn.jpush.im.android.api.content.subcontent;

import com.google.gson.annotations.Expose;

public class UploadObject implements Cloneable {
    public String resourceId;
    public String local_path;
    public Boolean isUploaded;
    @Expose
    public String media_id;
    @Expose
    public Number media_crc32;
    @Expose
    public Number fsize;
    @Expose
    public String hash;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
