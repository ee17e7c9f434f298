/**
 * Stand-in for the app's own HTTP server (see AppServer): the files it serves itself, at
 * GET files/{name}: uploads, the apk of the newest version, and the seed's pictures, which are drawn
 * on request (a plain PNG of a colour taken from the name, sized by the "width" and "height" query
 * that the seed's picture paths carry). Also GET pages/{name}, the seed's web pages.
 */
package com.jalretec.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Files {

    private Files() {
    }

    static void register(Router router) {
        router.get("files/{name}", Files::file);
        router.get("pages/{name}", Files::page);
    }

    private static Reply file(Request request) throws IOException {
        Store store = AppServer.store();
        String name = request.pathParam("name");
        Upload upload = store.uploadByName(name);
        if (upload != null) {
            return Reply.file(upload.contentType, upload.bytes);
        }
        if (name.equals(store.app.apk)) {
            return Reply.file("application/vnd.android.package-archive", apk(store.app));
        }
        if (name.endsWith(".png")) {
            int width = Math.min(1200, Math.max(1, request.intValue("width", 300)));
            int height = Math.min(1200, Math.max(1, request.intValue("height", 300)));
            return Reply.file("image/png", png(name.hashCode(), width, height));
        }
        return Reply.notFound();
    }

    private static Reply page(Request request) {
        String html = AppServer.store().pages.get(request.pathParam("name"));
        return html == null ? Reply.notFound() : Reply.file("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small package standing for the newest version's apk. */
    private static byte[] apk(AppInfo app) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Code: " + app.version + "\nVersion-Name: " + app.versionName + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A width x height RGB PNG of one colour taken from seed. */
    private static byte[] png(int seed, int width, int height) throws IOException {
        int r = 120 + (seed & 0x7f);
        int g = 120 + ((seed >> 8) & 0x7f);
        int b = 120 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) r;
                row[2 + x * 3] = (byte) g;
                row[3 + x * 3] = (byte) b;
            }
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
