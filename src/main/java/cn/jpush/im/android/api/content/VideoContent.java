/*
 * Holds a video message's content: a video file descriptor, an optional thumbnail image descriptor
 * and a duration, each marked for Gson serialization with @Expose. The public constructor
 * checksums and describes a local video file and, when a bitmap is given, saves it to the cache
 * directory as the thumbnail. The upload hooks hand over the video plus any thumbnail and set
 * their upload flags together. The download methods reuse an existing local file, otherwise fetch
 * from the server on TaskExecutor, then record the new local path and persist the message content.
 * Because those callbacks change the video and thumb objects in place, clone copies both.
 */
package cn.jpush.im.android.api.content;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jmessage.biz.BizConfig;
import cn.jmessage.biz.ConnectionState;
import cn.jmessage.biz.download.DownloadManager;
import cn.jmessage.biz.download.MediaDownloader;
import cn.jmessage.biz.model.InternalMessage;
import cn.jmessage.biz.util.ApiUtils;
import cn.jmessage.biz.utils.MediaUtils;
import cn.jmessage.common.image.BitmapStorage;
import cn.jmessage.common.log.Logger;
import cn.jmessage.common.task.TaskExecutor;
import com.google.gson.annotations.Expose;
import cn.jmessage.support.qiniu.android.utils.Crc32;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.subcontent.FileObject;
import cn.jpush.im.android.api.content.subcontent.ImageObject;
import cn.jpush.im.android.api.content.subcontent.UploadObject;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 视频消息类
 */
public class VideoContent extends CompoundContent {
    /**
     * Message strings used by index in the init checks, exceptions, log line and callbacks below;
     * each entry goes through decode once, at class load.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    private static final String TAG = VideoContent.class.getSimpleName();
    @Expose
    private FileObject video;
    @Expose
    private ImageObject thumb;
    @Expose
    private Number duration;

    // 字符串以五位循环掩码异或存储
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int index = 0;
        do {
            // Each character is XORed with the mask for its position, and the result is interned
            // so equal strings share one instance.
            chars[index] = (char) (chars[index] ^ maskAt(index));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Picks the mask by position modulo 5, and positions 0 and 4 both fall to the default; for
     * index 7, 7 % 5 = 2, so the mask is 73.
     */
    private static int maskAt(int index) {
        switch (index % 5) {
            case 1:
                return 116;
            case 2:
                return 73;
            case 3:
                return 67;
            default:
                return 60;
        }
    }

    /**
     * Leaves video, thumb and duration null, which is why the getters check video and thumb before
     * reading them.
     */
    protected VideoContent() {}

    /**
     * Preconditions: the SDK must be initialised, and videoFile must be an existing, non-empty
     * regular file, otherwise FileNotFoundException is thrown. Pass a null bitmap to build content
     * without a thumbnail; thumbFormat is only used when a bitmap is given.
     */
    public VideoContent(Bitmap thumbBmp, String thumbFormat, File videoFile, String fileName,
        int duration) throws IOException {
        // When the init check fails the constructor returns early, so the object has no content
        // type, video or thumb.
        if (!ApiUtils.checkInit(STRINGS[3], null)) {
            return;
        }
        if (videoFile == null || !videoFile.exists() || videoFile.length() == 0) {
            throw new FileNotFoundException(STRINGS[4]);
        }
        if (!videoFile.isFile()) {
            throw new FileNotFoundException(STRINGS[6]);
        }

        super.contentType = ContentType.video;

        this.video = new FileObject();
        // A null or empty fileName falls back to the file's own name, and the resource id's format
        // comes from MediaUtils.getFormat on the chosen name, so a supplied fileName decides the
        // format even if the file on disk is named differently.
        this.video.fname = TextUtils.isEmpty(fileName) ? videoFile.getName() : fileName;
        this.video.resourceId = MediaUtils.generateResourceId(MediaUtils.getFormat(this.video.fname));
        this.video.local_path = videoFile.getAbsolutePath();
        try {
            // The CRC32 covers the whole file and is later passed to the downloader; any
            // IOException from checksumming is replaced by a new IOException with a fixed message.
            this.video.media_crc32 = Crc32.file(videoFile);
        } catch (IOException e) {
            throw new IOException(STRINGS[7]);
        }
        this.video.fsize = videoFile.length();
        // The media id is a path-like string built from File.separator, the content type and the
        // resource id; the download and cancel methods use it as the video's key.
        this.video.media_id = File.separator + contentType + File.separator + "" + File.separator + this.video.resourceId;

        if (null != thumbBmp) {
            thumb = new ImageObject();
            thumb.resourceId = MediaUtils.generateResourceId(thumbFormat);
            // Writes the bitmap into BizConfig.cacheDir under the thumbnail's resource id; a null
            // path means the save failed, and the constructor aborts with an IOException.
            thumb.local_path = BitmapStorage.saveBitmap(BizConfig.cacheDir, thumbBmp, thumb.resourceId);
            if (thumb.local_path == null) {
                throw new IOException(STRINGS[5]);
            }
            try {
                thumb.media_crc32 = Crc32.file(new File(thumb.local_path));
            } catch (IOException e) {
                throw new IOException(STRINGS[8]);
            }
            thumb.width = thumbBmp.getWidth();
            thumb.height = thumbBmp.getHeight();
            // fsize is the bitmap's in-memory size, rows times bytes per row, not the saved file's
            // length: a 100-row bitmap with 400 bytes per row gives 40000.
            thumb.fsize = thumbBmp.getHeight() * thumbBmp.getRowBytes();
            thumb.format = thumbFormat;
            thumb.media_id = File.separator + ContentType.image + File.separator + "" + File.separator + thumb.resourceId;
        }

        // Stored as given, with no range check; getDuration returns 0 only when this field is
        // unset.
        this.duration = duration;

    }

