/*
 * Holds the subviews of one comment cell and is stored as that cell's tag so a recycled cell is
 * bound again without new lookups. The adapter's setters fill text, image and visibility and
 * record the comment number, user number, nickname, thumbnail URL and list position. The wrapper
 * listens for taps on four views and, after a fast-click check, passes those recorded values to
 * its ICommentClickListener. All recorded state belongs to whichever comment was bound last, so it
 * changes when the cell is reused.
 */
package jp.drasavia.ui.comment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DrasaviaUtil;

public class CommentListItemWrapper implements View.OnClickListener {

    /**
     * May be null; every branch of onClick checks it before calling.
     */
    private ICommentClickListener listener;
    private String nickName;
    private long userNo;
    private int commentNo;
    private String userThumbnailUrl;

    private TextView        mCommentText; //コメントメインテキスト
    private TextView        mModifyDate;
    private TextView        mNickname;
    private TextView        dividerLine;
    private ImageView       mThumbnail;
    private FrameLayout     mGoodLayout;
    private TextView        mGoodText;
    private TextView        mDeleteBtn;
    private TextView        mNoticBtn;
    private FrameLayout     mCommentHistoryLayout; //コメント履歴

    /**
     * Position in the adapter's list, which counts ad rows as well as comments.
     */
    private int voPosition;

    /**
     * The view must contain every looked-up id, since four of the found views get listeners at
     * once and a missing one throws a NullPointerException here.
     */
    public CommentListItemWrapper(View view, Context context){
        mCommentText = (TextView) view.findViewById(R.id.comment_text_view);
        mModifyDate = (TextView) view.findViewById(R.id.modify_text_view);
        mNickname = (TextView) view.findViewById(R.id.nickname_text_view);
        mThumbnail = (ImageView) view.findViewById(R.id.profile_image_view);
        mGoodLayout = (FrameLayout) view.findViewById(R.id.goodLayout);
        mGoodText = (TextView) view.findViewById(R.id.goodText);
        mDeleteBtn = (TextView) view.findViewById(R.id.commentDeleteBtn);
        mNoticBtn = (TextView) view.findViewById(R.id.notice_button);
        dividerLine = (TextView) view.findViewById(R.id.divider_line);
        mCommentHistoryLayout = (FrameLayout) view.findViewById(R.id.comment_history_layout_root);

        // This wrapper is the single listener for all four views, and onClick tells them apart by
        // view id.
        mCommentHistoryLayout.setOnClickListener(this);
        mGoodLayout.setOnClickListener(this);
        mNoticBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
    }

    /**
     * A null or empty path shows the bundled guest drawable; anything else goes to the shared
     * image loader.
     */
    public void setThumbnail(String path){
        if(path != null && path.length() > 0){
            DefaultImageLoader.getInstance().displayImage(path, mThumbnail);
        }else{
            mThumbnail.setImageDrawable(BaseDrasaviaApplication.getIns().getResources().getDrawable(R.drawable.guest));
        }
    }
    public void setComment(String comment){
        mCommentText.setText(comment);
    }
    public void setMOdifyDate(String date){
        mModifyDate.setText(date);
    }
    public void setNickname(String name){
        mNickname.setText(name);
        // Also kept so onViewUserComment can report the name.
        nickName = name;
    }
    public void setGoodCount(int count){
        // Appending an empty string turns the count into its decimal text, so 12 becomes "12".
        mGoodText.setText(count + "");
    }

    /**
     * GONE also removes the button from the layout, not just from sight.
     */
    public void setNoticeVisible (boolean isVisible){
        if(isVisible){
            mNoticBtn.setVisibility(View.VISIBLE);
        }else{
            mNoticBtn.setVisibility(View.GONE);
        }
    }
    public void setPosition(int p){
        voPosition = p;
    }

    public void setCommentNo(int commentNo){
        this.commentNo = commentNo;
    }
    public void setUserId(long userId){ this.userNo = userId;}
    public void setUserThumbnail(String userThumbnail){
        this.userThumbnailUrl = userThumbnail;
    }

    public void setNotice(ICommentClickListener hook){
        listener = hook;
    }

    public void setShowDelete(boolean isShow){
        if(isShow){
            mDeleteBtn.setVisibility(View.VISIBLE);
        }else{
            mDeleteBtn.setVisibility(View.GONE);
        }
    }

    public void setShowDivider(boolean isShow){
        if(isShow){
            dividerLine.setVisibility(View.VISIBLE);
        }else{
            dividerLine.setVisibility(View.GONE);
        }
    }
    public void setBackGroundResorce(int resource){
        mCommentHistoryLayout.setBackgroundResource(resource);
    }

    @Override
    public void onClick(View v) {
        // When the fast-click check returns false the tap is ignored.
        if(!DrasaviaUtil.enableClickFastCheck()){
            return;
        }
        switch (v.getId()) {
            case R.id.goodLayout:
                if(listener != null) {
                    // Besides the comment number, the listener receives the count TextView itself
                    // and the list position.
                    listener.onGoodClick(commentNo, mGoodText, voPosition);
                }
                break;
            case R.id.notice_button:
                if(listener != null) {
                    // The notice button is reported through onBadInvisibleClick.
                    listener.onBadInvisibleClick(commentNo);
                }
                break;
            case R.id.commentDeleteBtn:
                if(listener != null){
                    // Only the one-argument onDeleteClick is used here.
                    listener.onDeleteClick(commentNo);
                }
                break;
            case R.id.comment_history_layout_root:
                if(listener != null) {
                    // Tapping the cell's root layout reports the comment's author rather than the
                    // comment.
                    listener.onViewUserComment(userNo,nickName,userThumbnailUrl);
                }
                break;
        }

    }


}
