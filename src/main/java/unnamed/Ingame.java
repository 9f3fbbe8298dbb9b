/*
 * Runs a shooter from the briefing through each level and its boss to the next level. render,
 * update and the input handlers all steer through statePlay. The constructor only prepares the
 * fonts, the dialogue and an empty LayerManager. The map, the sprites, the bullet pools and the
 * ship are built later by initLevel, which render calls once the mission banner has been drawn for
 * 80 frames, so no play logic may run before that. update skips its play logic until render has
 * drawn the start caption for 20 frames. After that it runs one level script per tick, and a
 * beaten boss leads through advanceLevel into setLevelAndReset, which returns the screen to the
 * briefing. Level, score, lives, bombs, coins and fire mode live in static fields of
 * ResourceManager and Ship, so they outlast this object.
 */
package unnamed;
import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Player;
import net.sourceforge.floggy.persistence.FloggyException;
import net.sourceforge.floggy.persistence.PersistableManager;

/**
 * In-game screen: owns the layer manager, the shared bullet pools, the enemies, the boss, the
 * player ship and the per-level counters.
 *
 * Gameplay screen that holds the ship, the enemies, the boss, the bullet pools and the counters.
 * setLevelAndReset dereferences almost every object field, so all of them must be created before
 * it is called.
 *
 * Main play screen. It holds every sprite pool for a level, reads keys, shakes the view after
 * hits, and resolves hits between the ship, enemies, turrets and bullets.
 *
 * Gameplay screen. Each frame it updates the boss fight for the current stage and the bullet pools
 * the boss fires from, and it advances the level once the boss is beaten.
 *
 * Per-frame update logic for the in-game screen. Each update method tests player bullets against
 * enemies using the pools selected by Ship.stateFire.
 *
 * Per-frame enemy logic. The bullet pools pelor..pelor8 are shared by the groups, and each update
 * method moves them with its own advance call and hides them when its group may not fire.
 *
 * Gameplay screen that moves the enemy waves, the player's and enemies' bullets, and the
 * collisions between them.
 *
 * Per-tick logic for the play screen. It runs the intro scroll, the alert blink and the ship
 * nudges, then a scripted timeline for each level from 1 to 6. Each timeline counts ticks, may
 * show a warning, and then brings in the boss or calls setLevelAndReset with the next level.
 *
 * Gameplay screen; statePlay picks what render draws: 0 play, 1 mission banner, 2 results or
 * briefing, 3 pause, 4 score submission.
 */
public class Ingame extends Screen {

	/**
	 * Host object this screen reports to. It loads images, vibrates, suspends and resumes the
	 * game, and switches to the pause, submit-score, game-over and game-win screens. Its ui.record
	 * is the record that saveGame writes the win count and unlocks into.
	 */
	private CounterFlight counterFlight;
	/**
	 * Boss hit points left in the current level. setLevelAndReset sets 2500 for levels 1 and 2,
	 * 3000 for levels 3 and 4, 4000 for level 5 and 5000 for level 6. applyBulletDamage lowers it.
	 * The boss update methods switch to their second phase once it is between 1 and 1400 and call
	 * advanceLevel once it is 0 or below.
	 */
	private int bossHealth;
	/**
	 * Slot index for the ship's next shot. updatePlayerFire steps it from 0 to 44 and back to 0
	 * before each ship.shoot call, which matches the 45 slots of the player pools.
	 */
	public int count = 0;
	/**
	 * Slot index passed to sBEnemy2.shootBos. Each boss update method steps it and wraps it to 0
	 * after 44.
	 */
	public int countBos = 0;
	
	/**
	 * Shared slot index for enemy shots into the 25-slot pelor pools. Every wave method increments
	 * it once per tick and wraps it to 0 past NUM_BULLET_ENEMY - 1, that is after 24.
	 */
	public int countBulletEnemy = 0;
	/**
	 * Counts enemy respawns in the current level. The level 1 and 2 scripts start the turret only
	 * once it exceeds 4. updateEnemy adds 1 per respawn, updateEnemyGroup adds 1 per member (4 per
	 * wave), updateEnemy3Group adds 1 per wave and updateBlueEnemies adds 1 per pair. The
	 * threshold is therefore reached after two left-column waves or after five single planes.
	 */
	public int countEnemyPesawat = 0;
	
	/**
	 * Starts at 64, and every reset puts it back to 64.
	 * Ship health bar, full at 64. Hits subtract from it, and lifePlane trades one life to refill
	 * it.
	 */
	public int xBar = 64;
	public int xBarC = 0;
	/**
	 * font2 is face 1 of the bitmap font and draws every piece of text on this screen. font itself
	 * only serves to produce it.
	 */
	private BitmapFont font, font2;
	/**
	 * HUD health bar. render draws barFrame, then draws barImage clipped to its first xBar
	 * columns, so the drawn part shrinks as xBar falls. The height of barImage also sets the row
	 * where the lives and bomb counters are printed.
	 */
	private Image barImage, barFrame;
	
	/**
	 * Static, so it is shared by all instances. The ship's starting row is measured up from it.
	 * Both start at 0 and must be set to positive values before any update runs, because
	 * rand.nextInt(WIDTH) and rand.nextInt(HEIGHT) throw on 0.
	 */
	public static int WIDTH, HEIGHT;
	/**
	 * Images loaded once by loadAssets. iJet, iJet2 and iJet3 are the ship images for getJetPlayer
	 * values 1, 2 and 3. iBEnemy holds the five boss images. From level 4 on, iBullet2 replaces
	 * the image of the boss's side bullets.
	 */
	public Image iJet, iJet2, iJet3, iEnemy1, iBEnemy[], iExplode, iItem, iMusuh, iBulletBos,
	iBulletTurret, iLaser, iLaserPlayer, gambarPelor,iBullet, iBullet2;
	/**
	 * sExplode marks hits on enemies and on the boss, and jetExplode marks hits on the ship and
	 * the turret. Both have 59x64 frames. A hit inserts the sprite into layerMan, and the update
	 * code removes it again once its frame reaches 3.
	 */
	public ASMSprite sJet, sEnemy1[], sBEnemy1, sExplode, jetExplode, sItem;
	/**
	 * A single Item sprite serves every drop. A kill sets it up only when items.show is false, so
	 * no second drop can start while one is on screen.
	 */
	public Item items;
	/**
	 * The one boss sprite used in every level. setLevelAndReset swaps its image and places it for
	 * each level. The boss update methods drive its movement, its fire clocks and the pools it
	 * fires from.
	 */
	public BossSprite sBEnemy2;
	public Image bulletImages,iBulletRoket;
	/**
	 * Holds every sprite that is drawn. Index 0 is drawn on top, and append adds at the bottom.
	 * insert(x, 0) or insert(x, 1) puts a sprite on or just under the top. Inserting a layer that
	 * is already present moves it, which is how sExplode and jetExplode come forward on each hit.
	 */
	public LayerManager layerMan;

	/**
	 * gameMap builds the scrolling terrain. initLevel calls loadMap(1), setLevelAndReset calls
	 * loadLevel with the new level, and each play tick calls scrollTerrain. terrain is its
	 * TiledLayer; it is appended last, so it lies under every sprite.
	 */
	public ASMGameMap gameMap, gameMap2;
	public TiledLayer terrain, terrain2;
	/**
	 * Hit sound, played only while ResourceManager.music is true. Every start() call sits in a try
	 * block that discards any exception, so a playback failure never interrupts a frame.
	 */
	public Player boomPlayer;

	
	/**
	 * Length of the sEnemy1 array.
	 */
	public int MAX_ENEMY = 5;

	// Time between frames (milliseconds)
	public final int MILLIS_PER_TICK = 50;


	
	/**
	 * Sprite pools, all filled by loadAssets. peluru, bulLeft, bulRight and bulLaser belong to the
	 * ship and are handed to Ship. bulletCenter, bulletLeft, bulletRight, the four turret pools
	 * and the two laser pools are handed to BossSprite. pelor to pelor8 go to each Enemy through
	 * initBullet, and bulTurret goes to the turret. The update loops move or test only a bullet
	 * whose isAppear() is true. Sprite collisions only count between visible sprites.
	 */
	public Bullet peluru[], bulletLeft[],bulletRight[],bulletCenter[], 
	bulletLeftTurret1[],bulletLeftTurret2[],
	bulletRightTurret1[],bulletRightTurret2[],
	bullLaserLeft[],bullLaserRight[],
	pelor[],pelor2[],pelor3[],pelor4[],pelor5[],pelor6[],pelor7[],pelor8[],
	bulRight[],bulLeft[],bulLaser[];
	/**
	 * Size of the 45-slot pools. The clean-up loops in advanceLevel and the wraps of count and
	 * countBos at 44 use the literal numbers, so changing this size means changing those as well.
	 */
	public final int NUM_BULLETS = 45;
	/**
	 * Size of the 25-slot enemy and turret pools. countBulletEnemy and the turret's index wrap at
	 * NUM_BULLET_ENEMY - 1, so both stay valid slots if this size changes.
	 */
	public int NUM_BULLET_ENEMY = 25;
	
	public Image iEnemyTurret, iEnemyTurDestroy;
	/**
	 * A single turret. The code uses enemyTur[0] directly in several places. The placement
	 * formulas multiply their random parts by the index i, so for this one turret those parts drop
	 * out.
	 */
	public EnemyTurret enemyTur[];
	/**
	 * bulTurret is the pool the turret fires from. It is passed both to the turret's constructor
	 * and to its initBullet.
	 */
	public Bullet bulTurret[],bulTurret1[], bulTurret2[], bulTurret3[], bulTurret4[];
	
	/**
	 * enemy2 and enemy3 are columns of 4 planes. Many loops run i over enemy2.length and read
	 * enemy3[i] with the same i, so enemy3 must be at least as long as enemy2. enemyTiger is a row
	 * of 4 planes, and its shooting code reads indexes 0 to 2.
	 */
	public Enemy enemy2[], enemy3[], enemyTiger[];
	/**
	 * enemy flies alone. enemyBlue and enemyBlue2 form the blue pair: their respawn puts one left
	 * of the screen and one right of it.
	 */
	public Enemy enemy, enemyBlue, enemyBlue2, enemyHeli, enemyHeli2;
	

	/**
	 * randomInt picks the wave method that updateLevelEnemies runs. It is redrawn with
	 * rand.nextInt(5), so from 0 to 4, when the running wave leaves the screen. randomPosKamKaze
	 * (0 to 2) selects the matching entries of enemyOffsets and enemyPatterns.
	 */
	public int randomInt = 0, randomPosKamKaze = 0;
	/**
	 * Created in spawnEnemies. loadAssets already draws numbers from it, which is one reason
	 * initLevel calls spawnEnemies first.
	 */
	public Random rand;

	/**
	 * Image path and frame size for Enemy sprites. Every Enemy here is cut into 64x64 frames,
	 * whichever image it uses.
	 */
	public final String ENEMY_IMAGE = "/pesawat-5.png";
	public final int NUM_ENEMY2 = 4;
	public final int ENEMY_WIDTH = 64;
	public final int ENEMY_HEIGHT = 64;
	
	public final int NUM_ENEMY = 5;
	public final int NUM_ENEMY3 = 4;
	public final int HELI_WIDTH = 39;
	public final int HELI_HEIGHT = 54;

	public final String ENEMY_IMAGE2 = "/pesawat-11.png";
	public final String ENEMY_IMAGE3 = "/pesawat-9.png";
	public final String IMAGE_HELI = "/heli.png";

	/**
	 * Start rows above the screen. The columns multiply them by the member number, so a value of
	 * -72 puts the four members at y -72, -144, -216 and -288.
	 */
	public int yPos = -132;
	public int yPos2 = -132;
	public int yPos3 = -132;

	/**
	 * spawnEnemies adds 67 to these x values before use, so the blue pair is first placed at x
	 * 147.
	 */
	public int xPosEnemyShit2 = 100 - 20;
	public int yPosEnemyShit2 = -72;

	public int xPosEnemyShit = 100 - 20;
	public int yPosEnemyShit = -92;

	/**
	 * setLevelAndReset and the tiger respawn set x back to 82 and add 67 before placing each
	 * member, which gives x 149, 216, 283 and 350.
	 */
	public int xPosEnemyTiger = 50;
	public int yPosEnemyTiger = -72;

	/**
	 * Start points of the blue pair. Levels 4 to 6 in setLevelAndReset and the respawn in
	 * updateBlueEnemies rewrite them before placing the pair.
	 */
	public int xPosBlue = -30;
	public int yPosBlue = -72;

	public int xPosBlue2 = 310;
	public int yPosBlue2 = -72;

	public int xPosHeli = -40;
	public int yPosHeli = 0;

	/**
	 * This is a field initialiser, so it reads GameCore.WIDTH when the object is created, before
	 * the constructor body runs.
	 */
	public int xPosHeli2 = GameCore.WIDTH + 40;
	public int yPosHeli2 = 0;
	
	/**
	 * Starts at 2, so a new screen opens on the briefing. The usual cycle is briefing (2), then
	 * banner (1), then play (0), and back to briefing via setLevelAndReset. The values 3 and 4
	 * last one rendered frame each, which hands over to the pause or submit-score screen.
	 */
	public int statePlay = 2;
	public int jetPlayer;
	/**
	 * update's play logic runs only while this is true. Pausing and beating the final boss set it
	 * to false; the end of a briefing sets it to true.
	 */
	public boolean isPlay = true;
	
	public String[] imgString = {"/pesawat-5.png", "/pesawat-11.png", "/pesawat-9.png"};
	public Image[] imgJet = new Image[3];

	public Ship ship;
	/**
	 * Tick count of the current level script. It advances together with levelTick but is not
	 * rewound by the warning loops, so countTime alone decides when a level ends or its boss
	 * arrives.
	 */
	public int countTime = 0;
	/**
	 * Boss fire throttle. updateBossStage1 calls shootBos once this exceeds 30, which is every
	 * 32nd tick. updateMinibossStage calls it once this exceeds 2, which is every 4th tick.
	 */
	private int fxCounter = 0;
	
	/**
	 * Warm-up frames that render counts before the dialogue is drawn and before the advanceDelay
	 * wait starts.
	 */
	private int dialogueDelay = 0;

	/**
	 * blowSprite has 200x300 frames. It is handed to BossSprite, and advanceLevel lifts it
	 * together with the boss.
	 */
	private Image blowImage;
	private Sprite blowSprite;

	/**
	 * The kamikaze pair. Each wave places them at one entry of enemyOffsets and the entry with the
	 * same index in enemyPatterns.
	 */
	public Enemy kamiKaze, kamiKaze2;
	/**
	 * Paired by index. For example, randomPosKamKaze 1 gives kamiKaze 80 and kamiKaze2 180 as the
	 * first argument of setPositiongEnemyHeli.
	 */
	private int[] enemyOffsets = {5,80,120};
	private int[] enemyPatterns = {140, 180, 210};
	
	/**
	 * Bomb overlay timing, run by update while blinkOn is true. The frame advances whenever
	 * blinkDelay drops to 0, after which blinkDelay is reset to 3. The overlay closes after the
	 * 21st advance: about 61 ticks for the first bomb and 63 for later ones, since blinkDelay is
	 * left at 3.
	 */
	private int blinkDelay = 0;
	private Image bombImage;
	private Sprite bombSprite;
	private int boomSecond = 0;
	/**
	 * blinkOn is true while a bomb runs. It blocks a second bomb, adds 10 to boss damage in
	 * applyBulletDamage, and makes update show and animate the overlay.
	 */
	private boolean boomActive = false, blinkOn = false;
	private int flashTimer;
	
	private int viewOffsetX = 0;
	private int playerLives = 2;
	private Record recordStore;
	public int svHiscr;
	
    /**
     * Briefing map. render builds it together with alertSprites, and releaseSprites drops it.
     */
    private Sprite mapSprite;
    private Image mapImage;
    /**
     * Five sprites cut from the medal-map image. Sprites 0 and 1 use frames 0 and 1 and blink in
     * turns in update. Sprites 2 to 4 use frame 2, and render shows them according to the level.
     */
    private Sprite[] alertSprites = new Sprite[5];
    private Image cloudImage;
    /**
     * Blink counter for alertSprites 0 and 1. Values 1 and 2 show sprite 0, values 3 to 5 show
     * sprite 1, and 6 resets it to 0, so one cycle is 6 ticks long.
     */
    private int animTick = 0;
    /**
     * HUD images. render case 0 loads them when both are null, and nullIngame drops them.
     */
    private Image bufferImage = null;
    private Image panelImage;
    /**
     * Position in the level script. The warning loops rewind it to 900, 1400 or 1900 so the
     * warning frames replay while countTime runs on.
     */
    private int levelTick = 0;
    /**
     * Warning sprite. The null check where it is created keeps a single instance until
     * releaseSprites drops it.
     */
    private Sprite missionSprite;
    /**
     * Number of frames the mission banner has been drawn.
     */
    private int bannerTicks = 0;
	/**
	 * Set when a level is cleared. In statePlay 2, render then shows the results instead of the
	 * briefing. The next confirm clears it, sets musuhMati to 0 and moves on to score submission.
	 */
	public boolean clearmision = false;
    public Image imgCredit,missionclear;
	/**
	 * Briefing text. Each level starts at its own entry (0, 3, 6, 9, 11, 16, 20). The briefing
	 * ends when nextMessage reaches the first entry of the next level; for example, level 2 shows
	 * entries 3 to 5 and ends at 6.
	 */
	private Dialogue dialogue;
	private final UtilFont utilFont;
	private boolean dialogueActive = true;
	/**
	 * 0 while the level-1 intro text scrolls; update sets it to 1 once indexY passes -415. It is
	 * static and nothing here sets it back to 0, so later Ingame objects in the same run skip the
	 * intro.
	 */
	public static int intro = 0;
	/**
	 * Top row of the scrolling intro text. It starts at the screen height, so the text begins just
	 * below the bottom edge and rises from there.
	 */
	public static int indexY;
	/**
	 * Level 6 boss-entry animation. fusionTick counts its frames once the sprite has finished
	 * dropping.
	 */
	private Sprite fusionSprite = null;
	private int fusionTick = 0;
	/**
	 * Mission banner drawn by render case 1. releaseSprites sets it to null, so each handler that
	 * ends a briefing calls releaseSprites first and loads the banner afterwards.
	 */
	private Image bannerImage;
	/**
	 * canAdvance lets key presses and taps step the dialogue. render sets it once advanceDelay
	 * reaches 35.
	 */
	private boolean canAdvance = false;
	private int advanceDelay = 0;
	/**
	 * Movement held by a touch. pointerPressed sets these flags, pointerReleased clears them in
	 * statePlay 0, and update moves the ship one step per tick for each flag that is set.
	 */
	private boolean isRightHeld;
	private boolean isUpHeld;
	private boolean isLevelOver;
	private boolean isBossActive = false;
	/**
	 * Frames the start caption has been drawn. render stops counting at 21, and update's play
	 * logic waits until it reaches 20. setLevelAndReset sets it to 0 for levels 1 to 6, so each of
	 * those levels shows the caption again.
	 */
	private int captionTicks = 0;
	/**
	 * Set by a key or tap during the intro so the text scrolls 5 px per tick instead of 1. update
	 * clears it when the intro ends, and pointerReleased clears it when the touch lifts.
	 */
	private boolean fastScroll = false;
	public boolean isShop = false;

	/**
	 * Optional. When it is null, setLevelAndReset sends no page view.
	 */
	private Tracker analyticsTracker;
	/**
	 * Set by render when a briefing has ended. The final block of render then switches to the
	 * banner and clears it.
	 */
	private boolean briefingEnded = false;
	/**
	 * Indexed by Translator.getIndexLanguage(), which must therefore return 0 to 4. render puts
	 * "/titleImg" in front, giving paths such as "/titleImg/textmenu-en.png".
	 */
	private String menuTextPaths[] = {"/textmenu-id.png", "/textmenu-en.png", "/textmenu-gr.png", "/textmenu-spain.png", "/textmenu-pr.png"};
	private Sprite menuSprite;
	private Image auxImage;
	/**
	 * Shake state. Each ship hit sets shaking, and layCount counts the ticks of one shake.
	 */
	private boolean shaking;
	private int layCount;
	private int dy;
	private int dirY;
	private int blinkFrame;
	private int tickCount;
	private int tickStep;
	private boolean toggleFlag;
	private int toggleCount;
	private boolean isLeftHeld;
	private boolean isDownHeld;

	
	/**
	 * Prepares only the text, the dialogue and an empty LayerManager; the level argument is not
	 * used. Sprites, pools and the ship are built later by initLevel, which render calls when the
	 * first banner ends.
	 */
	public Ingame(CounterFlight counterFlight, int level, GameCanvas gCanvas, Tracker tracker) {
		this.counterFlight = counterFlight;
		this.analyticsTracker = tracker;
		// Copies the display size into the static fields before anything reads them.
		// rand.nextInt(WIDTH) in loadAssets needs a positive value.
		WIDTH = GameCore.WIDTH;
		HEIGHT = GameCore.HEIGHT;
		// The intro text starts with its top at the bottom edge of the screen.
		indexY = GameCore.HEIGHT; 
		
		font = new BitmapFont("/font.fnt");
		font2 = font.getFont(1);
		utilFont = new UtilFont();
		dialogue = new Dialogue(font2, utilFont);
		dialogue.setIndex();
		this.layerMan = new LayerManager();
	}

