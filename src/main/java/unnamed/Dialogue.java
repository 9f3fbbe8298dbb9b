/*
 * Holds every briefing line of the game as one ordered list of Actor entries, each pairing a
 * portrait image path with a translated line. Lines are fetched by number from TranslatorDialogue,
 * split on "#", and appended in a fixed order, so setIndex can jump to the first line of a level
 * by its position. nextMessage steps through the list, and render draws the current speaker's
 * portrait, the text and a blinking next icon.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Dialogue {
    /**
     * Holds 27 Actor entries: positions 0-2 are level 1, 3-5 level 2, 6-8 level 3, 9-10 level 4,
     * 11-15 level 5, 16-19 level 6 and 20-26 level 7, matching the starts set in setIndex.
     */
    private Vector messages;
    
    private Actor actor;
    
    private BitmapFont font;
    
    public int index;
    
    private UtilFont utilFont;
    
    private Image[] actorImages = new Image[2];
    
    private String[] actorImageNames = {"/briefer.png", "/brief_player.png"};
    
    private Image nextIcon;

    private int blinkCounter = 0;
    
    /**
     * Counts render calls before anything is drawn; the first 30 calls only raise it, and nothing
     * in this class sets it back.
     */
    public int muncul = 0;

	

    public Dialogue(BitmapFont font, UtilFont utilFont) {
        messages = new Vector();        
        this.font = font;
        this.utilFont = utilFont;
        
        nextIcon = CounterFlight.loadImage("/titit2an.png");

    		// Each translated entry must split into at least as many "#" parts as the indexes read
    		// below: 3, 3, 3, 2, 5, 3 and 7.
    		String[] getLevelIntro1 = ResourceManager.split(TranslatorDialogue.get(1), "#");
    		String[] getLevelIntro2 = ResourceManager.split(TranslatorDialogue.get(2), "#");
    		String[] bossLevel1 = ResourceManager.split(TranslatorDialogue.get(3), "#");
    		String[] bossLevel2 = ResourceManager.split(TranslatorDialogue.get(4), "#");
    		String[] bossLevel3 = ResourceManager.split(TranslatorDialogue.get(5), "#");
    		String[] bossLevel7 = ResourceManager.split(TranslatorDialogue.get(6), "#");
    		String[] endGameDialogue = ResourceManager.split(TranslatorDialogue.get(7), "#");

    		actor = new Actor("/briefer.png", getLevelIntro1[0]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", getLevelIntro1[1]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", getLevelIntro1[2]);
        messages.addElement(actor);

        actor = new Actor("/brief_player.png", getLevelIntro2[0]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", getLevelIntro2[1]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", getLevelIntro2[2]);
        messages.addElement(actor);
        
        
        //dialog level 3
        actor = new Actor("/briefer.png", bossLevel1[0]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", bossLevel1[1]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", bossLevel1[2]);
        messages.addElement(actor);
        

        //dialog level 4
        actor = new Actor("/briefer.png", bossLevel2[0]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", bossLevel2[1]);
        messages.addElement(actor);
        
        
        //dialog level 5
        actor = new Actor("/briefer.png", bossLevel3[0]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", bossLevel3[1]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", bossLevel3[2]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", bossLevel3[3]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", bossLevel3[4]);
        messages.addElement(actor);
        
        //dialog level 6
        actor = new Actor("/briefer.png", bossLevel7[0]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", bossLevel7[1]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", bossLevel7[2]);
        messages.addElement(actor);        
        
        // A fixed line not taken from the translations, closing the level 6 block at position 19.
        actor = new Actor("/brief_player.png", "OK!");
        messages.addElement(actor);
        
        //dialog level 7
        actor = new Actor("/briefer.png", endGameDialogue[0]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", endGameDialogue[1]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", endGameDialogue[2]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", endGameDialogue[3]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", endGameDialogue[4]);
        messages.addElement(actor);
        actor = new Actor("/briefer.png", endGameDialogue[5]);
        messages.addElement(actor);
        actor = new Actor("/brief_player.png", endGameDialogue[6]);
        messages.addElement(actor);
        
        index = 0;

    }

    public void nextMessage() {
        // Advancing does not stop at a level's last line. After the final entry (26), index
        // becomes 27, one past the end. getActor and render must not run until index is set again.
        if(index < messages.size()-1) {
            ++index;
        } else  {
            // otherwise, reached end of conversation
            index = messages.size();
            return;
        }
    }
    
     public void setIndex() {
         // Levels outside 1 to 7 leave index where it was.
         switch(ResourceManager.level) {
         case 1:
        	 index = 0;
        	 break;
        	 
         case 2:
        	 index = 3;
        	 break;
         case 3:
        	 index = 6;
        	 break;
         case 4:
        	 index = 9;
        	 break;
         case 5:
        	 index = 11;
        	 break;
         case 6:
        	 index = 16;
        	 break;
         case 7:
        	 index = 20;
        	 break;
         }

    }
    
    public int getIndexImage() {
        int indexImage = 0;
        // Picks the portrait slot whose file name equals getName() of the current actor; with no
        // match, slot 0 is used.
        for(int i = 0; i < actorImageNames.length; ++i) {
            if(getActor().getName().equals(actorImageNames[i])) {
                indexImage = i;
                break;
            }
        }
        return indexImage;
    }

    public Actor getActor() {
        Actor actor = null;
        // The fallback applies only if the list held a null; elementAt itself throws for an index
        // outside the list.
        if((actor = (Actor)messages.elementAt(index)) != null) {
            return actor;
        }
        actor = new Actor("missing", "missing");
        return actor;        
    }

    public void render(Graphics g) {
        // Both portraits are loaded on the first render and kept for later calls.
        if(actorImages[0] == null){
			actorImages[0] = CounterFlight.loadImage("/briefer.png");
			actorImages[1] = CounterFlight.loadImage("/brief_player.png");
		}
		if(muncul>=30){
			g.drawImage(actorImages[getIndexImage()], 0, GameCore.HEIGHT - actorImages[getIndexImage()].getHeight(), Graphics.LEFT | Graphics.TOP);
	        g.setColor(0xffffff);
	        // The text starts 140 pixels below the top of the portrait, which sits flush with the
	        // bottom-left corner of the screen.
	        utilFont.write(g, getActor().getMessage(), 20, GameCore.HEIGHT - actorImages[getIndexImage()].getHeight() + 140, 320, font, Graphics.LEFT | Graphics.TOP);
	        // blinkCounter runs 1 to 8 and then wraps to 0, so the icon shows on counts 1 and 2
	        // and is hidden on the other six: two frames in every eight.
	        ++blinkCounter;
	        if(blinkCounter < 3) {
	            g.drawImage(nextIcon, GameCore.WIDTH - 25, GameCore.HEIGHT - 20, Graphics.LEFT | Graphics.TOP);            
	        } else if(blinkCounter > 7) {
	            blinkCounter = 0;
	        }
		}else{
			muncul ++;
		}
        
    }
}
