/*
 * ORMLite field mapping for a downloaded video item addressed by channel, media and content
 * numbers, which together form a unique combination, with a thumbnail path, file path, name,
 * download date and a deletion time held as a long. Values are set only through the full
 * constructor, and getters cover just the identifying numbers, the file path and the deletion
 * time.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class VodDownload {
	
	@DatabaseField(generatedId = true)
	private Long id;
	@DatabaseField(uniqueCombo = true)
	private int channelNo;
	@DatabaseField(uniqueCombo = true)
	private int mediaNo;
	@DatabaseField(uniqueCombo = true)
	private int contentNo;
	@DatabaseField
	private String vodThumnailPath;
	@DatabaseField
	private String vodPath;
	@DatabaseField
	private String contentName;
	@DatabaseField
	private Date downloadDt;
	@DatabaseField
	private long deleteDtLong;

	/**
	 * Empty constructor that ORMLite needs to build objects when reading rows.
	 */
	public VodDownload(){
	}
	
	public VodDownload(int channelNo, int mediaNo,
			int contentNo, String vodThumnailPath,
			String vodPath, String contentName,
			Date downloadDt, long deleteDtLong
			){
		this.channelNo = channelNo;
		this.mediaNo = mediaNo;
		this.contentNo = contentNo;
		this.vodThumnailPath = vodThumnailPath;
		this.vodPath = vodPath;
		this.contentName = contentName;
		this.downloadDt = downloadDt;
		this.deleteDtLong = deleteDtLong;
		
	}
	
	public int getChannelNo() {
		return channelNo;
	}
	
	public int getMediaNo() {
		return mediaNo;
	}
	
	public int getContentNo() {
		return contentNo;
	}
	
	public String getVodPath() {
		return vodPath;
	}
	
	public long getDeleteDtLong() {
		return deleteDtLong;
	}
}
