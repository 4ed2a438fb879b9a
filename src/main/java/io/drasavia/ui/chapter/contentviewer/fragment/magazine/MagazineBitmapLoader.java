/*
 * Function1 callback shared by the magazine EPUB and image pager fragments: each call passes the
 * stored fragment, the stored target image view and the call's image view argument to one of three
 * image helpers picked by kind.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import androidx.appcompat.widget.AppCompatImageView;

import io.drasavia.ui.base.BaseFragment;

import kotlin.jvm.functions.Function1;

// Image load callback of one of the magazine pager fragments, chosen by kind.
public final class MagazineBitmapLoader implements Function1 {
    public final int kind;
    public final BaseFragment fragment;
    public final AppCompatImageView imageView;

    public MagazineBitmapLoader(BaseFragment baseFragment, AppCompatImageView imageView, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        AppCompatImageView targetView = this.imageView;
        // The fragment cast depends on kind: 0 and 1 need a MagazineEpubViewerPagerFragment and
        // any other value needs a MagazineImageViewerPagerFragment, so the kind given to the
        // constructor must match the fragment passed.
        switch (kind) {
            case 0:
                return MagazineEpubViewerPagerFragment$startLoadBitmap$1.applyLoadedBitmap((MagazineEpubViewerPagerFragment) baseFragment, targetView, (AppCompatImageView) obj);
            case 1:
                return MagazineEpubViewerPagerFragment$loadImage$1$1.applyLoadedImage((MagazineEpubViewerPagerFragment) baseFragment, targetView, (AppCompatImageView) obj);
            default:
                return MagazineImageViewerPagerFragment$loadImage$1.retryLoadAndHide((MagazineImageViewerPagerFragment) baseFragment, targetView, (AppCompatImageView) obj);
        }
    }
}
