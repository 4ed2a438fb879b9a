package io.drasavia.model

import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.getContext
import java.util.Date

data class MaintenanceItem(var endAt: Date?, var title: String = "", var description: String = "") {
    // Localized end-time text; empty when no end date is set, null when no context is available.
    fun getEndTime(): String? {
        // An empty string, not null, signals no end date, so callers can tell a missing date apart
        // from a missing context.
        return if (endAt != null) {
            // Returns null when no context resolves, so the caller must handle null separately
            // from empty.
            getContext(this)?.getString(
                R.string.maintenance_description,
                endAt!!.formatDateTime(AppPreference.localeCode, StoreInfo.getInstance().appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia)
            )
        } else {
            ""
        }
    }
}
