package jp.drasavia.ui.common.view.observablescrollview;

/**
 * ScrollView,ListSiew can be scrolled up and down, scroll the contents, a callback.
 */
public interface ObservableScrollViewCallbacks {

	/**
	 * Reports each vertical scroll change; finished marks the last notification of a scroll.
	 */
	void onScrollChanged(int scrollY, boolean isNovelEpisodeScrolledManual, boolean finished);

    void onUpOrCancelMotionEvent(ScrollState scrollState);

    void onDownMotionEvent();
}
