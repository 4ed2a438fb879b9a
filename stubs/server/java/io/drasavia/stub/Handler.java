// Stand-in for the app's API server: one endpoint's logic.
package io.drasavia.stub;

/**
 * Returns the envelope's "data" (a JsonElement, a Map, any Gson-serialisable object, or null for
 * {}), a {@link Reply} to set result fields too, or a {@link RawResponse} for non-JSON bodies.
 * Throw {@link ApiException} for an error result. Handlers run while holding the Store's lock.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws ApiException;
}
