/*
 * Plays a sprite-sheet animation in an ImageView: the sheet is split into a grid of equal pieces,
 * each piece is one frame numbered from 1, and a TimerManager timer moves on one frame per tick.
 * Supplying a sprite runs initData, which derives the grid, creates the timer and sets isReady;
 * before that every playback method returns at once. All frame changes go through draw, which
 * clamps the frame, loops, reports completion, crops pieces lazily and keeps the timer running.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import jp.drasavia.R;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.utils.BitmapUtil;
import jp.drasavia.utils.MemoryUtil;

public class SequenceView extends AppCompatImageView {

	/**
	 * Frame shown now, 1-based; 0 means nothing has been drawn yet, so draw treats any first frame
	 * as a change.
	 */
	public int currentframe = 0;

	private TimerManager.TimerObject timerFrame;
	private int duration = 500;
	private int pieceWidthCount = -1;
	private int pieceHeightCount = -1;
	private int basePxWidthImage = -1;
	private int basePxHeightImage = -1;

	public boolean isLoop = false;
	public boolean isLoopReverse = false;
	public boolean isPlaying = false;
	public boolean isReverse = false;
	private boolean isReady = false;

	private Bitmap sprite;
	private int pieceWidthSize = 0;
	private int pieceHeightSize = 0;
	private int totalframe = 0;
	private boolean isNotKnowCount = false;
	/** Cropped frames, indexed by frame number (1..totalframe). */
	Bitmap[] bitmap = null;

	public SequenceViewListener listener;

	public SequenceView(Context c, Bitmap sprite, int duration, int pieceWidthCount, int pieceHeightCount) {
		super(c);
		this.sprite = sprite;
		this.duration = duration;
		this.pieceWidthCount = pieceWidthCount;
		this.pieceHeightCount = pieceHeightCount;
		initData();
	}

	/**
	 * Counts start at -1 so that initData derives them from the sheet size.
	 */
	public SequenceView(Context c, Bitmap sprite, int duration, boolean isNotKnowCount, int basePxWidthImage, int basePxHeightImage) {
		super(c);
		this.sprite = sprite;
		this.duration = duration;
		this.pieceWidthCount = -1;
		this.pieceHeightCount = -1;
		this.isNotKnowCount = isNotKnowCount;
		this.basePxWidthImage = basePxWidthImage;
		this.basePxHeightImage = basePxHeightImage;
		initData();
	}

	public SequenceView(Context c, AttributeSet attrs) {
		super(c, attrs);
		if (attrs != null) {
			final String androidns = "http://schemas.android.com/apk/res/android";

			int bgid = attrs.getAttributeResourceValue(androidns, "background", -1);
			if (bgid != -1) {
				setBackgroundResource(bgid);
			} else {
				String htmlcolor = attrs.getAttributeValue(androidns, "background");
				if (htmlcolor != null) {
					setBackgroundColor(Color.parseColor(htmlcolor));
				}
			}
			// Attributes are read by styleable index; absent counts and base sizes default to -1,
			// which initData treats as unknown.
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SequenceView);
			this.duration = a.getInteger(3, duration);
			this.currentframe = a.getInteger(2, currentframe);
			this.pieceWidthCount = a.getInteger(7, -1);
			this.pieceHeightCount = a.getInteger(6, -1);
			this.isNotKnowCount = a.getBoolean(5, false);
			this.basePxWidthImage = a.getInteger(1, -1);
			this.basePxHeightImage = a.getInteger(0, -1);
			// Unless a drawable is given and decodes on a release above HONEYCOMB, isReady stays
			// false and playback calls do nothing until a setter supplies a sprite.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
				int image = a.getResourceId(8, -1);
				if (image != -1) {
					sprite = BitmapFactory.decodeResource(getResources(), image);
					if (sprite != null) {
						initData();
					}
				}
			}
		}
	}

	public void setSprite(Bitmap bmp) {
		this.sprite = bmp;
		initData();
	}

	public void setBitmap(int resid) {
		this.sprite = BitmapFactory.decodeResource(getResources(), resid);
		if (this.sprite != null) {
			initData();
		}
	}

	public void setBitmap(Bitmap bmp) {
		this.sprite = bmp;
		if (this.sprite != null) {
			initData();
		}
	}

	private void initData() {
		// Example: a 400x200 sheet with 100x100 base pieces gives 4 columns and 2 rows, so 8
		// frames.
		if (isNotKnowCount && basePxWidthImage > 0 && basePxHeightImage > 0) {
			pieceWidthCount = sprite.getWidth() / basePxWidthImage;
			pieceHeightCount = sprite.getHeight() / basePxHeightImage;
		} else if (pieceWidthCount == -1 || pieceHeightCount == -1) {
			// Otherwise unknown counts mean one row of square frames: a 600x100 sheet gives 6
			// columns; Math.max keeps one column when the sheet is taller than wide.
			pieceWidthCount = Math.max(1, sprite.getWidth() / sprite.getHeight());
			pieceHeightCount = 1;
		}
		// One slot more than the frame count, so frame numbers 1..totalframe index the array
		// directly and slot 0 stays unused.
		bitmap = new Bitmap[pieceWidthCount * pieceHeightCount + 1];
		pieceWidthSize = sprite.getWidth() / pieceWidthCount;
		pieceHeightSize = sprite.getHeight() / pieceHeightCount;
		totalframe = pieceWidthCount * pieceHeightCount;
		if (sprite != null && totalframe > 0 && duration > 0) {
			timerFrame = TimerManager.instance.create();
			// duration covers the whole run, so each tick gets an equal integer share: 500 over 8
			// frames gives 62.
			timerFrame.setDuration(duration / totalframe);
			timerFrame.setListener(new TimerManager.TimerListener() {
				@Override
				public void onComplete(int command) {
					if (isReverse) {
						prevFrame();
					} else {
						nextFrame();
					}
				}
			});
			isReady = true;
			// currentframe may already hold a value from XML or the previous sprite. It is reset so
			// that draw, which skips unchanged frames, sets the new sprite's image for that frame.
			int frame = currentframe;
			currentframe = 0;
			gotoAndStop(frame);
		}
	}

	/**
	 * Running past either end stops playback, and it counts as completion when it is past the end
	 * in the current direction. isLoop then restarts from that direction's first frame,
	 * isLoopReverse flips the direction and keeps playing, and the listener hears every
	 * completion, even while looping. Example: with 8 frames playing forward from 8, nextFrame
	 * asks for 9, which clamps to 8, and with isLoop the view shows 1.
	 */
	private void draw(int frame) {
		boolean completed = false;
		if (frame < 1) {
			isPlaying = false;
			completed = isReverse;
			frame = 1;
		} else if (frame > totalframe) {
			isPlaying = false;
			completed = !isReverse;
			frame = totalframe;
		}
		if (!isPlaying && completed) {
			if (isLoop) {
				isPlaying = true;
				if (isReverse) {
					frame = totalframe;
				} else {
					frame = 1;
				}
			}
			if (isLoopReverse) {
				isReverse = !isReverse;
				isPlaying = true;
			}
			if (listener != null) {
				listener.onComplete();
			}
		}
		if (this.currentframe != frame) {
			this.currentframe = frame;
			try {
				// Pieces are cropped on first use and cached; frame 6 in a 4-column grid takes
				// column (5 % 4) = 1 and row 5 / 4 = 1.
				if (bitmap[frame] == null) {
					int x = pieceWidthSize * ((frame - 1) % pieceWidthCount);
					int y = pieceHeightSize * ((frame - 1) / pieceWidthCount);
					bitmap[frame] = BitmapUtil.cropBitmap(sprite, x, y, pieceWidthSize, pieceHeightSize);
				}
				setImageBitmap(bitmap[this.currentframe]);
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
			}
		}
		// Restarting the timer after each drawn frame keeps the ticks coming while playing.
		if (isPlaying) {
			timerFrame.start();
		}
	}

	public void play() {
		this.play(currentframe);
	}

	public void play(int startframe) {
		// A call while already playing is ignored, so the direction and start frame cannot change
		// mid-run; pause or stop first.
		if (!isReady || isPlaying) {
			return;
		}
		isPlaying = true;
		isReverse = false;
		draw(startframe);
		timerFrame.start();
	}

	public void reverse() {
		this.reverse(currentframe);
	}

	public void reverse(int startframe) {
		if (!isReady || isPlaying) {
			return;
		}
		isPlaying = true;
		isReverse = true;
		draw(startframe);
		timerFrame.start();
	}

	public void stop() {
		this.stop(true);
	}

	public void stop(boolean beforeframe) {
		if (!isReady) {
			return;
		}
		isPlaying = false;
		// true returns to frame 1, false to the last frame.
		gotoAndStop(beforeframe ? 1 : totalframe);
	}

	public void gotoAndStop(int num) {
		if (!isReady) {
			return;
		}
		isPlaying = false;
		// A pending frame tick is cancelled, so it cannot move the view on from the requested frame.
		if (timerFrame.isRunning) {
			timerFrame.stop(false);
		}
		draw(num);
	}

	public void pause() {
		if (!isReady) {
			return;
		}
		isPlaying = false;
		if (timerFrame.isRunning) {
			timerFrame.stop(false);
		}
	}

	public void nextFrame() {
		if (!isReady) {
			return;
		}
		draw(currentframe + 1);
	}

	public void prevFrame() {
		if (!isReady) {
			return;
		}
		draw(currentframe - 1);
	}

	public void destroy() {
		this.listener = null;
		if (bitmap != null) {
			for (Bitmap b : bitmap) {
				if (b != null) {
					b.recycle();
				}
			}
			bitmap = null;
		}
		if (timerFrame != null) {
			timerFrame.destroy();
		}
		MemoryUtil.clear(sprite);
		MemoryUtil.clear(this);
	}

	/**
	 * Default methods do nothing, so a subclass overrides only the callbacks it needs; draw calls
	 * onComplete.
	 */
	public static class SequenceViewListener {
		public void onError(String err) {
		}

		public void onComplete() {
		}
	}

}
