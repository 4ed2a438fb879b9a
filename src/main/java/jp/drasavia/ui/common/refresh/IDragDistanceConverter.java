/*
 * Maps a raw drag distance and the refresh threshold to the offset to display.
 */
package jp.drasavia.ui.common.refresh;

public interface IDragDistanceConverter {
    float convert(float dragDistance, float canRefreshDistance);
}
