package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table of the saved cookie: one row under the key "bcookei" (NewItemDAO).
 */
@DatabaseTable
public class BCookei {
	/**
	 * Set by the database on insert. It is 0 in a row that has not been created yet.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String key;
	@DatabaseField
	private String content;

	/**
	 * ORMLite needs a no-argument constructor to build rows it reads back.
	 */
	public BCookei(){}

	public BCookei(String key, String content){
		this.key = key;
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
