// Stands in for JMessage's cn.jpush.im.android.api.content.MediaContent (the JMessage IM SDK is not on Maven
// Central). The content of a message with one media file: where it is on this device and how the server knows it.
package cn.jpush.im.android.api.content;

import com.google.gson.annotations.Expose;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import cn.jmessage.biz.utils.MediaUtils;
import cn.jmessage.support.qiniu.android.utils.Crc32;
import cn.jpush.im.android.api.enums.ContentType;

public abstract class MediaContent extends MessageContent {
    @Expose
    protected String media_id;
    @Expose
    protected Number media_crc32;
    @Expose
    protected String hash;
    @Expose
    protected String format;
    @Expose
    protected Number fsize;
    protected String resourceId;
    protected String local_path;

    /** The media file on this device, or null. */
    public String getLocalPath() {
        return local_path;
    }

    /** Takes the file's path, size, CRC32 and format, and names the media on the server. */
    protected void initMediaMetaInfo(File file, ContentType type, String format) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "file is null" : file.getPath());
        }
        this.contentType = type;
        this.format = format;
        this.local_path = file.getAbsolutePath();
        this.fsize = file.length();
        try {
            this.media_crc32 = Crc32.file(file);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        this.resourceId = MediaUtils.generateResourceId(format);
        this.media_id = File.separator + type + File.separator + File.separator + resourceId;
    }
}
