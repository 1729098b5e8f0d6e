package config;

/**
 * Implementers supply the loading data and a follow-up step. The caller decides when each one
 * runs.
 */
public interface LoadingProgressCallback {
    Object getLoadingProgressData();
    void dealAfterLoadingProgressData();
}
