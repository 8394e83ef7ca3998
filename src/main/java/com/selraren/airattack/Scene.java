package com.selraren.airattack;

/**
 * Base for screens driven by GameRenderer. The field named gr holds the renderer itself, not a
 * scene.
 */
public abstract class Scene {
	GameRenderer gr;
	
	public Scene(GameRenderer gr){
		this.gr = gr;
	}
	
	/**
	 * Called every frame unless a texture reload is running.
	 */
	public abstract void present(float DeltaTime);
	public abstract void setItem(int i);
	public abstract void getMessage(String str);
    public abstract void restoreCompleted();
    public abstract void pause();
    public abstract void resume();
	public abstract Scene setScene(int i);
	public abstract void dispose();
	
	public abstract void update(float DeltaTime);
}
