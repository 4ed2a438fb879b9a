/*
 * Three download callbacks, each receiving the ImageRequest it reports on.
 */
package jp.drasavia.ui.image.detail;

public interface IImageListener {

	public void imageDownloadComplete(ImageRequest request);
	public void imageDownloadFailed(ImageRequest request);
	public void imageDownloaded(ImageRequest request);
}
