/*
 * Rebuilds the view model's account list from a Firebase value snapshot on every data change. Each
 * child that maps to UserInfo has its id and password passed through model.process, and only
 * entries whose server equals the current BaseApi.domainState are kept.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.drasavia.library.extensions.trace
import io.drasavia.network.base.BaseApi
import viewmodel.DebugItemsViewModel

class AccountListListener(val model: DebugItemsViewModel) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // Clearing first makes the list mirror only the latest snapshot, so repeated callbacks
        // never stack duplicates.
        model.accountList.clear()

        for (child in snapshot.children) {
            // Children that map to null are skipped. The rebuilt entry sets only id, password and
            // server, so userId, userCode, nickname and comment fall back to their empty defaults.
            child.getValue(UserInfo::class.java)?.let { userInfo ->
                UserInfo(
                    model.process(userInfo.id),
                    model.process(userInfo.password),
                    userInfo.server
                ).let {
                    // 로그에 비밀번호가 남지 않도록 가린다
                    trace("getAccountList @@@@@@@@@@@@@ userInfo : ${it.copy(password = "****")}")
                    if (userInfo.server == BaseApi.domainState) {
                        model.accountList.add(it)
                    }
                }
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
