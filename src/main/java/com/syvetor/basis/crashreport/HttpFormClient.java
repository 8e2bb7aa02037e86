/*
 * Sends a map of string pairs to a URL as a form-encoded POST body and writes each line of the
 * server's reply to the log. postForm builds the body and gets a connection with fixed connect and
 * read timeouts from openTrustedConnection. It then writes the body and reads the response until
 * the end of the stream. A log entry is made before the write and before the read.
 */
package com.syvetor.basis.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

class HttpFormClient {

    /**
     * Applied to both the connect and the read timeout, so a stalled server fails the call after
     * about three seconds in that phase instead of blocking.
     */
    private static final int TIMEOUT_MS = 3000;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static URLConnection openTrustedConnection(URL url) throws IOException,
            NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    /**
     * Makes a HTTP request encoded as a form and logs each line of the
     * response.
     */
    static void postForm(Map<?, ?> content, URL url)
            throws UnsupportedEncodingException, IOException,
            KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openTrustedConnection(url);
        StringBuilder body = new StringBuilder();
        // Keys and values are cast to String, so a map holding any other type throws
        // ClassCastException, and an empty map gives an empty body. Pairs follow the map's key
        // order, and each side is URL-encoded; for example, key a with value "x y" becomes a=x+y.
        for (Iterator<?> iter = content.keySet().iterator(); iter.hasNext(); ) {
            // The separator goes only before the second and later pairs, giving a=1&b=2 with no
            // leading or trailing ampersand.
            if (body.length() != 0)
                body.append('&');
            String key = (String) iter.next();
            body.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .append('=')
                    .append(URLEncoder.encode((String) content.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // POST
        conn.setDoOutput(true);
        // setDoOutput must be called before getOutputStream for the connection to accept a body.
        // The writer uses the platform default charset.
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());

        Logger.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(body.toString());
        writer.flush();
        // Closing the writer finishes the request body before the response is requested.
        writer.close();

        Logger.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                conn.getInputStream()));
        String line = null;
        while ((line = reader.readLine()) != null) {
            Logger.log(LOG_TAG, line);
        }
        reader.close();
    }
}
