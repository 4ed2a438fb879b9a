package jp.drasavia.core;

import java.io.File;

import jp.drasavia.network.ConnectState;

import cz.msebera.android.httpclient.Header;

/**
 * Base listener classes with no-op methods, so callers override only the callbacks they need.
 */
public class CommonEventListener {
	/**
	 * 요청 했던 URL 응답을 받았을때 호출되는 리스너
	 * 
	 */
	public static class ApiEventListener {
		/** 성공일때 리턴 boolean **/
		public boolean onListener(String response) {
			// The default handlers return false; overrides return a boolean to the caller that
			// invokes them.
			return false;
		}

		/** 에러 일때 리턴 ConnectState,Header[],String,Throwable **/
		public boolean onError(ConnectState cs, Header[] headers, String response, Throwable e) {
			return false;
		}

	}

	/**
	 * 파일 다운로드 성공여부를 검출하기위한 리스너
	 * 
	 */
	public static class FileDownLoadResponseListener {
		/** 성공일때 리턴할 메소드/ SUCCESS **/
		public void onComplete(String msg) {
		};

		/**
		 * Three onComplete overloads exist, and a subclass only receives the one that the caller
		 * actually invokes.
		 */
		public void onComplete(String msg, File file) {
		};

		/** 실패일때 리턴할 메소드/ FAIL **/
		public void onFailure(String msg) {
		};

		public void onComplete(File file) {
		};
	};


	/**
	 * 네트워크 연결 확인 리스너
	 * 
	 */
	public static abstract class NetworkStateListener {
		/**
		 * The only abstract member here, so every network listener must implement it.
		 */
		public abstract void onNetworkState(boolean stateCode);
	}
}
