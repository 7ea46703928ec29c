/*
 * Builds a small high-score panel on a scene: a larger title, a separator line under it and a
 * fixed number of text rows, all attached to the scene in the constructor and then shown.
 * setCoordinates moves every part together to a new top-left corner, and setEntry and reset change
 * row text. show, hide and the soft variants apply visibility to the title and rows but not to the
 * line. The constructor places the items once, then calls setCoordinates(100, 100), which replaces
 * those first positions.
 */
package com.evrabex.shakymeter;

import java.util.Vector;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

class NSWidgetScore {

	private SimpleLayoutGameActivity mActivity;
	private Scene mScene;
	private Engine mEngine;
	
	private int mScoreEntries;
	private Vector<DrawText> mScoreEntry;
	private DrawText mScoreTitle;
	
	private float mX = 0.0f;
	private float mY = 0.0f;
	private float mWidth = 0.0f;
	private float mHeight = 0.0f;
	private float mFontSize;
	private Line mLine;

	public NSWidgetScore (final SimpleLayoutGameActivity aActivity, final Engine aEngine, final Scene aScene, String aFontFace, float aFontSize, int aScoreEntries) {
		
		mActivity = aActivity;
		mEngine = aEngine;
		mScene = aScene;
		mScoreEntries = aScoreEntries;
		mFontSize = aFontSize;
		
		mScoreTitle = new DrawText(mActivity, mEngine, mScene, 10, aFontFace, aFontSize+5.0f);
		mScoreTitle.setHorizontalAlign(DrawText.Align.LEFT);
		mScoreTitle.setColor(1.0f, 1.0f, 1.0f);
		mScoreTitle.setText("Best 5:");
		mScoreTitle.attachToScene();
		
		mScoreEntry = new Vector<DrawText>();
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.add(new DrawText(mActivity, mEngine, mScene, 11, aFontFace, aFontSize));
			mScoreEntry.elementAt(idx).setHorizontalAlign(DrawText.Align.LEFT);
			// Provisional spacing of 1.2 font sizes per row; the setCoordinates call at the end of
			// the constructor overwrites it.
			mScoreEntry.elementAt(idx).setPosition(0.0f, 10+(float)((idx+1)*aFontSize*1.2));
			mScoreEntry.elementAt(idx).setText(""+(idx+1)+". TEST "+idx);
			mScoreEntry.elementAt(idx).attachToScene();
		}
	    // The width comes from the title alone, so the separator line spans the title's text
	    // width.
	    mWidth = mScoreTitle.getMaxTextWidth();
	    mHeight = mScoreEntries * aFontSize; // TODO: add linewidth?
	    mLine = new Line(0, 10+aFontSize, mWidth, 10+aFontSize, 2, mEngine.getVertexBufferObjectManager());
	    mLine.setVisible(true);
	    mScene.attachChild(mLine);
	    
	    // Default coordinates to 100.0f, 100.0f - call setCoordinates() after creating to set a new
	    // pair
	    setCoordinates(100.0f, 100.0f);
	    
	    show(); // simply make it visible as default
	}
	
	public void setEntry(int aNum, String aMsg) {
		// Indexes at or past the row count are ignored; a negative index makes Vector.elementAt
		// throw.
		if (aNum < mScoreEntries) {
			mScoreEntry.elementAt(aNum).setText(aMsg);
		}
	}

	public void reset() {
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.elementAt(idx).setText("");
		}
	}
	/**
	 * Ends with mX and mY equal to the arguments. With font size 48 and a corner of (100, 100),
	 * the line sits at y 158 and row idx at y 168 + 48*idx, so the fifth row lands at 360.
	 */
	public void setCoordinates(float aX, float aY) {
		float dx = aX-mX;
		float dy = aY-mY;
		mX += dx;
		mY += dy;
	    mScoreTitle.setPosition(mX, mY);
	    mLine.setPosition(mX, mY+mFontSize+10, mX+mWidth, mY+mFontSize+10);
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.elementAt(idx).setPosition(mX, mY+20+(idx+1)*mFontSize);
		}
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
	
	public void show() {
	    mScoreTitle.show();
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.elementAt(idx).show();
		}
	}
	
	public void softShow(float aDuration) {
	    mScoreTitle.setSoftShow(aDuration);
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.elementAt(idx).setSoftShow(aDuration);
		}
	}
	public void hide() {
	    mScoreTitle.hide();
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.elementAt(idx).hide();
		}
	}
	
	public void softHide(float aDuration) {
		mScoreTitle.setSoftHide(aDuration);
		for(int idx = 0; idx<mScoreEntries; idx++){
			mScoreEntry.elementAt(idx).setSoftHide(aDuration);
		}
	}
}
