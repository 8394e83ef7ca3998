/*
 * Shows asset-reload progress after the app resumes, using its own preloader textures and
 * SpriteBatch. GameRenderer calls setLinkTextureToAssetManager once at create, prepareRestore on
 * resume, then startRestoring each frame until it reports completion; the static PauseCalled and
 * ResumeCalled flags carry that state between those calls.
 */
package com.selraren.airattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ManagerResources {

	private SpriteBatch batch;
	
    private transient AssetManager manager;	
    private final transient GameRenderer gr;

    public Texture texBgPreloader;
    public Texture texLineScale;
    public Texture texPreloader;
	
	public static boolean SkipLoaderNow = true;
	
	/**
	 * Set by GameRenderer on pause and resume and cleared in its restore callback.
	 */
	public static boolean PauseCalled = false;
	public static boolean ResumeCalled = false;
	
	public interface RestoringFinished{
		void restoreCompleted();
	}

	public ManagerResources(GameRenderer pApp){
		gr = pApp;
	}
	
    public void setLinkTextureToAssetManager(AssetManager pAssetManager){
    	Texture.setAssetManager(pAssetManager);
    	manager = pAssetManager;
    	
    	batch = new SpriteBatch();
    	// Set once from the camera, so the progress screen draws in the camera's 1024x600 world
    	// units.
    	batch.setProjectionMatrix( gr.getCamera().combined );
    }
    

    public void dispose(){
    }
    
    public void prepareRestore(){
    	// Textures from an earlier resume are disposed before reloading; on the first resume they
    	// are still null.
    	if(texBgPreloader != null){
    		texBgPreloader.dispose();
    		texLineScale.dispose();
    		texPreloader.dispose();
    	}
    	texBgPreloader = new Texture(Gdx.files.internal("gfx/preloader_scene/fonPreloader.png"));
    	texBgPreloader.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	texLineScale = new Texture(Gdx.files.internal("gfx/preloader_scene/line_scale.png"));
    	texLineScale.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	texPreloader = new Texture(Gdx.files.internal("gfx/preloader_scene/preloader.png"));
    	texPreloader.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
    
    public void startRestoring(RestoringFinished pRestoreFinished){
        // One loading step per call: until update returns true it draws the bar, stretching
        // line_scale horizontally by getProgress (0 to 1) about an origin 106 pixels into the
        // texture, and after that it only calls back.
        if(!manager.update()){
        	batch.begin();
        	batch.draw(texBgPreloader, 0, 0);
        	batch.draw(texPreloader, 81, 0);
        	batch.draw(texLineScale, 81, 0, 106, texLineScale.getHeight()/2, texLineScale.getWidth(), texLineScale.getHeight(), manager.getProgress() , 1.0f, 0, 0, 0, texLineScale.getWidth(), texLineScale.getHeight(), false, false);
        	batch.end();
        }
        else{
        	pRestoreFinished.restoreCompleted();
        }
    }
	
	private final void cleaner(){
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 1, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
