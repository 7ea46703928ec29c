/*
 * Wraps one AndEngine Text entity with a fixed character capacity, a font, alignment-aware
 * positioning and timed alpha effects. The constructor loads the font first, then builds the
 * hidden Text through reset, so the text can only be drawn after attachToScene and show or a fade.
 * setText and setPosition reposition the text through moveText, which offsets the anchor by the
 * unused capacity. The fade methods configure one shared TextEffectCallback and start a repeating
 * engine timer that steps through TextEffectStates. effectReady reports whether that callback is
 * idle, and each fade entry point refuses to start while it is not.
 */
package com.evrabex.shakymeter;

import android.graphics.Typeface;
import android.opengl.GLES20;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class DrawText {

	private SimpleLayoutGameActivity mActivity;
	private Engine mEngine;
	private Scene mScene;
	private VertexBufferObjectManager mVBOM;
	/**
	 * The one effect driver for this instance; effectReady checks its state, so only one fade runs
	 * at a time.
	 */
	private TextEffectCallback mTEC;

	/**
	 * Used by moveText: BELLOW uses the requested Y unchanged, MIDDLE subtracts half the text
	 * height and ABOVE subtracts the full height.
	 */
	public enum VerticalAlign {
		ABOVE, 
		MIDDLE, 
		BELLOW
	}

	public enum Align {
		LEFT, 
		CENTER, 
		RIGHT
	}

	private Text mText;
	private IFont mFont;
	private TextOptions mTextOptions;

	private Align mHorizontalAlign = Align.LEFT;
	private VerticalAlign mVerticalAlign = VerticalAlign.BELLOW;
	private float mPos_X = 0, mPos_Y = 0;

	/**
	 * mCharacters is the capacity handed to each new Text and the limit every setter checks;
	 * mCharactersLast is the message length last applied by setText, which moveText uses for
	 * alignment.
	 */
	private int mCharacters = 10, mCharactersLast = 0;
	private String mMessage = "";
	private String mFontFace = ""; 

	public DrawText(SimpleLayoutGameActivity aActivity, Engine aEngine, Scene aScene, 
			int aCharacters) {
		// Passes the empty face name so that setFont takes the built-in bold typeface branch, at
		// size 32.
		this(aActivity, aEngine, aScene, aCharacters, "", 32);
	}	

	public DrawText(SimpleLayoutGameActivity aActivity, Engine aEngine, Scene aScene, 
			int aCharacters, String aFontFace, float aFontSize) {
		mActivity = aActivity;
		mEngine = aEngine;
		mScene = aScene;
		mVBOM = aActivity.getVertexBufferObjectManager();
		// Capacity and font must be set before reset, which builds the Text from them, and the
		// Text must exist before the visibility, options and blend calls that follow.
		setTextLength(aCharacters);
		setTextOptions();
		setFont(aFontSize, aFontFace);
		reset();
		mText.setVisible(false);
		mText.setTextOptions(mTextOptions);
		setBlend();
		mTEC = new TextEffectCallback(this);
	}

	public void setTextOptions() {
		mTextOptions = new TextOptions();
		// Aligns lines inside the Text block to the right, with a leading of 12 between lines.
		mTextOptions.setHorizontalAlign(HorizontalAlign.RIGHT);
		mTextOptions.setLeading(12f);	
	}

	public void setFont(float aSize) {
		setFont(aSize, mFontFace);
	}

	public void setFont(float aSize, String aFontFace) {
		mFontFace = aFontFace;
		// The empty name selects a bold default system typeface on a 512×512 texture; any other
		// name is loaded from the font/ asset folder on a 256×256 bilinear atlas.
		if (aFontFace == "") {
			mFont = FontFactory.create(
					mActivity.getFontManager(),
					mActivity.getTextureManager(), 512, 512,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 
					aSize, Color.WHITE.hashCode());
		} else {
			FontFactory.setAssetBasePath("font/");
			mFont = FontFactory.createFromAsset(
					mActivity.getFontManager(), 
					new BitmapTextureAtlas(mActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR), 
					mActivity.getAssets(), 
					aFontFace, 
					aSize, 
					true, 
					Color.WHITE.hashCode());
		}
		// An existing Text keeps its old font until reset builds a new one from mFont.
		mFont.load();
	}

	public void setTextLength(int aCharacters) {
		mCharacters = aCharacters;
	}

	/**
	 * Builds a fresh Text at the stored position from the current font, message and capacity,
	 * without attaching it to the scene; returns false and keeps the old Text when the message no
	 * longer fits, e.g. after setTextLength shrank the capacity.
	 */
	public boolean reset() {
		boolean result;
		if (mMessage.length() > mCharacters) {
			result = false;
		} else {
			mText = new Text(mPos_X, mPos_Y, mFont, mMessage, mCharacters,
					mVBOM);
			result = true;
		}
		return result;
	}

	public void setBlend() {
		// Standard alpha blending, so that the alpha values set by the fades show as transparency.
		mText.setBlendFunction(GLES20.GL_SRC_ALPHA, 
				GLES20.GL_ONE_MINUS_SRC_ALPHA);			
	}

	void setHorizontalAlign(Align horizontal) {
		mHorizontalAlign = horizontal;
	}

	public void setVerticalAlign(VerticalAlign vertical) {
		mVerticalAlign = vertical;
	}

	public void setPosition(float aX, float aY) {
		mPos_X = aX;
		mPos_Y = aY;
		moveText();
	}

	public float getMaxCharWidth() {
		// Estimated as half the text's height, e.g. 16 for a Text 32 high; moveText and
		// getMaxTextWidth build on this estimate.
		return mText.getHeight() / 2;
	}

	public float getMaxTextWidth() {
		// With capacity 10 and a char width of 16 this gives 160.
		return mCharacters * getMaxCharWidth();
	}

	public float getMaxHeight() {
		return mText.getHeight();
	}

	public void setColor(float aRed, float aGreen, float aBlue) {
		mText.setColor(aRed, aGreen, aBlue);
	}

	public void setAlpha(float aAlpha) {
		mText.setAlpha(aAlpha);
	}

	public void show() {
		mText.setVisible(true);
	}

	public void hide() {
		mText.setVisible(false);
	}

	public void attachToScene() {
		mScene.attachChild(mText);
	}

	/**
	 * Rejects messages longer than the capacity and leaves everything unchanged. The Text is
	 * repositioned only when the length differs from the previous one, because moveText's
	 * horizontal offset depends on that length.
	 */
	public boolean setText(String aMsg) {
		boolean result;
		if (aMsg.length() > mCharacters) {
			result = false;
		} else {
			mMessage = aMsg;
			mText.setText(mMessage);
			if (mCharactersLast != mMessage.length()) {
				mCharactersLast = mMessage.length();
				moveText();
			}
			result = true;
		}
		return result;
	}

	/**
	 * Returns false while another effect is running or when aMsg exceeds capacity. The message
	 * itself is swapped in by the timer at TEXT_SET, not immediately.
	 */
	public boolean setFadeInOutText(String aMsg, float aFadeInDuration,
			float aFadeInAlpha, float aSteadyDuration,
			float aSteadyAlpha, float aFadeOutDuration, float aFadeOutAlpha) {
		boolean result;
		if (!effectReady() || aMsg.length() > mCharacters) {
			result = (false);
		} else {
			mTEC.setAlphaInitial(aFadeInAlpha);
			mTEC.setAlphaSteady(aSteadyAlpha);
			mTEC.setAlphaFinal(aFadeOutAlpha);
			mTEC.setInitialTransitionDelay(aFadeInDuration);
			mTEC.setDisplayTime(aSteadyDuration);
			mTEC.setFinalTransitionDelay(aFadeOutDuration);
			mTEC.setText(aMsg);
			// Only centred text is repositioned before the effect, and moveText still uses the
			// length from the last setText, since the new message is applied later by the timer.
			if (mHorizontalAlign == Align.CENTER) {
				moveText();
			}
			mTEC.executeFadeInOutEffect();
			result = (true);
		}
		return result;
	}

	public boolean setSoftShow(float aFadeInDuration) {
		boolean result = (false);
		if (!effectReady()) {
			return result;
		}
		// A hidden Text starts the fade from alpha 0. A visible one fades from its current alpha,
		// and one already above 0.99 is left as is and reports false.
		if (!mText.isVisible()) {
			mText.setAlpha(0);
			mText.setVisible(true);
		} else if (mText.getAlpha() > 0.99f) {
			return result;
		}
		mTEC.setAlphaInitial(mText.getAlpha());
		mTEC.setAlphaSteady(1.0f);
		mTEC.setInitialTransitionDelay(aFadeInDuration);
		// Re-submits the current text so that the TEXT_SET step leaves the content unchanged.
		mTEC.setText(String.valueOf(mText.getText()));
		mTEC.executeFadeInEffect();
		result = (true);
		return result;
	}

	/**
	 * aFadeInDuration is used here as the fade-out time. Fails when an effect is running, when the
	 * text is hidden, or when its alpha is already below 0.01; otherwise fades from the current
	 * alpha to 0 without setting the entity invisible.
	 */
	public boolean setSoftHide(float aFadeInDuration) {
		boolean result = (false);
		if (!effectReady()) {
			return result;
		}
		if (!mText.isVisible()) {
			return result;
		} else if (mText.getAlpha() < 0.01f) {
			return result;
		}
		mTEC.setAlphaSteady(mText.getAlpha());
		mTEC.setAlphaFinal(0.0f);
		mTEC.setFinalTransitionDelay(aFadeInDuration);
		mTEC.setText(String.valueOf(mText.getText()));
		mTEC.executeFadeOutEffect();
		result = (true);
		return result;
	}

	public boolean effectReady() {
		if (mTEC.getTextEffectState() == TextEffectStates.IDLE) {
			return true;
		}
		return false;
	}

	private void moveText() {
		float _X = 0, _Y = 0;
		// Unused capacity: capacity 10 and a last length of 4 give 6. With a char width of 16 and
		// X 100, CENTER places the text at 100 - 48 = 52 and RIGHT places it at 100 + 96 = 196.
		int chars = mCharacters - mCharactersLast;
		if (mVerticalAlign == VerticalAlign.BELLOW) {
			_Y = mPos_Y;
		} else if (mVerticalAlign == VerticalAlign.MIDDLE) {
			_Y = mPos_Y - (mText.getHeight() / 2);
		} else if (mVerticalAlign == VerticalAlign.ABOVE) {
			_Y = mPos_Y - (mText.getHeight());
		}
		if (mHorizontalAlign == Align.LEFT) {
			_X = mPos_X;
		} else if (mHorizontalAlign == Align.CENTER) {
			_X = mPos_X - (chars * getMaxCharWidth() / 2);
		} else if (mHorizontalAlign == Align.RIGHT) {
			_X = mPos_X + (chars * getMaxCharWidth());
		}
		mText.setPosition(_X, _Y);
	}

	/**
	 * Steps through TextEffectStates on a repeating TimerHandler; each tick performs one state's
	 * action and sets the interval until the next tick. FADE_IN_OUT runs TEXT_SET_ALPHA, TEXT_SET,
	 * TEXT_FADE_IN, TEXT_SHOW, TEXT_FADE_OUT, TEXT_DONE. FADE_IN jumps from TEXT_FADE_IN to
	 * TEXT_DONE, and FADE_OUT starts at TEXT_FADE_OUT. TEXT_DONE returns to IDLE and unregisters
	 * the timer.
	 */
	private class TextEffectCallback implements ITimerCallback {
		private float mInTime = 0, mOutTime = 0, mDisplayTime = 0;
		private float mAlphaInitial = 0.0f, mAlphaSteady = 1.0f, 
				mAlphaFinal = 0.0f;
		private TextEffectOperation mTextEffectOperation;
		private TextEffectStates mTextEffectState;
		private String mMsg = "";
		private DrawText mDrawText;

		public TextEffectCallback(DrawText aThis) {
			mDrawText = aThis;
			mTextEffectState = TextEffectStates.IDLE;
		}

		public void setAlphaInitial(float val) {mAlphaInitial = val; }
		public void setAlphaSteady(float val) {mAlphaSteady = val; }
		public void setAlphaFinal(float val) {mAlphaFinal = val; }
		public void setInitialTransitionDelay(float val) {mInTime = val; }
		public void setDisplayTime(float val) {mDisplayTime = val; }
		public void setFinalTransitionDelay(float val) {mOutTime = val; }
		public void setText(String aMsg) {mMsg = aMsg; }
		public TextEffectStates getTextEffectState() {return mTextEffectState;}

		public void executeFadeInOutEffect() {
			mTextEffectOperation = TextEffectOperation.FADE_IN_OUT;
			mTextEffectState = TextEffectStates.TEXT_SET_ALPHA;
			// Each effect registers a new timer, whose first tick comes 0.05 s later.
			mDrawText.mEngine.registerUpdateHandler(new 
					TimerHandler(0.05f, true, this));
		}

		public void executeFadeInEffect() {
			mTextEffectOperation = TextEffectOperation.FADE_IN;
			mTextEffectState = TextEffectStates.TEXT_SET_ALPHA;
			mDrawText.mEngine.registerUpdateHandler(new 
					TimerHandler(0.05f, true, this));
		}

		public void executeFadeOutEffect() {
			mTextEffectOperation = TextEffectOperation.FADE_OUT;
			mTextEffectState = TextEffectStates.TEXT_FADE_OUT;
			mDrawText.mEngine.registerUpdateHandler(new 
					TimerHandler(0.05f, true, this));
		}

		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			// Fallback fade-in time, used when mInTime is zero or negative.
			float inTime = 0.01f;
			switch (mTextEffectState) {
			case IDLE:
				break;
			default:
				mTextEffectState = TextEffectStates.IDLE;
				mDrawText.mEngine.unregisterUpdateHandler(pTimerHandler);
				break;
			case TEXT_SET_ALPHA:
				// Sets the start alpha before making the Text visible in the same tick, then
				// shortens the next wait to 0.01 s.
				mDrawText.mText.setAlpha(mAlphaInitial);
				mTextEffectState = TextEffectStates.TEXT_SET; 
				mDrawText.mText.setVisible(true);
				pTimerHandler.setTimerSeconds(0.01f);
				break;
			case TEXT_SET:      
				// The message goes straight to the Text entity, so mMessage and mCharactersLast
				// keep their earlier values.
				mDrawText.mText.setText(mMsg);
				mTextEffectState = TextEffectStates.TEXT_FADE_IN; 
				pTimerHandler.setTimerSeconds(0.01f);
				break;
			case TEXT_FADE_IN:
				// Takes 0.02 s off longer fades, so 1.0 s becomes a 0.98 s modifier and wait;
				// fades of at most 0.02 s are used as given.
				if (mInTime > 0.02f) {
					inTime = mInTime - 0.02f;
				} else if (mInTime > 0) {
					inTime = mInTime;
				}
				mDrawText.mText.registerEntityModifier(
						new AlphaModifier(inTime, 
								mAlphaInitial, mAlphaSteady));
				// The next tick waits for the modifier to finish before moving on.
				pTimerHandler.setTimerSeconds(inTime);
				if (mTextEffectOperation == 
						TextEffectOperation.FADE_IN)
					mTextEffectState = TextEffectStates.TEXT_DONE; 
				else
					mTextEffectState = TextEffectStates.TEXT_SHOW; 
				break;
			case TEXT_SHOW:  
				// Holds the steady alpha for mDisplayTime, or for 0.01 s when that value is not
				// positive.
				if (mDisplayTime > 0) {
					pTimerHandler.setTimerSeconds(mDisplayTime);
				} else {
					pTimerHandler.setTimerSeconds(0.01f);
				}
				mTextEffectState = TextEffectStates.TEXT_FADE_OUT;
				break;
			case TEXT_FADE_OUT:
				// With no positive fade-out time the alpha stays at mAlphaSteady and only a short
				// wait follows.
				if (mOutTime > 0) {
					mDrawText.mText.registerEntityModifier(
							new AlphaModifier(mOutTime, 
									mAlphaSteady, mAlphaFinal));
					pTimerHandler.setTimerSeconds(mOutTime);
				} else {
					pTimerHandler.setTimerSeconds(0.01f);
				}
				mTextEffectState = TextEffectStates.TEXT_DONE; 
				break;
			case TEXT_DONE:  
				mTextEffectState = TextEffectStates.IDLE; 
				mDrawText.mEngine.unregisterUpdateHandler(pTimerHandler);
				break;
			} 
		}
	};

	private enum TextEffectStates {
		IDLE,
		TEXT_SET_ALPHA,
		TEXT_SET,
		TEXT_FADE_IN,
		TEXT_SHOW,
		TEXT_FADE_OUT,
		TEXT_DONE
	}
	private enum TextEffectOperation {
		NONE,
		FADE_IN,
		FADE_OUT,
		FADE_IN_OUT
	}
}
