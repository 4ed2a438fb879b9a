package jp.drasavia.cache;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table that maps a cache key to the generated name of its file (CacheDAO).
 */
@DatabaseTable
public class CacheTable {
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String key;
	@DatabaseField
	private String fileName;

	/**
	 * ORMLite needs a no-argument constructor to build rows it reads back.
	 */
	public CacheTable(){}

	public CacheTable(String key, String fileName){
		this.key = key;
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
