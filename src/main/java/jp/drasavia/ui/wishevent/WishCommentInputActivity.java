/*
 * Screen for writing a comment on a wish request whose number arrives as the "titleNo" intent
 * extra. A tap on the submit button or its surrounding layout runs the checks in order: login
 * first. Events that need mail authentication then require a user id and a registered mail
 * address. A non-empty comment is checked last. A failed check opens a login screen, a dialog or a
 * popup instead of posting. A comment that passes is URL-encoded and sent through SendingUtil, and
 * enableRequest blocks a second request until a callback returns. Clicks that go through onClick
 * without returning early end by finishing the activity, the login redirect included.
 */
package jp.drasavia.ui.wishevent;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendUtil;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.comment.MailRegistDialogFragment;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

public class WishCommentInputActivity extends BaseActivity implements View.OnClickListener {

    private WishCommentInputView mCommentInputView;
    private TextView mSubmitBtn;
    private RelativeLayout mSubmitLayout; //投稿ボタンのレイアウト
    private ActionBar actionBar;
    /**
     * Fixed at 1; it is only compared with -1 before posting.
     */
    private int mArticleNo = 1;
    /**
     * Wish request number from the "titleNo" extra; it is -1 when the extra is missing, which
     * stops onClick from posting.
     */
    private int mTitleNo;//リクエスト番号
    /**
     * False while a post is in flight; both network callbacks set it back to true.
     */
    private boolean enableRequest = true;
    private TextView countOfText;
    private boolean isWriten;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wish_comment_input_view);
        mSubmitLayout = (RelativeLayout) findViewById(R.id.wish_comment_submit_LinearLayout);
        mSubmitLayout.setOnClickListener(this);

        // titleNoを取得
        mTitleNo = getIntent().getIntExtra("titleNo", -1);
        countOfText = (TextView) findViewById(R.id.wish_countOfText);

        mSubmitBtn = (TextView) findViewById(R.id.wish_comment_submit_bt);
        mSubmitBtn.setOnClickListener(this);

        // コメントの入力
        mCommentInputView = (WishCommentInputView) findViewById(R.id.wish_comment_input_box);
        mCommentInputView.setCountOfField(countOfText);
        mCommentInputView.setSubmitBtn(mSubmitBtn);

        mCommentInputView.requestFocus();

        // ActionBarタイトル
        actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.wish_comment_submit_str));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wish_comment_submit_bt:
            // The button and its surrounding layout share this handling, so a tap on either one
            // submits.
            case R.id.wish_comment_submit_LinearLayout: {
                if (!DrasaviaState.isLogin) { // 未ログイン状態ならログインさせる
                    // Starts login with request code 8; the case then falls through to default, so
                    // the activity still finishes below.
                    ActivityUtil.startActivityLoginForResult(this, 8);
                } else {
                    // The mail checks apply only when mAuthMailUser is "Y". A missing user id gets
                    // the dialog created with "FROMSNS", and a registMail of "N" gets the plain
                    // dialog. Both cases return before finish, so the screen stays open.
                    if ("Y".equals(WishEventActivity.mAuthMailUser)) {

                        if (GlobalInfoUser.userID == null || "".equals(GlobalInfoUser.userID)) {
                            DebugLog.v("sns login but not regist mail");
                            MailRegistDialogFragment dialog = MailRegistDialogFragment.newInstance("FROMSNS");

                            dialog.show(getSupportFragmentManager(), MailRegistDialogFragment.class.getSimpleName());
                            return;
                        }

                        if ("N".equals(GlobalInfoUser.registMail)) {
                            DebugLog.v("not regist mail: " + GlobalInfoUser.userID);
                            MailRegistDialogFragment dialog = new MailRegistDialogFragment();
                            dialog.show(getSupportFragmentManager(), "");
                            return;
                        }
                    }

                    String comment = mCommentInputView.getText().toString();

                    // An empty comment shows the hint as a popup and returns, which keeps the
                    // screen open. If building the popup throws, the exception is swallowed and
                    // execution goes on to the post step.
                    if(TextUtils.isEmpty(comment)){
                        try {
                            PopupDialog.create(getTopActivity())
                                    .setEnableCancel(true, true, false)
                                    .setContent(getResources().getString(R.string.wish_comment_hint)).setButton(R.string.ok).show();
                            return;
                        } catch (Exception e) {
                        }
                    }
                    // Posts only when a title number arrived; mArticleNo is always 1, so that half
                    // of the test never blocks.
                    if (mTitleNo != -1 && mArticleNo != -1) {
                        // コメントの投稿
                        submitComment(comment);
                    }
                }
            }
            default:
                break;
        }

        // Reached after a post is started, after the login redirect and for any other view id.
        // finish() runs without waiting for the network reply, so the callbacks below fire while
        // the activity is finishing.
        isWriten = true;
        finish();
    }

    /**
     * コメントを投稿する
     */
    private void submitComment(String comment) {
        // Repeats the login check, so a call made without a session sends nothing.
        if (DrasaviaState.isLogin) {
            try {
                // Form-encodes the text as UTF-8 for the request, so a space becomes "+". Every
                // Java platform supports UTF-8, so in practice the catch never keeps the raw text.
                comment = URLEncoder.encode(comment, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Guards against double posting: a call made while a request is pending is dropped
            // silently.
            if (enableRequest) {
                enableRequest = false;
                SendingUtil.addWishWriteComment(mTitleNo, comment, new NetworkListener() {
                            @Override
                            public void onComplete(String json) {
                                // On success the flag is reset and the input is emptied, so a
                                // later post starts from a blank box.
                                ToastUtil.show(R.string.commentSubmit_complete);
                                enableRequest = true;
                                mCommentInputView.setText("");
                                mCommentInputView.clearFocus();
                                isWriten = true;
                            }

                            @Override
                            public boolean onError(ConnectState state, String json) {
                                String errorMessage = SendUtil.getErrorMessage(json);
                                // The popup needs a live activity and a non-blank server message;
                                // otherwise the error passes without any notice to the user.
                                if (hasActivity() && null != errorMessage &&!errorMessage.trim().isEmpty() ) {
                                    PopupDialog.create(getTopActivity())
                                            .setEnableCancel(true, true, false)
                                            .setContent(errorMessage).setButton(R.string.ok).show();
                                }
                                enableRequest = true;
                                mCommentInputView.clearFocus();
                                return false;
                            }

                        }
                );
            }
        }
    }

}
