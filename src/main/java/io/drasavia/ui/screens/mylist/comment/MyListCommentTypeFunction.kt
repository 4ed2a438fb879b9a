package io.drasavia.ui.screens.mylist.comment

// Items have no content type; the lookup only checks the index.
class MyListCommentTypeFunction(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Always null, so every item shares one content type.
     */
    override fun invoke(index: Int): Any? {
        // Read only for the bounds check; an index outside items throws.
        items[index]
        return null
    }
}
