/*
 * Shows the level-selection screen: thirty level buttons in three zones of ten, a carousel of
 * three zone buttons, two side buttons that scroll between zones, a back button and the total
 * score. The constructor builds all of these and installs one InputMultiplexer as the input
 * processor. It registers the scene first and then every button, and each button reacts through
 * its IButton callbacks. A scroll rotates the zone-button ids, reads the current zone from the
 * middle zone button and moves every level button to match. Tapping an unlocked level opens
 * UpgradeScene, while the back button and the hardware BACK key return to MainScene.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Numeric;
import com.selraren.airattack.NumericTime;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;
import com.selraren.airattack.objects.LevelButton;
import com.selraren.airattack.objects.ZoneButton;

import java.util.ArrayList;

public class LevelSelectScene extends Scene implements InputProcessor{

	/**
	 * Current zone id, copied from the middle zone button after each scroll; it starts at 0 before
	 * the constructor's initial scrolling.
	 */
	private int zone=0;
	private int level;
	/**
	 * Zone of the last reached level by integer division, e.g. LAST_LEVEL 23 gives 23/10 = 2, so
	 * the constructor scrolls twice.
	 */
	private int openLevel=0;
	/**
	 * Layout for each level button: x = START_X + 1024*zone + INTERVAL_X*(level%5) and y = START_Y
	 * - INTERVAL_Y*(level/5), giving two rows of five per zone and placing zones one 1024-wide
	 * screen apart.
	 */
	private final float START_X_LEVEL=35,START_Y_LEVEL=150;
	private final float INTERVAL_X_LEVEL=197,INTERVAL_Y_LEVEL=162;
	private GameRenderer gr;
	private Resources res;
	private Data data;
	private SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	private TextureRegion fonGame,fonTv;
	private NumericTime numericScore;
	
	private ArrayList<ZoneButton> arrButtonsZone;
	private ArrayList<LevelButton> arrButtonsLevel;
	private ArrayList<Button> arrButtons;
	private ZoneButton buttonZone;
	private Button button;
	private LevelButton buttonLevel;
	
	
	
	
	
	public LevelSelectScene(GameRenderer renderer,final int nzone,final int nlevel) {
		super(renderer);
		gr=renderer;
		res=gr.getResources();
		data=gr.getData();
		batch=new SpriteBatch();
		inputMultiplexer=new InputMultiplexer();
		// InputMultiplexer passes each event to its processors in the order they were added, until
		// one returns true. The scene's own touch handlers all return false, so taps still reach
		// the buttons added after it.
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Keeps BACK from being handled by the system so that it reaches keyDown.
		Gdx.input.setCatchBackKey(true);
		openLevel=data.LAST_LEVEL/10;
		
		
		
		fonGame=new TextureRegion(res.texBgLevel,0,0,res.texBgLevel.getWidth(),res.texBgLevel.getHeight());
		fonTv=new TextureRegion(res.texFonTv,0,0,res.texFonTv.getWidth(),res.texFonTv.getHeight());
    	// Stops the game track and starts the looping menu track only if it is not already
    	// playing, so moving between menu scenes does not restart it.
    	SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
        if(!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)){
        	SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
        	SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU);
        }
        numericScore=new NumericTime(res.texNumbersScore,res.texNumbersScore.getWidth(),res.texNumbersScore.getHeight(),
        		1,10,10);
        numericScore.setNumber(data.TOTAL_SCORE, 7, 280, 325, 1, Numeric.AnchorMode.RIGHT);
        arrButtonsZone=new ArrayList<ZoneButton>();
        arrButtonsLevel=new ArrayList<LevelButton>();
        arrButtons=new ArrayList<Button>();
        final int soundLocked=SoundManager.SOUND_ERROR;
        
		// Three zone buttons are built, and index 1 in arrButtonsZone is the middle one whose id
		// the scroll handlers read as the current zone; their own callbacks do nothing.
		buttonZone=new ZoneButton(res,1, 1, -1, -1, 240, 384,
				-10,-110, 0,-10, new IButton() {
			
			@Override
			public void onTouthUp() {
				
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
		arrButtonsZone.add(buttonZone);
		inputMultiplexer.addProcessor(buttonZone);
		
		buttonZone=new ZoneButton(res,2, 0, -1, -1, 424, 324,
							-40,-30, -30,-40, new IButton() {
			
			@Override
			public void onTouthUp() {
				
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
		arrButtonsZone.add(buttonZone);
		inputMultiplexer.addProcessor(buttonZone);
		
		buttonZone=new ZoneButton(res,1, 2, -1, -1, 712, 384,
				-120,-10, 0,-10, new IButton() {
			
			@Override
			public void onTouthUp() {
				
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
		arrButtonsZone.add(buttonZone);
		inputMultiplexer.addProcessor(buttonZone);
		
    	for(int i=0; i<3; i++){
    		final int zone_L=i;
    		for(int j=0; j<10; j++){
    			final int level_L=j;
    		// Id zone*10+level matches the OPEN_LEVEL index. Zone 1, level 7 gives id 17 at x =
    		// 35+1024+197*2 = 1453 and y = 150-162*1 = -12.
    		buttonLevel=new LevelButton(res.texLevel_0,res.texLevel_1, -1,SoundManager.SOUND_CLICK_1,soundLocked, gr,zone_L*10+level_L,	
   				 START_X_LEVEL+1024*zone_L+INTERVAL_X_LEVEL*(level_L%5), START_Y_LEVEL-INTERVAL_Y_LEVEL*(level_L/5),
   				-25,-25, -25,-25, new IButton() {
					
					@Override
					public void onTouthUp() {
						// Locked levels leave the scene unchanged; only entries marked true in
						// OPEN_LEVEL open UpgradeScene with the zone and level pair.
						if(data.OPEN_LEVEL[zone_L*10+level_L]){
							 gr.setScene(new UpgradeScene(gr,zone_L,level_L));
						}
						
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
    	 arrButtonsLevel.add(buttonLevel);
   		 inputMultiplexer.addProcessor(buttonLevel);
    		}
        }
    	// Side button at x=777: it moves every zone id up with setIdInc and every level button
    	// with setNewXDec, using the new zone.
    	button=new Button(null,res.texRightLevel_1, -1, SoundManager.SOUND_CLICK_1, 777, 335, 0, 80, 120,0, new IButton() {
						
						@Override
						public void onTouthUp() {
							
						    for(int i=0; i<arrButtonsZone.size(); i++){
						    	arrButtonsZone.get(i).setIdInc();
							}
						    // The ids must be rotated before index 1 is read, otherwise the level
						    // buttons would be shifted for the previous zone.
						    zone=arrButtonsZone.get(1).getId();
						    for(int i=0; i<arrButtonsLevel.size(); i++){
						    	arrButtonsLevel.get(i).setNewXDec(zone);
							}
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
		
		// Mirror of the button at x=777: ids go down with setIdDec and level buttons move with
		// setNewXInc.
		button=new Button(null,res.texLeftLevel_1,-1,SoundManager.SOUND_CLICK_1, 351, 333, 80, 0,120,0, new IButton() {
						
							@Override
							public void onTouthUp() {
								for(int i=0; i<arrButtonsZone.size(); i++){
							    	arrButtonsZone.get(i).setIdDec();
								}
							    zone=arrButtonsZone.get(1).getId();
							    for(int i=0; i<arrButtonsLevel.size(); i++){
							    	arrButtonsLevel.get(i).setNewXInc(zone);
								}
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
		
		
		button=new Button(res.texBackLevel_0,res.texBackLevel_1, -1,SoundManager.SOUND_CLICK_1, 0,444, 0,0,-10,-10, new IButton() {
					
					@Override
					public void onTouthUp() {
						// Hands back the zone and level this scene was built with, unchanged.
						gr.setScene(new MainScene(gr,nzone,nlevel));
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
		
		
		// scroll to the zone of the last reached level
		for(int d=0; d<openLevel; d++){
			for(int i=0; i<arrButtonsZone.size(); i++){
				arrButtonsZone.get(i).setIdInc();
			}
			// Each pass repeats the handler of the button at x=777 exactly, so LAST_LEVEL 17 gives
			// one scroll and values below 10 give none.
			zone=arrButtonsZone.get(1).getId();
			for(int j=0; j<arrButtonsLevel.size(); j++){
				arrButtonsLevel.get(j).setNewXDec(zone);
			}
		}
		// Shows the ad view, which MainScene hides again.
		gr.actionResolver.initAdvt();
		gr.actionResolver.setVisibleAdvt(true);
	}

	@Override
	public void update(float deltaTime) {
		
	}

	@Override
	public void present(float deltaTime) {
		update(deltaTime);
		batch.setProjectionMatrix(gr.getCamera().combined);
		batch.begin();
		//-----------------------------FON------------------------
			batch.draw(fonGame, 0, 0);
			
			numericScore.present(batch, deltaTime);
			// Draw order puts the two outer zone buttons first, then the TV frame and arrows over
			// them, with the middle zone button on top.
			arrButtonsZone.get(0).present(batch, deltaTime,gr.getCamera());
			arrButtonsZone.get(2).present(batch, deltaTime,gr.getCamera());
			batch.draw(fonTv,324,278);
			batch.draw(res.texArrows,347,329);
			arrButtonsZone.get(1).present(batch, deltaTime,gr.getCamera());
			
			
		//------------------------BUTTONS-----------------------------
			for(int i=0; i<arrButtons.size(); i++){
				arrButtons.get(i).present(batch,deltaTime,gr.getCamera());
			}
		
		
		// Level buttons are drawn last, over every other element.
		for(int i=0; i<arrButtonsLevel.size(); i++){
			arrButtonsLevel.get(i).present(batch,deltaTime,gr.getCamera());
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
		// Saves game data before freeing the batch that this scene created.
		data.saveData();
		batch.dispose();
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
		// BACK opens MainScene with zone and level 0, unlike the on-screen back button, which
		// passes the constructor values. Returning false lets the event continue to the buttons.
		if (keycode == Keys.BACK){
			gr.setScene(new MainScene(gr,0,0));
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
		// y. For example svX=0, svW=2048 and screenX=1000 give 1000*1024/2048 = 500.
		int worldX=(screenX-gr.svX)*cameraW/gr.svW;
		int worldY=cameraH-((screenY-gr.svY)*cameraH/gr.svH);
		return false;
	}

	@Override
	public void setItem(int item) {
		
	}
	
}
