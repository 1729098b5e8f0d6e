package app.net.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.call.HttpCall;

public class UploadRequestBuilder extends RequestBuilder<UploadRequestBuilder> {
    /**
     * Starts empty so build never passes null for files.
     */
    private List<FileInput> files = new ArrayList<>();

    public HttpCall build() {
        return new app.net.call.PostRequest(this.url, this.tag, this.params, this.headers, this.files, this.flags).build();
    }

    public UploadRequestBuilder params(Map<String, String> params) {
        // The map is stored by reference, so later changes by the caller are seen by build.
        this.params = params;
        return this;
    }

    /**
     * Adds one file part per entry, each sent under the form key with the entry's key as its file name.
     */
    public UploadRequestBuilder files(String key, Map<String, File> files) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            FileInput input = new FileInput();
            input.key = key;
            input.fileName = entry.getKey();
            input.file = entry.getValue();
            this.files.add(input);
        }
        return this;
    }

    public static class FileInput {
        public String key;
        public String fileName;
        public File file;

        @Override
        public String toString() {
            return "FileInput{" +
                    "key='" + key + '\'' +
                    ", filename='" + fileName + '\'' +
                    ", file=" + file +
                    '}';
        }
    }
}
