// Stand-in for AndroidUtilCode's FileIOUtils: writes bytes to a file, creating its folders.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {

    private FileIOUtils() {
    }

    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (file == null || bytes == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (OutputStream os = new FileOutputStream(file, false)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
