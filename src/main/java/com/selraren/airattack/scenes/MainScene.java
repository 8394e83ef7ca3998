/*
 * Shows the main menu: a fixed background, a plane, a helicopter, five image layers that slide
 * back and forth horizontally, and five buttons. The constructor installs an InputMultiplexer with
 * the scene first and each button after it, starts the looping menu music unless it is already
 * playing, and hides the ad view. Each frame, present calls update to move the layers and then
 * draws everything from back to front with the buttons on top. The buttons open LevelSelectScene,
 * SettingsScene or HelpScene, exit the app, or ask actionResolver to open a store search, and the
 * hardware BACK key also exits.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;
import com.selraren.airattack.objects.HelicopterMain;
import com.selraren.airattack.objects.PlaneMain;

import java.util.ArrayList;

public class MainScene  extends Scene implements InputProcessor{
	
	/**
	 * Base positions of the five layers: each layer moves only in x, within pos-deltaX and
	 * pos+deltaX, and its y never changes.
	 */
	private final float posX_1=220,posY_1=197,posX_2=231,posY_2=193,posX_3=307,posY_3=379,posX_4=523,posY_4=377,
			posX_5=175,posY_5=141;
	/**
	 * The temp fields hold the drawn position of each layer and the fin fields hold the x it is
	 * heading to.
	 */
	private float tempX_1=posX_1,tempY_1=posY_1;
	private float tempX_2=posX_2,tempY_2=posY_2;
	private float tempX_3=posX_3,tempY_3=posY_3;
	private float tempX_4=posX_4,tempY_4=posY_4;
	private float tempX_5=posX_5,tempY_5=posY_5;
	/**
	 * Targets start equal to the base positions, so the first update with a positive step flips
	 * each layer's direction at once.
	 */
	private float finX_1=posX_1,finY_1=posY_1;
	private float finX_2=posX_2,finY_2=posY_2;
	private float finX_3=posX_3,finY_3=posY_3;
	private float finX_4=posX_4,finY_4=posY_4;
	private float finX_5=posX_5,finY_5=posY_5;
	
	/**
	 * deltaX is the half-width of the sway, speed is in world units per second and d is the
	 * direction, +1 or -1. Layer 1 swings between 200 and 240, so a full 40-unit leg at 5 per
	 * second takes 8 seconds.
	 */
	private float deltaX_1=20,speed_1=5;
	private int d1=1;
	private float deltaX_2=25,speed_2=7;
	/**
	 * Because of the first-frame flip, layers that start with d=-1 first move right and layers
	 * with d=1 first move left.
	 */
	private int d2=-1;
	private float deltaX_3=10,speed_3=9;
	private int d3=1;
	private float deltaX_4=15,speed_4=10;
	private int d4=-1;
	private float deltaX_5=20,speed_5=5;
	private int d5=1;
	private GameRenderer gr;
	private Resources res;
    private SpriteBatch batch;
    InputMultiplexer inputMultiplexer;
    private PlaneMain mPlaneMain;
    private HelicopterMain mHelicopterMain;
    private ArrayList<Button> arrButtons;
    private Button button;   
	
	public MainScene(GameRenderer renderer,final int nzone,final int nlevel) {
		super(renderer);
		gr=renderer;	
		res=gr.getResources();
		batch=new SpriteBatch();
		inputMultiplexer=new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// The scene is added first, and its touch handlers return false so events still reach the
		// buttons.
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
		
		// Menu music starts only if it is not already playing, so returning from another menu
		// scene keeps it running.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
        if(!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)){
        	SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
        	SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU);
        }
		mPlaneMain=new PlaneMain(gr);
		mHelicopterMain=new HelicopterMain(gr);
		arrButtons=new ArrayList<Button>();
		int soundClick=SoundManager.SOUND_CLICK_2;
		// Play passes nzone and nlevel to LevelSelectScene, whose back button hands them back to a
		// new MainScene.
		button=new Button(null,res.texPlay_1, -1, soundClick, 223, 10, -40, -20, 0,0, new IButton() {
						
						@Override
						public void onTouthUp() {	
							gr.setScene(new LevelSelectScene(gr,nzone,nlevel));							
						}
						
						
						@Override
						public void onTouthMoved() {
							
						}
						
						@Override
						public void onTouthDown() {
							
						}
						
						@Override
						public void offState() {
							
						}
					});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button=new Button(null,res.texSettings_1, -1, soundClick, 0, 308,-20, -30, -30,-30, new IButton() {
	
							@Override
							public void onTouthUp() {
								 gr.setScene(new SettingsScene(gr));
							}
							
							@Override
							public void onTouthMoved() {
								
							}
							
							@Override
							public void onTouthDown() {
								
							}
							
							@Override
							public void offState() {
								
							}
						});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
		
		button=new Button(null,res.texHelp_1, -1, soundClick, 1, 48,-20, -30, -30,-30, new IButton() {
													
							@Override
							public void onTouthUp() {
								 gr.setScene(new HelpScene(gr));
							}
							
							@Override
							public void onTouthMoved() {
								
							}
							
							@Override
							public void onTouthDown() {
								
							}
							
							@Override
							public void offState() {
								
							}
						});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
		
		button=new Button(null,res.texExit_1, -1,soundClick, 762,333,-30,-10,-30,-30, new IButton() {
					
				
					@Override
					public void onTouthUp() {
						Gdx.app.exit();
					}
					
					
					
					@Override
					public void onTouthMoved() {
						
					}
					
					@Override
					public void onTouthDown() {
						
					}
					
					@Override
					public void offState() {
						
					}
				});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
		
		button=new Button(null,res.texAbout_1, -1, soundClick, 757, 55, -30, -10, -30,-30, new IButton() {
							
				
					@Override
					public void onTouthUp() {
						// Asks the platform layer behind actionResolver to open a store search
						// link.
						gr.actionResolver.openUrl("market://search?q=pub:\"Example Studio\"");
					}
					
				
					
					@Override
					public void onTouthMoved() {
						
					}
					
					@Override
					public void onTouthDown() {
						
					}
					
					@Override
					public void offState() {
						
					}
				});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
		
		this.reset();
		// Hides the ad view that LevelSelectScene turns on.
		gr.actionResolver.setVisibleAdvt(false);
	}
	
	public void reset(){
		
	}
		
	// sways each background layer back and forth around its base position
	@Override
	public void update(float deltaTime) {
		// Multiplying both sides by d lets one test serve both directions. For d=1 it means
		// temp+step <= fin, and for d=-1 it means temp-step >= fin. The layer moves only while the
		// step would not pass the target.
		if(d1*tempX_1+d1*speed_1*deltaTime<=d1*finX_1){
			tempX_1+=d1*speed_1*deltaTime;
		}
		else {
			// On the frame that flips, the layer does not move; its new target is the opposite
			// edge, pos + d*deltaX.
			d1*=-1;
			finX_1=posX_1+d1*deltaX_1;
		}
		if(d2*tempX_2+d2*speed_2*deltaTime<=d2*finX_2){
			tempX_2+=d2*speed_2*deltaTime;
		}
		else {
			d2*=-1;
			finX_2=posX_2+d2*deltaX_2;
		}
		if(d3*tempX_3+d3*speed_3*deltaTime<=d3*finX_3){
			tempX_3+=d3*speed_3*deltaTime;
		}
		else {
			d3*=-1;
			finX_3=posX_3+d3*deltaX_3;
		}
		if(d4*tempX_4+d4*speed_4*deltaTime<=d4*finX_4){
			tempX_4+=d4*speed_4*deltaTime;
		}
		else {
			d4*=-1;
			finX_4=posX_4+d4*deltaX_4;
		}
		if(d5*tempX_5+d5*speed_5*deltaTime<=d5*finX_5){
			tempX_5+=d5*speed_5*deltaTime;
		}
		else {
			d5*=-1;
			finX_5=posX_5+d5*deltaX_5;
		}
	}
	

	@Override
	public void present(float deltaTime) {
		update(deltaTime);
	
		batch.setProjectionMatrix(gr.getCamera().combined);
		batch.begin();
			// The plane and helicopter are drawn before texBgMain, so the background and the
			// layers drawn after them cover them where they overlap.
			batch.draw(res.texMainFon_0, 241, 195);
			mPlaneMain.present(batch,deltaTime);
			mHelicopterMain.present(batch,deltaTime);
			batch.draw(res.texBgMain, 0, 0);
			batch.draw(res.texMainFon_1, tempX_1, tempY_1);
			batch.draw(res.texMainFon_2, tempX_2, tempY_2);
			batch.draw(res.texMainFon_3, tempX_3, tempY_3);
			batch.draw(res.texMainFon_4, tempX_4, tempY_4);
			batch.draw(res.texMainFon_5, tempX_5, tempY_5);
			for(int i=0; i<arrButtons.size(); i++){
				arrButtons.get(i).present(batch,deltaTime,gr.getCamera());
			}
		
		batch.end();
	}

	
	@Override
	public void pause() {
		// Stores the menu track in SoundManager on pause.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}

	
	@Override
	public void resume() {
		
	}

	
	@Override
	public void dispose() {

	}

	
	@Override
	public Scene setScene(int scene) {
		return null;
	}

	
	@Override
	public void getMessage(String data) {
		
	}

	
	@Override
	public void restoreCompleted() {
	
	}

	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK){
			// BACK on this screen closes the app rather than switching scenes.
			Gdx.app.exit();
		}
		return false;
	}

	
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	
	@Override
	public boolean keyUp(int keycode) {
		
		return false;
	}

	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// screen to world coordinates
		final int cameraW=1024,cameraH=600;
		// Maps screen pixels into the 1024x600 world using the viewport offset and size, flipping
		// y so that 0 is at the bottom. Returning false leaves the touch to the buttons.
		int worldX=(screenX-gr.svX)*cameraW/gr.svW;
		int worldY=cameraH-((screenY-gr.svY)*cameraH/gr.svH);
		return false;
	}


	@Override
	public void setItem(int item) {
		
	}

	
}
