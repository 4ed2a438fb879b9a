package io.drasavia.ui.comic.home.compose
