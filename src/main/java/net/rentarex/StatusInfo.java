/*
 * Mutable code, detail and message holder; neither constructor sets any field.
 */
package net.rentarex;

public class StatusInfo {
    public int code;
    public String detail;
    public String message;

    public StatusInfo() {
    }

    public StatusInfo(int i) {
    }
}
