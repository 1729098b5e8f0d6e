// Stands in for JMessage's internal TaskExecutor (the JMessage IM SDK is not on Maven Central). Small working
// replacement: runs the SDK's background work on a shared thread pool.
package cn.jmessage.common.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static <T> Future<T> execute(Callable<T> task) {
        return POOL.submit(task);
    }
}
