/*
 * Reads a whole asset file into a string.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetJsonDataUtil {

    /**
     * Text of an asset file, "" when the asset is missing.
     */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bytes are collected whole and decoded only at the end. That way a UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An unreadable asset also gives "".
            return "";
        }
    }
}
