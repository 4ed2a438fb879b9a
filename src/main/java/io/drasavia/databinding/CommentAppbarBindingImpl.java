/*
 * Concrete binding for the comment_appbar layout. It locates eleven views and hands them to
 * CommentAppbarBinding. It takes no variables and binds no values, so its rebinding cycle only
 * sets and clears a dirty flag.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.drasavia.R;
import io.drasavia.ui.comment.appbar.CommentAppBarLayout;
import io.drasavia.ui.main.account.myaccount.member.ProfileLayout;

public class CommentAppbarBindingImpl extends CommentAppbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root sits in slot 0, and the ten id-mapped views sit in slots 1 to 10, matching the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_collapsing, 1);
        sViewsWithIds.put(R.id.appbar_collapsing_layout, 2);
        sViewsWithIds.put(R.id.view_profile_include, 3);
        sViewsWithIds.put(R.id.comment_appbar_content_layout, 4);
        sViewsWithIds.put(R.id.comment_appbar_title, 5);
        sViewsWithIds.put(R.id.comment_appbar_custom_layout, 6);
        sViewsWithIds.put(R.id.comment_appbar_left_layout, 7);
        sViewsWithIds.put(R.id.comment_appbar_item_left, 8);
        sViewsWithIds.put(R.id.comment_toolbar_border, 9);
        sViewsWithIds.put(R.id.comment_appbar_border, 10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CommentAppbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentAppbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CollapsingToolbarLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (CommentAppBarLayout) bindings[0]
            , (FrameLayout) bindings[10]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[9]
            , (ProfileLayout) bindings[3]
            );
        // Only the root is found through its tag, so only its tag needs clearing.
        this.commentAppbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1, which leaves one bind pending until
        // executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
