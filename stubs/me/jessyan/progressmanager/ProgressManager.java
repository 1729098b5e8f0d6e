// Stands in for JessYan's ProgressManager (me.jessyan.progressmanager.ProgressManager; not on Maven Central).
// Small working replacement: an OkHttp interceptor that counts the bytes of each response body and tells the
// listeners registered for its URL.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {
    private static volatile ProgressManager instance;
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    /** Adds the counting interceptor to the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                List<ProgressListener> listeners;
                synchronized (responseListeners) {
                    listeners = responseListeners.get(chain.request().url().toString());
                }
                if (listeners == null || response.body() == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
            }
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> list = responseListeners.get(url);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                responseListeners.put(url, list);
            }
            list.add(listener);
        }
    }

    private final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final List<ProgressListener> listeners;
        private final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
        private BufferedSource source;

        ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(delegate.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n;
                        try {
                            n = super.read(sink, byteCount);
                        } catch (final IOException e) {
                            for (final ProgressListener l : listeners) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onError(info.getId(), e);
                                    }
                                });
                            }
                            throw e;
                        }
                        if (n != -1) {
                            read += n;
                        }
                        info.update(read, contentLength(), n == -1);
                        for (final ProgressListener l : listeners) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onProgress(info);
                                }
                            });
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
