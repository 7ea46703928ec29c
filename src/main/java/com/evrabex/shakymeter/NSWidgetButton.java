/*
 * Wraps an AndEngine ButtonSprite whose tiled texture holds an up frame (tile 0) and a pressed
 * frame (tile 1), and can put a Text label centred on it. On a touch down or up it switches frames
 * itself, then hands the event to ButtonSprite so that click listeners still fire. When there is a
 * label, pressing moves it 5 units right and down, and releasing puts it back at its stored
 * centre, which makes the button look pushed in.
 */
package com.evrabex.shakymeter;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NSWidgetButton extends ButtonSprite {

	/**
	 * Centred label offset inside the button, kept so depressButton can put the label back exactly
	 * after the pressed shift.
	 */
	private float textX = 0.0f, textY = 0.0f;
	/**
	 * Stays null for the constructors that take no text, which is why both press methods check it
	 * before moving the label.
	 */
	private Text buttonText = null;

	public NSWidgetButton(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
	
	public NSWidgetButton(final float pX, final float pY, ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final String pText, final Font pFont) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		buttonText = new Text(0, 0, pFont, pText, pVertexBufferObjectManager);
		// Centres the label in the sprite's local space: a 160x80 button with a 100x30 label gives
		// an offset of (30, 25).
		textX =(getWidth() - buttonText.getWidth())/2.0f;
		textY =(getHeight() - buttonText.getHeight())/2.0f;
		buttonText.setPosition(textX, textY);
		this.attachChild(buttonText);
	}
	
	public NSWidgetButton(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pOnClickListener);
	}

	public NSWidgetButton(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener, final String pText, final Font pFont) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pOnClickListener);
		
		buttonText = new Text(0, 0, pFont, pText, pVertexBufferObjectManager);
		textX =(getWidth() - buttonText.getWidth())/2.0f;
		textY =(getHeight() - buttonText.getHeight())/2.0f;
		buttonText.setPosition(textX, textY);
		this.attachChild(buttonText);
	}
	
	public NSWidgetButton(final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void pressButton() {
		this.setCurrentTileIndex(1);
		if(buttonText != null){
			buttonText.setX(textX+5);
			buttonText.setY(textY+5);
		}
	}

	public void depressButton() {
		this.setCurrentTileIndex(0);
		if(buttonText != null){
			buttonText.setX(textX);
			buttonText.setY(textY);
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only down and up change the look; any other action, such as a move, leaves the current
		// frame as it is.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.pressButton();
		} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.depressButton();
		}

		// Delegating after the frame change keeps ButtonSprite's own click detection working, and
		// its return value is passed through unchanged.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