	/**
	 * Starts a level from scratch. It clears the counters, allocates every pool array, then lets
	 * spawnEnemies and loadAssets fill them. The arrays must exist first: Enemy.initBullet and the
	 * Ship and BossSprite constructors receive the array objects, and loadAssets fills those same
	 * objects afterwards.
	 */
	private void initLevel(int level) throws IOException {
		
		dialogue.index = 0;
		dialogueActive = true;
		indexY = GameCore.HEIGHT;
		bossHealth = 2500;
		count = 0;
		this.countBos = 0;
		this.countTime = 0;
		levelTick = 0;
		this.countBulletEnemy = 0;
		this.countEnemyPesawat = 0;
		// A fresh LayerManager, so no layer from an earlier manager is painted any more.
		this.layerMan = new LayerManager();
		// Initialize tile map
		try {
			
			this.gameMap = new ASMGameMap(GameCore.HEIGHT);
			this.gameMap.loadMap(1);
			
			this.terrain = this.gameMap.getTerrain();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Initialize game sprites and other objects
		this.peluru = new Bullet[NUM_BULLETS];
		this.bulletLeft = new Bullet[NUM_BULLETS];
		this.bulletRight = new Bullet[NUM_BULLETS];
		this.bulletCenter = new Bullet[NUM_BULLETS];
		this.bulLeft = new Bullet[NUM_BULLETS];
		this.bulRight = new Bullet[NUM_BULLETS];
		this.bulLaser = new Bullet[NUM_BULLETS];
		bulletLeftTurret1 = new Bullet[NUM_BULLETS];
		bulletLeftTurret2 = new Bullet[NUM_BULLETS];
		bulletRightTurret1 = new Bullet[NUM_BULLETS];
		bulletRightTurret2 = new Bullet[NUM_BULLETS];
		bullLaserLeft = new Bullet[NUM_BULLETS];
		bullLaserRight = new Bullet[NUM_BULLETS];

		this.pelor = new Bullet[NUM_BULLET_ENEMY];
		this.pelor2 = new Bullet[NUM_BULLET_ENEMY];
		this.pelor3 = new Bullet[NUM_BULLET_ENEMY];
		this.pelor4 = new Bullet[NUM_BULLET_ENEMY];
		this.pelor5 = new Bullet[NUM_BULLET_ENEMY];
		this.pelor6 = new Bullet[NUM_BULLET_ENEMY];
		this.pelor7 = new Bullet[NUM_BULLET_ENEMY];
		this.pelor8 = new Bullet[NUM_BULLET_ENEMY];
		this.bulTurret = new Bullet[NUM_BULLET_ENEMY];
		this.bulTurret1 = new Bullet[NUM_BULLET_ENEMY];
		this.bulTurret2 = new Bullet[NUM_BULLET_ENEMY];
		this.bulTurret3 = new Bullet[NUM_BULLET_ENEMY];
		this.bulTurret4 = new Bullet[NUM_BULLET_ENEMY];

		spawnEnemies(level);
		loadAssets();

		// Appended last so the terrain lies under every sprite added before it.
		layerMan.append(terrain);
		try {
			// Errors while placing the level are printed, and initLevel still returns normally.
			this.setLevelAndReset(level);
		} catch (Exception error) {
			error.printStackTrace();
		}

	}



	/**
	 * Creates the enemy sprites once. The enemy == null guard means later calls only redraw
	 * randomInt. The level argument is not used.
	 */
	private void spawnEnemies(int level) throws IOException {
			if (this.rand == null) {
				this.rand = new Random();
			}
			// First wave type, from 0 to 4. For levels 2 to 7, setLevelAndReset replaces it with
			// 0.
			this.randomInt = this.rand.nextInt(5);

			if (this.enemy == null) {
				
				this.enemy = new Enemy(ENEMY_IMAGE, ENEMY_WIDTH, ENEMY_HEIGHT);
				this.enemy.setTransform(Sprite.TRANS_MIRROR_ROT180);
				this.enemy.setPositiongEnemy1(100, this.yPos);
				this.layerMan.append(this.enemy);
				// At this point the eight arrays hold only nulls. loadAssets fills the same array
				// objects afterwards, so the enemies see the bullets without a second initBullet
				// call.
				this.enemy.initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);

				this.enemy2 = new Enemy[NUM_ENEMY2];
				for (int i = 0; i < enemy2.length; i++) {
					this.enemy2[i] = new Enemy(ENEMY_IMAGE2, ENEMY_WIDTH, ENEMY_HEIGHT);
					this.enemy2[i].setTransform(Sprite.TRANS_MIRROR_ROT180);
					// ENEMY_WIDTH - 14 gives x 50. With yPos2 at -132, the members start at y
					// -132, -264, -396 and -528.
					this.enemy2[i].setPositiongEnemy2(ENEMY_WIDTH - 14, yPos2 * (i + 1));
					this.layerMan.append(this.enemy2[i]);
					this.enemy2[i].setVisible(true);

					this.enemy2[i].initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				}

				this.enemy3 = new Enemy[NUM_ENEMY3];
				for (int i = 0; i < enemy3.length; i++) {
					this.enemy3[i] = new Enemy(ENEMY_IMAGE2, ENEMY_WIDTH, ENEMY_HEIGHT);
					this.enemy3[i].setTransform(Sprite.TRANS_MIRROR_ROT180);
					this.enemy3[i].setPositiongEnemy3(150, yPos3 * (i + 1));
					this.layerMan.append(this.enemy3[i]);
					this.enemy3[i].setVisible(true);

					this.enemy3[i].initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				}
				
				this.kamiKaze = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
			    this.kamiKaze.setTransform(Sprite.TRANS_MIRROR_ROT180); 
				// Starts one sprite height above the top edge, at the first kamikaze offset.
				this.kamiKaze.setPositiongEnemyHeli(enemyOffsets[0], -this.kamiKaze.getHeight()); 
				this.kamiKaze.setFrame(0);
				this.layerMan.append(this.kamiKaze);
				this.kamiKaze.setVisible(true);

				this.kamiKaze2 = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
			    this.kamiKaze2.setTransform(Sprite.TRANS_MIRROR_ROT180); 
				this.kamiKaze2.setPositiongEnemyHeli(enemyPatterns[2], -this.kamiKaze2.getHeight()); 
				this.kamiKaze2.setFrame(0);
				this.layerMan.append(this.kamiKaze2);
				this.kamiKaze2.setVisible(true);

				this.enemyTiger = new Enemy[4];
				for (int i = 0; i < enemyTiger.length; i++) {
					this.enemyTiger[i] = new Enemy(ENEMY_IMAGE, ENEMY_WIDTH, ENEMY_HEIGHT);
					this.enemyTiger[i].setTransform(Sprite.TRANS_MIRROR_ROT180);
					// x is 50 + 32 + 35 = 117 and y is -72 + 32 = -40, the same for all four
					// tigers. setLevelAndReset spreads them out later.
					this.enemyTiger[i].setPositiongEnemyTiger(xPosEnemyTiger + ENEMY_WIDTH / 2 + 35,
							yPosEnemyTiger + ENEMY_HEIGHT / 2);
					this.layerMan.append(this.enemyTiger[i]);
					this.enemyTiger[i].setVisible(true);
					
					this.enemyTiger[i].initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				}

				this.enemyBlue = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
				this.enemyBlue.setTransform(Sprite.TRANS_MIRROR_ROT180);
				// 80 + 67 = 147.
				this.xPosEnemyShit = xPosEnemyShit + 67;
				this.enemyBlue.setPositiongEnemy3(xPosEnemyShit, yPosEnemyShit);
				this.layerMan.append(this.enemyBlue);
				this.enemyBlue.setVisible(true);

				this.enemyBlue.initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				
				this.enemyBlue2 = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
				this.enemyBlue2.setTransform(Sprite.TRANS_MIRROR_ROT180);
				this.xPosEnemyShit2 = xPosEnemyShit2 + 67;
				this.enemyBlue2.setPositiongEnemy3(xPosEnemyShit2, yPosEnemyShit2);
				this.layerMan.append(this.enemyBlue2);
				this.enemyBlue2.setVisible(true);

				this.enemyBlue2.initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
			}
	}


