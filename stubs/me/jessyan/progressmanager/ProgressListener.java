// Stands in for JessYan's ProgressManager (me.jessyan.progressmanager.ProgressListener; not on Maven Central).
// Small working replacement: told of the progress of a download, or of its failure.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
