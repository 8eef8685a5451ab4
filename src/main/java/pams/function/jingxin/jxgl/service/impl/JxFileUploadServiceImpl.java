/*
 * Builds a multipart/form-data body in memory and posts it in a single request. A caller creates
 * one instance per request with the target URL, adds parts with addTextParameter and
 * addFileParameter in the order they should appear, then calls send. send opens the connection,
 * writes the buffered parts plus the closing boundary, and returns the reply read by
 * HttpRequestUtil.readBody.
 */
package pams.function.jingxin.jxgl.service.impl;

import com.xdja.pams.sso.util.HttpRequestUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * Posts text and file parameters to a URL as one multipart/form-data request.
 */
public class JxFileUploadServiceImpl {

    private final String url;
    /**
     * Random for each instance, so the boundary is unlikely to occur in the file bytes. The same
     * value opens every part and appears in the Content-Type header.
     */
    private final String boundary = "----" + UUID.randomUUID();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public JxFileUploadServiceImpl(String url) {
        this.url = url;
    }

    public void addTextParameter(String name, String value) throws IOException {
        part("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        body.write(value.getBytes(StandardCharsets.UTF_8));
        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    public void addFileParameter(String name, MultipartFile file) throws IOException {
        // A null content type falls back to application/octet-stream, so every file part carries a
        // Content-Type header.
        String type = file.getContentType() == null ? "application/octet-stream" : file.getContentType();
        part("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getOriginalFilename()
                + "\"\r\nContent-Type: " + type + "\r\n\r\n");
        body.write(file.getBytes());
        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private void part(String headers) throws IOException {
        body.write(("--" + boundary + "\r\n" + headers).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the parameters added so far and returns the reply body. */
    public String send() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            body.writeTo(out);
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return HttpRequestUtil.readBody(conn);
    }
}
