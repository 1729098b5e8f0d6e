package app.stats;

/**
 * One row of the request log (czrz_table): user, action, step, time, connection mode (sfzl/ljms,
 * "0" direct), whether the reply came from the cache (sfhc "1") and the request url.
 */
public class ZcrzRecord {
    private final String userId;
    private final String action;
    private final String step;
    private final String time;
    private final String sfzl;
    private final String sfhc;
    private final String url;

    public ZcrzRecord(String userId, String action, String step, String time, String sfzl, String sfhc, String url) {
        this.userId = userId;
        this.action = action;
        this.step = step;
        this.time = time;
        this.sfzl = sfzl;
        this.sfhc = sfhc;
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public String getAction() {
        return action;
    }

    public String getStep() {
        return step;
    }

    public String getTime() {
        return time;
    }

    public String getSfzl() {
        return sfzl;
    }

    public String getSfhc() {
        return sfhc;
    }

    public String getUrl() {
        return url;
    }
}
