package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite that plays its frame sequence once: setAnimating(true) rewinds to frame 0, and each
 * animate() call then shows the next frame until the last one, where it stops and stays.
 */
public class ASMSprite extends Sprite {
	private boolean animating;

	/**
	 * The screen size is accepted as the other game sprites take it; this sprite does not use it.
	 */
	public ASMSprite(Image image, int frameWidth, int frameHeight, int screenWidth, int screenHeight) {
		super(image, frameWidth, frameHeight);
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
		if (animating) {
			setFrame(0);
		}
	}

	public void animate() {
		if (!animating) {
			return;
		}
		// The call that reaches the last frame still shows it. Only the following call finds it
		// and clears animating.
		if (getFrame() < getFrameSequenceLength() - 1) {
			nextFrame();
		} else {
			animating = false;
		}
	}

	/** Takes a Sprite.TRANS_* value. */
	public void setOrientation(int transform) {
		setTransform(transform);
	}
}
