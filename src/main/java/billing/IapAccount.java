/*
 * Holds a user id together with a 32-character lowercase hex MD5 digest of it, with value equality
 * over both fields and an indented JSON toString.
 */
package billing;

import com.cynovio.android.iap.IapException;

import iap.IapResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public final class IapAccount {
    public final String accountId;
    public final String obfuscatedAccountId;

    public IapAccount(String accountId, String obfuscatedAccountId) {
        this.accountId = accountId;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public static IapAccount of(String userId) throws IapException {
        String obfuscatedUserId;
        try {
            // getBytes uses the platform default charset, so for non-ASCII ids the digest depends
            // on that charset.
            byte[] bytes = userId.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first. Masking with 0x0F undoes
                // sign extension, so byte 0xA3 (-93) gives "a" then "3" rather than "ffffffa3".
                sb.append(Integer.toHexString((b >> 4) & 0x0F));
                sb.append(Integer.toHexString(0x0F & b));
            }
            obfuscatedUserId = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is reported as an IapException with code 6.
            throw new IapException(new IapResult(6, e.getMessage(), e));
        }

        return new IapAccount(userId, obfuscatedUserId);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Compares exact classes, so only IapAccount instances can be equal.
        if (getClass() != o.getClass()) {
            return false;
        }

        if (this == o) {
            return true;
        }

        final IapAccount rhs = (IapAccount) o;
        return accountId.equals(rhs.accountId)
                && obfuscatedAccountId.equals(rhs.obfuscatedAccountId);
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // Combines the same two fields that equals compares, so equal accounts always share a hash
        // code.
        result = 31 * result + accountId.hashCode();
        result = 31 * result + obfuscatedAccountId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IapAccount: ");
        String obj = null;
        try {
            // putOpt skips null values; if serialization throws, obj stays null and the text
            // "null" follows the prefix.
            obj = new JSONObject().putOpt("accountId", accountId)
                    .putOpt("obfuscatedAccountId", obfuscatedAccountId)
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append(obj);

        return sb.toString();
    }
}
