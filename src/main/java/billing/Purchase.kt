package billing

/** A purchase as the purchase result handlers pass it on: the store's purchase record. */
typealias Purchase = iap.billing.IapPurchase
