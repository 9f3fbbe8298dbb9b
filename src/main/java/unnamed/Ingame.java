package unnamed;
import com.emobtech.googleanalyticsme.Tracker;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Player;

/**
 * In-game screen: owns the layer manager, the shared bullet pools, the enemies, the boss, the
 * player ship and the per-level counters.
 */
public class Ingame extends Screen {

	private CounterFlight counterFlight;
	private int bossHealth;
	public int count = 0;
	public int countBos = 0;
	
	public int countBulletEnemy = 0;
	public int countEnemyPesawat = 0;
	
	public int xBar = 64;
	public int xBarC = 0;
	private BitmapFont font, font2;
	private Image barImage, barFrame;
	
	public static int WIDTH, HEIGHT;
	public Image iJet, iJet2, iJet3, iEnemy1, iBEnemy[], iExplode, iItem, iMusuh, iBulletBos,
	iBulletTurret, iLaser, iLaserPlayer, gambarPelor,iBullet, iBullet2;
	public ASMSprite sJet, sEnemy1[], sBEnemy1, sExplode, jetExplode, sItem;
	public Item items;
	public BossSprite sBEnemy2;
	public Image bulletImages,iBulletRoket;
	public LayerManager layerMan;

	public ASMGameMap gameMap, gameMap2;
	public TiledLayer terrain, terrain2;
	public Player boomPlayer;

	
	public int MAX_ENEMY = 5;

	// Time between frames (milliseconds)
	public final int MILLIS_PER_TICK = 50;


	
	public Bullet peluru[], bulletLeft[],bulletRight[],bulletCenter[], 
	bulletLeftTurret1[],bulletLeftTurret2[],
	bulletRightTurret1[],bulletRightTurret2[],
	bullLaserLeft[],bullLaserRight[],
	pelor[],pelor2[],pelor3[],pelor4[],pelor5[],pelor6[],pelor7[],pelor8[],
	bulRight[],bulLeft[],bulLaser[];
	public final int NUM_BULLETS = 45;
	public int NUM_BULLET_ENEMY = 25;
	
	public Image iEnemyTurret, iEnemyTurDestroy;
	public EnemyTurret enemyTur[];
	public Bullet bulTurret[],bulTurret1[], bulTurret2[], bulTurret3[], bulTurret4[];
	
	public Enemy enemy2[], enemy3[], enemyTiger[];
	public Enemy enemy, enemyBlue, enemyBlue2, enemyHeli, enemyHeli2;
	

	public int randomInt = 0, randomPosKamKaze = 0;
	public Random rand;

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

	public int yPos = -132;
	public int yPos2 = -132;
	public int yPos3 = -132;

	public int xPosEnemyShit2 = 100 - 20;
	public int yPosEnemyShit2 = -72;

	public int xPosEnemyShit = 100 - 20;
	public int yPosEnemyShit = -92;

	public int xPosEnemyTiger = 50;
	public int yPosEnemyTiger = -72;

	public int xPosBlue = -30;
	public int yPosBlue = -72;

	public int xPosBlue2 = 310;
	public int yPosBlue2 = -72;

	public int xPosHeli = -40;
	public int yPosHeli = 0;

	public int xPosHeli2 = GameCore.WIDTH + 40;
	public int yPosHeli2 = 0;
	
	public int statePlay = 2;
	public int jetPlayer;
	public boolean isPlay = true;
	
	public String[] imgString = {"/pesawat-5.png", "/pesawat-11.png", "/pesawat-9.png"};
	public Image[] imgJet = new Image[3];

	public Ship ship;
	public int countTime = 0;
	private int fxCounter = 0;
	
	private int chargeCount = 0;

	private Image bgImage;
	private Sprite auxSprite;

	public Enemy kamiKaze, kamiKaze2;
	private int[] enemyOffsets = {5,80,120};
	private int[] enemyPatterns = {140, 180, 210};
	
	private int blinkDelay = 0;
	private Image backgroundImage;
	private Sprite collisionSprite;
	private int boomSecond = 0;
	private boolean boomActive = false, blinkOn = false;
	private int flashTimer;
	
	private int bombTimer = 0;
	private int playerLives = 2;
	private Record recordStore = new Record();
	public int svHiscr;
	
