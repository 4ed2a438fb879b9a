package com.pridalio.android.paycologin.util;

import java.util.Locale;

public class PhoneNumberUtils {

	/**
	 * 생성자
	 */
	private PhoneNumberUtils() {

	}

	/**
	 * {@code phoneNumber} 앞에 국가번호를 추가해 생성한 {@link String} 객체
	 *
	 * @param countryCallingCode 국가번호
	 * @param phoneNumber        전화번호
	 *
	 * @return {@link String}
	 */
	private static String combineWithCountryCallingCode(int countryCallingCode, String phoneNumber) {
		return String.format("+%d%s", countryCallingCode, phoneNumber);
	}

	/**
	 * {@code phoneNumber}에서 앞자리 {@code '0'} 를 제외하고 새로 생성한 {@link String} 객체
	 *
	 * @param phoneNumber 전화번호
	 *
	 * @return {@link String}
	 */
	public static String dropFirstZero(String phoneNumber) {
		// Only one leading zero is removed. "0010" gives "010".
		if (phoneNumber.startsWith("0")) {
			return phoneNumber.substring(1);
		}
		return phoneNumber;
	}

	/**
	 * {@code phoneNumber}에서 앞자리 {@code '0'} 를 제외하고 대한민국 전화번호 국가번호 {@code '82'} 를 추가한 {@link String} 객체
	 *
	 * @param locale      로케일
	 * @param phoneNumber 전화번호 {@link String} 객체
	 *
	 * @return {@link String}
	 */
	public static String withCountryCallingCode(Locale locale, String phoneNumber) {
		// 한국 로케일인 경우에만 국가번호 추가
		if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
			return combineWithCountryCallingCode(82, dropFirstZero(phoneNumber));
		}
		return phoneNumber;
	}
}
