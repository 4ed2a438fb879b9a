package com.pridalio.android.iap.mobill;

import com.pridalio.android.util.Validate;

/**
 * MOBILL 영수증 검증에 사용하는 파라미터.
 */
public class NonReservedVerificationParams {

    /** 결제 상품 ID */
    private final String productId;

    /** 구매 데이터 */
    private final String purchaseData;

    /** 구매 데이터 서명 */
    private final String purchaseSignature;

    /** 결제한 상품의 가격 */
    private final Float price;

    /** 결제한 상품의 화폐단위 */
    private final String priceCurrencyCode;

    /** 결제한 유저 ID */
    private final String userId;

    /** 국가 코드 */
    private final String countryCode;

    /**
     * Private so instances come only from Builder.build(), which checks every field except
     * purchaseSignature first.
     */
    private NonReservedVerificationParams(String productId, String purchaseData, String purchaseSignature,
                                          Float price, String priceCurrencyCode,
                                          String userId, String countryCode) {
        this.productId = productId;
        this.purchaseData = purchaseData;
        this.purchaseSignature = purchaseSignature;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.userId = userId;
        this.countryCode = countryCode;
    }

    /** @return 결제 상품 ID */
    public String getProductId() {
        return productId;
    }

    /** @return 구매 데이터 */
    public String getPurchaseData() {
        return purchaseData;
    }

    /** @return 구매 데이터 서명 */
    public String getPurchaseSignature() {
        return purchaseSignature;
    }

    /** @return 결제한 상품의 가격 */
    public float getPrice() {
        return price;
    }

    /** @return 결제한 상품의 화폐단위 */
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /** @return 결제한 유저 ID */
    public String getUserId() {
        return userId;
    }

    /** @return 국가 코드 */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return Builder 인스턴스
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 결제 정보 객체를 생성한다.
     */
    public static class Builder {

        /** 결제 상품 ID */
        private String productId;

        /** 구매 데이터 */
        private String purchaseData;

        /** 구매 데이터 서명 */
        private String purchaseSignature;

        /** 결제한 상품의 가격 */
        private Float price;

        /** 결제한 상품의 화폐단위 */
        private String priceCurrencyCode;

        /** 결제한 유저 ID */
        private String userId;

        /** 국가 코드 */
        private String countryCode;

        /**
         * @param productId 결제 상품 ID
         * @return Builder 인스턴스
         */
        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * @param purchaseData 구매 데이터
         * @return Builder 인스턴스
         */
        public Builder setPurchaseData(String purchaseData) {
            this.purchaseData = purchaseData;
            return this;
        }

        /**
         * @param purchaseSignature 구매 데이터 서명
         * @return Builder 인스턴스
         */
        public Builder setPurchaseSignature(String purchaseSignature) {
            this.purchaseSignature = purchaseSignature;
            return this;
        }

        /**
         * @param price 결제한 상품의 가격
         * @return Builder 인스턴스
         */
        public Builder setPrice(float price) {
            this.price = price;
            return this;
        }

        /**
         * @param priceCurrencyCode 결제한 상품의 화폐단위
         * @return Builder 인스턴스
         */
        public Builder setPriceCurrencyCode(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
            return this;
        }

        /**
         * @param userId 결제한 유저 ID
         * @return Builder 인스턴스
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * @param countryCode 국가 코드
         * @return Builder 인스턴스
         */
        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * @return NonReservedVerificationParams 인스턴스
         */
        public NonReservedVerificationParams build() {
            Validate.notNullOrEmpty(productId, "Product ID cannot be null.");
            Validate.notNullOrEmpty(purchaseData, "Purchase data cannot be null.");
            // Price only needs to be present. Zero and negative values pass.
            Validate.notNull(price, "Price cannot be null.");
            Validate.notNullOrEmpty(priceCurrencyCode, "Price currency code cannot be null or empty.");
            Validate.notNullOrEmpty(userId, "User ID cannot be null or empty.");
            Validate.notNullOrEmpty(countryCode, "Country code cannot be null or empty.");
            // purchaseSignature is not checked, so it may be null or empty in the built instance.
            return new NonReservedVerificationParams(productId, purchaseData, purchaseSignature,
                    price, priceCurrencyCode, userId, countryCode);
        }
    }
}
