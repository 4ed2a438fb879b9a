package jp.drasavia.cache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder of cache files, one a key, holding at most capacity files: a put past that drops the
 * oldest ones.
 */
public class FileCache {

	private final File dir;
	private final int capacity;

	public FileCache(File dir, int capacity) {
		this.dir = dir;
		this.capacity = capacity;
		dir.mkdirs();
	}

	public boolean has(String key) {
		return new File(dir, key).exists();
	}

	public FileEntry get(String key) {
		File file = new File(dir, key);
		return file.exists() ? new FileEntry(file) : null;
	}

	public void put(String key, String value) throws IOException {
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(new File(dir, key)));
			CacheUtil.create(value).writeTo(out);
		} finally {
			CacheUtil.close(out);
		}
		trim();
	}

	private void trim() {
		File[] files = dir.listFiles();
		if (files == null || files.length <= capacity) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length - capacity; i++) {
			files[i].delete();
		}
	}
}
