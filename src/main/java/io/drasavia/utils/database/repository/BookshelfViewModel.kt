package io.drasavia.utils.database.repository

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import io.drasavia.core.DrasaviaApplication
import io.drasavia.utils.database.entity.Book
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.readium.r2.shared.publication.Publication
import org.readium.r2.streamer.parser.epub.EpubParser

/**
 * The novel viewer's books: a downloaded chapter EPUB is unpacked into the app's storage and
 * recorded in Room (BOOKS, with its reading progression), then opened as a publication whose
 * resources the navigator loads from that storage.
 */
class BookshelfViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BookRepository(DrasaviaApplication.appDataBase.booksDao())
    private var contentId = 0
    private var chapterId = 0

    /** The Room record of the book opened last (its progression is where reading stopped). */
    var book: Book? = null
        private set

    /** The publication opened last; null when the file could not be read. */
    var publication: Publication? = null
        private set

    private fun storageDir(contentId: Int, chapterId: Int): File =
        File(getApplication<Application>().filesDir, "books/$contentId/$chapterId")

    /**
     * Unpacks the chapter's EPUB at [filePath] into the app's storage and, the first time, records
     * the book in Room. Runs off the main thread.
     */
    suspend fun copySamplesFromAssetsToStorage(contentId: Int, chapterId: Int, filePath: String) {
        this.contentId = contentId
        this.chapterId = chapterId
        val file = File(filePath)
        val dir = storageDir(contentId, chapterId)
        dir.deleteRecursively()
        runCatching {
            ZipFile(file).use { zip ->
                for (entry in zip.entries()) {
                    val target = File(dir, entry.name)
                    // An entry may not leave the book's folder.
                    if (!target.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
        }.onFailure { it.printStackTrace() }
        if (repository.getBookFromDatabase(contentId, chapterId) == null) {
            val parsed = EpubParser().parse(filePath)?.publication ?: return
            repository.insertBook(contentId, chapterId, filePath, file.extension.ifEmpty { "epub" }, parsed)
        }
    }

    /**
     * Opens the EPUB at [path] (the chapter last stored by copySamplesFromAssetsToStorage) and
     * hands the book's record, the file, the publication, the book key and the base address of
     * its unpacked resources to [callback].
     */
    fun openBook(
        path: String,
        activity: Activity,
        decrypt: String?,
        callback: (Book?, File, Publication?, String?, Uri?) -> Unit
    ) {
        publication = EpubParser().parse(path)?.publication
        book = runBlocking(Dispatchers.IO) { repository.getBookFromDatabase(contentId, chapterId) }
        callback(book, File(path), publication, decrypt, Uri.fromFile(storageDir(contentId, chapterId)))
    }
}
