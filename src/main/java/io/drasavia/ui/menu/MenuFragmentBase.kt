package io.drasavia.ui.menu

/**
 * The coming-soon tab of a menu: the pager and the list callbacks name it so; its body is [MenuComingFragment].
 */
typealias MenuFragmentBase = MenuComingFragment