    private Sprite backgroundSprite;
    private Image backgroundImage2;
    private Sprite[] alertSprites = new Sprite[5];
    private Image cloudImage;
    private int animTick = 0;
    private Image bufferImage = null;
    private Image panelImage;
    private int enemyKillCount = 0;
    private Sprite missionSprite;
    private int bossPhase = 0;
	public boolean clearmision = false;
    public Image imgCredit,missionclear;
	private Dialogue dialogue;
	private final UtilFont utilFont;
	private boolean dialogueActive = true;
	public static int intro = 0;
	public static int indexY;
	private Sprite fusionSprite = null;
	private int fusionTick = 0;
	private Image bannerImage;
	private boolean canAdvance = false;
	private int bossShotTimer = 0;
	private boolean isGameWon;
	private boolean isLevelClear;
	private boolean isLevelOver;
	private boolean isBossActive = false;
	private int enemyWaveIndex = 0;
	private boolean fastScroll = false;
	public boolean isShop = false;

	private Tracker analyticsTracker;
	private boolean isSoundOn = false;
	private String menuTextPaths[] = {"/textmenu-id.png", "/textmenu-en.png", "/textmenu-gr.png", "/textmenu-spain.png", "/textmenu-pr.png"};
	private Sprite menuSprite;

	
	/**
	 * Sets up only fonts, dialogue and an empty layer manager; maps, sprites and pools come from
	 * initLevel. WIDTH and HEIGHT are static, so every instance sees the latest GameCore size.
	 */
	public Ingame(CounterFlight counterFlight, int level, GameCanvas gCanvas, Tracker analytTracker) {
		String texWarningPaths[] = {"/warning-id.png", "/warning-en.png", "/warning-gr.png", "/warning-spain.png", "/warning-pr.png"};
		this.counterFlight = counterFlight;
		this.analyticsTracker = analytTracker;
		WIDTH = GameCore.WIDTH;
		HEIGHT = GameCore.HEIGHT;
		indexY = GameCore.HEIGHT; 
		
		font = new BitmapFont("/font.fnt");
		font2 = font.getFont(1);
		utilFont = new UtilFont();
		dialogue = new Dialogue(font2, utilFont);
		dialogue.setIndex();
		this.layerMan = new LayerManager();
	}

