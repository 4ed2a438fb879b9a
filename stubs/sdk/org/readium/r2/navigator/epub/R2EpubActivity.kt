// Stand-in for Readium 2 (r2-navigator, as the app's reader extends it), which the registry does not serve: the EPUB reader activity.
package org.readium.r2.navigator.epub

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.drasavia.databinding.ActivityR2EpubBinding
import io.drasavia.ui.chapter.novelviewer.novel.ClickMenu

/**
 * The reader's frame: a download progress (progress layout, percent, indicator) over the container
 * the navigator fragment is put into (activity_r2_epub).
 */
open class R2EpubActivity : AppCompatActivity() {
    lateinit var binding: ActivityR2EpubBinding

    /** Told when the reader opens the menu from a page. */
    var clickListener: ClickMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityR2EpubBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
