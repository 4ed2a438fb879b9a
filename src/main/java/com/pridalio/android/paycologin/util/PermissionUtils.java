package com.pridalio.android.paycologin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * 권한 관련 유틸리티
 */
public class PermissionUtils {

	/**
	 * 요청할 권한 및 요청코드 저장
	 */
	public static class Request {
		private String[] mPermissions;
		private int mRequestCode;

		public Request(int requestCode, String... permissions) {
			mRequestCode = requestCode;
			mPermissions = permissions;
		}

		/**
		 * 요청할 권한 리턴
		 *
		 * @return {@link String[]}
		 */
		private String[] getPermissions() {
			return mPermissions;
		}

		/**
		 * 요청코드 리턴
		 *
		 * @return {@code int}
		 */
		private int getRequestCode() {
			return mRequestCode;
		}

		/**
		 * 요청 정보의 정합성 확인
		 *
		 * @return {@code true}: 유효한 요청 정보. {@code false}: 유효하지 않은 요청 정보.
		 */
		public boolean isValid() {
			// A valid request needs a positive request code and at least one permission. The array
			// is kept as passed, not copied.
			return mRequestCode > 0 && mPermissions != null && mPermissions.length > 0;
		}
	}

	/**
	 * 생성자
	 */
	private PermissionUtils() {

	}

	/**
	 * 현재 실행 중인 애플리케이션이 주어진 권한을 허용하였는지 확인
	 *
	 * @param context    콘텍스트
	 * @param permission 확인할 권한
	 *
	 * @return {@code true}: 해당 권한을 허용. {@code false}: 해당 권한을 허용하지 않음.
	 */
	public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 현재 실행 중인 애플리케이션이 주어진 권한들을 허용하였는지 확인
	 *
	 * @param context     콘텍스트
	 * @param permissions 확인할 권한들
	 *
	 * @return {@code true}: 해당 권한들을 허용. {@code false}: 해당 권한들을 허용하지 않음.
	 */
	public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
		// An empty list passes, so the method returns true.
		for (String permission : permissions) {
			if (!hasPermission(context, permission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 현재 실행 중인 애플리케이션이 주어진 권한들을 미허용하였다면 Request 사용자의 권한 허용을 요청
	 *
	 * @param activity Runtime Permission 을 호출하는 엑티비티
	 * @param request  Runtime Permission 요청 정보
	 *
	 * @return {@code true} : 권한 요청 실행. {@code false} : 권한 요청 미실행
	 */
	public static boolean requestPermissionsIfPermissionsAbsent(@NonNull final Activity activity, @NonNull final Request request) {
		// Below API 23 permissions are granted at install time, so no request is made and the
		// method returns false. It returns true only when a request was actually sent, and the
		// result arrives in the Activity's callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (activity == null) {
				return false;
			}

			if (!hasPermissions(activity, request.getPermissions())) {
				activity.requestPermissions(
						request.getPermissions(),
						request.getRequestCode()
				);
				return true;
			}
		}
		return false;
	}
}
