package billing

/**
 * The listeners that receive purchase results. Shared by the whole process; callers lock on the
 * list itself while they add, remove or walk it.
 */
object PurchaseListeners {
    @JvmField
    val listeners: MutableList<PurchaseResultListener> = ArrayList()
}
