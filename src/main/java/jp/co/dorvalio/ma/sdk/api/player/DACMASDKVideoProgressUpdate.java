package jp.co.dorvalio.ma.sdk.api.player;

/**
 * 広告に関する動画プレイヤーの進行状況を表す用途を持ちます。
 */
public class DACMASDKVideoProgressUpdate {

    /**
     * The 0/0 sentinel means progress is not yet known. isValid accepts it by identity, though it
     * would fail the numeric checks.
     */
    public static final DACMASDKVideoProgressUpdate VIDEO_TIME_NOT_READY = new DACMASDKVideoProgressUpdate(0, 0);

    private final long currentTimeMs;
    private final long durationMs;

    public DACMASDKVideoProgressUpdate(long currentTimeMillis, long durationMillis) {
        this.currentTimeMs = currentTimeMillis;
        this.durationMs = durationMillis;
    }

    /**
     * 現在の再生時間を取得します（ミリ秒単位）。
     *
     * @return the current time in milliseconds
     */
    public long getCurrentTime() {
        return currentTimeMs;
    }

    /**
     * 広告が終了するまでの秒数を取得します。
     *
     * @return the remaining time in seconds
     */
    public long remainSecs() {
        // Integer division truncates toward zero, so 2500 ms left gives 2. If currentTime passes
        // duration, the result goes negative.
        return (durationMs - currentTimeMs) / 1000;
    }

    /**
     * 広告の長さを取得します（ミリ秒単位）。
     *
     * @return the duration of the video in milliseconds
     */
    public long getDuration() {
        return durationMs;
    }

    /**
     * 再生状況の度合いを取得します。
     *
     * @return the video degree of progress
     */
    public float degreeOfProgress() {
        // When durationMs is 0 this is float division, giving NaN for 0/0 or Infinity otherwise,
        // not an exception.
        return (float) currentTimeMs / durationMs;
    }

    /**
     * 有効か否かを判定します。
     *
     * @return true is the update is valid
     */
    public boolean isValid() {
        // The sentinel is matched by reference. A separate new (0, 0) instance is invalid because
        // durationMs must be positive.
        return this == VIDEO_TIME_NOT_READY || (currentTimeMs >= 0 && durationMs > 0 && degreeOfProgress() >= 0 && !Float.isNaN(degreeOfProgress()));
    }
}
