// Stands in for JMessage's cn.jpush.im.android.api.content.subcontent.FileObject (the JMessage IM SDK is not on
// Maven Central). Holds an uploaded file and the name it is shown under.
package cn.jpush.im.android.api.content.subcontent;

import com.google.gson.annotations.Expose;

public class FileObject extends UploadObject {
    @Expose
    public String fname;
}
