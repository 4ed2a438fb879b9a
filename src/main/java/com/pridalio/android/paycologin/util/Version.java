/*
 * Holds a dotted numeric version with any "-SNAPSHOT" removed and orders versions part by part as
 * integers, treating missing parts as zero, so "1.2" equals "1.2.0" and "1.10" is above "1.9".
 * equals goes through compareTo.
 */
package com.pridalio.android.paycologin.util;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.EnvType;

/**
 * 버전 정보를 한개의 필드로 가지고 있으며 버전비교를 수행
 */
public class Version implements Comparable<Version> {

	/**
	 * 버전
	 */
	private String version;

	/**
	 * 생성자
	 *
	 * @param version 버전
	 */
	public Version(@NonNull final String version) {
		if (StringUtils.isBlank(version)) {
			throw new IllegalArgumentException("Version can not be null");
		}
		String removeVersion = version.replace("-SNAPSHOT", "");
		// Blank or non-numeric input is rejected, e.g. "1.2a" or "1..2"; "2.0-SNAPSHOT" is
		// accepted as "2.0".
		if (!removeVersion.matches("[0-9]+(\\.[0-9]+)*")) {
			throw new IllegalArgumentException("Invalid version format");
		}
		this.version = removeVersion;
	}

	@NonNull
	public static String makeVersionAppendingByEnvType(@NonNull final String version, @NonNull EnvType envType) {
		// DEMO turns "1.2.3" into "1.2.3-demo", ALPHA adds "-alpha", and any other type returns
		// the input unchanged.
		switch (envType) {
		case DEMO:
			return version + "-demo";
		case ALPHA:
			return version + "-alpha";
		default:
			return version;
		}
	}

	public final String get() {
		return this.version;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;

		if (getClass() != o.getClass()) return false;
		return compareTo((Version) o) == 0;
	}

	/**
	 * 버전 비교
	 *
	 * @param otherVersion 비교 대상 버전
	 *
	 * @return {@code 0} 동일한 버전. 크면 {@code 1}, 작으면 {@code -1}
	 */
	@Override
	public int compareTo(@NonNull Version otherVersion) {
		if (otherVersion == null) {
			return 1;
		}
		String[] thisParts = this.get().split("\\.");
		String[] thatParts = otherVersion.get().split("\\.");
		int length = Math.max(thisParts.length, thatParts.length);
		for (int i = 0; i < length; i++) {
			// Each part is parsed as an int, so a part above 2147483647 throws
			// NumberFormatException.
			int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
			int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
			if (thisPart < thatPart) {
				return -1;
			}
			if (thisPart > thatPart) {
				return 1;
			}
		}
		return 0;
	}

}
