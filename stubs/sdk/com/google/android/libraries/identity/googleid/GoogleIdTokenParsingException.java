// Stand-in for Google Identity's googleid library (not served by the registry): the error for a
// credential whose data is not a Google ID token.
package com.google.android.libraries.identity.googleid;

public class GoogleIdTokenParsingException extends Exception {
}
