/*
 * Splits one file download into byte ranges that worker threads on a shared pool fetch in
 * parallel, each writing its range into the same file, and reports progress through a Messenger.
 * startDownload either reuses the per-range progress rows stored for the URL or creates and stores
 * fresh ranges, then starts the workers and a once-per-second timer. The timer sends the
 * percentage and saves each worker's offset. Workers add to a shared byte counter, and they save
 * their offset and exit when the volatile stopped flag is set. The last worker to finish sends a
 * completion message and deletes the stored rows.
 */
package download;

import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.ThreadDao;
import config.Logger;
import net.zendezo.FileInfo;
import net.zendezo.ThreadInfo;

public class DownloadManager {
    /**
     * Static, so every DownloadManager shares one cached pool, which adds a thread for each worker
     * running at the same time; nothing here shuts it down.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    private ThreadDao dbHelper;
    private FileInfo taskInfo;
    private Messenger messenger;
    public List<DownloadThread> threads;
    /**
     * Bytes written by all workers together, including bytes credited from saved progress on
     * resume; it changes only through addFinished, while the timer reads it without locking.
     */
    private int finishedBytes = 0;
    /**
     * Pause and failure flag: set from outside to pause, or by any worker whose request fails;
     * workers check it after each buffer and the timer checks it on each tick.
     */
    public volatile boolean stopped = false;
    private int threadCount = 1;
    private Timer timer = new Timer();
    /**
     * Scheduled by startDownload only after the threads list is built, since each tick iterates
     * that list.
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (stopped) {
                cancelTimer();
            }
            //百分比的算法是这样的
            int wcd = finishedBytes * 100;
            Logger.e("progressBar", "wcd1=" + wcd);
            Logger.e("progressBar", "wcdlength=" + taskInfo.length);
            // The long product avoids int overflow: 2,500,000 of 10,000,000 bytes gives
            // 250,000,000 / 10,000,000 = 25; a zero length reports 0 instead of dividing by zero.
            if (taskInfo.length > 0) {
                wcd = (int) (finishedBytes * 100L / taskInfo.length);
            } else {
                wcd = 0;
            }
            Logger.e("progressBar", "wcd=" + wcd);
            Message msg = new Message();
            // what 5 carries the percentage in arg1 and the task id in arg2; checkAllFinished uses
            // what 6 for completion.
            msg.what = 5;
            msg.arg1 = wcd;
            msg.arg2 = taskInfo.id;
            Logger.e("progressBar", "mFinished=" + finishedBytes + "mFinishedlength=" + taskInfo.length);
            Logger.e("progressBar", "wcd=" + wcd);
            // Saving every worker's offset on each tick means a later startDownload resumes from
            // offsets no older than the last tick.
            for (DownloadThread thread : threads) {
                thread.saveProgress();
            }
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    private void cancelTimer() {
        progressTask.cancel();
        progressTask = null;
        timer.cancel();
        timer = null;
    }

    /**
     * Synchronized because several workers add to the counter at once, and an unsynchronized +=
     * could lose updates.
     */
    private synchronized void addFinished(int bytes) {
        finishedBytes += bytes;
    }


    /**
     * Only stores its inputs and opens the database helper; nothing is fetched or scheduled until
     * startDownload.
     */
    public DownloadManager(Context context, FileInfo fileInfo, int threadCount, Messenger messenger) {
        this.taskInfo = fileInfo;
        this.threadCount = threadCount;
        this.messenger = messenger;
        dbHelper = new ThreadDao(context);
        Logger.e("mTimer", timer.toString());
    }

    /**
     * 判断所有线程是否都完成了,完成了就删除数据库中记录并通知主线程清除当前任务
     */
    private synchronized void checkAllFinished() {
        boolean allFinished = true;
        for (DownloadThread thread : threads) {
            if (!thread.finished) {
                allFinished = false;
                break;
            }
        }
        // Completion path: stop the progress ticks, hand the FileInfo to the receiver, then delete
        // the stored ranges so a later start for the same URL begins from scratch.
        if (allFinished) {
            cancelTimer();
            Message msg = new Message();
            msg.what = 6;
            msg.obj = taskInfo;
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            dbHelper.deleteByUrl(taskInfo.url);
        }

    }

