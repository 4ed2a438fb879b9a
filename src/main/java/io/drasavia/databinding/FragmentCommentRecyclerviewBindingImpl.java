/*
 * Binds the comment-entry layout to a CommentTextViewModel and an OnCommentListener. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * later reads the view model and pushes text, colors, margins, padding and visibility to the
 * views. Each LiveData the view model exposes is watched through a numbered observer slot (0 and 2
 * to 6, with slot 1 for the included app bar binding), and a change in a slot sets one dirty bit.
 * Text typed into the comment box flows back into the view model's inputText through an inverse
 * binding listener. Clicks on three views are routed by source id through _internalCallbackOnClick
 * to the listener, which is read when the click arrives rather than bound.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.drasavia.utils.Bindings;
import io.drasavia.utils.SimpleTextWatcher;

import callback.CallbackClickListener;
import callback.OnClickCallback;

public class FragmentCommentRecyclerviewBindingImpl extends FragmentCommentRecyclerviewBinding implements OnClickCallback {

    /**
     * Included-layout table for mapBindings: the app bar layout included under view slot 1 goes
     * into bindings slot 10 and gets its own binding object.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids without a binding tag to bindings slots 11 to 16, so mapBindings can also find
     * those views, such as the RecyclerView in slot 11 and the EmptyView in slot 12 handed to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"comment_appbar"}, new int[]{10}, new int[]{io.drasavia.R.layout.comment_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362987, 11);
        sViewsWithIds.put(2131362239, 12);
        sViewsWithIds.put(2131363273, 13);
        sViewsWithIds.put(2131362357, 14);
        sViewsWithIds.put(2131362359, 15);
        sViewsWithIds.put(2131361876, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener commentEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in the comment box once executeBindings has installed this
        // listener, and copies the current text into viewModel.inputText. That setValue sets bit
        // 0x10 and schedules a rebind that writes the same text back into the box. Nothing is
        // stored while there is no view model or no inputText.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.getValue()
            //         is viewModel.inputText.setValue(textValue)
            java.lang.String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEditText);
            // localize variables for thread safety
            // viewModel
            io.drasavia.model.CommentTextViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.inputText
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = viewModel.getInputText();
                if (viewModelInputText != null) {
                    viewModelInputText.setValue(textValue);
                }
            }
        }
    };

    /**
     * Pending-change bits: 0x1 and 0x4 to 0x40 stand for the LiveData slots 0 and 2 to 6, 0x2 for
     * the app bar binding, 0x80 for the listener, 0x100 for the view model and 0x200 for a full
     * rebind. The start value of -1 marks everything pending until the constructor's invalidateAll
     * replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * The three click listeners carry source ids 1, 2 and 3, and _internalCallbackOnClick uses
     * these ids to tell the guest alert, the comment box and the post button apart.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;

    /**
     * mapBindings walks the inflated root and fills a 17-slot array with the tagged views, the
     * views found by id and the included app bar binding; the private constructor then unpacks
     * that array.
     */
    public FragmentCommentRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentCommentRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the superclass is the number of observer slots, matching cases 0 to 6 of
        // onFieldChange; each bindings index is cast to the view type the layout puts at that
        // index.
        super(bindingComponent, root, 7
                , (android.widget.RelativeLayout) bindings[16]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.EditText) bindings[6]
                , (io.drasavia.databinding.CommentAppbarBinding) bindings[10]
                , (androidx.compose.ui.platform.ComposeView) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (io.drasavia.ui.component.EmptyView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.view.View) bindings[13]
        );
        // Each tagged view has its lookup tag cleared once the view is held in a field.
        this.addCommentGroup.setTag(null);
        this.addTest.setTag(null);
        this.commentEditText.setTag(null);
        // Makes the app bar binding a child of this one; executeBindings rebinds it at the end
        // through executeBindingsOn.
        setContainedBinding(this.componentCommentAppbar);
        this.composeView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.editLayout.setTag(null);
        this.guestAlertTextview.setTag(null);
        this.limitCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postButton.setTag(null);
        // Links the root view back to this binding, so a later bind call on the same view can find
        // this binding.
        setRootTag(root);
        // listeners
        mCallback11 = new CallbackClickListener(this, 1);
        mCallback12 = new CallbackClickListener(this, 2);
        mCallback13 = new CallbackClickListener(this, 3);
        // Marks the first full bind as pending; the views only get their values when
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x200 instead of ORing it in. Every mask tested in
     * executeBindings includes 0x200, so this one bit redoes all view work. The app bar binding
     * keeps its own bits and is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        componentCommentAppbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included app bar still has to
     * rebind. The bits are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (componentCommentAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by id: 22 goes to setListener and 30 to setViewModel, the same ids
     * those setters pass to notifyPropertyChanged. Any other id changes nothing and returns false.
     * A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener) variable);
        } else if (30 == variableId) {
            setViewModel((io.drasavia.model.CommentTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x80, which no mask in executeBindings tests, so a new listener changes no view;
     * the click handlers read mListener only when a click arrives.
     */
    @Override
    public void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is part of every view-model mask in executeBindings. The next pass therefore
     * re-reads all the LiveData and points each observer slot at the new object. With null, every
     * LiveData reads as null, so the booleans unbox to false and the texts become null.
     */
    @Override
    public void setViewModel(@Nullable io.drasavia.model.CommentTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to the app bar binding as well, because LiveData observers in
     * each binding only get updates while an owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        componentCommentAppbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the observed object in slot localFieldId changes; the slot numbers are those
     * given to updateLiveDataRegistration in executeBindings. Returning true tells the base class
     * that a rebind is needed, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowGuidelines((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeComponentCommentAppbar((io.drasavia.databinding.CommentAppbarBinding) object, fieldId);
            case 2:
                return onChangeViewModelMarginBottom((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelIsCanPost((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelOverLimitStringLength((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelLimitText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, meaning the whole observed object changed, marks bit 0x1; any other field id
     * is ignored. The handlers below follow the same pattern, each for its own bit.
     */
    private boolean onChangeViewModelIsShowGuidelines(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowGuidelines, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * No mask in executeBindings tests bit 0x2; the app bar applies its own changes when
     * executeBindingsOn runs.
     */
    private boolean onChangeComponentCommentAppbar(io.drasavia.databinding.CommentAppbarBinding ComponentCommentAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMarginBottom(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMarginBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCanPost(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCanPost, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 comes on after every write the inverse listener makes from the text box, as well as
     * after changes the view model makes itself.
     */
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverLimitStringLength(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOverLimitStringLength, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLimitText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLimitText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a change that arrives while views
     * are being updated sets a fresh bit for the next pass and is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local below keeps false, 0 or null when its bits are clean. It is written to a view
        // only under the same mask, so these defaults never reach a view.
        io.drasavia.model.CommentTextViewModel viewModel = mViewModel;
        boolean viewModelList;
        boolean showGuidelines;
        int editLayoutMarginBottom;
        int postButtonMarginBottom;
        int postButtonTextColor;
        java.lang.String viewModelInputTextGet;
        int limitCountTextColor;
        java.lang.String viewModelLimitTextGet;
        SimpleTextWatcher viewModelCommentWatcher;

        // 0x37d joins the view-model bit, the full-rebind bit and the six LiveData bits; a change
        // to the listener (0x80) or the app bar (0x2) alone skips all reads.
        if ((dirtyFlags & 0x37dL) != 0) {
            // isList and the comment watcher are plain getters, not LiveData, so they are read
            // again only when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // read viewModel.isList()
                viewModelList = viewModel.isList();
                // read viewModel.commentWatcher
                viewModelCommentWatcher = viewModel.getCommentWatcher();
            } else {
                viewModelList = false;
                viewModelCommentWatcher = null;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsShowGuidelines;
                if (viewModel != null) {
                    // read viewModel.isShowGuidelines
                    viewModelIsShowGuidelines = viewModel.isShowGuidelines();
                } else {
                    viewModelIsShowGuidelines = null;
                }
                // Points observer slot 0 at the current LiveData and drops any registration on an
                // earlier view model's LiveData; with null the slot is just cleared.
                updateLiveDataRegistration(0, viewModelIsShowGuidelines);
                // safeUnbox turns a missing LiveData or a null value into false.
                showGuidelines = ViewDataBinding.safeUnbox(viewModelIsShowGuidelines != null
                        ? viewModelIsShowGuidelines.getValue() : null);
                if ((dirtyFlags & 0x800000L) != 0) {
                    dirtyFlags |= showGuidelines ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (showGuidelines) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                showGuidelines = false;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<java.lang.Boolean> viewModelMarginBottom;
                if (viewModel != null) {
                    // read viewModel.marginBottom
                    viewModelMarginBottom = viewModel.getMarginBottom();
                } else {
                    viewModelMarginBottom = null;
                }
                updateLiveDataRegistration(2, viewModelMarginBottom);
                boolean marginBottom = ViewDataBinding.safeUnbox(viewModelMarginBottom != null
                        ? viewModelMarginBottom.getValue() : null);
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= marginBottom ? 0x88000L : 0x44000L;
                }
                // Example: marginBottom true gives the edit layout 8 and the post button 45; false
                // gives 17 and 28.
                editLayoutMarginBottom = marginBottom ? 8 : 17;
                postButtonMarginBottom = marginBottom ? 45 : 28;
            } else {
                postButtonMarginBottom = 0;
                editLayoutMarginBottom = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsCanPost;
                if (viewModel != null) {
                    // read viewModel.isCanPost
                    viewModelIsCanPost = viewModel.isCanPost();
                } else {
                    viewModelIsCanPost = null;
                }
                updateLiveDataRegistration(3, viewModelIsCanPost);
                boolean canPost = ViewDataBinding.safeUnbox(viewModelIsCanPost != null
                        ? viewModelIsCanPost.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    dirtyFlags |= canPost ? 0x200000L : 0x100000L;
                }
                // canPost true colors the post button with the first color resource and false with
                // the second. Further down, limitCount uses the same pair of resources, chosen by
                // overLimit.
                postButtonTextColor = canPost ? ViewDataBinding.getColorFromResource(postButton, 2131100607)
                        : ViewDataBinding.getColorFromResource(postButton, 2131099831);
            } else {
                postButtonTextColor = 0;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<java.lang.String> viewModelInputText;
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();
                } else {
                    viewModelInputText = null;
                }
                updateLiveDataRegistration(4, viewModelInputText);
                if (viewModelInputText != null) {
                    // read viewModel.inputText.getValue()
                    viewModelInputTextGet = viewModelInputText.getValue();
                } else {
                    viewModelInputTextGet = null;
                }
            } else {
                viewModelInputTextGet = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<java.lang.Boolean> viewModelOverLimitStringLength;
                if (viewModel != null) {
                    // read viewModel.overLimitStringLength
                    viewModelOverLimitStringLength = viewModel.getOverLimitStringLength();
                } else {
                    viewModelOverLimitStringLength = null;
                }
                updateLiveDataRegistration(5, viewModelOverLimitStringLength);
                boolean overLimit = ViewDataBinding.safeUnbox(viewModelOverLimitStringLength != null
                        ? viewModelOverLimitStringLength.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0) {
                    dirtyFlags |= overLimit ? 0x20000L : 0x10000L;
                }
                limitCountTextColor = overLimit ? ViewDataBinding.getColorFromResource(limitCount, 2131100607)
                        : ViewDataBinding.getColorFromResource(limitCount, 2131099831);
            } else {
                limitCountTextColor = 0;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<java.lang.String> viewModelLimitText;
                if (viewModel != null) {
                    // read viewModel.limitText
                    viewModelLimitText = viewModel.getLimitText();
                } else {
                    viewModelLimitText = null;
                }
                updateLiveDataRegistration(6, viewModelLimitText);
                if (viewModelLimitText != null) {
                    // read viewModel.limitText.getValue()
                    viewModelLimitTextGet = viewModelLimitText.getValue();
                } else {
                    viewModelLimitTextGet = null;
                }
            } else {
                viewModelLimitTextGet = null;
            }
        } else {
            limitCountTextColor = 0;
            viewModelLimitTextGet = null;
            viewModelList = false;
            postButtonMarginBottom = 0;
            showGuidelines = false;
            postButtonTextColor = 0;
            viewModelInputTextGet = null;
            viewModelCommentWatcher = null;
            editLayoutMarginBottom = 0;
        }
        // When guidelines are off, bit 0x1000 was set above, so isList is read again; the
        // guideline area can then fall back to the list flag. Without a view model, viewModelList
        // keeps the value computed above.
        if ((dirtyFlags & 0x1000L) != 0 && viewModel != null) {
            // read viewModel.isList()
            viewModelList = viewModel.isList();
        }
        // the guideline area shows when guidelines are on or the comments are a list
        boolean guidelineAreaShown;
        // Example: showGuidelines false and isList true make guidelineAreaShown true. That sets
        // 0x800000, so addTest gets a top padding of 16. With showGuidelines true the padding is
        // 12, and with both false it stays 0.
        if ((dirtyFlags & 0x301L) != 0) {
            if (showGuidelines) {
                guidelineAreaShown = true;
            } else {
                guidelineAreaShown = viewModelList;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (guidelineAreaShown) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            guidelineAreaShown = false;
        }
        int addTestPaddingTop = (dirtyFlags & 0x800000L) != 0 ? (showGuidelines ? 12 : 16) : 0;
        long showGuidelinesDirty = dirtyFlags & 0x301L;
        // The padding is forced to 0 when the guideline bits are clean or the area is hidden.
        if (showGuidelinesDirty == 0 || !guidelineAreaShown) {
            addTestPaddingTop = 0;
        }

        // Shows the add-comment group only when the view model reports a list, and attaches the
        // view model's comment watcher to the text box.
        if ((dirtyFlags & 0x300L) != 0) {
            Bindings.visible(this.addCommentGroup, viewModelList);
            this.commentEditText.addTextChangedListener(viewModelCommentWatcher);
        }
        if (showGuidelinesDirty != 0) {
            Bindings.setLayoutPaddingTop(this.addTest, addTestPaddingTop);
            Bindings.visible(this.composeView, showGuidelines);
        }
        // The click listeners and the inverse text listener are installed only on a full rebind.
        // They read the listener and the view model when an event arrives, so they never need
        // replacing.
        if ((dirtyFlags & 0x200L) != 0) {
            this.commentEditText.setOnClickListener(mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentEditTextandroidTextAttrChanged);
            this.guestAlertTextview.setOnClickListener(mCallback11);
            this.postButton.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Writes inputText into the box. The adapter skips text equal to what the box already
            // shows, so the echo of the inverse binding does not repeat.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEditText, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            Bindings.setLayoutMarginBottom(this.editLayout, editLayoutMarginBottom);
            Bindings.setLayoutMarginBottom(this.postButton, postButtonMarginBottom);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitCount, viewModelLimitTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.limitCount.setTextColor(limitCountTextColor);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.postButton.setTextColor(postButtonTextColor);
        }
        // Rebinds the included app bar last, after this binding's own views.
        executeBindingsOn(componentCommentAppbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the id given to each CallbackClickListener: 3 for the post button, 1 for the
        // guest alert text and 2 for the comment box.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                io.drasavia.model.CommentTextViewModel viewModel = mViewModel;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener = mListener;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.inputText.getValue()
                java.lang.String viewModelInputTextGet = null;
                // viewModel.inputText
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                listenerJavaLangObjectNull = (listener) != (null);
                // A post reaches the listener only when a listener, a view model and its inputText
                // all exist. The posted text can still be null if inputText holds no value.
                if (((listenerJavaLangObjectNull) && (viewModelJavaLangObjectNull))) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();

                    if (viewModelInputText != null) {
                        // read viewModel.inputText.getValue()
                        viewModelInputTextGet = viewModelInputText.getValue();

                        listener.onPost(getRoot().getContext(), viewModel, viewModelInputTextGet);
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // A click on the guest alert needs only the listener.
                    listener.onGuestUserClick(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                io.drasavia.model.CommentTextViewModel viewModel = mViewModel;
                // listener
                io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // A click on the comment box is passed on even without a view model; the
                    // listener then receives null.
                    listener.onChangeListener(getRoot().getContext(), viewModel);
                }
                break;
            }
        }
    }
}
