/*
 * Measures and clears the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize adds up file lengths under both roots and formats the byte total.
 * clearAllCache empties both roots but keeps the root folders themselves.
 */
package com.sydevan.app.helper;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存：内部和外部缓存目录的大小和清除
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /**
     * 缓存大小，如 "1.25MB"，不到 1K 时为 "0K"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() can return null when external storage is unavailable.
        // getFolderSize then counts it as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录里的内容（目录本身保留）
     */
    private static void deleteDir(File dir) {
        // listFiles() is null for a plain file or an unreadable directory, and this ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
            // Each child is emptied first, so a directory has no contents when its own delete()
            // runs.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // A leaf file contributes its length. A null root contributes 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example: 1310720 bytes is 1280 KB, which is divided once more to give 1.25, so the
        // result is "1.25MB".
        double value = size / 1024;
        if (value < 1) {
            return "0K";
        }
        int unit = 0;
        // The unit cap keeps values at or above 1024 TB in TB instead of indexing past the array.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
