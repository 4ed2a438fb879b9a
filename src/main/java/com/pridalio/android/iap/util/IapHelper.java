package com.pridalio.android.iap.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pridalio.android.iap.IapProduct;
import com.pridalio.android.telephony.TelephonyInfo;
import com.pridalio.android.util.LocaleUtil;
import com.pridalio.android.util.TextUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * IapHelper 클래스
 *
 */
public class IapHelper {

    /** 100만 마이크로는 1 단위이다. */
    private static final long MICROS_PER_UNIT = 1000000L;

    /**
     * 스마트폰 기기의 국가코드를 구한다. SIM 국가코드가 없으면 로케일의 국가코드를, 그것도 없으면 "ZZ"를 반환한다.
     *
     * @param context 애플리케이션의 {@link Context}
     * @return {@code context}의 국가코드
     */
    @NonNull
    public static String getCountryCode(@NonNull Context context) {
        // The SIM country wins over the locale, so a roaming device with a SIM reports its SIM
        // country, not its display locale.
        String country = TelephonyInfo.getSimCountryIso(context);

        if (TextUtils.isEmpty(country)) {
            country = LocaleUtil.getCountry();
        }

        // "ZZ" keeps the result non-empty, so callers can rely on a country string even with no
        // SIM and no locale country.
        if (TextUtil.isEmpty(country)) {
            country = "ZZ";
        }

        return country;
    }

    public static boolean isAutoRenewable(@NonNull IapProduct product) {
        return "AUTO_RENEWABLE".equalsIgnoreCase(product.getProductType());
    }

    public static boolean isConsumable(@NonNull IapProduct product) {
        return "CONSUMABLE".equalsIgnoreCase(product.getProductType());
    }

    public static boolean isConsumableAutoRenewable(@NonNull IapProduct product) {
        return "CONSUMABLE_AUTO_RENEWABLE".equalsIgnoreCase(product.getProductType());
    }

    /**
     * {@code micros}를 부동소수점 실수값으로 변환한다. 소수점은 6자리의 정확도로 표현된다.
     *
     * @param micros 변환 할 값. 100만 마이크로는 1 단위이다.
     * @return {@code micros}의 부동소수점 값
     */
    public static float priceFloatValueOfMicros(long micros) {
        // Scale 6 matches one unit per 1,000,000 micros, so 1,990,000 gives exactly 1.990000
        // before the float conversion; the float step can still lose precision for large prices.
        BigDecimal result = BigDecimal.valueOf(micros).divide(BigDecimal.valueOf(MICROS_PER_UNIT), 6, RoundingMode.HALF_EVEN);
        return result.floatValue();
    }
}
