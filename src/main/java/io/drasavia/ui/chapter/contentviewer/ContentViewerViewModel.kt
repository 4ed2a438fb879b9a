package io.drasavia.ui.chapter.contentviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.datastore.settingDataStore
import io.drasavia.utils.getContext
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.model.DetailModel

/**
 * Shared by the viewer activity and its page fragments: the loaded chapter and, for EPUB chapters,
 * the parsed page list with its navigation path and page direction.
 */
class ContentViewerViewModel(
    val settingPreferencesRepository: SettingPreferencesRepository
) : ViewModel() {
    /**
     * For a screen without Hilt, which makes it with ViewModelProvider.NewInstanceFactory (the
     * novel viewer): the app's settings store.
     */
    constructor() : this(SettingPreferencesRepositoryImpl(getContext(null)!!.settingDataStore))

    /**
     * Each new value makes the viewer fragments that observe it rebuild their pages and menus from
     * the loaded chapter.
     */
    val content = MutableLiveData<DetailModel>()
    /**
     * Page items plus a pair of two optional strings, set once an EPUB chapter file is parsed. The
     * magazine pager builds its pages when this is set; it skips a null value.
     */
    var parsedOpfData: MutableLiveData<Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>>?>? = MutableLiveData()

    // Overscroll needs the remote flag and a chapter that allows a next chapter.
    val isOverScroll: Boolean
        get() = RemoteConfigSet.isOverScroll && content.value?.data?.chapter?.enableNextChapter() == true
}
