/*
 * Reads a LazyListState for snapshot-observing lambdas, with the variant picking the value: the
 * first item's scroll offset, the state itself, a scroll-progress bucket, whether the first
 * visible item is offset, or whether a scroll is in progress.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import io.drasavia.utils.ScrollBucketCalculatorKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ListStateObserver implements Function0 {
    public final int variant;
    public final LazyListState listState;

    public ListStateObserver(LazyListState lazyListState, int i) {
        this.variant = i;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.listState.getFirstVisibleItemScrollOffset());

            case 1:
                return this.listState;

            case 2:
                // Scroll progress over the estimated scrollable range, mapped to a bucket
                LazyListState lazyListState = this.listState;
                LazyListLayoutInfo layoutInfo = lazyListState.getLayoutInfo();
                int totalItemsCount = layoutInfo.getTotalItemsCount();
                // An empty list, or one with nothing visible, yields 0, so the average below never
                // divides by zero.
                if (totalItemsCount == 0) {
                    return 0;
                }
                List<LazyListItemInfo> visibleItemsInfo = layoutInfo.getVisibleItemsInfo();
                if (visibleItemsInfo.isEmpty()) {
                    return 0;
                }
                int itemSizeSum = 0;
                for (LazyListItemInfo itemInfo : visibleItemsInfo) {
                    itemSizeSum += itemInfo.getSize();
                }
                float averageItemSize = (float) itemSizeSum / visibleItemsInfo.size();
                // Both the viewport and the range are kept at least 1; for example, 5 items of 100
                // px in an 800 px viewport give 500 - 800 = -300, which is raised to 1.
                int viewportSize = RangesKt.coerceAtLeast(layoutInfo.getViewportEndOffset() - layoutInfo.getViewportStartOffset(), 1);
                float scrollRange = RangesKt.coerceAtLeast(layoutInfo.getTotalItemsCount() * averageItemSize - viewportSize, 1.0f);
                // Example: 100 items averaging 100 px in an 800 px viewport give a range of 9200,
                // and first index 46 at offset 0 gives 4600 / 9200 = 0.5 before bucketing.
                return ScrollBucketCalculatorKt.toScrollBucket(RangesKt.coerceIn((lazyListState.getFirstVisibleItemIndex() * averageItemSize + lazyListState.getFirstVisibleItemScrollOffset()) / scrollRange, 0.0f, 1.0f));

            case 3:
                // False at any item boundary, such as index 3 with offset 0, so it reports only a
                // partial scroll into the first visible item.
                return Boolean.valueOf(this.listState.getFirstVisibleItemScrollOffset() > 0);

            case 4:
                return Boolean.valueOf(this.listState.isScrollInProgress());

            default:
                return Boolean.valueOf(this.listState.isScrollInProgress());
        }
    }
}
