/*
 * Represents the logged-in member's profile as values fixed at build time. A Builder collects the
 * required member number and the optional contact, demographic, extra-data and agreed-field
 * values. build checks the member number with Validate.notNullOrEmpty, then passes the builder to
 * the private constructor, which copies each reference across. The profile exposes only getters,
 * plus isNeedsAgreement to test a key against the agreed-field set and toString for a multi-line
 * dump.
 */
package com.pridalio.android.paycologin.model.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.util.Validate;

import java.util.Map;
import java.util.Set;

/**
 * 로그인 된 유저의 프로필 정보
 */
public class PaycoMemberProfile {

    @NonNull
    private String mIdNo;
    @Nullable
    private String mEmail;
    @Nullable
    private String mMaskedEmail;
    @Nullable
    private String mMobile;
    @Nullable
    private String mMaskedMobile;
    @Nullable
    private String mName;
    @Nullable
    private String mGenderCode;
    @Nullable
    private String mBirthday;
    @Nullable
    private String mAgeGroup;
    /**
     * The map is the same reference that was passed to the builder, so later changes to the
     * caller's map show through getExtraData.
     */
    @Nullable
    private Map<String, Object> mExtraData;
    /**
     * Null means no agreed-field set was supplied, and isNeedsAgreement then treats every key as
     * needing agreement.
     */
    @Nullable
    private Set<String> mAgreedFields;

    /**
     * 연령대 코드
     */
    public static final String AGE_GROUP = "ageGroup";

    /**
     * 월일 (MMDD 형식)
     */
    public static final String BIRTHDAY = "birthdayMMdd";

    /**
     * 이메일
     */
    public static final String EMAIL = "email";

    /**
     * 성별 코드
     */
    public static final String GENDER_CODE = "genderCode";

    /*
    회원 키, UID
    */
    public static final String ID_NO = "idNo";

    /**
     * 마스킹 처리된 이메일
     */
    public static final String MASKED_EMAIL = "maskedEmail";

    /**
     * 마스킹 처리된 휴대전화번호
     */
    public static final String MASKED_MOBILE = "maskedMobile";

    /**
     * 휴대전화번호
     */
    public static final String MOBILE = "mobile";

    /**
     * 회원명
     */
    public static final String NAME = "name";

    /**
     * Private, so instances come only from Builder.build, which runs the member-number check
     * first. Fields are copied by reference, so profiles built from the same builder share its map
     * and set.
     */
    private PaycoMemberProfile(@NonNull Builder builder) {
        mIdNo = builder.mIdNo;
        mEmail = builder.mEmail;
        mMaskedEmail = builder.mMaskedEmail;
        mMobile = builder.mMobile;
        mMaskedMobile = builder.mMaskedMobile;
        mName = builder.mName;
        mGenderCode = builder.mGenderCode;
        mBirthday = builder.mBirthday;
        mAgeGroup = builder.mAgeGroup;
        mExtraData = builder.mExtraData;
        mAgreedFields = builder.mAgreedFields;
    }

    @Nullable
    public String getAgeGroup() {
        return mAgeGroup;
    }

    @Nullable
    public String getBirthday() {
        return mBirthday;
    }

    @Nullable
    public String getEmail() {
        return mEmail;
    }

    /**
     * 추가 데이터를 리턴
     */
    @Nullable
    public Map<String, Object> getExtraData() {
        return mExtraData;
    }

    @Nullable
    public String getGenderCode() {
        return mGenderCode;
    }

    @NonNull
    public String getIdNo() {
        return mIdNo;
    }

    @Nullable
    public String getMaskedEmail() {
        return mMaskedEmail;
    }

    @Nullable
    public String getMaskedMobile() {
        return mMaskedMobile;
    }

