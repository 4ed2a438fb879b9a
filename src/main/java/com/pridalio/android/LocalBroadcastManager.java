/*
 * Provides in-process publish/subscribe for Intents. Receivers register IntentFilters, and each
 * registration becomes one ReceiverRecord, indexed by every action in its filter. sendBroadcast
 * matches an Intent against the records listed under its action and queues the matches. It then
 * posts one message to a main-looper Handler, which drains the queue and calls onReceive. All maps
 * and the queue share the receiversByReceiver monitor, and unregistering marks records dead so
 * that already-queued deliveries to them are skipped.
 */
package com.pridalio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 같은 프로세스 내에서 발신되는 Broadcast Intent 를 쉽게 처리할 수 있는 클래스입니다.
 */
public class LocalBroadcastManager {
    /**
     * Holds the receivers matched when the broadcast was sent, so a receiver registered after
     * sendBroadcast returns does not get this intent.
     */
    public static class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;
        public BroadcastRecord(@NonNull Intent intent, @NonNull ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    /**
     * One record per registerReceiver call; the same instance is placed in the list of each action
     * its filter names.
     */
    public static class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        /**
         * Read and written only under the receiversByReceiver lock inside sendBroadcast. It stops
         * one record being added twice to a single broadcast when its filter repeats an action,
         * and it is reset to false before sendBroadcast returns.
         */
        public boolean queued;
        /**
         * Volatile because unregisterReceiver sets it under the lock while
         * executePendingBroadcasts reads it without the lock.
         */
        public volatile boolean dead;
        public ReceiverRecord(@NonNull IntentFilter filter, @NonNull BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    // Debugging/logging
    private static final String TAG = "LocalBroadcastManager";
    private static final boolean DEBUG = false;
    // Singleton static instance
    private static LocalBroadcastManager sInstance;
    /**
     * Guards only sInstance; instance state uses the receiversByReceiver monitor instead.
     */
    private static final Object LOCK = new Object();
    // Internal state
    private final Context              context;
    /**
     * Bound to the main looper, so asynchronous deliveries run on the main thread whichever thread
     * sent them.
     */
    private final Handler              handler;
    private final ArrayList<BroadcastRecord>               pendingBroadcasts;
    /**
     * An action key is removed once its list becomes empty, so a present key always has at least
     * one record.
     */
    private final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction;
    /**
     * Besides mapping each receiver to its filters for unregisterReceiver, this map is the lock
     * object for all mutable state.
     */
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiversByReceiver;
    private static final int MSG_EXEC_PENDING = 1;

    /**
     * {@link LocalBroadcastManager} 클래스의 단일 인스턴스를 얻습니다.
     *
     * @param context 애플리케이션 컨텍스트
     * @return {@link LocalBroadcastManager}의 인스턴스
     */
    public static LocalBroadcastManager getInstance(@NonNull Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                // Only the first caller's context is used; later calls return the same instance
                // whatever context they pass.
                sInstance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    private LocalBroadcastManager(@NonNull Context context) {
        this.receiversByReceiver = new HashMap<>();
        this.receiversByAction = new HashMap<>();
        this.pendingBroadcasts = new ArrayList<>();
        this.context = context;
        this.handler = new Handler(context.getMainLooper()) {
            public void handleMessage(Message msg) {
                // Messages with any other what value fall through to the default Handler
                // behaviour.
                if (msg.what != MSG_EXEC_PENDING) {
                    super.handleMessage(msg);
                } else {
                    executePendingBroadcasts();
                }
            }
        };
    }

    /**
     * 로컬 {@link BroadcastReceiver}을 등록합니다.
     *
     * @param receiver {@link BroadcastReceiver}
     * @param filter 필터
     */
    public void registerReceiver(@NonNull BroadcastReceiver receiver, IntentFilter filter) {
        // Registering the same receiver twice creates two records, so it gets each matching
        // broadcast twice until unregisterReceiver removes both.
        synchronized (receiversByReceiver) {
            ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            ArrayList<IntentFilter> filters = receiversByReceiver.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receiversByReceiver.put(receiver, filters);
            }
            filters.add(filter);
            // A filter with no actions is still kept in receiversByReceiver but goes into no
            // action list, so it never matches. With actions "A" and "B", one record is added to
            // both lists.
            for (int i=0; i<filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = receiversByAction.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    receiversByAction.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * 로컬 Broadcast Intent를 전송합니다.
     *
     * @param intent 발신할 로컬 {@link Intent}
     * @return 해당 Intent로 등록되어 있는 {@link BroadcastReceiver}의 여부
     */
    public boolean sendBroadcast(@NonNull Intent intent) {
        synchronized (receiversByReceiver) {
            String intentAction = intent.getAction();
            // The resolved MIME type, scheme, data and categories feed IntentFilter.match below;
            // only the action is used to pick candidate records.
            String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) log("Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);

            ArrayList<ReceiverRecord> entries = receiversByAction.get(intentAction);
            if (entries != null) {
                if (debug) log("Action list: " + entries);
                ArrayList<ReceiverRecord> receivers = null;
                for (int i=0; i<entries.size(); i++) {
                    ReceiverRecord receiver = entries.get(i);
                    if (debug) log("Matching against filter " + receiver.filter);
                    if (receiver.queued) {
                        if (debug) log("  Filter's target already added");
                        continue;
                    }
                    // TAG is passed as the log tag that match uses for its own logging.
                    int match = receiver.filter.match(
                            intentAction, resolvedType, scheme, data, categories,
                            TAG
                    );
                    // IntentFilter.match returns a negative NO_MATCH code on failure.
                    if (match >= 0) {
                        if (debug) log("  Filter matched!  match=0x" + Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<>();
                        }
                        receivers.add(receiver);
                        receiver.queued = true;
                    } else {
                        if (debug) log("  Filter did not match: " + (
                                        match == IntentFilter.NO_MATCH_CATEGORY ? "category" :
                                                match == IntentFilter.NO_MATCH_ACTION ? "action" :
                                                        match == IntentFilter.NO_MATCH_DATA ? "data" :
                                                                match == IntentFilter.NO_MATCH_TYPE ? "type" :
                                                                        "unknown reason"));
                    }
                }
                // Clearing queued here leaves every record ready for the next broadcast.
                if (receivers != null) {
                    for (int i=0; i<receivers.size(); i++) {
                        receivers.get(i).queued = false;
                    }
                    pendingBroadcasts.add(new BroadcastRecord(intent, receivers));
                    // At most one drain message is kept pending, so several sends before it runs
                    // are delivered by a single drain.
                    if (!handler.hasMessages(MSG_EXEC_PENDING)) {
                        handler.sendEmptyMessage(MSG_EXEC_PENDING);
                    }
                    // True means at least one filter matched; delivery itself has not happened
                    // yet.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 로컬 Broadcast Intent를 동기화 처리로 전송합니다.
     *
     * {@link #sendBroadcast(Intent)}와 다르게 이 메소드는 모든 {@link BroadcastReceiver} 처리가
     * 완료될 때까지 대기합니다.
     *
     * @param intent 발신할 로컬 {@link Intent}
     */
    public void sendBroadcastSync(Intent intent) {
        // Runs the drain on the calling thread, which also delivers any broadcasts queued earlier.
        // The still-pending handler message later finds an empty queue and does nothing.
        if (sendBroadcast(intent)) {
            executePendingBroadcasts();
        }
    }

    /**
     * 이미 등록된 로컬 {@link BroadcastReceiver}를 해제합니다.
     *
     * @param receiver {@link BroadcastReceiver}
     */
    public void unregisterReceiver(@NonNull BroadcastReceiver receiver) {
        synchronized (receiversByReceiver) {
            // Removing the receiver first gives its filter list, which names every action list
            // that may hold its records.
            final ArrayList<IntentFilter> filters = receiversByReceiver.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i=0; i<filters.size(); i++) {
                final IntentFilter filter = filters.get(i);
                for (int j=0; j<filter.countActions(); j++) {
                    final String action = filter.getAction(j);
                    final ArrayList<ReceiverRecord> receivers = receiversByAction.get(action);
                    if (receivers == null) {
                        continue;
                    }
                    for (int k=0; k<receivers.size(); k++) {
                        if (receivers.get(k).receiver == receiver) {
                            // Marked dead before removal so copies already captured in a queued
                            // BroadcastRecord are skipped at delivery.
                            receivers.get(k).dead = true;
                            receivers.remove(k);
                            // Steps back because remove shifts the next element into index k.
                            k--;
                        }
                    }
                    if (receivers.size() <= 0) {
                        receiversByAction.remove(action);
                    }
                }
            }
        }
    }

    /**
     * Loops until the queue is empty, since onReceive may send further broadcasts while delivery
     * is in progress.
     */
    private void executePendingBroadcasts() {
        while (true) {
            final BroadcastRecord[] broadcasts;
            synchronized (receiversByReceiver) {
                final int ne = pendingBroadcasts.size();
                if (ne <= 0) {
                    break;
                }
                // The queue is copied and cleared under the lock, then dispatched outside it, so
                // other threads can register or send while onReceive runs.
                broadcasts = new BroadcastRecord[ne];
                pendingBroadcasts.toArray(broadcasts);
                pendingBroadcasts.clear();
            }
            for (int i = 0; i < broadcasts.length; i++) {
                final BroadcastRecord br = broadcasts[i];
                for (int j = 0; j < br.receivers.size(); j++) {
                    final ReceiverRecord rec = br.receivers.get(j);
                    if (!rec.dead) {
                        rec.receiver.onReceive(context, br.intent);
                    }
                }
            }
        }
    }

    private static void log(String message) {
        // Emitted at VERBOSE priority, so this prints only when ToastLog's level is set to
        // VERBOSE.
        ToastLog.v(TAG, message);
    }
}
