/*
 * ORMLite entity recording a read article together with its title name, thumbnails, author, an app
 * flag and a modification date. The service code, volume number and title number form a unique
 * combination, so the table holds at most one row per volume of a title within a service; the
 * article number is not part of that key. The class has getters only, so values come from the full
 * constructor or from ORMLite when it loads a row.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class ArticleReadHistory {
	/**
	 * Assigned by the database when the row is created; neither constructor sets it, so it reads 0
	 * on a freshly built object.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(uniqueCombo = true)
	private int serviceCode;
	@DatabaseField(uniqueCombo = true)
	private int volumeNo;
	@DatabaseField(uniqueCombo = true)
	private int titleNo;
	@DatabaseField
	private String titleName;
	@DatabaseField
	private String titleThumnail;
	@DatabaseField
	private int articleNo;
	@DatabaseField
	private String articleName;
	@DatabaseField
	private String articleThumnail;
	@DatabaseField
	private String author;
	@DatabaseField
	private String appIgnoreFlg;
	@DatabaseField
	private Date modiDate;
	
	/**
	 * Needed by ORMLite to instantiate objects for rows it reads.
	 */
	public ArticleReadHistory(){}

	/**
	 * The parameter order puts titleNo before volumeNo, the reverse of the field declarations, so
	 * callers must follow this list and not the field order.
	 */
	public ArticleReadHistory(int serviceCode,int titleNo,int volumeNo,
							  String titleName,String titleThumnail,
							  int articleNo,String articleName,String articleThumnail,
							  String author,String appIgnoreFlg, Date modiDate){
		this.serviceCode = serviceCode;
		this.volumeNo = volumeNo;
		this.titleNo = titleNo;
		this.titleName = titleName;
		this.titleThumnail = titleThumnail;
		this.articleNo = articleNo;
		this.articleName = articleName;
		this.articleThumnail = articleThumnail;
		this.author = author;
		this.appIgnoreFlg = appIgnoreFlg;
		this.modiDate = modiDate;
	}
	
	@Override
	public String toString() {
		// Leaves out author and appIgnoreFlg.
		return "ArticleReadHistory Table[serviceCode" + serviceCode + "id=" + id +
				",volumeNo=" + volumeNo + ",titleNo=" + titleNo + ",titleName=" + titleName +
				",titleThumnail=" + titleThumnail + ",articleNo=" + articleNo +
				",articleName=" + articleName + ",articleThumnail=" + articleThumnail +
				",modiDate=" + modiDate + "]";
	}

	public int getId() {
		return id;
	}

	public int getServiceCode() {
		return serviceCode;
	}

	public int getVolumeNo() {
		return volumeNo;
	}

	public int getTitleNo() {
		return titleNo;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getTitleThumnail() {
		return titleThumnail;
	}

	public int getArticleNo() {
		return articleNo;
	}

	public String getArticleName() {
		return articleName;
	}

	public String getArticleThumnail() {
		return articleThumnail;
	}

	public String getAuthor() {
		return author;
	}

	public String getAppIgnoreFlg() {
		return appIgnoreFlg;
	}

	public Date getModiDate() {
		return modiDate;
	}
}
