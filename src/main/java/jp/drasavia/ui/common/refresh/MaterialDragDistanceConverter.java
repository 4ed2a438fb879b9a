/*
 * Damped drag mapping: movement follows the finger up to the threshold, then beyond it gains a
 * slowing extra offset that stops growing at three times the threshold.
 */
package jp.drasavia.ui.common.refresh;

public class MaterialDragDistanceConverter implements IDragDistanceConverter
{
	@Override
	public float convert(float dragDistance, float canRefreshDistance)
	{
		float percent = Math.min(1f, Math.abs(dragDistance / canRefreshDistance));

		float extraOS = Math.abs(dragDistance) - canRefreshDistance;
		double tensionSlingshotPercent = Math.max(0, Math.min(extraOS, canRefreshDistance * 2) / canRefreshDistance);
		float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2;
		float extraMove = (canRefreshDistance) * tensionPercent * 2;

		// Example with threshold 100 and drag 200: percent 1, extraOS 100, tension 1,
		// tensionPercent (0.25 - 0.0625) * 2 = 0.375, extraMove 75, result 175; the int cast drops
		// fractions.
		return (int) (canRefreshDistance * percent + extraMove);
	}
}
