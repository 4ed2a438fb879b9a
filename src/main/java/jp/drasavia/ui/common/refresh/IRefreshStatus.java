/*
 * Callbacks a pull-to-refresh indicator receives as the gesture moves through its states, plus
 * pull progress.
 */
package jp.drasavia.ui.common.refresh;

/**
 * 更新の状態の種類
 */
public interface IRefreshStatus
{
	/** 状態をリセット */
	void reset();
	/** 更新のために引っ張っている状態 */
	void pullToRefresh();
	/** すぐに解除すると更新を実行する状態 */
	void releaseToRefresh();
	/** 更新中 */
	void refreshing();

	void pullProgress(float y, float scale);
}
