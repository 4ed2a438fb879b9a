/*
 * Singleton that build uses as the request data when none was set.
 */
package app.request;

public final class NullRequestData {
    public static final NullRequestData instance = new NullRequestData();

    @Override
    public final String toString() {
        return "coil.request.NullRequestData";
    }
}
