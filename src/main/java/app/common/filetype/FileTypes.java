package app.common.filetype;

/**
 * File extensions accepted as attachments and uploads, matched ignoring case.
 */
public class FileTypes {

    public static final String[] SUPPORTED_TYPES = {
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "jpg", "jpeg", "png"};
}
