/*
 * Serializable error value that carries a numeric code, an internal error message and a
 * user-facing display message. The constructors seed the code and message from Errors.ERROR and
 * leave the display message empty unless one is given. The static factories start from the String
 * constructor and then overwrite fields through the setters, so the Errors.ERROR code survives
 * only when no code is passed in.
 */
package com.pridalio.android.paycologin;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PaycoLoginError implements Serializable {
    /**
     * Fixed stream version, so serialized instances stay readable while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 3768171958607476199L;

    private String displayMessage;

    private int errorCode;

    private String errorMessage;

    public PaycoLoginError() {
        this.errorCode = Errors.ERROR.getErrorCode();
        this.errorMessage = Errors.ERROR.getErrorMessage();
        this.displayMessage = "";
    }

    public PaycoLoginError(String message) {
        this.errorCode = Errors.ERROR.getErrorCode();
        this.errorMessage = Errors.ERROR.getErrorMessage();
        this.displayMessage = "";
        this.displayMessage = message;
    }


    /**
     * Starts from the Errors.ERROR defaults, then replaces the code and message with those of the
     * given error; the display message stays empty.
     */
    public PaycoLoginError(Errors error) {
        this.errorCode = Errors.ERROR.getErrorCode();
        this.errorMessage = Errors.ERROR.getErrorMessage();
        this.displayMessage = "";
        this.errorCode = error.getErrorCode();
        this.errorMessage = error.getErrorMessage();
    }

    public String getDisplayMessage() {
        return this.displayMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    @NonNull
    public static PaycoLoginError makePaycoLoginError(int errorCode, @NonNull String errorMessage, @NonNull String displayMessage) {
        PaycoLoginError paycoLoginError = makePaycoLoginError(errorMessage, displayMessage);
        paycoLoginError.setErrorCode(errorCode);
        return paycoLoginError;
    }

    @NonNull
    public static PaycoLoginError makePaycoLoginError(@NonNull String errorMessage, @NonNull String displayMessage) {
        PaycoLoginError paycoLoginError = new PaycoLoginError(displayMessage);
        paycoLoginError.setErrorMessage(errorMessage);
        return paycoLoginError;
    }

    @NonNull
    public static PaycoLoginError newPaycoApiResponseFail( int errorCode, @NonNull String errorMessage) {
        // The fixed display text marks failures reported by the API server, while the code and
        // message come from the caller.
        return makePaycoLoginError(errorCode, errorMessage, "This error occurred while communicating with the payco api server.");

    }


    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
