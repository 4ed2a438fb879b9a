/*
 * Maps each content type to an int code, a push request index and a preference key, and converts
 * an int back to a type.
 */
package jp.drasavia.type;

import jp.drasavia.core.State;

/**
 * 콘텐츠 타입
 */
public enum EnumContentType {
	MANGA(0),
	NOVEL(1),
	STORE(2);
	int value = 0;
	private EnumContentType(int value){
		this.value = value;
	}
	/**
	 * Adds 5 when State.isPLUS is set, so NOVEL gives 1 normally and 6 under PLUS.
	 */
	public int getPushRequestIndex(){
		int add = 0;
		if(State.isPLUS){
			add += 5;
		}
		return value + add;
	}

	public String getPreferenceValue(){
		try{
			switch(value){
				case 0:return "localpushc";
				case 1:return "localpushn";
				case 2:return "localpushs";
				default:return "localpushc";
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "localpushc";
	}

	/**
	 * Any code other than 0, 1 or 2 falls back to MANGA.
	 */
	public static EnumContentType IntToType(int _item){
		try{
			switch(_item){
				case 0:
					return EnumContentType.MANGA;
				case 1:
					return EnumContentType.NOVEL;
				case 2:
					return EnumContentType.STORE;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return EnumContentType.MANGA;

	}
}
