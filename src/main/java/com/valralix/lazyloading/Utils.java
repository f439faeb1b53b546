/*
 * Copies all bytes from one stream to another in 1024-byte chunks until read reports end of
 * stream.
 */
package com.valralix.lazyloading;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            // Any read or write failure is rethrown unchecked. Neither stream is closed here, so
            // the caller owns both.
            throw new RuntimeException(ex);
        }
    }
}
