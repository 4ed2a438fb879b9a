/*
 * Reads an InputStream to its end in 1024-byte chunks and returns every byte as one array. The
 * stream is not closed here.
 */
package jp.drasavia.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OthersUtil {

    public static byte[] getInputStreamToBytes(InputStream inputStream) throws IOException{
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int size = 0;
        // Only size bytes are written each time, because a read may fill just part of the buffer.
        // Reading stops when read returns -1.
        while ((size = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, size);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
