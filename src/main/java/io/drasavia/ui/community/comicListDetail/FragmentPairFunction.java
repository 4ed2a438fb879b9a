/*
 * Lets one Function2 class carry two of ComicListDetailFragment's two-argument callbacks. Kind 0
 * reads the arguments as a boolean and an index for onToggled. Every other kind reads them as a
 * string and an index for onTextChanged.
 */
package io.drasavia.ui.community.comicListDetail;

import kotlin.jvm.functions.Function2;

// Dispatches a two-argument fragment callback, selected by kind.
public final class FragmentPairFunction implements Function2 {
   public final int kind;
   public final ComicListDetailFragment fragment;

   public FragmentPairFunction(ComicListDetailFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Object result;
      switch(this.kind) {
      case 0:
         boolean checked = (Boolean) first;
         int checkedIndex = (Integer) second;
         result = ComicListDetailFragment.onToggled(this.fragment, checked, checkedIndex);
         break;
      // For example, kind 1 invoked with ("abc", 2) calls onTextChanged(fragment, "abc", 2);
      // passing a Boolean first here throws ClassCastException.
      default:
         String text = (String) first;
         int textIndex = (Integer) second;
         result = ComicListDetailFragment.onTextChanged(this.fragment, text, textIndex);
      }

      return result;
   }
}
