package io.drasavia.ui.menu.paging

/**
 * A row of the paged menu list: the top banner ([TopBannerMenuItem]) or a title ([ContentMenuItem]).
 */
sealed class MenuPagingItem
