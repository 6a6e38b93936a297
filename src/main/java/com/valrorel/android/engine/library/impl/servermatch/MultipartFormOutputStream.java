package com.valrorel.android.engine.library.impl.servermatch;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Writes a multipart/form-data request body to a stream: each field or file is a part opened by the
 * boundary line, and close ends the body with the closing boundary and closes the stream. Text is
 * written in UTF-8.
 */
public class MultipartFormOutputStream {
    private static final String CRLF = "\r\n";
    private static final String BOUNDARY_DASHES = "--";

    private final OutputStream m_out;
    private final String m_boundary;

    public MultipartFormOutputStream(OutputStream out, String boundary) {
        m_out = out;
        m_boundary = boundary;
    }

    /**
     * A new random boundary, which no field value is expected to hold.
     */
    public static String createBoundary() {
        return "FormBoundary" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The Content-Type header value for a body written with the given boundary.
     */
    public static String getContentType(String boundary) {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * Writes a text field; a null value is sent as an empty one.
     */
    public void writeField(String name, String value) throws IOException {
        writeText(BOUNDARY_DASHES + m_boundary + CRLF);
        writeText("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF);
        writeText(CRLF);
        writeText(value != null ? value : "");
        writeText(CRLF);
    }

    /**
     * Writes a file part: its bytes, under the given MIME type and file name.
     */
    public void writeFile(String name, String mimeType, String fileName, byte[] data) throws IOException {
        writeText(BOUNDARY_DASHES + m_boundary + CRLF);
        writeText("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + CRLF);
        writeText("Content-Type: " + mimeType + CRLF);
        writeText(CRLF);
        m_out.write(data);
        writeText(CRLF);
    }

    public void flush() throws IOException {
        m_out.flush();
    }

    /**
     * Ends the body with the closing boundary and closes the stream.
     */
    public void close() throws IOException {
        writeText(BOUNDARY_DASHES + m_boundary + BOUNDARY_DASHES + CRLF);
        m_out.flush();
        m_out.close();
    }

    private void writeText(String text) throws IOException {
        m_out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
