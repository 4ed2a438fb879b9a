/*
 * Runs a function once per subscription and emits its result followed by completion, or sends only
 * an error if it throws.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

/**
 * 単発処理のオブザーバー
 *
 * @param <T> 処理内容の戻り値の型
 */
class TaskObservable<T> extends Observable<T> {

    private final Func<T> source;

    TaskObservable(Func<T> source) {
        this.source = source;
    }

    /**
     * アクション
     *
     * @param s 購読（内容の受信を含む）
     */
    @Override
    public void actual(Subscriber<? super T> s) {
        try {
            s.onNext(source.apply());
        } catch (Throwable e) {
            s.onError(e);
            // An exception from the subscriber's onNext is also caught here, and the return skips
            // onCompleted after any error.
            return;
        }
        s.onCompleted();
    }
}
