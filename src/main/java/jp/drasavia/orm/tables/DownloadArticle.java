/*
 * ORMLite entity describing a downloaded article: its title number and name, article number and
 * name, a thumbnail value, an image path and the download time. Title number plus article number
 * form a unique combination, so an article is recorded once per title. The class declares no
 * constructor, so the implicit no-argument one serves both ORMLite and callers, who then fill the
 * fields through the setters.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class DownloadArticle {

	/**
	 * A Long wrapper rather than an int, so it stays null on a new object until the database
	 * generates a value on insert.
	 */
	@DatabaseField(generatedId=true)
	private Long id;
	
	@DatabaseField(uniqueCombo=true)
	private int titleNo;
	
	@DatabaseField
	private String titleName;
	
	@DatabaseField(uniqueCombo=true)
	private int articleNo;
	
	@DatabaseField
	private String articleThm;
	
	@DatabaseField
	private String articleImagePath;
	
	@DatabaseField
	private String articleName;
	
	@DatabaseField
	private Date downloadDt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getTitleNo() {
		return titleNo;
	}

	public void setTitleNo(int titleNo) {
		this.titleNo = titleNo;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public int getArticleNo() {
		return articleNo;
	}

	public void setArticleNo(int articleNo) {
		this.articleNo = articleNo;
	}

	public String getArticleThm() {
		return articleThm;
	}

	public void setArticleThm(String articleThm) {
		this.articleThm = articleThm;
	}

	public String getArticleImagePath() {
		return articleImagePath;
	}

	public void setArticleImagePath(String articleImagePath) {
		this.articleImagePath = articleImagePath;
	}

	public String getArticleName() {
		return articleName;
	}

	public void setArticleName(String articleName) {
		this.articleName = articleName;
	}

	public Date getDownloadDt() {
		return downloadDt;
	}

	public void setDownloadDt(Date downloadDt) {
		this.downloadDt = downloadDt;
	}
}
