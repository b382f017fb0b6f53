package com.jalrotra.internal.net;

public interface SimpleHttpObserver {

    /**
     * Called on the UI thread. success is false when the request failed or the server did not
     * answer 200; result is then null.
     */
    void onAsyncHttpComplete(boolean success, byte[] result);
}
