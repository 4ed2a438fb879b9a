/*
 * Renders MyListEditLayout in each of its three layout patterns, all with the same previewWorks
 * list and the same fixed primary colour, so that only the pattern differs between them. The
 * Surface variants wrap each pattern call in a background-coloured surface.
 */
package io.drasavia.ui.screens.mylist.edit

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun previewSurfacePattern1() {
    // Drawing on a Surface coloured with the theme background puts the layout over that colour
    // rather than over whatever lies behind the composable.
    Surface(color = DrasaviaTheme.colors.background) {
        previewPattern1()
    }
}

@Composable
fun previewSurfacePattern2() {
    Surface(color = DrasaviaTheme.colors.background) {
        previewPattern2()
    }
}

@Composable
fun previewSurfacePattern3() {
    Surface(color = DrasaviaTheme.colors.background) {
        previewPattern3()
    }
}

@Composable
fun previewPattern1() {
    MyListEditLayout(
        layoutPattern = MyListLayoutPattern.PATTERN1,
        works = previewWorks,
        primaryColor = Color(0xFFA6B5BB)
    )
}

@Composable
fun previewPattern2() {
    MyListEditLayout(
        layoutPattern = MyListLayoutPattern.PATTERN2,
        works = previewWorks,
        primaryColor = Color(0xFFA6B5BB)
    )
}

@Composable
fun previewPattern3() {
    MyListEditLayout(
        layoutPattern = MyListLayoutPattern.PATTERN3,
        works = previewWorks,
        primaryColor = Color(0xFFA6B5BB)
    )
}
