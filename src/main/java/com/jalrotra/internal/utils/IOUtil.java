/*
 * Closes a Closeable if it is not null, swallowing any IOException, so it can sit in finally
 * blocks.
 */
package com.jalrotra.internal.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    public static void closeQuiet(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
