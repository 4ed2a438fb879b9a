/*
 * Reads an InputStream to its end into a byte array, copying through a 1 KB buffer.
 */
package io.drasavia.epub.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OthersUtil {


    public static byte[] getInputStreamToBytes(InputStream in) throws IOException {
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        int readtoByte;

        // read returns -1 only at end of stream, and the stream is left open for the caller; an
        // empty stream yields an empty array.
        while ((readtoByte = in.read(buffer)) != -1) {
            byteOutput.write(buffer, 0, readtoByte);
        }

        return byteOutput.toByteArray();
    }
}
