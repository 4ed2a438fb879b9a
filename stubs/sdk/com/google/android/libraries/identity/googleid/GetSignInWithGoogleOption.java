// Stand-in for Google Identity's googleid library (not served by the registry): the "Sign in with
// Google" button option. Only the builder calls the app makes.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.GetCustomCredentialOption;

public class GetSignInWithGoogleOption extends GetCustomCredentialOption {
    private GetSignInWithGoogleOption(Bundle data) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data, data, false);
    }

    public static final class Builder {
        private final Bundle data = new Bundle();

        public Builder(String serverClientId) {
            data.putString("serverClientId", serverClientId);
        }

        public Builder setNonce(String nonce) {
            data.putString("nonce", nonce);
            return this;
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(data);
        }
    }
}
