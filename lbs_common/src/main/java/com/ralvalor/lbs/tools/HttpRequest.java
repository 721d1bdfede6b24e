/*
 * Sends one blocking POST, either of a plain-text body or of a map encoded as a form, and returns
 * the response as UTF-8 text. Both public overloads end in the private post. It throws IOException
 * when connecting or reading takes over 10 s, on any status but 200, or on a network error, and
 * disconnects in every case.
 */
package com.ralvalor.lbs.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP POST; returns the response body and throws on any failure.
 */
public class HttpRequest {

    private static final int TIMEOUT_MILLS = 10 * 1000;

    public static String post(String url, String body) throws IOException {
        return post(url, body, "text/plain; charset=UTF-8");
    }

    public static String post(String url, Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Pairs are joined in the map's iteration order, and a null value is sent as "null"; for
        // example, {a=1, b="x y"} becomes "a=1&b=x+y".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return post(url, sb.toString(), "application/x-www-form-urlencoded");
    }

    private static String post(String url, String body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLS);
            connection.setReadTimeout(TIMEOUT_MILLS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Closing the stream finishes the body before getResponseCode sends the request and
            // reads the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // Any other status, even another 2xx such as 201, is treated as a failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs after a success and after every exception alike.
            connection.disconnect();
        }
    }
}
