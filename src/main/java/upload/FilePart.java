package upload;

import java.io.File;

/**
 * One file of an upload handed to HttpRequest.setFileParts: the file and the name it is sent under.
 * HttpRequest sends every part under the form field "filename" as a binary file, so the field
 * name ("image") and content type the callers give are not needed further.
 */
public class FilePart {
    private final String name;
    private final File file;

    public FilePart(String name, File file, String fieldName, String contentType) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
