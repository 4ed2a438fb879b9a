/*
 * Reads the purchases stored in the purchaseLog table of the mobill.db database, turns each
 * complete row into a Purchase, and runs it through buildPurchaseInfo from the BillingTask base. A
 * row is deleted from the table by its paymentseq when its result is a success or has code 8, so a
 * later run does not pick it up again. Rows that fail with any other code stay in the table. The
 * task returns one ResultStatus per collected legacy purchase, in cursor order. A missing database
 * file or a null cursor gives an empty list.
 */
package app.iap.task;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;

import billing.GoogleBillingClient;
import billing.IapAccount;
import common.util.CommonUtilsKt;
import iap.PurchaseOutcome;
import iap.ResultStatus;
import legacy.LegacyPurchase;
import legacy.LegacyPurchaseDatabase;
import report.UserIdReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public final class ReprocessLegacyPurchasesTask extends BillingTask {
    /**
     * Taken from the billing client at construction and used only to locate and open the legacy
     * database.
     */
    public final Context context;

    public ReprocessLegacyPurchasesTask(GoogleBillingClient billingClient, IapAccount iapAccount) {
        super(billingClient, "REPROCESS_LEGACY_PURCHASES", iapAccount);
        this.context = billingClient.context;
    }

    @Override
    public final Object call() {
        ArrayList arrayList;
        UserIdReporter.debug("GoogleIapTask", "Execute the legacy purchases reprocessing task.");
        LegacyPurchaseDatabase legacyPurchaseDatabase = new LegacyPurchaseDatabase(this.context);
        File databasePath = legacyPurchaseDatabase.context.getDatabasePath("mobill.db");
        // The file check comes before any getReadableDatabase call, so no read is attempted when
        // the database file is absent.
        if (databasePath == null || !databasePath.exists()) {
            Log.d("LegacyGoogleDatabase", "Database file not exists.");
            // A null list here, like the null-cursor branch below, ends up as zero legacy
            // purchases and an empty returned list.
            arrayList = null;
        } else {
            Log.d("LegacyGoogleDatabase", "QUERY=SELECT * FROM purchaseLog");
            arrayList = new ArrayList();
            Cursor cursor = null;
            try {
                try {
                    SQLiteDatabase readableDatabase = legacyPurchaseDatabase.getReadableDatabase();
                    if (readableDatabase != null) {
                        cursor = readableDatabase.rawQuery("SELECT * FROM purchaseLog", null);
                    }
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            try {
                                // getColumnIndex returns -1 for a column the table lacks, so each
                                // index is checked before it is read.
                                int columnIndex = cursor.getColumnIndex("receipt");
                                int columnIndex2 = cursor.getColumnIndex("paymentseq");
                                int columnIndex3 = cursor.getColumnIndex("signature");
                                // A row is collected only if all three columns exist and all three
                                // values are non-empty; any other row is skipped without a result.
                                if (columnIndex != -1 && columnIndex2 != -1 && columnIndex3 != -1) {
                                    String string = cursor.getString(columnIndex2);
                                    String string2 = cursor.getString(columnIndex);
                                    String string3 = cursor.getString(columnIndex3);
                                    if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2) && !TextUtils.isEmpty(string3)) {
                                        // The receipt column is used as the purchase JSON and the
                                        // signature column as its signature. The Purchase
                                        // constructor throws JSONException on JSON it cannot
                                        // parse, which skips only that row.
                                        arrayList.add(new LegacyPurchase(string, new Purchase(string2, string3)));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        arrayList = null;
                    }
                } catch (SQLiteException e) {
                    // A SQLiteException stops the reading, but the rows collected so far are kept
                    // and are still reprocessed below.
                    e.printStackTrace();
                }
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        UserIdReporter.debug("GoogleIapTask", (arrayList == null ? 0 : arrayList.size()) + " legacy purchases exist.");
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                log("REPROCESS_LEGACY_PURCHASES", "Reprocess legacy purchases(" + arrayList.size() + " purchases).");
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                LegacyPurchase legacyPurchase = (LegacyPurchase) it.next();
                Purchase purchase = legacyPurchase.purchase;
                UserIdReporter.debug("GoogleIapTask", "Legacy purchase: " + purchase);
                ResultStatus result;
                try {
                    // The success status is paired with purchase info built without a purchase
                    // context. Only an IapException from buildPurchaseInfo leads to a failure
                    // result.
                    result = new PurchaseOutcome(new ResultStatus(0, "Success.", null), buildPurchaseInfo(purchase, null));
                } catch (IapException e) {
                    UserIdReporter.error("GoogleIapTask", "Failed to reprocess legacy purchase: " + e, null);
                    // The failure outcome carries no purchase info.
                    result = new PurchaseOutcome(e.a(), null);
                }
                // The legacy record is removed once reprocessed, or when the result code is 8.
                if (result.isSuccess() || result.code == 8) {
                    String str = legacyPurchase.paymentSeq;
                    UserIdReporter.debug("GoogleIapTask", "Delete the legacy purchase(" + str + ") in the database.");
                    log("REPROCESS_LEGACY_PURCHASES", "Delete the legacy purchase(" + str + ") in the database.");
                    // This quoted string is only written to the log. The actual delete below binds
                    // paymentseq as a parameter.
                    StringBuilder query = CommonUtilsKt.buildTriple("DELETE FROM purchaseLog WHERE paymentseq=\"", str, "\"");
                    Log.d("LegacyGoogleDatabase", "QUERY=" + query);
                    SQLiteDatabase database = null;
                    try {
                        database = legacyPurchaseDatabase.getWritableDatabase();
                        if (database != null) {
                            // The delete runs in a transaction. endTransaction in the finally
                            // block commits only if setTransactionSuccessful was reached and
                            // otherwise rolls back.
                            database.beginTransaction();
                            database.execSQL("DELETE FROM purchaseLog WHERE paymentseq=?", new Object[]{str});
                            database.setTransactionSuccessful();
                        }
                    } catch (SQLException e) {
                        // A failed delete is only printed. The result is still returned, and the
                        // row stays in the table for a later run.
                        e.printStackTrace();
                    } finally {
                        if (database != null) {
                            database.endTransaction();
                        }
                    }
                }
                // Every result is added, whether its row was deleted or not, so the list length
                // equals the number of collected purchases.
                arrayList2.add(result);
            }
        }
        UserIdReporter.debug("GoogleIapTask", "Legacy purchases reprocessing task finished: " + arrayList2);
        return arrayList2;
    }
}
