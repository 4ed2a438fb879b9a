/*
 * Base of a small reactive library: subscribing runs the subclass's actual method as a task on a
 * worker executor, and the Observer-based subscribe posts every callback to an Android Handler,
 * which is the main thread unless another is set. Static factories wrap functions, lists and
 * groups of observables in subclasses, while map and filter wrap this instance in a
 * PublisherObservable that copies its executor and handler. workerScheduler and observerScheduler
 * change this instance and should be called before subscribe: the executor is read when
 * subscribing, and the handler when each callback is delivered.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * リアクティブオブジェクト
 */
public abstract class Observable<T> implements Publisher<T> {

    /**
     * Shared two-thread pool used when no worker executor is set, created once when the class
     * loads.
     */
    static final ScheduledExecutorService DEFAULT_EXECUTOR;

    private static final int THREAD_COUNT = 2;
    private static final Handler MAIN_HANDLER;

    static {
        // Posting through this handler delivers callbacks on the main thread.
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
        DEFAULT_EXECUTOR = Executors.newScheduledThreadPool(THREAD_COUNT);
    }

    /**
     * サブクラスで実装する購読処理。ワーカースレッド上で呼ばれる。
     * @param subscriber subscriber
     */
    public abstract void actual(Subscriber<? super T> subscriber);
    @Nullable
    Subscription subscription;
    @Nullable
    private ExecutorService workerExecutor;
    @Nullable
    private Handler observerHandler;

    /**
     * Observableを生成する。通常このメソッドを使ってobservableを生成する。
     * @param operator 非同期に実行したい処理。戻り値のTがonNextの値になる
     * @return Observable
     */
    public static <T> Observable<T> create(Func<T> operator) {
        return new TaskObservable<>(operator);
    }

    /**
     * Observableを生成する。
     * @return Observable
     */
    public static <T> Observable<T> create(Callable1<Observer<T>> operator) {
        return new CallableObservable<>(operator);
    }

    /**
     * Observableを生成する。
     * @return Observable
     */
    public static <T> Observable<T> create(Callable2<Observer<T>, Subscription> operator) {
        return new SubscriptionObservable<>(operator);
    }

    /**
     * Listを処理するためのobservableを生成する。
     * @param list list
     * @return Observable
     */
    public static <T> Observable<T> from(List<T> list) {
        return new ListObservable<>(list);
    }

    /**
     * 二つのobservableをmerge（一つだけ）する
     * @param o1 observable
     * @param o2 observable
     * @return Observable
     */
    public static <R, A1, A2> Observable<R> zip(Observable<? extends A1> o1,
                                                Observable<? extends A2> o2,
                                                Func2<? extends R, ? super A1, ? super A2> operator) {
        return new ZipObservable<>(operator, o1, o2);
    }

    /**
     * 複数のobservableをmergeしてリストにする。
     * @param o1 observable o1
     * @param is observables
     * @return Observable
     */
    @SafeVarargs
    public static <T> Observable<List<T>> singleList(Observable<? extends T> o1, Observable<? extends T>... is) {
        // o1 goes first, then the varargs in order, so the list always holds at least one source.
        List<Observable<? extends T>> observables = new ArrayList<>();
        observables.add(o1);
        Collections.addAll(observables, is);
        return new MergeObservable<>(observables);
    }

    public static <T> Observable<List<T>> merge(Observable<? extends T> o1, Observable<? extends T>... is) {
        // Same as singleList: builds a MergeObservable that emits one list of all values.
        return singleList(o1, is);
    }

    @SafeVarargs
    public static <T> Observable<T> first(Observable<? extends T> o1, Observable<? extends T>... is) {
        // Builds the same ordered list as singleList, but keeps only the earliest value.
        List<Observable<? extends T>> list = new ArrayList<>();
        list.add(o1);
        Collections.addAll(list, is);
        return new FirstObservable<>(list);
    }

    /**
     * 処理を実行するスレッドを指定したい場合。
     * @param workerExecutor executorService
     * @return self
     */
    public Observable<T> workerScheduler(ExecutorService workerExecutor) {
        // Changes this instance and returns it, so the setting applies to every later subscribe;
        // null falls back to the shared pool.
        this.workerExecutor = workerExecutor;
        return this;
    }

    /**
     * 結果を受け取るスレッドを指定したい場合。
     * @param observerHandler handler
     * @return self
     */
    public Observable<T> observerScheduler(Handler observerHandler) {
        // Changes this instance; null falls back to the main-thread handler.
        this.observerHandler = observerHandler;
        return this;
    }

