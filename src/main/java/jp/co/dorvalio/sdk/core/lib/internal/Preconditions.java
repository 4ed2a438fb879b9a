/*
 * Static null-check helper that cannot be instantiated; requireNotNull throws NullPointerException
 * with the given message and otherwise returns the reference unchanged.
 */
package jp.co.dorvalio.sdk.core.lib.internal;

public class Preconditions {
  private Preconditions() {
    throw new AssertionError("No instances.");
  }

  /**
   * Same as Objects.requireNonNull().
   */
  public static <T> T requireNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
