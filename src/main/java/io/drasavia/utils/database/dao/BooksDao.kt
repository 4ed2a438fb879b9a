/*
 * Reads and writes rows of the BOOKS table, which are keyed by content ID plus chapter ID.
 */
package io.drasavia.utils.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.drasavia.utils.database.entity.Book

@Dao
interface BooksDao {
    /**
     * Newest first. The LiveData re-queries and emits again whenever the BOOKS table changes.
     */
    @Query("SELECT * FROM BOOKS ORDER BY CREATION_DATE desc")
    fun getAllBooks(): LiveData<List<Book>>

    /**
     * Same query as getAllBooks but runs once and blocks the caller, so it must not be called on
     * the main thread.
     */
    @Query("SELECT * FROM BOOKS ORDER BY CREATION_DATE desc")
    fun getAllBooksTest(): List<Book>

    @Query("SELECT * FROM BOOKS WHERE CONTENTID = :contentId AND CHAPTERID = :chapterId")
    fun getBook(contentId: Int, chapterId: Int): Book

    /**
     * A row with a clashing key is deleted and then inserted again. The return value is the new
     * row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBook(book: Book): Long

    /**
     * Changes nothing if no row matches, so the book must be inserted first.
     */
    @Query("UPDATE BOOKS SET PROGRESSION = :locator WHERE CONTENTID = :contentId AND CHAPTERID = :chapterId")
    fun saveProgression(locator: String, contentId: Int, chapterId: Int)

    @Query("DELETE FROM BOOKS WHERE CONTENTID = :contentId AND CHAPTERID = :chapterId")
    fun deleteBook(contentId: Int, chapterId: Int)
}
