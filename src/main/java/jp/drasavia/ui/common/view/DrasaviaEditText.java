package jp.drasavia.ui.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import jp.drasavia.R;

/**
 * EditText that sets its input type, hint, colors, text size, background and padding from a type
 * flag. The attribute constructor reads an integer index from the DrasaviaEditText styleable, and
 * setType turns it into a single bit (1 << index) before initView applies the matching preset. The
 * plain constructor keeps TYPE_DEFAULT and runs initView directly. Every initView call resets line
 * count, colors, size, background and padding regardless of type.
 */
public class DrasaviaEditText extends EditText
{
	/**
	 * Bit flags, so a combination such as TYPE_EMAIL | TYPE_REGISTER is its own switch value and
	 * hasType can test several at once.
	 */
	public static final int TYPE_DEFAULT = 1 << 1;
	public static final int TYPE_EMAIL = 1 << 2;
	public static final int TYPE_PASSWORD = 1 << 3;
	public static final int TYPE_NICKNAME = 1 << 4;
	public static final int TYPE_SEX = 1 << 5;
	public static final int TYPE_BIRTHDAY = 1 << 6;
	public static final int TYPE_REGISTER = 1 << 7;
	public static final int TYPE_MODIFY = 1 << 8;

	private Resources resource;
	private int type = TYPE_DEFAULT;
	private String textHint = "";
	private int textColorHint = 0;
	private int textColor = 0;
	private int textSize = 10;

	public DrasaviaEditText (Context context) {
		super(context);
		this.initView();
	}

	public DrasaviaEditText (Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DrasaviaEditText);
		this.setType(arr.getInteger(0, 0));
		arr.recycle();
	}

	public boolean hasType(int type) {
		// True if any bit of the argument is set in this.type; for example, hasType(TYPE_EMAIL |
		// TYPE_PASSWORD) is true for either type.
		return ((type & this.type) > 0);
	}

	public void setType(int index) {
		// Index 2 gives 4 (TYPE_EMAIL) and 3 gives 8 (TYPE_PASSWORD); the attribute default 0
		// gives 1, which matches no constant, so no preset case applies.
		this.type = 1 << index;
		this.initView();
	}

	private int getDpToPixel(int dp) {
		int pixel = 0;
		try	{
			// Returns 0 if the conversion throws.
			pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
		} catch (Exception e) { }

		return pixel;
	}

	protected void initView() {
	    this.resource = this.getResources();
	    this.setLines(1);
		this.textColorHint = this.resource.getColor(R.color.g_60);
		this.textColor = this.resource.getColor(R.color.g_30);
		this.textSize = 16;

		// Types without a case keep the current input type, and textHint stays as it was (empty at
		// first).
		switch(this.type) {
		case TYPE_NICKNAME:
			this.setInputType(InputType.TYPE_CLASS_TEXT);
			this.textHint = this.resource.getString(R.string.nickname_hint);
			break;
		case TYPE_EMAIL:
			this.setImeOptions(EditorInfo.IME_ACTION_GO);
			this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			this.textHint = this.resource.getString(R.string.mail_adress_hint);
			break;
		case TYPE_PASSWORD:
			this.setImeOptions(EditorInfo.IME_ACTION_GO);
			this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.textHint = this.resource.getString(R.string.password_hint);
			this.setTransformationMethod(new PasswordTransformationMethod());
			break;
		case TYPE_EMAIL | TYPE_REGISTER:
			this.setImeOptions(EditorInfo.IME_ACTION_GO);
			this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			this.textHint = this.resource.getString(R.string.mail_adress_hint);
			break;
		}
		// A hint already present, such as one from XML, is kept instead of the preset.
		this.setHint((this.getHint() == null) ? this.textHint : this.getHint());
		this.setHintTextColor(this.textColorHint);
		this.setTextColor(this.textColor);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
		this.setBackgroundResource(R.drawable.drasavia_edit_text);
		int padding = this.getDpToPixel(10);
		// Only right and bottom padding of 10dp; left and top are zero.
		this.setPadding(0, 0, padding, padding);
	}
}
