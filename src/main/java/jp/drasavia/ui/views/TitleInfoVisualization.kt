/*
 * Draws two horizontal bar charts inside its own LinearLayout from a TitleVO: a male/female split
 * and a teens-to-forties age split. Every constructor inflates the layout, caches the bars, the
 * percent labels and the section containers, and colours the round legend markers.
 * setInitDataAndDisp then runs the age pass and the gender pass. Each pass hides its section when
 * its map is null. Otherwise it sets each bar's width percent, colours the bar through GraphType,
 * writes an "N%" label and registers a layout listener that hides any label wider than its bar.
 */
package jp.drasavia.ui.views

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.percentlayout.widget.PercentLayoutHelper

import jp.drasavia.R
import jp.drasavia.data.TitleVO

class TitleInfoVisualization : LinearLayout {
    /**
     * Section containers and captions; each display pass shows or hides a container and its
     * caption together.
     */
    private var mGenderCaption: RelativeLayout? = null
    private var mAgeCaption: RelativeLayout? = null
    private var mSexPercentRelativeLayout: RelativeLayout? = null
    private var mAgePercentRelativeLayout: RelativeLayout? = null
    /**
     * Bars whose width comes from the data; setWidthPercent casts their layout params to
     * PercentLayoutParams, so the inflated layout must supply that type.
     */
    private var mGenderForMale: View? = null
    private var mGenderForFemale: View? = null
    private var mAgeForTeens: View? = null
    private var mAgeForTwenties: View? = null
    private var mAgeForThirties: View? = null
    private var mAgeForForties: View? = null
    /**
     * Labels showing each value truncated to an integer, e.g. 37.9 is shown as "37%".
     */
    private var mMalePercentValue: TextView? = null
    private var mFemalePercentValue: TextView? = null
    private var mTeensPercentValue: TextView? = null
    private var mTwentiesPercentValue: TextView? = null
    private var mThirtiesPercentValue: TextView? = null
    private var mFortiesPercentValue: TextView? = null

    /**
     * All three constructors call initView, so a view built in code and one inflated from XML get
     * the same children.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val inflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the inflated children are added to this view, so the lookups
        // below search this view's own subtree.
        val layout: View = inflater!!.inflate(R.layout.title_info_visualization_layout, this, true)

        mGenderCaption = layout.findViewById<View>(R.id.gender_caption) as RelativeLayout?
        mAgeCaption = layout.findViewById<View>(R.id.age_caption) as RelativeLayout?
        mSexPercentRelativeLayout = layout.findViewById<View>(R.id.sex_percentRelativeLayout) as RelativeLayout?
        mAgePercentRelativeLayout = layout.findViewById<View>(R.id.age_percentRelativeLayout) as RelativeLayout?

        mGenderForMale = layout.findViewById(R.id.male)
        mGenderForFemale = layout.findViewById(R.id.female)
        // Legend markers reuse each bar's GraphType colour, so marker and bar match, but use
        // corner radius 30 where the bars use 10.
        layout.findViewById<View>(R.id.man_maru).background = this.getGradientDrawable(GraphType.MALE, 30)
        layout.findViewById<View>(R.id.woman_maru).background = this.getGradientDrawable(GraphType.FEMALE, 30)
        layout.findViewById<View>(R.id.teens_maru).background = this.getGradientDrawable(GraphType.TEENS, 30)
        layout.findViewById<View>(R.id.twenties_maru).background = this.getGradientDrawable(GraphType.TWENTIES, 30)
        layout.findViewById<View>(R.id.thirties_maru).background = this.getGradientDrawable(GraphType.THIRTIES, 30)
        layout.findViewById<View>(R.id.forties_maru).background = this.getGradientDrawable(GraphType.FORTIES, 30)

        mAgeForTeens = layout.findViewById(R.id.teens)
        mAgeForTwenties = layout.findViewById(R.id.twenties)
        mAgeForThirties = layout.findViewById(R.id.thirties)
        mAgeForForties = layout.findViewById(R.id.forties)

        mMalePercentValue = layout.findViewById<View>(R.id.man_percent) as TextView?
        mFemalePercentValue = layout.findViewById<View>(R.id.woman_percent) as TextView?
        mTeensPercentValue = layout.findViewById<View>(R.id.teens_percent) as TextView?
        mTwentiesPercentValue = layout.findViewById<View>(R.id.twenties_percent) as TextView?
        mThirtiesPercentValue = layout.findViewById<View>(R.id.thirties_percent) as TextView?
        mFortiesPercentValue = layout.findViewById<View>(R.id.forties_percent) as TextView?
    }

    /**
     * Fills both charts from one TitleVO, age section first, then gender.
     */
    fun setInitDataAndDisp(vo: TitleVO) {
        dispAgeGrahpView(vo)
        dispSexGrahpView(vo)
    }

    /**
     * Links each chart entry to its colour resource; every idResIcon is -1, and this class never
     * reads it.
     */
    enum class GraphType(var idResColor: Int, var idResIcon: Int) {
        MALE(R.color.title_info_male, -1),
        FEMALE(R.color.title_info_female, -1),
        TEENS(R.color.title_info_age10, -1),
        TWENTIES(R.color.title_info_age20, -1),
        THIRTIES(R.color.title_info_age30, -1),
        FORTIES(R.color.title_info_age40, -1)
    }

