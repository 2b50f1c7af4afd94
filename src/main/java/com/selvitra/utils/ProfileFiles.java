/*
 * Builds File handles inside a fixed selvitra-enterprise/Profile folder under external storage,
 * creating the folder when it is missing, and formats a file's length as a short size label.
 */
package com.selvitra.utils;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class ProfileFiles {

    public static File getProfileFile(String name) {
        String storageRootPath = Environment.getExternalStorageDirectory().toString();
        String fileTree = String.format(Locale.ENGLISH, "%s/%s/%s", storageRootPath, "selvitra-enterprise", "Profile");
        File mFile = new File(fileTree);

        if (!mFile.exists()) mFile.mkdirs();

        return new File(mFile, name);
    }

    public static String formatFileSize(File file) {
        long size = file.length();
        String strSize   = "";

        // Integer division truncates at each step. For example, 1536 bytes gives "1 kb", while
        // 1,500,000 bytes gives 1464 kb, which reaches the mb branch as 1; that fails size > 1, so
        // the result is "1500000 bytes".
        if(size < 1024) {
            strSize = size + " b";
        } else {
            size = size / 1024;
            if(size < 1024) {
                strSize = size + " kb";
            }
            else {
                size = size / 1024;
                if(size > 1) strSize = size + " mb";
                else strSize = file.length() + " bytes";
            }
        }

        return  strSize;
    }

}
