package io.drasavia.core

/** The store flavour of this build: the global app on the Play store. */
class StoreInfo : BaseStoreInfo() {
    override var enableLanguageCode: List<String> = EnableLanguageCode.values().map { it.tag }
    override var listContentCategory: ArrayList<ProvidedContentCategory> =
        arrayListOf(ProvidedContentCategory.all, ProvidedContentCategory.comic, ProvidedContentCategory.novel)

    val isDrasaviaKr: Boolean get() = appServiceType == AppServiceType.kr_drasavia
    val isPocketComics: Boolean get() = appServiceType == AppServiceType.global

    companion object {
        /**
         * JvmName renames the getter to instance() so it does not clash with getInstance(); by
         * lazy is synchronized, so all callers share one instance.
         */
        @get:JvmName("instance")
        @JvmStatic
        val instance: StoreInfo by lazy { StoreInfo() }

        @JvmStatic
        fun getInstance(): StoreInfo = instance
    }
}
