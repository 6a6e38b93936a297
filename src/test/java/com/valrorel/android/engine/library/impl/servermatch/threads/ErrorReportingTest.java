/*
 * Runs ErrorReporting against a local HTTP server and checks the multipart form it posts, and that
 * the server's reply reaches the callback. The handler stores the Content-Type header and the raw
 * body, then answers 200 with a small JSON text. After run returns, parseParts splits the body by
 * the boundary taken from that header. Each field is then read as the content of the part with its
 * name.
 */
package com.valrorel.android.engine.library.impl.servermatch.threads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.valrorel.android.engine.library.errorreporting.FSEErrorReport;
import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorReportingTest {
    private static final String CONTENT_TYPE_PREFIX = "multipart/form-data; boundary=";

    @Test
    public void reportIsPostedAsFormFieldsWithTheFrameImageAndTheReplyIsHandedOn() throws Exception {
        // These are AtomicReferences because the handler runs on the server's thread and a lambda
        // can only capture final locals; the test thread reads them after run.
        final AtomicReference<String> contentType = new AtomicReference<String>();
        final AtomicReference<byte[]> body = new AtomicReference<byte[]>();
        // Port 0 lets the system pick a free port, which is read back later from
        // server.getAddress(); the backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/errorreport", exchange -> {
            contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            body.set(readAll(exchange.getRequestBody()));
            byte[] reply = "{\"status\":\"received\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            ClientDeviceInfo device = new ClientDeviceInfo();
            device.setKey("scanner");
            device.setSecret("secret");
            device.setApplication("dalrodex");
            device.setClientDeviceId("device-1");
            // The frame holds a high byte, a zero and a CR LF pair, so the last assertion shows
            // the file part's bytes arrive unchanged.
            byte[] frame = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10};
            FSEErrorReport report = new FSEErrorReport("query-17", null, null, "0012345678905", "barcode",
                    "wrong item", new FSEErrorReport.DecodeFrame(frame));
            final AtomicReference<String> reply = new AtomicReference<String>();
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/errorreport";

            // run is called directly on the test thread, and the assertions read the reply and the
            // captured request straight after it returns.
            new ErrorReporting(null, null, device, url, null, report,
                    (jsonResponse, responseType) -> reply.set(jsonResponse), null, null).run();

            assertEquals("{\"status\":\"received\"}", reply.get());
            assertTrue(contentType.get(), contentType.get().startsWith(CONTENT_TYPE_PREFIX));
            Map<String, String[]> parts = parseParts(body.get(), contentType.get().substring(CONTENT_TYPE_PREFIX.length()));

            assertEquals("scanner", parts.get("username")[1]);
            assertEquals("dalrodex", parts.get("application")[1]);
            assertEquals("device-1", parts.get("clientDeviceId")[1]);
            // The token is signed over the same timestamp that is sent as ts.
            assertEquals(device.getAuthtoken(parts.get("ts")[1]), parts.get("authtoken")[1]);
            assertEquals("query-17", parts.get("queryId")[1]);
            // A null query operation is left out; the other report fields are sent, a null one empty.
            assertFalse(parts.containsKey("queryOperation"));
            assertEquals("", parts.get("asin")[1]);
            assertEquals("0012345678905", parts.get("barcode")[1]);
            assertEquals("barcode", parts.get("contentType")[1]);
            assertEquals("wrong item", parts.get("comment")[1]);
            String[] file = parts.get("file");
            assertTrue(file[0], file[0].contains("filename=\"image.png\""));
            assertTrue(file[0], file[0].contains("Content-Type: image/png"));
            // ISO-8859-1 maps each byte to one char and back, so getBytes recovers the bytes
            // exactly as received.
            assertArrayEquals(frame, file[1].getBytes(StandardCharsets.ISO_8859_1));
        } finally {
            server.stop(0);
        }
    }

    /** Splits a multipart body into its parts by name: {headers, content}. */
    private static Map<String, String[]> parseParts(byte[] body, String boundary) {
        // Decoded as ISO-8859-1 so every byte becomes one char and binary content keeps its length
        // and offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        assertTrue(text, text.endsWith("--" + boundary + "--\r\n"));
        Map<String, String[]> parts = new LinkedHashMap<String, String[]>();
        // Splitting on the delimiter leaves the text before the first delimiter first and the
        // trailing "--" with CR LF last; the loop skips both.
        String[] chunks = text.split("--" + boundary);
        for (int i = 1; i < chunks.length - 1; i++) {
            // Drops the CR LF that ends the delimiter line and the one before the next delimiter.
            // For example, CR LF, a header with name="ts", a blank line, then 42 and CR LF gives
            // that header and the content 42.
            String chunk = chunks[i].substring(2, chunks[i].length() - 2);
            int split = chunk.indexOf("\r\n\r\n");
            String headers = chunk.substring(0, split);
            // 6 is the length of the name=" marker, so the name runs from there to the next quote;
            // a repeated name keeps the last part in the map.
            int nameStart = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameStart, headers.indexOf('"', nameStart));
            parts.put(name, new String[] {headers, chunk.substring(split + 4)});
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
