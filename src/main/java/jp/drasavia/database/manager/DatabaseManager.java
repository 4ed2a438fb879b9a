/*
 * Runs raw SQL on a given database handle and copies cursor rows into caller-supplied maps or a
 * single count. Each select method opens a cursor, walks its rows through a per-row reader that
 * writes into the map, and closes the cursor in finally. Errors are printed and leave the map as
 * filled so far, or the count at 0.
 */
package jp.drasavia.database.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

@Deprecated
public class DatabaseManager {
	private final SQLiteDatabase mDatabase;
	public DatabaseManager(SQLiteDatabase db) {
		mDatabase = db;
	}
	public void selectItemList(String query,HashMap<String,Long> map){
        Cursor c = null;
        try{
            c = mDatabase.rawQuery(query, null);
            // An empty result leaves the map untouched.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                	getItemObject(c, map);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	if(c != null){
        		// The cursor is deactivated and closed even when reading failed partway.
        		c.deactivate();
        		c.close();
        	}
    	}
	}
    public int selectCount(String query){
        Cursor c = null;
        int count = 0;
        try{
            c = mDatabase.rawQuery(query, null);
            if (c != null && c.getCount() > 0) {
            	c.moveToFirst();
            	// Reads the first column of the first row, as SELECT COUNT(*) returns; no rows
            	// keeps 0.
            	count =  c.getInt(0);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	if(c != null){
        		c.deactivate();
        		c.close();
        	}
    	}
		return count;
    }
    public void getItemObject(Cursor c,HashMap<String,Long> map){
        int columnIndex;
        long id = 0;
        // A missing column leaves the defaults, id 0 and article number "", so such a row still
        // adds one entry under "".
        columnIndex = c.getColumnIndex(DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY_ID);
        if(columnIndex >= 0) {
            // getInt narrows the stored id to int before it widens back to long.
            id = c.getInt(columnIndex);
        }
        String articleNo = "";
        columnIndex = c.getColumnIndex(DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY_NO);
        if(columnIndex >= 0) {
        	articleNo = c.getString(columnIndex);
        }
		// put overwrites, so a repeated article number keeps the id of the last row read.
		map.put(articleNo, id);

    }
	public void selectBCookei(String query,HashMap<String,String> map){
        Cursor c = null;
        try{
            c = mDatabase.rawQuery(query, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                	getBCookeiObject(c, map);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }finally{
        	if(c != null){
        		c.deactivate();
        		c.close();
        	}
    	}
	}
    public void getBCookeiObject(Cursor c,HashMap<String,String> map){
        int columnIndex;
        String key = "";
        // As with history rows, a missing column keeps "" and a repeated key keeps the last
        // content read.
        columnIndex = c.getColumnIndex(DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_KEY);
        if(columnIndex >= 0) {
        	key = c.getString(columnIndex);
        }
        String content = "";
        columnIndex = c.getColumnIndex(DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_CONTENT);
        if(columnIndex >= 0) {
        	content = c.getString(columnIndex);
        }
		map.put(key, content);

    }
}
