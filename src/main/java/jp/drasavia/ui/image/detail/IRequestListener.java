/*
 * Lifecycle callbacks for a Request; handleStream receives the response status code and body
 * stream and returns a boolean.
 */
package jp.drasavia.ui.image.detail;

import java.io.InputStream;

import jp.drasavia.ui.image.detail.net.Request;

public interface IRequestListener {
	public void requestStarted(Request request);
	public void requestFailed(Request request);
	public void requestProcessed(Request request);
	public boolean handleStream(int statusCode, InputStream inputStream, Request request);
}
