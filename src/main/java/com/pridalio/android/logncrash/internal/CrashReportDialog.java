/*
 * Runs as an Activity that shows a modal OK/Cancel dialog after a crash, using an AdSize2 passed
 * in the intent under BROKEN_INFO and a session id under SessionID. onCreate reads those extras,
 * applies any reporter settings they carry to ScrollWatcher, builds a scrollable message view and
 * shows the dialog. onClick then sends a crash report or log only when OK is pressed, and finishes
 * the Activity for either button.
 */
package com.pridalio.android.logncrash.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * <p>
 * CrashReportDialog is a class for showing dialog when some app's fatal error occurred.
 * </p>
 *
 * @hide
 */
public class CrashReportDialog extends Activity implements DialogInterface.OnClickListener
{
    //Constants
    /** default title String */
    private String defaultTitle = "App has crashed.";
    /** default comment String */
    private String defaultMessage =  "An unexpected error occurred forcing the application to stop. Please help us"
            + " fix this by sending us error data, all you have to do is click OK.";

    /** AlertDialog for show */
    private AlertDialog dialog;
    /** SessionID */
    private String sessionId = "-";

    /**
     * Null when the intent carries no BROKEN_INFO extra; both onCreate and onClick branch on that.
     */
    private AdSize2 brokenInfo = null;

    @Override
    public void onClick(DialogInterface dialogInterface, int choice) {
        // Cancel sends nothing; either button reaches finish below.
        if (choice == DialogInterface.BUTTON_POSITIVE) {
            if(brokenInfo != null) {
                Throwable thr = brokenInfo.getThrowable();
                // The report is built from the crash info's Throwable and the session id read in
                // onCreate, so sessionId has to be set before a click arrives.
                ScrollWatcher.sendCrashReport(brokenInfo, ReportUtils.valueOrDefault(thr.getCause()
                        , thr.getMessage()), thr.toString(), null, sessionId);
            } else {
                // Without crash info there is no Throwable, so only a generic log line is sent.
                ScrollWatcher.sendCrashLog(null, "Nelo2 Crash Log", "Nelo2 Crash Log");
            }
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Get sessionID
        sessionId = ReportUtils.valueOrDefault(getIntent().getStringExtra("SessionID"), "-");
        // Re-read from the intent each time onCreate runs, so a recreated Activity rebuilds the
        // same dialog without any saved state.
        brokenInfo = getIntent().getParcelableExtra("BROKEN_INFO");

        if(brokenInfo != null) {
            // Resource ids of zero or less count as unset: no icon is set, and the title falls
            // back to defaultTitle.
            if (brokenInfo.getIconResId() > 0) builder.setIcon(brokenInfo.getIconResId());
            if (brokenInfo.getTitleResId()>0) builder.setTitle(brokenInfo.getTitleResId());
            else builder.setTitle(defaultTitle);
            // Restore the reporter settings carried with the crash info
            if (brokenInfo.getReportConfig()!=null) ScrollWatcher.setReportConfig(brokenInfo.getReportConfig());
            if (brokenInfo.getReportOption()!= null) ScrollWatcher.setReportOption(brokenInfo.getReportOption());
            if (brokenInfo.getReportEnabled()!= null) ScrollWatcher.setReportEnabled(brokenInfo.getReportEnabled());
            if (brokenInfo.getLogEnabled()!= null) ScrollWatcher.setLogEnabled(brokenInfo.getLogEnabled());
            // Only a positive limit is applied; zero or a negative value leaves the current limit
            // in place.
            if (brokenInfo.getReportLimit()>0) ScrollWatcher.setReportLimit(brokenInfo.getReportLimit());
            if (brokenInfo.getDebugEnabled()!= null) ScrollWatcher.setDebugEnabled(brokenInfo.getDebugEnabled());
        }


        // Create layout
        final LinearLayout scrollViewLayout = new LinearLayout(this);
        scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
        scrollViewLayout.setPadding(10,10,10,10);
        scrollViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollViewLayout.setFocusable(true);
        scrollViewLayout.setFocusableInTouchMode(true);

        // Add ScrollView containing TextView
        final ScrollView scrollView = new ScrollView(this);

        // Weight 1 lets the ScrollView take the remaining height of the layout, so a long message
        // scrolls inside the dialog.
        scrollViewLayout.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        // Add LinearLayout containing TextView
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);

        // Add TextView
        final TextView textView = new TextView(this);
        // A custom text resource is used only when crash info is present and its id is positive;
        // otherwise defaultMessage is shown.
        if(brokenInfo != null && brokenInfo.getTextResId() > 0){
            textView.setText(brokenInfo.getTextResId());
        } else {
            textView.setText(defaultMessage);
        }

        linearLayout.addView(textView);

        // Setting view and buttons
        builder.setView(scrollViewLayout);
        // Both buttons report to this Activity's onClick, which tells them apart by the choice
        // value.
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);

        //delete notification panel
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes any notification with id 666 from the panel when the dialog opens.
        notificationManager.cancel(666);

        // Show
        dialog = builder.create();
        // Touches outside the dialog do not dismiss it, which leaves the buttons as the way to
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();



    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is added to the bundle; recreation depends on the intent extras read in
        // onCreate.
        super.onSaveInstanceState(outState);

    }
}
