/*
 * ORMLite entity pairing a saved file path with an expiration time in milliseconds; the path is
 * the only uniqueCombo field, so each path appears in at most one row.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class SavedFilesInfo {
	
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(uniqueCombo = true)
	private String pathFile;
	@DatabaseField
	private long expirationTimeMillis;
	
	public SavedFilesInfo(){
	}
	
	/**
	 * Stores the path with expirationTimeMillis set to 0.
	 */
	public SavedFilesInfo(String pathFile){
		this(pathFile, 0);
	}
	
	public SavedFilesInfo(String pathFile ,  long expirationTimeMillis ){
		this.pathFile = pathFile;
		this.expirationTimeMillis = expirationTimeMillis;
	}
	
	public String getpathFile() {
		return pathFile;
	}
	
	public long getExpirationTimeMillis() {
		return expirationTimeMillis;
	}
	
	@Override
	public String toString() {
		return "pathFile : "+pathFile+",expirationTimeMillis : "+expirationTimeMillis;
	}
}
