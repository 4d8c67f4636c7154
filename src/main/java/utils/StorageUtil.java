/*
 * Gives the absolute path of the shared public Downloads folder on external storage.
 */
package utils;

import android.os.Environment;

/** Where downloads are kept. */
public class StorageUtil {

    public static String getStoragePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
