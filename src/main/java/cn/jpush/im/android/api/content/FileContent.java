/*
 * Models a file message body and fetches its data on demand. The constructors record a display
 * name (the given one, or the file's own name) and pass the file to the inherited
 * initMediaMetaInfo with the file content type and a format taken from that name. downloadFile
 * answers at once when a local copy exists, fails fast while offline, and otherwise runs a
 * MediaDownloader on a background task. On success it stores the new local_path and updates the
 * message, so later calls reuse the copy. User-facing strings come from a five-entry table built
 * once in the static initializer.
 */
package cn.jpush.im.android.api.content;

import android.text.TextUtils;

import cn.jmessage.biz.ConnectionState;
import cn.jmessage.biz.model.InternalMessage;
import cn.jmessage.biz.download.DownloadManager;
import cn.jmessage.biz.download.MediaDownloader;
import cn.jmessage.biz.util.ApiUtils;
import cn.jmessage.biz.utils.MediaUtils;
import cn.jmessage.common.task.TaskExecutor;
import com.google.gson.annotations.Expose;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.exceptions.JMFileSizeExceedException;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * 文件
 */
public class FileContent extends MediaContent {
    private static final long MAX_FILE_SIZE = 0L;

    /**
     * Five messages used for init checks and callback descriptions, indexed 0 to 4; assigned only
     * when the static initializer has filled every slot.
     */
    private static final String[] strings;

    /**
     * Display name; annotated with Expose so Gson can include it when serializing only exposed
     * fields.
     */
    @Expose
    private String fname;

    /**
     * Leaves fname and the media fields unset and skips the checks that the public constructors
     * run.
     */
    protected FileContent() {
    }

    /**
     * 构造器
     */
    public FileContent(File file) throws FileNotFoundException,
            JMFileSizeExceedException {
        internalFileContent(file, null);
    }

    /**
     * 构造器
     *
     * @param fileName 指定要显示的文件名称
     */
    public FileContent(File file, String fileName) throws FileNotFoundException,
            JMFileSizeExceedException {
        internalFileContent(file, fileName);
    }

    /**
     * If checkInit fails it returns quietly, so the constructor still completes but leaves the
     * object without a name or metadata.
     */
    private void internalFileContent(File file, String fileName) throws FileNotFoundException,
            JMFileSizeExceedException {
        if (!ApiUtils.checkInit(strings[3],
                null)) {
            return;
        }

        if (file == null) {
            throw new FileNotFoundException(strings[4]);
        }
        // An empty fileName counts as missing: new File("/sdcard/a.pdf") with "" yields fname
        // "a.pdf".
        this.fname = TextUtils.isEmpty(fileName) ? file.getName() : fileName;
        // The format follows fname, not the file path, so a custom name "notes.txt" for file
        // "x.pdf" gives the format of "notes.txt".
        initMediaMetaInfo(file, ContentType.file, MediaUtils.getFormat(fname));
    }


    /**
     * 下载文件，异步
     *
     * @param callback 下载完成回调
     */
    public void downloadFile(final Message message,
                             final DownloadCompletionCallback callback) {
        // Unlike the constructor, this check is given the callback.
        if (!ApiUtils.checkInit(strings[2],
                callback)) {
            return;
        }

        String path = getLocalPath();
        // The cache check comes before the connection check, so a file already on disk is
        // delivered with status 0 even while offline.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            File file = new File(path);
            ApiUtils.invokeDownloadCallback(callback, 0,
                    strings[0], file);
            return;
        }
        if (!ConnectionState.isConnected()) {
            // Offline with no local copy: reports code 871310 with no file.
            ApiUtils.invokeCallback(callback, 871310, strings[1]);
            return;
        }

        // The download runs off the calling thread; the callback is invoked from the downloader's
        // completion, not from this method.
        TaskExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaDownloader downloader = new MediaDownloader();
                MediaDownloader.DownloadParams ra = new MediaDownloader.DownloadParams();
                // The stored checksum and hash are handed to the downloader along with media_id.
                ra.crc32 = media_crc32;
                ra.hash = hash;
                // The message must be an InternalMessage, or the cast throws inside the task.
                downloader.download((InternalMessage) message, media_id, ra,
                        new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int status,
                                                   String desc, File file) {
                                // local_path and the message are updated only on status 0, which
                                // lets the next downloadFile take the cache branch; the caller's
                                // callback still fires for every status.
                                if (status == 0) {
                                    local_path = file.getAbsolutePath();
                                    updateMessageContent(message, FileContent.this);
                                }

                                ApiUtils.invokeDownloadCallback(callback, status,
                                        desc, file);
                            }
                        });
                return null;
            }
        });
    }

    @Override
    public boolean needAutoDownloadWhenRecv() {
        // Received files are never fetched automatically; the caller must call downloadFile.
        return false;
    }

    @Override
    public void cancelDownload(Message message) {
        // Cancellation is keyed by the message and this content's media_id.
        DownloadManager.getInstance().cancelDownload((InternalMessage) message, this.media_id);
    }

    /**
     * 文件名
     */
    public String getFileName() {
        return fname;
    }

    // Decodes the XOR-obfuscated string table
    static {
        String[] decoded = new String[5];
        String encoded = "";
        // stage selects the slot for the next result: stage -1 writes slot 0, 0 writes 1, 1 writes
        // 2, 2 writes 3, and 3 writes slot 4 and then publishes the table.
        int stage = -1;
        int index = 0;
        decodeAll:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char c = chars[pos];
                        int keyIndex = keyPos % 5;
                        // Each char is XORed with one of five key values chosen by its position
                        // modulo 5.
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 108 : 80 : 46 : 7 : 117));
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    // The result is interned before it is stored in the current slot.
                    String value = new String(chars).intern();
                    if (stage != 0) {
                        if (stage != 1) {
                            if (stage != 2) {
                                if (stage != 3) {
                                    decoded[index] = value;
                                    encoded = "";
                                    stage = 0;
                                    index = 1;
                                    break;
                                }
                                decoded[index] = value;
                                strings = decoded;
                                break decodeAll;
                            }
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            stage = 3;
                            break;
                        }
                        decoded[index] = value;
                        encoded = "";
                        stage = 2;
                        index = 3;
                        break;
                    }
                    decoded[index] = value;
                    encoded = "";
                    stage = 1;
                    index = 2;
                    break;
                }
                pending = 1;
            }
        }
    }
}