	/**
	 * Resets the per-level counters, gives the boss 2500 health and starts a fresh LayerManager.
	 * The order of steps below decides both the references handed out and the draw order.
	 */
	private void initLevel(int level) {
		
		dialogue.index = 0;
		dialogueActive = true;
		indexY = GameCore.HEIGHT;
		bossHealth = 2500;
		count = 0;
		this.countBos = 0;
		this.countTime = 0;
		enemyKillCount = 0;
		this.countBulletEnemy = 0;
		this.countEnemyPesawat = 0;
		this.layerMan = new LayerManager();
		// Initialize tile map
		try {
			
			// A failed map load is only printed; terrain then keeps whatever it held before.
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

		// Runs after the bullet arrays are allocated, so the enemies are handed the eight pelor
		// arrays while their slots are still empty and loadAssets fills those slots next. It must
		// also run before loadAssets because it creates rand, which the turret placement there
		// calls.
		spawnEnemies(level);
		loadAssets();

		// LayerManager draws later-appended layers behind earlier ones, so appending the terrain
		// last puts it beneath every sprite added above.
		layerMan.append(terrain);
		try {
			this.setLevelAndReset(level);
		} catch (Exception error) {
			error.printStackTrace();
		}

	}



	private void spawnEnemies(int level) {
			if (this.rand == null) {
				this.rand = new Random();
			}
			// randomInt is drawn from 0 to 4.
			this.randomInt = this.rand.nextInt(5);

			// Builds and appends the enemies only when enemy is still null. A later call reaches
			// only the randomInt draw, even though initLevel has just replaced layerMan.
			if (this.enemy == null) {
				
				this.enemy = new Enemy(ENEMY_IMAGE, ENEMY_WIDTH, ENEMY_HEIGHT);
				this.enemy.setTransform(Sprite.TRANS_MIRROR_ROT180);
				this.enemy.setPositiongEnemy1(100, this.yPos);
				this.layerMan.append(this.enemy);
				this.enemy.initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);

				this.enemy2 = new Enemy[NUM_ENEMY2];
				for (int i = 0; i < enemy2.length; i++) {
					this.enemy2[i] = new Enemy(ENEMY_IMAGE2, ENEMY_WIDTH, ENEMY_HEIGHT);
					this.enemy2[i].setTransform(Sprite.TRANS_MIRROR_ROT180);
					// Every enemy2 ship starts at x 50 (64 - 14), with y stepping -132, -264,
					// -396, -528, so they enter one after another from above the screen.
					this.enemy2[i].setPositiongEnemy2(ENEMY_WIDTH - 14, yPos2 * (i + 1));
					this.layerMan.append(this.enemy2[i]);
					this.enemy2[i].setVisible(true);

					this.enemy2[i].initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				}

				this.enemy3 = new Enemy[NUM_ENEMY3];
				for (int i = 0; i < enemy3.length; i++) {
					this.enemy3[i] = new Enemy(ENEMY_IMAGE2, ENEMY_WIDTH, ENEMY_HEIGHT);
					this.enemy3[i].setTransform(Sprite.TRANS_MIRROR_ROT180);
					// Same vertical spacing as enemy2, but at x 150.
					this.enemy3[i].setPositiongEnemy3(150, yPos3 * (i + 1));
					this.layerMan.append(this.enemy3[i]);
					this.enemy3[i].setVisible(true);

					this.enemy3[i].initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				}
				
				this.kamiKaze = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
			    this.kamiKaze.setTransform(Sprite.TRANS_MIRROR_ROT180); 
				// Placed one sprite height above the top edge at x 5. The kamikazes get no
				// initBullet call, unlike the other enemies.
				this.kamiKaze.setPositiongEnemyHeli(enemyOffsets[0], -this.kamiKaze.getHeight()); 
				this.kamiKaze.setFrame(0);
				this.layerMan.append(this.kamiKaze);
				this.kamiKaze.setVisible(true);

				this.kamiKaze2 = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
			    this.kamiKaze2.setTransform(Sprite.TRANS_MIRROR_ROT180); 
				// Uses enemyPatterns[2], x 210, rather than an entry from enemyOffsets.
				this.kamiKaze2.setPositiongEnemyHeli(enemyPatterns[2], -this.kamiKaze2.getHeight()); 
				this.kamiKaze2.setFrame(0);
				this.layerMan.append(this.kamiKaze2);
				this.kamiKaze2.setVisible(true);

				this.enemyTiger = new Enemy[4];
				for (int i = 0; i < enemyTiger.length; i++) {
					this.enemyTiger[i] = new Enemy(ENEMY_IMAGE, ENEMY_WIDTH, ENEMY_HEIGHT);
					this.enemyTiger[i].setTransform(Sprite.TRANS_MIRROR_ROT180);
					// All four tigers start at the same point: x 50 + 32 + 35 = 117, y -72 + 32 =
					// -40.
					this.enemyTiger[i].setPositiongEnemyTiger(xPosEnemyTiger + ENEMY_WIDTH / 2 + 35,
							yPosEnemyTiger + ENEMY_HEIGHT / 2);
					this.layerMan.append(this.enemyTiger[i]);
					this.enemyTiger[i].setVisible(true);
					
					this.enemyTiger[i].initBullet(this.pelor, pelor2,  pelor3,  pelor4,  pelor5,  pelor6,  pelor7,  pelor8);
				}

				this.enemyBlue = new Enemy(ENEMY_IMAGE3, ENEMY_WIDTH, ENEMY_HEIGHT);
				this.enemyBlue.setTransform(Sprite.TRANS_MIRROR_ROT180);
				// Adds to the field itself, so xPosEnemyShit becomes 80 + 67 = 147; enemyBlue2
				// below gets the same 147.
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


	private void loadAssets() {
		
		// The guard makes every image, sprite and bullet pool below load once per Ingame instance;
		// later calls append nothing to the current layerMan.
		if (backgroundImage == null) {
			CounterFlight.loadImage("/bomb_hud.png");
            barImage = CounterFlight.loadImage("/live_hud.png");
			barFrame = CounterFlight.loadImage("/live_hud0.png");
			
			imgCredit = CounterFlight.loadImage("/credits.png");
			backgroundImage = CounterFlight.loadImage("/special_bomb_new.png");
			// Sprite throws IllegalArgumentException unless the image size is a whole multiple of
			// the frame size (328 by 414 here). The same rule applies to every frame size passed
			// below.
			collisionSprite = new Sprite(backgroundImage, 328, 414);
			collisionSprite.setVisible(false);
			layerMan.append(collisionSprite);
			
			bgImage = CounterFlight.loadImage("/blow.png");
			
			auxSprite = new Sprite(bgImage, 200, 300);
	        auxSprite.setVisible(false);
	        layerMan.append(auxSprite);
	        
	        iBullet2 = CounterFlight.loadImage("/red_bom_1.png");
	        
	        this.bulletImages = CounterFlight.loadImage("/peluru-sprite-1.png");
	        this.iBulletBos = CounterFlight.loadImage("/peluru-turet-atas.png");
	        this.iBulletTurret = CounterFlight.loadImage("/peluru-an.png");

	        this.iLaser = CounterFlight.loadImage("/laser.png");

			this.iBullet = CounterFlight.loadImage("/peluru-sprite-baru.png");
			this.gambarPelor = CounterFlight.loadImage("/peluru-sprite-kiri-kanan.png");
			
			this.iItem = CounterFlight.loadImage("/item.png");
			this.items = new Item(this.iItem, 96, 48);
			this.layerMan.append(this.items); // Add the item sprite to the layer
			// Starts 50 pixels above the top edge.
			this.items.setLocation(20 + this.items.getWidth(), -50);

			int jetPlayer = ResourceManager.getJetPlayer();
			// Choice 1 loads /3.png and choice 3 loads /1.png, so the order is reversed. Any other
			// value leaves ship unassigned and adds no ship layer.
			switch (jetPlayer) {
			case 1:
				this.iJet = CounterFlight.loadImage("/3.png");
				// The ship receives peluru, bulLeft, bulRight and bulLaser before the loop below
				// fills their slots. Appending it ahead of the bullets draws it above them.
				this.ship = new Ship(this.iJet, 64, 64, WIDTH, HEIGHT, peluru, bulLeft, bulRight, bulLaser); 
				// Centered horizontally by its left edge and raised 135 pixels (64 + 71) from the
				// bottom, e.g. y 185 when HEIGHT is 320.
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

			// Each enemy pool holds NUM_BULLET_ENEMY (25) bullets, created hidden with 16 by 16
			// frames. The enemies from spawnEnemies all share the eight pelor pools.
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
			// These sprites, sExplode and jetExplode are not added to layerMan here.
			this.sEnemy1 = new ASMSprite[MAX_ENEMY];
			for (int i = 0; i < MAX_ENEMY; i++) {
				this.sEnemy1[i] = new ASMSprite(iEnemy1, ENEMY_WIDTH, ENEMY_HEIGHT, WIDTH, HEIGHT);
				this.sEnemy1[i].setOrientation(Sprite.TRANS_MIRROR_ROT180);
			}

			// IMAGE BOS SPRITE
			this.iBEnemy = new Image[5];
			for (int i = 0; i < this.iBEnemy.length; i++) {
				// Loads /bos0.png through /bos4.png; the boss sprite below uses index 2 with 244
				// by 102 frames.
				this.iBEnemy[i] = CounterFlight.loadImage("/bos" + i + ".png");
			}

			//  BOSS SPRITE
			this.sBEnemy2 = new BossSprite(iBEnemy[2], 244, 102, WIDTH, HEIGHT, auxSprite, bulletCenter, bulletLeft, bulletRight, 
					bulletLeftTurret1, bulletLeftTurret2, bulletRightTurret1, bulletRightTurret2, bullLaserLeft, bullLaserRight);

			// The boss starts hidden and partly above the top edge, with shotClock at 15.
			this.sBEnemy2.setPosition(5, -50);
			this.sBEnemy2.setVisible(false);
			this.layerMan.append(sBEnemy2);
			this.sBEnemy2.shotClock = 15;
			
			// EXPLODE SPRITE
			this.sExplode = new ASMSprite(iExplode, 59, 64, WIDTH, HEIGHT);

			this.jetExplode = new ASMSprite(iExplode, 59, 64, WIDTH, HEIGHT);


			this.iEnemyTurret = CounterFlight.loadImage("/land_new.png");
			this.iEnemyTurDestroy = CounterFlight.loadImage("/land_new_hancur.png");
			this.enemyTur = new EnemyTurret[1];
			for (int i = 0; i < this.enemyTur.length; i++) {
				this.enemyTur[i] = new EnemyTurret(this.iEnemyTurret, 186, 200, WIDTH, HEIGHT, this.bulTurret);
				// With one turret, i is 0, so both random terms are multiplied away and the turret
				// sits at (width, -height). nextInt is still called twice and throws if WIDTH is
				// not positive.
				this.enemyTur[i].setPosition(
						(this.rand.nextInt(WIDTH) - 20) * i + this.enemyTur[i].getWidth(),
						-this.rand.nextInt(WIDTH) * i - this.enemyTur[i].getHeight());
						this.layerMan.append(this.enemyTur[i]);
			}
			this.enemyTur[0].initBullet(this.bulTurret);
		}
	}

}