    // 获取视频文件名
    public String getFileName() {
        return video == null ? null : video.fname;
    }

    public long getMediaFileSize() {
        return video == null ? 0 : video.fsize.longValue();
    }

    // 获取用户指定的视频消息持续时间
    public int getDuration() {
        if (duration != null) {
            return duration.intValue();
        } else {
            return 0;
        }
    }

    // 获取发送/或接收消息时缩略图的本地路径
    public String getThumbLocalPath() {
        return thumb == null ? null : thumb.local_path;
    }

    public String getThumbHash() {
        return thumb == null ? null : thumb.hash;
    }
    
    // 获取发送/或接收消息时缩略图的媒体ID
    public String getThumbMediaId() {
        return thumb == null ? null : thumb.media_id;
    }

    // 获取发送/或接收消息时缩略图的唯一标识
    public String getThumbResourceId(){
        return thumb == null ? null : thumb.resourceId;
    }

    @Override
    public void setUploadFinish(boolean uploadSuccess) {
        // The same flag goes to the video and, when present, the thumbnail, so both always carry
        // the same upload result.
        video.isUploaded = uploadSuccess;
        if (thumb != null) {
            thumb.isUploaded = uploadSuccess;
        }
    }

    @Override
    public boolean isUploadFinished() {
        // Without a thumbnail only the video's flag decides; with one, both must be true.
        if (thumb == null) {
            return video.isUploaded;
        }
        return video.isUploaded && thumb.isUploaded;
    }

    @Override
    public List<UploadObject> ObjectsNeedUpload() {
        // A new list on each call, with the video first and the thumbnail second when present.
        List<UploadObject> list = new ArrayList<UploadObject>();
        list.add(video);
        if (thumb != null) {
            list.add(thumb);
        }
        return list;
    }

    @Override
    public boolean needAutoDownloadWhenRecv() {
       // Only content carrying a thumbnail asks for automatic download, and
       // autoDownloadWhenMsgReceived then fetches the thumbnail, not the video.
       return thumb != null;
    }

    @Override
    public void autoDownloadWhenMsgReceived(Message msg, DownloadCompletionCallback callback) {
        downloadThumbImage(msg, callback);
    }

    // 获取发送/或接收消息时缩略图对应文件的CRC32
    public Number getThumbCrc32() {
        return thumb == null ? null : thumb.media_crc32;
    }

    // 获取发送/或接收消息时缩略图的格式
    public String getThumbFormat() {
        return thumb == null ? null : thumb.format;
    }

    // 获取发送/或接收消息时缩略图文件的大小
    public long getThumbFsize() {
        return thumb == null ? 0 : thumb.fsize.longValue();
    }

    //获取消息发送时视频缩略图的image的宽
    public int getThumbWidth() {
        return thumb == null ? 0 : thumb.width.intValue();
    }

    // 获取消息发送时视频缩略图的image的高
    public int getThumbHeight() {
        return thumb == null ? 0 : thumb.height.intValue();
    }

    // 获取发送/或接收消息时视频文件本地路径
    public String getVideoLocalPath() {
        return video == null ? null : video.local_path;
    }

    // 获取发送/或接收消息时视频的媒体ID
    public String getVideoMediaID() {
        return video == null ? null : video.media_id;
    }

    public String getFormat() {
        return video == null ? null : MediaUtils.getFormat(video.fname);
    }

    @Override
    public void cancelDownload(Message msg) {
        // Cancels only the download keyed by the video's media id; a thumbnail download is left
        // running.
        DownloadManager.getInstance().cancelDownload((InternalMessage) msg, video.media_id);
    }

