/*
 * Turns a JSON array of genres into GenreVO entries in array order. Each entry records its element
 * index as its order, and the "all" genre (genreNo 0) is kept apart.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Genre List VO
 **/
public class GenreListVO {
	public static final int GENRE_NO_ALL = 0;
	public List<GenreVO> list;
	public GenreVO allGenreVO;
	
	public GenreListVO(JSONArray jsonArray) throws JSONException {
		final int size = jsonArray.length();
		list = new ArrayList<GenreVO>();
		
		for(int i = 0; i < size; i++){
			final GenreVO vo = new GenreVO(jsonArray.getJSONObject(i), i);
			list.add(vo);
			// If several elements have genreNo 0, the last one wins. With none, allGenreVO stays
			// null.
			if(vo.genreNo == GENRE_NO_ALL){
				allGenreVO = vo;
			}
		}
	}

	public static class GenreVO{
		public String genreIcon;
		public String genreName;
		public int genreNo;
		public int cnt = 0;
		public int all;
		public int genreOrder;

		public GenreVO(JSONObject jsonobject, int order) throws JSONException {
			genreIcon = JSONUtil.getString(jsonobject,  "genreIcon");
			genreName = JSONUtil.getString(jsonobject,  "genreName");
			genreNo = JSONUtil.getInt(jsonobject, "genreNo");
			// genreNo is read again with 1 as the fallback, so all is 0 only for the genre
			// numbered 0 and 1 for every other genre.
			all = JSONUtil.getInt(jsonobject, "genreNo", 1) != GENRE_NO_ALL ? 1 : 0;
			genreOrder = order;
		}
	}
}
