/*
 * Sends JSON bodies by HTTP POST to the server URL held by Jalrotra. All requests run on one
 * background thread, so they are sent one after another in the order postRequest was called. post
 * opens the connection, writes the body as UTF-8 and reads the whole reply, giving null on any
 * exception or non-200 status. When an observer is given, its callback runs on the main looper,
 * and success is simply whether a reply body came back.
 */
package com.jalrotra.internal.net;

import android.os.Handler;
import android.os.Looper;

import com.jalrotra.Jalrotra;
import com.jalrotra.internal.utils.IOUtil;
import com.jalrotra.internal.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts JSON requests to the Jalrotra server one at a time, in the order they were made, off the
 * UI thread.
 */
public class JalrotraRequestController {

    private static final String TAG = "JalrotraRequest";
    private static final int HTTP_TIMEOUT = 10000;
    /**
     * The holder class defers building the instance until getInstance first loads it, and class
     * loading makes that happen only once.
     */
    private static class JalrotraRequestControllerHolder {
        public static final JalrotraRequestController INSTANCE = new JalrotraRequestController();
    }

    public static JalrotraRequestController getInstance() {
        return JalrotraRequestControllerHolder.INSTANCE;
    }

    /**
     * A single worker thread makes the requests run in submission order, never concurrently.
     */
    private final ExecutorService _executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so observers are always called on the UI thread.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The observer, when given, gets the outcome on the UI thread.
     */
    public void postRequest(final String json, final SimpleHttpObserver observer) {
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                final byte[] result = post(json);
                // Without an observer, the result is dropped; the only trace of a failure is the
                // log.
                if (observer == null)
                    return;
                _mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onAsyncHttpComplete(result != null, result);
                    }
                });
            }
        });
    }

    private byte[] post(String json) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // If Jalrotra.init has not set a server URL, building or opening the URL throws, and
            // the catch below turns that into null.
            conn = (HttpURLConnection) new URL(Jalrotra.getServerUrl()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Each timeout is 10 s, so a dead server fails after about 10 s to connect, or 10 s of
            // silence while reading.
            conn.setConnectTimeout(HTTP_TIMEOUT);
            conn.setReadTimeout(HTTP_TIMEOUT);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream os = conn.getOutputStream();
            os.write(json.getBytes(StandardCharsets.UTF_8));
            os.close();
            // Any status other than 200, including other 2xx codes, counts as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.w(TAG, "server answered " + conn.getResponseCode());
                return null;
            }
            is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int nRead;
            // read returns -1 at end of stream; with a 1024-byte buffer it never returns 0, so the
            // loop ends only at the end of the reply.
            while ((nRead = is.read(buffer)) > 0) {
                baos.write(buffer, 0, nRead);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            LogUtil.e(TAG, "request failed", e);
            return null;
        } finally {
            IOUtil.closeQuiet(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
