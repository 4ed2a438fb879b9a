@file:JvmName("SaveToDocumentsFolderKt")

package io.drasavia.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Text files of the app's Documents folder (the debug screen's test UID in immutable.txt).
 */
private fun Context.documentFile(fileName: String): File? =
    getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let { File(it, fileName) }

/** The file's text, or "" when it is missing or cannot be read. */
fun readTextFileContent(context: Context, fileName: String): String =
    try {
        context.documentFile(fileName)?.takeIf { it.exists() }?.readText() ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

/** Replaces the file's text with [text], making the folder when needed. */
fun overwriteDocumentFile(context: Context, fileName: String, text: String) {
    try {
        context.documentFile(fileName)?.apply {
            parentFile?.mkdirs()
            writeText(text)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
