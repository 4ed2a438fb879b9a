/*
 * Holds the event names used for ad tracking as string constants, plus three VMAP event names.
 */
package jp.co.dorvalio.ma.sdk.api;

public final class ConstantTrackingEvent {
    public static final String MUTE = "mute";
    public static final String COMPLETE = "complete";
    public static final String EXIT_FULLSCREEN = "exitFullscreen";
    /**
     * Capitalized, unlike VMAP_ERROR, so case-sensitive comparisons such as HashSet lookups treat
     * the two as different names; the same holds for IMPRESSION.
     */
    public static final String ERROR = "Error";
    public static final String CLOSE = "close";
    public static final String PAUSE = "pause";
    public static final String PROGRESS = "progress";
    public static final String FULLSCREEN = "fullscreen";
    public static final String IMPRESSION = "Impression";
    public static final String COLLAPSE = "collapse";
    public static final String CREATIVE_VIEW = "creativeView";
    public static final String START = "start";
    public static final String UNMUTE = "unmute";
    public static final String RESUME = "resume";

    /**
     * VMAP Event : Error
     */
    public static final String VMAP_ERROR = "error";
    /**
     * VMAP Event : break start
     */
    public static final String VMAP_BREAK_START = "breakStart";
    /**
     * VMAP Event : break end
     */
    public static final String VMAP_BREAK_END = "breakEnd";
}