	/**
	 * Loads the images and builds every pool, the item, the ship, the boss and the turret. The
	 * bombImage guard makes it run once per Ingame object.
	 */
	private void loadAssets() {
		
		if (bombImage == null) {
			CounterFlight.loadImage("/bomb_hud.png");
            barImage = CounterFlight.loadImage("/live_hud.png");
			barFrame = CounterFlight.loadImage("/live_hud0.png");
			
			imgCredit = CounterFlight.loadImage("/credits.png");
			bombImage = CounterFlight.loadImage("/special_bomb_new.png");
			// 328x414 frames. update centres the sprite while a bomb runs.
			bombSprite = new Sprite(bombImage, 328, 414);
			bombSprite.setVisible(false);
			layerMan.append(bombSprite);
			
			blowImage = CounterFlight.loadImage("/blow.png");
			
			blowSprite = new Sprite(blowImage, 200, 300);
	        blowSprite.setVisible(false);
	        layerMan.append(blowSprite);
	        
	        iBullet2 = CounterFlight.loadImage("/red_bom_1.png");
	        
	        this.bulletImages = CounterFlight.loadImage("/peluru-sprite-1.png");
	        this.iBulletBos = CounterFlight.loadImage("/peluru-turet-atas.png");
	        this.iBulletTurret = CounterFlight.loadImage("/peluru-an.png");

	        this.iLaser = CounterFlight.loadImage("/laser.png");

			this.iBullet = CounterFlight.loadImage("/peluru-sprite-baru.png");
			this.gambarPelor = CounterFlight.loadImage("/peluru-sprite-kiri-kanan.png");
			
			this.iItem = CounterFlight.loadImage("/item.png");
			// Starts above the screen at x 20 plus the 96-px frame width, that is 116.
			this.items = new Item(this.iItem, 96, 48);
			this.layerMan.append(this.items); // Add the item sprite to the layer
			this.items.setLocation(20 + this.items.getWidth(), -50);

			// This local hides the jetPlayer field. Only the values 1, 2 and 3 create a ship; any
			// other value leaves ship null, and setLevelAndReset and render both dereference it.
			int jetPlayer = ResourceManager.getJetPlayer();
			switch (jetPlayer) {
			case 1:
				this.iJet = CounterFlight.loadImage("/3.png");
				this.ship = new Ship(this.iJet, 64, 64, WIDTH, HEIGHT, peluru, bulLeft, bulRight, bulLaser); 
				// Left edge at mid-screen. setLevelAndReset later centres the ship.
				this.ship.setPosition(WIDTH / 2, HEIGHT - 64 - 71);
				this.layerMan.append(this.ship);
				break;
			case 2:
				this.iJet2 = CounterFlight.loadImage("/2.png");
				this.ship = new Ship(this.iJet2, 64, 64, WIDTH, HEIGHT, peluru, bulLeft, bulRight, bulLaser);
				this.ship.setPosition(WIDTH / 2, HEIGHT - 64 - 71);
				this.layerMan.append(this.ship);
				break;
			case 3:
				this.iJet3 = CounterFlight.loadImage("/1.png");
				this.ship = new Ship(this.iJet3, 64, 64, WIDTH, HEIGHT, peluru, bulLeft, bulRight, bulLaser); 
				this.ship.setPosition(WIDTH / 2, HEIGHT - 64 - 71);
				this.layerMan.append(this.ship);
				break;

			default:
				break;
			}

			// Fills each slot of the enemy and turret pools with a hidden bullet of 16x16 frames.
			// These are appended after the ship, so the ship is drawn above them.
			for (int i = 0; i < NUM_BULLET_ENEMY; i++) {
				this.pelor[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor[i]);
				this.pelor[i].setVisible(false);

				this.pelor2[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor2[i]);
				this.pelor2[i].setVisible(false);
				
				this.pelor3[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor3[i]);
				this.pelor3[i].setVisible(false);

				this.pelor4[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor4[i]);
				this.pelor4[i].setVisible(false);
				
				this.bulTurret[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.bulTurret[i]);
				this.bulTurret[i].setVisible(false);


				this.pelor5[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor5[i]);
				this.pelor5[i].setVisible(false);
				
				this.pelor6[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor6[i]);
				this.pelor6[i].setVisible(false);


				this.pelor7[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor7[i]);
				this.pelor7[i].setVisible(false);

				this.pelor8[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.pelor8[i]);
				this.pelor8[i].setVisible(false);
				
				this.bulTurret1[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.bulTurret1[i]);
				this.bulTurret1[i].setVisible(false);
				
				this.bulTurret2[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.bulTurret2[i]);
				this.bulTurret2[i].setVisible(false);
				
				this.bulTurret3[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.bulTurret3[i]);
				this.bulTurret3[i].setVisible(false);

				this.bulTurret4[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.layerMan.append(this.bulTurret4[i]);
				this.bulTurret4[i].setVisible(false);
			}
			
			// Fills the 45-slot player and boss pools the same way. The laser bullets use 32x32
			// frames.
			for (int i = 0; i < NUM_BULLETS; i++) {
				this.peluru[i] = new Bullet(this.bulletImages, 16, 18);
				this.layerMan.append(this.peluru[i]);
				this.peluru[i].setVisible(false);

				this.bulLeft[i] = new Bullet(this.gambarPelor, 16, 16);
				this.layerMan.append(this.bulLeft[i]);
				this.bulLeft[i].setVisible(false);

				this.bulRight[i] = new Bullet(this.gambarPelor, 16, 16);
				this.layerMan.append(this.bulRight[i]);
				this.bulRight[i].setVisible(false);

				this.bulLaser[i] = new Bullet(this.iLaser, 32, 32);
				this.layerMan.append(this.bulLaser[i]);
				this.bulLaser[i].setVisible(false);
				
				this.bulletLeft[i] = new Bullet(this.iBulletBos, 32, 32);
				this.layerMan.append(bulletLeft[i]);
				this.bulletLeft[i].setVisible(false);
				
				this.bulletRight[i] = new Bullet(this.iBulletBos, 32, 32);
				this.layerMan.append(bulletRight[i]);
				this.bulletRight[i].setVisible(false);

				this.bulletCenter[i] = new Bullet(this.iBulletBos, 32, 32);
				this.layerMan.append(bulletCenter[i]);
				this.bulletCenter[i].setVisible(false);
				
				this.bulletLeftTurret1[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.bulletLeftTurret2[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.bulletRightTurret1[i] = new Bullet(this.iBulletTurret, 16, 16);
				this.bulletRightTurret2[i] = new Bullet(this.iBulletTurret, 16, 16);
				
				this.layerMan.append(this.bulletLeftTurret1[i]);
				this.layerMan.append(this.bulletLeftTurret2[i]);

				this.layerMan.append(this.bulletRightTurret1[i]);
				this.layerMan.append(this.bulletRightTurret2[i]);
				

				this.bulletLeftTurret1[i].setVisible(false);
				this.bulletLeftTurret2[i].setVisible(false);
				this.bulletRightTurret1[i].setVisible(false);
				this.bulletRightTurret2[i].setVisible(false);
				
				this.bullLaserLeft[i] = new Bullet(this.iLaser, 32, 32);
				this.layerMan.append(bullLaserLeft[i]);
				this.bullLaserLeft[i].setVisible(false);
				
				this.bullLaserRight[i] = new Bullet(this.iLaser, 32, 32);
				this.layerMan.append(bullLaserRight[i]);
				this.bullLaserRight[i].setVisible(false);
			}
			
			// IMAGE EXPLODE  SPRITE
			this.iExplode = CounterFlight.loadImage("/ledakan.png");

			// IMAGE ENEMY 1 SPRITE
			this.iEnemy1 = CounterFlight.loadImage(ENEMY_IMAGE);
			this.sEnemy1 = new ASMSprite[MAX_ENEMY];
			for (int i = 0; i < MAX_ENEMY; i++) {
				this.sEnemy1[i] = new ASMSprite(iEnemy1, ENEMY_WIDTH, ENEMY_HEIGHT, WIDTH, HEIGHT);
				this.sEnemy1[i].setOrientation(Sprite.TRANS_MIRROR_ROT180);
			}

			// IMAGE BOS SPRITE
			this.iBEnemy = new Image[5];
			for (int i = 0; i < this.iBEnemy.length; i++) {
				this.iBEnemy[i] = CounterFlight.loadImage("/bos" + i + ".png");
			}

			//  BOSS SPRITE
			this.sBEnemy2 = new BossSprite(iBEnemy[2], 244, 102, WIDTH, HEIGHT, blowSprite, bulletCenter, bulletLeft, bulletRight, 
					bulletLeftTurret1, bulletLeftTurret2, bulletRightTurret1, bulletRightTurret2, bullLaserLeft, bullLaserRight);

			// Hidden at creation. setLevelAndReset shows it again when a level is set up.
			this.sBEnemy2.setPosition(5, -50);
			this.sBEnemy2.setVisible(false);
			this.layerMan.append(sBEnemy2);
			this.sBEnemy2.shotClock = 15;
			
			// EXPLODE SPRITE
			this.sExplode = new ASMSprite(iExplode, 59, 64, WIDTH, HEIGHT);

			this.jetExplode = new ASMSprite(iExplode, 59, 64, WIDTH, HEIGHT);


			// Intact and destroyed turret images. handleTurretHit swaps in the destroyed one, and
			// updateTurrets restores the intact one on respawn.
			this.iEnemyTurret = CounterFlight.loadImage("/land_new.png");
			this.iEnemyTurDestroy = CounterFlight.loadImage("/land_new_hancur.png");
			this.enemyTur = new EnemyTurret[1];
			for (int i = 0; i < this.enemyTur.length; i++) {
				this.enemyTur[i] = new EnemyTurret(this.iEnemyTurret, 186, 200, WIDTH, HEIGHT, this.bulTurret);
				// With i = 0 both random parts are multiplied away, so the turret starts at its
				// own width and minus its height, (186, -200) for these frames. The nextInt calls
				// still consume values from rand.
				this.enemyTur[i].setPosition(
						(this.rand.nextInt(WIDTH) - 20) * i + this.enemyTur[i].getWidth(),
						-this.rand.nextInt(WIDTH) * i - this.enemyTur[i].getHeight());
						this.layerMan.append(this.enemyTur[i]);
			}
			this.enemyTur[0].initBullet(this.bulTurret);
		}
	}



    /**
     * Menyiapkan level dan mereset seluruh objek gameplay.
     */
    public void setLevelAndReset(int level) {
        // Queues one page view per level start when a tracker exists; level 3, for example, gives
        // "/dashboard/<nick>Level/3".
        if (this.analyticsTracker != null) {
            this.analyticsTracker.addToQueue(new PageView(
                "/dashboard/" + this.counterFlight.getTequilaInstance().getTQPNick() + "Level/" + level));
        }

        // Parks everything off-screen first. The level cases below then place only what that level
        // uses.
        resetPositions();
        int player = ResourceManager.getJetPlayer();
        // Revives the ship. In this class only this method sets die back to false.
        ship.die = false;
        ship.setVisible(true);
        jetExplode.setVisible(false);
        sExplode.setVisible(false);
        isBossActive = false;
        viewOffsetX = 0;
        flashTimer = 0;
        xBar = 64;
        // Turns auto fire back on after the level 1 ending sequence turned it off.
        Ship.autoFire = true;

        // Reloads the chosen ship image only if it is missing. There is no default case, so any
        // other value keeps the current image.
        switch (player) {
            case 1:
                if (iJet == null) {
                    iJet = CounterFlight.loadImage("/3.png");
                }
                this.ship.setImage(iJet, 64, 64);
                break;
            case 2:
                if (iJet2 == null) {
                    iJet2 = CounterFlight.loadImage("/2.png");
                }
                this.ship.setImage(iJet2, 64, 64);
                break;
            case 3:
                if (iJet3 == null) {
                    iJet3 = CounterFlight.loadImage("/1.png");
                }
                this.ship.setImage(iJet3, 64, 64);
                break;
        }
        this.ship.setFrame(0);

        // Cases 1 to 6 set a level up fully, while case 7 only starts the closing briefing. Each
        // case returns to the briefing (statePlay 2) once ResourceManager.statePlay is 1, which
        // render sets after the first initLevel.
        switch (level) {
            case 1:
                if (ResourceManager.statePlay == 1) {
                    this.statePlay = 2;
                }
                ResourceManager.level = 1;
                // Level 1 briefing covers entries 0 to 2 and ends when nextMessage reaches 3.
                this.dialogue.index = 0;
                this.dialogueActive = true;
                this.dialogue.muncul = 0;
                canAdvance = false;
                captionTicks = 0;

                // With showBoss false, the boss update methods stay idle until the level script
                // turns it on.
                sBEnemy2.active = true;
                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                // Bombs and lives are refilled only when nothing was bought. A purchase keeps its
                // values for this one reset, because isBuy is cleared at the end of the method.
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.blinkOn = false;

                this.bombSprite.setVisible(false);

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < pelor.length; i++) {
                    pelor[i].setVisible(false);
                    pelor2[i].setVisible(false);
                    pelor3[i].setVisible(false);
                    pelor4[i].setVisible(false);
                    pelor5[i].setVisible(false);
                    pelor6[i].setVisible(false);
                    pelor7[i].setVisible(false);
                    pelor8[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    bulletCenter[i].setVisible(false);
                    bulletLeft[i].setVisible(false);
                    bulletRight[i].setVisible(false);

                    // The two laser pools are left visible but parked at y -40, above the screen.
                    // Levels 4 to 6 hide them instead.
                    bullLaserLeft[i].setVisible(true);
                    bullLaserRight[i].setVisible(true);

                    bulletLeftTurret1[i].setVisible(false);
                    bulletLeftTurret2[i].setVisible(false);
                    bulletRightTurret1[i].setVisible(false);
                    bulletRightTurret2[i].setVisible(false);

                    bulletCenter[i].setPosition(0, -40);
                    bulletLeft[i].setPosition(0, -40);

                    bulletRight[i].setPosition(0, -40);

                    bullLaserLeft[i].setPosition(0, -40);
                    bullLaserRight[i].setPosition(0, -40);
                }

                yPos = -72;
                this.enemy.setPositiongEnemy1(100, yPos);

                yPos2 = -72;
                yPos3 = -72;
                for (int i = 0; i < enemy2.length; i++) {
                    for (int j = 0; j < enemy2.length; j++) {
                        // Both columns start at y -72, -144, -216 and -288, at x 50 and x 150
                        // respectively; enemy3 is also placed with setPositiongEnemy2 here.
                        this.enemy2[j].setPositiongEnemy2(50, yPos2 * (j + 1));
                        this.enemy3[j].setPositiongEnemy2(150, yPos3 * (j + 1));

                        this.enemy2[j].setFrame(0);
                        this.enemy3[j].setFrame(0);

                    }
                }
                this.bossHealth = 2500;

                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.levelTick = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                // Levels 1 and 2 drop the weapon back to fire mode 1, while levels 3 to 6 keep the
                // current mode.
                Ship.stateFire = 1;

                // Centred horizontally with its top at HEIGHT - 125, which is also the lowest row
                // the down keys reach.
                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 125));
                this.items.setLocation((20 + items.getWidth()), -50);

                // Uses the level number set just above.
                gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                // 206x120 frames, placed two frame heights (240 px) above the top edge.
                this.sBEnemy2.setImage(iBEnemy[0], 206, 120);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                this.enemy.setPosition(0, -60);

                this.enemyTur[0].setPosition(0, -200);
                this.enemyTur[0].setVisible(true);

                break;
            case 2:
                if (ResourceManager.statePlay == 1) {
                    this.statePlay = 2;
                }
                // Setting 0 makes updateEnemy the first wave of level 2.
                this.randomInt = 0;
                ResourceManager.level = 2;
                // Level 2 briefing covers entries 3 to 5.
                this.dialogue.index = 3;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                captionTicks = 0;

                this.sBEnemy2.active = true;
                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.blinkOn = false;

                this.bombSprite.setVisible(false);
                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    this.bulTurret[i].setVisible(false);
                }

                this.yPos = -82;
                this.enemy.setPositiongEnemy1(100, yPos);

                this.yPos2 = -72;
                this.yPos3 = -72;
                for (int i = 0; i < enemy2.length; i++) {
                    for (int j = 0; j < enemy2.length; j++) {
                        this.enemy2[j].setPositiongEnemy2(50, yPos2 * (j + 1));
                        this.enemy3[j].setPositiongEnemy2(150, yPos3 * (j + 1));

                        this.enemy2[j].setFrame(0);
                        this.enemy3[j].setFrame(0);

                    }
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(true);
                    this.bullLaserRight[i].setVisible(true);

                    this.bulletLeftTurret1[i].setVisible(false);
                    this.bulletLeftTurret2[i].setVisible(false);
                    this.bulletRightTurret1[i].setVisible(false);
                    this.bulletRightTurret2[i].setVisible(false);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);

                }

                // The same 2500 points as level 1. The second phase begins at 1400, after 1100
                // points of damage.
                this.bossHealth = 2500;

                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.levelTick = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                Ship.stateFire = 1;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 125));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[0], 206, 120);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                this.enemy.setPosition(0, -60);

                this.enemyTur[0].setPosition(0, -200);
                this.enemyTur[0].setVisible(true);

                break;
            case 3:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                // Setting 0 starts level 3 with updateEnemyTigerGroup.
                randomInt = 0;
                ResourceManager.level = level;
                // Level 3 briefing covers entries 6 to 8.
                this.dialogue.index = 6;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                captionTicks = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.active = true;

                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;

                this.blinkOn = false;

                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;

                this.bombSprite.setVisible(false);
                this.blowSprite.setVisible(false);

                // Places the blue pair from the current field values (x -30 and 310 at y -72 in a
                // fresh object), with 6 health each.
                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);
                this.enemyBlue.setFrame(2);
                this.enemyBlue.setVisible(true);
                this.enemyBlue.health = 6;

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);
                this.enemyBlue2.setFrame(1);
                this.enemyBlue2.setVisible(true);
                this.enemyBlue2.health = 6;

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                this.yPos2 = -72;
                this.yPos3 = -72;
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }
                // Spreads the tigers to x 149, 216, 283 and 350 at y -72.
                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(true);
                    this.bullLaserRight[i].setVisible(true);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }
                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                // 3000 points. The second phase starts at 1400.
                this.bossHealth = 3000;

                this.count = 0;
                this.countBos = 0;
                this.fxCounter = 0;
                this.countTime = 0;
                this.levelTick = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;

                // 20 px lower than in levels 1 and 2, below the HEIGHT - 125 row where down
                // movement stops.
                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                // 100x150 frames, placed one frame height above the top edge.
                this.sBEnemy2.setImage(iBEnemy[1], 100, 150);

                this.sBEnemy2.setPosition(0, (-sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                this.enemy.setPosition(0, -60);

                this.enemyTur[0].setPosition(0, -200);
                // Hidden, since the level 3 script never calls updateTurrets.
                this.enemyTur[0].setVisible(false);

                break;
            case 4:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }
                ResourceManager.level = level;
                // Setting 0 starts level 4 with updateEnemy2And3Groups.
                this.randomInt = 0;
                // Level 4 briefing covers entries 9 and 10.
                this.dialogue.index = 9;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                captionTicks = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.active = true;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;

                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.levelTick = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                this.fxCounter = 0;

                this.bombSprite.setVisible(false);
                this.blowSprite.setVisible(false);

                this.yPosBlue = -52;
                this.xPosBlue = -62;
                this.xPosBlue2 = 342;
                this.yPosBlue2 = -92;

                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);

                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);
                    enemyTiger[i].health = 6;
                }

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                // yPos2 and yPos3 are not reset in this case, so the columns use whatever rows
                // earlier waves left behind. updateEnemyGroup, for one, leaves yPos2 at -322.
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(false);
                    this.bullLaserRight[i].setVisible(false);

                    // In levels 4 to 6 the boss side bullets get the iBullet2 image with 24x24
                    // frames. No case here sets another image on them afterwards.
                    this.bulletLeft[i].setImage(iBullet2, 24, 24);
                    this.bulletRight[i].setImage(iBullet2, 24, 24);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }

                this.bossHealth = 3000;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                // 124x150 frames, placed two frame heights above the top edge.
                this.sBEnemy2.setImage(iBEnemy[3], 124, 150);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                break;
            case 5:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                // Setting 0 starts level 5 with updateEnemyFire.
                this.randomInt = 0;
                ResourceManager.level = level;
                // Level 5 briefing covers entries 11 to 15.
                this.dialogue.index = 11;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                captionTicks = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.active = true;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.levelTick = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                this.fxCounter = 0;

                this.bombSprite.setVisible(false);
                this.blowSprite.setVisible(false);

                this.yPosBlue = -52;
                this.xPosBlue = -62;
                this.xPosBlue2 = 342;
                this.yPosBlue2 = -92;

                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);

                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);
                    enemyTiger[i].health = 6;
                }

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(false);
                    this.bullLaserRight[i].setVisible(false);

                    this.bulletLeft[i].setImage(iBullet2, 24, 24);
                    this.bulletRight[i].setImage(iBullet2, 24, 24);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                // 4000 points, fought with updateBossStage2 like level 4.
                this.bossHealth = 4000;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                this.sBEnemy2.setImage(iBEnemy[3], 124, 150);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                break;
            case 6:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                // Setting 0 starts level 6 with updateEnemyTigerGroup.
                this.randomInt = 0;
                ResourceManager.level = level;
                // Level 6 briefing covers entries 16 to 19.
                this.dialogue.index = 16;
                this.dialogueActive = true;

                this.dialogue.muncul = 0;
                canAdvance = false;
                captionTicks = 0;

                this.sBEnemy2.showBoss = false;
                this.sBEnemy2.active = true;
                this.sBEnemy2.showMinibos = false;
                this.sBEnemy2.stateLife = 0;
                this.sBEnemy2.stateFire = 1;
                if (!ResourceManager.isBuy) {
                    Ship.BOMB = 2;
                    Ship.LIFE = 3;
                }
                this.xBar = 64;
                this.count = 0;
                this.countBos = 0;
                this.countTime = 0;
                this.levelTick = 0;
                this.countBulletEnemy = 0;
                this.countEnemyPesawat = 0;
                this.fxCounter = 0;

                this.bombSprite.setVisible(false);
                this.blowSprite.setVisible(false);

                this.yPosBlue = -52;
                this.xPosBlue = -62;
                this.xPosBlue2 = 342;
                this.yPosBlue2 = -92;

                this.enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);

                this.enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);

                this.yPosEnemyTiger = -72;
                this.xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    xPosEnemyTiger += +67;
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);
                    enemyTiger[i].health = 6;
                }

                for (int i = 0; i < peluru.length; i++) {
                    peluru[i].setVisible(false);
                }

                for (int i = 0; i < bulTurret.length; i++) {
                    bulTurret[i].setVisible(false);
                }
                for (int i = 0; i < enemy2.length; i++) {
                    this.enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                    this.enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));

                    this.enemy2[i].setFrame(0);
                    this.enemy3[i].setFrame(0);

                }

                for (int i = 0; i < bulletCenter.length; i++) {
                    this.bulletCenter[i].setVisible(false);
                    this.bulletLeft[i].setVisible(false);
                    this.bulletRight[i].setVisible(false);

                    this.bullLaserLeft[i].setVisible(false);
                    this.bullLaserRight[i].setVisible(false);

                    this.bulletLeft[i].setImage(iBullet2, 24, 24);
                    this.bulletRight[i].setImage(iBullet2, 24, 24);

                    this.bulletCenter[i].setPosition(0, -40);
                    this.bulletLeft[i].setPosition(0, -40);

                    this.bulletRight[i].setPosition(0, -40);

                    this.bullLaserLeft[i].setPosition(0, -40);
                    this.bullLaserRight[i].setPosition(0, -40);
                }

                for (int i = 0; i < pelor.length; i++) {
                    this.pelor[i].setVisible(false);
                    this.pelor2[i].setVisible(false);
                    this.pelor3[i].setVisible(false);
                    this.pelor4[i].setVisible(false);
                    this.pelor5[i].setVisible(false);
                    this.pelor6[i].setVisible(false);
                    this.pelor7[i].setVisible(false);
                    this.pelor8[i].setVisible(false);
                }
                // 5000 points, the largest boss total.
                this.bossHealth = 5000;

                this.ship.setPosition(GameCore.WIDTH / 2 - ship.getWidth() / 2, (HEIGHT - 105));
                this.items.setLocation((20 + items.getWidth()), -50);

                this.gameMap.loadLevel(ResourceManager.level);

                this.sBEnemy2.setFrame(0);
                // The fifth boss image, with 134x161 frames.
                this.sBEnemy2.setImage(iBEnemy[4], 134, 161);

                this.sBEnemy2.setPosition(0, (-2 * sBEnemy2.getHeight()));

                this.sBEnemy2.setVisible(true);

                break;
            // Reached after the level 6 boss. Only the closing briefing (entries 20 to 26) is set
            // up, and render calls showGameWin once the dialogue reaches 27.
            case 7:
                if (ResourceManager.statePlay == 1) {
                    statePlay = 2;
                }

                this.randomInt = 0;
                ResourceManager.level = level;
                this.dialogue.index = 20;
                this.dialogueActive = true;
                this.dialogue.muncul = 0;
                canAdvance = false;

                break;
            default:
                break;
        }

        // A purchase counts for one reset only.
        if (ResourceManager.isBuy) {
            ResourceManager.isBuy = false;
        }
    }


    /**
     * Trades one life for a full bar once the bar drops below 5; xBar 4 with LIFE 2 becomes xBar
     * 64 with LIFE 1. Spending the last life still refills the bar, but updatePlayerFire then sees
     * LIFE 0 and starts the game-over sequence. Hits can push xBar below 0, and the test still
     * applies.
     */
    public void lifePlane() {
        if (xBar < 5) {
            if (Ship.LIFE > 0) {
                Ship.LIFE--;
                xBar = 64;
            }
        }
    }


    // 53 is the '5' key, -7 the right soft key
    public void keyPressed(int keyCode) {
        if (keyCode == GameCanvas.KEY_NUM5) {
            // During the level-1 intro a press of 5 sets fastScroll. keyReleased leaves it set, so
            // the rest of the intro scrolls fast.
            if (intro == 0) {
                if (ResourceManager.level == 1) {
                    fastScroll = true;
                }
            }

            if (statePlay == 2) {
                // The results screen is handled first: confirming it clears the flag and opens
                // score submission. If canAdvance is also true, the same press goes on to step the
                // dialogue.
                if (clearmision == true) {
                    clearmision = false;
                    ResourceManager.musuhMati = 0;
                    counterFlight.showSubmitScore();
                }
                // Each branch below ends the briefing once the dialogue has reached the first
                // entry of the next level. render then sees dialogueActive false at that index and
                // switches to the banner.
                if (canAdvance) {
                    if (dialogueActive) {
                        dialogue.nextMessage();
                    }

                    if (dialogue.index == 3 && ResourceManager.level == 1) {
                        dialogueActive = false;
                        // releaseSprites sets bannerImage to null, so the banner is loaded after
                        // it.
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 6 && ResourceManager.level == 2) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 9 && ResourceManager.level == 3) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }
                    } else if (dialogue.index == 11 && ResourceManager.level == 4) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 16 && ResourceManager.level == 5) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 20 && ResourceManager.level == 6) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 27 && ResourceManager.level == 7) {
                        // The closing briefing loads no banner. render sees index 27 and shows the
                        // win screen instead.
                        releaseSprites();
                        dialogueActive = false;
                    }
                }
            }

            // A bomb can be fired only outside statePlay 1 and 2, and only while none is active.
            // While blinkOn is true, further presses keep their bombs.
            if (statePlay != 2 && statePlay != 1 && !blinkOn) {
                if (Ship.BOMB > 0) {
                    Ship.BOMB--;
                    blinkOn = true;
                }
            }
        } else if (keyCode == -7) {
            // The soft key pauses straight away through counterFlight during play. A tap on MENU
            // instead sets statePlay 3 and lets render do the hand-over.
            if (statePlay == 0) {
                isPlay = false;
                nullIngame();
                counterFlight.showPause();
                return;
            }
            // In the briefing and results state the soft key works like the 5 key, except that it
            // fires no bomb.
            if (statePlay == 2) {
                if (clearmision == true) {
                    clearmision = false;
                    ResourceManager.musuhMati = 0;
                    counterFlight.showSubmitScore();
                }
                if (canAdvance) {
                    if (dialogueActive) {
                        dialogue.nextMessage();
                    }

                    if (dialogue.index == 3 && ResourceManager.level == 1) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }
                    } else if (dialogue.index == 6 && ResourceManager.level == 2) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 9 && ResourceManager.level == 3) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }
                    } else if (dialogue.index == 11 && ResourceManager.level == 4) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 16 && ResourceManager.level == 5) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 20 && ResourceManager.level == 6) {
                        dialogueActive = false;
                        releaseSprites();
                        if (bannerImage == null) {
                            bannerImage = CounterFlight.loadImage("/banner.png");
                        }

                    } else if (dialogue.index == 27 && ResourceManager.level == 7) {
                        dialogueActive = false;
                        releaseSprites();
                    }
                }
            }
        }
    }


    /**
     * Called with the bitmask of held keys. The ship moves only during play with lives left, and
     * only inside the box from x 0 to the right edge and from y 52 down to HEIGHT - 125. FIRE also
     * fires a bomb; blinkOn stops a held FIRE from spending more than one bomb per overlay run.
     */
    public void keyPressState(int keyStates) {

        // FIRE held during the level-1 intro adds 5 px per tick to the scroll, on top of update's
        // own step.
        if ((keyStates & GameCanvas.FIRE_PRESSED) != 0 && intro == 0) {
            if (ResourceManager.level == 1) {
                indexY -= 5;
            }
        }

        if (ship != null) {
            if (ship.die != true) {
                ship.setFrame(0);
            } else {
                // A dead ship's laser bullets are hidden each time the keys are polled.
                for (int i = 0; i < bulLaser.length; i++) {
                    bulLaser[i].setVisible(false);
                }
            }
//=======================     untuk jet  =======================================
            if (Ship.LIFE != 0 && statePlay == 0) {
                if ((keyStates & GameCanvas.LEFT_PRESSED) != 0) {
                    if (ship.getX() > 0) {
                        ship.moveLeft();
                    }
                }
                if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0) {
                    if (ship.getX() + ship.getWidth() < GameCore.WIDTH) {
                        ship.moveRight();
                    }
                }
                if ((keyStates & GameCanvas.UP_PRESSED) != 0) {
                    if (ship.getY() > 52) {
                        ship.moveUp();
                    }
                }
                if ((keyStates & GameCanvas.DOWN_PRESSED) != 0) {
                    if (ship.getY() < HEIGHT - 125) {
                        ship.moveDown();
                    }
                }

                // Same bomb rules as the 5 key and the bomb button, so none of the three can fire
                // during the briefing or the banner.
                if ((keyStates & GameCanvas.FIRE_PRESSED) != 0) {
                    if (statePlay != 2 && statePlay != 1 && !blinkOn) {
                        if (Ship.BOMB > 0) {
                            Ship.BOMB--;
                            blinkOn = true;
                        }
                    }
                }
            }
        }
    }


    public void keyReleased(int keyCode) {
    }


    // Shakes the view for a while after the ship has been hit
    public void shakelayer() {
        // While shaking, this vibrates on every tick and counts ticks. Ticks 1 to 28 adjust dy,
        // and the 29th sets dy and layCount to 0 and ends the shake.
        if(shaking){
            counterFlight.vibrate();
        layCount++;
        if(layCount <29){
        dy += dirY;
        if (dy > 2) {
            dy = -dirY;
        } else if (dy < -2) {
            dy = -dirY;
        }
        }else{
            dy = 0;
            layCount = 0;
            shaking = false;
        }
        }
    }


    /**
     * Parks every enemy, every bullet, the boss and the turret off-screen at x -100 (bullets at y
     * -40), and hides the enemy and turret bullets. The kamikaze pair goes to the column pair
     * picked by the current randomPosKamKaze. It is called from setLevelAndReset, advanceLevel,
     * the level 1 and 4 ending sequences and the game-over sequence.
     */
    private void resetPositions() {
        enemy.setPositiongEnemy1(-100, yPos);
        blowSprite.setPosition(-100, yPos);
        for (int i = 0; i < enemy2.length; i++) {
            for (int j = 0; j < enemy2.length; j++) {
                enemy2[j].setPositiongEnemy2(-100, (yPos2 * (j + 1)));
                enemy3[j].setPositiongEnemy2(-100, (yPos3 * (j + 1)));
            }
        }
        for (int i = 0; i < peluru.length; i++) {
            peluru[i].setPosition(-100, -40);
            bulletLeft[i].setPosition(-100, -40);
            bulletRight[i].setPosition(-100, -40);
            bulletCenter[i].setPosition(-100, -40);
            bulLeft[i].setPosition(-100, -40);
            bulRight[i].setPosition(-100, -40);
            bulLaser[i].setPosition(-100, -40);
            bulletLeftTurret1[i].setPosition(-100, -40);
            bulletLeftTurret2[i].setPosition(-100, -40);
            bulletRightTurret1[i].setPosition(-100, -40);
            bulletRightTurret2[i].setPosition(-100, -40);
            bullLaserLeft[i].setPosition(-100, -40);
            bullLaserRight[i].setPosition(-100, -40);
        }
        for (int i = 0; i < pelor.length; i++) {
            pelor[i].setPosition(-100, -40);
            pelor2[i].setPosition(-100, -40);
            pelor3[i].setPosition(-100, -40);
            pelor4[i].setPosition(-100, -40);
            pelor5[i].setPosition(-100, -40);
            pelor6[i].setPosition(-100, -40);
            pelor7[i].setPosition(-100, -40);
            pelor8[i].setPosition(-100, -40);
            pelor[i].setVisible(false);
            pelor2[i].setVisible(false);
            pelor3[i].setVisible(false);
            pelor4[i].setVisible(false);
            pelor5[i].setVisible(false);
            pelor6[i].setVisible(false);
            pelor7[i].setVisible(false);
            pelor8[i].setVisible(false);
            bulTurret[i].setPosition(-100, -40);
            bulTurret1[i].setPosition(-100, -40);
            bulTurret2[i].setPosition(-100, -40);
            bulTurret3[i].setPosition(-100, -40);
            bulTurret4[i].setPosition(-100, -40);
            bulTurret[i].setVisible(false);
            bulTurret1[i].setVisible(false);
            bulTurret2[i].setVisible(false);
            bulTurret3[i].setVisible(false);
            bulTurret4[i].setVisible(false);
        }
        // After the last of these placements, at the end of the method, the boss sits at y -2 *
        // height.
        sBEnemy2.setPosition(-100, sBEnemy2.getHeight() * -2);
        enemy.setPosition(-100, -60);
        enemyTur[0].setPosition(-100, -200);
        kamiKaze.setPositiongEnemyHeli(enemyOffsets[randomPosKamKaze], -40);
        kamiKaze2.setPositiongEnemyHeli(enemyPatterns[randomPosKamKaze], -40);
        enemyBlue.setPositiongEnemyHeli(-200, yPosBlue);
        enemyBlue2.setPositiongEnemyHeli(-200, yPosBlue2);
        for (int i = 0; i < enemy2.length; i++) {
            enemy2[i].setPositiongEnemy2(-100, (yPos2 * (i + 1)));
            enemy3[i].setPositiongEnemy2(-100, (yPos3 * (i + 1)));
        }
        for (int i = 0; i < enemyTiger.length; i++) {
            enemyTiger[i].setPositiongEnemy1(-100, yPosEnemyTiger);
        }

        // A second pass over the same sprites with the same x; its values hold until the final
        // boss placement below.
        sBEnemy2.setPosition(-100, -sBEnemy2.getHeight());
        enemy.setPosition(-100, -60);
        enemyTur[0].setPosition(-100, -200);
        enemyBlue.setPositiongEnemyHeli(-100, yPosBlue);
        enemyBlue2.setPositiongEnemyHeli(-100, yPosBlue2);
        for (int i = 0; i < enemyTiger.length; i++) {
            enemyTiger[i].setPositiongEnemy1(-100, yPosEnemyTiger);
        }
        for (int i = 0; i < enemy2.length; i++) {
            enemy2[i].setPositiongEnemy2(-100, (yPos2 * (i + 1)));
            enemy3[i].setPositiongEnemy2(-100, (yPos3 * (i + 1)));
        }

        sBEnemy2.setPosition(-100, sBEnemy2.getHeight() * -2);
    }


    // Damage dealt to bossHealth when the two sprites collide; more while a bomb is active
    private void applyBulletDamage(Sprite boss, Sprite bullet) {
        // Tests one player bullet or the bomb against the boss. Damage is ATT - 2 in laser mode,
        // ATT + 10 while a bomb runs and ATT otherwise, checked in that order; with ATT 5 that
        // gives 3, 15 or 5. The bullet is not hidden, so it deals damage again on each frame it
        // still overlaps.
        if (boss.collidesWith(bullet, true)) {
            sExplode.setPosition((boss.getX() + ((boss.getWidth() / 2) - (jetExplode.getWidth() / 2))), (boss.getY() + ((boss.getHeight() / 2) - (jetExplode.getHeight() / 2))));
            // Inserted at index 1, just under the top layer. insert moves the sprite if it is
            // already present.
            layerMan.insert(sExplode, 1);
            sExplode.setVisible(true);
            sExplode.setAnimating(true);
            if (ResourceManager.music) {
                try {
                    boomPlayer.start();
                } catch (Exception ex) {
                }
            }
            if (Ship.stateFire == 4) {
                bossHealth -= (Ship.ATT - 2);
            } else if (blinkOn) {
                bossHealth -= (Ship.ATT + 10);
            } else {
                bossHealth -= Ship.ATT;
            }
        }

    }


    private void handleEnemyHit(Enemy target, Sprite bullet) {
        if (randomInt == 6) {
            if (target.collidesWith(bullet, true)) {
                target.health -= (Ship.ATT - 3);
                bullet.setVisible(false);
                if (target.health <= 0) {
                    ResourceManager.score += 100;
                    Ship.COIN += 30;
                    target.playExplode(1, 1);
                    target.hit = true;
                    if (!items.show) {
                        items.randomIntItem = items.randItem.nextInt(8) + 1;
                        switch (ResourceManager.level) {
                            case 1:
                                items.stateItem = items.rand.nextInt(2) + 1;
                                break;
                            case 2:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 3:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 4:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 5:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 6:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                        }
                        if (items.randomIntItem == 5) {
                            if (items.stateItem == 1) {
                            } else {
                                items.show = true;
                            }
                        }
                    }
                    try {
                        if (ResourceManager.music) {
                            boomPlayer.start();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }

        // Each contact costs ATT - 3 and hides the bullet. When bombSprite is passed in, this
        // hides the bomb overlay until update shows it again on the next tick.
        if (target.collidesWith(bullet, true)) {
            target.health -= (Ship.ATT - 3);
            bullet.setVisible(false);
            sExplode.setVisible(true);
            sExplode.setPosition((target.getX() + ((target.getWidth() / 2) - (jetExplode.getWidth() / 2))), (target.getY() + ((target.getHeight() / 2) - (jetExplode.getHeight() / 2))));
            layerMan.insert(sExplode, 0);
            sExplode.setAnimating(true);
            // A kill gives 100 points and 30 coins and may set up a drop.
            if (target.health <= 0) {
                target.playExplode(1, 1);
                ResourceManager.score += 100;
                Ship.COIN += 30;
                target.hit = true;
                if (!items.show) {
                    // randomIntItem is 1 to 8, and the drop appears only when it is 5 and
                    // stateItem is not 1. In levels 2 to 6, stateItem becomes stateFire + 1 with
                    // frame stateFire - 1; at stateFire 4 it keeps its last value. In level 1
                    // stateItem is 1 or 2, so a drop needs both rolls to succeed, a 1 in 16
                    // chance.
                    items.randomIntItem = items.randItem.nextInt(8) + 1;
                    switch (ResourceManager.level) {
                        case 1:
                            items.stateItem = items.rand.nextInt(2) + 1;
                            break;
                        case 2:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 3:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 4:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 5:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                        case 6:
                            switch (Ship.stateFire) {
                                case 1:
                                    items.stateItem = 2;
                                    items.setFrame(0);
                                    break;
                                case 2:
                                    items.stateItem = 3;
                                    items.setFrame(1);
                                    break;
                                case 3:
                                    items.stateItem = 4;
                                    items.setFrame(2);
                                    break;
                            }
                            break;
                    }
                    if (items.randomIntItem == 5) {
                        if (items.stateItem == 1) {
                        } else {
                            items.show = true;
                        }
                    }
                }
                try {
                    if (ResourceManager.music) {
                        boomPlayer.start();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * A turret hit counts only while health is above 0. Each hit costs ATT and shows jetExplode
     * centred on the bullet. The blow that takes health to 0 or below swaps in the destroyed image
     * and may set up a drop. Unlike an enemy kill it gives no score or coins, and the bullet is
     * not hidden.
     */
    private void handleTurretHit(EnemyTurret turret, Sprite bullet) {
        if (turret.collidesWith(bullet, true)) {
            if (turret.health > 0) {
                turret.health -= Ship.ATT;
                jetExplode.setPosition((bullet.getX() + ((bullet.getWidth() / 2) - (jetExplode.getWidth() / 2))), (bullet.getY() + ((bullet.getHeight() / 2) - (jetExplode.getHeight() / 2))));
                layerMan.insert(jetExplode, 1);
                jetExplode.setAnimating(true);
                if (turret.health <= 0) {
                    turret.setImage(iEnemyTurDestroy, 186, 200);
                    if (!items.show) {
                        items.randomIntItem = items.randItem.nextInt(8) + 1;
                        switch (ResourceManager.level) {
                            case 1:
                                items.stateItem = items.rand.nextInt(2) + 1;
                                break;
                            case 2:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 3:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 4:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 5:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                            case 6:
                                switch (Ship.stateFire) {
                                    case 1:
                                        items.stateItem = 2;
                                        items.setFrame(0);
                                        break;
                                    case 2:
                                        items.stateItem = 3;
                                        items.setFrame(1);
                                        break;
                                    case 3:
                                        items.stateItem = 4;
                                        items.setFrame(2);
                                        break;
                                }
                                break;
                        }
                        if (items.randomIntItem == 5) {
                            if (items.stateItem == 1) {
                            } else {
                                items.show = true;
                            }
                        }
                    }
                    try {
                        if (ResourceManager.music) {
                            boomPlayer.start();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }


    /**
     * Ship hit by a bullet. This costs 30 - DEF from the bar, so DEF 5 takes 25. The fire state
     * drops back to 1.
     */
    private void handleShipBulletHit(Sprite target, Sprite bullet) {
        if (target.collidesWith(bullet, true)) {
            shaking = true;
            Ship.stateFire = 1;
            xBar -= (30 - Ship.DEF);
            // Moves the bullet above the screen so the same contact is not counted again on
            // the next frame.
            bullet.setPosition(0, -50);
            // The ship explosion is centred on the ship, and the hit bar loss was applied above.
            jetExplode.setPosition((target.getX() + ((target.getWidth() / 2) - (jetExplode.getWidth() / 2))), (target.getY() + ((target.getHeight() / 2) - (jetExplode.getHeight() / 2))));
            layerMan.insert(jetExplode, 1);
            jetExplode.setAnimating(true);
            if (ResourceManager.music) {
                try {
                    boomPlayer.start();
                } catch (Exception ex) {
                }
            }
            // Callers guard their hit tests with !ship.die, so those tests are skipped until die
            // is cleared. The turret bullets in updateTurrets are tested without that guard.
            ship.die = true;
        }
    }


    /**
     * Ship rammed by an enemy. This costs 10 - DEF from the bar, so DEF 4 takes 6, and a DEF above 10
     * raises the bar instead. The enemy stays where it is.
     */
    private void handleShipCrash(Sprite attacker, Sprite target) {
        if (attacker.collidesWith(target, true)) {
            shaking = true;
            Ship.stateFire = 1;
            xBar -= (10 - Ship.DEF);
            jetExplode.setVisible(true);
            // attacker is the plane that hit the ship; the vertical centring uses the ship's height.
            jetExplode.setPosition((attacker.getX() + (attacker.getWidth() / 2) - (jetExplode.getWidth() / 2)), (attacker.getY() + (target.getHeight() / 2) - (jetExplode.getHeight() / 2)));
            layerMan.insert(jetExplode, 1);
            jetExplode.setAnimating(true);
            if (ResourceManager.music) {
                try {
                    boomPlayer.start();
                } catch (Exception ex) {
                }
            }
            // Sets the same die flag as a bullet hit, with the same effect on the guarded tests.
            ship.die = true;
        }
    }

	

	// Boss is defeated: move it off the top of the screen, then go on to the next level.
	private void advanceLevel() {
		// Called every frame while bossHealth is 0 or below. The boss rises 1 px per call until
		// its y is below -128, so a boss at y 100 takes 229 frames. Then the level pays 150 points
		// and 30 coins, sets clearmision and starts the next level.
		switch(ResourceManager.level) {

			case 1:
				blowSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.active = true;
				sBEnemy2.updateBlow();
				// 45 is NUM_BULLETS written out; the boss pools are hidden on every frame of the
				// climb.
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					// setLevelAndReset returns to the briefing, and clearmision makes that
					// briefing open on the results.
					setLevelAndReset(2);
				} else {
					sBEnemy2.move(0, -1);
					blowSprite.move(0, -1);
				}
				break;

			case 2:
				blowSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.active = true;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(3);
				} else {
					sBEnemy2.move(0, -1);
					blowSprite.move(0, -1);
				}
				break;

			case 3:
				blowSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				// From level 3 on, active is not set here; setLevelAndReset has already set it
				// when the level began.
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(4);
				} else {
					sBEnemy2.move(0, -1);
					blowSprite.move(0, -1);
				}
				break;

			case 4:
				blowSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(5);
				} else {
					sBEnemy2.move(0, -1);
					blowSprite.move(0, -1);
				}
				break;

			case 5:
				blowSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					clearmision = true;
					setLevelAndReset(6);
				} else {
					sBEnemy2.move(0, -1);
					blowSprite.move(0, -1);
				}
				break;

			case 6:
				blowSprite.setVisible(false);
				sBEnemy2.stateLife = 2;
				sBEnemy2.updateBlow();
				for (int j = 0; j < 45; j++) {
					bulletLeft[j].setVisible(false);
					bulletCenter[j].setVisible(false);
					bulletRight[j].setVisible(false);
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				if (sBEnemy2.getY() < -128) {
					ResourceManager.score += 150;
					Ship.COIN += 30;
					sBEnemy2.setPosition(0, -70);
					resetPositions();
					// winScore counts completed runs up to 3. A first win sets isUnlock[1], a
					// second sets isUnlock[2], and saveGame stores the result.
					if (ResourceManager.winScore < 3) {
						ResourceManager.winScore += 1;
					}
					Ship.stateFire = 1;
					// Level 7 is only the closing briefing. Setting isPlay to false stops update's
					// play logic, and the end of that briefing leads to the win screen.
					setLevelAndReset(7);
					isPlay = false;
					if (!ResourceManager.isUnlock[1] && ResourceManager.winScore == 1) {
						ResourceManager.isUnlock[1] = true;
					} else if (!ResourceManager.isUnlock[2] && ResourceManager.winScore == 2) {
						ResourceManager.isUnlock[2] = true;
					}
					saveGame();
				} else {
					sBEnemy2.move(0, -1);
				}
				break;
		}
	}

	
	public void saveGame(){
        try{
        	// The win goes into the record MainMenu loaded, so one saved Record keeps all progress.
        	recordStore = counterFlight.ui.record;
        	// The record receives a reference to the same isUnlock array, not a copy.
        	recordStore.wscr = ResourceManager.winScore;
        	recordStore.isunlock = ResourceManager.isUnlock;
			PersistableManager instance = PersistableManager.getInstance();
			// A FloggyException is printed, and the game keeps running with the progress
			// unsaved.
			instance.save(recordStore);
        }catch(FloggyException e){
            e.printStackTrace();
        }
	}


	/**
	 * Boss fight for levels 1 and 2. While stateLife is 0 it advances the centre and four turret
	 * pools and calls shootBos every 32 ticks. From 1400 down it hides the turret bullets, calls
	 * shootBos every tick, and alternates spread and laser volleys through stateFire 2 and 3. The
	 * level 1 script never sets showBoss, so in practice this runs in level 2.
	 */
	private void updateBossStage1() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			// The block below sets stateLife to 1, which keeps this first phase from running again
			// on the following frames.
			if (bossHealth > 0 && sBEnemy2.stateLife == 0) {
				for (int j = 0; j < bulletCenter.length; j++) {
					if (bulletCenter[j].isAppear()) {
						bulletCenter[j].advance();

						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletCenter[j]);
						}
					}
				}
				for (int j = 0; j < bulletLeftTurret1.length; j++) {
					if (bulletLeftTurret1[j].isAppear()) {
						bulletLeftTurret1[j].advance();

						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletLeftTurret1[j]);
						}
					}
				}

				for (int j = 0; j < bulletLeftTurret2.length; j++) {
					if (bulletLeftTurret2[j].isAppear()) {
						bulletLeftTurret2[j].advance();

						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletLeftTurret2[j]);
						}
					}
				}

				for (int j = 0; j < bulletRightTurret1.length; j++) {
					if (bulletRightTurret1[j].isAppear()) {
						bulletRightTurret1[j].advance();

						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletRightTurret1[j]);
						}
					}
				}

				for (int j = 0; j < bulletRightTurret2.length; j++) {
					if (bulletRightTurret2[j].isAppear()) {
						bulletRightTurret2[j].advance();

						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletRightTurret2[j]);
						}
					}
				}
				// LayerManager.remove ignores a layer it does not hold, so repeating this each
				// frame has no effect after the first removal.
				if (jetExplode.getFrame() >= 3) {
					layerMan.remove(jetExplode);
				}
				sBEnemy2.shotClock--;
				sBEnemy2.shootClockTurret--;
				sBEnemy2.updateMovement();

				// shoot
				countBos++;
				if (countBos > 44) {
					countBos = 0;
				}
				// fxCounter climbs to 31, and the next tick fires and restarts it, giving one shot
				// every 32 ticks.
				if (fxCounter <= 30) {
					fxCounter++;
				} else {
					sBEnemy2.shootBos(0, countBos, 0, -8);
					fxCounter = 0;
				}
			}

			if (bossHealth > 0 && bossHealth <= 1400) {
				sBEnemy2.stateLife = 1;
				sBEnemy2.updateMovement();
				sBEnemy2.setFrame(1);
				sBEnemy2.updateBlow();

				// Once stateFire is 3 it stays in the laser volley; any other value becomes 2, the
				// spread volley.
				if (sBEnemy2.stateFire != 3) {
					sBEnemy2.updateMovement();
					sBEnemy2.stateFire = 2;
				}

				// turret bullets are hidden in this phase
				for (int j = 0; j < bulletLeftTurret1.length; j++) {
					bulletLeftTurret1[j].setVisible(false);
				}

				for (int j = 0; j < bulletLeftTurret2.length; j++) {
					bulletLeftTurret2[j].setVisible(false);
				}

				for (int j = 0; j < bulletRightTurret1.length; j++) {
					bulletRightTurret1[j].setVisible(false);
				}

				for (int j = 0; j < bulletRightTurret2.length; j++) {
					bulletRightTurret2[j].setVisible(false);
				}

				switch (sBEnemy2.stateFire) {
					case 2:
						sBEnemy2.countLaser = 0;
						// Spread volley: shootStateLaser counts down one per tick and switches to
						// lasers at 0, so the spread lasts 100 ticks after a laser volley has set
						// it to 100.
						if (sBEnemy2.shootStateLaser > 0) {
							sBEnemy2.shootStateLaser--;
						} else {
							sBEnemy2.stateFire = 3;
						}
						for (int j = 0; j < bulletCenter.length; j++) {
							if (bulletCenter[j].isAppear()) {
								bulletCenter[j].advance();

								if (!ship.die) {
									this.handleShipBulletHit(ship, bulletCenter[j]);
								}
							}
						}
						for (int j = 0; j < bulletLeft.length; j++) {
							if (bulletLeft[j].isAppear()) {
								bulletLeft[j].advance();

								if (!ship.die) {
									this.handleShipBulletHit(ship, bulletLeft[j]);
								}
							}
						}
						for (int j = 0; j < bulletRight.length; j++) {
							if (bulletRight[j].isAppear()) {
								bulletRight[j].advance();

								if (!ship.die) {
									this.handleShipBulletHit(ship, bulletRight[j]);
								}
							}
						}
						for (int j = 0; j < bullLaserLeft.length; j++) {
							bullLaserLeft[j].setVisible(false);
							bullLaserRight[j].setVisible(false);
						}
						break;

					case 3:
						for (int j = 0; j < bulletCenter.length; j++) {
							bulletCenter[j].setVisible(false);
						}
						for (int j = 0; j < bulletLeft.length; j++) {
							bulletLeft[j].setVisible(false);
						}
						for (int j = 0; j < bulletRight.length; j++) {
							bulletRight[j].setVisible(false);
						}
						for (int j = 0; j < bullLaserLeft.length; j++) {
							if (bullLaserLeft[j].isAppear()) {
								bullLaserLeft[j].advance();
								if (!ship.die) {
									this.handleShipBulletHit(ship, bullLaserLeft[j]);
									// countLaser grows by one for each visible left laser advanced
									// while the ship lives, so several beams end the volley
									// sooner. At 1000 it returns to the spread volley with a
									// 100-tick count.
									if (sBEnemy2.countLaser < 1000) {
										sBEnemy2.countLaser += 1;
									} else {
										sBEnemy2.stateFire = 2;
										sBEnemy2.shootStateLaser = 100;
									}
								}
							}
							if (bullLaserRight[j].isAppear()) {
								bullLaserRight[j].advance();
								if (!ship.die) {
									this.handleShipBulletHit(ship, bullLaserRight[j]);
								}
							}
						}
						break;
				}
				if (jetExplode.getFrame() >= 3) {
					layerMan.remove(jetExplode);
				}
				sBEnemy2.shotClock--;
				sBEnemy2.shotClock2--;
				sBEnemy2.shotClock3--;

				// shoot
				countBos++;
				if (countBos > 44) {
					countBos = 0;
				}
				// In this phase shootBos is called on every tick, with no fxCounter throttle.
				sBEnemy2.shootBos(0, countBos, 0, -8);
			}
			if (bossHealth <= 0) {
				this.advanceLevel();
			}
		}
	}


	/**
	 * Level 3 mini-boss. In its first phase it calls shootBos every 4 ticks. showMinibos chooses
	 * between moving the two side pools alone and moving the lasers plus the left pool. The
	 * second-phase block below runs whether or not showBoss is set.
	 */
	private void updateMinibossStage() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			if (bossHealth > 0 && sBEnemy2.stateLife == 0) {
				sBEnemy2.updateMovement();
				sBEnemy2.stateFire = 1;
				if (!sBEnemy2.showMinibos) {
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();
							bulletLeft[j].setVisible(true);
							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletLeft[j]);
							}
						}
					}
					for (int j = 0; j < bulletRight.length; j++) {
						if (bulletRight[j].isAppear()) {
							bulletRight[j].advance();
							bulletRight[j].setVisible(true);
							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletRight[j]);
							}
						}
					}
				} else {
					for (int j = 0; j < bullLaserLeft.length; j++) {
						if (bullLaserLeft[j].isAppear()) {
							bullLaserLeft[j].advance();
							bullLaserLeft[j].setVisible(true);
							if (!ship.die) {
								this.handleShipBulletHit(ship, bullLaserLeft[j]);
							}
						}
						if (bullLaserRight[j].isAppear()) {
							bullLaserRight[j].advance();
							bullLaserRight[j].setVisible(true);
							if (!ship.die) {
								this.handleShipBulletHit(ship, bullLaserRight[j]);
							}
						}
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();
							bulletLeft[j].setVisible(true);
							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletLeft[j]);
							}
						}
					}
				}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			// countBos is stepped twice per frame here, so consecutive shots go to every other
			// slot.
			countBos++;
			if (countBos > bulletCenter.length - 1) {
				countBos = 0;
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;
			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			// fxCounter reaches 3, and the next tick fires and restarts it, giving one shot every
			// 4 ticks.
			if (fxCounter <= 2) {
				fxCounter++;
			} else {
				sBEnemy2.shootBos(0, countBos, 0, -8);
				fxCounter = 0;
			}
		}

		// From 1400 down the boss calls shootBos every tick. While showMinibos is false, the laser
		// pools are hidden and the centre and side pools are moved.
		if (bossHealth > 0 && bossHealth <= 1400) {
			sBEnemy2.stateLife = 1;
			sBEnemy2.stateFire = 2;
			sBEnemy2.updateBlow();
			sBEnemy2.updateMovement();
			sBEnemy2.setFrame(1);
			if (!sBEnemy2.showMinibos) {
				for (int j = 0; j < bullLaserLeft.length; j++) {
					bullLaserLeft[j].setVisible(false);
					bullLaserRight[j].setVisible(false);
				}
				for (int j = 0; j < bulletCenter.length; j++) {
					if (bulletCenter[j].isAppear()) {
						bulletCenter[j].advance();
						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletCenter[j]);
						}
					}
				}
				for (int j = 0; j < bulletLeft.length; j++) {
					if (bulletLeft[j].isAppear()) {
						bulletLeft[j].advance();
						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletLeft[j]);
						}
					}
				}
				for (int j = 0; j < bulletRight.length; j++) {
					if (bulletRight[j].isAppear()) {
						bulletRight[j].advance();
						if (!ship.die) {
							this.handleShipBulletHit(ship, bulletRight[j]);
						}
					}
				}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;

			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			sBEnemy2.shootBos(0, countBos, 0, -8);
		}
		if (bossHealth <= 0) {
			try {
				this.advanceLevel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Boss fight for levels 4 and 5. It calls shootBos every tick in both phases and switches
	 * between the spread (stateFire 2) and laser (3) volleys. The second phase, from 1400 down,
	 * only changes the boss's own state and frame.
	 */
	private void updateBossStage2() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			if (sBEnemy2.stateFire != 3 && bossHealth > 0) {
				sBEnemy2.updateMovement();
				sBEnemy2.stateFire = 2;
			}

			switch (sBEnemy2.stateFire) {
				case 2:
					for (int j = 0; j < bullLaserLeft.length; j++) {
						bullLaserLeft[j].setVisible(false);
						bullLaserRight[j].setVisible(false);
					}
					sBEnemy2.countLaser = 0;
					if (sBEnemy2.shootStateLaser > 0) {
						sBEnemy2.shootStateLaser--;
					} else {
						sBEnemy2.stateFire = 3;
					}
					for (int j = 0; j < bulletCenter.length; j++) {
						if (bulletCenter[j].isAppear()) {
							bulletCenter[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletCenter[j]);
							}
						}
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletLeft[j]);
							}
						}
					}
					for (int j = 0; j < bulletRight.length; j++) {
						if (bulletRight[j].isAppear()) {
							bulletRight[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletRight[j]);
							}
						}
					}
					break;

				case 3:
					for (int j = 0; j < bulletCenter.length; j++) {
						bulletCenter[j].setVisible(false);
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						bulletLeft[j].setVisible(false);
					}
					for (int j = 0; j < bulletRight.length; j++) {
						bulletRight[j].setVisible(false);
					}
					for (int j = 0; j < bullLaserLeft.length; j++) {
						if (bullLaserLeft[j].isAppear()) {
							bullLaserLeft[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bullLaserLeft[j]);
								// This boss's laser volley runs until countLaser reaches 2000,
								// twice the limit used in updateBossStage1 and updateBossStage3.
								if (sBEnemy2.countLaser < 2000) {
									sBEnemy2.countLaser += 1;
								} else {
									sBEnemy2.stateFire = 2;
									sBEnemy2.shootStateLaser = 100;
								}
							}
						}
						if (bullLaserRight[j].isAppear()) {
							bullLaserRight[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bullLaserRight[j]);
							}
						}
					}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;

			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			sBEnemy2.shootBos(0, countBos, 0, -8);

			if (bossHealth > 0 && bossHealth <= 1400) {
				sBEnemy2.stateLife = 1;
				sBEnemy2.updateBlow();
				sBEnemy2.updateMovement();
				sBEnemy2.setFrame(1);
			}
			if (bossHealth <= 0) {
				try {
					this.advanceLevel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Level 6 boss. It follows the same cycle as updateBossStage2, but its laser volley is capped
	 * at 1000.
	 */
	private void updateBossStage3() {
		if (sBEnemy2.showBoss) {
			sBEnemy2.setVisible(true);
			if (sBEnemy2.stateFire != 3 && bossHealth > 0) {
				sBEnemy2.updateMovement();
				sBEnemy2.stateFire = 2;
			}

			switch (sBEnemy2.stateFire) {
				case 2:
					for (int j = 0; j < bullLaserLeft.length; j++) {
						bullLaserLeft[j].setVisible(false);
						bullLaserRight[j].setVisible(false);
					}
					sBEnemy2.countLaser = 0;
					if (sBEnemy2.shootStateLaser > 0) {
						sBEnemy2.shootStateLaser--;
					} else {
						sBEnemy2.stateFire = 3;
					}
					for (int j = 0; j < bulletCenter.length; j++) {
						if (bulletCenter[j].isAppear()) {
							bulletCenter[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletCenter[j]);
							}
						}
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						if (bulletLeft[j].isAppear()) {
							bulletLeft[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletLeft[j]);
							}
						}
					}
					for (int j = 0; j < bulletRight.length; j++) {
						if (bulletRight[j].isAppear()) {
							bulletRight[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bulletRight[j]);
							}
						}
					}
					break;

				case 3:
					for (int j = 0; j < bulletCenter.length; j++) {
						bulletCenter[j].setVisible(false);
					}
					for (int j = 0; j < bulletLeft.length; j++) {
						bulletLeft[j].setVisible(false);
					}
					for (int j = 0; j < bulletRight.length; j++) {
						bulletRight[j].setVisible(false);
					}
					for (int j = 0; j < bullLaserLeft.length; j++) {
						if (bullLaserLeft[j].isAppear()) {
							bullLaserLeft[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bullLaserLeft[j]);
								if (sBEnemy2.countLaser < 1000) {
									sBEnemy2.countLaser += 1;
								} else {
									sBEnemy2.stateFire = 2;
									sBEnemy2.shootStateLaser = 100;
								}
							}
						}
						if (bullLaserRight[j].isAppear()) {
							bullLaserRight[j].advance();

							if (!ship.die) {
								this.handleShipBulletHit(ship, bullLaserRight[j]);
							}
						}
					}
			}
			if (jetExplode.getFrame() >= 3) {
				layerMan.remove(jetExplode);
			}
			sBEnemy2.shotClock--;
			sBEnemy2.shotClock2--;
			sBEnemy2.shotClock3--;

			// shoot
			countBos++;
			if (countBos > 44) {
				countBos = 0;
			}
			sBEnemy2.shootBos(0, countBos, 0, -8);

			if (bossHealth > 0 && bossHealth <= 1400) {
				sBEnemy2.stateLife = 1;
				sBEnemy2.updateBlow();
				sBEnemy2.updateMovement();
				sBEnemy2.setFrame(1);
			}
			if (bossHealth <= 0) {
				try {
					this.advanceLevel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Moves the turret down 1 px per tick, fires at the ship, advances the turret's bullets and
	 * tests the player's weapons against it. Levels 1 and 2 call this once countEnemyPesawat
	 * exceeds 4.
	 */
	private void updateTurrets() {
		for(int i = 0; i < enemyTur.length; i++){
			enemyTur[i].updateBullets();

			if (enemyTur[i].getY() > HEIGHT){
				// respawn the turret above the screen unless the boss is showing
				if (!sBEnemy2.showBoss){
					// Respawn with i = 0: x is a random value from -50 to WIDTH - 51, and y is
					// minus the turret's height, just above the top edge. Health is refilled and
					// the intact image restored.
					enemyTur[i].setPosition(rand.nextInt(WIDTH)-50, -rand.nextInt(HEIGHT) * i
							- enemyTur[i].getHeight());
					enemyTur[i].move(0, 0);
					enemyTur[i].setImage(iEnemyTurret, 186, 200);
					enemyTur[i].health = enemyTur[i].HEALTH_TURRET;
				}

			}
			else {
				enemyTur[i].move(0, 1);
				enemyTur[i].shotClock--;

				// Slot index for the next turret shot, from 0 to 24.
				enemyTur[i].index++;
				if(enemyTur[i].index>NUM_BULLET_ENEMY-1){
					enemyTur[i].index = 0;
				}
				// The aim uses the ship's top-left corner.
				int angle = enemyTur[i].getAngle(ship.getX(), ship.getY());

				// Only a live turret fires or is tested against bombSprite. Its bullets
				// already in flight still advance and can hit the ship below.
				if (enemyTur[i].health > 0) {
					enemyTur[i].shoot(angle, enemyTur[i].index, 0, 7);
					handleTurretHit(enemyTur[i], bombSprite);
				}
				
				// The turret's bullets are animated, moved and tested against the ship on every
				// tick while the turret is on screen.
				for (int m = 0; m < enemyTur[i].bullet.length; m++) {

					enemyTur[i].bullet[m].nextFrame();
					enemyTur[i].bullet[m].advance();
					handleShipBulletHit(ship, enemyTur[i].bullet[m]);
				}
				
				// Player weapons against the turret, chosen by the same fire modes as in
				// updatePlayerFire.
				switch (Ship.stateFire) {
				case 1:
					for (int m = 0; m < peluru.length; m++) {
						if (peluru[m].isAppear()) {
							handleTurretHit(enemyTur[i], peluru[m]);
						}
					}
					break;
					
				case 2:
					for (int m = 0; m < peluru.length; m++) {
						if (peluru[m].isAppear()) {
							handleTurretHit(enemyTur[i], peluru[m]);
						}
					}
					break;
				case 3:
					for (int m = 0; m < peluru.length; m++) {
						if (peluru[m].isAppear()) {
							handleTurretHit(enemyTur[i], peluru[m]);
						}
					}
					for(int m = 0; m < bulLeft.length; m++){
						if(bulLeft[m].isAppear()){
							handleTurretHit(enemyTur[i], bulLeft[m]);
						}
					}
					for(int m = 0; m < bulRight.length; m++){
						if(bulRight[m].isAppear()){
							handleTurretHit(enemyTur[i], bulRight[m]);
						}
					}
					
					break;
					
				case 4:
					for(int m = 0; m < bulLaser.length; m++){
						if(bulLaser[m].isAppear()){
							handleTurretHit(enemyTur[i], bulLaser[m]);
						}
					}
					break;
				}
			}

		}
	}

	
	/**
	 * Moves the ship's bullets for the current fire mode and tests them against the boss. Modes 1
	 * and 2 move peluru with 16x18 and 36x38 frames. Mode 3 also tests the side pools bulLeft and
	 * bulRight. Mode 4 tests only bulLaser and hides peluru. Modes 3 and 4 set the ship's bullet
	 * speed to 15.
	 */
	private void updatePlayerFire() {
		// The boss is tested against bombSprite every frame, whatever the fire mode.
		applyBulletDamage(sBEnemy2, bombSprite);

		switch (Ship.stateFire) {
		case 1:

			for (int i = 0; i < peluru.length; i++) {
				// The image is set on every frame, so a change of fire mode shows on the next
				// frame.
				peluru[i].setImage(bulletImages, 16, 18);
				if (peluru[i].isAppear()) {
					peluru[i].advance();
					applyBulletDamage(sBEnemy2, peluru[i]);
					// Once a bullet passes the top edge, the hit marker is taken out of the
					// layers.
					if(peluru[i].getY()<0){
						layerMan.remove(sExplode);
					}
				}
			}
			
			break;

		case 2:// pelurureceh 1
			for (int i = 0; i < peluru.length; i++) {
				peluru[i].setImage(iBullet, 36, 38);
				if (peluru[i].isAppear()) {
					peluru[i].advance();
					applyBulletDamage(sBEnemy2, peluru[i]);
					if(peluru[i].getY()<0){
						layerMan.remove(sExplode);
					}
				}
			}
			
			break;

		case 3:// pelurureceh 2
			ship.speedBullet = 15;
			for (int i = 0; i < peluru.length; i++) {
				peluru[i].setImage(iBullet, 36, 38);
				if (peluru[i].isAppear()) {
					peluru[i].advance();
					applyBulletDamage(sBEnemy2, peluru[i]);
					if(peluru[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			for (int i = 0; i < bulLeft.length; i++) {
				if (bulLeft[i].isAppear()) {
					applyBulletDamage(sBEnemy2, bulLeft[i]);
					if(bulLeft[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			for (int i = 0; i < bulRight.length; i++) {
				if (bulRight[i].isAppear()) {
					applyBulletDamage(sBEnemy2, bulRight[i]);
					if(bulRight[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			
			break;
			
		case 4://laser
			ship.speedBullet = 15;
			for(int i =0;i<bulLaser.length ; i++){
				if(bulLaser[i].isAppear()) {
					applyBulletDamage(sBEnemy2, bulLaser[i]);
					if(bulLaser[i].getY()<0){
						layerMan.remove(sExplode);
					}

				}
			}
			for(int i = 0; i<peluru.length; i++){
				peluru[i].setVisible(false);
			}
			
			break;
			
		}

		// Auto fire shoots into slot count, from 0 to 44, on every tick. The level 1 ending
		// sequence turns it off.
		if (Ship.autoFire) {
			count++;

			if (count > 44) {
				count = 0;
			}
			ship.shoot(0, count, 0, ship.speedBullet);
			ship.shotClock--;
		}

		// Game over: the bar is emptied and, on each tick, the ship animates while everything else
		// stays parked. Once the ship's frame passes 5, the game-over screen is shown and the HUD
		// images are dropped.
		if (Ship.LIFE<=0) {
			
			xBar = 0;
			Ship.LIFE = 0;
			ship.animate();
			resetPositions();
			if (ship.getFrame() > 5) {
				counterFlight.showGameOver();
				nullIngame();
			}

		}
		ship.updateBullets();
		
	}


	/**
	 * Blue pair wave for levels 4 to 6. Both planes move, take hits from the bomb and bullets, ram
	 * the ship and fire. pelor and pelor2 hit the ship only while enemyBlue is visible and not
	 * hit; pelor3 and pelor4 follow the same rule for enemyBlue2.
	 */
	private void updateBlueEnemies() {
		enemyBlue.moveBlue1();
		enemyBlue2.moveBlue2();
		enemyBlue.update();
		enemyBlue2.update();
		handleEnemyHit(enemyBlue, bombSprite);
		handleEnemyHit(enemyBlue2, bombSprite);

		countBulletEnemy++;

		if (!ship.die) {
			handleShipCrash(enemyBlue, ship);
			handleShipCrash(enemyBlue2, ship);

		}
		switch (Ship.stateFire) {
		case 1://cek collide peluru blue enemy

			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemyBlue, peluru[i]);
					handleEnemyHit(enemyBlue2, peluru[i]);
				}
			}
			break;
			
		case 2:
			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemyBlue, peluru[i]);
					handleEnemyHit(enemyBlue2, peluru[i]);
				}
			}
			break;
		case 3:
			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemyBlue, peluru[i]);
					handleEnemyHit(enemyBlue2, peluru[i]);
				}
			}
			for (int i = 0; i < bulLeft.length; i++) {
				if (bulLeft[i].isAppear()) {
					handleEnemyHit(enemyBlue, bulLeft[i]);
					handleEnemyHit(enemyBlue2, bulLeft[i]);
				}
			}
			for (int i = 0; i < bulRight.length; i++) {
				if (bulRight[i].isAppear()) {
					handleEnemyHit(enemyBlue, bulRight[i]);
					handleEnemyHit(enemyBlue2, bulRight[i]);
				}
			}
			break;
		case 4:
			for(int i = 0; i<bulLaser.length;i++){
				if(bulLaser[i].isAppear()){
					handleEnemyHit(enemyBlue, bulLaser[i]);
					handleEnemyHit(enemyBlue2, bulLaser[i]);

				}
			}
			
			break;

		}

		if (countBulletEnemy > NUM_BULLET_ENEMY - 1) {
			countBulletEnemy = 0;
		}
		if (enemyBlue.isVisible()) {//cek kondisi blue 1 show
			if (!enemyBlue.hit) {//blue 1 not hit
				enemyBlue.shotClockEnemy1--;
				enemyBlue.shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);

			}

		}
		if (enemyBlue2.isVisible()) {//cek kondisi show blue enemy 2
			if (!enemyBlue2.hit) {//blue 2 not hit
				enemyBlue2.shotClockEnemy2--;
				enemyBlue2.shootBulletEnemy2(countBulletEnemy, 0, 8, 60);

			}
		}
		// The pair respawns only after both planes have left through the bottom. enemyBlue returns
		// at (-width, -height) and enemyBlue2 at (GameCore.WIDTH + width, -2 * height), that is
		// (-64, -64) and (WIDTH + 64, -128) for 64x64 frames. hit is not cleared here.
		if (enemyBlue.getY() > HEIGHT && enemyBlue2.getY() > HEIGHT) {
			if (!sBEnemy2.showBoss) {
				yPosBlue = -enemyBlue.getHeight();
				xPosBlue = -enemyBlue.getWidth();
				
				xPosBlue2 = GameCore.WIDTH + enemyBlue.getWidth(); 
				yPosBlue2 = -enemyBlue.getHeight() << 1; 

				enemyBlue.setPositiongEnemyHeli(xPosBlue, yPosBlue);
				enemyBlue.setFrame(2);//warna enemy blue
				enemyBlue.setVisible(true);
				enemyBlue.health = 6;

				enemyBlue2.setPositiongEnemyHeli(xPosBlue2, yPosBlue2);
				enemyBlue2.setFrame(1);
				enemyBlue2.setVisible(true);
				enemyBlue2.health = 6;
				countEnemyPesawat++;
			} else {
				enemyBlue.setVisible(false);
				enemyBlue2.setVisible(false);
			}
			// A new wave type is drawn whether or not the boss is showing.
			randomInt = rand.nextInt(5);
		}

		// While the boss shows, the four shared pools are hidden instead of moved.
		if (!sBEnemy2.showBoss) {
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (pelor[i].getY() > HEIGHT) {
					pelor[i].setVisible(false);
				}
				if (enemyBlue.isVisible() && !enemyBlue.hit) {
					if (!ship.die) {
						handleShipBulletHit(ship, pelor[i]);
					}
				}
			}
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (pelor2[i].getY() > HEIGHT) {
					pelor2[i].setVisible(false);
				}
				if (enemyBlue.isVisible() && !enemyBlue.hit) {
					if (!ship.die) {
						handleShipBulletHit(ship, pelor2[i]);
					}
				}
			}

			for (int i = 0; i < pelor3.length; i++) {
				pelor3[i].advanceBulletBaredHijau1();
				if (pelor3[i].getY() > HEIGHT) {
					pelor3[i].setVisible(false);
				}
				if (enemyBlue2.isVisible() && !enemyBlue2.hit) {
					if (!ship.die) {
						handleShipBulletHit(ship, pelor3[i]);
					}
				}
			}
			for (int i = 0; i < pelor4.length; i++) {
				pelor4[i].advanceBulletBaredHijau1();
				if (pelor4[i].getY() > HEIGHT) {
					pelor4[i].setVisible(false);
				}
				if (enemyBlue2.isVisible() && !enemyBlue2.hit) {
					if (!ship.die) {
						handleShipBulletHit(ship, pelor4[i]);
					}
				}
			}
		}
		else{
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				pelor3[i].setVisible(false);
				pelor4[i].setVisible(false);
				
			}
		}
		
	}


	/**
	 * Single-plane wave. The plane shoots with a speed argument of 15, where the other waves pass
	 * 8, and only pelor and pelor2 are moved here.
	 */
	private void updateEnemy() {
		enemy.update();
		enemy.advanced();
		handleEnemyHit(enemy, bombSprite);

		countBulletEnemy++;

		if (countBulletEnemy > NUM_BULLET_ENEMY - 1) {
			countBulletEnemy = 0;
		}
		
		switch (Ship.stateFire) {
		case 1:

			for (int i = 0; i < peluru.length; i++) {

				if (peluru[i].isAppear()) {
					handleEnemyHit(enemy, peluru[i]);
				}

			}
			break;
		case 2:

			for (int i = 0; i < peluru.length; i++) {

				if (peluru[i].isAppear()) {
					handleEnemyHit(enemy, peluru[i]);
				}

			}
			break;
		case 3:
			for (int i = 0; i < peluru.length; i++) {
				if (peluru[i].isAppear()) {
					handleEnemyHit(enemy, peluru[i]);
				}
			}
			for (int i = 0; i < bulLeft.length; i++) {
				if (bulLeft[i].isAppear()) {
					handleEnemyHit(enemy, bulLeft[i]);
				}
			}
			for (int i = 0; i < bulRight.length; i++) {
				if (bulRight[i].isAppear()) {
					handleEnemyHit(enemy, bulRight[i]);
				}
			}

			break;
		case 4:
			for(int i = 0; i<bulLaser.length; i++){
				if(bulLaser[i].isAppear()){
					handleEnemyHit(enemy, bulLaser[i]);
				}
			}
			
			break;

		}

		// Respawn at x 100 and y -82 with 6 health; countEnemyPesawat grows by 1 and a new wave
		// type is drawn. With the boss showing, the plane is hidden instead.
		if (enemy.getY() > HEIGHT) {
			if (!sBEnemy2.showBoss) {
				yPos = -82;
				enemy.setPositiongEnemy1(100, yPos);
				enemy.setVisible(true);
				enemy.health = 6;
				countEnemyPesawat++;
				randomInt = rand.nextInt(5);
			} else {
				enemy.setVisible(false);
			}
		}

		if (!ship.die) {
			handleShipCrash(enemy, ship);
		}
		// The plane fires and its pools move only while no boss shows.
		if (!sBEnemy2.showBoss) {
			if (enemy.isVisible()) {
				if (!enemy.hit) {
					enemy.shotClockEnemy1--;
					enemy.shootBulletEnemyBaredHijau(countBulletEnemy, 0, 15, 60);
				}
			}
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (!ship.die) {
					handleShipBulletHit(ship, pelor[i]);
				}
			}
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (!ship.die) {
					handleShipBulletHit(ship, pelor2[i]);
				}
			}
			
		}
		else{
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				
			}
		}

	}


	/**
	 * Left-column wave. The four enemy2 planes advance together, but only members 0 and 1 fire,
	 * and only once enemy2[0] is past x 50 and no boss shows.
	 */
	private void updateEnemyGroup() {
		countBulletEnemy++;

		if (countBulletEnemy > NUM_BULLET_ENEMY - 1) {
			countBulletEnemy = 0;
		}

		for (int i = 0; i < enemy2.length; i++) {
			handleEnemyHit(enemy2[i], bombSprite);
			enemy2[i].advanced2();
			
			switch (Ship.stateFire) {
			case 1:

				for (int m = 0; m < peluru.length; m++) {

					if (peluru[m].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[m]);
					}
				}
				break;
			case 2:

				for (int m = 0; m < peluru.length; m++) {

					if (peluru[m].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[m]);
					}
				}
				break;
			case 3:
				for (int m = 0; m < peluru.length; m++) {
					if (peluru[m].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[m]);
					}
				}
				for (int m = 0; m < bulLeft.length; m++) {
					if (bulLeft[m].isAppear()) {
						handleEnemyHit(enemy2[i], bulLeft[m]);
					}
				}
				for (int m = 0; m < bulRight.length; m++) {
					if (bulRight[m].isAppear()) {
						handleEnemyHit(enemy2[i], bulRight[m]);
					}
				}

				break;
			case 4:
				for(int m = 0; m<bulLaser.length; m++){
					if(bulLaser[m].isAppear()){
						handleEnemyHit(enemy2[i], bulLaser[m]);

					}
				}
				
				break;
			
			}
			
			if (!ship.die) {
				handleShipCrash(enemy2[i], ship);
			}

		}
		// The wave respawns once its last member leaves the bottom. yPos2 -= 60 runs before each
		// placement, which gives rows -142, -202, -262 and -322 and leaves yPos2 at -322.
		if (enemy2[enemy2.length - 1].getY() > HEIGHT) {
			if (!sBEnemy2.showBoss) {
				yPos2 = -82;
				for (int i = 0; i < enemy2.length; i++) {

					enemy2[i].setPositiongEnemy2(50, yPos2 -= 60);
					enemy2[i].setFrame(0);
					enemy2[i].setVisible(true);
					enemy2[i].health = 6;
					// Counted once per member, so a full respawn adds 4.
					countEnemyPesawat++;

				}
			} else {
				for (int i = 0; i < enemy2.length; i++) {
					enemy2[i].setVisible(false);

				}
			}
			randomInt = rand.nextInt(5);
		}
		// Outside this gate all four pools are hidden, which also clears bullets fired by other
		// waves.
		if (enemy2[0].getX() > 50 && !sBEnemy2.showBoss) {
			if (enemy2[0].isVisible()) {
				if (!enemy2[0].hit) {
					enemy2[0].shotClockEnemy1--;
					enemy2[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);

				}
			}
			if (enemy2[1].isVisible()) {
				if (!enemy2[1].hit) {
					enemy2[1].shotClockEnemy2--;
					enemy2[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
					
				}
			}

			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (pelor[i].getY() > HEIGHT) {
					pelor[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipBulletHit(ship, pelor[i]);
				}
			}
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (pelor2[i].getY() > HEIGHT) {
					pelor2[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipBulletHit(ship, pelor2[i]);
				}
			}
			
			for (int i = 0; i < pelor3.length; i++) {
				pelor3[i].advanceBulletEnemy2();
				if (pelor3[i].getY() > HEIGHT) {
					pelor3[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipBulletHit(ship, pelor3[i]);
				}
			}
			for (int i = 0; i < pelor4.length; i++) {
				pelor4[i].advanceBulletEnemy2();
				if (pelor4[i].getY() > HEIGHT) {
					pelor4[i].setVisible(false);
				}
				if (!ship.die) {
					handleShipBulletHit(ship, pelor4[i]);
				}
			}
		}
		else{
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				pelor3[i].setVisible(false);
				pelor4[i].setVisible(false);
				
			}
		}

	}


    /**
     * Right-column wave. It works like updateEnemyGroup with enemy3, and members 0 and 1 fire
     * while enemy3[0] is left of x 150.
     */
    private void updateEnemy3Group() {
        countBulletEnemy++;
        if (countBulletEnemy > (NUM_BULLET_ENEMY - 1)) {
            countBulletEnemy = 0;
        }

        for (int i = 0; i < enemy3.length; i++) {
            // Contact with bombSprite is tested every frame, whatever the fire mode.
            handleEnemyHit(enemy3[i], bombSprite);
            enemy3[i].advanced3();
            switch (Ship.stateFire) {
                case 1:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], peluru[i1]);
                        }
                    }
                    break;
                case 2:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], peluru[i1]);
                        }
                    }
                    break;
                case 3:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], peluru[i1]);
                           
                        }
                    }
                    for (int i1 = 0; i1 < bulLeft.length; i1++) {
                        if (bulLeft[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], bulLeft[i1]);
                        }
                    }
                    for (int i1 = 0; i1 < bulRight.length; i1++) {
                        if (bulRight[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], bulRight[i1]);
                        }
                    }
                    break;
                case 4:
                    for (int i1 = 0; i1 < bulLaser.length; i1++) {
                        if (bulLaser[i1].isAppear()) {
                            handleEnemyHit(enemy3[i], bulLaser[i1]);
                        }
                    }
                    break;
            }
            if (!ship.die) {
                handleShipCrash(enemy3[i], ship);
            }
        }

        // respawn the whole wave once its last plane has left the screen
        if (enemy3[enemy3.length - 1].getY() > HEIGHT) {
            // Unlike updateEnemyGroup, this respawn does not check showBoss, and countEnemyPesawat
            // grows by 1 per wave instead of 4.
            yPos3 = -82;
            for (int i = 0; i < enemy3.length; i++) {
                enemy3[i].setPositiongEnemy2(150, yPos3 -= (60));
                enemy3[i].setFrame(0);
                enemy3[i].setVisible(true);
                enemy3[i].health = 6;
            }
            countEnemyPesawat += 1;
            randomInt = rand.nextInt(5);
        }

        // This firing gate does not check showBoss either.
        if (enemy3[0].getX() < 150) {
            if (enemy3[0].isVisible() && !enemy3[0].hit) {
                enemy3[0].shotClockEnemy1--;
                enemy3[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);
            }
            if (enemy3[1].isVisible() && !enemy3[1].hit) {
                enemy3[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
                enemy3[1].shotClockEnemy2--;
            }
            // bullet
            for (int i = 0; i < pelor.length; i++) {
                pelor[i].advanceBulletBaredHijau1();
                if (pelor[i].getY() > HEIGHT) {
                    pelor[i].setVisible(false);
                }
                if (!ship.die) {
                    handleShipBulletHit(ship, pelor[i]);
                }
            }
            for (int i = 0; i < pelor2.length; i++) {
                pelor2[i].advanceBulletBaredHijau1();
                if (pelor2[i].getY() > HEIGHT) {
                    pelor2[i].setVisible(false);
                }
                if (!ship.die) {
                    handleShipBulletHit(ship, pelor2[i]);
                }
            }

            // enemy2
            for (int i = 0; i < pelor3.length; i++) {
                pelor3[i].advanceBulletEnemy2();
                if (pelor3[i].getY() > HEIGHT) {
                    pelor3[i].setVisible(false);
                }
                if (!ship.die) {
                    handleShipBulletHit(ship, pelor3[i]);
                }
            }
            for (int i = 0; i < pelor4.length; i++) {
                pelor4[i].advanceBulletEnemy2();
                if (pelor4[i].getY() > HEIGHT) {
                    pelor4[i].setVisible(false);
                }
                if (!ship.die) {
                    handleShipBulletHit(ship, pelor4[i]);
                }
            }
        } else {
            for (int i = 0; i < pelor.length; i++) {
                pelor[i].setVisible(false);
                pelor2[i].setVisible(false);
                pelor3[i].setVisible(false);
                pelor4[i].setVisible(false);
            }
        }
    }

    
    /**
     * Both columns together. enemy3 leads, and enemy2 starts moving once enemy3[0] is below HEIGHT
     * - 220. Members 0 and 1 of each column fire through four different shoot methods while
     * enemy3[0] is left of x 150 and no boss shows, and all eight pools are moved at those times.
     */
    private void updateEnemy2And3Groups() {
    countBulletEnemy++;
    if (countBulletEnemy > (NUM_BULLET_ENEMY - 1)) {
        countBulletEnemy = 0;
    }

    for (int i = 0; i < enemy3.length; i++) {
        handleEnemyHit(enemy3[i], bombSprite);
        handleEnemyHit(enemy2[i], bombSprite);

        enemy3[i].advanced3();
        // Checked for each member, but the condition reads enemy3[0], so all four enemy2 planes
        // start together.
        if (enemy3[0].getY() > HEIGHT - 220) {
            enemy2[i].advanced2();
        }
        switch (Ship.stateFire) {
            case 1:
                for (int i1 = 0; i1 < peluru.length; i1++) {
                    if (peluru[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], peluru[i1]);
                        
                        handleEnemyHit(enemy2[i], peluru[i1]);
                       
                    }
                }
                break;
            case 2:
                for (int i1 = 0; i1 < peluru.length; i1++) {
                    if (peluru[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], peluru[i1]);
                       
                        handleEnemyHit(enemy2[i], peluru[i1]);
                      
                    }
                }
                break;
            case 3:
                for (int i1 = 0; i1 < peluru.length; i1++) {
                    if (peluru[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], peluru[i1]);
                        
                        handleEnemyHit(enemy2[i], peluru[i1]);
                        
                    }
                }
                for (int i1 = 0; i1 < bulLeft.length; i1++) {
                    if (bulLeft[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], bulLeft[i1]);
                       
                        handleEnemyHit(enemy2[i], bulLeft[i1]);
                     
                    }
                }
                for (int i1 = 0; i1 < bulRight.length; i1++) {
                    if (bulRight[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], bulRight[i1]);
                       
                        handleEnemyHit(enemy2[i], bulRight[i1]);
                       
                    }
                }
                break;
            case 4:
                for (int i1 = 0; i1 < bulLaser.length; i1++) {
                    if (bulLaser[i1].isAppear()) {
                        handleEnemyHit(enemy3[i], bulLaser[i1]);
                      
                        handleEnemyHit(enemy2[i],bulLaser[i1]);
                       
                    }
                }
                break;
        }

        if (!ship.die) {
            handleShipCrash(enemy3[i], ship);
            handleShipCrash(enemy2[i], ship);
        }
    }

    // Spawn enemies
    if (enemy2[enemy2.length - 1].getY() > HEIGHT) {
        // Both columns come back together when the last enemy2 leaves the bottom. hit is cleared
        // so they can fire again.
        if (!sBEnemy2.showBoss) {
            yPos2 = -72;
            yPos3 = -72;
            for (int i = 0; i < enemy2.length; i++) {
                enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
                enemy2[i].setFrame(0);
                enemy2[i].setVisible(true);
                enemy2[i].health = 6;
                enemy2[i].hit = false;

                enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));
                enemy3[i].setFrame(0);
                enemy3[i].setVisible(true);
                enemy3[i].health = 6;
                enemy3[i].hit = false;
            }
        } else {
            for (int i = 0; i < enemy2.length; i++) {
                enemy2[i].setVisible(false);
                enemy3[i].setVisible(false);
            }
        }
        randomInt = rand.nextInt(5);
    }

    // Shooting logic
    if (enemy3[0].getX() < 150 && !sBEnemy2.showBoss) {
        if (enemy2[0].isVisible() && !enemy2[0].hit) {
            enemy2[0].shotClockEnemy1--;
            enemy2[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);
        }
        if (enemy2[1].isVisible() && !enemy2[1].hit) {
            enemy2[1].shotClockEnemy2--;
            enemy2[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
        }
        if (enemy3[0].isVisible() && !enemy3[0].hit) {
            enemy3[0].shotClockSpread--;
            enemy3[0].shootBulletSpread(countBulletEnemy, 0, 8, 60);
        }
        if (enemy3[1].isVisible() && !enemy3[1].hit) {
            enemy3[1].shotClockSpread2--;
            enemy3[1].shootBulletSpread2(countBulletEnemy, 0, 8, 60);
        }
        // Bullet updates
        for (int i = 0; i < pelor.length; i++) {
            pelor[i].advanceBulletBaredHijau1();
            if (pelor[i].getY() > HEIGHT) {
                pelor[i].setVisible(false);
            }

            // The hit test runs once for each visible enemy2 that is not hit. After a hit ship.die
            // is set, so the later passes skip it. With no such enemy2, these bullets still move
            // but cannot hit.
            for (int i1 = 0; i1 < enemy2.length; i1++) {
                if (enemy2[i1].isVisible() && !enemy2[i1].hit && !ship.die) {
                    handleShipBulletHit(ship, pelor[i]);
                }
            }
        }
        for (int i = 0; i < pelor2.length; i++) {
            pelor2[i].advanceBulletBaredHijau1();
            if (pelor2[i].getY() > HEIGHT) {
                pelor2[i].setVisible(false);
            }
            if (!ship.die) {
                handleShipBulletHit(ship, pelor2[i]);
            }
        }
        // enemy 2
        for (int i = 0; i < pelor3.length; i++) {
            pelor3[i].advanceBulletEnemy2();
            if (pelor3[i].getY() > HEIGHT) {
                pelor3[i].setVisible(false);
            }
            if (!ship.die) {
                handleShipBulletHit(ship, pelor3[i]);
            }
        }
        for (int i = 0; i < pelor4.length; i++) {
            pelor4[i].advanceBulletEnemy2();
            if (pelor4[i].getY() > HEIGHT) {
                pelor4[i].setVisible(false);
            }
            if (!ship.die) {
                handleShipBulletHit(ship, pelor4[i]);
            }
        }
        // enemy 3
        for (int i = 0; i < pelor5.length; i++) {
            pelor5[i].advanceBulletEnemy2();
            if (pelor5[i].getY() > HEIGHT) {
                pelor5[i].setVisible(false);
            }
            if (!ship.die) {
                handleShipBulletHit(ship, pelor5[i]);
            }
        }
        for (int i = 0; i < pelor6.length; i++) {
            pelor6[i].advanceBulletEnemy2();
            if (pelor6[i].getY() > HEIGHT) {
                pelor6[i].setVisible(false);
            }
            for (int i1 = 0; i1 < enemy3.length; i1++) {
                if (enemy3[i1].isVisible() && !enemy3[i1].hit && !ship.die) {
                    handleShipBulletHit(ship, pelor6[i]);
                }
            }
        }
        for (int i = 0; i < pelor7.length; i++) {
            pelor7[i].advanceBulletEnemy2();
            if (pelor7[i].getY() > HEIGHT) {
                pelor7[i].setVisible(false);
            }              
            if(!ship.die){
            handleShipBulletHit(ship, pelor7[i]); 
            }
        }
        for (int i = 0; i < pelor8.length; i++) {
            pelor8[i].advanceBulletEnemy2();
            if (pelor8[i].getY() > HEIGHT) {
                pelor8[i].setVisible(false);
            }
            if(!ship.die){
            handleShipBulletHit(ship, pelor8[i]); 
            }
        }
    } else {
        for (int i = 0; i < pelor.length; i++) {
            pelor[i].setVisible(false);
            pelor2[i].setVisible(false);
            pelor3[i].setVisible(false);
            pelor4[i].setVisible(false);
            pelor5[i].setVisible(false);
            pelor6[i].setVisible(false);
            pelor7[i].setVisible(false);
            pelor8[i].setVisible(false);
        
        }
    }
}


    /**
     * Row wave. Every tiger moves, takes hits and can ram the ship, but only tigers 0 to 2 fire.
     * pelor to pelor3 are moved with advanceBulletEnemyTiger.
     */
    private void updateEnemyTigerGroup() {
        
        for (int i = 0; i < enemyTiger.length; i++) {
            enemyTiger[i].update();
            enemyTiger[i].advanced();
            handleEnemyHit(enemyTiger[i], bombSprite);
            
            if (!ship.die) {
                handleShipCrash(enemyTiger[i], ship);
            }

            switch (Ship.stateFire) {
                case 1:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], peluru[i1]);
                            
                        }
                    }
                    break;
                case 2:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], peluru[i1]);
                           
                        }
                    }
                    break;
                case 3:
                    for (int i1 = 0; i1 < peluru.length; i1++) {
                        if (peluru[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], peluru[i1]);
                        }
                    }
                    for (int i1 = 0; i1 < bulLeft.length; i1++) {
                        if (bulLeft[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], bulLeft[i1]);
                        }
                    }
                    for (int i1 = 0; i1 < bulRight.length; i1++) {
                        if (bulRight[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], bulRight[i1]);
                        }
                    }
                    break;
                case 4:
                    for (int i1 = 0; i1 < bulLaser.length; i1++) {
                        if (bulLaser[i1].isAppear()) {
                            handleEnemyHit(enemyTiger[i], bulLaser[i1]);
                        }
                    }
                    break;
            }
        }

        countBulletEnemy++;
        if (countBulletEnemy > (NUM_BULLET_ENEMY - 1)) {
            countBulletEnemy = 0;
        }
        // The row respawns as soon as tiger 0 leaves the bottom, at x 149 to 350 and y -72. With
        // the boss showing, only tiger 0 is hidden.
        if (enemyTiger[0].getY() > HEIGHT) {
            if (!sBEnemy2.showBoss) {
                yPosEnemyTiger = -72;
                xPosEnemyTiger = 82;
                for (int i = 0; i < enemyTiger.length; i++) {
                    enemyTiger[i].setPositiongEnemy1(xPosEnemyTiger += 67, yPosEnemyTiger);
                    enemyTiger[i].setVisible(true);

                    enemyTiger[i].health = 6;
                }
            } else {
                enemyTiger[0].setVisible(false);
            }
            randomInt = rand.nextInt(5);
        }
       
        if (!sBEnemy2.showBoss) {
            if (enemyTiger[0].isVisible() && !enemyTiger[0].hit ) {
                enemyTiger[0].shotClockEnemyTiger1--;
                enemyTiger[0].shootBulletEnemyTiger(countBulletEnemy, 0, 14, 0);
            }
            if (enemyTiger[1].isVisible() && !enemyTiger[1].hit ) {
                enemyTiger[1].shotClockEnemyTiger2--;
                enemyTiger[1].shootBulletEnemyTiger2(countBulletEnemy, 0, 14, 0);
            }
            if (enemyTiger[2].isVisible() && !enemyTiger[2].hit ) {
                enemyTiger[2].shotClockEnemyTiger3--;
                enemyTiger[2].shootBulletEnemyTiger3(countBulletEnemy, 0, 14, 0);
            }
            //bullet enemy
            for (int i = 0; i < pelor.length; i++) {
                pelor[i].advanceBulletEnemyTiger();               
                for (int i1 = 0; i1 < enemyTiger.length; i1++) {
                    if (enemyTiger[i1].isVisible() && !enemyTiger[i1].hit && !ship.die) {
                        handleShipBulletHit(ship, pelor[i]);
                    }
                }
            }
            for (int i = 0; i < pelor2.length; i++) {

                pelor2[i].advanceBulletEnemyTiger();
                for (int i1 = 0; i1 < enemyTiger.length; i1++) {
                    if (enemyTiger[i1].isVisible() && !enemyTiger[i1].hit && !ship.die) {
                        handleShipBulletHit(ship, pelor2[i]);
                    }
                }
            }
            for (int i = 0; i < pelor3.length; i++) {

                pelor3[i].advanceBulletEnemyTiger();
                for (int i1 = 0; i1 < enemyTiger.length; i1++) {
                    if (enemyTiger[i1].isVisible() && !enemyTiger[i1].hit && !ship.die) {
                        handleShipBulletHit(ship, pelor3[i]);
                    }
                }
            }
        } else {
            for (int i = 0; i < pelor.length; i++) {

                pelor[i].setVisible(false);
                pelor2[i].setVisible(false);
                pelor3[i].setVisible(false);

            }
        }
    }


    /**
     * Kamikaze pair. They only move and ram; player bullets and the bomb are not tested against
     * them here. Once both are below the screen and no boss shows, they respawn at y -72 on a new
     * random column pair.
     */
    private void updateKamiKazes() {
        kamiKaze.advancedKamiKaze();
        kamiKaze2.advancedKamiKaze();
        if (!ship.die) {
            handleShipCrash(kamiKaze, ship);
            handleShipCrash(kamiKaze2, ship);
        }

        if ((kamiKaze.getY() > GameCore.HEIGHT) && (kamiKaze2.getY() > GameCore.HEIGHT)) {
            if (!sBEnemy2.showBoss) {
                randomPosKamKaze = rand.nextInt(3);
                randomInt = rand.nextInt(5);

                kamiKaze.setPositiongEnemyHeli(enemyOffsets[randomPosKamKaze], -72);
                kamiKaze2.setPositiongEnemyHeli(enemyPatterns[randomPosKamKaze], -72);
            }
        }
    
        }


	
	/**
	 * Mirror of updateEnemy2And3Groups. Here enemy2 leads and enemy3 follows once enemy2[0] is
	 * below HEIGHT - 220, the wave respawns on the last enemy3, and firing needs enemy2[0] past x
	 * 50.
	 */
	private void updateEnemyFire() {
		countBulletEnemy++;
		if (countBulletEnemy > NUM_BULLET_ENEMY - 1)
			countBulletEnemy = 0;

		for (int i = 0; i < enemy2.length; i++) {
			handleEnemyHit(enemy2[i], bombSprite);
			handleEnemyHit(enemy3[i], bombSprite);
			enemy2[i].advanced2();

			if (enemy2[0].getY() > HEIGHT - 220)
				enemy3[i].advanced3();

			switch (Ship.stateFire) {

			// default bullet
			case 1:
				for (int j = 0; j < peluru.length; j++) {
					if (peluru[j].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[j]);
						handleEnemyHit(enemy3[i], peluru[j]);
					}
				}
				break;

			// bullet 2
			case 2:
				for (int j = 0; j < peluru.length; j++) {
					if (peluru[j].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[j]);
						handleEnemyHit(enemy3[i], peluru[j]);
					}
				}
				break;

			// bullet 3
			case 3:
				for (int j = 0; j < peluru.length; j++) {
					if (peluru[j].isAppear()) {
						handleEnemyHit(enemy2[i], peluru[j]);
						handleEnemyHit(enemy3[i], peluru[j]);
					}
				}
				for (int j = 0; j < bulLeft.length; j++) {
					if (bulLeft[j].isAppear()) {
						handleEnemyHit(enemy2[i], bulLeft[j]);
						handleEnemyHit(enemy3[i], bulLeft[j]);
					}
				}
				for (int j = 0; j < bulRight.length; j++) {
					if (bulRight[j].isAppear()) {
						handleEnemyHit(enemy2[i], bulRight[j]);
						handleEnemyHit(enemy3[i], bulRight[j]);
					}
				}
				break;

			// bullet laser
			case 4:
				for (int j = 0; j < bulLaser.length; j++) {
					if (bulLaser[j].isAppear()) {
						handleEnemyHit(enemy2[i], bulLaser[j]);
						handleEnemyHit(enemy3[i], bulLaser[j]);
					}
				}
				break;
			}

			if (!ship.die) {
				handleShipCrash(enemy2[i], ship);
				handleShipCrash(enemy3[i], ship);
			}
		}

		if (enemy3[enemy3.length - 1].getY() > HEIGHT) {
			
			if(!sBEnemy2.showBoss){
				yPos2 = -72;
				yPos3 = -72;
	
				for (int i = 0; i < enemy2.length; i++) {
					enemy2[i].setPositiongEnemy2(50, yPos2 * (i + 1));
					enemy2[i].setFrame(0);
					enemy2[i].setVisible(true);
					enemy2[i].health = 6;
					enemy2[i].hit = false;
					enemy3[i].setPositiongEnemy2(150, yPos3 * (i + 1));
					enemy3[i].setFrame(0);
					enemy3[i].setVisible(true);
					enemy3[i].health = 6;
					enemy3[i].hit = false;
				}
			}
			else{
				for (int i = 0; i < enemy2.length; i++) {
					enemy2[i].setVisible(false);
					enemy3[i].setVisible(false);
				}
			}

			randomInt = rand.nextInt(5); // change type after reached bottom
		}

		if (enemy2[0].getX() > 50 && !sBEnemy2.showBoss) { // shot bullet

			if (enemy2[0].isVisible() && !enemy2[0].hit) {
				enemy2[0].shotClockEnemy1--;
				enemy2[0].shootBulletEnemyBaredHijau(countBulletEnemy, 0, 8, 60);
			}
			if (enemy2[1].isVisible() && !enemy2[1].hit) {
				enemy2[1].shotClockEnemy2--;
				enemy2[1].shootBulletEnemy2(countBulletEnemy, 0, 8, 60);
			}
			if (enemy3[0].isVisible() && !enemy3[0].hit) {
				enemy3[0].shotClockSpread--;
				enemy3[0].shootBulletSpread(countBulletEnemy, 0, 8, 60);
			}
			if (enemy3[1].isVisible() && !enemy3[1].hit) {
				enemy3[1].shotClockSpread2--;
				enemy3[1].shootBulletSpread2(countBulletEnemy, 0, 8, 60);
			}

			for (int i = 0; i < pelor.length; i++) {
				pelor[i].advanceBulletBaredHijau1();
				if (pelor[i].getY() > HEIGHT)
					pelor[i].setVisible(false);

				// pelor and pelor2 can hit only while some enemy2 is visible and not hit. The
				// other six pools are tested without that condition.
				for (int j = 0; j < enemy2.length; j++) {
					if (enemy2[j].isVisible() && !enemy2[j].hit && !ship.die)
						handleShipBulletHit(ship, pelor[i]);
				}
			}
			
			for (int i = 0; i < pelor2.length; i++) {
				pelor2[i].advanceBulletBaredHijau1();
				if (pelor2[i].getY() > HEIGHT)
					pelor2[i].setVisible(false);

				for (int j = 0; j < enemy2.length; j++) {
					if (enemy2[j].isVisible() && !enemy2[j].hit && !ship.die)
						handleShipBulletHit(ship, pelor2[i]);
				}
			}
			
			for (int i = 0; i < pelor3.length; i++) {
				pelor3[i].advanceBulletEnemy2();
				if (pelor3[i].getY() > HEIGHT)
					pelor3[i].setVisible(false);

				if (!ship.die)
					handleShipBulletHit(ship, pelor3[i]);
			}

			for (int i = 0; i < pelor4.length; i++) {
				pelor4[i].advanceBulletEnemy2();
				if (pelor4[i].getY() > HEIGHT)
					pelor4[i].setVisible(false);

				if (!ship.die)
					handleShipBulletHit(ship, pelor4[i]);
			}

			for (int i = 0; i < pelor5.length; i++) {
				pelor5[i].advanceBulletEnemy2();
				if (pelor5[i].getY() > HEIGHT)
					pelor5[i].setVisible(false);

				if (!ship.die)
					handleShipBulletHit(ship, pelor5[i]);
			}

			for (int i = 0; i < pelor6.length; i++) {
				pelor6[i].advanceBulletEnemy2();
				if (pelor6[i].getY() > HEIGHT)
					pelor6[i].setVisible(false);

				if (!ship.die)
					handleShipBulletHit(ship, pelor6[i]);
			}

			for (int i = 0; i < pelor7.length; i++) {
				pelor7[i].advanceBulletEnemy2();
				if (pelor7[i].getY() > HEIGHT)
					pelor7[i].setVisible(false);

				if (!ship.die)
					handleShipBulletHit(ship, pelor7[i]);
			}

			for (int i = 0; i < pelor8.length; i++) {
				pelor8[i].advanceBulletEnemy2();
				if (pelor8[i].getY() > HEIGHT)
					pelor8[i].setVisible(false);

				if (!ship.die)
					handleShipBulletHit(ship, pelor8[i]);
			}
		} else {
			for (int i = 0; i < pelor.length; i++) {
				pelor[i].setVisible(false);
				pelor2[i].setVisible(false);
				pelor3[i].setVisible(false);
				pelor4[i].setVisible(false);
				pelor5[i].setVisible(false);
				pelor6[i].setVisible(false);
				pelor7[i].setVisible(false);
				pelor8[i].setVisible(false);
			}

		}

	}


	/**
	 * Runs the wave that randomInt chooses for the level. Levels 1 and 2 use the single, left and
	 * right waves, level 3 adds tigers and mixed columns, and levels 4 to 6 add kamikaze and blue
	 * pairs. For example, randomInt 3 gives updateEnemy in level 1 but updateBlueEnemies in level
	 * 4.
	 */
	private void updateLevelEnemies() {
		switch (ResourceManager.level) {
		case 1:
			if (randomInt == 0)
				updateEnemy();
			else if (randomInt == 1)
				updateEnemyGroup();
			else if (randomInt == 2)
				updateEnemy3Group();
			else if (randomInt == 3)
				updateEnemy();
			else if (randomInt == 4)
				updateEnemy3Group();

			// Every enemy2 and enemy3 is updated on every tick, whatever wave runs. musuhMati
			// grows by one per index on each tick that either plane at that index shows frame 5,
			// so one kill adds as many as the ticks it stays on that frame.
			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 2:
			if (randomInt == 0)
				updateEnemy();
			else if (randomInt == 1)
				updateEnemyGroup();
			else if (randomInt == 2)
				updateEnemy3Group();
			else if (randomInt == 3)
				updateEnemyGroup();
			else if (randomInt == 4)
				updateEnemy3Group();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 3:
			if (randomInt == 0)
				updateEnemyTigerGroup();
			else if (randomInt == 1)
				updateEnemyFire();
			else if (randomInt == 2)
				updateEnemyTigerGroup();
			else if (randomInt == 3)
				updateEnemy();
			else if (randomInt == 4)
				updateEnemy2And3Groups();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;

		case 4:
			if (randomInt == 0)
				updateEnemy2And3Groups();
			else if (randomInt == 1)
				updateKamiKazes();
			else if (randomInt == 2)
				updateEnemyFire();
			else if (randomInt == 3)
				updateBlueEnemies();
			else if (randomInt == 4)
				updateEnemyTigerGroup();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 5:
			if (randomInt == 0)
				updateEnemyFire();
			else if (randomInt == 1)
				updateKamiKazes();
			else if (randomInt == 2)
				updateEnemyTigerGroup();
			else if (randomInt == 3)
				updateKamiKazes();
			else if (randomInt == 4)
				updateBlueEnemies();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;
		case 6:
			if (randomInt == 0)
				updateEnemyTigerGroup();
			else if (randomInt == 1)
				updateEnemyFire();
			else if (randomInt == 2)
				updateKamiKazes();
			else if (randomInt == 3)
				updateBlueEnemies();
			else if (randomInt == 4)
				updateEnemy();

			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].update();
				enemy3[i].update();
				if (enemy2[i].getFrame() == 5 || enemy3[i].getFrame() == 5)
					ResourceManager.musuhMati++;
			}
			break;

		}
	}


    public void update() {
        // Intro scroll: indexY falls 1 px per tick, or 5 with fastScroll, until it passes -415. On
        // a 640 px screen that takes 1056 ticks at normal speed.
        if (intro == 0) {
            if (indexY > -415) {
                if (fastScroll) {
                    indexY -= 5;
                } else {
                    indexY--;
                }
            } else {
                intro = 1;
                fastScroll = false;
            }
        }
        // Runs on every tick, before the play guard, so lives are traded even while the play logic
        // waits.
        lifePlane();
        // During the briefing, medal sprites 0 and 1 blink, except in the closing briefing. In
        // every other state all five are hidden.
        if (statePlay == 2) {
            if (ResourceManager.level != 7) {
                animTick++;
                if (animTick < 3) {
                    if (alertSprites[0] != null) {
                        alertSprites[0].setVisible(true);
                        alertSprites[1].setVisible(false);
                    }
                } else if (animTick < 6) {
                    if (alertSprites[0] != null) {
                        alertSprites[0].setVisible(false);
                        alertSprites[1].setVisible(true);
                    }
                } else {
                    animTick = 0;
                }
            } else if (alertSprites[0] != null) {
                alertSprites[0].setVisible(false);
                alertSprites[1].setVisible(false);
            }
        } else if (alertSprites[0] != null) {
            alertSprites[0].setVisible(false);
            alertSprites[1].setVisible(false);
            alertSprites[2].setVisible(false);
            alertSprites[3].setVisible(false);
            alertSprites[4].setVisible(false);
        }

        // All play logic below, including the ship moves and the level scripts, is skipped until
        // captionTicks reaches 20 and isPlay is true.
        if (captionTicks >= 20 && isPlay) {
            // Keeps the bomb overlay centred on every tick while it runs; blinkDelay sets its
            // length.
            if (blinkOn) {
                bombSprite.setVisible(true);
                bombSprite.setPosition(GameCore.WIDTH / 2 - bombSprite.getWidth() / 2,
                                GameCore.HEIGHT / 2 - bombSprite.getHeight() / 2);
                blinkDelay--;
                if (blinkDelay <= 0) {
                    blinkDelay = 3;
                    bombSprite.nextFrame();
                    blinkFrame++;
                    if (blinkFrame > 20) {
                        bombSprite.setVisible(false);
                        blinkOn = !blinkOn;
                        blinkFrame = 0;
                    }
                }
            }
            shakelayer();
            // Touch movement uses the same bounds as the key movement in keyPressState.
            if (isDownHeld && ship.getY() < HEIGHT - 125) {
                ship.moveDown();
            }
            if (isLeftHeld && ship.getX() > 0) {
                ship.moveLeft();
            }
            if (isRightHeld && ship.getX() + ship.getWidth() < GameCore.WIDTH) {
                ship.moveRight();
            }
            if (isUpHeld && ship.getY() > 52) {
                ship.moveUp();
            }
            switch (ResourceManager.level) {
                // Level 1 has no boss fight: after 2000 ticks it moves straight on to level 2.
                // During ticks 1951 to 1999, auto fire is off, the enemies stay parked and the
                // ship rises 7 px per tick, 343 px in all.
                case 1:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        // countTime and levelTick advance together, one per tick, until 2000
                        // or until the boss is shown.
                        if (countTime < 2000 && !sBEnemy2.showBoss) {
                            countTime++;
                            levelTick++;
                            if (levelTick > 1950 && levelTick < 2000) {
                                Ship.autoFire = false;
                                resetPositions();
                                ship.move(0, -7);
                            }
                        } else {
                            try {
                                // setLevelAndReset already sets these counters to 0. clearmision
                                // makes the briefing open on the results.
                                setLevelAndReset(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            countTime = 0;
                            levelTick = 0;
                            clearmision = true;
                        }
                        updatePlayerFire();
                        try {
                            updateBossStage1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevelEnemies();
                        // The turret joins once more than 4 enemy respawns have been counted.
                        if (countEnemyPesawat > 4) {
                            updateTurrets();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                    }
                    break;

                case 2:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        // Level 2: the warning appears at tick 901 and loops until countTime
                        // reaches 1000. Then the boss is shown and the warning removed.
                        if (countTime < 1000 && !sBEnemy2.showBoss) {
                            countTime++;
                            levelTick++;
                            // Warning loop: tick 901 creates the sprite, ticks 902 to 904 show
                            // frame 1, 905 shows frame 2, 906 shows frame 3, and 907 rewinds
                            // levelTick to 900, a 7-tick cycle. Before tick 901 missionSprite is
                            // null, so the later branches do nothing.
                            if (levelTick > 900 && levelTick < 902) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    // While the warning plays, the boss is placed centred just
                                    // above the top edge.
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (levelTick < 905 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (levelTick < 906 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (levelTick < 907 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (levelTick < 908 && missionSprite != null) {
                                levelTick = 900;
                            }
                        } else {
                            // With showBoss already true, this else branch is taken on every later
                            // tick as well, so these lines repeat throughout the fight.
                            countTime = 0;
                            levelTick = 0;
                            sBEnemy2.showBoss = true;
                            releaseSprites();
                        }
                        updatePlayerFire();
                        try {
                            updateBossStage1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevelEnemies();
                        if (countEnemyPesawat > 4) {
                            updateTurrets();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                    }
                    break;

                case 3:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        // Level 3 follows the same pattern: the warning runs from tick 1401 and
                        // the mini-boss arrives at 1500. The else-if means the boss start runs
                        // only once.
                        if (countTime < 1500 && !sBEnemy2.showBoss) {
                            countTime++;
                            levelTick++;
                            if (levelTick > 1400 && levelTick < 1402) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (levelTick < 1405 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (levelTick < 1406 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (levelTick < 1407 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (levelTick < 1408 && missionSprite != null) {
                                levelTick = 1400;
                            }
                        } else if (countTime >= 1500 && !sBEnemy2.showBoss) {
                            sBEnemy2.showBoss = true;
                            countTime = 0;
                            levelTick = 0;
                            releaseSprites();
                        }
                        updatePlayerFire();
                        try {
                            updateMinibossStage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevelEnemies();
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;

                // Level 4 has no boss fight either. It is the same 2000-tick run as level 1 except
                // that auto fire stays on, and then level 5 starts. In levels 4 to 6 the enemies
                // update before the player's fire.
                case 4:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        if (countTime < 2000 && !sBEnemy2.showBoss) {
                            countTime++;
                            levelTick++;
                            if (levelTick > 1950 && levelTick < 2000) {
                                resetPositions();
                                ship.move(0, -7);
                            }
                        } else {
                            try {
                                setLevelAndReset(5);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            countTime = 0;
                            levelTick = 0;
                            clearmision = true;
                        }
                        updateLevelEnemies();
                        updatePlayerFire();
                        try {
                            updateBossStage2();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;

                case 5:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        // Level 5: the warning runs from tick 1401 and the boss arrives at 1500,
                        // fought with updateBossStage2.
                        if (countTime < 1500 && !sBEnemy2.showBoss) {
                            countTime++;
                            levelTick++;
                            if (levelTick > 1400 && levelTick < 1402) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (levelTick < 1405 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (levelTick < 1406 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (levelTick < 1407 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (levelTick < 1408 && missionSprite != null) {
                                levelTick = 1400;
                            }
                        } else if (countTime >= 1500 && !sBEnemy2.showBoss) {
                            sBEnemy2.showBoss = true;
                            countTime = 0;
                            levelTick = 0;
                            releaseSprites();
                        }
                        updateLevelEnemies();
                        updatePlayerFire();
                        try {
                            updateBossStage2();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;

                case 6:
                    if (statePlay != 1) {
                        gameMap.scrollTerrain();
                        jetExplode.animate();
                        sExplode.animate();
                        // Level 6: the warning runs from tick 1901, and at 2000 the fusion
                        // animation brings in the boss.
                        if (countTime < 2000 && !sBEnemy2.showBoss) {
                            countTime++;
                            levelTick++;
                            if (levelTick > 1900 && levelTick < 1902) {
                                if (missionSprite == null) {
                                    missionSprite = new Sprite(CounterFlight.loadImage("/warning2.png"), 177, 59);
                                    missionSprite.setPosition(GameCore.WIDTH / 2 - 88, GameCore.HEIGHT / 2 - 60);
                                    sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                    -sBEnemy2.getHeight());
                                    missionSprite.setFrame(0);
                                    layerMan.insert(missionSprite, 1);
                                }
                            } else if (levelTick < 1905 && missionSprite != null) {
                                missionSprite.setFrame(1);
                            } else if (levelTick < 1906 && missionSprite != null) {
                                missionSprite.setFrame(2);
                            } else if (levelTick < 1907 && missionSprite != null) {
                                missionSprite.setFrame(3);
                            } else if (levelTick < 1908 && missionSprite != null) {
                                levelTick = 1900;
                            }
                        } else if (countTime >= 2000 && !sBEnemy2.showBoss) {
                            // Created once and dropped from two frame heights above the screen.
                            if (fusionSprite == null) {
                                fusionSprite = new Sprite(CounterFlight.loadImage("/animasifusion.png"), 284, 290);
                                fusionSprite.setPosition(GameCore.WIDTH / 2 - fusionSprite.getWidth() / 2,
                                                fusionSprite.getHeight() * -2);
                                layerMan.insert(fusionSprite, 1);
                                fusionSprite.setFrame(0);
                                fusionSprite.setPosition(GameCore.WIDTH / 2 - fusionSprite.getWidth() / 2,
                                                fusionSprite.getHeight() * -2);
                            }
                            if (fusionSprite != null) {
                                // Falls 20 px per tick until its top reaches a quarter of its
                                // height; from -580 with 290 px frames that takes 33 ticks and
                                // ends at y 80. Frames 1, 2 and 3 then show at fusionTick 6, 9 and
                                // 12. At 15 the sprite is removed and the boss appears centred, at
                                // half its own height.
                                if (fusionSprite.getY() < fusionSprite.getHeight() / 4) {
                                    fusionSprite.move(0, 20);
                                } else {
                                    fusionTick++;
                                    if (fusionTick < 3) {
                                        fusionSprite.setFrame(0);
                                    } else if (fusionTick == 6) {
                                        fusionSprite.setFrame(1);
                                    } else if (fusionTick == 9) {
                                        fusionSprite.setFrame(2);
                                    } else if (fusionTick == 12) {
                                        fusionSprite.setFrame(3);
                                    } else if (fusionTick == 15) {
                                        layerMan.remove(fusionSprite);
                                        sBEnemy2.setPosition(GameCore.WIDTH / 2 - sBEnemy2.getWidth() / 2,
                                                        sBEnemy2.getHeight() / 2);
                                        sBEnemy2.showBoss = true;
                                        countTime = 0;
                                        levelTick = 0;
                                        fusionTick = 0;
                                    }
                                }
                            }
                        }
                        // countTime stays 0 once the boss shows, so this also runs on every tick
                        // of the fight.
                        if (countTime == 0 || levelTick == 0) {
                            releaseSprites();
                        }
                        updateLevelEnemies();
                        updatePlayerFire();
                        try {
                            updateBossStage3();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        items.update();
                        items.collide(ship);
                        if (jetExplode.getFrame() >= 3) {
                            layerMan.remove(jetExplode);
                        }
                        if (sExplode.getFrame() >= 3) {
                            layerMan.remove(sExplode);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Drops the HUD images. render case 0 loads them again only when both are null.
     */
    public void nullIngame() {
        this.bufferImage = null;
        this.panelImage = null;
        System.gc();
    }


    /**
     * Removes the briefing map, the medals, the fusion sprite and the warning sprite from the
     * layers, and drops the map, medal and banner images.
     */
    private void releaseSprites() {
        // mapSprite is removed inside this guard, so it must be set whenever
        // alertSprites[0] is.
        if (alertSprites[0] != null) {
            layerMan.remove(mapSprite);
            layerMan.remove(alertSprites[0]);
            layerMan.remove(alertSprites[1]);
            layerMan.remove(alertSprites[2]);
            layerMan.remove(alertSprites[3]);
            layerMan.remove(alertSprites[4]);
            mapSprite = null;
            alertSprites[0] = null;
            alertSprites[1] = null;
            alertSprites[2] = null;
            alertSprites[3] = null;
            alertSprites[4] = null;
        }
        if (fusionSprite != null) {
            layerMan.remove(fusionSprite);
            fusionSprite = null;
        }
        if (missionSprite != null) {
            layerMan.remove(missionSprite);
            missionSprite = null;
        }
        this.mapImage = null;
        this.cloudImage = null;
        this.bannerImage = null;
        System.gc();
    }


    /**
     * Draws the screen for the current statePlay. It also advances the briefing, banner and
     * caption counters, so frame timing here drives those steps. The block at the end turns a
     * finished briefing into the banner.
     */
    public void render(Graphics g) {
        g.setColor(0);
        switch (statePlay) {
            case 0:
            	
                // Loads the HUD images when they are absent, for example after nullIngame.
                if (bufferImage == null && this.panelImage == null) {
                    this.bufferImage = CounterFlight.loadImage("/hudscore.png");
                    this.panelImage = CounterFlight.loadImage("/panelhud.png");
                }
                if (bufferImage != null) {
                	// The layer view is offset horizontally by viewOffsetX, not by a fixed zero like
                	// the briefing map.
                	this.layerMan.paint(g, viewOffsetX, 0);
                	g.setColor(0xffffff);
                // captionTicks counts play frames, so the caption from entry 28 shows for 21
                // frames (0 through 20) and then stops.
                if (captionTicks <= 20){
                	captionTicks += 1;
                		g.setColor(0);
	                    g.fillRect(0, GameCore.HEIGHT/2 - 4, GameCore.WIDTH, 26);
	                    g.setColor(0xffffff);
	            		font2.drawString(g, Translator.get(28),  GameCore.WIDTH/2, GameCore.HEIGHT/2, Graphics.TOP | Graphics.HCENTER);
                }
                    // HUD layout: lives at x 148, bombs at 230 and MENU at 285 sit over the tap
                    // zones in pointerPressed, the bomb zone from x 190 to 250 and the menu zone
                    // from 270.
                    g.drawImage(bufferImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(panelImage, 0, GameCore.HEIGHT - panelImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                    font2.drawString(g, " " + Ship.LIFE, 148, HEIGHT - (barImage.getHeight() + 5), Graphics.TOP | Graphics.LEFT);
                    font2.drawString(g, " " + Ship.BOMB, 230, HEIGHT - (barImage.getHeight() + 5), Graphics.TOP | Graphics.LEFT);
                    font2.drawString(g, "MENU", 270 + 15, HEIGHT - (40), Graphics.TOP | Graphics.LEFT);
                    g.drawImage(barFrame, 22, HEIGHT - 45, Graphics.TOP | Graphics.LEFT);
                    // The clip limits barImage to its first xBar columns; the full-screen clip is
                    // restored right after.
                    g.setClip(22, HEIGHT - 45, xBar, barFrame.getHeight());
                    g.drawImage(barImage, 22, HEIGHT - 45, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                    font2.drawString(g, Translator.get(51) + " " + ResourceManager.score, WIDTH / 2, 10 + 3, Graphics.TOP | Graphics.HCENTER);
                }
                break;
                
            case 1:

                // Banner screen. bannerImage must be loaded before this state is entered.
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                g.setColor(0xffffff);
                g.drawImage(bannerImage, GameCore.WIDTH/2 - bannerImage.getWidth()/2, GameCore.HEIGHT/2 - bannerImage.getHeight()/2 - 10, Graphics.TOP | Graphics.LEFT);
                font2.drawString(g, Translator.get(37), GameCore.WIDTH/2, GameCore.HEIGHT -150, Graphics.TOP | Graphics.HCENTER);
                utilFont.write(g, Translator.get(38), GameCore.WIDTH/2, GameCore.HEIGHT - 100, 360, font2, Graphics.TOP | Graphics.HCENTER);
                utilFont.write(g, Translator.get(24), GameCore.WIDTH/2, GameCore.HEIGHT - 45, 360, font2, Graphics.TOP | Graphics.HCENTER);
            	// bannerTicks counts banner frames; at 80 the level loads and play starts.
            	bannerTicks++;
                // After 80 banner frames the level is built. On the first entry
                // (ResourceManager.statePlay 0), initLevel runs for level 1 after "New Game" and
                // for the saved level otherwise. Later banners skip this, since setLevelAndReset
                // has already set the level up.
                if ( bannerTicks == 80 ) {
                    releaseSprites();
                    bannerTicks = 0;
                    try {
                        if (ResourceManager.statePlay == 0) {
                            if (ResourceManager.button.equals("New Game")) {
                                initLevel(1);
                                ResourceManager.statePlay = 1;
                            }
                            else {
                            	initLevel( ResourceManager.level );
                                ResourceManager.statePlay = 1;
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Play starts on the next frame, beginning with the caption count.
                    statePlay = 0;
                    ship.setVisible(true);
                }
                break;
                
            case 2:
            	// Results after a cleared level. The totals are laid out around the centre of
            	// imgCredit: coins 80 px and score 50 px above it, musuhMati 5 px above and
            	// hiScore 20 px below.
            	if ( clearmision ){
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                g.setColor(0xffffff);
                if (menuSprite == null) {
                    menuSprite = new Sprite(CounterFlight.loadImage("/titleImg" + menuTextPaths[Translator.getIndexLanguage()]), 416, 56);
                }
                menuSprite.paint(g);
                menuSprite.setPosition(GameCore.WIDTH/2 - menuSprite.getWidth()/2, HEIGHT/2 - 230);
                menuSprite.setFrame(5);
                g.drawImage(imgCredit, GameCore.WIDTH/2 - imgCredit.getWidth()/2, GameCore.HEIGHT/2 - imgCredit.getHeight()/2, Graphics.TOP | Graphics.LEFT);
                font2.drawString(g, Translator.get(39) + " : " + Ship.COIN,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + (imgCredit.getHeight()/2 - 80),Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(11) + " : " + ResourceManager.score,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + (imgCredit.getHeight()/2 - 50),Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(40) + " : " + ResourceManager.musuhMati,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + ((imgCredit.getHeight()/2) - 5), Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(12) + " : " + ResourceManager.hiScore,GameCore.WIDTH/2,(GameCore.HEIGHT/2 - imgCredit.getHeight()/2) + ((imgCredit.getHeight()/2) + 20), Graphics.TOP|Graphics.HCENTER);
                font2.drawString(g, Translator.get(10),WIDTH - 10 ,HEIGHT - 5,Graphics.BOTTOM | Graphics.RIGHT);
            	}else{
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                // Level-1 intro: the text scrolls with indexY over a black screen, with a coloured
                // hint bar along the bottom.
                if(intro == 0 && ResourceManager.level==1){
                g.setColor(0xffffff);
                utilFont.write(g, TranslatorDialogue.get(0), GameCore.WIDTH/2, indexY, GameCore.WIDTH , font2, Graphics.TOP | Graphics.HCENTER);
                g.setColor(0xfff333);
                g.fillRect(0,GameCore.HEIGHT - 24,GameCore.WIDTH,24);
                g.setColor(0);
                font2.drawString(g, Translator.get(36), GameCore.WIDTH/2,GameCore.HEIGHT - 20, Graphics.TOP|Graphics.HCENTER);
                }else{
                // mapImage doubles as the "map already built" flag, so the map and medals
                // are inserted into layerMan only once.
                if (mapImage == null) {
                	// The map has 360x640 frames and the medals 24x44 frames. All five medals
                	// start parked at x -100 until the per-level block below places them.
                	mapImage = CounterFlight.loadImage("/maaapppp.png");
                    mapSprite = new Sprite(mapImage, 360, 640);
                    layerMan.insert(mapSprite, 0);
                    cloudImage = CounterFlight.loadImage("/medal-map.png");
                    alertSprites[0] = new Sprite(cloudImage, 24, 44);
                    alertSprites[0].setFrame(0);
                    layerMan.insert(alertSprites[0], 0);
                    alertSprites[1] = new Sprite(cloudImage, 24, 44);
                    alertSprites[1].setFrame(1);
                    layerMan.insert(alertSprites[1], 0);
                    alertSprites[2] = new Sprite(cloudImage, 24, 44);
                    alertSprites[2].setFrame(2);
                    layerMan.insert(alertSprites[2], 0);
                    alertSprites[3] = new Sprite(cloudImage, 24, 44);
                    alertSprites[3].setFrame(2);
                    layerMan.insert(alertSprites[3], 0);
                    alertSprites[4] = new Sprite(cloudImage, 24, 44);
                    alertSprites[4].setFrame(2);
                    layerMan.insert(alertSprites[4], 0);
                    
                    alertSprites[0].setPosition(-100, 0);
                    alertSprites[1].setPosition(-100, 0);
                    alertSprites[2].setPosition(-100, 0);
                    alertSprites[3].setPosition(-100, 0);
                    alertSprites[4].setPosition(-100, 0);

                    	
                	}
                
                	// Draws the map and medals through layerMan with no offset.
                	this.layerMan.paint(g, 0, 0);
                	
                	// canAdvance gates menu taps in pointerPressed; it turns true after 35 frames
                	// counted once the dialogueDelay warm-up ends.
                	if (advanceDelay >= 35){
	                	canAdvance = true;
                	} else {
                		 advanceDelay += 1;
                	}
                	
                	// Nothing of the dialogue is drawn until the warm-up reaches 5 frames.
                	if (dialogueDelay >= 5){
                		if (dialogueActive == true) {
                    		dialogue.render(g);
                   
                    	} else  if (dialogue.index == 3 || dialogue.index == 6 ||dialogue.index == 9||dialogue.index == 11 ||dialogue.index == 16||dialogue.index == 20) {
                    		// Reached when dialogueActive is off and the dialogue stands at a
                    		// level's first entry, that is, when a briefing has just ended. Index
                    		// 27 leads to the win screen instead.
                    		briefingEnded = true;
                    }else  if (dialogue.index == 27 ) {
                        try {
                            counterFlight.showGameWin();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                	} 
                	}
                	
                	// dialogueDelay stops at 6. While it climbs, advanceDelay is held at 0, so the
                	// 35-frame wait starts after it.
                	if (dialogueDelay <= 5){
                		dialogueDelay += 1;
                		advanceDelay = 0;
                	} 
                }

            	// Places the medals over the map for each level. The level-1 branch needs intro !=
            	// 0 because the map and medals are built only after the intro. The spots used are
            	// (40, H - 170), (80, H - 300) and (260, H - 500), and the blinking pair 0 and 1
            	// moves to a different spot as the level grows.
            	if (ResourceManager.level == 1 && intro != 0){
            		alertSprites[2].setVisible(false);
            		alertSprites[3].setVisible(false);
            		alertSprites[4].setVisible(false);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(42), WIDTH/2 ,40 ,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[0].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[1].setPosition(40, GameCore.HEIGHT - 170);
            	} else if (ResourceManager.level == 2)  {
            		alertSprites[2].setVisible(false);
            		alertSprites[3].setVisible(false);
            		alertSprites[4].setVisible(false);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(43), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[0].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[1].setPosition(40, GameCore.HEIGHT - 170);
            	} else if (ResourceManager.level == 3) {
            		alertSprites[3].setVisible(false);
            		alertSprites[4].setVisible(false);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(44), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[0].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[1].setPosition(80, GameCore.HEIGHT - 300);
            	}else if (ResourceManager.level == 4) {
            		alertSprites[4].setVisible(false);
            		alertSprites[3].setVisible(true);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(45), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[0].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[1].setPosition(260, GameCore.HEIGHT - 500);
            	}else if (ResourceManager.level == 5) {
            		alertSprites[4].setVisible(false);
            		alertSprites[3].setVisible(true);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(46), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[0].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[1].setPosition(260, GameCore.HEIGHT - 500);
            	}else if (ResourceManager.level == 6) {
            		alertSprites[3].setVisible(true);
            		alertSprites[4].setVisible(false);
            		alertSprites[2].setVisible(true);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(47), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[0].setPosition(80, GameCore.HEIGHT - 300);
            		alertSprites[1].setPosition(80, GameCore.HEIGHT - 300);
            	}else if (ResourceManager.level == 7) {
            		alertSprites[3].setVisible(true);
            		alertSprites[4].setVisible(true);
            		alertSprites[2].setVisible(true);
            		alertSprites[0].setVisible(false);
            		alertSprites[1].setVisible(false);
            		g.setColor(0xffffff);
            		font2.drawString(g, Translator.get(48), WIDTH/2,45,Graphics.TOP|Graphics.HCENTER);
            		alertSprites[2].setPosition(40, GameCore.HEIGHT - 170);
            		alertSprites[3].setPosition(260, GameCore.HEIGHT - 500);
            		alertSprites[4].setPosition(80, GameCore.HEIGHT - 300);
            	}
            	}
                break;
                
            case 3:

                // One black frame, then the pause screen takes over and statePlay returns to 0.
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                 counterFlight.showPause();
                statePlay = 0;
                break;
                
            case 4:

                // The same one-frame hand-over, this time to score submission.
                g.setColor(0x000000);
                g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
                 counterFlight.showSubmitScore();
                statePlay = 0;
                break;
        }
        // the briefing has ended: switch to the mission banner
        if (briefingEnded == true){
            g.setColor(0x000000);
            g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
        	briefingEnded = false;
        	// Resets the delays so the next briefing waits from the start again.
        	statePlay = 1;
            isPlay  = true;
            advanceDelay = 0;
            dialogueDelay = 0;
            canAdvance = false;
        }
    }


    /**
     * Three tap zones: the bomb and menu buttons at the bottom, and the play area. The bottom
     * zones are checked first, so they take priority where they overlap the play area, between y
     * HEIGHT - 80 and HEIGHT - 60.
     */
    public void pointerPressed(int x, int y) {
    	
        if (intro == 0 && ResourceManager.level == 1){
        	fastScroll = true;
        } 
        
        // Bomb button at x 190 to 250 in the bottom 80 px. It follows the same rules as the keys.
        if ( x > 190 && x < 250 && y > (GameCore.HEIGHT - 80) && y < GameCore.HEIGHT ) {///////// TOMBOL BOM
            if (statePlay != 2 && statePlay != 1 &&  blinkOn == false && Ship.BOMB > 0) {
                Ship.BOMB -= 1;
                blinkOn = true;
            }
        } else if (x  > ( 180 + 90)  && x < GameCore.WIDTH && y > (GameCore.HEIGHT - 80) && y < GameCore.HEIGHT ) {//////////// TOMBOL MENU
        	
            // In play, a menu tap leaves the pause to render through statePlay 3. In the briefing
            // it works like the confirm key, except that results go to score submission through
            // statePlay 4.
            if (statePlay == 0) {
                isPlay = false;
                nullIngame();
                statePlay = 3;
           
            }else if (statePlay == 2) {
            	if (clearmision == true) {
            		clearmision = false;
            		ResourceManager.musuhMati = 0;
            		statePlay = 4;
            	}
            	if (canAdvance == true){
                if (dialogueActive == true) {
                    dialogue.nextMessage();
                }
                
                if (dialogue.index == 3 && ResourceManager.level == 1) {
                	 dialogueActive = false;
                	 releaseSprites();
                	 if (bannerImage == null)
                	 bannerImage = CounterFlight.loadImage("/banner.png");
                	 
                	} else if (dialogue.index == 6 && ResourceManager.level == 2) {
                    dialogueActive = false;
               	 	releaseSprites();
               	 	if (bannerImage == null)
               	 	bannerImage = CounterFlight.loadImage("/banner.png");
               	 			
                	}else if (dialogue.index == 9 && ResourceManager.level == 3) {
                    	dialogueActive = false;
                    	releaseSprites();
                    	if (bannerImage == null)
                   	 		bannerImage = CounterFlight.loadImage("/banner.png");
                   	 			
                 	}else if (dialogue.index == 11 && ResourceManager.level == 4) {
                    	dialogueActive = false;
                    	releaseSprites();
                    	if (bannerImage == null)
                    	bannerImage = CounterFlight.loadImage("/banner.png");
                   	 	
                 	}else if (dialogue.index == 16 && ResourceManager.level == 5) {
                    	dialogueActive = false;
                    	releaseSprites();
                    	if (bannerImage == null)
                   	 	bannerImage = CounterFlight.loadImage("/banner.png");
                    	
                  	}else if (dialogue.index == 20 && ResourceManager.level == 6) {
                     	dialogueActive = false;
                     	releaseSprites();
                     	if (bannerImage == null)
                   	 	bannerImage =  CounterFlight.loadImage("/banner.png");
                    	
                  	}else if (dialogue.index == 27 && ResourceManager.level == 7) {
                     	dialogueActive = false;
                     	releaseSprites();
                	}
            	}
            }
        } else if (y > 52 && y < GameCore.HEIGHT - 60 && statePlay == 0) {
        	// A tap left of the ship sets isLeftHeld, right sets isRightHeld, above sets
        	// isUpHeld, below sets isDownHeld.
        	if (x < ship.getX())
            {
                isLeftHeld = true;
            }

            if (x > ship.getX() + ship.getWidth())
            {
                isRightHeld = true;
            }

            if (y < ship.getY())
            {
                isUpHeld = true;
            }

            // The lower edge is computed with the width; the ship's frames are 64x64, so it equals
            // the height.
            if (y > ship.getY() + ship.getWidth())
            {
                isDownHeld = true;
            }
        }
    }


    public void pointerReleased(int x, int y) {
    	// A release outside play leaves the held flags as they are.
    	if (statePlay == 0)
        {
            isDownHeld = false;
            isLeftHeld = false;
            isRightHeld = false;
            isUpHeld = false;
        }
    
        // Lifting the touch ends the fast intro scroll.
        if (intro == 0 && ResourceManager.level == 1){
        	fastScroll = false;	
        }
    }


    public void hideNotify() {
        // Forwards the hide event to counterFlight's suspend.
        counterFlight.suspendGame();
    }


    public void showNotify() {
        // Forwards the show event to counterFlight's resume.
        counterFlight.resumeApp();
    }
}
