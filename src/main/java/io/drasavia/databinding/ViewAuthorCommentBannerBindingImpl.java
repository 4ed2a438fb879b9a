/*
 * Keeps the author-comment banner views in step with five bound values and sends banner clicks to
 * the bound banner item. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind: 0x1 for role, 0x2 for banner item, 0x4 for comic, 0x8 for landscape and 0x10 for
 * comment, while 0x20 stands for a full invalidate. executeBindings takes and clears those bits
 * under the object's lock and updates only the views whose inputs changed. The banner item feeds
 * no view and is read only when the click callback runs.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

/**
 * Implements BindingClickCallback so the single BindingClickListener built in the constructor can
 * route clicks back to _internalCallbackOnClick.
 */
public class ViewAuthorCommentBannerBindingImpl extends ViewAuthorCommentBannerBinding implements BindingClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are layout view ids and values are slots in the array mapBindings fills, so slots 7
        // to 9 are found by id; slots 0 to 6 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362043, 7);
        sViewsWithIds.put(2131362042, 8);
        sViewsWithIds.put(2131361944, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;

    public ViewAuthorCommentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, are allocated, and the resulting array goes to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewAuthorCommentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (io.drasavia.library.view.image.FlexibleImageView) bindings[6]
            );
        // The tags read while mapping are reset to null once each view is stored in its field.
        this.authorCommentBodyScrollView.setTag(null);
        this.authorCommentBodyView.setTag(null);
        this.authorLabel.setTag(null);
        this.authorName.setTag(null);
        this.commentsBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewerBottomBanner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new BindingClickListener(this, 1);
        // Runs after the listener exists so the first pass, with 0x20 set, can attach mCallback12
        // to the bottom banner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the all-ones initial value; 0x20 is part of
                // every mask executeBindings tests, so every view block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter after the last pass
            // began.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids must match those the setters pass to notifyPropertyChanged; an unknown id changes
        // nothing and returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setAuthorRole((String) variable);
        }
        else if (3 == variableId) {
            setBannerItem((io.drasavia.model.item.BannerItem) variable);
        }
        else if (10 == variableId) {
            setIsComic((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAuthorComment((io.drasavia.model.item.AuthorComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthorRole(@Nullable String AuthorRole) {
        // The field is written before the flag, so the rebind requested below reads the new value;
        // the bit is ORed so it accumulates with other pending changes until executeBindings
        // clears them.
        this.mAuthorRole = AuthorRole;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBannerItem(@Nullable io.drasavia.model.item.BannerItem BannerItem) {
        // No block in executeBindings tests bit 0x2, so this setter only changes which item the
        // next banner click acts on.
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsComic(@Nullable Boolean IsComic) {
        this.mIsComic = IsComic;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsLandscape(@Nullable Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAuthorComment(@Nullable io.drasavia.model.item.AuthorComment AuthorComment) {
        this.mAuthorComment = AuthorComment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setter that runs during the pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorRole = mAuthorRole;
        java.lang.Boolean isComic = mIsComic;
        java.lang.Boolean isLandscape = mIsLandscape;
        io.drasavia.model.item.AuthorComment authorComment = mAuthorComment;

        boolean authorRoleEmpty = false;
        boolean isComicIsComic = false;
        boolean isComicMIsComic = false;
        boolean isLandscapeMIsLandscape = false;
        boolean commentMAuthorCommentCommentNull = false;
        io.drasavia.model.item.AuthorItem authorCommentAuthor = null;
        java.lang.String commentMAuthorCommentComment = null;
        java.lang.String authorName = null;

        // Example: after only setAuthorRole the flags are 0x1, and 0x21 & 0x1 is nonzero, so this
        // block and the label update run while the comic, landscape and comment blocks are
        // skipped; a null role gives true here, as a non-empty one does, and only "" gives false.
        if ((dirtyFlags & 0x21L) != 0) {
            // the label is hidden only for an empty role
            authorRoleEmpty = !((authorRole) != null ? authorRole.isEmpty() : false);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isComic passes false to the
            // plain body view and true to the scroll view.
            isComicIsComic = androidx.databinding.ViewDataBinding.safeUnbox(isComic);
            isComicMIsComic = !isComicIsComic;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null isLandscape unboxes to false, so the bottom banner gets true, the same as in
            // portrait.
            isLandscapeMIsLandscape = !(androidx.databinding.ViewDataBinding.safeUnbox(isLandscape));
            isLandscapeMIsLandscape = androidx.databinding.ViewDataBinding.safeUnbox(isLandscapeMIsLandscape);
        }
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null authorComment both reads are skipped, so the text, author and name
                // stay null and the flag computed next ends as false.
                if (authorComment != null) {
                    // read authorComment.comment
                    commentMAuthorCommentComment = authorComment.getComment();
                    // read authorComment.author
                    authorCommentAuthor = authorComment.getAuthor();
                }


                    // read authorComment.comment == null
                    commentMAuthorCommentCommentNull = (commentMAuthorCommentComment) == (null);


                    // read !authorComment.comment == null
                    commentMAuthorCommentCommentNull = !commentMAuthorCommentCommentNull;
                // The author can be null while the comment is set; the name view then gets null
                // text.
                if (authorCommentAuthor != null) {
                    // read authorComment.author.name
                    authorName = authorCommentAuthor.getName();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            io.drasavia.utils.Bindings.visible(this.authorLabel, authorRoleEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorLabel, authorRole);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both body views get the same text; which of them is shown is decided by the isComic
            // block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorCommentBodyScrollView, commentMAuthorCommentComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorCommentBodyView, commentMAuthorCommentComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, authorName);
            // Receives true only when the comment text is non-null.
            io.drasavia.utils.Bindings.visible(this.commentsBg, commentMAuthorCommentCommentNull);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidate.
            this.viewerBottomBanner.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The two body views always receive opposite flags; with isComic true the plain view
            // gets true and the scroll view false.
            io.drasavia.utils.Bindings.visible(this.authorCommentBodyScrollView, isComicMIsComic);
            io.drasavia.utils.Bindings.visible(this.authorCommentBodyView, isComicIsComic);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            io.drasavia.utils.Bindings.visible(this.viewerBottomBanner, isLandscapeMIsLandscape);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        // bannerItem
        io.drasavia.model.item.BannerItem bannerItem = mBannerItem;



        // The item is read from the field at click time, so the click acts on the latest one set
        // and does nothing while it is null; sourceId is not checked because this class creates
        // only one listener, with id 1.
        bannerItemJavaLangObjectNull = (bannerItem) != (null);
        // callback bindings
        if (bannerItemJavaLangObjectNull) {

            bannerItem.onClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
