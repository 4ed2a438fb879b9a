/*
 * Declares the typed binding for a row layout holding an image, a plain view, and page and title
 * texts, backed by one bindable navigation entry. The static inflate and bind methods route
 * through the data binding library, which creates the concrete subclass that implements
 * setNaviData and writes the views.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.epub.BaseEpubDatas;

public abstract class ItemNovelSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indentation;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tocPage;

  @NonNull
  public final TextView tocTitle;

  /**
   * Written by the subclass setter and returned by getNaviData; it stays null until a value is
   * set.
   */
  @Bindable
  protected BaseEpubDatas.Navi mNaviData;

  public ItemNovelSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indentation, View titleLine, TextView tocPage, TextView tocTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indentation = indentation;
    this.titleLine = titleLine;
    this.tocPage = tocPage;
    this.tocTitle = tocTitle;
  }

  public abstract void setNaviData(@Nullable BaseEpubDatas.Navi naviData);

  @Nullable
  public BaseEpubDatas.Navi getNaviData() {
    return mNaviData;
  }

  @NonNull
  public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Overloads without a component argument pass the default DataBindingComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_novel_sheet_dialog and returns the binding the library creates
    // for that layout.
    return ViewDataBinding.<ItemNovelSheetDialogBinding>inflateInternal(inflater, R.layout.item_novel_sheet_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNovelSheetDialogBinding>inflateInternal(inflater, R.layout.item_novel_sheet_dialog, null, false, component);
  }

  public static ItemNovelSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNovelSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_novel_sheet_dialog; the library decides
    // which binding class bind returns for that layout.
    return (ItemNovelSheetDialogBinding)bind(component, view, R.layout.item_novel_sheet_dialog);
  }
}
