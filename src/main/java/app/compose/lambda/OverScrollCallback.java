/*
 * Packs many unrelated small tasks into one Runnable: an integer type fixed at construction picks
 * the work, and two untyped references, target and payload, are cast to whatever that case
 * expects. The cases cover a LimitedDispatcher worker loop, signal and version callbacks, lazy
 * launch-config loading that schedules a follow-up task of type 4, purchase results and billing
 * timeout replies, and a default path that downscales and blurs a bitmap into an ImageView. A task
 * built with arguments of the wrong types fails with a ClassCastException only when run. Any
 * throwable that escapes a case leaves run() unchanged through rethrow.
 */
package app.compose.lambda;

import app.ads.CallbackRunnable;
import app.ads.ScarAdLoader;
import app.blurring.BlurOptions;
import app.blurring.BlurRequest;
import app.callbacks2.TypedHolder;
import app.core.BillingConstants;
import app.core.BillingResult;
import app.core.BillingService;
import app.core.NativeVideoSource;
import app.dispatch.ResultDispatcher;
import app.iap.setup.SetupCallback;
import app.iapflow.IapCallable;
import app.iapflow.IapErrorHandler;
import app.ignite.IgniteComponent;
import app.imaging.BlurTask;
import app.info.AdvertisingInfoCache;
import app.launch.LaunchConfigLoader;
import app.launching.LaunchInfo;
import app.listeners.ListResponseListener;
import app.listeners.ResponseListener;
import app.log.Logger;
import app.logs.LogBatch;
import app.network.MultiRoleHolder;
import app.render.RenderScriptBlur;
import app.reporting.UserIdReporter;
import app.signals.SignalsCallback;
import app.support.SignalRequest;
import app.support.ValueHolder;
import app.threading.Handlers;
import app.util2.ContextChecker;
import app.util2.VersionParser;
import billing.GoogleIapServiceImpl;
import iap.billing.IapResult;
import iap.billing.IapResultConstants;
import iap.billing.PurchaseListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.RSRuntimeException;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;
import com.cynovio.android.logger.LogData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.LimitedDispatcher;

import org.json.JSONObject;

public final class OverScrollCallback implements Runnable {
    /**
     * Role depends on type: the object a case acts on, such as a dispatcher, listener, future or
     * blur task.
     */
    public final Object target;
    /**
     * Second input for the chosen case; it is not final because case 0 stores the next queued task
     * here before handing this same object back to the dispatcher.
     */
    public Object payload;
    public final int type;

    /**
     * Takes (type, target, payload); the four-argument constructor below takes payload before
     * target, so picking the wrong constructor swaps the two roles.
     */
    public OverScrollCallback(int type, Object target, Object payload) {
    this.type = type;
    this.target = target;
    this.payload = payload;
    }


