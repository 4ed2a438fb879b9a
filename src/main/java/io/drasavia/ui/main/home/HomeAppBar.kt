/*
 * Shows a two-tab bar that switches the home screen between comic and novel content and highlights
 * the chosen tab. Tab taps and setProvidedService both go through getHomeContent, which records
 * the category in contentCategory, swaps tab colours and shadows, then asks the fragment to load
 * that category. setPositionTop changes the selected colour, and later getHomeContent calls reuse
 * it.
 */
package io.drasavia.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ItemHomeAppbarBinding
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.visible
import io.drasavia.preferences.AppPreference
import java.util.ArrayList
import jp.drasavia.R

class HomeAppBar(val fragment: HomeFragment) : RelativeLayout(fragment.context) {
    /**
     * Colour resource for the selected tab. setPositionTop sets it and getHomeContent reads it, so
     * the top state set earlier carries into later tab switches.
     */
    private var colorSelected = R.color.white
    /**
     * First is the category code passed to getHomeContent and on to the fragment. Second is the
     * tab label, read from resources when the view is built.
     */
    private val serviceComic = "all_comic" to getToStringFromRes(R.string.comics)
    private val serviceNovel = "all_novel" to getToStringFromRes(R.string.novels)
    lateinit var binding: ItemHomeAppbarBinding
    /**
     * Code of the category now shown. It starts empty, so the first valid category always passes
     * the change check in getHomeContent.
     */
    var contentCategory : String = ""
    init {
        ItemHomeAppbarBinding.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this, true).run { binding = this }
        binding.itemHomeAppbarComic?.safeClick {
            nclick(NClick.HOME_CATEGORY, keyword = "all_comic")
            getHomeContent(serviceComic.first)
        }
        binding.itemHomeAppbarNovel?.safeClick {
            nclick(NClick.HOME_CATEGORY, keyword = "all_novel")
            getHomeContent(serviceNovel.first)
        }
        // Stays hidden until setProvidedService finds more than one service.
        visibility = GONE
    }
    fun getHomeContent (category: Any?) {
        // Ignores non-String values, codes without the all_ prefix and a repeat of the current
        // category, so tapping the active tab does not reload content.
        if (category is String && category.startsWith("all_") && (contentCategory != category)) {
            contentCategory = category
            when (category) {
                serviceComic.first -> {
                    binding.itemHomeAppbarComic.setColorRes(colorSelected)
                    binding.itemHomeAppbarComic.setShadowLayer(0.0f,0.0f,0.0f,getToColorFromRes(R.color.black_a40))
                    binding.itemHomeAppbarNovel.setColorRes(R.color.gray040)
                    binding.itemHomeAppbarNovel.setShadowLayer(1.0f,1.0f,1.0f,getToColorFromRes(R.color.black_a40))
                }
                else -> {
                    binding.itemHomeAppbarComic.setColorRes(R.color.gray040)
                    binding.itemHomeAppbarComic.setShadowLayer(1.0f,1.0f,1.0f,getToColorFromRes(R.color.black_a40))
                    binding.itemHomeAppbarNovel.setColorRes(colorSelected)
                    binding.itemHomeAppbarNovel.setShadowLayer(0.0f,0.0f,0.0f,getToColorFromRes(R.color.black_a40))
                }
            }
            fragment.getContent(category)
        }
    }

    /**
     * Only colours are reset here; shadows keep the values from getHomeContent. With no category
     * chosen yet, isTypeComic is false and the novel tab gets the selected colour.
     */
    fun setPositionTop(isTop: Boolean) {
        val isTypeComic = contentCategory == serviceComic.first
        colorSelected = if (isTop) R.color.gray010 else R.color.white
        binding.itemHomeAppbarComic.setColorRes(if (isTypeComic) colorSelected else R.color.gray040)
        binding.itemHomeAppbarNovel.setColorRes(if (isTypeComic) R.color.gray040 else colorSelected)
    }

    fun setProvidedService (providedService : ArrayList<String> , schemeType: String){
        // With one service or none the bar stays hidden, but a category is still chosen below.
        visible = providedService.size > 1
        if (visible){
            binding.itemHomeAppbarComic.text = serviceComic.second
            binding.itemHomeAppbarNovel.text = serviceNovel.second
        }
        // An empty scheme type falls back to the stored service code. A code without the all_
        // prefix is dropped by getHomeContent.
        if(schemeType.isEmpty()) getHomeContent(AppPreference.providedServiceCode)
        else getHomeContent(schemeType)
    }
}
