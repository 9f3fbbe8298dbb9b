package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * The terrain under the game: a TiledLayer of 9 x 32 tiles of 40 x 40 px cut from /tiles.png,
 * filled from /map<level>.txt (32 lines of 9 digits, each a tile index, 0 for empty). It scrolls
 * down and jumps back once its top reaches the screen top, so a map's first 16 rows should
 * repeat its last 16 for a seamless loop.
 */
public class ASMGameMap {
	private static final int COLS = 9, ROWS = 32, TILE = 40, SPEED = 2;
	private int screenHeight;
	private TiledLayer terrain;

	public ASMGameMap(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/** Builds the terrain layer and fills it with the map of the given level. */
	public void loadMap(int level) throws IOException {
		terrain = new TiledLayer(COLS, ROWS, Image.createImage("/tiles.png"), TILE, TILE);
		loadLevel(level);
	}

	/** Refills the same layer with the level's map and shows its bottom rows again. */
	public void loadLevel(int level) {
		try {
			InputStream is = getClass().getResourceAsStream("/map" + level + ".txt");
			int cell = 0, b;
			// Only digit bytes count, so line breaks of either kind are skipped. Reading stops
			// after 288 cells (9 x 32), and cells a short file never reaches keep their previous
			// index.
			while (cell < COLS * ROWS && (b = is.read()) != -1) {
				if (b >= '0' && b <= '9') {
					terrain.setCell(cell % COLS, cell / COLS, b - '0');
					cell++;
				}
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		terrain.setPosition(0, screenHeight - terrain.getHeight());
	}

	public TiledLayer getTerrain() {
		return terrain;
	}

	public void scrollTerrain() {
		terrain.move(0, SPEED);
		// At 2 px a call on a 640 px screen, the layer moves from y = 640 - 1280 = -640 to 0 in
		// 320 calls, then jumps back.
		if (terrain.getY() >= 0) {
			terrain.setPosition(0, screenHeight - terrain.getHeight());
		}
	}
}
