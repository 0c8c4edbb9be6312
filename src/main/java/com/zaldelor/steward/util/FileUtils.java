/*
 * Recursively empties a directory, reporting whether every entry was removed.
 */
package com.zaldelor.steward.util;

import java.io.File;

/**
 * 文件操作。
 */
public class FileUtils {
    /**
     * 删除目录里的全部内容（含子目录），目录本身保留。
     *
     * @return 全部删掉为 true；目录不存在也算 true
     */
    public static boolean deleteAllInDir(String dirPath) {
        // listFiles returns null when the path is missing or is not a directory; the method then
        // returns true.
        File[] files = new File(dirPath).listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                // With &=, the loop keeps deleting after a failure but remembers that one
                // occurred.
                ok &= delete(file);
            }
        }
        return ok;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            // A directory is emptied first because File.delete fails on a non-empty directory. If
            // any child is left, the directory's own delete then fails and returns false.
            deleteAllInDir(file.getPath());
        }
        return file.delete();
    }
}
