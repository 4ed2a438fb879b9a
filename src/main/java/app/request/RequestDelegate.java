/*
 * Abstract base whose subclasses supply an ImageRequest2 through create.
 */
package app.request;

public abstract class RequestDelegate {
    public abstract ImageRequest2 create();
}
