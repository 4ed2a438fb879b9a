/*
 * A Request carrying an image's id, its sequence and position, optional size data, the downloaded
 * bytes and a retry budget. The first constructor records totals and dimensions but no image
 * listener. The second takes an image listener and leaves totalPosition, imageCount, width and
 * height at -1 and imageSize at 0. Both go through init, which sets the URL and request listener
 * on the Request base and sets retries to 3.
 */
package jp.drasavia.ui.image.detail;

import java.net.URL;

import jp.drasavia.ui.image.detail.net.Request;

public class ImageRequest extends Request{

	private String id;
	private int sequence;
	private int position;
	/**
	 * -1 marks values that the second constructor does not supply.
	 */
	private int totalPosition	= -1;
	private int imageCount		= -1;
	private int width			= -1;
	private int height			= -1;
	private int imageSize;
	private byte bytes[];
	private int retryCount;
	private IImageListener imageListener = null;


	public ImageRequest( String id, int sequence, int totalPosition, int position, int imageCount
						,int imageSize, int width, int height, URL url, IRequestListener requestListener){

		this.totalPosition	= totalPosition;
		this.imageCount		= imageCount;
		this.width			= width;
		this.height			= height;
		this.imageSize		= imageSize;

		init(id, sequence, position, url, requestListener, null);
	}

	public ImageRequest( String id, int sequence, int position, URL url, IRequestListener requestListener, IImageListener imageListener){

		init(id, sequence, position, url, requestListener, imageListener);
	}


	private void init( String id, int sequence, int position, URL url, IRequestListener requestListener, IImageListener imageListener){

		setUrl(url);
		setRequestListener(requestListener);
		this.id = id;
		this.sequence = sequence;
		this.position = position;
		this.imageListener = imageListener;
		retryCount = 3;
	}

	public IImageListener getImageListener(){
		return imageListener;
	}

	public int getPosition(){
		return position;
	}

	public int getTotalPosition(){
		return totalPosition;
	}

	public int getImageCount(){
		return imageCount;
	}

	public int getImageSize(){
		return imageSize;
	}

	public String getId(){
		return id;
	}

	public int getSequence(){
		return sequence;
	}

	public int getImageWidth(){
		return width;
	}

	public int getImageHeight(){
		return height;
	}

	public byte[] getImageBytes(){
		return bytes;
	}

	public void setImageBytes(byte[] buffer){
		bytes = buffer;
	}

	public int getRetryCount(){
		return retryCount;
	}

	/**
	 * Counts down but stops at zero: three calls take 3 to 0, and a fourth leaves it at 0.
	 */
	public void useRetryCount(){
		if(retryCount > 0){
			--retryCount;
		}
	}
}
