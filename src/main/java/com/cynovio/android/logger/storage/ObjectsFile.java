package com.cynovio.android.logger.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import streams.AppendObjectOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects file
 */
public class ObjectsFile<T> extends File {

	private static final long serialVersionUID = -7992264512187863921L;
	/**
	 * Filled on the first read or write and never re-read afterwards, so changes made to the file
	 * by another instance are not seen.
	 */
	@Nullable private List<T> mCachedObjects;

	/**
	 * Constructs a new instance with file path.
	 *
	 * @param path file path
	 */
	public ObjectsFile(String path) {
		super(path);
	}

	public ObjectsFile(File file) {
		super(file.getAbsolutePath());
	}

	/**
	 * Get objects in file.
	 *
	 * @return objects
	 */
	@NonNull
	public final List<T> getObjects() throws IOException, ClassNotFoundException {
		if (mCachedObjects != null) {
			// Returns the cached list itself, so later writes show up in a list already returned.
			return mCachedObjects;
		}
		return (mCachedObjects = readObjects());
	}

	/**
	 * Write objects in file.
	 * <br>
	 * If file exist and append is true, objects is append to file end followed by loaded objects.
	 * Else if file not exist or {@code append} is false, objects replace current objects.
	 *
	 * @param objects objects
	 * @param append append or not
	 * @throws IOException            An error occurs while writing the file
	 * @throws ClassNotFoundException An error occurs while loading the existing objects
	 */
	public final void writeObjects(final @NonNull List<T> objects, final boolean append) throws IOException, ClassNotFoundException {
		// Before appending, the cache must hold the objects already in the file, so that the
		// addAll at the end leaves it matching the file.
		if (mCachedObjects == null) {
			if (!exists() || !append) {
				mCachedObjects = new ArrayList<>();
			} else {
				mCachedObjects = readObjects();
			}
		} else {
			if (!append) mCachedObjects.clear();
		}

		FileOutputStream fileStream = null;
		OutputStream bufferedStream = null;
		ObjectOutputStream objectOutputStream = null;

		try {
			// Appending to an existing file uses AppendObjectOutputStream. A new or replaced file
			// gets a plain ObjectOutputStream, which writes the stream header first.
			if (exists() && append) {
				fileStream = new FileOutputStream(this, true);
				bufferedStream = new BufferedOutputStream(fileStream);
				objectOutputStream = new AppendObjectOutputStream(bufferedStream);
			} else {
				fileStream = new FileOutputStream(this, false);
				bufferedStream = new BufferedOutputStream(fileStream);
				objectOutputStream = new ObjectOutputStream(bufferedStream);
			}

			for (T object : objects) {
				objectOutputStream.writeObject(object);
			}
		} finally {
			// Close errors are only printed, so a failure in the final flush is not reported to
			// the caller.
			if (objectOutputStream != null) {
				try {
					objectOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedStream != null) {
				try {
					bufferedStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only if every write finished without an exception; otherwise the cache is not
		// extended.
		mCachedObjects.addAll(objects);
	}

	@NonNull
	public final ArrayList<T> readObjects() throws IOException, ClassNotFoundException {
		FileInputStream fileStream = null;
		BufferedInputStream bufferedInputStream = null;
		ObjectInputStream objectInputStream = null;
		final ArrayList<T> objectList = new ArrayList<>();

		try{
			fileStream = new FileInputStream(this);
			bufferedInputStream = new BufferedInputStream(fileStream);
			objectInputStream = new ObjectInputStream(bufferedInputStream);

			// The end is found only through EOFException. An empty file also ends in EOFException,
			// on the header, and gives an empty list.
			while(true) {
				final T object = (T) objectInputStream.readObject();
				objectList.add(object);
			}
		}catch (EOFException ignore) {
		}finally {
			if (objectInputStream != null) {
				try {
					objectInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return objectList;
	}
}
