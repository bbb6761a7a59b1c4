/*
 * Reads the install channel from an entry name in the installed package's own zip file.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static final String PREFIX = "META-INF/channel_";

    /**
     * The name of the package's META-INF/channel_&lt;name&gt; entry, "" when it carries none.
     */
    public static String getChannel(Context context) {
        // The APK at sourceDir is opened as a zip. Entries are checked in the zip's own order, and
        // the first match wins.
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    // For example, the entry "META-INF/channel_2048" yields "2048".
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException | RuntimeException e) {
            // 没有安装包或无法读取
        }
        // This is reached both when no entry matches and when the file can't be opened or read.
        return "";
    }
}
