/*
 * Converts the JSON body of a member profile response into a PaycoMemberProfile. Known keys of the
 * nested member object map to builder fields, and every other key is carried as extra data. The
 * full key set of member is recorded as agreed fields, and a missing or non-object member yields
 * null instead of an exception.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.PaycoMemberProfile;
import com.pridalio.android.paycologin.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaycoResponseParsers {
    public static class MemberProfileParser implements JsonParsable<PaycoMemberProfile> {
        private static final String TAG = "MemberProfileParser";

        @Nullable
        @Override
        public PaycoMemberProfile getParsedData(@NonNull JSONObject json) {
            // keys mapped to dedicated profile fields; the rest goes to extra data
            final List<String> mandatoryKeys = new ArrayList<>(Arrays.asList(
                "idNo",
                "email", "maskedEmail",
                "mobile", "maskedMobile",
                "name",
                "genderCode",
                "birthdayMMdd",
                "ageGroup"
            ));

            try {
                JSONObject member = json.getJSONObject("member");

                Map<String, Object> rawData = JsonUtils.toMap(member);

                // optString returns an empty string when idNo is missing. The agreed-field set is
                // copied before the removals below, so it still lists the mapped keys; for
                // example, member keys idNo, email and nickname give agreed fields idNo, email and
                // nickname.
                PaycoMemberProfile.Builder builder = new PaycoMemberProfile.Builder(member.optString("idNo"))
                        .setAgreedFields(new HashSet<>(rawData.keySet()))
                        .setEmail(JsonUtils.optString(member, "email"))
                        .setMaskedEmail(JsonUtils.optString(member, "maskedEmail"))
                        .setMobile(JsonUtils.optString(member, "mobile"))
                        .setMaskedMobile(JsonUtils.optString(member, "maskedMobile"))
                        .setName(JsonUtils.optString(member, "name"))
                        .setGenderCode(JsonUtils.optString(member, "genderCode"))
                        .setBirthday(JsonUtils.optString(member, "birthdayMMdd"))
                        .setAgeGroup(JsonUtils.optString(member, "ageGroup"));

                // After removal, extra data holds only unmapped keys, so in that example only
                // nickname remains; a listed key that member lacks is simply absent from the map.
                for (String key : mandatoryKeys) {
                    rawData.remove(key);
                }

                builder.setExtraData(rawData);

                return builder.build();
            } catch (JSONException e) {
                Logger.e(TAG, e.getLocalizedMessage());
                return null;
            }
        }
    }
}
