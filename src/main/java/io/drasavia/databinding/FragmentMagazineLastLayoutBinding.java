/*
 * Declares the abstract data binding type for fragment_magazine_last_layout, whose single exposed
 * view is a MagazineViewerTailLayout. Each inflate overload resolves a binding component, using
 * DataBindingUtil's default when none is given, and hands the layout id to
 * ViewDataBinding.inflateInternal. Each bind overload maps an existing view through
 * ViewDataBinding.bind. Since the class is abstract, every returned object belongs to a concrete
 * subclass that the library builds for this layout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewerTailLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentMagazineLastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MagazineViewerTailLayout lastViewLayout;

  public FragmentMagazineLastLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagazineViewerTailLayout lastViewLayout) {
    // The local field count passed up tells the base class how many observable fields the subclass
    // will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.lastViewLayout = lastViewLayout;
  }

  @NonNull
  public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the resulting root is returned unattached and its root
    // layout params are not resolved against a container.
    return ViewDataBinding.<FragmentMagazineLastLayoutBinding>inflateInternal(inflater, R.layout.fragment_magazine_last_layout, null, false, component);
  }

  @NonNull
  public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component so callers need not supply one; the four-argument overload
    // does the actual work.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attach flag go straight to the library, which inflates and, when asked,
    // attaches in a single call.
    return ViewDataBinding.<FragmentMagazineLastLayoutBinding>inflateInternal(inflater, R.layout.fragment_magazine_last_layout, parent, attachToParent, component);
  }

  public static FragmentMagazineLastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMagazineLastLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_magazine_last_layout, whose
    // id lets the library pick the matching binding.
    return (FragmentMagazineLastLayoutBinding)bind(component, view, R.layout.fragment_magazine_last_layout);
  }
}