    @Nullable
    public String getMobile() {
        return mMobile;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * 전달 받은 키값이 동의된 항목에 없는 경우 true, 그 외 false
     *
     * @param key 확인할 키 값
     * @return 동의된 항목이 없거나 키가 포함되지 않은 경우 true, 포함된 경우 false
     */
    public boolean isNeedsAgreement(@NonNull String key) {
        // Example: with agreed fields {"email", "name"}, key "mobile" returns true and "email"
        // returns false; the match is made by Set.contains.
        if (mAgreedFields != null) {
            return !mAgreedFields.contains(key);
        }
        return true;
    }

    @Override
    public String toString() {
        // Each field is printed as a label and a value on its own line, and null fields appear as
        // "null" through string concatenation. The extra data and agreed fields follow separator
        // lines and are printed with their own toString.
        String data = "idNo: " + mIdNo +
                "\nemail: " + mEmail +
                "\nmaskedEmail: " + mMaskedEmail +
                "\nmobile: " + mMobile +
                "\nmaskedMobile: " + mMaskedMobile +
                "\nname: " + mName +
                "\ngenderCode: " + mGenderCode +
                "\nbirthdayMMdd: " + mBirthday +
                "\nageGroup: " + mAgeGroup +
                "\n----------------------------" +
                "\nextra Data: " + mExtraData +
                "\n----------------------------" +
                "\nagreed Fields: " + mAgreedFields;

        return data;
    }

    /**
     * Every setter stores its argument and returns this, so calls can be chained. Optional fields
     * that are never set stay null.
     */
    public static class Builder {

        @NonNull
        private String mIdNo;
        @Nullable
        private String mEmail;
        @Nullable
        private String mMaskedEmail;
        @Nullable
        private String mMobile;
        @Nullable
        private String mMaskedMobile;
        @Nullable
        private String mName;
        @Nullable
        private String mGenderCode;
        @Nullable
        private String mBirthday;
        @Nullable
        private String mAgeGroup;
        @Nullable
        private Map<String, Object> mExtraData;
        @Nullable
        private Set<String> mAgreedFields;

        /**
         * Builder 생성자
         */
        public Builder(@NonNull String idNo) {
            // The member number is fixed here and no setter changes it, so this is the value that
            // build validates.
            mIdNo = idNo;
        }

        /**
         * build can be called more than once; each call validates the member number again and
         * creates a new profile from the builder's current values.
         */
        public PaycoMemberProfile build() {
            Validate.notNullOrEmpty(mIdNo, "IdNo can not be null or empty.");
            return new PaycoMemberProfile(this);
        }

        @NonNull
        public Builder setAgeGroup(@Nullable String ageGroup) {
            mAgeGroup = ageGroup;
            return this;
        }

        @NonNull
        public Builder setAgreedFields(@NonNull Set<String> needToAgreedItems) {
            // Entries of this set count as agreed: isNeedsAgreement returns false for any key it
            // contains.
            mAgreedFields = needToAgreedItems;
            return this;
        }

        @NonNull
        public Builder setBirthday(@Nullable String birthday) {
            mBirthday = birthday;
            return this;
        }

        @NonNull
        public Builder setEmail(@Nullable String email) {
            mEmail = email;
            return this;
        }

        @NonNull
        public Builder setExtraData(@Nullable Map<String, Object> extraData) {
            mExtraData = extraData;
            return this;
        }

        @NonNull
        public Builder setGenderCode(@Nullable String genderCode) {
            mGenderCode = genderCode;
            return this;
        }

        @NonNull
        public Builder setMaskedEmail(@Nullable String maskedEmail) {
            mMaskedEmail = maskedEmail;
            return this;
        }

        @NonNull
        public Builder setMaskedMobile(@Nullable String maskedMobile) {
            mMaskedMobile = maskedMobile;
            return this;
        }

        @NonNull
        public Builder setMobile(@Nullable String mobile) {
            mMobile = mobile;
            return this;
        }

        @NonNull
        public Builder setName(@Nullable String name) {
            mName = name;
            return this;
        }
    }
}
