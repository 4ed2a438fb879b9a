/*
 * Stores and reads Book rows in the BOOKS table of a Room database through SQLite statements. One
 * insert adapter, built once in the constructor, turns a Book into the nine bound parameters of an
 * INSERT OR REPLACE. Each other method prepares its own statement, binds parameters by position,
 * steps it and closes it in a finally block. Writes and the one-off reads block the calling thread
 * through DBUtil.performBlocking, while getAllBooks returns LiveData that reruns its query when
 * the BOOKS table changes. Rows become Book objects by looking up each column index by name and
 * mapping SQL NULL to Java null.
 */
package io.drasavia.utils.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.drasavia.utils.database.entity.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BooksDao against one RoomDatabase; its only state is the two final fields set in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BooksDao_Impl implements BooksDao {
  // Database whose connections every method borrows; it also supplies the invalidation tracker
  // behind getAllBooks.
  private final RoomDatabase __db;

  // Built once and reused by insertBook; it holds the insert SQL and the order in which Book
  // fields are bound to it.
  private final EntityInsertAdapter<Book> __insertAdapterOfBook;

  public BooksDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBook = new EntityInsertAdapter<Book>() {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter order must match bind below: contentId is 1, chapterId 2, and so on up to
        // EXTENSION at 9. OR REPLACE means a row that clashes on a unique or primary key is
        // deleted and the new one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `BOOKS` (`contentId`,`chapterId`,`CREATION_DATE`,`HREF`,`TITLE`,`AUTHOR`,`IDENTIFIER`,`PROGRESSION`,`EXTENSION`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Book entity) {
        // contentId and chapterId are bound as primitives with no null check. The seven other
        // fields each bind SQL NULL when their getter returns null, so a Book with a null title
        // stores NULL in TITLE rather than an empty string.
        statement.bindLong(1, entity.getContentId());
        statement.bindLong(2, entity.getChapterId());
        // creation is a boxed Long, so it is checked for null before bindLong unboxes it, which
        // would otherwise throw.
        if (entity.getCreation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCreation());
        }
        if (entity.getHref() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getHref());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAuthor());
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getIdentifier());
        }
        if (entity.getProgression() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getProgression());
        }
        if (entity.getExt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getExt());
        }
      }
    };
  }

  @Override
  public long insertBook(final Book book) {
    // getClass() throws NullPointerException on a null book before any connection is taken.
    book.getClass();
    // The flags false, true ask for a writable connection inside a transaction, and the call
    // blocks until the insert finishes.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id SQLite assigns to the written row; after a replace this is the id of
      // the new row.
      return __insertAdapterOfBook.insertAndReturnId(_connection, book);
    });
  }

  @Override
  public LiveData<List<Book>> getAllBooks() {
    // DESC puts the newest CREATION_DATE first; SQLite sorts NULL below every number, so books
    // with no creation date come last.
    final String _sql = "SELECT * FROM BOOKS ORDER BY CREATION_DATE desc";
    // The lambda runs again whenever a write invalidates the BOOKS table, and observers receive
    // the fresh list; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BOOKS"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name on each run, so the row loop does not depend on the column
        // order of SELECT *; a missing column throws instead of reading the wrong data.
        final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _columnIndexOfCreation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CREATION_DATE");
        final int _columnIndexOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HREF");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TITLE");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AUTHOR");
        final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IDENTIFIER");
        final int _columnIndexOfProgression = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PROGRESSION");
        final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EXTENSION");
        final List<Book> _result = new ArrayList<Book>();
        while (_stmt.step()) {
          final Book _item;
          final int _tmpContentId;
          // The narrowing cast keeps only the low 32 bits, so a stored value above
          // Integer.MAX_VALUE would come back as a different, possibly negative, int.
          _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
          final int _tmpChapterId;
          _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
          final Long _tmpCreation;
          // isNull is checked first because getLong on a NULL column yields 0, which would erase
          // the difference between no date and a date of zero.
          if (_stmt.isNull(_columnIndexOfCreation)) {
            _tmpCreation = null;
          } else {
            _tmpCreation = _stmt.getLong(_columnIndexOfCreation);
          }
          final String _tmpHref;
          if (_stmt.isNull(_columnIndexOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnIndexOfHref);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_columnIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
          }
          final String _tmpProgression;
          if (_stmt.isNull(_columnIndexOfProgression)) {
            _tmpProgression = null;
          } else {
            _tmpProgression = _stmt.getText(_columnIndexOfProgression);
          }
          final String _tmpExt;
          if (_stmt.isNull(_columnIndexOfExt)) {
            _tmpExt = null;
          } else {
            _tmpExt = _stmt.getText(_columnIndexOfExt);
          }
          // The constructor arguments follow the same field order as the insert, from contentId
          // through ext.
          _item = new Book(_tmpContentId,_tmpChapterId,_tmpCreation,_tmpHref,_tmpTitle,_tmpAuthor,_tmpIdentifier,_tmpProgression,_tmpExt);
          _result.add(_item);
        }
        // An empty table gives an empty list, never null.
        return _result;
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup or step
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void saveProgression(final String href, final int cId, final int chapterId) {
    // CONTENTID and CHAPTERID match the contentId and chapterId columns because SQLite column
    // names are case-insensitive. The href argument is written into PROGRESSION; if no row matches
    // both ids, nothing changes and no error is raised.
    final String _sql = "UPDATE BOOKS SET PROGRESSION = ? WHERE CONTENTID = ? AND CHAPTERID = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null href sets PROGRESSION to SQL NULL.
        if (href == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, href);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, chapterId);
        // A single step runs the UPDATE; there is no result row to read, so the lambda returns
        // null.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteBook(final int cId, final int chapterId) {
    // Removes the row matching both ids; when none matches, the statement changes nothing and
    // raises no error.
    final String _sql = "DELETE FROM BOOKS WHERE CONTENTID = ? AND CHAPTERID = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chapterId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one book by the pair of ids and blocks until the read completes.
  @Override
  public Book getBook(final int cId, final int chapterID) {
    final String _sql = "SELECT * FROM BOOKS WHERE CONTENTID = ? AND CHAPTERID = ?";
    // The flags true, false ask for a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chapterID);
        final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _columnIndexOfCreation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CREATION_DATE");
        final int _columnIndexOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HREF");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TITLE");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AUTHOR");
        final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IDENTIFIER");
        final int _columnIndexOfProgression = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PROGRESSION");
        final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EXTENSION");
        final Book _result;
        // Only the first matching row is read; when none matches the method returns null, so
        // callers must check for it.
        if (_stmt.step()) {
          final int _tmpContentId;
          _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
          final int _tmpChapterId;
          _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
          final Long _tmpCreation;
          if (_stmt.isNull(_columnIndexOfCreation)) {
            _tmpCreation = null;
          } else {
            _tmpCreation = _stmt.getLong(_columnIndexOfCreation);
          }
          final String _tmpHref;
          if (_stmt.isNull(_columnIndexOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnIndexOfHref);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_columnIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
          }
          final String _tmpProgression;
          if (_stmt.isNull(_columnIndexOfProgression)) {
            _tmpProgression = null;
          } else {
            _tmpProgression = _stmt.getText(_columnIndexOfProgression);
          }
          final String _tmpExt;
          if (_stmt.isNull(_columnIndexOfExt)) {
            _tmpExt = null;
          } else {
            _tmpExt = _stmt.getText(_columnIndexOfExt);
          }
          _result = new Book(_tmpContentId,_tmpChapterId,_tmpCreation,_tmpHref,_tmpTitle,_tmpAuthor,_tmpIdentifier,_tmpProgression,_tmpExt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same query, order and row mapping as getAllBooks, but run once on the calling thread and
  // returned as a plain list with no change tracking; an empty table gives an empty list.
  @Override
  public List<Book> getAllBooksTest() {
    final String _sql = "SELECT * FROM BOOKS ORDER BY CREATION_DATE desc";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfContentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentId");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _columnIndexOfCreation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CREATION_DATE");
        final int _columnIndexOfHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HREF");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TITLE");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AUTHOR");
        final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IDENTIFIER");
        final int _columnIndexOfProgression = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PROGRESSION");
        final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EXTENSION");
        final List<Book> _result = new ArrayList<Book>();
        while (_stmt.step()) {
          final Book _item;
          final int _tmpContentId;
          _tmpContentId = (int) (_stmt.getLong(_columnIndexOfContentId));
          final int _tmpChapterId;
          _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
          final Long _tmpCreation;
          if (_stmt.isNull(_columnIndexOfCreation)) {
            _tmpCreation = null;
          } else {
            _tmpCreation = _stmt.getLong(_columnIndexOfCreation);
          }
          final String _tmpHref;
          if (_stmt.isNull(_columnIndexOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _stmt.getText(_columnIndexOfHref);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_columnIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
          }
          final String _tmpProgression;
          if (_stmt.isNull(_columnIndexOfProgression)) {
            _tmpProgression = null;
          } else {
            _tmpProgression = _stmt.getText(_columnIndexOfProgression);
          }
          final String _tmpExt;
          if (_stmt.isNull(_columnIndexOfExt)) {
            _tmpExt = null;
          } else {
            _tmpExt = _stmt.getText(_columnIndexOfExt);
          }
          _item = new Book(_tmpContentId,_tmpChapterId,_tmpCreation,_tmpHref,_tmpTitle,_tmpAuthor,_tmpIdentifier,_tmpProgression,_tmpExt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every Book field maps directly onto an integer or text
    // column.
    return Collections.emptyList();
  }
}