    /**
     * Resolves in this order: init check, an existing local file returned with status 0 and no
     * network use, error status 871310 when offline, otherwise a background download. The callback
     * is handed a status in every branch after the init check.
     */
    public void downloadVideoFile(final Message msg, final DownloadCompletionCallback callback) {
        if (!ApiUtils.checkInit(STRINGS[0], callback)) {
            return;
        }

        String local = getVideoLocalPath();
        if (!TextUtils.isEmpty(local)) {
            File tem = new File(local);
            if (tem.exists()) {
                ApiUtils.invokeDownloadCallback(callback, 0, STRINGS[1], tem);
                return;
            }
        }

        if (!ConnectionState.isConnected()) {
            ApiUtils.invokeCallback(callback, 871310, STRINGS[2]);
            return;
        }

        // Runs on TaskExecutor; the video's CRC32 and hash are passed to the downloader together
        // with its media id.
        TaskExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaDownloader downloader = new MediaDownloader();
                MediaDownloader.DownloadParams params = new MediaDownloader.DownloadParams();
                params.crc32 = video.media_crc32.longValue();
                params.hash = video.hash;
                downloader.downloadVideo((InternalMessage) msg, video.media_id,
                        params, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        // Only a successful download replaces the local path and persists the
                        // content, so a failure leaves the old path in place.
                        if (status == 0) {
                            video.local_path = file.getAbsolutePath();
                            updateMessageContent(msg, VideoContent.this);
                        }
                        ApiUtils.invokeDownloadCallback(callback, status, desc, file);
                    }
                });
                return null;
            }
        });
    }

    /**
     * Follows the same order as downloadVideoFile, but also sets the status of received messages,
     * since automatic download on receipt runs through here.
     */
    public void downloadThumbImage(final Message msg, final DownloadCompletionCallback callback) {
        if (!ApiUtils.checkInit(STRINGS[0], callback)) {
            return;
        }
        // With no thumbnail there is nothing to fetch: a warning is logged, a received message is
        // marked receive_success, and the callback reports status 0 with no file.
        if (null == thumb) {
            Logger.warn(TAG, STRINGS[9]);
            if (MessageDirect.receive == msg.getDirect()) {
                updateMessageStatus(msg, MessageStatus.receive_success);
            }
            ApiUtils.invokeCallback(callback, 0, STRINGS[1]);
            return;
        }

        String local = getThumbLocalPath();
        if (!TextUtils.isEmpty(local)) {
            File temp = new File(local);
            if (temp.exists()) {
                ApiUtils.invokeDownloadCallback(callback, 0, STRINGS[1], temp);
                return;
            }
        }

        if (!ConnectionState.isConnected()) {
            ApiUtils.invokeCallback(callback, 871310, STRINGS[2]);
            return;
        }

        TaskExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaDownloader downloader = new MediaDownloader();
                MediaDownloader.DownloadParams params = new MediaDownloader.DownloadParams();
                params.crc32 = thumb.media_crc32.longValue();
                params.hash = thumb.hash;
                downloader.downloadThumb((InternalMessage) msg, thumb.media_id,
                        params, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        // Starts as receive_success and becomes receive_fail for any non-zero
                        // status; only messages in the receive direction get a new status, so a
                        // sent message keeps its own.
                        MessageStatus msgStatus = MessageStatus.receive_success;
                        if (status == 0) {
                            thumb.local_path = file.getAbsolutePath();
                            updateMessageContent(msg, VideoContent.this);
                        } else {
                            msgStatus = MessageStatus.receive_fail;
                        }
                        if (MessageDirect.receive == msg.getDirect()) {
                            updateMessageStatus(msg, msgStatus);
                        }
                        ApiUtils.invokeDownloadCallback(callback, status, desc, file);
                    }
                });
                return null;
            }
        });
    }

    @Override
    public void clearLocalInfosWhenSend() {
        // Clears the local path and the upload flag on the video and on any thumbnail, leaving
        // both null.
        this.video.isUploaded = null;
        this.video.local_path = null;
        if (thumb != null) {
            this.thumb.local_path = null;
            this.thumb.isUploaded = null;
        }
    }

    @Override
    public Object clone() {
        // Deep-copies the video and thumbnail objects, so later path or upload-flag changes on the
        // clone do not reach the original; if their cloning throws, the exception is printed and
        // the clone keeps the references super.clone copied.
        VideoContent cloneContent = (VideoContent) super.clone();
        try {
            if (thumb != null) {
                cloneContent.thumb = (ImageObject) thumb.clone();
            }
            cloneContent.video = (FileObject) video.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneContent;
    }
}
