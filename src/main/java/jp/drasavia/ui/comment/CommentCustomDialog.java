/*
 * Shows a title-less dialog of three buttons that act on one comment number. The hide button opens
 * a confirmation popup whose OK asks the fragment to block the comment. The bad button hands the
 * comment to the fragment's onBadClick, and cancel only closes the dialog. When the dialog is
 * built without a fragment, the hide and bad actions do nothing beyond the popup and closing.
 */
package jp.drasavia.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import jp.drasavia.R;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.DrasaviaUtil;

/**
 * コメント操作ダイアログ
 *
 */
public class CommentCustomDialog extends Dialog implements View.OnClickListener {

    private FrameLayout mInvisibleBtn;
    private FrameLayout mBadBtn;
    private FrameLayout mCancelBtn;
    private int mCommentNo;
    private ContentListFragment mFragment;

    public CommentCustomDialog(Context context, int _commentNo) {
        super(context);
        mCommentNo = _commentNo;
        init();
    }

    public CommentCustomDialog(Context context, int _commentNo, ContentListFragment _fragment) {
        super(context);
        mCommentNo = _commentNo;
        mFragment = _fragment;
        init();
    }

    private void init() {
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_dialog);
        mInvisibleBtn = (FrameLayout) findViewById(R.id.comment_dialog_invisible_button);
        mBadBtn = (FrameLayout) findViewById(R.id.comment_dialog_bad_button);
        mCancelBtn = (FrameLayout) findViewById(R.id.comment_dialog_cancel_button);

        mInvisibleBtn.setOnClickListener(this);
        mBadBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the fast-click check with 500L returns false, and the dialog then
        // stays open.
        if(!DrasaviaUtil.enableClickFastCheck(500L)){
            return;
        }

        if(v == mInvisibleBtn){
            //コメント非表示
            PopupDialog.create(getContext())
                    .setContentText(R.string.popup_comment_invisible_descript)
                    .setButton(R.string.popup_comment_invisible_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFragment!=null){
                                mFragment.addCommnetBlock(mCommentNo);
                            }
                        }
                    })
                    .show();
        } else if(v == mBadBtn) {
            // 不適切報告
            if(mFragment!=null){
                mFragment.onBadClick(mCommentNo);
            }
        }
        // Runs for each button that passes the check, including after the confirmation popup has
        // been shown.
        dismiss();
    }
}
