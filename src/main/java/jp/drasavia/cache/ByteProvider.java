package jp.drasavia.cache;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Source of the bytes of one cache entry (a stream, a file or a string: see CacheUtil.create).
 */
public interface ByteProvider {
	void writeTo(OutputStream outputStream) throws IOException;
}
