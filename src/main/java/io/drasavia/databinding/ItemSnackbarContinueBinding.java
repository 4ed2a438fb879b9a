/*
 * Declares the data-binding holder for the item_snackbar_continue layout: final fields for its
 * views, plus a bindable ChapterItem whose setter subclasses implement. The static inflate and
 * bind methods delegate to ViewDataBinding. It inflates or maps the layout and returns the binding
 * registered for that layout ID, cast to this type. Overloads without a component argument pass
 * DataBindingUtil's default component, so callers normally need only an inflater or a view.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;

public abstract class ItemSnackbarContinueBinding extends ViewDataBinding {
  @NonNull
  public final TextView snackbarComicChapter;

  @NonNull
  public final ConstraintLayout snackbarComicChapterLayout;

  @NonNull
  public final TextView snackbarComicChapterPrefix;

  @NonNull
  public final TextView snackbarComicChapterSuffix;

  @NonNull
  public final TextView snackbarComicContinue;

  @NonNull
  public final ConstraintLayout snackbarComicLayout;

  @NonNull
  public final RoundImageView snackbarComicRoundimage;

  @NonNull
  public final TextView snackbarComicTitle;

  @Bindable
  protected ChapterItem mChapter;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. Each view argument is stored as given,
   * in the order the subclass reads them from its mapped array.
   */
  public ItemSnackbarContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView snackbarComicChapter, ConstraintLayout snackbarComicChapterLayout,
      TextView snackbarComicChapterPrefix, TextView snackbarComicChapterSuffix,
      TextView snackbarComicContinue, ConstraintLayout snackbarComicLayout,
      RoundImageView snackbarComicRoundimage, TextView snackbarComicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackbarComicChapter = snackbarComicChapter;
    this.snackbarComicChapterLayout = snackbarComicChapterLayout;
    this.snackbarComicChapterPrefix = snackbarComicChapterPrefix;
    this.snackbarComicChapterSuffix = snackbarComicChapterSuffix;
    this.snackbarComicContinue = snackbarComicContinue;
    this.snackbarComicLayout = snackbarComicLayout;
    this.snackbarComicRoundimage = snackbarComicRoundimage;
    this.snackbarComicTitle = snackbarComicTitle;
  }

  /**
   * The implementation stores the value, marks the chapter bit dirty and requests a rebind. The
   * views update on the next binding pass, not inside this call.
   */
  public abstract void setChapter(@Nullable ChapterItem chapter);

  @Nullable
  public ChapterItem getChapter() {
    return mChapter;
  }

  @NonNull
  public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_snackbar_continue and returns the binding mapped to
    // that layout. parent and attachToParent are passed through to the inflation.
    return ViewDataBinding.<ItemSnackbarContinueBinding>inflateInternal(inflater, R.layout.item_snackbar_continue, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSnackbarContinueBinding>inflateInternal(inflater, R.layout.item_snackbar_continue, null, false, component);
  }

  public static ItemSnackbarContinueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSnackbarContinueBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind builds the binding for this layout ID from the given root view. The cast
    // holds only if that layout ID maps to a subclass of this type.
    return (ItemSnackbarContinueBinding)bind(component, view, R.layout.item_snackbar_continue);
  }
}
