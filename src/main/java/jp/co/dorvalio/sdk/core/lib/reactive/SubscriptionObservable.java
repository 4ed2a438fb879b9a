/*
 * Turns a callback into an observable: the callback gets an observer and the inherited
 * subscription, and each event it sends is forwarded to the subscriber.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

/**
 * 購読オブザーバー
 *
 * @param <T> 処理内容の戻り値の型
 */
class SubscriptionObservable<T> extends Observable<T> {

    private final Callable2<Observer<T>, Subscription> operator;

    SubscriptionObservable(Callable2<Observer<T>, Subscription> operator) {
        this.operator = operator;
    }

    /**
     * アクション
     *
     * @param s 購読（内容の受信を含む）
     */
    @Override
    public void actual(final Subscriber<? super T> s) {
        // Anything the operator throws is reported through onError, which can come after events
        // already forwarded.
        try {
            operator.call(new Observer<T>() {
                @Override
                public void onCompleted() {
                    s.onCompleted();
                }

                @Override
                public void onNext(T t) {
                    s.onNext(t);
                }

                @Override
                public void onError(Throwable error) {
                    s.onError(error);
                }
            }, this.subscription);
        } catch (Throwable e) {
            s.onError(e);
        }
    }

}
