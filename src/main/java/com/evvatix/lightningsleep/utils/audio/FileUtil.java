/*
 * Builds a File in the app's external files directory, or in internal storage when that is
 * unavailable, making parent folders as needed. The file itself is not created.
 */
package com.evvatix.lightningsleep.utils.audio;

import android.content.Context;

import com.evvatix.lightningsleep.App;

import java.io.File;

/**
 * 录音文件放在应用自己的存储目录里。
 */
public class FileUtil {

    // 失败时返回 null
    public static File createFile(String name) {
        try {
            Context context = App.getContext();
            File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is not available.
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, name);
            File parent = file.getParentFile();
            if (!parent.exists() && !parent.mkdirs()) {
                return null;
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
