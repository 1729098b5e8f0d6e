/*
 * Holds cache settings (a timeout, a size limit, and memory, disk and debug flags) plus an
 * optional PullDownAdapter parent. Instances come only from the two static factories or the nested
 * Builder, because both constructors are private. The Builder changes a single instance through
 * the setters and returns itself, so calls chain before build().
 */
package config;

import pulldown.PullDownAdapter;

import java.io.Serializable;

public class CacheConfig implements Serializable {

    private int timeoutMs = 1200;
    /**
     * Defaults to 100 * 1024 = 102400; nothing in this class fixes its unit.
     */
    private int maxSize = 100 * 1024;
    /**
     * No setter exists for this field or for diskCacheEnabled, so both stay true on every
     * instance.
     */
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;
    private boolean debugEnabled = true;
    private PullDownAdapter parent;

    private CacheConfig() {
    }

    private CacheConfig(PullDownAdapter parent) {
        this.parent = parent;
    }

    public static CacheConfig create() {
        return new CacheConfig();
    }

    public static CacheConfig createWithParent(PullDownAdapter parent) {
        return new CacheConfig(parent);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public PullDownAdapter getParent() {
        return this.parent;
    }

    // 以下，静态内部类Builder，创建CacheConfig的过程，可以链式调用自己的链式方法，即可
    public static class Builder {
        private CacheConfig config;

        public Builder() {
            config = new CacheConfig();
        }

        // 返回自己建造的 配置
        public CacheConfig build() {
            // Returns the same instance on every call, so Builder calls made after build() still
            // change a config already handed out.
            return config;
        }

        public Builder debugEnabled(boolean debugEnabled) {
            config.setDebugEnabled(debugEnabled);
            return this;
        }

        public Builder timeoutMs(int timeoutMs) {
            config.setTimeoutMs(timeoutMs);
            return this;
        }

        public Builder maxSize(int maxsize) {
            config.setMaxSize(maxsize);
            return this;
        }

    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public boolean isMemoryCacheEnabled() {
        return this.memoryCacheEnabled;
    }

    public boolean isDiskCacheEnabled() {
        return this.diskCacheEnabled;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    /**
     * Returns this for chaining, while setMaxSize returns nothing.
     */
    public CacheConfig setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public void setMaxSize(int maxsize) {
        this.maxSize = maxsize;
    }
}
