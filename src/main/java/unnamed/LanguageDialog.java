/*
 * A language picker drawn onto a game screen and driven by the MainMenu that owns it, which
 * forwards keys, pointer events and render calls here. Up and down keys move the selection, and
 * the select key applies it at once. A tap picks the row under the pointer. The release then
 * switches to a please-wait message, and its first paint applies the language through the menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class LanguageDialog {
	private String[] languages = { "Bahasa", "English", "Deutsch", "Espa\u00f1ol", "Portuguese" };
	private int selected = 0;
	private MainMenu menu;
    /**
     * 1 while the list is shown; set to 0 by a pointer release, after which render shows the
     * please-wait message.
     */
    private int showList = 1;
    private int pleaseWaitShown = 0;
	
	public LanguageDialog(MainMenu menu){
		this.menu = menu;
	}
	
	//=====================================================================
	public void pointerPressed(int x, int y) {
		
		
		// Rows are taken 50 px apart from HEIGHT/2 - 80, as they are drawn.
		if(y > (GameCore.HEIGHT / 2) - 70 && y < ((GameCore.HEIGHT / 2) - 110 + 300)){
			// e.g. y = HEIGHT/2 + 10 gives index (10 + 80) / 50 = 1.
			int index = (y - ((GameCore.HEIGHT/2) - 70 - 10))/50;
			// The accepted band reaches HEIGHT/2 + 189, which gives index 5, so this check keeps
			// the selection within the five entries.
			if(index < languages.length){
				selected = index;
			}
		}
	}

	//=====================================================================
	public void pointerReleased(int x, int y) {
		
		// The key and tap handlers keep selected inside the list, so any release hides the list.
		if(selected < languages.length){
			showList = 0;
		}
	}

	//=====================================================================
	public void keyPressed(int keyCode) {
	}

	//=====================================================================
	public void keyReleased(int keyCode) {
		// down keys
		if(keyCode == -2 || keyCode == Canvas.KEY_NUM8 || keyCode == 98 || keyCode == 6){
			if(selected < languages.length -1){
				selected ++;
			}
		// up keys
		} else if(keyCode == -1 || keyCode == Canvas.KEY_NUM2 || keyCode == 116 || keyCode == 1){
			if(selected > 0){
				selected --;
			}
		// select keys
		} else if(keyCode == -5 || keyCode == Canvas.KEY_NUM5 || keyCode == 103 || keyCode == -8){
	       // The select key applies the choice directly, without passing through the please-wait
	       // message.
	       menu.setLanguage(selected);
		}
	}

	/**
	 * Render the component
	 * 
	 * @param g
	 *            graphics
	 */
	//=====================================================================
	public void render(Graphics g, BitmapFont mFont) {
		g.setColor(8619143);
		g.fillRect(GameCore.WIDTH / 2 - 140, GameCore.HEIGHT / 2 - 150, 280, 330);

		if(showList == 1){
			g.setColor(0xffffff);
			// The 45-pixel bar starts 10 pixels above each row's text at HEIGHT/2 - 70 + i*50, so
			// it frames the selected language.
			g.fillRect(GameCore.WIDTH / 2 - 110, GameCore.HEIGHT / 2 - 80 + selected * 50, 220, 45);
	
			g.setColor(0x000000);
			mFont.drawString(g, "Choose Language", GameCore.WIDTH / 2 - 65, GameCore.HEIGHT / 2 - 120, Graphics.TOP | Graphics.LEFT);
	
			for(int i = 0; i < languages.length; i++){
				mFont.drawString(g, languages[i], GameCore.WIDTH / 2 - 35, GameCore.HEIGHT / 2 - 70 + i * 50, Graphics.TOP | Graphics.LEFT);
			}
		}else{
			// pleaseWaitShown makes setLanguage run only once, from the first paint after a
			// release; later paints draw just the panel.
			if(pleaseWaitShown == 0){
				g.setColor(0x000000);			
				mFont.drawString(g, "Please Wait", GameCore.WIDTH / 2 - 50, GameCore.HEIGHT / 2 - 120, Graphics.TOP | Graphics.LEFT);
				
                menu.setLanguage(selected);
                pleaseWaitShown = 1;
			}
		}
	}
}
