/*
 * Holds a voice message: the audio file's metadata lives in fields inherited from MediaContent,
 * such as media_id and local_path, plus a duration kept here. The constructor records the duration
 * and passes the file to initMediaMetaInfo with the voice content type. Every received voice
 * message asks for automatic download. downloadVoiceFile reuses an existing local file, otherwise
 * downloads on TaskExecutor, stores the new local path, persists the content and sets a received
 * message's status.
 */
package cn.jpush.im.android.api.content;

import android.text.TextUtils;

import cn.jmessage.biz.ConnectionState;
import cn.jmessage.biz.download.MediaDownloader;
import cn.jmessage.biz.model.InternalMessage;
import cn.jmessage.biz.util.ApiUtils;
import cn.jmessage.common.task.TaskExecutor;
import com.google.gson.annotations.Expose;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * 语音消息类，继承自MediaContent
 */
public class VoiceContent extends MediaContent {
    /**
     * Message strings used by index in the init checks and callbacks below, each passed through
     * decode once at class load.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode("")
    };
    @Expose
    private Number duration;

    // 字符串以五位循环掩码异或存储
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ maskAt(index));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Each of the five positions has its own mask; index 6 gives 6 % 5 = 1, so the mask is 76.
     */
    private static int maskAt(int index) {
        switch (index % 5) {
            case 0:
                return 13;
            case 1:
                return 76;
            case 2:
                return 9;
            case 3:
                return 52;
            default:
                return 125;
        }
    }

    protected VoiceContent() {
    }

    public VoiceContent(File voiceFile, int duration) throws FileNotFoundException {
        // When the init check fails the constructor returns early with nothing set; duration is
        // stored before initMediaMetaInfo, the call that can throw FileNotFoundException.
        if (!ApiUtils.checkInit(STRINGS[0], null)) {
            return;
        }
        this.duration = duration;
        initMediaMetaInfo(voiceFile, ContentType.voice, null);
    }

    // 获取用户指定的语音消息持续时间
    public int getDuration() {
        if (duration != null) {
            return duration.intValue();
        } else {
            return 0;
        }
    }

    @Override
    public boolean needAutoDownloadWhenRecv() {
        // Always true, so every received voice message is fetched automatically.
        return true;
    }

    @Override
    public void cancelDownload(Message msg) {

    }

    /**
     * Same order as the video download: init check, an existing local file returned with status 0,
     * error status 871310 when offline, otherwise a background download.
     */
    public void downloadVoiceFile(final Message msg, final DownloadCompletionCallback callback) {
        if (!ApiUtils.checkInit(STRINGS[2], callback)) {
            return;
        }
        String local = getLocalPath();
        if (!TextUtils.isEmpty(local)) {
            File tem = new File(local);
            if (tem.exists()) {
                ApiUtils.invokeDownloadCallback(callback, 0, STRINGS[3], tem);
                return;
            }
        }

        if (!ConnectionState.isConnected()) {
            ApiUtils.invokeCallback(callback, 871310, STRINGS[1]);
            return;
        }

        TaskExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaDownloader downloader = new MediaDownloader();
                // Unlike the video and thumbnail downloads, no CRC32 or hash parameters are passed
                // here, only the message and the inherited media id.
                downloader.downloadVoice((InternalMessage) msg, media_id, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        // Starts as receive_success and becomes receive_fail for any non-zero
                        // status; only a successful download replaces local_path and persists the
                        // content, and only received messages get a new status.
                        MessageStatus msgStatus = MessageStatus.receive_success;
                        if (status == 0) {
                            local_path = file.getAbsolutePath();
                            updateMessageContent(msg, VoiceContent.this);
                        } else {
                            msgStatus = MessageStatus.receive_fail;
                        }
                        if (MessageDirect.receive == msg.getDirect()) {
                            updateMessageStatus(msg, msgStatus);
                        }
                        ApiUtils.invokeDownloadCallback(callback, status, desc, file);
                    }
                }, false);
                return null;
            }
        });
    }

}
