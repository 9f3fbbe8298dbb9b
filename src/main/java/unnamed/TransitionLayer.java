/*
 * Draws two black panels that close from the top and bottom edges to the middle and then open
 * again, stepped by update once showTransition is called. When the panels are back open, it marks
 * itself finished and clears the owning menu's isPress. reset arms it for another run.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TransitionLayer{
	private int topOffset = 0;
	/**
	 * Reads GameCore.HEIGHT at construction, so this object must be created after the canvas has
	 * set it.
	 */
	private int bottomOffset = GameCore.HEIGHT;
	private int phase = 0;
	public boolean isTransitionFinish = false;
	public boolean isTransition = false;
	private MainMenu menu;
	public TransitionLayer(MainMenu menu){
		this.menu = menu;
	}
	
	public void showTransition(){
		isTransition = true;
	}
	public void update(){
		if(isTransition && !isTransitionFinish){
			if(phase == 0){
				// The offsets move 10 pixels per update until they meet, so a HEIGHT of 320 closes
				// in 16 updates and opens in 16 more.
				if(topOffset < GameCore.HEIGHT/2 || bottomOffset > GameCore.HEIGHT/2){
					topOffset += 10;
					bottomOffset -= 10;
				}else{
					phase ++;
				}
				
			}else if(phase == 1){				
				if(topOffset > 0){
					topOffset -= 10;
					bottomOffset += 10;
				}else{
					// Clearing menu.isPress here lets the menu accept input again once the panels
					// are fully open.
					isTransitionFinish = true;
					isTransition = false;
					menu.isPress = false;
				}
			}
		}
	}
	
	public boolean isTransitionFinish(){
		return isTransitionFinish;
	}
	public int getPhase(){
		return phase;
	}
	
	public void reset(){
		isTransition = false;
		isTransitionFinish = false;
		phase = 0;
	}
	
	public void render(Graphics g){
		g.setColor(0);
		g.fillRect(0, topOffset-GameCore.HEIGHT/2, GameCore.WIDTH, GameCore.HEIGHT/2); 
		g.fillRect(0, bottomOffset, GameCore.WIDTH, GameCore.HEIGHT/2);
	}
}
