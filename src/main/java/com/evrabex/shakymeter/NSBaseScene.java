/*
 * Abstract base for a screen that owns one Scene with a solid background and one bitmap texture
 * atlas of a size fixed at construction. Subclasses create their texture regions in loadResources,
 * then call loadTextures so the atlas reaches the GPU, and build and attach their entities in
 * createScene, reaching the engine, scene and atlas through the getters. loadTextures guards
 * against loading the same atlas twice.
 */
package com.evrabex.shakymeter;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public abstract class NSBaseScene {
    private Scene mScene;
    private BitmapTextureAtlas mTextureAtlas;
    private Background mBackground;
    private TextureManager mTextureManager;
    private Engine mEngine;
    private int mTAWidth = 0, mTAHeight = 0; 
    private boolean mTextureAtlasIsLoaded = false;
    
    public NSBaseScene(final Engine aEngine, final int aAtlasWidth, final int aAtlasHeight, final TextureManager aTextureManager, float r, float g, float b) {
		mEngine = aEngine;
	    mTextureManager = aTextureManager;
	    mScene = new Scene();
	    // The background alpha is fixed at 0.1 whatever colour is given.
	    mBackground = new Background(r, g, b, 0.1f);
	    mScene.setBackground(mBackground);
	    mTAWidth = aAtlasWidth;
	    mTAHeight = aAtlasHeight;
	    if (mTextureAtlas == null) {
	    	mTextureAtlas = new BitmapTextureAtlas(mTextureManager, mTAWidth, mTAHeight, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		    // The asset base path is static in the region factory, so every later createFromAsset
		    // call, in any scene, reads from gfx/.
		    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		    mTextureAtlasIsLoaded = false;
	    }
    }
    
    public NSBaseScene(final Engine aEngine, final int aAtlasWidth, final int aAtlasHeight, final TextureManager aTextureManager) {
    	this(aEngine, aAtlasWidth, aAtlasHeight, aTextureManager, 0f, 0f, 0f);
    }
    
    public abstract void loadResources();
    public abstract Scene createScene();
    
    public Engine getEngine() {
    	return mEngine;
    }

    public Scene getScene() {
    	return mScene;
    }

    public BitmapTextureAtlas getTextureAtlas() {
    	return mTextureAtlas;
    }
    
    /**
     * Returns true only on the call that actually loads the atlas; later calls, and any call with
     * a non-positive atlas size, return false.
     */
    public boolean loadTextures() {
    	// only load the texture atlas once and only if it is build
    	
    	if (mTextureAtlasIsLoaded || !(mTAWidth > 0 && mTAHeight > 0)) {return false;}
    	
    	mTextureAtlas.load();
    	mTextureAtlasIsLoaded = true;
    	return true;
    }
    
}
