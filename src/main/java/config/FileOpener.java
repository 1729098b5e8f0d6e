package config;

/**
 * Which picked files may be uploaded as attachments: documents, text and PDF, by extension.
 */
public class FileOpener {

    private static final String[] ALLOWED = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "xml"};

    /** True when the (lower-cased) file name ends in an uploadable extension. */
    public static boolean isAllowedExtension(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1);
        for (String allowed : ALLOWED) {
            if (allowed.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
