/*
 * Provides a search bar view that inflates its own binding, attaches text, key and focus handlers
 * to the input field, and shows the keyboard once it is built. The cancel button empties the
 * input. updateClearButton shows that button only while the input holds text. setKeyword fills the
 * field from outside and dismisses the keyboard. The bar takes its SearchListener from the hosting
 * context.
 */
package io.drasavia.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.search.listener.SearchKeyListener
import app.ui.search.listener.SearchTextWatcher
import io.drasavia.databinding.ItemSearchAppbarBinding
import io.drasavia.library.extensions.hideKeyboard
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showKeyboard
import unnamed.FocusChangeHandler

/**
 * Custom view for the SearchAppBar
 */
class SearchAppBar : RelativeLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ItemSearchAppbarBinding

    interface SearchListener {
        fun onSearch(keyword: String)
    }

    lateinit var listener: SearchListener

    constructor(context: Context) : super(context) {
        // The context must implement SearchListener, or this cast throws ClassCastException during
        // construction.
        this.listener = context as SearchListener
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemSearchAppbarBinding.inflate(inflater, this, true)
        binding.searchInput.apply {
            onFocusChangeListener =
                FocusChangeHandler(DEFAULT_VALUE, this@SearchAppBar)
            addTextChangedListener(
                SearchTextWatcher(
                    this@SearchAppBar
                )
            )
            setOnKeyListener(
                SearchKeyListener(
                    this@SearchAppBar
                )
            )
            onFocusChangeListener =
                FocusChangeHandler(
                    1,
                    this@SearchAppBar
                )
        }
        binding.searchCancel.safeClick {
            binding.searchInput.setText("")
        }
        binding.searchInput.showKeyboard()
        updateClearButton()
    }

    fun updateClearButton() {
        val cancelView = binding.searchCancel
        val inputView = binding.searchInput
        val visible = inputView.text.isNotEmpty()
        // For example, an empty input hides the clear button, while "a" shows it.
        cancelView.setVisible(visible)
    }

    fun setKeyword(keyword: String) {
        binding.searchInput.setText(keyword)
        // Drops focus and hides the keyboard after the text is set, so a keyword set from code
        // does not leave the field open for editing.
        binding.searchInput.clearFocus()
        this.hideKeyboard()
    }
}
