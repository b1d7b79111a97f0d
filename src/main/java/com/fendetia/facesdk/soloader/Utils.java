/*
 * Computes a file's SHA-1 hex digest and unpacks a zip archive into a directory, both reading in 8
 * KB chunks.
 */
package com.fendetia.facesdk.soloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩包的校验与解压。
 */
class Utils {

    /**
     * SHA-1 of the file as lower-case hex; null when it cannot be read.
     */
    static String fileToSHA1(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            InputStream in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                digest.update(buffer, 0, n);
            in.close();
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros, so byte 0x0a gives "0a" and a 20-byte digest always gives
            // 40 characters.
            for (byte b : digest.digest())
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a missing file or algorithm, gives null instead of an
            // exception.
            return null;
        }
    }

    /**
     * Unpacks the zip into destDir; an entry that would land outside destDir is skipped.
     */
    static void unZip(String zipPath, String destDir) {
        try {
            // The trailing separator stops a sibling such as /data/libx from passing the prefix
            // test for /data/lib.
            String root = new File(destDir).getCanonicalPath() + File.separator;
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // Canonical paths resolve ".." segments, so an entry named ../x resolves outside
                // root and is skipped.
                if (!file.getCanonicalPath().startsWith(root))
                    continue;
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created because a file entry can come before, or without, its
                // directory entry.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
                out.close();
            }
            in.close();
        } catch (IOException e) {
            // An I/O error stops unpacking, and entries already written stay on disk.
            e.printStackTrace();
        }
    }
}
