package jp.drasavia.network;

import java.util.HashMap;
import java.util.Map;

public enum ConnectState {
	NONE(0),
	OK(200),
	FORBIDDEN(403),
	NOT_FOUND(404),
	INTERNAL_SERVER_ERROR(500),
	ACCOUNT_LIMIT(2001),
	NOT_CONNECT,
	IO_EXCEPTION,
	MALFORMED_URL_EXCEPTION,
	JSON_EXCEPTION,
	JSON_ERROR,
	BE_MESSAGE,
	EXCEPTION,
	OUTER,
	;

	private static Map<Integer, ConnectState> map = new HashMap<Integer, ConnectState>();
	private int code = 0;
	static{
		for(ConnectState e : values()){
			if(!map.containsKey(e.code)){
				map.put(e.code, e);
			}
		}
	}
	private ConnectState(){}
	private ConnectState(int code){
		this.code = code;
	}

	/**
	 * Overwrites the code on the shared constant, so every holder of this constant sees the new
	 * value.
	 */
	public ConnectState setValue(int p_code){
		this.code = p_code;
		return this;
	}

	public int getValue(){
		return this.code;
	}

	/**
	 * Unknown codes map to OUTER without changing its code, e.g. 302 gives OUTER.
	 * Only the first constant with a given code is registered, so valueOf(0) returns NONE.
	 */
	public static ConnectState valueOf(int p_code) {
		ConnectState t = map.get(p_code);
		if(t == null){
			t = OUTER;
		}
		return t;
	}
}
