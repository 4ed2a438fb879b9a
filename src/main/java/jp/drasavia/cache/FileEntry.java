package jp.drasavia.cache;

import java.io.File;
import java.io.FileInputStream;

/**
 * One file of a FileCache.
 */
public class FileEntry {

	private final File file;

	public FileEntry(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The file's text, or null when it cannot be read.
	 */
	public String getString() {
		try {
			return CacheUtil.read(new FileInputStream(file));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
