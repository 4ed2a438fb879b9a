/*
 * Shows a mail dialog whose wording and follow-up page depend on an optional key stored in the
 * fragment arguments under "SNS". A non-empty key gives registration wording, and OK then opens
 * WebViewActivity on the mail registration-and-approval page. A null or empty key gives approval
 * wording and opens the mail registration page. The key is read again in both onCreateDialog and
 * show, because the views exist only after the dialog has been created once. Every button
 * dismisses the dialog.
 */
package jp.drasavia.ui.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.utils.DebugLog;

public class MailRegistDialogFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * Bundle.getString returns null for a missing key, so the checks below treat null and ""
     * alike.
     */
    String snsKey = "";
    // ここで動的にテキストとボタンを書き換えるためのインスタンス
    TextView mTextView = null;
    TextView mQuestionTextView = null;
    Button mRegistOk = null;
    Button mRegistNg = null;

    /**
     * The key travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static MailRegistDialogFragment newInstance(String key) {

        MailRegistDialogFragment fragment = new MailRegistDialogFragment();

        Bundle args = new Bundle();
        args.putString("SNS", key);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the AlertDialog hosts the view.
        View inflaterView = inflater.inflate(R.layout.mail_regist_dialog, null);

        // layoutの取得
        mTextView = (TextView) inflaterView.findViewById(R.id.mail_regist_pref);
        mQuestionTextView = (TextView) inflaterView
                .findViewById(R.id.mail_regist_question);
        mRegistOk = (Button) inflaterView.findViewById(R.id.regist_mail_ok);
        mRegistNg = (Button) inflaterView.findViewById(R.id.regist_mail_cancel);
        mRegistOk.setOnClickListener(this);
        mRegistNg.setOnClickListener(this);
        Bundle bundle = getArguments();

        if (bundle != null) {
            snsKey = bundle.getString("SNS");
        } else {
            DebugLog.v("bundle is null");
        }

        // Must run after the views are found and snsKey is read, since it writes into those views
        // based on the key.
        setButtonAndText();

        dialog.setView(inflaterView);
        return dialog.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // On a first show the views are still null, so only the key is read and onCreateDialog
        // sets the text later; showing an instance again updates the views it already has.
        Bundle bundle = getArguments();

        if (bundle != null) {
            snsKey = bundle.getString("SNS");
        } else {
            DebugLog.v("bundle is null");
        }

        // ViewができてからbutonとTextViewを書き換える
        if (mTextView != null && mRegistOk != null) {
            setButtonAndText();
        }
        super.show(manager, tag);
    }

    private void setButtonAndText() {

        // Only the main text, the question and the OK label change; the cancel button keeps its
        // layout text.
        if (snsKey != null && !"".equals(snsKey)) {
            DebugLog.v("settext snskey");

            // 登録

            mTextView.setText(getActivity().getResources().getString(
                    R.string.mail_approval_and_regist_pref));
            mQuestionTextView.setText(getActivity().getResources()
                    .getString(R.string.mail_regist_question));
            mRegistOk.setText(getActivity().getResources().getString(
                    R.string.mail_regist_ok));

        } else {
            DebugLog.v("settext not snskey");
            // 通常
            mTextView.setText(getActivity().getResources().getString(
                    R.string.mail_approval_pref));
            mQuestionTextView.setText(getActivity().getResources()
                    .getString(R.string.mail_approval_question));
            mRegistOk.setText(getActivity().getResources().getString(
                    R.string.mail_approval_ok));

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.regist_mail_ok:
                // snsKeyの有無で遷移先を切り替える
                if (snsKey != null && !"".equals(snsKey)) {
                    moveRegistActivity();

                } else {
                    moveApprovalingActivity();

                }
                // The dialog closes after the web page is started, in both branches.
                dismiss();
                break;
            case R.id.regist_mail_cancel:
            // Cancel and any other view id only close the dialog.
            default:
                dismiss();
                break;
        }
    }

    // メールを登録させるためにおくるactivity
    private void moveRegistActivity() {

        Intent intent = new Intent(getActivity(),
                WebViewActivity.class);
        // The target URL is wrapped by getURLtoRelayAppToWeb, and the title is the same as in
        // moveApprovalingActivity.
        intent.putExtra("WEB_URL", GlobalInfoPath
                .getURLtoRelayAppToWeb(GlobalInfoPath
                        .mailRegistAndApprovalURL()));
        intent.putExtra("WEB_TITLE",
                getString(R.string.pages_mailadress_ajust));
        startActivity(intent);

    }

    // メール登録画面を開く
    private void moveApprovalingActivity() {

        // Same as moveRegistActivity except for the target URL.
        Intent intent = new Intent(getActivity(),
                WebViewActivity.class);
        intent.putExtra("WEB_URL",
                GlobalInfoPath.getURLtoRelayAppToWeb(GlobalInfoPath
                        .mailRegistURL()));
        intent.putExtra("WEB_TITLE",
                getString(R.string.pages_mailadress_ajust));
        startActivity(intent);
    }

}
