/*
 * ORMLite field mapping for a downloaded article image: title and article numbers, image path,
 * article name and download time. No field is marked unique, so several rows may share the same
 * title and article numbers. Objects start from the implicit no-argument constructor and are
 * filled through the setters.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class DownloadArticleImage {

	/**
	 * Null on a new object until the database assigns a value on insert.
	 */
	@DatabaseField(generatedId=true)
	private Long id;
	
	@DatabaseField
	private int titleNo;
	
	@DatabaseField
	private int articleNo;
	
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

	public int getArticleNo() {
		return articleNo;
	}

	public void setArticleNo(int articleNo) {
		this.articleNo = articleNo;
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
