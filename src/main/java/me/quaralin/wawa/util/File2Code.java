/*
 * Reads a whole file into memory and returns it as one Base64 line.
 */
package me.quaralin.wawa.util;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 文件转 Base64 文本, for upload
 */
public final class File2Code {
    private File2Code() {}

    public static String encodeBase64File(File file) throws Exception {
        // The buffer is sized from file.length() cast to int, so readFully must fill exactly that
        // many bytes or it throws.
        byte[] buffer = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(buffer);
        } finally {
            in.close();
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
