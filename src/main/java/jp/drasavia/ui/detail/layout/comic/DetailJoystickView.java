/*
 * Turns a drag gesture into automatic scrolling of the comic fragment and draws a fading arrow
 * that shows the direction and speed. The owner forwards MotionEvents to touchEvent, which records
 * the press point and the current point. Once the finger has moved more than 10 px,
 * setJoystickDraw starts auto-scroll on the fragment. Each onDraw then converts the drag distance
 * into a signed step, passes it to the fragment, draws the matching arrow and invalidates itself,
 * so drawing repeats frame by frame while the joystick is active. The context must be a
 * DetailMainActivity whose mFragment is a ComicFragment.
 */
package jp.drasavia.ui.detail.layout.comic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import jp.drasavia.R;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.layout.ComicFragment;
import jp.drasavia.utils.DebugLog;

public class DetailJoystickView extends View {

	private final int	ANIMATION_DURATION	= 150;
	/**
	 * True while drag scrolling is active; change it through setJoystickDraw so the fragment's
	 * auto-scroll start and end stay in step with it.
	 */
	public boolean		isDrawJoystick		= false;
	public boolean		isDrawJoystickTemp	= false;

	/**
	 * Holds the unmasked action of the last touch event; onDraw reads it to decide whether the
	 * arrow fades in or fades out.
	 */
	private int			touchState			= 0;
	private int			screenWidth			= 0;
	private int			screenHeight		= 0;
	private float		distanceSize		= 200;
	private PointF		pointInit			= new PointF( 0, 0 );
	private PointF		pointCurrent		= new PointF( 0, 0 );
	private float		distanceCurrent		= 0;
	private Paint		paintCurrent;
	private Paint		paintTop;
	private Paint		paintBottom;

	private DetailMainActivity mActivity;
	private ComicFragment mFragment;

	public DetailJoystickView(Context context, AttributeSet attrs, int defStyle) {
		super( context, attrs, defStyle );
		initView( context );
	}

	public DetailJoystickView(Context context, AttributeSet attrs) {
		super( context, attrs );
		initView( context );
	}

	public DetailJoystickView(Context context) {
		super( context );
		initView( context );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		DebugLog.v( "DetailJoystickView onMeasure "
				+ widthMeasureSpec + ", " + heightMeasureSpec );
	}

	private void initView( Context context ) {
		// Both casts throw if the context or the fragment is of another type, and the fragment is
		// read only once, so it must already be set when the view is built.
		mActivity = (DetailMainActivity)context;
		mFragment = (ComicFragment) mActivity.mFragment;

		Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
		screenWidth = mDisplay.getWidth();
		screenHeight = mDisplay.getHeight();
		distanceSize = screenHeight/2;

		this.paintTop = new Paint();
		// Both arrow paints start fully transparent, so the first arrow fades in from nothing.
		this.paintTop.setAlpha( 0 );
		this.paintBottom = new Paint();
		this.paintBottom.setAlpha( 0 );
	}

	public void setJoystickDraw( boolean isDraw ) {
		// Acts only when the value changes, so repeated calls with the same value never restart or
		// re-end auto-scroll.
		if( isDraw != isDrawJoystick ) {
			if( isDraw ) {
				mFragment.setStartAutoScroll();
				isDrawJoystick = isDraw;
			}
			else {
				isDrawJoystick = isDraw;
				mFragment.setEndAutoScroll();

			}
		}
	}

	/**
	 * Euclidean distance; for example, (0,0) to (3,4) gives 5.
	 */
	private float getDistance( PointF p1, PointF p2 ) {
		return (float) Math.sqrt( Math.pow( ( p1.x - p2.x ), 2 )
				+ Math.pow( ( p1.y - p2.y ), 2 ) );
	}

	/**
	 * Maps a vector to an angle in degrees; for example, (1,1) gives 45, (-1,1) gives -45+180=135
	 * and (1,-1) gives -45+360=315.
	 */
	private double getAngle( float p1x, float p1y ) {
		if( p1x >= 0 && p1y >= 0 ) return Math.toDegrees( Math.atan( ( p1y ) / ( p1x ) ) );
		else if( p1x < 0 && p1y >= 0 ) return Math.toDegrees( Math.atan( ( p1y ) / ( p1x ) ) ) + 180;
		else if( p1x < 0 && p1y < 0 ) return Math.toDegrees( Math.atan( ( p1y ) / ( p1x ) ) ) + 180;
		else if( p1x >= 0 && p1y < 0 ) return Math.toDegrees( Math.atan( ( p1y ) / ( p1x ) ) ) + 360;
		else return 0;
	}

