/*
 * Maps a user's gender to and from a one-letter code.
 */
package jp.drasavia.type;

/**
 * 유저 성별
 */
public enum EnumGender{
	NONE(""),
	MALE("M"),
	FEMALE("F");
	String value = "";
	private EnumGender(String _value){
		value = _value;
	}
	public String getValue(){
		return value;
	}

	/**
	 * After trimming, empty text gives NONE, "M" gives MALE and any other text gives FEMALE. A
	 * null input throws, is caught and yields NONE.
	 */
	public static EnumGender StringToType(String _mode){
		try{
			if(_mode.trim().equals("")) {
				return NONE;
			}else{
				if(_mode.trim().equals("M")){
					return MALE;
				}else{
					return FEMALE;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return NONE;
	}
}
