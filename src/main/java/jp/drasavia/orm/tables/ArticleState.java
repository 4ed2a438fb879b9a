/*
 * ORMLite entity holding per-article state for a title within a service: a state code, a location
 * id, a percent value, an update time and a boolean flag, plus a cached title name, author name
 * and thumbnail path. Service code, title number and article number together form a unique
 * combination, so each article has at most one row per title and service. Every mapped field
 * except id has a setter, so a loaded object can be modified in place.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class ArticleState {
	
	/**
	 * Generated by the database on insert; the class exposes no getter or setter for it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(uniqueCombo = true)
	private int serviceCode;
	@DatabaseField(uniqueCombo = true)
	private int titleNo;
	@DatabaseField(uniqueCombo = true)
	private int articleNo;
	@DatabaseField
	private String titleName;
	@DatabaseField
	private String authorName;
	@DatabaseField
	private String titleThumbnailPath;
	@DatabaseField
	private int state;
	@DatabaseField
	private int locationId;
	@DatabaseField
	private int percent;
	@DatabaseField
	private Date updatetime;
	@DatabaseField
	private boolean bcFlg;
	
	/**
	 * No-argument constructor that ORMLite uses to instantiate rows it reads.
	 */
	public ArticleState(){}
	
	public ArticleState(int serviceCode, int titleNo, int articleNo,
					   		String titleName, String authorName, String titleThumbnailPath,
					   		int state, int locationId, int percent,
					   		Date updatetime,boolean bcFlg){
		this.serviceCode = serviceCode;
		this.titleNo = titleNo;
		this.articleNo = articleNo;
		this.titleName = titleName;
		this.authorName = authorName;
		this.titleThumbnailPath = titleThumbnailPath;
		this.state = state;
		this.locationId = locationId;
		this.percent = percent;
		this.updatetime = updatetime;
		this.bcFlg = bcFlg;
	}
	/**
	 * Shorter form for callers that have no title metadata; the three text columns become empty
	 * strings rather than null. For example ArticleState(1, 10, 3, 2, 0, 50, now, false) gives
	 * serviceCode 1, titleNo 10, articleNo 3, state 2, percent 50, and titleName, authorName and
	 * titleThumbnailPath all equal to "".
	 */
	public ArticleState(int serviceCode, int titleNo, int articleNo,
						int state, int locationId, int percent,
						Date updatetime,boolean bcFlg){
		this(serviceCode, titleNo, articleNo, "", "", "",
			 state, locationId, percent,
			 updatetime, bcFlg);
	}
	
	public int getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(int serviceCode) {
		this.serviceCode = serviceCode;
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
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getLocationId() {
		return locationId;
	}
	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}
	public int getPercent() {
		return percent;
	}
	public void setPercent(int percent) {
		this.percent = percent;
	}
	public Date getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
	
	public String getTitleName() {
		return titleName;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	
	public String getAuthorName() {
		return authorName;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	
	public String getTitleThumbnailPath() {
		return titleThumbnailPath;
	}
	public void setTitleThumbnailPath(String titleThumbnailPath) {
		this.titleThumbnailPath = titleThumbnailPath;
	}
	
	public boolean isBcFlg() {
		return bcFlg;
	}
	public void setBcFlg(boolean bcFlg) {
		this.bcFlg = bcFlg;
	}
	
	@Override
	public String toString() {
		// Omits serviceCode, the cached text fields and bcFlg.
		return "titleNo : "+titleNo+",articleNo : "+articleNo+",state : "+state+",locationId : "+locationId+",percent : "+percent+",updatetime : "+updatetime;
	}

}
