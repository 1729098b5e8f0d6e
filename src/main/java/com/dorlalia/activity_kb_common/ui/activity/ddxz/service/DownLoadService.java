/*
 * Bound service that runs download tasks on request from a client over a Messenger. Incoming
 * messages are switched on what: 2 stores the client's reply Messenger, 3 starts a length probe on
 * DownloadManager's executor, 4 flags a task to stop, and 1 (posted by the probe itself) creates
 * and starts the DownloadManager. The probe sends a GET request, creates the target file at the
 * reported size, records the length in the FileInfo and posts it back to the handler. prepareTask
 * then stores the task by id and replies to the client with what 3. The client must register with
 * what 2 first, since prepareTask sends on clientMessenger directly.
 */
package com.dorlalia.activity_kb_common.ui.activity.ddxz.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import config.Logger;

import net.zendezo.FileInfo;
import download.DownloadManager;

/**
 * Describe：定义一个Service，提供新建下载任务、开始下载、停止下载的功能
 */

public class DownLoadService extends Service {
    /**
     * Created with no Looper argument, so messages run on the thread that builds the service;
     * tasks is only touched from here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 1:
                    // what 1 arrives from DownloadThread after the file has been sized.
                    prepareTask(msg);
                    break;

                case 3:
                    startDownload(msg);
                    break;

                case 4:
                    stopDownload(msg);
                    break;

                case 2:
                    // The client's replyTo becomes the channel for all later replies, including
                    // those passed into each DownloadManager.
                    clientMessenger = msg.replyTo;
                    break;

                default:
                    break;
            }
        }
    };
    //多任务Map集合
    private Map<Integer, DownloadManager> tasks = new LinkedHashMap<>();
    private Messenger clientMessenger;

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind hands out a new Messenger over the same handler, so all clients share one
        // message queue.
        return new Messenger(handler).getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 启动一个新的下载任务并加入任务集合
     */
    private void prepareTask(Message msg) {
        FileInfo info = (FileInfo) msg.obj;
        Logger.e("DownLoadService", "1");

        DownloadManager task = new DownloadManager(this, info, 1, clientMessenger);
        task.startDownload();
        // A second task with the same id replaces the map entry, so stop only reaches the latest
        // one.
        tasks.put(info.id, task);

        Message fromService = new Message();
        // The reply carries the same FileInfo, now holding the length found by the probe.
        fromService.what = 3;
        fromService.obj = info;
        try {
            clientMessenger.send(fromService);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(Message msg) {
        FileInfo info = (FileInfo) msg.obj;
        Logger.e("DownLoadService", "ACTION_START");

        // Runs as a Runnable on the executor, so the Thread itself is never started.
        DownloadThread downloadThread = new DownloadThread(info);

        // The length probe runs on DownloadManager's shared pool, not on the handler thread.
        DownloadManager.executor.execute(downloadThread);
    }

    /**
     * 停止下载
     */
    private void stopDownload(Message msg) {
        FileInfo info = (FileInfo) msg.obj;
        Logger.e("DownLoadService", "ACTION_STOP");

        DownloadManager task = tasks.get(info.id);
        if (task != null) {
            // Only raises the task's stopped flag; an unknown id is ignored.
            task.stopped = true;
        }
    }

    /**
     * 新建一个下载线程：获取下载链接，生成下载文件
     */
    class DownloadThread extends Thread {
        private FileInfo info;

        public DownloadThread(FileInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            super.run();
            RandomAccessFile randomAccessFile = null;
            HttpURLConnection conn = null;

            try {
                URL url = new URL(info.url);
                conn = (HttpURLConnection)url.openConnection();
                conn.setConnectTimeout(6000);
                conn.setRequestMethod("GET");

                int contentLength = -1;
                // Any status other than 200, or a length the server does not report (-1), ends the
                // probe without telling the handler.
                if (conn.getResponseCode() == 200) {
                    contentLength = conn.getContentLength();
                }
                if (contentLength < 0) {
                    return;
                }

                Logger.e("DownLoadService", "" + contentLength);
                File fileDir = new File(info.savePath);
                if (!fileDir.exists()) {
                    // mkdirs also creates any missing parent directories.
                    fileDir.mkdirs();
                }
                //指定文件夹，并为下载得文件命名
                File downloadFile = new File(fileDir, info.fileName);
                // "rwd" writes content synchronously to the device.
                randomAccessFile = new RandomAccessFile(downloadFile, "rwd");

                //设置要下载文件的长度
                randomAccessFile.setLength(contentLength);
                info.length = contentLength;

                //发送消息通知Handler
                Message message = handler.obtainMessage(1, info);
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the connection and file whether the probe succeeded or threw.
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
