package app.util;

/**
 * Implementers supply the loading data and a follow-up step. The caller decides when each one
 * runs.
 */
public interface LoadingProgressListener {
    Object getLoadingProgressData();
    void dealAfterLoadingProgressData();
}
