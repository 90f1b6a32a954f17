// Stand-in for AndroidUtilCode's FileUtils: file and folder helpers over java.io.File.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    /** Null for a blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFile(String filePath) {
        return isFile(getFileByPath(filePath));
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static String getFileName(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) return "";
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
    }

    public static String getFileName(File file) {
        return file == null ? "" : getFileName(file.getAbsolutePath());
    }

    public static long getFileLastModified(File file) {
        return file == null ? -1 : file.lastModified();
    }

    public static List<File> listFilesInDirWithFilter(String dirPath, FileFilter filter) {
        return listFilesInDirWithFilter(getFileByPath(dirPath), filter);
    }

    /** The files directly inside dir that the filter accepts. */
    public static List<File> listFilesInDirWithFilter(File dir, FileFilter filter) {
        List<File> list = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) return list;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (filter == null || filter.accept(file)) list.add(file);
            }
        }
        return list;
    }

    public static boolean delete(String filePath) {
        return delete(getFileByPath(filePath));
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!delete(child)) return false;
                }
            }
        }
        return file.delete();
    }

    /** Copies a file or a folder tree from src to dest, replacing what is there. */
    public static boolean copy(File src, File dest) {
        if (src == null || dest == null || !src.exists()) return false;
        // Unlike AndroidUtilCode, which returns false when dest lies inside the src folder, this
        // stub has no such check, so a folder copied into itself finds the new copy among its own
        // children.
        if (src.isDirectory()) {
            if (!dest.isDirectory() && !dest.mkdirs()) return false;
            File[] files = src.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!copy(child, new File(dest, child.getName()))) return false;
                }
            }
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        // Unlike AndroidUtilCode, which returns false when src and dest are the same file, this
        // stub opens dest for writing first, which empties it, so a file copied onto itself ends
        // up empty while true is returned.
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
