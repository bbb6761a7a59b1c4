/*
 * Reads a channel string stored in the APK signing block, which lies just before the zip central
 * directory. readChannelBlock first finds the end-of-central-directory record by scanning back
 * from the end of the file. It takes the central directory offset from that record and reads the
 * 24-byte block footer in front of it, then checks the magic. After that it walks the block's
 * ID–value pairs for the channel ID. getChannel parses the value as JSON, and any failure along
 * the way gives null.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that Walle-style packagers write into the APK signing block, as the JSON value
 * of the block's pair with ID 0x71777777.
 */
public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * The "channel" value, null when the package has no such block.
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(file);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile file) throws IOException {
        long length = file.length();
        // 中央目录结束记录：22 字节加上最多 65535 字节的注释
        int tail = (int) Math.min(length, 22 + 0xffff);
        // Only the last tail bytes are read, which is enough to hold the record and its longest
        // possible comment.
        ByteBuffer end = read(file, length - tail, tail);
        int eocd = -1;
        // The scan starts 22 bytes before the end, the record's minimum size, and goes backward.
        // The signature nearest the end wins.
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == EOCD_SIGNATURE) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        // Offset 16 of the record holds the central directory's start as an unsigned 32-bit value,
        // so it is masked into a long.
        long centralDirectory = end.getInt(eocd + 16) & 0xffffffffL;
        // The footer needs 24 bytes in front of the central directory: an 8-byte size, then the
        // 16-byte magic.
        if (centralDirectory < 24) {
            return null;
        }
        ByteBuffer footer = read(file, centralDirectory - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        // The size counts everything after the block's leading size field. So the block starts at
        // cd − size − 8, and the pairs start 8 bytes later and span size − 24 bytes. With
        // InitTest's value of v bytes, the size is v + 36 and the pairs span v + 12, exactly one
        // pair.
        long blockSize = footer.getLong(0);
        long blockStart = centralDirectory - blockSize - 8;
        ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
        // Each pair begins with an 8-byte length and a 4-byte ID, so less than 12 remaining bytes
        // means there are no more pairs.
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            // The pair length covers the 4-byte ID as well as the value.
            int valueLength = (int) (pairLength - 4);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            // This skips the value of a pair whose ID doesn't match.
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // Zip and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