	public void touchEvent( MotionEvent event ) {
		touchState = event.getAction();
		switch( event.getAction() & MotionEvent.ACTION_MASK ) {
		case MotionEvent.ACTION_DOWN:
			// Remembers whether dragging was active, then switches it off, so each new press
			// begins with auto-scroll stopped.
			isDrawJoystickTemp = isDrawJoystick;
			setJoystickDraw( false );
			pointInit.set( event.getX(), event.getY() );
			pointCurrent.set( event.getX(), event.getY() );
		// ACTION_DOWN falls through to here because it has no break, so the press itself is
		// measured at distance 0.
		case MotionEvent.ACTION_MOVE:
			pointCurrent.set( event.getX(), event.getY() );
			distanceCurrent = getDistance( pointInit, pointCurrent );
			if( isDrawJoystick ) {
				invalidate();
			} else if( distanceCurrent > 10 ) {
				setJoystickDraw( true );
			}
			break;
		// A second finger cancels drag scrolling.
		case MotionEvent.ACTION_POINTER_DOWN:
			if( isDrawJoystick ) {
				setJoystickDraw( false );
			}
			break;
		// Lifting the finger does not end drag mode: auto-scroll keeps running, and onDraw sees
		// ACTION_UP in touchState and fades the arrow out.
		case MotionEvent.ACTION_UP:
			if( isDrawJoystick ) return;
			if( isDrawJoystickTemp ) ;
			break;
		}
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		if( isDrawJoystick ) {
			canvas.save();

			// 移動させる
			int distance = (int)distanceCurrent;
			// Below 20 px nothing is drawn and no further frame is requested from here, so drawing
			// resumes only when a later move invalidates the view.
			if( distance < 20 ) return;
			// One step per 20 px, capped at 10, and negative when the finger is below the press
			// point; for example, 130 px downward gives 6, which becomes -6.
			int step = (int)distance/20;
			if( step > 10 ) step = 10;
			if( pointCurrent.y > pointInit.y ) {
				step *= -1;
			}

			// The fragment receives the current speed on every frame.
			mFragment.setAutoScroll( step );

			Bitmap bitmap = null;
			Paint paint = null;
			float x = 0;
			float y = 0;

			Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
			screenWidth = mDisplay.getWidth();
			screenHeight = mDisplay.getHeight();

			// The arrow image grows with speed: 1–3 uses _01, 4–6 uses _02 and 7–10 uses _03. The
			// arrow is centred horizontally one bitmap height from the top.
			if( step > 0 ) {
				paint = paintTop;
				if( step > 6 ) {
					bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.arrow_up_03 );
				}
				else if( step > 3 ) {
					bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.arrow_up_02 );
				}
				else {
					bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.arrow_up_01 );
				}
				x = screenWidth/2 - bitmap.getWidth()/2;
				y = bitmap.getHeight();
				// Resetting the other direction's paint makes a reversed drag fade its arrow in
				// from transparent.
				paintBottom.setAlpha( 0 );
			}
			else if( step < 0 ) {
				paint = paintBottom;

				if( step < -6 ) {
					bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.arrow_down_03 );
				}
				else if( step < -3 ) {
					bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.arrow_down_02 );
				}
				else {
					bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.arrow_down_01 );
				}
				x = screenWidth/2 - bitmap.getWidth()/2;
				// The down arrow sits three bitmap heights above the bottom of the screen.
				y = screenHeight - bitmap.getHeight()*3;
				paintTop.setAlpha( 0 );
			}

			// 矢印を書く
			if( bitmap != null ) {
				int alpha = 0;
				// Alpha rises by 10 per frame up to 255 while the finger is down or moving, falls
				// by 10 on lift, and is 0 for any other action.
				switch( touchState ) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					alpha = paint.getAlpha() + 10;
					if( alpha > 255 ) alpha = 255;
					paint.setAlpha( alpha );
					break;
				case MotionEvent.ACTION_UP:
					alpha = paint.getAlpha() - 10;
					if( alpha < 0 ) alpha = 0;
					paint.setAlpha( alpha );
					break;
				default:
					paint.setAlpha( alpha );
					break;
				}

				canvas.drawBitmap( bitmap, x, y, paint );
			}
			canvas.restore();
			// Requesting the next frame here is what keeps onDraw looping while isDrawJoystick
			// stays true.
			invalidate();
		}
	}

	public void start() {
		invalidate();
		this.setVisibility( View.VISIBLE );
	}

	public void stop() {
		this.setVisibility( View.GONE );
	}

	/**
	 * After this, any touch or draw that reaches mFragment throws, so call it only when the view
	 * no longer handles input.
	 */
	public void destroy() {
		mActivity = null;
		mFragment = null;
	}
}
