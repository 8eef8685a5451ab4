/*
 * Sends a JSON body by POST over HttpURLConnection and reads the reply as text. postJson writes
 * the body and then hands the connection to readBody, which checks the status before reading.
 */
package com.xdja.pams.sso.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestUtil {

    /** POSTs the JSON as UTF-8 and returns the reply body as UTF-8 text. */
    public String postJson(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        // Closing the output stream ends the request body before the reply is read.
        try (OutputStream out = conn.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return readBody(conn);
    }

    /** The reply body as UTF-8 text; an error status throws. */
    public static String readBody(HttpURLConnection conn) throws IOException {
        // getResponseCode sends the request if needed and waits for the status. Any status of 400
        // or more throws with the URL and code, and no body is read.
        if (conn.getResponseCode() >= 400) {
            throw new IOException(conn.getURL() + " answered " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            // The connection is disconnected once the body has been read or the read has failed.
            conn.disconnect();
        }
    }
}
