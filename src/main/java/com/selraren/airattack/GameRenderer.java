/*
 * Runs the game loop over a fixed 1024x600 design space. render clears the screen and presents the
 * current scene, except after a pause and resume, when it drives ManagerResources through
 * reloading assets using static flags that pause and resume set. globalMessage reports window
 * focus, and resize letterboxes the viewport.
 */
package com.selraren.airattack;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.selraren.airattack.scenes.PreloaderScene;

public class GameRenderer implements ApplicationListener, IGlobalResolver {
	protected Resources mResources;
	protected Data mData;
	protected OrthographicCamera mCamera;

    public ActionResolver actionResolver;
	
	private transient final ManagerResources mManagerResources;

    public final static int WIN_WIDTH_CONST = 1024;
    public final static int WIN_HEIGHT_CONST = 600;
    public static int svX, svY, svW, svH;
    public static int WinW, WinH;

    /**
     * Restore completion and regained focus can arrive in either order; whichever comes second
     * checks the other flag and finishes the scene's restore.
     */
    private boolean isWindowFocusChanged = false;
    private boolean isRestoringFinished = false;
	
	private Scene scene;
	
	private float DeltaTime;

	
	GameRenderer(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
		mManagerResources = new ManagerResources(this);
	}
	
	@Override
	public void create() {
		mResources = new Resources();
		mData = new Data();
		mCamera = new OrthographicCamera(WIN_WIDTH_CONST, WIN_HEIGHT_CONST);
		// Centering on half the design size puts world (0,0) at the bottom-left of the 1024x600
		// area.
		mCamera.position.set( WIN_WIDTH_CONST / 2.0f, WIN_HEIGHT_CONST / 2.0f, 0.0f );
		mCamera.update();

		scene = new PreloaderScene(this);

		// Must follow camera creation, because this builds a SpriteBatch from the camera's
		// combined matrix.
		mManagerResources.setLinkTextureToAssetManager(mResources.getManager());

        actionResolver.setGlobal(this);

        actionResolver.setInapValue("sku_airattack_coinspack1_1");
        actionResolver.setInapValue("sku_airattack_coinspack2_1");
        actionResolver.setInapValue("sku_airattack_coinspack3_1");
	}
	
	@Override
	public void pause() {
		scene.pause();

        mData.saveData();
		
		ManagerResources.PauseCalled = true;



        // Game textures are unloaded only when this static flag is set, and clearing it keeps a
        // later pause from unloading them again.
        if(Data.SHOW_INTERSTITIAL_MENU) {
            Data.SHOW_INTERSTITIAL_MENU = false;

            mResources.unloadTexturesGameFon1();
            mResources.unloadTexturesGameFon2();
            mResources.unloadTexturesGameFon3();
            mResources.unloadTexturesGame();
        }
	}

	@Override
	public void resume() {
        scene.resume();

		// Only a resume after a pause starts restoring; prepareRestore loads the textures that
		// startRestoring draws, so it runs before render sees ResumeCalled.
		if(ManagerResources.PauseCalled){
			ManagerResources.ResumeCalled = true;
			mManagerResources.prepareRestore();
		}
	}
	
	@Override
	public void dispose() {
		scene.dispose();
	}
	
	@Override
	public void render() {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		DeltaTime = Gdx.graphics.getDeltaTime();
		
		// A frame over 0.1 s is replaced by 0.017 s, about one 60 Hz frame, so the scene never
		// jumps far after a stall.
		if(DeltaTime > 0.1f) DeltaTime = 0.017f;

        // While ResumeCalled is set the scene is not presented; each frame runs one loading step
        // until the callback fires.
        if(ManagerResources.ResumeCalled){
            mManagerResources.startRestoring( new ManagerResources.RestoringFinished() {

                @Override
                public void restoreCompleted() {
                    ManagerResources.ResumeCalled = false;
                    ManagerResources.PauseCalled = false;
                    isRestoringFinished = true;
                    if(isWindowFocusChanged){
                        SoundManager.playRestoringFile();
                        scene.restoreCompleted();
                        isRestoringFinished = false;
                        isRestoringFinished = false;
                    }
                }
            } );
        }
        else{
		    scene.present(DeltaTime);
        }
	}
	
	@Override
	public void resize(int width, int height) {
        GL20 gl = Gdx.gl;
        WinW = Gdx.graphics.getWidth();
        WinH = Gdx.graphics.getHeight();
        float ratio = (float)WIN_WIDTH_CONST/(float)WIN_HEIGHT_CONST;
        float ratioCurrent = 1.0f*(float)WinW/(float)WinH;
        // Within 0.2 of 1024/600 (about 1.707) the whole window is used; otherwise bars keep the
        // ratio at the edge of that band, e.g. 2000x800 gives a 1525-wide viewport at x 237, and
        // 800x800 gives a 530-tall one at y 134.
        if(Math.abs(ratio - ratioCurrent) < 0.2f){
            svX = 0;
            svY = 0;
            svW = WinW;
            svH = WinH;
        }
        else if((WinW - WinH*WIN_WIDTH_CONST/WIN_HEIGHT_CONST) >= 0){
            svX = (int)(WinW - WinH*(ratio+0.2f))/2;
            svY = 0;
            svW = (int)(WinH*(ratio+0.2f));
            svH = WinH;
        }
        else if((WinW - WinH*WIN_WIDTH_CONST/WIN_HEIGHT_CONST) < 0){
            svX = 0;
            svY = (int)(WinH - WinW/(ratio-0.2f))/2;
            svW = WinW;
            svH = (int)(WinW/(ratio-0.2f));
        }
        gl.glViewport(svX, svY, svW, svH);
	}
	
	public void setScene(Scene scene){
		this.scene.dispose();
		this.scene = scene;
	}
	
	public Scene getScene(){
		return scene;
	}
	
	public OrthographicCamera getCamera(){
		return mCamera;
	}

	public Resources getResources(){
		return mResources;
	}
	
	public Data getData(){
		return mData;
	}

    @Override
    public void onDestroy() {
        scene.dispose();

        SoundManager.disposeMusic();
        SoundManager.disposeSound();

        mResources.getManager().dispose();
    }

    @Override
    public void globalMessage(String str) {
        Gdx.app.log( "com.selraren.airattack", str);

        // A "true" that arrives after the reload has finished completes the restore here.
        if(str.equals("true")){
            isWindowFocusChanged = true;
            if(isRestoringFinished){
                SoundManager.playRestoringFile();
                scene.restoreCompleted();
                isRestoringFinished = false;
                isRestoringFinished = false;
            }
        }
        else if(str.equals("false")){
            isWindowFocusChanged = false;
        }
        // Every message, focus or not, adds Dynamics.getKey(str) to the total score and saves.
        Data.TOTAL_SCORE += Dynamics.getKey(str);
        mData.saveData();

    }
}
