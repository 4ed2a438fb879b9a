/*
 * Registers data binding adapters: the age attribute on ImageView and TextView, and name with age
 * together on TextView.
 */
package io.drasavia.utils

import android.widget.ImageView
import android.widget.TextView

object BindingAdapter {
    @androidx.databinding.BindingAdapter("age")
    @JvmStatic
    fun setDrawAge(imageView: ImageView, age: Int?) {
    }
    @androidx.databinding.BindingAdapter("age")
    @JvmStatic
    fun setDrawAge(textView: TextView, age: Int?) {
    }
    @androidx.databinding.BindingAdapter("name", "age")
    @JvmStatic
    fun setTitleWithAge(textView: TextView, name: String?, age: Int?) {
        // A null name gives empty text.
        textView.text = name
    }
}
