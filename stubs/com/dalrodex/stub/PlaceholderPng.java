/*
 * Part of the shop server's stand-in (ShopServer): the images that the catalog's URLs name. Each
 * is a small PNG of one solid colour, the colour chosen by the image's name so that different
 * images tell apart.
 */
package com.dalrodex.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class PlaceholderPng {

    private static final int SIZE = 64;
    /** Mid-tone colours, distinct from each other, that white or black text stays readable on. */
    private static final int[] COLOURS = { 0x4F81BD, 0xC0504D, 0x9BBB59, 0x8064A2, 0x4BACC6, 0xF79646, 0x2C7873, 0xB65FCF };

    private PlaceholderPng() {
    }

    static byte[] of(String name) throws IOException {
        int colour = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < SIZE; y++) {
                deflater.write(0); // filter: none
                for (int x = 0; x < SIZE; x++) {
                    deflater.write(colour >> 16);
                    deflater.write(colour >> 8);
                    deflater.write(colour);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(SIZE);
        ihdr.writeInt(SIZE);
        ihdr.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bits, RGB, deflate, no filter set, no interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
