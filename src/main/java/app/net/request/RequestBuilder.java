package app.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * T is the concrete subclass so setters chain without casts at the call site; the cast to T is
 * unchecked.
 */
public abstract class RequestBuilder<T extends RequestBuilder> {
    protected String url;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Object tag;
    /**
     * Never set here, so subclasses pass 0 unless they assign it.
     */
    protected int flags;

    /**
     * set request header
     *
     * @param key   header key
     * @param value header value
     * @return this
     */
    public T setHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }

    /**
     * set request tag
     *
     * @param tag tag
     * @return this
     */
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * set request url
     *
     * @param url url
     * @return this
     */
    public T url(String url) {
        this.url = url;
        return (T) this;
    }
}
