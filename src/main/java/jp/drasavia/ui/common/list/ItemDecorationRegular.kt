/*
 * Spaces the cells of a grid RecyclerView evenly. The constructor precomputes a left and a right
 * inset for each span column, and getItemOffsets looks them up by the cell's span index. Each
 * column's insets add up to space1Span, so the outer edges and the inner gaps all come out at or
 * near space.
 */
package jp.drasavia.ui.common.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * spaceは各列に分散させる仕様となっている。
 * 1dpの誤差で不正な形に見える可能性もある。
 * マイナスに設定は対応していない。
 * firstSpaceIndxを設定してあれば、上が空く処理もする。
 * topを設定する時用と考えてください。
 */
class ItemDecorationRegular : RecyclerView.ItemDecoration{
    constructor(space:Int, cntSpan:Int) : this(space,cntSpan, 0)
    constructor(space:Int, cntSpan:Int, firstSpaceIndx:Int){
        this.space  = space
        this.cntSpan = cntSpan
        this.firstSpaceIndx = firstSpaceIndx

        // With space 10 and 3 spans, this is 40 / 3 = 13 per column, because integer division
        // drops the remainder.
        space1Span = (space * ( cntSpan + 1 )) / cntSpan

        arrLeft = Array( cntSpan , { 0 })
        arrRight = Array( cntSpan , { 0 })

        var nextL = 0
        // Each left inset tops up the previous column's right inset to space. For 10 and 3 spans
        // this gives left 10, 7, 4 and right 3, 6, 9, so the inner gaps are 10 and the last edge
        // is 9.
        for(i in 0 until cntSpan){
            arrLeft[i] = space - nextL
            nextL = space1Span - arrLeft[i]
            arrRight[i] = nextL
        }
    }
    private val space:Int
    private val space1Span:Int
    private val cntSpan:Int
    private val arrLeft:Array<Int>
    private val arrRight:Array<Int>
    private val firstSpaceIndx:Int


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val indx = parent.getChildAdapterPosition(view)
        var spanIndx = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val layoutParamsCast= view.layoutParams as GridLayoutManager.LayoutParams
        // Cells that span every column get no spacing and keep the offsets the superclass set.
        if( layoutParamsCast.spanSize >= cntSpan )return

        outRect.left = arrLeft[spanIndx]
        outRect.right = arrRight[spanIndx]

        // Only the first row starting at firstSpaceIndx gets top space. With firstSpaceIndx 1 and
        // 3 spans, that means positions 0 to 3.
        if( indx < firstSpaceIndx + cntSpan ) outRect.top = space

        outRect.bottom = space
    }
}