    /**
     * Call once per instance: it builds the worker list that the timer iterates and schedules
     * progressTask, and a TimerTask cannot be scheduled twice.
     */
    public void startDownload() {
        //查询数据库中是否存在下载的进度
        List<ThreadInfo> threadInfos = dbHelper.queryByUrl(taskInfo.url);
        Logger.e("downLoad", "" + threadInfos.size());
        //数据库没有数据
        if (threadInfos.size() == 0) {
            //获取每个线程下载的长度
            int threadLength = taskInfo.length / threadCount;
            for (int i = 0; i < threadCount; ++i) {
                //创建线程下载的信息
                ThreadInfo threadInfo = new ThreadInfo();
                threadInfo.id = i;
                threadInfo.url = taskInfo.url;
                threadInfo.threadStart = i * threadLength;
                threadInfo.threadEnd = (i + 1) * threadLength - 1;
                threadInfo.finished = 0;
                threadInfo.saveUrl = taskInfo.savePath;
                //当下载文件的大小不是线程数的倍数时,取了商,最后一个线程,要稍微多点
                if (i == threadCount - 1) {
                    threadInfo.threadEnd = taskInfo.length;
                }
                //将线程信息添加进集合
                threadInfos.add(threadInfo);
                //将线程信息记录到数据库

                //先查询数据库没有数据后再插入数据库
                if (!dbHelper.exists(threadInfo.url, threadInfo.id)) {
                    dbHelper.insert(threadInfo);
                }
            }
        }
        // When saved rows exist they are used as they are, so threadCount is ignored and each
        // worker resumes from its stored finished offset.
        threads = new ArrayList<DownloadThread>();
        //开启线程开始下载
        for (ThreadInfo info : threadInfos) {
            //每个线程单独下载文件一部分
            DownloadThread thread = new DownloadThread(info);
            threads.add(thread);
        }
        for (DownloadThread thread : threads) {
            executor.execute(thread);
        }
        // First progress message after one second, then one every second until cancelTimer.
        timer.schedule(progressTask, 1000, 1000);
    }

    /**
     * Runs as a Runnable on the executor, not started as its own thread.
     */
    class DownloadThread extends Thread {
        private ThreadInfo threadInfo;
        public boolean finished = false;

        public DownloadThread(ThreadInfo threadInfo) {
            this.threadInfo = threadInfo;
        }

        @Override
        public void run() {
            // super.run() does nothing here, because this Thread was built without a Runnable
            // target.
            super.run();
            Logger.e("progressBar", "run=");
            Logger.e("progressBar", "mThreadInfo=" + threadInfo.toString());
            HttpURLConnection urlConnection = null;
            RandomAccessFile randomAccessFile = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(threadInfo.url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setReadTimeout(6000);
                urlConnection.setRequestMethod("GET");
                //设置下载位置
                int start = threadInfo.threadStart + threadInfo.finished;//开始位置 = 线程开始位置+已经下载的数据（断点续传用）
                urlConnection.setRequestProperty("Range", "bytes=" + start + "-" + threadInfo.threadEnd);//设置从哪里下载到哪里
                //设置文件写入位置
                File file = new File(threadInfo.saveUrl, taskInfo.fileName);
                // "rwd" mode writes each content change through to storage; each worker seeks to
                // its own start, so workers fill separate regions of one file at the same time.
                randomAccessFile = new RandomAccessFile(file, "rwd");
                // Seeks past the bytes saved earlier; the next call credits those bytes to the
                // shared counter so the percentage resumes instead of restarting at zero.
                randomAccessFile.seek(start);
                //开始下载
                addFinished(threadInfo.finished);
                // Only 206 Partial Content is accepted, meaning the server honoured the Range; any
                // other code sets stopped, which halts the other workers at their next buffer.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    //获取下载流
                    inputStream = urlConnection.getInputStream();
                    // 4096-byte buffer (1024 << 2).
                    byte[] bytes = new byte[1024 << 2];
                    int len = -1;
                    //文件写入
                    while ((len = inputStream.read(bytes)) != -1) {
                        randomAccessFile.write(bytes, 0, len);
                        //记录当前下载位置--便于个线程重启时记录位置
                        addFinished(len);
                        //记录当前文件完整度
                        threadInfo.finished += len;

                        //如果任务暂停了,则保存进度 并退出下载
                        if (stopped) {
                            //很重要
                            dbHelper.updateFinished(threadInfo.url, threadInfo.id, threadInfo.finished);
                            // Returns without setting finished, so checkAllFinished cannot succeed
                            // in this run and the stored rows stay in place for resuming.
                            return;
                        }
                    }
                    // Reached only when the stream ends without a pause; the flag is set before
                    // checkAllFinished so the last worker sees every flag true.
                    finished = true;
                    //判断全部下载完成
                    checkAllFinished();
                } else {
                    stopped = true;
                }
            } catch (Exception e) {
                // Errors are printed and the task is stopped; the thread ends unfinished with its
                // last saved progress.
                e.printStackTrace();
                stopped = true;
            } finally {
                try {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Called from the timer thread on each tick to store this worker's current offset under
         * its URL and id.
         */
        public void saveProgress() {
            dbHelper.updateFinished(threadInfo.url, threadInfo.id, threadInfo.finished);
        }
    }
}
