/*
 * Performs a blocking GET and returns the whole response body decoded as UTF-8. Every I/O failure
 * is turned into "", so callers cannot tell a failure from an empty body. It should run off the
 * main thread, for example on BiExecutor.
 */
package com.renritra.iidentifier.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bi's HTTP GET: the body of the answer, "" on failure.
 */
public class BiHttp {

    public static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read wait at most 10 seconds; when a limit is exceeded, an
            // IOException is thrown and "" is returned.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws IOException when the status is 400 or higher, so error
            // responses also yield "".
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (connection != null) {
                // The connection is released on both success and failure.
                connection.disconnect();
            }
        }
    }
}