    public <L> Observable<L> map(Func1<? extends L, ? super T> operator) {
        // The executor and handler are copied now, so changing them on this observable later does
        // not reach the derived one. Subscribing the derived observable runs a task that
        // subscribes this one, which submits a second task.
        Observable<L> ob = PublisherObservable.create(new OperatorSubscriber<>(this, operator));
        ob.workerScheduler(this.workerExecutor);
        ob.observerScheduler(this.observerHandler);
        return ob;
    }

    public Observable<T> filter(final Predicate<? super T> predicate) {
        // Built like map, with the same executor and handler copied at this moment.
        Observable<T> ob = PublisherObservable.create(new FuncPublisher<>(this, predicate));
        ob.workerScheduler(this.workerExecutor);
        ob.observerScheduler(this.observerHandler);
        return ob;
    }

    public Observable<T> retry(int maxCount) {
        // Uses a default wait of 1000 ms between attempts.
        return retry(maxCount, 1000 /* 1 sec */);
    }

    public Observable<T> retry(int maxCount, long intervalMillis) {
        // Receives the subscription field as it stands now, which is null unless this observable
        // has already been subscribed.
        RetryObservable<T> ob = new RetryObservable<>(subscription, this, maxCount, intervalMillis);
        ob.workerScheduler(workerExecutor);
        ob.observerScheduler(observerHandler);
        return ob;
    }

    /**
     * Values and errors reach the sequencer on the handler thread, InterruptedException errors are
     * dropped, and completion is not passed on.
     */
    public final Subscription subscribe(final Sequencer<? super T> sequencer) {
        return subscribe(new Observer<T>() {
            @Override
            public void onNext(T t) {
                sequencer.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                sequencer.onError(t);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public final Subscription subscribe(final Observer<? super T> observer) {
        // Wraps the observer so each callback is posted to the handler instead of running on the
        // emitting thread; onSubscription is ignored.
        Subscriber<T> subscriber = new Subscriber<T>() {
            @Override
            public void onCompleted() {
                internalOnCompleted(observer);
            }

            @Override
            public void onNext(T t) {
                internalOnNext(observer, t);
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof InterruptedException) {
                    //計算中に古いオブジェクトのsubscriptionがcancelされたときの例外は無視する
                    return;
                }
                internalOnError(observer, t);
            }

            @Override
            public void onSubscription(Subscription sub) {
            }
        };
        return internalSubscribe(subscriber);
    }

    @Override
    public final void subscribe(Subscriber<? super T> subscriber) {
        // Callbacks of a Subscriber given here run directly on whatever thread emits, without the
        // handler; map, merge and first subscribe their sources this way.
        internalSubscribe(subscriber);
    }

    private Subscription internalSubscribe(final Subscriber<? super T> subscriber) {
        ExecutorService service = workerScheduler(); //バックグランドスレッディング
        // actual runs later on the executor, while onSubscription is called right after submit on
        // the caller's thread, so it may run before or after actual starts; the submitted Future
        // is wrapped as the returned Subscription.
        subscription = new SubscriptionFuture(service.submit(new Runnable() {
            @Override
            public void run() {
                actual(subscriber);
            }
        }));
        subscriber.onSubscription(subscription);
        return subscription;
    }

    private void internalOnNext(final Observer<? super T> observer, final T data) {
        // Each callback is a separate post, so on a single-looper handler values and completion
        // arrive in the order they were emitted.
        observerScheduler().post(new Runnable() {
            @Override
            public void run() {
                observer.onNext(data);
            }
        });
    }

    private void internalOnCompleted(final Observer<? super T> observer) {
        observerScheduler().post(new Runnable() {
            @Override
            public void run() {
                observer.onCompleted();
            }
        });
    }

    private void internalOnError(final Observer<? super T> observer, final Throwable t) {
        observerScheduler().post(new Runnable() {
            @Override
            public void run() {
                observer.onError(t);
            }
        });
    }


    @NonNull
    private ExecutorService workerScheduler() {
        //バックグランド用スレッド
        return workerExecutor != null ? workerExecutor : DEFAULT_EXECUTOR;
    }

    @NonNull
    private Handler observerScheduler() {
        //指定がなければメインスレッドで戻り値を返却する。
        return observerHandler != null ? observerHandler : MAIN_HANDLER;
    }
}
