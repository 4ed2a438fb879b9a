/*
 * Binds one comment row. It holds a CommentsItem, a CommentListFragment.OnCommentListener and a
 * position, and copies the item's text, dates, like count, colors and visibility flags into the
 * row's views. Each setter records a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and rewrites only the views they cover. The six click
 * listeners are attached once, and all of them route into _internalCallbackOnClick. That method
 * reads the current listener, item and position at click time and forwards to the matching
 * OnCommentListener method.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.drasavia.BR;
import io.drasavia.model.AuthorItem;
import io.drasavia.model.CommentsItem;
import io.drasavia.ui.comment.fragment.CommentListFragment;
import io.drasavia.utils.Bindings;

import callback.CallbackClickListener;
import callback.OnClickCallback;

/**
 * Implements OnClickCallback so that each CallbackClickListener, built with a numeric id, can call
 * back into _internalCallbackOnClick with that id.
 */
public class CellCommentsListBindingImpl extends CellCommentsListBinding implements OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 15 to 23 of the bindings array; views with no entry here
        // are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362014, 15);
        sViewsWithIds.put(2131362004, 16);
        sViewsWithIds.put(2131362006, 17);
        sViewsWithIds.put(2131362009, 18);
        sViewsWithIds.put(2131362504, 19);
        sViewsWithIds.put(2131363273, 20);
        sViewsWithIds.put(2131362503, 21);
        sViewsWithIds.put(2131363274, 22);
        sViewsWithIds.put(2131362997, 23);
    }
    /**
     * Each listener below carries the id it passes to _internalCallbackOnClick, and the number in
     * the field name does not match that id: mCallback14 carries 1, mCallback15 carries 2, and so
     * on up to mCallback19 with 6.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback18;

    public CellCommentsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-slot array with one slot per view the row refers to. The private
        // constructor then casts each slot to its view type, so the order of the super arguments
        // must stay in step with these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CellCommentsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ImageView) bindings[16]
            , (CardView) bindings[2]
            , (ImageView) bindings[17]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[15]
            , (CardView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[23]
            , (View) bindings[20]
            , (View) bindings[22]
            );
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // tag after setup.
        this.adminComment.setTag(null);
        this.cellAuthorNickname.setTag(null);
        this.cellChapterImageBg.setTag(null);
        this.cellComments.setTag(null);
        this.cellCommentsBg.setTag(null);
        this.cellCommentsDate.setTag(null);
        this.cellCommentsDelete.setTag(null);
        this.cellCommentsHistoryDelete.setTag(null);
        this.cellCommentsHistoryReport.setTag(null);
        this.cellCommentsImageBg.setTag(null);
        this.cellCommentsMute.setTag(null);
        this.cellCommentsReport.setTag(null);
        this.cellContentName.setTag(null);
        this.cellCountLikes.setTag(null);
        this.cellHistoryDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new CallbackClickListener(this, 2);
        // The ids 1 to 6 given here decide which case of _internalCallbackOnClick handles each
        // view once executeBindings attaches the listeners.
        mCallback19 = new CallbackClickListener(this, 6);
        mCallback16 = new CallbackClickListener(this, 3);
        mCallback17 = new CallbackClickListener(this, 4);
        mCallback14 = new CallbackClickListener(this, 1);
        mCallback18 = new CallbackClickListener(this, 5);
        // Sets the full-rebind bit, so the first executeBindings both fills the views from the
        // data and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((CommentListFragment.OnCommentListener) variable);
        }
        else if (BR.data == variableId) {
            setData((CommentsItem) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable CommentListFragment.OnCommentListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable CommentsItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; a setter called while binding runs sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentsItem data = mData;
        boolean dataAdminDeleteStatus = false;
        String dataCommentedDateGetContext = null;
        boolean dataAuthorNotNull = false;
        AuthorItem dataAuthor = null;
        String dataChapterName = null;
        String dataAuthorNickname = null;
        String authorNicknameOrChapterName = null;
        int commentTextColor = 0;
        int commentBackgroundColor = 0;
        boolean noAuthor = false;
        String dataComment = null;
        String dataContentName = null;
        String dataLikesValue0L = null;

        // The mask 0xa means data (0x2) or full rebind (0x8). For example, after setPosition alone
        // the flags are 0x4, 0x4 & 0xa is 0, and no view is touched.
        if ((dirtyFlags & 0xaL) != 0) {

                // When data is null every read here is skipped: the texts stay null, the
                // admin-deleted status stays false, and the author counts as missing.
                if (data != null) {
                    // read data.commentedDate(data.getContext())
                    dataCommentedDateGetContext = data.commentedDate(getRoot().getContext());
                    // read data.getAuthor()
                    dataAuthor = data.getAuthor();
                    // read data.isAdminDeleteStatus()
                    dataAdminDeleteStatus = data.isAdminDeleteStatus();
                    // read data.getComment()
                    dataComment = data.getComment();
                    // read data.getContentName()
                    dataContentName = data.getContentName();
                    // read data.likesValue(0)
                    dataLikesValue0L = data.likesValue(0L);
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataAdminDeleteStatus) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read data.getAuthor() != null
                dataAuthorNotNull = (dataAuthor) != (null);
                // admin-deleted comments get their own text and background colors
                commentTextColor = getColorFromResource(cellComments, dataAdminDeleteStatus ? 2131099831 : 2131099827);
                // The color lookups also run when data is null; in that case they use the
                // not-deleted branch.
                commentBackgroundColor = ((dataAdminDeleteStatus) ? (getColorFromResource(cellCommentsBg, 2131099843)) : (getColorFromResource(cellCommentsBg, 2131099707)));
            if((dirtyFlags & 0xaL) != 0) {
                // Of these bits, 0x2000 and 0x1000 gate the two reads below. With an author only
                // the nickname is fetched; without one only the chapter name is fetched.
                if(dataAuthorNotNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read data.getAuthor() == null
                noAuthor = !dataAuthorNotNull;
        }
        // For example, an item whose getAuthor() returns null sets 0x1000 instead of 0x2000. The
        // nickname read is skipped, and getChapterName() supplies the text shown in
        // cellAuthorNickname.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (dataAuthor != null) {
                    // read data.getAuthor().getNickname()
                    dataAuthorNickname = dataAuthor.getNickname();
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                // Null data also sets 0x1000, because the author counts as missing, so this guard
                // keeps the chapter read from failing and leaves the name null.
                if (data != null) {
                    // read data.getChapterName()
                    dataChapterName = data.getChapterName();
                }
        }

        // Whichever of dataAuthorNickname and dataChapterName was not read is still null here,
        // which is why the choice must follow dataAuthorNotNull.
        if ((dirtyFlags & 0xaL) != 0) {
                // the author's nickname, or the chapter name when there is no author
                authorNicknameOrChapterName = ((dataAuthorNotNull) ? (dataAuthorNickname) : (dataChapterName));
        }
        // The same date string fills both cellCommentsDate and cellHistoryDate. The chapter image
        // and the content name get noAuthor, while the author image gets its opposite.
        if ((dirtyFlags & 0xaL) != 0) {
            Bindings.visible(this.adminComment, dataAdminDeleteStatus);
            TextViewBindingAdapter.setText(this.cellAuthorNickname, authorNicknameOrChapterName);
            Bindings.visible(this.cellChapterImageBg, noAuthor);
            TextViewBindingAdapter.setText(this.cellComments, dataComment);
            this.cellComments.setTextColor(commentTextColor);
            ViewBindingAdapter.setBackground(this.cellCommentsBg, Converters.convertColorToDrawable(commentBackgroundColor));
            TextViewBindingAdapter.setText(this.cellCommentsDate, dataCommentedDateGetContext);
            Bindings.visible(this.cellCommentsImageBg, dataAuthorNotNull);
            Bindings.visible(this.cellContentName, noAuthor);
            TextViewBindingAdapter.setText(this.cellContentName, dataContentName);
            TextViewBindingAdapter.setText(this.cellCountLikes, dataLikesValue0L);
            TextViewBindingAdapter.setText(this.cellHistoryDate, dataCommentedDateGetContext);
        }
        // Listeners are attached only on a full rebind; they stay valid across data changes
        // because they hold ids, not the item.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cellCommentsDelete.setOnClickListener(mCallback19);
            this.cellCommentsHistoryDelete.setOnClickListener(mCallback16);
            this.cellCommentsHistoryReport.setOnClickListener(mCallback15);
            this.cellCommentsMute.setOnClickListener(mCallback17);
            this.cellCommentsReport.setOnClickListener(mCallback18);
            this.cellCountLikes.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Cases 2 and 5 both report, and cases 3 and 6 both delete; within each pair they differ
        // only in which view was clicked. Each case reads mListener, mData and mPosition at click
        // time and does nothing when no listener is set. The item and the position are passed on
        // even if null.
        switch(sourceId) {
            case 1: {
                // listener
                CommentListFragment.OnCommentListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                CommentsItem data = mData;
                // position
                Integer position = mPosition;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onLike(getRoot().getContext(), data, position);
                }
                break;
            }
            case 2: {
                // listener
                CommentListFragment.OnCommentListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                CommentsItem data = mData;
                // position
                Integer position = mPosition;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onReport(getRoot().getContext(), data, position);
                }
                break;
            }
            case 3: {
                // listener
                CommentListFragment.OnCommentListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                CommentsItem data = mData;
                // position
                Integer position = mPosition;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onDelete(getRoot().getContext(), data, position);
                }
                break;
            }
            case 4: {
                // listener
                CommentListFragment.OnCommentListener listener = mListener;
                // position
                Integer position = mPosition;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                CommentsItem data = mData;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onUserMute(getRoot().getContext(), data, position);
                }
                break;
            }
            case 5: {
                // listener
                CommentListFragment.OnCommentListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                CommentsItem data = mData;
                // position
                Integer position = mPosition;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onReport(getRoot().getContext(), data, position);
                }
                break;
            }
            case 6: {
                // listener
                CommentListFragment.OnCommentListener listener = mListener;
                // position
                Integer position = mPosition;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                CommentsItem data = mData;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onDelete(getRoot().getContext(), data, position);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 listener, 0x2 data, 0x4 position, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
