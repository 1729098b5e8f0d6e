// Stands in for JMessage's cn.jpush.im.android.api.content.subcontent.ImageObject (the JMessage IM SDK is not on
// Maven Central). Holds an uploaded image with its size and format.
package cn.jpush.im.android.api.content.subcontent;

import com.google.gson.annotations.Expose;

public class ImageObject extends UploadObject {
    @Expose
    public Number width;
    @Expose
    public Number height;
    @Expose
    public String format;
}
