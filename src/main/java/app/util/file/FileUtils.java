package app.util.file;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.selvitra.R;

/**
 * Common file related utils.
 */
public class FileUtils {

    /**
     * Check whether input file type is supported by application.
     *
     * @param context   Application context.
     * @param fileUrl   Url from where the file needs to be retrieved.
     * @param items     Supported array of items.
     * @param showToast Show toast if file type not supported.
     * @return true if file type is supported, false otherwise.
     */
    public static boolean isSupportedFileType(Context context, String fileUrl, String[] items, boolean showToast) {
        // Spaces are encoded first so a name such as "my file.pdf" still yields the extension
        // "pdf" from the URL lookup.
        String type = MimeTypeMap.getFileExtensionFromUrl(fileUrl.replaceAll(" ", "%20"));
        boolean result = false;
        // The match ignores case, so "PDF" in items accepts "pdf"; an empty items array always
        // gives false.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equalsIgnoreCase(type)) {
                result = true;
                break;
            }
        }

        if (showToast && !result) {
            Toast.makeText(context, context.getString(R.string.file_supporeted_msg), Toast.LENGTH_LONG).show();
        }
        return result;
    }
}
