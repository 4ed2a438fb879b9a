package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * ORMLite table of searched words with the time of the search in regdt (SearchHistoryDAO).
 */
@DatabaseTable
public class SearchHistory {
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	private String word;
	@DatabaseField
	private Date regdt;

	/**
	 * ORMLite needs a no-argument constructor to build rows it reads back.
	 */
	public SearchHistory(){}

	/**
	 * regdt is stored as given. A null Date gives a row with no search time.
	 */
	public SearchHistory(String word, Date regdt){
		this.word = word;
		this.regdt = regdt;
	}

	public String getWord() {
		return word;
	}

	@Override
	public String toString() {
		return "word : "+word+",regdt : "+regdt;
	}
}
