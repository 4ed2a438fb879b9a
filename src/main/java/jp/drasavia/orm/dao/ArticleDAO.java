/*
 * Provides process-wide data access for reading progress through two ORMLite DAOs from
 * DatabaseManager. ArticleState rows are keyed by service, title and article numbers; ChannelState
 * rows are keyed by service, channel, media and content numbers. Writes go through the merge
 * methods, which look a row up by its key, insert it when absent and then always run a column
 * update that writes state, location, percent and an updatetime of now. Reads order by updatetime
 * descending to build recently-read lists. SQLExceptions are printed and turned into null, 0 or an
 * empty list instead of being thrown.
 */
package jp.drasavia.orm.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.ChannelState;

public class ArticleDAO {

	private static ArticleDAO instance = null;

	public Dao<ArticleState, Long> dao;
	public Dao<ChannelState, Long> channelDao;

	/**
	 * getCode() is the value stored in, and matched against, the serviceCode column.
	 */
	public enum Service{
		Toon(0),
		Novel(1),
		Channel(2),
		STORE(3),
		BEST(4),
		NOVEL_BEST(5),
		;
		public int code;
		Service(int code){
			this.code = code;
		}
		public int getCode(){
			return code;
		}
	}
	/**
	 * If getting either DAO fails, the exception is only printed and that field stays null for the
	 * instance's lifetime.
	 */
	public ArticleDAO(){

		try {
			dao = DatabaseManager.getIns().getDao(ArticleState.class);
			channelDao = DatabaseManager.getIns().getDao(ChannelState.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Synchronized so that concurrent first calls build just one instance.
	 */
	synchronized public static ArticleDAO getInstance(){
		if(instance == null){
			instance = new ArticleDAO();
		}
		return instance;
	}

	private void insertArticleState(ArticleState ob){
		try {
			dao.create(ob);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void insertChannelState(ChannelState ob){
		try {
			channelDao.create(ob);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	private int updateChannelState(ChannelState ob){
		int res = 0;
		try {
			// All four key columns must match. Only state, locationId, percent and updatetime
			// change; other columns keep what the insert stored.
			UpdateBuilder<ChannelState, Long> ub = channelDao.updateBuilder();
			ub.where()
			.eq("serviceCode", ob.getServiceCode()).and()
			.eq("channelNo", ob.getChannelNo()).and()
			.eq("mediaNo", ob.getMediaNo()).and()
			.eq("contentNo", ob.getContentNo());

			ub.updateColumnValue("state",ob.getState());
			ub.updateColumnValue("locationId",ob.getLocationId());
			ub.updateColumnValue("percent",ob.getPercent());
			ub.updateColumnValue("updatetime",new Date());
			res = channelDao.update(ub.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;
	}

	public ChannelState selectChannelState(int serviceCode,int channelNo,int mediaNo,int contentNo){
		try {
			PreparedQuery<ChannelState> q = channelDao.queryBuilder().where().eq("serviceCode", serviceCode).and().eq("channelNo", channelNo).and()
					.eq("mediaNo", mediaNo).and().eq("contentNo", contentNo).prepare();
			ChannelState target = channelDao.queryForFirst(q);

			return target;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	public void margeChannelState(ChannelState ac){
		ChannelState target = selectChannelState(ac.getServiceCode(),ac.getChannelNo(),ac.getMediaNo(),ac.getContentNo());
		if(target == null){
			insertChannelState(ac);
		}
		// Runs even right after an insert, so a new row also gets updatetime overwritten with the
		// current time.
		updateChannelState(ac);
	}

	private int updateArticleState(ArticleState ob){
		int res = 0;
		try {
			UpdateBuilder<ArticleState, Long> ub = dao.updateBuilder();
			ub.where()
			.eq("serviceCode", ob.getServiceCode()).and()
			.eq("titleNo", ob.getTitleNo()).and()
			.eq("articleNo", ob.getArticleNo());

			ub.updateColumnValue("state",ob.getState());
			ub.updateColumnValue("locationId",ob.getLocationId());
			ub.updateColumnValue("percent",ob.getPercent());
			ub.updateColumnValue("updatetime",new Date());

			// res counts only this article-row update; the title-wide update below is not
			// included.
			res = dao.update(ub.prepare());

			// Copies the title metadata to every row with the same service and title, so all of a
			// title's articles carry the latest titleName, authorName and titleThumbnailPath.
			UpdateBuilder<ArticleState, Long> titleUpdate = dao.updateBuilder();
			titleUpdate.where()
				.eq("serviceCode", ob.getServiceCode()).and()
				.eq("titleNo", ob.getTitleNo());

			titleUpdate.updateColumnValue("titleName",ob.getTitleName());
			titleUpdate.updateColumnValue("authorName",ob.getAuthorName());
			titleUpdate.updateColumnValue("titleThumbnailPath",ob.getTitleThumbnailPath());
			dao.update(titleUpdate.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;
	}

	public ArticleState selectArticle(Service service,int titleNo,int articleNo){
		return selectArticle(service.getCode(),titleNo,articleNo);
	}

	/**
	 * Returns the first match when several rows share the key, and null when none exists or the
	 * query fails.
	 */
	private ArticleState selectArticle(int serviceCode,int titleNo,int articleNo){
		ArticleState target = null;
		try {
			PreparedQuery<ArticleState> q = dao.queryBuilder().where().eq("serviceCode", serviceCode).and().eq("titleNo", titleNo).and()
					.eq("articleNo", articleNo).prepare();
			target = dao.queryForFirst(q);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return target;
	}
	/**
	 * タイトルごとに 1 件の ArticleState を、最近読んだタイトル順に返す
	 */
	public List<ArticleState> selectLastReadTitle(Service service) {
		List<ArticleState> refList = selectLastReadArticleList(service);

		// Null comes only from a failed query; an empty result passes through the loops and gives
		// an empty retList.
		if (refList == null) {
			return Collections.emptyList();
		}

		List<ArticleState> retList = new ArrayList<>();
		Map<Integer, ArticleState> refMap = new LinkedHashMap<>();

		// titleNo ごとにまとめる
		for (ArticleState ref : refList) {
			// The input is newest first. A put on an existing key keeps that key's first, newest
			// position but replaces its value, so each title keeps its recency rank while the
			// stored row is the last one seen, which is its oldest. Example: [t1 art3, t2 art1, t1
			// art2] gives t1→art2, then t2→art1.
			refMap.put(ref.getTitleNo(), ref);
		}

		// refMap の値を List に収めて返す
		for (Map.Entry<Integer, ArticleState> entry : refMap.entrySet()) {
			retList.add(entry.getValue());
		}

		return retList;
	}

	/**
	 * service で絞り込んだ ArticleState の取得結果を返す.
	 * 最近読んだものほど前に来るように ORDER BY がかかっている.
	 */
	public List<ArticleState> selectLastReadArticleList(Service service){
		List<ArticleState> resultList = null;
		try {
			// false means descending, so the newest updatetime comes first; the result is null on
			// SQLException.
			PreparedQuery<ArticleState> query =
					dao.queryBuilder().orderBy("updatetime", false).where()
					.eq("serviceCode", service.getCode()).prepare();
			resultList = dao.query(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * サービス別に最後に読んだ履歴一覧を返す
	 * @param service サービス種別
	 * @return 読んだ順に並べられたタイトル履歴一覧
	 */
	public List<ArticleState> selectLastReadArticleListForCard(Service service) {
		List<ArticleState> retList = new ArrayList<>();

		// 読んだ順に取得
		List<ArticleState> historyList = selectLastReadTitle(service);

		// After updateArticleState has run for a title, the title fields are the same on all its
		// rows, so which row selectLastReadTitle kept does not change this check.
		for (ArticleState state : historyList) {
			// サムネなし、タイトル名なし、著者なし、titleNoが0は除く
			if (TextUtils.isEmpty(state.getTitleThumbnailPath())
			|| TextUtils.isEmpty(state.getTitleName())
			|| TextUtils.isEmpty(state.getAuthorName())
			|| state.getTitleNo() == 0) {
				continue;
			}
			retList.add(state);
		}

		return retList;
	}

	public ArticleState selectLastReadArticle(Service service,int titleNo){
		ArticleState target = null;
		try {
			// Returns the newest row of one title within the service, or null.
			PreparedQuery<ArticleState> query =
					dao.queryBuilder().orderBy("updatetime", false).where()
					.eq("serviceCode", service.getCode()).and()
					.eq("titleNo", titleNo).prepare();
			target = dao.queryForFirst(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return target;
	}
	public ArticleState selectLastReadArticleAll(Service service){
		ArticleState target = null;
		// Like selectLastReadArticleList but returns only the newest row; unlike its neighbours,
		// it catches any Exception.
		try {
			PreparedQuery<ArticleState> query =
					dao.queryBuilder().orderBy("updatetime", false).where()
					.eq("serviceCode", service.getCode()).prepare();
			target = dao.queryForFirst(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return target;
	}



	public void margeArticleState(ArticleState ac){
		ArticleState target = selectArticle(ac.getServiceCode(),ac.getTitleNo(),ac.getArticleNo());

		if(target == null){
			insertArticleState(ac);
		}
		updateArticleState(ac);
	}
	/**
	 * Inserts without the follow-up update, so an existing row is never touched and a new row
	 * keeps the updatetime and other values ac already carries.
	 */
	public void firstInsertArticleState(ArticleState ac){
		ArticleState target = selectArticle(ac.getServiceCode(),ac.getTitleNo(),ac.getArticleNo());
		if(target == null){
			insertArticleState(ac);
		}
	}
	public List<ArticleState> selectArticleList(Service service,int titleNo){
		List<ArticleState> list = null;
		try {
			// Unordered; null on SQLException.
			PreparedQuery<ArticleState> q = dao.queryBuilder().where().eq("serviceCode", service.getCode()).and().eq("titleNo", titleNo).prepare();
			list = dao.query(q);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public ArticleState selectLastReadArticle(Service service,int titleNo,int articleNo){
		ArticleState target = null;
		try {
			// Ordering by updatetime returns the newest row when several share the key.
			PreparedQuery<ArticleState> query =
					dao.queryBuilder().orderBy("updatetime", false).where()
					.eq("serviceCode", service.getCode()).and()
					.eq("titleNo", titleNo).and()
					.eq("articleNo", articleNo).prepare();
			target = dao.queryForFirst(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return target;
	}
	public long selectAllCountArticleList(){
		long count = 0;
		try {
			// Counts ArticleState rows across all services; 0 on failure cannot be told apart from
			// an empty table.
			count = dao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
	public long selectCountArticleList(Service service){
		long count = 0;
		try {
			 // The same count, limited to one service.
			 count = dao.queryBuilder().where().eq("serviceCode", service.getCode()).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
}
