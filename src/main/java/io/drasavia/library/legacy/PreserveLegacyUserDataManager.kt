/*
 * Holds a replaceable shared instance and one fixed package name string.
 */
package io.drasavia.library.legacy

class PreserveLegacyUserDataManager {

    companion object {
        var instance =
            PreserveLegacyUserDataManager()
    }

    val PACKAGE_NAME_PLUS: String = "jp.drasavia"

}
