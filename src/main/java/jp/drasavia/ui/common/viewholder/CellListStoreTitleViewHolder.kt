/*
 * Shows one store title row with a thumbnail, title, author and a tappable genre label. Tapping
 * the genre opens ToonGenreResultActivity for that genre. Tapping the row logs the tap through
 * NClickUtil and opens the title's article list. Each setter replaces the view's earlier text or
 * listener, so a recycled holder must be given fresh values by every setter.
 */
package jp.drasavia.ui.common.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.ui.common.view.ThumbnailImageView
import jp.drasavia.ui.search.ToonGenreResultActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.NClickUtil

class CellListStoreTitleViewHolder : RecyclerView.ViewHolder {

    val mThumbnail:ThumbnailImageView
    val tvTitle:TextView
    val tvAuthor:TextView
    val tvGenre:TextView

    /**
     * Looks up the four child views once per holder, so later binds do not search the view tree
     * again.
     */
    constructor( view: View) : super(view) {
        mThumbnail = view.findViewById(R.id.thumbnailImageView)
        tvTitle = view.findViewById(R.id.cellTab02TextView3)
        tvAuthor = view.findViewById(R.id.cellTab02TextView8)
        tvGenre = view.findViewById(R.id.cellTab02TextView9)
    }

    /**
     * サムネイルの貼り付け
     */
    fun setThumbnail(url: String?){
        mThumbnail.setThumbnail(url)
    }

    /**
     * タイトル
     */
    fun setTitle(title:String?){
        tvTitle.text = title
    }

    /**
     * 作家名
     */
    fun setAuthor( author:String?){
        tvAuthor.text = author
    }

    /**
     * ジャンル
     */
    fun setGenre( genreTxt:String?, genreNo:Int){
        tvGenre.text = genreTxt
        // The listener captures genreTxt and genreNo, so a recycled row must call this again or a
        // tap opens the old genre.
        tvGenre.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Does nothing when DrasaviaUtil.enableClickFastCheck() returns false.
                if (!DrasaviaUtil.enableClickFastCheck()) return

                // Starts the activity from the row's own context, not from one passed in by the
                // caller.
                val intent = Intent(itemView.context, ToonGenreResultActivity::class.java)
                intent.putExtra("genreno", genreNo)
                intent.putExtra("genrename", genreTxt)
                intent.putExtra("inittab", 2)
                itemView.context.startActivity(intent)
            }
        })
    }

    fun setOnclick( context: Context?, titleNo:Int?, nclickArea:String){
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DrasaviaUtil.enableClickFastCheck()) return

                // A null titleNo is logged as the text "null", while the activity call below falls
                // back to 0.
                NClickUtil.nclick(nclickArea, "", titleNo.toString(), "", "")
                ActivityUtil.startActivityStoreArticleList( context, titleNo ?: 0)
            }
        })
    }
}
