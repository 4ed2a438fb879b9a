/*
 * Prepares a home response for display by rewriting its data in place inside sync. Click-tracking
 * keywords are assigned first, by 1-based position, so section indexes follow the response order
 * and not the rebuilt list. Next it sets global daily mission and bonus flags in Config and
 * decides whether to prepend a remote-configured daily banner. Then it keeps one random section
 * per grouped banner key, derives per-element display flags and status enums, and caches the menu.
 * The bonus flag must be set before the banner check, which reads it.
 */
package io.drasavia.model

import io.drasavia.analysis.NClick
import io.drasavia.analysis.getKeywordHomeCard
import io.drasavia.analysis.nclick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.core.Config
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.SectionItem
import io.drasavia.model.item.StatusType
import io.drasavia.preferences.CachePreference
import io.drasavia.preferences.RemoteConfigPreference

data class HomeModel(
    override var result: Result,
    var data: HomeData
) : BaseResponse() {

    enum class SectionType {
        normal,
        ranking
    }

    override fun sync() {
        data.topBanner?.elements?.forEachIndexed { i, element ->
            val cardName = data.topBanner?.elementUiType ?: ""
            // Top banner items share cardIndex 0 and cardId 0, so only itemIndex and elementId
            // tell them apart; a null elementUiType gives an empty card name.
            element.nclickKeyword = getKeywordHomeCard(cardName = cardName, cardIndex = 0, itemIndex = i + 1, cardId = 0, elementId = element.id)
        }
        data.sections?.forEachIndexed { i, section ->
            section.nclickKeyword = getKeywordHomeCard(cardName = section.elementUiType, cardIndex = i + 1, cardId = section.id)
            section.elements?.forEachIndexed { j, element ->
                element.nclickKeyword = getKeywordHomeCard(cardName = section.elementUiType, cardIndex = i + 1, itemIndex = j + 1, cardId = section.id, elementId = element.id)
            }
            section.groups?.items?.forEachIndexed { j, group ->
                group.nclickKeyword = getKeywordHomeCard(cardName = section.elementUiType, cardIndex = i + 1, groupIndex = j + 1, cardId = section.id, groupId = group.id)
                group.elements?.forEachIndexed { k, element ->
                    element.nclickKeyword = getKeywordHomeCard(cardName = section.elementUiType, cardIndex = i + 1, groupIndex = j + 1, itemIndex = k + 1, cardId = section.id, groupId = group.id, elementId = element.id)
                }
            }
        }

        data.topBanner?.elements?.forEachIndexed { i, element ->
            element.realOrder = i
            element.sectionType = "banner_top"
        }

        // The mission and bonus flags are reset and recomputed only when the top banner has an
        // element list, even an empty one; otherwise Config keeps its earlier values.
        data.topBanner?.elements?.let {
            // 미션 데이터 설정
            Config.enableDailyMission = false
            data.rewards?.mission?.let { rewardMission ->
                rewardMission.details?.let { rewardMissionDetail ->
                    if (rewardMissionDetail.size == 3) {
                        Config.enableDailyMission = true
                        Config.specialMissionId = 0
                        if (rewardMission.missionType == "special") {
                            Config.specialMissionId = rewardMission.dayEndSecond
                        }
                    }
                }
            }

            // 보너스 데이터 설정
            Config.enableDailyBonus = false
            data.rewards?.bonus?.todayDailyBonus?.let { todayDailyBonus ->
                if (todayDailyBonus.size > 0) {
                    Config.enableDailyBonus = true
                }
            }
        }

        // 홈 비목 섹션 구성 해야함 (리모트컨피그)
        val isVisibleHomeDaily = RemoteConfigSet.isTargetHomeDaily
        var isShowHomeDailyBanner = false
        // Banner data is used only when remote targeting is on and the bonus flag above is true.
        val homeDailyBanner = if (isVisibleHomeDaily && Config.enableDailyBonus) RemoteConfigSet.homeDaily?.homeBanner else null
        if (homeDailyBanner != null) {
            val nowTime = System.currentTimeMillis()
            var isAllDailyBonusComplete = false
            data.rewards?.bonus?.todayDailyBonus?.onEach { todayDailyBonus ->
                val startTime = todayDailyBonus.startAt.time
                val endTime = todayDailyBonus.endAt.time
                if (nowTime <= endTime && startTime <= nowTime && !todayDailyBonus.completed) {
                    // Whole hours left until endAt, truncated: 90 minutes left gives 1, so an
                    // expireHour of 2 sets the flag. Any single active, uncompleted bonus is
                    // enough.
                    val remainTime = (todayDailyBonus.endAt.time - nowTime) / (60 * 60 * 1000)
                    if (remainTime < homeDailyBanner.expireHour) {
                        isAllDailyBonusComplete = true
                    }
                }
            }

            // The counter must strictly exceed startCount. Resetting it to 0 means the banner
            // appears once and then waits for the counter to grow again.
            if (RemoteConfigPreference.remoteActiveCount > homeDailyBanner.startCount && isAllDailyBonusComplete) {
                RemoteConfigPreference.remoteActiveCount = 0
                isShowHomeDailyBanner = true
            }
        }

        // 배너 추가
        val groupType = setOf("banner_list_content_big_group", "banner_list_group")
        val newSectionList = arrayListOf<SectionItem>()
        val randomMap = mutableMapOf<String, Boolean>()
        // Picks one random section among all sections sharing this section's elementUiType and
        // shuffleGroup and appends it. It returns true, so computeIfAbsent records the key.
        val addRandomSection = { key: String, sectionItem: SectionItem, groupType: Set<String>, sectionList: List<SectionItem>, newSectionList: ArrayList<SectionItem> ->
            val filteredList = sectionList.filter { it.elementUiType == sectionItem.elementUiType && it.shuffleGroup == sectionItem.shuffleGroup }
            val randomSection = filteredList.randomOrNull()
            randomSection?.let { newSectionList.add(it) }
            true
        }
        data.sections?.let { sectionList ->
            // Add homeDaily
            if (isShowHomeDailyBanner) {
                RemoteConfigSet.homeDaily?.let { homeDaily ->
                    homeDaily.homeBanner?.banner?.let { banner ->
                        nclick(NClick.HOME_DAILY_BANNER_DISPLAY)
                        // The daily banner, when shown, always comes before every other section.
                        newSectionList.add(banner)
                    }
                }
            }
            sectionList.forEachIndexed { i, section ->
                // section이 groupType에 속하는지 확인, key는 elementUiType + shuffleGroup
                if (groupType.contains(section.elementUiType)) {
                    // 해당 groupType에 하나의 section만 넣기 위한
                    val key = section.elementUiType + "_" + section.shuffleGroup
                    // The lambda runs only for the first section with a given key, so later
                    // matches are dropped. The random pick takes the slot of that first one: three
                    // banner_list_group sections in shuffleGroup A leave one randomly chosen
                    // section.
                    randomMap.computeIfAbsent(key) { addRandomSection(key, section, groupType, sectionList, newSectionList) }
                } else {
                    newSectionList.add(section)
                }
            }
        }
        // A null section list becomes an empty list here.
        data.sections = newSectionList
        data.sections?.forEachIndexed { _, section ->
            val sectionId = section.id
            val sectionType = section.elementUiType
            if (section.shuffle != null) {
                    if (section.shuffle!!) {
                        // Shuffling before a stable descending sort puts higher priorities first
                        // and leaves equal priorities in random order.
                        section.elements = section.elements?.shuffled()?.sortedByDescending { it.priority }
                    }
            }

            section.elements?.forEachIndexed { index, _comiElementItem ->
                val comiElementItem = _comiElementItem
                if (section.sectionUiType != null) {
                    when (section.sectionUiType!!) {
                        "ranking" -> {
                            // Ranks are "1", "2", … by position after any shuffle.
                            comiElementItem.ranking = (index + 1).toString()
                            comiElementItem.isRanking = true
                        }
                    }
                }
                // View counts are hidden for ranking items and for items with empty view-count
                // text.
                comiElementItem.visibleViewCount = !comiElementItem.isRanking
                if (comiElementItem.visibleViewCount) {
                    comiElementItem.visibleViewCount = comiElementItem.getViewCount.isNotEmpty()
                }
                comiElementItem.visibleAdditionalLayout = true
                if (comiElementItem.badge != null) {
                    // Event-type badges hide the additional layout.
                    comiElementItem.visibleAdditionalLayout = !comiElementItem.badge!!.isEventType()
                }
                // The additional layout is also hidden when there is neither a view count nor an
                // additional title to fill it.
                if (comiElementItem.visibleAdditionalLayout && !comiElementItem.visibleViewCount && comiElementItem.additionalTitle.isEmpty()) {
                    comiElementItem.visibleAdditionalLayout = false
                }
                comiElementItem.sectionId = sectionId
                comiElementItem.sectionType = sectionType
            }
            section.elements?.forEach {
                // Unknown or missing status strings map to none.
                it.statusEnum = when (it.status) {
                    StatusType.started.id -> StatusType.started
                    StatusType.updated.id -> StatusType.updated
                    StatusType.completed.id -> StatusType.completed
                    else -> StatusType.none
                }
            }
            section.groups?.items?.forEach { item ->
                item.elements?.forEach { element ->
                    element.statusEnum = when (element.status) {
                        StatusType.started.id -> StatusType.started
                        StatusType.updated.id -> StatusType.updated
                        StatusType.completed.id -> StatusType.completed
                        else -> StatusType.none
                    }
                    // Group elements get no ranking check, so only empty view-count text hides the
                    // view count.
                    element.visibleViewCount = element.getViewCount.isNotEmpty()
                    element.sectionId = sectionId
                    element.sectionType = sectionType
                }
            }
        }
        data.topBanner?.elements?.forEach {
            // Suspended top banner items lose their status text; the top banner's statuses are
            // never mapped to enums.
            if (it.status == StatusType.suspend.id) {
                it.status = ""
            }
        }
        // The menu is cached as its string form.
        CachePreference.homeMenu = data.menu.toString()
    }
}
