/*
 * Data binding adapters that pass attribute values from layouts to views. Most look up the view's
 * current adapter and, if it has the expected type, hand it a list, paged list, header or content
 * object. Image attributes go through the image loaders, and a margin attribute rewrites the
 * layout params. Null values are mostly ignored, so a binding that fires before data arrives does
 * nothing.
 */
package jp.drasavia.utils

import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.imageloader.UserIconImageLoader
import jp.drasavia.ui.adaptor.HeaderInfo
import jp.drasavia.ui.adaptor.MyPagedListAdapter
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter
import jp.drasavia.ui.common.view.ThumbnailImageView
import jp.drasavia.ui.title.GeneralTitleListAdapter
import jp.drasavia.ui.title.GeneralTitleListData

import kotlin.jvm.JvmStatic

/**
 * 画面個別で使う以外のBindingスロットをまとめておくクラス
 * 画面毎で使うものはそれぞれのclassに定義
 */
object Bindings {

    //===SwipeRefreshLayout===//
    @BindingAdapter("app:onRefresh")
    @JvmStatic
    fun setOnRefresh(swipeRefreshLayout: SwipeRefreshLayout, listener: () -> Boolean) {
        // The listener's Boolean result is dropped, and the refreshing indicator is not changed
        // here.
        swipeRefreshLayout.setOnRefreshListener {
            listener.invoke()
        }
    }



    //===ViewPager===//
    @BindingAdapter("app:pagers")
    @JvmStatic
    fun setPagers(viewPager: ViewPager?, list: List<*>?) {
        val adapter = viewPager?.adapter
        // The adapter must already be set when the binding runs; otherwise, or for a null list,
        // nothing happens.
        if (adapter is SmartFragmentStatePagerAdapter && list != null) {
            adapter.setPagerList(list)
        }
    }

    //===RecyclerView===//
    @BindingAdapter("app:items")
    @JvmStatic
    fun setRecyclerViewItems(recyclerView: RecyclerView?, list: List<*>?) {
        val adapter = recyclerView?.adapter
        // Unlike setPagers, a null list is still passed on to setListData.
        if (adapter is BaseRecyclerViewAdpater<*>) {
            adapter.setListData(list)
        }
    }

    //===PagingRecyclerView===//
    @BindingAdapter("app:pagingItems")
    @JvmStatic
    fun <T> setPagingAdapterItems(recyclerView: RecyclerView?, list: PagedList<T>?) {
        // A null or different adapter makes the cast throw; the exception is only printed, and the
        // list is not shown.
        try {
            val adapter = recyclerView?.adapter
            (adapter as MyPagedListAdapter<T>).submitList(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shares its name with the paged-list overload; the HeaderInfo parameter tells them apart. A
     * null header is skipped.
     */
    @BindingAdapter("app:pagingHeader")
    @JvmStatic
    fun <T> setPagingAdapterItems(recyclerView: RecyclerView?, headerInfo: HeaderInfo?) {
        try {
            val adapter = recyclerView?.adapter
            if (headerInfo != null) {
                (adapter as MyPagedListAdapter<T>).setHeader(headerInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //=======================
    //===サムネイル画像の読み込み===//
    //=======================
    /**
     * サムネイル用
     */
    @BindingAdapter("app:thumbnail")
    @JvmStatic
    fun setThumbnail(imageView: ThumbnailImageView?, url: String?) {
        // Handles ThumbnailImageView with FIT_XY scaling; a null url or view does nothing.
        if (url != null && imageView != null) {
            imageView.setThumbnail(url, ImageView.ScaleType.FIT_XY)
        }
    }

    @BindingAdapter("app:thumbnail")
    @JvmStatic
    fun setThumbnail(imageView: ImageView?, url: String?) {
        // Only url is checked; imageView is passed to the loader even when null.
        if (url != null) {
            DefaultImageLoader.getInstance().displayImage(url, imageView)
        }
    }

    //=======================
    //===ランダムアイコンとかの読み込み===//
    //=======================
    /**
     * プロフィールアイコン用
     */
    @BindingAdapter("app:profileIcon")
    @JvmStatic
    fun setProfileIcon(imageView: ImageView?, url: String?) {
        // Same pattern as setThumbnail, but through the user icon loader.
        if (url != null) {
            UserIconImageLoader.getInstance().displayImage(url, imageView)
        }
    }

    @BindingAdapter("app:contentGeneralTitleList")
    @JvmStatic
    fun setContentGeneralTitleList(recyclerView: RecyclerView?, data: GeneralTitleListData?) {
        val adapter = recyclerView?.adapter
        // Ignored unless the adapter is a GeneralTitleListAdapter and data is non-null.
        if (adapter is GeneralTitleListAdapter && data != null) {
            adapter.setContent(data)
        }
    }


    //=======================
    //===Viewのマージンを直接指定するためのBindingAdapter===//
    //=======================
    @BindingAdapter("app:layout_marginTop")
    @JvmStatic
    fun ViewGroup.setMarginTopValue(marginValue: Float): ViewGroup.MarginLayoutParams {
        // The cast throws if the params are not MarginLayoutParams. The Float is truncated, so
        // 12.7 becomes 12; the params are changed in place and also returned.
        val lp: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = marginValue.toInt()

        return lp
    }

}
