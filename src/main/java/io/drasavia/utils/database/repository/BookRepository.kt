/*
 * Wraps a books DAO so callers read and write book rows keyed by a content id and chapter id pair.
 * Reads return the DAO's LiveData list or one nullable row. insertBook builds a new row from a
 * parsed publication's metadata. The suspend methods for saving progress and deleting pass
 * straight through and must be called from a coroutine.
 */
package io.drasavia.utils.database.repository

import androidx.lifecycle.LiveData
import io.drasavia.utils.database.dao.BooksDao
import io.drasavia.utils.database.entity.Book
import io.drasavia.utils.novel.extensions.getAuthorName
import org.joda.time.DateTime
import org.readium.r2.shared.publication.Publication

class BookRepository(private val booksDao: BooksDao) {
    
    fun getBooksFromDatabase(): LiveData<List<Book>> {
        return booksDao.getAllBooks()
    }

    fun getBookFromDatabase(contentId: Int, chapterId: Int): Book? {
        return booksDao.getBook(contentId, chapterId)
    }

    suspend fun insertBook(
        contentId: Int, chapterId: Int, href: String, extension: String,
        publication: Publication
    ): Long {

        // Epoch milliseconds at the moment of insertion, taken from a Joda DateTime.
        val currentTime = DateTime().toDate().time
        // A publication with no identifier stores an empty string, and the extension gains a
        // leading dot, so "epub" is stored as ".epub".
        val book = Book(
            contentId,
            chapterId,
            currentTime,
            href,
            publication.metadata.title,
            publication.metadata.getAuthorName(),
            publication.metadata.identifier ?: "",
            "{}",
            ".$extension"
        )
        return booksDao.insertBook(book)
    }

    suspend fun saveProgression(locator: String, contentId: Int, chapterId: Int) {
        booksDao.saveProgression(locator, contentId, chapterId)
    }

    suspend fun deleteBook(contentId: Int, chapterId: Int) {
        booksDao.deleteBook(contentId, chapterId)
    }
}
