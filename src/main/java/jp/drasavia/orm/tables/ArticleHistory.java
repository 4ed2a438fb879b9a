/*
 * ORMLite entity that stores one article number, held as a String, per row under a
 * database-generated id. The constructors build a row with or without an explicit id, and toString
 * gives a one-line form for logs.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ArticleHistory {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String articleNo;
	
	/**
	 * ORMLite needs this no-argument constructor to create objects for rows it reads.
	 */
	public ArticleHistory(){}
	
	public ArticleHistory( String articleNo){
		this.articleNo = articleNo;
	}
	public ArticleHistory(int id,String articleNo){
		this.id = id;
		this.articleNo = articleNo;
	}
	
	public int getId() {
		return id;
	}
	
	public String getArticleNo() {
		return articleNo;
	}
	
	public void setArticleNo(String articleNo) {
		this.articleNo = articleNo;
	}
	
	@Override
	public String toString() {
		return "id : "+id+",articleNo : "+articleNo;
	}


}
