/*
 * ORMLite entity storing state for one content item addressed by channel, media and content
 * numbers within a service: a state code, a location id, a percent value and an update time. The
 * four identifying numbers form a unique combination, so the database rejects a second row with
 * the same service, channel, media and content numbers. Every mapped field, id included, has a
 * getter and a setter.
 */
package jp.drasavia.orm.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class ChannelState {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(uniqueCombo = true)
	private int serviceCode;
	@DatabaseField(uniqueCombo = true)
	private int channelNo;
	@DatabaseField(uniqueCombo = true)
	private int mediaNo;
	@DatabaseField(uniqueCombo = true)
	private int contentNo;
	@DatabaseField
	private int state;
	@DatabaseField
	private int locationId;
	@DatabaseField
	private int percent;
	@DatabaseField
	private Date updatetime;
	
	/**
	 * No-argument constructor that ORMLite uses when it builds objects from rows.
	 */
	public ChannelState(){}
	
	/**
	 * Leaves id at 0, so the database assigns it when the row is created.
	 */
	public ChannelState(int serviceCode, int channelNo, int mediaNo, int contentNo,
						int state, int locationId, int percent, Date updatetime){
		this.serviceCode = serviceCode;
		this.channelNo = channelNo;
		this.mediaNo = mediaNo;
		this.contentNo = contentNo;
		this.state = state;
		this.locationId = locationId;
		this.percent = percent;
		this.updatetime = updatetime;
	}
	
	public int getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(int serviceCode) {
		this.serviceCode = serviceCode;
	}
	public int getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}
	public int getContentNo() {
		return contentNo;
	}
	public void setContentNo(int contentNo) {
		this.contentNo = contentNo;
	}
	public int getId() {
		return id;
	}
	/**
	 * ORMLite's update and delete locate a row by this id, so an object built with the constructor
	 * needs the stored id set here before it can target an existing row.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public int getMediaNo() {
		return mediaNo;
	}
	public void setMediaNo(int mediaNo) {
		this.mediaNo = mediaNo;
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
	
	@Override
	public String toString() {
		// Leaves out serviceCode and id.
		return "channelNo : "+channelNo+",mediaNo : "+mediaNo+",contentNo : "+contentNo+",state : "+state+",locationId : "+locationId+",percent : "+percent+",updatetime : "+updatetime;
	}
}