    @Override
    public final void run() {
        try {
        // Any type outside 0 to 19 falls through to the default bitmap blur.
        switch (type) {
            // Worker loop: target is the LimitedDispatcher and payload is the first task to run.
            case 0: {
                try {
                    // Incremented before the check, so running the 16th task makes it 16; from
                    // then on, each further task first asks whether the dispatcher needs a
                    // dispatch.
                    int fairnessCounter = 0;
                    do {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable e) {
                            // A failing task goes to the coroutine exception handler with an empty
                            // context, so one bad task does not stop the worker from draining the
                            // queue.
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                        }
                        // A null reply means the queue is empty and the dispatcher has already let
                        // this worker go, so the method just returns.
                        Runnable nextTask = ((LimitedDispatcher) target).obtainTaskOrDeallocateWorker();
                        if (nextTask == null) return;
                        payload = nextTask;
                        // After 16 tasks in a row, yield the thread if the dispatcher wants a dispatch.
                    } while (++fairnessCounter < 16
                            || !DispatchedContinuationKt.safeIsDispatchNeeded(((LimitedDispatcher) target).dispatcher, (LimitedDispatcher) target));
                    // After at least 16 tasks, once the underlying dispatcher reports that a
                    // dispatch is needed, this runnable is resubmitted with the next task as
                    // payload. Other work on that dispatcher then gets a turn instead of this
                    // thread holding the queue.
                    DispatchedContinuationKt.safeDispatch(((LimitedDispatcher) target).dispatcher, (LimitedDispatcher) target, this);
                    return;
                } catch (Throwable th) {
                    // If anything escapes the loop, the running-worker count is lowered under the
                    // allocation lock before the rethrow, so the dispatcher stops counting a
                    // worker that has ended.
                    synchronized (((LimitedDispatcher) target).workerAllocationLock) {
                        LimitedDispatcher.getRunningWorkers$volatile$FU().decrementAndGet((LimitedDispatcher) target);
                    }
                    throw th;
                }
            }

            // A non-empty values map reaches the SignalsCallback as JSON text; otherwise the
            // stored error message decides between a failure call and a success call with no data.
            case 1: {
                final NativeVideoSource target = (NativeVideoSource) this.target;
                final HashMap values = (HashMap) target.values;

                if (values.size() > 0) {
                    ((SignalsCallback) payload).onSignalsCollected(new JSONObject(values).toString());

                } else {
                    final String errorMessage = (String) target.errorMessage;
                    // An empty map with no error message still counts as success, not failure.
                    if (errorMessage == null) {
                        ((SignalsCallback) payload).onSignalsCollected("");
                    } else {
                        ((SignalsCallback) payload).onSignalsCollectionFailed(errorMessage);
                    }

                }
                break;
            }

            // Resolves the component's service version, stores it on the component, then posts the
            // CallbackRunnable in payload through Handlers.mainHandler.
            case 2: {
                final IgniteComponent target = (IgniteComponent) this.target;
                AdvertisingInfoCache versionInfo;
                // The labeled block lets a parsed version skip the fallback; a disconnected
                // component, or any exception while reading or parsing, ends up on the fallback.
                resolved: {
                    if (target.isConnected()) {
                        try {
                            String version = target.service.version();
                            versionInfo = VersionParser.fromJson(new JSONObject(version));
                            break resolved;
                        } catch (Exception e) {
                            // The exception is passed to a_2.a with a fixed event value and
                            // logged, then swallowed, so the callback below still runs.
                            com.digitalturbine.ignite.authenticator.events.a_2.a(
                                    com.digitalturbine.ignite.authenticator.events.d.ONE_DT_GENERAL_ERROR, e);
                            Logger.error("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                    new Object[] {"IgniteAuthenticationComponent", e.toString()});
                        }
                    }
                    versionInfo = new AdvertisingInfoCache(false, "", 1);
                }
                // Stored before the post, so the posted callback can read the resolved or fallback
                // value.
                target.versionInfo = versionInfo;
                Handlers.mainHandler.post((CallbackRunnable) payload);
                break;
            }

            // Loads launch information when the core is enabled for the request's context; if that
            // information is not up to date, a type-4 refresh task is scheduled on the core's
            // executor.
            case 3: {
                final SignalRequest request = (SignalRequest) this.target;
                final NativeVideoSource core = UserIdReporter.core;

                LaunchInfo launchConfig;

                if (core.isEnabled((Context) request.context)) {
                    UserIdReporter.debug("CynoVioCoreProcessor", "Request launch information.");
                    LaunchConfigLoader launchConfigLoader = (LaunchConfigLoader) ((SignalRequest) this.target).payload;
                    // Locking the loader makes check-then-load one step, so tasks sharing the
                    // loader call loadLaunching at most once while launchingLoaded stays true. A
                    // null result is cached too and is not retried.
                    synchronized (launchConfigLoader) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c.o(
                                LaunchConfigLoader.class.getCanonicalName()
                                        + "#getLaunching() method should be called from the worker thread");
                        if (launchConfigLoader.launchingLoaded) {
                            launchConfig = launchConfigLoader.launching;
                        } else {
                            launchConfig = launchConfigLoader.loadLaunching();
                            launchConfigLoader.launching = launchConfig;
                            launchConfigLoader.launchingLoaded = true;
                        }
                    }
                } else {
                    launchConfig = null;
                }

                if (launchConfig != null) {
                    final SignalRequest delegate = (SignalRequest) ((TypedHolder) this.payload).delegate;
                    // Only stale information triggers work, and the refresh targets the delegate
                    // from the TypedHolder payload, not the original request.
                    if (!launchConfig.upToDate) {
                        List list = Collections.singletonList("appDetail");
                        CallbackRunnable callback = new CallbackRunnable(delegate, 7, launchConfig, list);
                        Context context = (Context) delegate.context;
                        // The enabled check is repeated against the delegate's own context, which
                        // can differ from the request's.
                        if (core.isEnabled(context)) {
                            // This is the four-argument constructor, so the callback becomes
                            // payload and the context becomes target.
                            core.getExecutor().execute(new OverScrollCallback(4, callback, false, context));
                        }
                    }
                }

                break;
            }

            // Runs the refresh callback, then stores the current time in milliseconds as a decimal
            // string under "appDetails" in the context's preferences; if the callback throws, no
            // time is written.
            case 4: {
                final CallbackRunnable r = ((CallbackRunnable) this.payload);
                r.run();

                final long current = System.currentTimeMillis();
                SignalRequest preferences = UserIdReporter.core.getPreferences((Context) this.target);
                preferences.putValue("appDetails", String.valueOf(current));
                break;
            }

            // Shows the loader's configured ad on the Activity given as payload.
            case 5: {
                ((ScarAdLoader) this.target).adLoaderConfig.show((Activity) this.payload);
                break;
            }

            // A normal return delivers the success constant with the value; an IapException
            // delivers r.a() with a null value; any other exception is rethrown from run().
            case 6: {
                final Callable callable = (IapCallable) payload;
                try {
                    final Object result = callable.call();
                    ((ResultDispatcher) target).deliver(IapResultConstants.success, result);
                } catch (IapException r) {
                    ((ResultDispatcher) target).deliver(r.a(), null);
                }
                break;
            }


            // Forwards the purchase list to the service's mobill listener; when no listener is
            // set, the list is dropped.
            case 7: {
                final PurchaseListener listener = ((GoogleIapServiceImpl) this.target).mobill;
                if (listener != null) {
                    listener.onPurchases((List) payload);
                }
                break;
            }

            // The raw BillingResult is turned into an IapResult through a BillingException and
            // logged. On failure it also goes to callbacks.second as a "SETUP" error, and both
            // outcomes are logged a second time afterwards.
            case 8: {
                final ValueHolder holder = (ValueHolder) ((SetupCallback) this.target).task;
                final IapResult billingResult = ContextChecker.toBillingResult(new BillingException((BillingResult) payload));
                final MultiRoleHolder callbacks = (MultiRoleHolder) holder.value;
                if (billingResult.isSuccess()) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.c.j("GoogleIapTask", "Billing setup was successful.");
                } else {
                    UserIdReporter.error("GoogleIapTask", "Failed to billing setup: " + billingResult, null);
                    ((IapErrorHandler) callbacks.second).onError("SETUP", new IapException(billingResult));
                }

                ((com.moloco.sdk.internal.bidtoken.b_2) callbacks.first).getClass();
                if (billingResult.isSuccess()) {
                    UserIdReporter.debug("CynoVioIap", "In-app purchase service setup process successful.");
                } else {
                    UserIdReporter.error("CynoVioIap", "Failed to setup in-app purchase service: " + billingResult.getMessage(), null);
                }
                break;
            }

            case 9: {
                final TypedHolder holder = ((TypedHolder) this.payload);
                ((SignalRequest) this.target).apply(holder);
                break;
            }
            // Resumes the continuation in target with Unit on the current thread, without
            // dispatching through the dispatcher in payload.
            case 10: {
                final ExecutorCoroutineDispatcherImpl dispatcher = (ExecutorCoroutineDispatcherImpl) payload;
                final Unit u = Unit.INSTANCE;
                ((CancellableContinuation) target).resumeUndispatched(dispatcher, u);
                break;

            }


            // Timeout reply: logs SERVICE_TIMEOUT with codes 24 and 8, then answers the
            // ResponseListener with that result and null. Cases 12, 14 and 16 keep the same
            // log-then-notify order, with other codes and listener calls.
            case 11: {
                BillingService service = (BillingService) payload;
                // getClass() acts only as a null check: a null service throws NullPointerException
                // before anything is logged or any listener is told.
                service.getClass();
                BillingResult result = BillingConstants.SERVICE_TIMEOUT;
                service.logResult(24, 8, result);

                ((ResponseListener) this.target).onResponse(result, null);
                break;
            }

            case 12: {
                BillingService service = (BillingService) payload;
                service.getClass();
                BillingResult result = BillingConstants.SERVICE_TIMEOUT;
                service.logResult(24, 9, result);
                zzco emptyList = zzco.zzl();
                ListResponseListener listener = (ListResponseListener) this.target;

                // Same timeout path with code 9; the ListResponseListener gets the timeout result
                // and the value from zzco.zzl().
                listener.onResponse(result, emptyList);
                break;

            }

            // A future that has neither finished nor been cancelled is cancelled with
            // interruption, a warning is logged, and the runnable in payload runs if present. A
            // future already finished is left alone, and payload does not run.
            case 13: {
                 Future<?> r = ((Future<?>) this.target);
                if (!r.isDone() && !r.isCancelled()) {
                    r.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    if (((Runnable) payload) != null) {
                        ((Runnable) payload).run();
                    }
                }
                break;
            }

            // Timeout with code 4, reported through onFailure instead of onResponse.
            case 14: {
                BillingService service = (BillingService) payload;
                service.getClass();
                BillingResult result = BillingConstants.SERVICE_TIMEOUT;
                service.logResult(24, 4, result);
                ResponseListener listener = (ResponseListener) this.target;
                listener.onFailure(result);

                break;
            }

            // Passes the BillingResult held in target, with a null second argument, to the
            // listener on the service's broadcast manager; with no listener, only a warning is
            // logged.
            case 15: {
                BillingService service = (BillingService) payload;
                if (((SignalRequest) service.broadcastManager.listener) != null) {
                    ((SignalRequest) service.broadcastManager.listener).onUpdated((BillingResult) (target), null);
                    return;
                }
                zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }

            // Timeout with code 3, reported through the ListResponseListener's onFailure.
            case 16: {

                BillingService target1 = (BillingService) payload;
                target1.getClass();
                BillingResult result = BillingConstants.SERVICE_TIMEOUT;
                int BILLING_INFO = 24;
                int CONSUME_PURCHASE= 3;
                target1.logResult(BILLING_INFO,CONSUME_PURCHASE, result);
                ((ListResponseListener) target).onFailure(result);
                break;
            }

            case 17: {
                for (LogData log : (ArrayList<LogData>) this.payload) {
                    ((com.moloco.sdk.internal.services.encryption.a_2) this.target).getClass();
                }

                break;
            }

            case 18: {
                for (LogData log : (Iterable<LogData>) (LogBatch) payload) {
                    ((com.moloco.sdk.internal.services.encryption.a_2) this.target).getClass();
                }

                break;
            }

            case 19: {
                for (LogData log : (List<LogData>) this.payload) {
                    ((com.moloco.sdk.internal.services.encryption.a_2) (this.target)).getClass();
                }
                break;
            }

            default: {
                // Downscales the source bitmap, blurs it and shows it in the target image view.
                BlurRequest request = (BlurRequest) ((BlurTask) this.target).request;
                MultiRoleHolder holder = request.target;
                Context context = (Context) this.payload;
                BlurOptions options = request.options;
                int sampling = options.sampling;
                // Integer division sizes the working bitmap: width 1080 with sampling 4 gives 270;
                // a sampling of 0 throws ArithmeticException.
                int scaledWidth = options.width / sampling;
                int scaledHeight = options.height / sampling;
                Bitmap bitmap = null;
                // If either side rounds down to 0, for example width 3 with sampling 4, no blur is
                // done and the view gets a drawable over a null bitmap.
                if (scaledWidth != 0 && scaledHeight != 0) {
                    Bitmap scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaled);
                    // Scaling the canvas by 1/sampling draws the whole source into the small
                    // bitmap at the origin.
                    float scale = 1.0F / options.sampling;
                    canvas.scale(scale, scale);
                    Paint paint = new Paint();
                    paint.setFlags(3);
                    paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
                    canvas.drawBitmap(request.source, 0.0F, 0.0F, paint);
                    try {
                        // Blurs the scaled bitmap in place; only RSRuntimeException leads to the
                        // software path, and other exceptions propagate.
                        RenderScriptBlur.blur(context, scaled, options.radius);
                        bitmap = scaled;
                    } catch (RSRuntimeException e) {
                        // RenderScript is unavailable: fall back to a stack blur in software.
                        int radius = options.radius;
                        bitmap = scaled;
                        // A radius below 1 leaves the scaled bitmap unblurred.
                        if (radius >= 1) {
                            int width = scaled.getWidth();
                            int height = scaled.getHeight();
                            int pixelCount = width * height;
                            int[] pixels = new int[pixelCount];
                            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
                            int maxX = width - 1;
                            int maxY = height - 1;
                            int diameter = radius + radius;
                            int stackSize = diameter + 1;
                            int[] reds = new int[pixelCount];
                            int[] greens = new int[pixelCount];
                            int[] blues = new int[pixelCount];
                            int[] bounds = new int[Math.max(width, height)];
                            // half equals radius + 1, and divisor is the sum of the triangular
                            // weights: for radius 2, the weights 1, 2, 3, 2, 1 add up to 9 = 3 *
                            // 3.
                            int half = diameter + 2 >> 1;
                            int divisor = half * half;
                            int tableSize = divisor * 256;
                            // Turns a weighted channel sum into an average. A sum can reach 255 *
                            // divisor, so divisor * 256 entries cover every case; for radius 2,
                            // table[1800] is 200.
                            int[] table = new int[tableSize];
                            for (int k = 0; k < tableSize; k++) {
                                table[k] = k / divisor;
                            }
                            // Ring buffer of red, green and blue values for the diameter + 1 pixel
                            // window, shared by both passes and refilled at the start of each row
                            // or column.
                            int[][] stack = new int[stackSize][3];
                            int radiusPlusOne = radius + 1;
                            int pixelIndex = 0;
                            int rowOffset = 0;
                            // Horizontal pass: blurs each row into reds, greens and blues,
                            // dropping alpha; pixels is not changed yet.
                            for (int y = 0; y < height; y++) {
                                int sumRed = 0;
                                int sumGreen = 0;
                                int sumBlue = 0;
                                int outRed = 0;
                                int outGreen = 0;
                                int outBlue = 0;
                                int inRed = 0;
                                int inGreen = 0;
                                int inBlue = 0;
                                // Primes the window for x = 0, repeating pixel 0 for positions
                                // left of the row and clamping at maxX; the center and left half
                                // go into the out sums, the right half into the in sums.
                                for (int offset = -radius; offset <= radius; offset++) {
                                    int color = pixels[Math.min(maxX, Math.max(offset, 0)) + pixelIndex];
                                    int[] entry = stack[offset + radius];
                                    entry[0] = (color & 0xff0000) >> 16;
                                    entry[1] = (color & 0xff00) >> 8;
                                    entry[2] = color & 0xff;
                                    // Weight is radius + 1 at the center and falls by 1 per step
                                    // to 1 at the edges.
                                    int weight = radiusPlusOne - Math.abs(offset);
                                    sumRed += entry[0] * weight;
                                    sumGreen += entry[1] * weight;
                                    sumBlue += entry[2] * weight;
                                    if (offset > 0) {
                                        inRed += entry[0];
                                        inGreen += entry[1];
                                        inBlue += entry[2];
                                    } else {
                                        outRed += entry[0];
                                        outGreen += entry[1];
                                        outBlue += entry[2];
                                    }
                                }
                                int stackPointer = radius;
                                // Each step writes the current average, then slides one pixel
                                // right. Subtracting the out sums lowers the left half's weights,
                                // the oldest slot takes the entering pixel, adding the in sums
                                // raises the right half, and the new center moves from in to out.
                                for (int x = 0; x < width; x++) {
                                    reds[pixelIndex] = table[sumRed];
                                    greens[pixelIndex] = table[sumGreen];
                                    blues[pixelIndex] = table[sumBlue];
                                    sumRed -= outRed;
                                    sumGreen -= outGreen;
                                    sumBlue -= outBlue;
                                    int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
                                    outRed -= entry[0];
                                    outGreen -= entry[1];
                                    outBlue -= entry[2];
                                    // The entering column depends only on x, so it is computed in
                                    // the first row and reused for every later row.
                                    if (y == 0) {
                                        bounds[x] = Math.min(x + radius + 1, maxX);
                                    }
                                    int color = pixels[rowOffset + bounds[x]];
                                    entry[0] = (color & 0xff0000) >> 16;
                                    entry[1] = (color & 0xff00) >> 8;
                                    entry[2] = color & 0xff;
                                    inRed += entry[0];
                                    inGreen += entry[1];
                                    inBlue += entry[2];
                                    sumRed += inRed;
                                    sumGreen += inGreen;
                                    sumBlue += inBlue;
                                    stackPointer = (stackPointer + 1) % stackSize;
                                    int[] next = stack[stackPointer % stackSize];
                                    outRed += next[0];
                                    outGreen += next[1];
                                    outBlue += next[2];
                                    inRed -= next[0];
                                    inGreen -= next[1];
                                    inBlue -= next[2];
                                    pixelIndex++;
                                }
                                rowOffset += width;
                            }
                            // Vertical pass: blurs each column of the horizontal result and writes
                            // it back into pixels, so the two passes together give a 2D blur.
                            for (int x = 0; x < width; x++) {
                                int offset = -radius;
                                int rowStart = offset * width;
                                int sumRed = 0;
                                int sumGreen = 0;
                                int sumBlue = 0;
                                int outRed = 0;
                                int outGreen = 0;
                                int outBlue = 0;
                                int inRed = 0;
                                int inGreen = 0;
                                int inBlue = 0;
                                // rowStart begins radius rows above the top and is clamped to row
                                // 0 by Math.max; it stops advancing at row maxY, so positions
                                // below the bottom repeat the last row.
                                for (; offset <= radius; offset++) {
                                    int index = Math.max(0, rowStart) + x;
                                    int[] entry = stack[offset + radius];
                                    entry[0] = reds[index];
                                    entry[1] = greens[index];
                                    entry[2] = blues[index];
                                    int weight = radiusPlusOne - Math.abs(offset);
                                    sumRed += reds[index] * weight;
                                    sumGreen += greens[index] * weight;
                                    sumBlue += blues[index] * weight;
                                    if (offset > 0) {
                                        inRed += entry[0];
                                        inGreen += entry[1];
                                        inBlue += entry[2];
                                    } else {
                                        outRed += entry[0];
                                        outGreen += entry[1];
                                        outBlue += entry[2];
                                    }
                                    if (offset < maxY) {
                                        rowStart += width;
                                    }
                                }
                                int index = x;
                                int stackPointer = radius;
                                for (int y = 0; y < height; y++) {
                                    // Keep the alpha channel, replace the color channels.
                                    pixels[index] = pixels[index] & ~0xffffff | table[sumRed] << 16 | table[sumGreen] << 8
                                            | table[sumBlue];
                                    sumRed -= outRed;
                                    sumGreen -= outGreen;
                                    sumBlue -= outBlue;
                                    int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
                                    outRed -= entry[0];
                                    outGreen -= entry[1];
                                    outBlue -= entry[2];
                                    // Like bounds in the horizontal pass, but stored as the
                                    // entering row's start offset, computed in the first column
                                    // and clamped to row maxY.
                                    if (x == 0) {
                                        bounds[y] = Math.min(y + radiusPlusOne, maxY) * width;
                                    }
                                    int source = bounds[y] + x;
                                    entry[0] = reds[source];
                                    entry[1] = greens[source];
                                    entry[2] = blues[source];
                                    inRed += entry[0];
                                    inGreen += entry[1];
                                    inBlue += entry[2];
                                    sumRed += inRed;
                                    sumGreen += inGreen;
                                    sumBlue += inBlue;
                                    stackPointer = (stackPointer + 1) % stackSize;
                                    int[] next = stack[stackPointer];
                                    outRed += next[0];
                                    outGreen += next[1];
                                    outBlue += next[2];
                                    inRed -= next[0];
                                    inGreen -= next[1];
                                    inBlue -= next[2];
                                    index += width;
                                }
                            }
                            // Writes the blurred pixels back into the scaled bitmap.
                            scaled.setPixels(pixels, 0, width, 0, 0, width, height);
                            bitmap = scaled;
                        }
                    }
                    // Scales the blurred bitmap back up to the requested size with filtering and
                    // recycles the small copy; with sampling 1, the scaled bitmap is used as is.
                    if (options.sampling != 1) {
                        Bitmap resized = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
                        bitmap.recycle();
                        bitmap = resized;
                    }
                }
                // Builds the drawable with the resources from holder.second's a field and sets it
                // on the ImageView in holder.first.
                BitmapDrawable drawable = new BitmapDrawable(((r) holder.second).a.getResources(), bitmap);
                ((ImageView) holder.first).setImageDrawable(drawable);
                break;
            }

        }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * payload comes before target here; case 3 uses this form for its type-4 task.
     */
    public OverScrollCallback(int type, Object payload, boolean marker, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a type-14 timeout task with the service as payload and the listener as target.
     */
    public OverScrollCallback(BillingService service, ResponseListener listener, com.cynovio.android.iap.mobill.a_2 accessToken) {
        this.type = 14;
        this.payload = service;
        this.target = listener;
    }

    public OverScrollCallback(com.moloco.sdk.internal.services.encryption.a_2 target, List payload, Exception exception) {
        this.type = 19;
        this.target = target;
        this.payload = payload;
    }

    // Lets checked exceptions from the tasks pass through run() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, with no
        // wrapping and no check.
        throw (T) thrown;
    }
}
