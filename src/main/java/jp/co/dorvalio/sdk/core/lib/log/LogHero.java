package jp.co.dorvalio.sdk.core.lib.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Static logging facade that fans each call out to every registered Hero, in registration order.
 */
public final class LogHero {
  private static final List<Hero> HEROES = new ArrayList<>();
  /**
   * Dispatcher behind every public method; with no heroes registered, every log call is a silent
   * no-op.
   */
  private static final Hero TOP = new Hero() {
    @Override
    public void showLog(int priority, String msg) {
      // Iterates under the class lock that born and dieHeroes take, so registering or clearing
      // cannot interleave with a log call.
      synchronized (LogHero.class) {
        for (Hero hero : HEROES) {
          hero.showLog(priority, msg);
        }
      }
    }

    @Override
    public void showLog(int priority, String tag, String msg) {
      synchronized (LogHero.class) {
        for (Hero hero : HEROES) {
          hero.showLog(priority, tag, msg);
        }
      }
    }
  };

  /**
   * Log.d() with default tag
   */
  public static void d(String msg) {
    TOP.showLog(Log.DEBUG, msg);
  }

  /**
   * Log.d() with default tag with formatted msg
   */
  public static void d(String format, Object... args) {
    TOP.showLog(Log.DEBUG, format(format, args));
  }

  /**
   * Log.d() with tag
   */
  public static void d(String tag, String msg) {
    TOP.showLog(Log.DEBUG, tag, msg);
  }

  /**
   * Log.d() with tag
   */
  public static void d(String tag, Object obj) {
    TOP.showLog(Log.DEBUG, tag, String.valueOf(obj));
  }

  /**
   * Log.d() with tag with formatted msg
   */
  public static void d(String tag, String format, Object... args) {
    TOP.showLog(Log.DEBUG, tag, format(format, args));
  }

  /**
   * Log.d() with default tag throwable
   */
  public static void d(@NonNull Throwable e) {
    TOP.showLog(Log.DEBUG, getThrowableMsg(e));
  }

  /**
   * Log.d() with tag throwable
   */
  public static void d(String tag, @NonNull Throwable e) {
    TOP.showLog(Log.DEBUG, tag, getThrowableMsg(e));
  }

  /**
   * Log.e() with default tag
   */
  public static void e(String msg) {
    TOP.showLog(Log.ERROR, msg);
  }

  /**
   * Log.e() with default tag with formatted msg
   */
  public static void e(String format, Object... args) {
    TOP.showLog(Log.ERROR, format(format, args));
  }

  /**
   * Log.e() with tag
   */
  public static void e(String tag, String msg) {
    TOP.showLog(Log.ERROR, tag, msg);
  }

  /**
   * Log.e() with tag
   */
  public static void e(String tag, Object obj) {
    TOP.showLog(Log.ERROR, tag, String.valueOf(obj));
  }

  /**
   * Log.e() with tag with formatted msg
   */
  public static void e(String tag, String format, Object... args) {
    TOP.showLog(Log.ERROR, tag, format(format, args));
  }

  /**
   * Log.e() with default tag throwable
   */
  public static void e(@NonNull Throwable e) {
    TOP.showLog(Log.ERROR, getThrowableMsg(e));
  }

  /**
   * Log.e() with tag throwable
   */
  public static void e(String tag, @NonNull Throwable e) {
    TOP.showLog(Log.ERROR, tag, getThrowableMsg(e));
  }

  /**
   * Log with default tag
   */
  public static void log(int priority, String msg) {
    TOP.showLog(priority, msg);
  }

  /**
   * Log with default tag with formatted msg
   */
  public static void log(int priority, String format, Object... args) {
    TOP.showLog(priority, format(format, args));
  }

  /**
   * Log with tag
   */
  public static void log(int priority, String tag, String msg) {
    TOP.showLog(priority, tag, msg);
  }

  /**
   * Log with tag
   */
  public static void log(int priority, String tag, Object obj) {
    TOP.showLog(priority, tag, String.valueOf(obj));
  }

  /**
   * Log with tag with formatted msg
   */
  public static void log(int priority, String tag, String format, Object... args) {
    TOP.showLog(priority, tag, format(format, args));
  }

  /**
   * Log with default tag throwable
   */
  public static void log(int priority, @NonNull Throwable e) {
    TOP.showLog(priority, getThrowableMsg(e));
  }

  /**
   * Log with tag throwable
   */
  public static void log(int priority, String tag, @NonNull Throwable e) {
    TOP.showLog(priority, tag, getThrowableMsg(e));
  }

  /**
   * Output stack at current location
   */
  public static void stack(String msg) {
    // Here msg is passed as the tag and the stack text as the message, so the caller's msg shows
    // in the tag column.
    TOP.showLog(Log.INFO, msg, getStackMsg(10));
  }

  /**
   * Renders the full stack trace, causes included, into one string; the 256 is only the starting
   * buffer size.
   */
  private static String getThrowableMsg(Throwable e) {
    StringWriter stringWriter = new StringWriter(256);
    PrintWriter printWriter = new PrintWriter(stringWriter, true);
    e.printStackTrace(printWriter);
    return stringWriter.toString();
  }

  /**
   * Returns up to length frames starting at index 4, skipping frames for getStackTrace and this
   * class's own call path; for length 10 that is indices 4 to 13.
   */
  private static String getStackMsg(int length) {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    // With 4 frames or fewer there is nothing past the skipped ones, so an empty string is
    // returned.
    if (stackTraceElements.length < 4) return "";

    StringBuilder stringBuilder = new StringBuilder(length);
    for (int i = 4; i < length + 4; i++) {
      if (stackTraceElements.length <= i) break;
      stringBuilder.append(stackTraceElements[i].toString());
      stringBuilder.append(System.getProperty("line.separator"));
    }
    return stringBuilder.toString();
  }

  /**
   * Born new hero
   */
  public static void born(@NonNull Hero hero) {
    synchronized (LogHero.class) {
      HEROES.add(hero);
    }
  }

  /**
   * Die all heroes
   */
  public static void dieHeroes() {
    synchronized (LogHero.class) {
      HEROES.clear();
    }
  }

  /**
   * Uses the default locale, so numbers may be formatted with local separators; a bad pattern
   * throws IllegalFormatException.
   */
  private static String format(String format, Object... args) {
    return String.format(format, args);
  }

  /**
   * Log sink; subclasses implement only the tagged variant, and untagged calls use defaultTag,
   * which may be null.
   */
  public abstract static class Hero {
    @Nullable private final String defaultTag;

    public Hero() {
      this("hero");
    }

    public Hero(@Nullable String defaultTag) {
      this.defaultTag = defaultTag;
    }

    public void showLog(int priority, String msg) {
      showLog(priority, defaultTag, msg);
    }

    public abstract void showLog(int priority, String tag, String msg);
  }

  public static class DebugHero extends Hero {
    public DebugHero() {
      this("DebugHero");
    }

    public DebugHero(@Nullable String defaultTag) {
      super(defaultTag);
    }

    /**
     * Passes the tag straight to Log.println; a null tag or message is not handled here.
     */
    @Override
    public void showLog(int priority, String tag, String msg) {
      Log.println(priority, tag, msg);
    }
  }


}