    /**
     * JvmOverloads gives Java callers an overload without shapeType, which then defaults to 10;
     * the value becomes the corner radius in pixels.
     */
    @JvmOverloads
    fun getGradientDrawable(graphType: GraphType, shapeType: Int = 10): GradientDrawable {
        val gd = GradientDrawable()
        // A zero-width stroke leaves the shape with no visible border.
        gd.setStroke(0, resources.getColor(R.color.transparent))
        gd.cornerRadius = shapeType.toFloat()
        gd.setColor(resources.getColor(graphType.idResColor))
        return gd
    }

    fun dispAgeGrahpView(vo: TitleVO) {
        // A null age map hides both the bars and their caption, so no empty section shows.
        if (vo.percentAge == null) {
            mAgePercentRelativeLayout?.visibility = View.GONE
            mAgeCaption?.visibility = View.GONE
        } else {
            mAgePercentRelativeLayout?.visibility = View.VISIBLE
            mAgeCaption?.visibility = View.VISIBLE

            // Each key must be present and hold a Number, or the cast throws; a value of 37.9
            // becomes 37, and setWidthPercent turns that into 0.37 of the parent width.
            setWidthPercent(mAgeForTeens, (vo.percentAge["teens"] as Number).toInt())
            setWidthPercent(mAgeForTwenties, (vo.percentAge["twenties"] as Number).toInt())
            setWidthPercent(mAgeForThirties, (vo.percentAge["thirties"] as Number).toInt())
            setWidthPercent(mAgeForForties, (vo.percentAge["forties"] as Number).toInt())

            // Bars get the smaller radius 10, unlike the legend markers.
            mAgeForTeens?.background = this.getGradientDrawable(GraphType.TEENS, 10)
            mAgeForTwenties?.background = this.getGradientDrawable(GraphType.TWENTIES, 10)
            mAgeForThirties?.background = this.getGradientDrawable(GraphType.THIRTIES, 10)
            mAgeForForties?.background = this.getGradientDrawable(GraphType.FORTIES, 10)

            mTeensPercentValue?.text = (vo.percentAge["teens"] as Number).toInt().toString() + "%"
            mTwentiesPercentValue?.text = (vo.percentAge["twenties"] as Number).toInt().toString() + "%"
            mThirtiesPercentValue?.text = (vo.percentAge["thirties"] as Number).toInt().toString() + "%"
            mFortiesPercentValue?.text = (vo.percentAge["forties"] as Number).toInt().toString() + "%"

            // Registered after the text is set, so the later measurement uses the final "N%"
            // string.
            resize(mAgeForTeens, mTeensPercentValue)
            resize(mAgeForTwenties, mTwentiesPercentValue)
            resize(mAgeForThirties, mThirtiesPercentValue)
            resize(mAgeForForties, mFortiesPercentValue)
        }
    }

    fun dispSexGrahpView(vo: TitleVO) {
        // Same pattern as the age pass: a null map collapses the gender bars and caption.
        if (vo.percentGender == null) {
            mSexPercentRelativeLayout?.visibility = View.GONE
            mGenderCaption?.visibility = View.GONE
        } else {
            mSexPercentRelativeLayout?.visibility = View.VISIBLE
            mGenderCaption?.visibility = View.VISIBLE

            // Male and female bars are sized separately; the code does not check that the two
            // values add up to 100.
            setWidthPercent(mGenderForMale, (vo.percentGender["male"] as Number).toInt())
            setWidthPercent(mGenderForFemale, (vo.percentGender["female"] as Number).toInt())

            mGenderForMale?.background = this.getGradientDrawable(GraphType.MALE, 10)
            mGenderForFemale?.background = this.getGradientDrawable(GraphType.FEMALE, 10)

            mMalePercentValue?.text = (vo.percentGender["male"] as Number).toInt().toString() + "%"
            mFemalePercentValue?.text = (vo.percentGender["female"] as Number).toInt().toString() + "%"
            resize(mGenderForMale, mMalePercentValue)
            resize(mGenderForFemale, mFemalePercentValue)
        }
    }

    // Hides the percent label once laid out if its text is wider than its bar.
    private fun resize(view: View?, textview: TextView?) {
        // Runs after layout, when view.width holds the pixel width that the percent produced;
        // before layout the width is still 0.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val widthGenderForMale = view.width
                // A fresh Paint with only the label's text size copied estimates the drawn text
                // width in pixels.
                val paint = Paint()
                paint.textSize = textview!!.textSize
                val txtLenMaleValue = paint.measureText(textview.text.toString())
                // Example: a bar 40 px wide with "12%" measuring 45 px hides the label; the label
                // is only ever set to GONE here.
                if (widthGenderForMale < txtLenMaleValue) {
                    textview.visibility = View.GONE
                }
            }
        })
    }

    companion object {
        // Sets the view's width as a percentage of its percent-layout parent.
        fun setWidthPercent(view: View?, width: Int) {
            // PercentLayoutInfo expects a fraction, so the integer percent is divided by 100, e.g.
            // 25 becomes 0.25.
            val params = view?.layoutParams as PercentLayoutHelper.PercentLayoutParams
            val percentLayoutInfo = params.percentLayoutInfo
            percentLayoutInfo.widthPercent = width.toFloat() / 100
            // requestLayout makes the parent re-measure so the new width takes effect.
            view.requestLayout()
        }
    }
}
