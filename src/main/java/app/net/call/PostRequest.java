package app.net.call;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import app.net.request.UploadRequestBuilder.FileInput;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A form POST: the params url-encoded, or, with files, a multipart form holding the params and one
 * part per file.
 */
public class PostRequest {
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final List<FileInput> files;
    private final int id;

    public PostRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       List<FileInput> files, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.files = files;
        this.id = id;
    }

    public HttpCall build() {
        RequestBody body;
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            for (FileInput input : files) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(input.fileName);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(input.key, input.fileName, RequestBody.create(mediaType, input.file));
            }
            body = multipart.build();
        }
        return new HttpCall(HttpCall.newRequest(url, tag, headers).post(body).build(), id);
    }
}
