/*
 * Fetches one page of jokes from the server configured under server_url and returns the raw
 * response text. Use init, then haha, then requestHaha; neither of the first two keeps any state.
 * The request blocks, so it must not run on the main thread.
 */
package com.zalvatec.tq.net;

import com.zalvatec.tq.MainApplication;
import com.zalvatec.tq.utils.ConfigUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {

    public static HttpClient init() {
        return new HttpClient();
    }

    /**
     * Returns the same object, so calls can be chained.
     */
    public HttpClient haha() {
        return this;
    }

    /** Gets a page of jokes from the server; "" when the request fails. */
    public String requestHaha(int page, int pageSize) {
        HttpURLConnection connection = null;
        try {
            // ConfigUtils first checks a Java system property and then assets/config.properties.
            // If neither has the key, the URL begins with "null", which throws
            // MalformedURLException; that is caught below and returns "".
            String serverUrl = ConfigUtils.read(MainApplication.Companion.getInstance(), ConfigUtils.SERVER_URL);
            // page and pageSize are ints, so the query needs no encoding; for example page 2 and
            // size 20 give "/jokes?page=2&pageSize=20".
            connection = (HttpURLConnection) new URL(serverUrl + "/jokes?page=" + page + "&pageSize=" + pageSize).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200, including other 2xx codes, returns "" without reading the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return "";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
