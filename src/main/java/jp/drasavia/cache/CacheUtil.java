/*
 * Helper routines for the shared cache: ByteProvider factories that defer copying a stream, file
 * or string into an output stream until writeTo is called, plus stream copy and read loops.
 * getFileName resolves a key through CacheDAO. On a miss it generates a name from the current time
 * and a random int and stores it, so later calls map the same key to the same file name.
 */
package jp.drasavia.cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Random;

/**
 * 共有キャッシュ用ユーティリティ
 *
 */
public class CacheUtil {

	private static Random generator = new Random();

	/**
	 * The stream is read from its current position when writeTo runs and is not closed here, so
	 * the caller owns it; a second writeTo sees only what is left.
	 */
	protected static ByteProvider create(final InputStream inputStream) {
		return new ByteProvider() {
			@Override
			public void writeTo(OutputStream outputStream) throws IOException {
				copy(inputStream,outputStream);
			}
		};
	}

	protected static ByteProvider create(final File file) {
		return new ByteProvider() {
			@Override
			public void writeTo(OutputStream outputStream) throws IOException {
				copy(file,outputStream);
			}
		};
	}

	protected static ByteProvider create(final String val) {
		return new ByteProvider() {
			@Override
			public void writeTo(OutputStream outputStream) throws IOException {
				copy(val,outputStream);
			}
		};
	}

	/**
	 * Decodes with the platform default charset in 1024-char chunks and closes the reader, and
	 * with it the given stream, even when reading fails.
	 */
	protected static String read(InputStream inputStream) throws IOException{
		InputStreamReader in = null;
		try {
			in = new InputStreamReader(inputStream);
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[1024];
			while(true){
				int len = in.read(buffer);
				if(len==-1){break;}
				sb.append(buffer,0,len);
			}
			return sb.toString();
		} finally{
			close(in);
		}
	}

	/**
	 * Copies in 4096-byte chunks until read returns -1; neither stream is closed or flushed here.
	 */
	protected static void copy(InputStream in, OutputStream out) throws IOException{
		byte[] buffer = new byte[4096];
		while(true){
			int len = in.read(buffer);
			if(len==-1){break;}
			out.write(buffer, 0,len);
		}
	}

	protected static void copy(File file, final OutputStream o) throws IOException {
		BufferedInputStream in = null;
		try{
			in =  new BufferedInputStream(new FileInputStream(file));
			copy(in, o);
		}finally{
			close(in);
		}
	}

	/**
	 * Overwrites the file; closing the buffered stream in finally flushes its last buffer.
	 */
	protected static void copy(InputStream in, final File file) throws IOException {
		BufferedOutputStream out = null;
		try{
			out = new BufferedOutputStream(new FileOutputStream(file));
			copy(in, out);
		}
		finally{
			close(out);
		}
	}

	/**
	 * Encodes with the platform default charset.
	 */
	protected static void copy(String value, OutputStream out) throws IOException{
		out.write(value.getBytes());
	}

	/**
	 * Null is ignored and close failures are swallowed, so it can sit in finally blocks without
	 * masking an earlier exception.
	 */
	protected static void close(Closeable closeable){
		if(closeable!=null){
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 現在の時刻を利用してキーを作成
	 */
	private static String createKey(){
		// Example: at 1234 ms with nextInt returning 56 the key is Cache123456; nextInt can be
		// negative, adding a minus sign.
		long now = System.currentTimeMillis();
		synchronized (generator) {
			StringBuilder key = new StringBuilder("Cache")
			.append(String.valueOf(now))
			.append(String.valueOf( generator.nextInt()));
			return key.toString();
		}
	}

	/**
	 * A key with no stored name gets a freshly created one, inserted before it is returned.
	 */
	protected static String getFileName(String key) {
		CacheDAO dao = CacheDAO.getIns();
		String cacheFileName = dao.getCacheFileName(key);
		if (cacheFileName == null) {
			String fileName = createKey();
			dao.insertCacheFileName(key, fileName);
			cacheFileName = fileName;
		}

		return cacheFileName;
	}

	/**
	 * Strips every character outside the listed class; if replaceAll throws, as for a null value,
	 * the exception is printed and null is returned.
	 */
	protected static String RemoveSpecialCharacters(String value) {
		String str =null;
		try {
			str=value.replaceAll("[^가-힣xfe0-9a-zA-Z\\s]", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;

	}
}
