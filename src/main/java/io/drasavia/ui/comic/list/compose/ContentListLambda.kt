package io.drasavia.ui.comic.list.compose
