/*
 * Runs the shop screen: a grid of eight cells, two columns by four rows, moved through with keys
 * or taps, plus a two-button dialog for the ship upgrade and for the coin-priced items. Cells 1, 2
 * and 5 to 7 can go straight to a store purchase through counterFlight.buyItem. keyPressed,
 * pointerPressed, showDialogue, upgrade and buyItem share the fields panelState, purchaseState,
 * confirmFlag, buttonIndex and the selected cell, and render reads them each frame. Coins and ship
 * stats are static Ship fields that this code reads and changes. An exit request from input is
 * acted on by the next render call, which hands control back through returnFromShop.
 */
package unnamed;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every image is loaded by the constructor, so render only draws. dispose drops most of those
 * references.
 */
public class Shop {
  private CounterFlight counterFlight;
  /**
   * 0 means the grid has input. 1 means the dialog is open and keys or taps pick one of its two
   * buttons.
   */
  private int panelState = 0;
  private BitmapFont font;
  private BitmapFont boldFont;
  /**
   * Indexed by ResourceManager.jetPlayer - 1, so jetPlayer must be 1 to 3.
   */
  private String[] planeImagePaths = { "/3x64.png", "/2x64.png", "/1x64.png" };
  /**
   * Translated text 32 split on '#'. It must give at least five parts, because itemLabels reads
   * parts 0 to 4.
   */
  private String[] repairLabel = ResourceManager.split(Translator.get(32), "#");
  /**
   * One label per grid cell, where cell = 2 * row + column. Cells 0 to 2 use texts 29 to 31 and
   * cells 3 to 7 use the parts of repairLabel. render writes these labels only for cells 0 to 4.
   */
  private String[] itemLabels = {
    Translator.get(29), Translator.get(30), Translator.get(31), repairLabel[0], repairLabel[1], repairLabel[2], repairLabel[3], repairLabel[4]
  };
  /**
   * Indexed by the buyItem argument, which is the cell minus 1. Cells 3 and 4 cost 6000 and 8000
   * coins, cells 1 and 2 are checked against 50000 and 65000, and cells 5 to 7 are priced 0, so
   * their balance check always passes.
   */
  private int[] itemPrices = { 50000, 65000, 6000, 8000, 0, 0, 0 };
  /**
   * Indexed by cell. render reads only entries 5 and 6, which appear as "x 8000" and "x 10000".
   */
  private String[] itemAmounts = {
    "0", "0", "0", "0", "0", "8000", "10000"
  };
  /**
   * Indexed by Translator.getIndexLanguage() and appended to "/titleImg", so the language index
   * must be 0 to 4.
   */
  private String[] languageImagePaths = {
    "/textmenu-id.png", "/textmenu-en.png", "/textmenu-gr.png", "/textmenu-spain.png", "/textmenu-pr.png"
  };
  /**
   * Cell 0 to 7 set by showDialogue. 0 is the upgrade; any other cell is passed to buyItem as cell
   * - 1.
   */
  private int selectedItem;
  private Image planeImage;
  private Image storeImage;
  private Image contentImage;
  private Image dialogImage;
  private Image tileImage;
  private Image iconImage;
  private Image cellImage;
  private UpgradeData upgradeData;
  /**
   * These three hold the stats of the current Ship.LEVEL, drawn left of the arrows, while
   * upgradeData holds the next level.
   */
  private int attackValue;
  private int defenseValue;
  private int speedValue;
  private int buttonIndex = 0;
  private UtilFont utilFont;
  /**
   * 0 shows the normal offer, 1 the coin offer after a failed balance check, and 2 is set after a
   * successful upgrade.
   */
  private int purchaseState = 0;
  /**
   * One sprite per cell. The constructor replaces slots 5 to 7 with icon sprites.
   */
  private Sprite[] cellSprites = new Sprite[8];
  /**
   * Slot counter for the nested loops in the constructor and dispose. It must be -1 before each
   * loop so the first increment lands on slot 0.
   */
  private int spriteIndex = -1;
  /**
   * Scratch cell number used only inside render's label loop.
   */
  private int cellIndex = -1;
  /**
   * Text 34 split on '#'. Parts 0 and 1 wrap the item name in the offer sentence, and part 2
   * labels the first dialog button.
   */
  private String[] dialogTexts = ResourceManager.split(Translator.get(34), "#");
  /**
   * Set to 1 by showDialogue when cell 1 or 2 is chosen and already unlocked. While it is 1, grid
   * taps are ignored, and the next tap or fire key only clears it.
   */
  private int confirmFlag = 0;
  /**
   * Jet index saved at construction. setUpgradeImagePlanes compares the current jet against it.
   */
  private int planeIndex = 0;
  private Tracker tracker;
  /**
   * Set by input and read by render, which clears it and leaves the shop instead of drawing a
   * frame.
   */
  private int exitRequested = 0;
  private Sprite titleSprite;
  /**
   * The cell pointerPressed computed from tap coordinates. showDialogue overwrites it with the
   * selected cell.
   */
  private int tapColumn;
  private int tapRow;
  /**
   * The highlighted cell: column 0 to 1, row 0 to 3.
   */
  private int selectedColumn;
  private int selectedRow;

  /**
   * ResourceManager.jetPlayer must be 1 to 3 here, because it indexes planeImagePaths. All grid
   * sprites are built once, so render only repositions nothing and paints.
   */
  public Shop(CounterFlight counterFlight, BitmapFont font, UtilFont utilFont, Tracker tracker) {
    this.counterFlight = counterFlight;
    this.font = font;
    this.utilFont = utilFont;
    this.tracker = tracker;
    this.boldFont = font.getFont(1);
    this.planeImage = CounterFlight.loadImage(this.planeImagePaths[ResourceManager.jetPlayer - 1]);
    this.planeIndex = ResourceManager.jetPlayer - 1;
    this.storeImage = CounterFlight.loadImage("/store.png");
    this.dialogImage = CounterFlight.loadImage("/credits.png");
    this.contentImage = CounterFlight.loadImage("/content.png");
    this.iconImage = CounterFlight.loadImage("/store_icon.png");
    this.tileImage = CounterFlight.loadImage("/tile.png");
    this.cellImage = CounterFlight.loadImage("/store_bg.png");
    // Builds eight 138x90 sprites from the content sheet, with frame k for cell k. Each sits at x
    // = left + 25 + col * 141 and y = top + 48 + row * 94, where left and top center the store
    // image. Example: cell 3 is row 1, col 1, so it sits at left + 166, top + 142.
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 2; col++) {
        ++this.spriteIndex;
        this.cellSprites[this.spriteIndex] = new Sprite(this.contentImage, 138, 90);
        this.cellSprites[this.spriteIndex].setFrame(this.spriteIndex);
        this.cellSprites[this.spriteIndex].setPosition(
          GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + col * 141,
          GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 48 + row * 94
        );
      }
    }

    // Cells 5 to 7 swap their content frame for 22x72 icon frames 2, 1 and 0. Each icon sits 20 px
    // right of its cell corner and 12 px lower (10 px for cell 7).
    this.cellSprites[5] = new Sprite(this.iconImage, 22, 72);
    this.cellSprites[5].setFrame(2);
    this.cellSprites[5].setPosition(
      GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 45 + 141,
      GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 60 + 188
    );
    this.cellSprites[6] = new Sprite(this.iconImage, 22, 72);
    this.cellSprites[6].setFrame(1);
    this.cellSprites[6].setPosition(
      GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 45,
      GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 60 + 282
    );
    this.cellSprites[7] = new Sprite(this.iconImage, 22, 72);
    this.cellSprites[7].setFrame(0);
    this.cellSprites[7].setPosition(
      GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 45 + 141,
      GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 58 + 282
    );
    // Starts with stats for the current level. showDialogue reloads it before each use.
    this.upgradeData = new UpgradeData(ResourceManager.jetPlayer, Ship.LEVEL);
  }

  /**
   * Called by render on every frame that draws the upgrade dialog. It reloads the plane image only
   * when the chosen jet differs from planeIndex.
   */
  public void setUpgradeImagePlanes() {
    if (this.planeIndex != ResourceManager.jetPlayer - 1) {
      // Clearing the old reference first lets that image be collected before the new one loads.
      this.planeImage = null;
      if (this.planeImage == null) {
        this.planeImage = CounterFlight.loadImage(this.planeImagePaths[ResourceManager.jetPlayer - 1]);
      }
    }
  }

  /**
   * The cost is upgradeData.getPoint(), which showDialogue and the previous upgrade load for LEVEL
   * + 1. An exact balance is enough, because the test is >=.
   */
  public void upgrade() {
    if (Ship.COIN >= this.upgradeData.getPoint()) {
      // Coins are taken before LEVEL rises, so the cost charged is the one shown in the dialog.
      Ship.COIN -= this.upgradeData.getPoint();
      ++Ship.LEVEL;
      // Loads the new level's stats and copies them into both the dialog fields and the static
      // Ship stats.
      this.upgradeData.getStatsInformation(ResourceManager.jetPlayer, Ship.LEVEL);
      this.attackValue = this.upgradeData.getAttack();
      this.defenseValue = this.upgradeData.getDefense();
      this.speedValue = this.upgradeData.getSpeed();
      Ship.ATT = this.attackValue;
      Ship.DEF = this.defenseValue;
      Ship.MOVE = this.speedValue;
      // Reloading LEVEL + 1 keeps upgradeData one level ahead. The dialog, still open in state 2,
      // then shows the following upgrade and its cost.
      this.upgradeData.getStatsInformation(ResourceManager.jetPlayer, Ship.LEVEL + 1);

      this.purchaseState = 2;
      // An analytics page view is queued only when a Tracker was given. Its path holds the player
      // nick, the new level and the jet.
      if (tracker != null) {
        tracker.addToQueue(new PageView("/dashboard/" + counterFlight.getTequilaInstance().getTQPNick() + "Level/" + Ship.LEVEL + "/planes/" + ResourceManager.jetPlayer));
      }
      
    } else {
      // Not enough coins, so the dialog switches to the coin offer.
      this.purchaseState = 1;
    }
  }
  
  /**
   * Starts store product 4 and closes the dialog, clearing every dialog flag.
   */
  public void buyCoin() {
    counterFlight.buyItem(4);
    this.panelState = 0;
    this.purchaseState = 0;
    this.confirmFlag = 0;
  }

  /**
   * Works in two stages. Arguments 0, 1, 4, 5 and 6 first start store products 0 to 4 and close
   * the dialog. Then every argument is checked against itemPrices, and only 2 (+1 Ship.LIFE) and 3
   * (+1 Ship.BOMB) spend coins. The argument must be 0 to 6, the range of itemPrices.
   */
  public void buyItem(int itemIndex) {
    switch (itemIndex) {
      case 0:
        counterFlight.buyItem(0);
        this.panelState = 0;
        this.purchaseState = 0;
        this.confirmFlag = 0;
        break;
      case 1:
        counterFlight.buyItem(1);
        this.panelState = 0;
        this.purchaseState = 0;
        this.confirmFlag = 0;
        break;
      case 4:
        counterFlight.buyItem(2);
        this.panelState = 0;
        this.purchaseState = 0;
        this.confirmFlag = 0;
        break;
      case 5:
        counterFlight.buyItem(3);
        this.panelState = 0;
        this.purchaseState = 0;
        this.confirmFlag = 0;
        break;
      case 6:
        counterFlight.buyItem(4);
        this.panelState = 0;
        this.purchaseState = 0;
        this.confirmFlag = 0;
    }

    // This check runs for every argument, including those already sent to the store. The
    // zero-priced arguments 4 to 6 always pass.
    if (Ship.COIN >= this.itemPrices[itemIndex]) {
      // Set whenever the balance covers the price, including the zero-priced and store-billed
      // arguments.
      ResourceManager.isBuy = true;
      switch (itemIndex) {
        case 2:
          Ship.COIN -= this.itemPrices[itemIndex];
          Ship.LIFE++;
          this.panelState = 0;
          this.purchaseState = 0;
          this.confirmFlag = 0;
          return;
        // After the bomb purchase, control falls into default, which only returns.
        case 3:
          Ship.COIN -= this.itemPrices[itemIndex];
          Ship.BOMB++;
          this.panelState = 0;
          this.purchaseState = 0;
          this.confirmFlag = 0;
        default:
          return;
      }
    } else {
      // The dialog flag changes only here. A store-billed argument already set panelState to 0, so
      // the coin offer is not shown until the dialog opens again.
      this.purchaseState = 1;
    }
  }

  /**
   * Example: row 2, column 1 gives cell 5. That hits default and calls buyItem(4), which starts
   * store product 2.
   */
  public void showDialogue() {
    this.tapRow = this.selectedRow;
    this.tapColumn = this.selectedColumn;

    this.selectedItem = 2 * this.tapRow + this.tapColumn;
    // Loads stats twice. The current level is copied into the fields, and the next level stays in
    // upgradeData for the dialog and for upgrade().
    this.upgradeData.getStatsInformation(ResourceManager.jetPlayer, Ship.LEVEL);
    this.attackValue = this.upgradeData.getAttack();
    this.defenseValue = this.upgradeData.getDefense();
    this.speedValue = this.upgradeData.getSpeed();
    
    this.upgradeData.getStatsInformation(ResourceManager.jetPlayer, Ship.LEVEL + 1);
    // Each time it opens, the dialog starts on its first button.
    this.buttonIndex = 0;

    // When confirmFlag is already 1, this call only clears it and opens nothing.
    if (this.confirmFlag != 1) {
      switch (this.selectedItem) {
        case 0:
          this.panelState = 1;
          return;
        case 1:
        case 2:
          // Cells 1 and 2 buy from the store while ResourceManager.isUnlock for that cell is
          // false. Once unlocked, they only set confirmFlag. isUnlock needs at least three
          // entries.
          if (!ResourceManager.isUnlock[this.selectedItem]) {
            this.buyItem(this.selectedItem - 1);
            return;
          }

          this.confirmFlag = 1;
          return;
        // Cells 0, 3 and 4 open the dialog. Its first button then does the upgrade or the coin
        // purchase.
        case 3:
        case 4:
          this.panelState = 1;
          return;
         // Cells 5 to 7 skip the dialog and pass 4 to 6 to buyItem.
         default:
          this.buyItem(this.selectedItem - 1);
      }
    } else {
      this.confirmFlag = 0;
    }
  }

  // Each direction accepts a device key code, a number key, a letter key and a game action code.
  public void keyPressed(int keyCode) {
    // In grid mode the fire key (KEY_NUM5 or -5) opens the highlighted cell, and each move clears
    // confirmFlag. Moves stop at the grid edge instead of wrapping.
    if (this.panelState == 0) {
      if (keyCode != Canvas.KEY_NUM5 && keyCode != -5) {
        if (keyCode != -4 && keyCode != Canvas.KEY_NUM6 && keyCode != 104 && keyCode != Canvas.RIGHT) {
          if (keyCode != -3 && keyCode != Canvas.KEY_NUM4 && keyCode != 102 && keyCode != Canvas.LEFT) {
            if (keyCode != -2 && keyCode != Canvas.KEY_NUM8 && keyCode != 98 && keyCode != Canvas.DOWN) {
              if (keyCode == -1 || keyCode == Canvas.KEY_NUM2 || keyCode == 116 || keyCode == Canvas.UP) {
                if (this.selectedRow > 0) {
                  --this.selectedRow;
                }

                this.confirmFlag = 0;
              }
            } else {
              if (this.selectedRow < 3) {
                ++this.selectedRow;
              }

              this.confirmFlag = 0;
            }
          } else {
            if (this.selectedColumn > 0) {
              --this.selectedColumn;
            }

            this.confirmFlag = 0;
          }
        } else {
          // Right only increments from column 0, so the column never goes past 1.
          if (this.selectedColumn <= 0) {
            ++this.selectedColumn;
          }

          this.confirmFlag = 0;
        }
      } else {
        this.showDialogue();
      }

      // Checked apart from the direction chain, so -7 asks to exit whatever else the key did. The
      // exit happens on the next render.
      if (keyCode == -7) {
        this.exitRequested = 1;
      }
    } else if (this.panelState == 1) {
      if (keyCode != 53 && keyCode != -5) {
        if (keyCode == -2 || keyCode == 56 || keyCode == 98 || keyCode == 6) {
          if (this.buttonIndex <= 0) {
            ++this.buttonIndex;
            return;
          }
        } else if ((keyCode == -1 || keyCode == 50 || keyCode == 116 || keyCode == 1) && this.buttonIndex > 0) {
          --this.buttonIndex;
        }
      } else {
        // In state 0, button 0 confirms: cell 0 upgrades and any other cell calls buyItem(cell -
        // 1). Button 1 closes the dialog.
        if (this.purchaseState == 0) {
          if (this.selectedItem == 0) {
            switch (this.buttonIndex) {
              case 0:
                this.upgrade();
                break;
              case 1:
                this.purchaseState = 0;
                this.panelState = 0;
                this.confirmFlag = 0;
            }
          } else {
            switch (this.buttonIndex) {
              case 0:
                this.purchaseState = 0;
                this.buyItem(this.selectedItem - 1);
                break;
              case 1:
                this.purchaseState = 0;
                this.panelState = 0;
                this.confirmFlag = 0;
            }
          }
        } else if (this.purchaseState == 1) {
          switch (this.buttonIndex) {
            case 0:
              this.purchaseState = 0;
              this.panelState = 0;
              this.confirmFlag = 0;
              this.buyCoin();
              break;
            case 1:
              this.purchaseState = 0;
              this.panelState = 0;
              this.confirmFlag = 0;
          }
        } else {
          this.purchaseState = 0;
          this.panelState = 0;
          this.confirmFlag = 0;
        }
      }
    }
  }

  /**
   * Empty. Input is handled on key press only.
   */
  public void keyPressState(int keyCode) {
  }

  public void keyReleased(int keyCode) {
  }

  /**
   * Empty. All state changes happen in the input handlers and render.
   */
  public void update() {
  }
  
  /**
   * Returns to cell 0 with the dialog closed. Images and upgradeData are kept, so the same
   * instance can be shown again.
   */
  public void reset() {
    this.purchaseState = 0;
    this.confirmFlag = 0;
    this.panelState = 0;
    this.buttonIndex = 0;
    this.selectedColumn = 0;
    this.selectedRow = 0;
    this.selectedItem = 0;
    this.tapColumn = 0;
    this.tapRow = 0;
  }

  /**
   * Drops four images, the eight cell sprites and upgradeData, then asks for garbage collection.
   * render paints every cellSprites entry without null checks, so it must not run after this.
   */
  public void dispose() {
    this.planeImage = null;
    this.storeImage = null;
    this.dialogImage = null;
    this.contentImage = null;
    this.spriteIndex = -1;
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 2; j++) {
        ++this.spriteIndex;
        cellSprites[this.spriteIndex] = null;
      }
    }
    this.upgradeData = null;
    System.gc();
  }

  /**
   * Either leaves the shop on an exit request or draws a full frame in this order: tiles, title,
   * store image, highlight, cell sprites, texts, icons, coin line and, when panelState is 1, the
   * dialog. Later drawing covers earlier drawing.
   */
  public void render(Graphics g) {
    if (this.exitRequested == 1) {
      this.exitRequested = 0;
      g.setColor(0);
      g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);

      // exitRequested is already cleared. If returnFromShop throws IOException, the trace is
      // printed and the next frame draws the shop again.
      try {
        this.counterFlight.returnFromShop();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      g.setColor(0);
      g.fillRect(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
      
      int i;
      int j;
      // Tiles are 32 px (shift by 5) in 13 columns by 20 rows, covering 416 x 640 px from the
      // top-left. Anchor 20 is Graphics.TOP | Graphics.LEFT throughout.
      for (i = 0; i < 20; ++i) {
        for (j = 0; j < 13; ++j) {
          g.drawImage(this.tileImage, j << 5, i << 5, 20);
        }
      }

      // Built once on the first frame, so the title language stays as it was then.
      if (this.titleSprite == null) {
        this.titleSprite = new Sprite(CounterFlight.loadImage("/titleImg" + this.languageImagePaths[Translator.getIndexLanguage()]), 208, 28);
      }

      this.titleSprite.setPosition(
        GameCore.WIDTH / 2 - this.titleSprite.getWidth() / 2,
        GameCore.HEIGHT / 2 - 130
      );
      this.titleSprite.setFrame(6);
      this.titleSprite.paint(g);

      g.drawImage(this.storeImage, GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2, GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 20, 20);
      // The highlight is 143x95 at x = left + 23 + 141 * column and y = top + 45 + 95 * row. It is
      // drawn before the cell sprites, so only its edges stay visible. For row 0, the rect spans x
      // left + 23 to left + 166 and the sprite spans left + 25 to left + 163.
      g.setColor(13172736);
      g.fillRect(
        GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 23 + 141 * this.selectedColumn,
        GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 45 + 95 * this.selectedRow,
        143,
        95
      );

      for (i = 0; i < this.cellSprites.length; i++) {
        this.cellSprites[i].paint(g);
      }

      // Text rows step 92 px. Cells 0 to 4 get a label, and cells 5 to 7 get the cellImage
      // background plus quantity lines.
      for (i = 0; i < 4; i++) {
        for (j = 0; j < 2; j++) {
          this.cellIndex = 2 * i + j;
          g.setColor(267531519);
          g.setColor(16777215);
          if (this.cellIndex < 5) {
            this.utilFont.write(
              g, 
              this.itemLabels[this.cellIndex], 
              GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
              GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 70 + i * 92, 
              70, 
              this.font, 
              17
            );
          } else if (this.counterFlight.ui.checkCountryCode()) {
            // Cell 7 shows three lines at y offsets 60, 90 and 110: "x 1", "x 1" and "x 5000".
            if (this.cellIndex == 7) {
              g.drawImage(
                this.cellImage, 
                GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + j * 141, 
                GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 52 + i * 92, 
                20
              );

              this.utilFont.write(
                g, 
                "x 1", 
                GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
                GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 60 + i * 92, 
                70, 
                this.font, 
                17
              );

              this.utilFont.write(
                g, 
                "x 1", 
                GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
                GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 90 + i * 92, 
                70, 
                this.font, 
                17
              );

              this.utilFont.write(
                g, 
                "x 5000", 
                GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 95 + j * 141, 
                GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 110 + i * 92, 
                70, 
                this.font, 
                17
              );
            } else {
              // Cells 5 and 6 show "x 1" and then their amount from itemAmounts.
              switch (this.cellIndex) {
                case 5:
                  g.drawImage(
                    this.cellImage, 
                    GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + j * 141, 
                    GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 52 + i * 92, 
                    20
                  );

                  this.utilFont.write(
                    g, 
                    "x 1", 
                    GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
                    GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 70 + i * 92, 
                    70, 
                    this.font, 
                    17
                  );

                  this.utilFont.write(
                    g, 
                    "x " + this.itemAmounts[this.cellIndex], 
                    GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 105 + j * 141, 
                    GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 105 + i * 92, 
                    70, 
                    this.font, 
                    17
                  );
                  break;
                case 6:
                  g.drawImage(
                    this.cellImage, 
                    GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + j * 141, 
                    GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 52 + i * 92, 
                    20
                  );

                  this.utilFont.write(
                    g, 
                    "x 1", 
                    GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
                    GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 70 + i * 92, 
                    70, 
                    this.font, 
                    17
                  );

                  this.utilFont.write(
                    g, 
                    "x " + this.itemAmounts[this.cellIndex], 
                    GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 105 + j * 141, 
                    GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 105 + i * 92, 
                    70, 
                    this.font, 
                    17
                  );
              }
            }
          } else if (this.cellIndex == 7) {
            g.drawImage(
              this.cellImage, 
              GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + j * 141, 
              GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 52 + i * 92, 
              20
            );

            this.utilFont.write(
              g, 
              "x 1", 
              GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
              GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 60 + i * 92, 
              70, 
              this.font, 
              17
            );

            this.utilFont.write(
              g, 
              "x 1", 
              GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
              GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 90 + i * 92, 
              70, 
              this.font, 
              17
            );

            this.utilFont.write(
              g, 
              "x 5000", 
              GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 95 + j * 141, 
              GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 110 + i * 92, 
              70, 
              this.font, 
              17
            );
          } else {
            switch (this.cellIndex) {
              case 5:
                g.drawImage(
                  this.cellImage, 
                  GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + j * 141, 
                  GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 52 + i * 92, 
                  20
                );

                this.utilFont.write(
                  g, 
                  "x 1", 
                  GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
                  GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 70 + i * 92, 
                  70, 
                  this.font, 
                  17
                );

                this.utilFont.write(
                  g, 
                  "x " + this.itemAmounts[this.cellIndex], 
                  GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 105 + j * 141, 
                  GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 105 + i * 92, 
                  70, 
                  this.font, 
                  17
                );
                break;
              case 6:
                g.drawImage(
                  this.cellImage, 
                  GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 25 + j * 141, 
                  GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 52 + i * 92, 
                  20
                );

                this.utilFont.write(
                  g, 
                  "x 1", 
                  GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 90 + j * 141, 
                  GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 70 + i * 92, 
                  70, 
                  this.font, 
                  17
                );

                this.utilFont.write(
                  g, 
                  "x " + this.itemAmounts[this.cellIndex], 
                  GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 105 + j * 141, 
                  GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 105 + i * 92, 
                  70, 
                  this.font, 
                  17
                );
            }
          }
        }
      }

      // Icons are painted again after the cell backgrounds so they stay on top of them.
      this.cellSprites[5].paint(g);
      this.cellSprites[6].paint(g);
      this.cellSprites[7].paint(g);
      g.setColor(16777215);

      // The clamp writes Ship.COIN itself, so a negative balance becomes 0 for the game, not just
      // on screen.
      if (Ship.COIN <= 0) {
        Ship.COIN = 0;
      }

      // Right-aligned: x = WIDTH minus the text width.
      this.font.drawString(
        g, 
        "Coins : " + Ship.COIN, 
        GameCore.WIDTH - this.font.stringWidth("Coins : " + Ship.COIN), 
        20, 
        20
      );

      // Text 35 sits in the bottom-right corner, where pointerPressed has its exit area.
      this.font.drawString(
        g, 
        Translator.get(35), 
        GameCore.WIDTH - this.font.stringWidth(Translator.get(35)), 
        GameCore.HEIGHT - this.font.getHeight(), 
        20
      );

      if (this.panelState == 1) {
        g.drawImage(
          this.dialogImage,
          GameCore.WIDTH / 2 - this.dialogImage.getWidth() / 2, 
          GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2, 
          20
        );

        // Item 0 gets the upgrade dialog. Every other cell gets the item offer or the coin offer.
        if (this.selectedItem == 0) {
          String[] upgradeTexts;
          // The upgradeData values drawn in this dialog belong to LEVEL + 1. That is why the
          // current level is shown as getLevel() - 1. After an upgrade (state 2) it shows the
          // next one; only state 1 shows the coin offer.
          if (this.purchaseState != 1) {
            g.setColor(16777215);
            upgradeTexts = ResourceManager.split(Translator.get(33), "#");
            this.boldFont.drawString(
              g,
              upgradeTexts[0], 
              GameCore.WIDTH / 2 - 90 + 25, 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 30, 
              20
            );

            // The clip shows only a 64x64 window at the top-left of the plane image. It is reset
            // to full screen at once, or later text would be cut.
            g.setClip(GameCore.WIDTH / 2 - 90 - 40, GameCore.HEIGHT / 2 - 90, 64, 64);
            this.setUpgradeImagePlanes();
            if (this.planeImage != null) {
              g.drawImage(
                this.planeImage, 
                GameCore.WIDTH / 2 - 90 - 40, 
                GameCore.HEIGHT / 2 - 90, 
                20
              );
            }

            g.setClip(0, 0, GameCore.WIDTH, GameCore.HEIGHT);
            g.setColor(16777215);

            // Layout: names at x + 80, current values at + 185, arrows at + 195 and next-level
            // values at + 220 in another color, with rows 30 px apart.
            this.font.drawString(
              g, 
              upgradeTexts[1] + " : ", 
              GameCore.WIDTH / 2 - 90 + 80, 
              GameCore.HEIGHT / 2 - 100, 
              20
            );

            this.font.drawString(
              g, 
              upgradeTexts[2] + " : ", 
              GameCore.WIDTH / 2 - 90 + 80, 
              GameCore.HEIGHT / 2 - 100 + 30, 
              20
            );

            this.font.drawString(
              g, 
              upgradeTexts[3] + " : ", 
              GameCore.WIDTH / 2 - 90 + 80, 
              GameCore.HEIGHT / 2 - 100 + 60, 
              20
            );

            this.font.drawString(
              g, 
              this.attackValue + "", 
              GameCore.WIDTH / 2 - 90 + 185,
              GameCore.HEIGHT / 2 - 100, 
              20
            );

            this.font.drawString(
              g, 
              this.defenseValue + "", 
              GameCore.WIDTH / 2 - 90 + 185, 
              GameCore.HEIGHT / 2 - 100 + 30, 
              20
            );

            this.font.drawString(
              g, 
              this.speedValue + "", 
              GameCore.WIDTH / 2 - 90 + 185, 
              GameCore.HEIGHT / 2 - 100 + 60, 
              20
            );

            this.boldFont.drawString(
              g, 
              " => ", 
              GameCore.WIDTH / 2 - 90 + 195, 
              GameCore.HEIGHT / 2 - 100, 
              20
            );

            this.boldFont.drawString(
              g, 
              " => ", 
              GameCore.WIDTH / 2 - 90 + 195, 
              GameCore.HEIGHT / 2 - 100 + 30, 
              20
            );

            this.boldFont.drawString(
              g, 
              " => ", 
              GameCore.WIDTH / 2 - 90 + 195, 
              GameCore.HEIGHT / 2 - 100 + 60, 
              20
            );
            g.setColor(16776965);
            
            this.boldFont.drawString(
              g, 
              this.upgradeData.getAttack() + "", 
              GameCore.WIDTH / 2 - 90 + 220, 
              GameCore.HEIGHT / 2 - 100, 
              20
            );

            this.boldFont.drawString(
              g, 
              this.upgradeData.getDefense() + "", 
              GameCore.WIDTH / 2 - 90 + 220, 
              GameCore.HEIGHT / 2 - 100 + 30, 
              20
            );

            this.boldFont.drawString(
              g, 
              this.upgradeData.getSpeed() + "", 
              GameCore.WIDTH / 2 - 90 + 220, 
              GameCore.HEIGHT / 2 - 100 + 60, 
              20
            );
            g.setColor(16777215);
            this.font.drawString(
              g, 
              "Level " + (this.upgradeData.getLevel() - 1) + " => ", 
              GameCore.WIDTH / 2 - 60, 
              GameCore.HEIGHT / 2 - 70 + 90, 
              20
            );
            this.font.drawString(
              g, 
              " Level " + this.upgradeData.getLevel(), 
              GameCore.WIDTH / 2 - 100 + 110, 
              GameCore.HEIGHT / 2 - 70 + 90, 
              20
            );

            // The button highlight is 220x35 at dialog top + 220 + 60 * buttonIndex: button 0 at +
            // 220 and button 1 at + 280. Labels sit at + 225 and + 285.
            g.setColor(13172736);
            g.fillRect(
              GameCore.WIDTH / 2 - 110, 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 220 + this.buttonIndex * 60, 
              220, 
              35
            );
            g.setColor(16777215);
            // Centering: x = W/2 - 110 + (110 - w/2) = W/2 - w/2. For a 120 px text, that gives
            // W/2 - 60.
            this.font.drawString(
              g, 
              upgradeTexts[4] + " " + this.upgradeData.getPoint() + " coins", 
              GameCore.WIDTH / 2 - 110  + (110 - this.font.stringWidth(upgradeTexts[4] + " " + this.upgradeData.getPoint() + " coins") / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 225, 
              20
            );

            this.font.drawString(
              g, 
              Translator.get(13), 
              GameCore.WIDTH / 2 - 110  + (110 - this.font.stringWidth(Translator.get(13)) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 285, 
              20
            );
          } else {
            // The coin offer shows 5000 or 50000 depending on checkCountryCode. Parts 0 and 1 of
            // text 52 wrap the number.
            upgradeTexts = ResourceManager.split(Translator.get(52), "#");
            g.setColor(13172736);
            g.fillRect(
              GameCore.WIDTH / 2 - 110, 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 220 + this.buttonIndex * 60, 
              220, 35
            );
            g.setColor(16777215);

            if (this.counterFlight.ui.checkCountryCode()) {
              this.utilFont.write(
                g, 
                upgradeTexts[0] + " 5000 " + upgradeTexts[1], 
                GameCore.WIDTH / 2 - 110 - 20, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                270, 
                this.font, 
                20
              );
            } else {
              this.utilFont.write(
                g, 
                upgradeTexts[0] + " 50000 " + upgradeTexts[1], 
                GameCore.WIDTH / 2 - 110 - 20, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                270, 
                this.font, 
                20
              );
            }

            this.font.drawString(
              g, 
              this.dialogTexts[2], 
              GameCore.WIDTH / 2 - 110 + (110 - this.font.stringWidth(this.dialogTexts[2]) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 225, 
              20
            );

            this.font.drawString(
              g, 
              Translator.get(13), 
              GameCore.WIDTH / 2 - 110 + (110 - this.font.stringWidth(Translator.get(13)) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 285, 
              20
            );
          }
        } else {
          String[] upgradeTexts;
          if (this.purchaseState == 0) {
            g.setColor(13172736);
            g.fillRect(
              GameCore.WIDTH / 2 - 110, 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 220 + this.buttonIndex * 60, 
              220, 35
            );
            g.setColor(16777215);
            // j picks the store's virtual good: cell 1 uses entry 1 and cell 2 uses entry 0.
            // getVirtualGoodDetails needs at least two entries.
            j = 0;
            if (this.selectedItem == 1) {
              j = 1;
            }

            // Cells 1 and 2 show a store price with its currency. Cells 3 and 4 show
            // itemPrices[cell - 1] in coins, so cell 3 shows 6000. Cells 5 and 6 show the label
            // only.
            if (this.selectedItem > 0 && this.selectedItem < 3) {
              this.utilFont.write(
                g, 
                this.dialogTexts[0] + " " + this.itemLabels[this.selectedItem] + " " + this.dialogTexts[1] + " " + this.counterFlight.getTequilaInstance().getCurrency() + " " + this.counterFlight.getTequilaInstance().getVirtualGoodDetails()[j].getTariff(), 
                GameCore.WIDTH / 2 - 110 - 220, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                320, 
                this.font, 
                20
              );
            } else if (this.selectedItem > 2 && this.selectedItem < 5) {
              this.utilFont.write(
                g, 
                this.dialogTexts[0] + " " + this.itemLabels[this.selectedItem] + " " + this.dialogTexts[1] + " " + this.itemPrices[this.selectedItem - 1] + " coins", 
                GameCore.WIDTH / 2 - 110 - 20, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                270, 
                this.font, 
                20
              );
            } else if (this.selectedItem > 4 && this.selectedItem < 7) {
              this.utilFont.write(
                g, 
                this.dialogTexts[0] + " " + this.itemLabels[this.selectedItem], 
                GameCore.WIDTH / 2 - 110 - 20, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                270, 
                this.font, 
                20
              );
            } else {
              // The remaining cell, 7, gets the coin offer built from dialogTexts[0], the amount
              // and part 1 of text 52.
              upgradeTexts = ResourceManager.split(Translator.get(52), "#");
              if (this.counterFlight.ui.checkCountryCode()) {
                this.utilFont.write(
                  g, 
                  this.dialogTexts[0] + " 5000 " + upgradeTexts[1], 
                  GameCore.WIDTH / 2 - 110 - 20, 
                  GameCore.HEIGHT / 2 - 110 + 30, 
                  270, 
                  this.font, 
                  20
                );
              } else {
                this.utilFont.write(
                  g, 
                  this.dialogTexts[0] + " 50000 " + upgradeTexts[1], 
                  GameCore.WIDTH / 2 - 110 - 20, 
                  GameCore.HEIGHT / 2 - 110 + 30, 
                  270, 
                  this.font, 
                  20
                );
              }
            }

            this.font.drawString(
              g, 
              this.dialogTexts[2], 
              GameCore.WIDTH / 2 - 110 + (110 - this.font.stringWidth(this.dialogTexts[2]) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 225, 
              20
            );

            this.font.drawString(
              g, 
              Translator.get(13), 
              GameCore.WIDTH / 2 - 110 + (110 - this.font.stringWidth(Translator.get(13)) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 285, 
              20
            );
          } else if (this.purchaseState == 1) {
            // For item cells, state 1 shows the coin offer. State 2 draws nothing here but the
            // dialog background.
            upgradeTexts = ResourceManager.split(Translator.get(52), "#");
            g.setColor(13172736);
            g.fillRect(
              GameCore.WIDTH / 2 - 110, 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 220 + this.buttonIndex * 60, 220, 35
            );
            g.setColor(16777215);
            if (this.counterFlight.ui.checkCountryCode()) {
              this.utilFont.write(
                g, 
                upgradeTexts[0] + " 5000 " + upgradeTexts[1], 
                GameCore.WIDTH / 2 - 110 - 20, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                270, 
                this.font, 
                20
              );
            } else {
              this.utilFont.write(
                g, 
                upgradeTexts[0] + " 50000 " + upgradeTexts[1], 
                GameCore.WIDTH / 2 - 110 - 20, 
                GameCore.HEIGHT / 2 - 110 + 30, 
                270, 
                this.font, 
                20
              );
            }

            this.font.drawString(
              g, 
              this.dialogTexts[2], 
              GameCore.WIDTH / 2 - 110 + (110 - this.font.stringWidth(this.dialogTexts[2]) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 225, 
              20
            );

            this.font.drawString(
              g, 
              Translator.get(13), 
              GameCore.WIDTH / 2 - 110 + (110 - this.font.stringWidth(Translator.get(13)) / 2), 
              GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 285, 
              20
            );
          }
        }
      }
    }
  }

  public void pointerPressed(int x, int y) {
    // Grid taps count only when no dialog is open and confirmFlag is clear.
    if (this.panelState == 0 && this.confirmFlag == 0) {
      // Taps on the left part of the bottom-right corner are ignored.
      if (x <= GameCore.WIDTH - 100 || x >= GameCore.WIDTH - 60 || y <= GameCore.HEIGHT - 100 || y >= GameCore.HEIGHT) {
        // The exit area is the bottom-right 100 x 100 px minus the ignored band, so it starts at x
        // = WIDTH - 60.
        if (x > GameCore.WIDTH - 100 && x < GameCore.WIDTH && y > GameCore.HEIGHT - 100 && y < GameCore.HEIGHT) {
          this.exitRequested = 1;
          return;
        }

        // Only taps with y between 75 and 550 can pick a cell.
        if (y > 75 && y < 550) {
          // Cells are 143 px wide and 95 px tall from the grid origin. Example: a tap 200 px right
          // and 100 px below the origin gives column 1, row 1, so cell 3. Integer division
          // truncates toward zero, so a tap less than one cell left of or above the origin also
          // gives 0.
          this.tapColumn = (x - (GameCore.WIDTH / 2 - this.storeImage.getWidth() / 2 + 23)) / 143;
          this.tapRow = (y - (GameCore.HEIGHT / 2 - this.storeImage.getHeight() / 2 + 45)) / 95;
          // Taps past the second column or the fourth row pick nothing.
          if (this.tapColumn < 2 && this.tapRow < 4) {
            this.selectedColumn = this.tapColumn;
            this.selectedRow = this.tapRow;
            this.showDialogue();
            return;
          }
        }
      }
    } else {
      if (this.panelState == 1 && this.confirmFlag == 0) {
        // Any tap in the dialog picks a button by y, with the split at dialog top + 240. At + 240
        // the quotient is -60/60 = -1, so button 0. At + 241 it is -59/60 = 0, so button 1.
        this.buttonIndex = (y - (GameCore.HEIGHT / 2 - this.dialogImage.getHeight() / 2 + 300)) / 60;
        if (this.buttonIndex < 0) {
          this.buttonIndex = 0;
        } else {
          this.buttonIndex = 1;
        }

        // State 2 shows the next upgrade, so its buttons act as in state 0.
        if (this.purchaseState != 1) {
          if (this.selectedItem == 0) {
            switch (this.buttonIndex) {
              case 0:
                this.purchaseState = 0;
                this.upgrade();
                break;
              case 1:
                this.purchaseState = 0;
                this.panelState = 0;
                this.confirmFlag = 0;
            }
          } else {
            switch (this.buttonIndex) {
              case 0:
                this.purchaseState = 0;
                this.buyItem(this.selectedItem - 1);
                break;
              case 1:
                this.purchaseState = 0;
                this.panelState = 0;
                this.confirmFlag = 0;
            }
          }
        } else {
          // State 1, the not-enough-coins offer: button 0 starts a coin purchase.
          switch (this.buttonIndex) {
            case 0:
              this.purchaseState = 0;
              this.panelState = 0;
              this.confirmFlag = 0;
              this.buyCoin();
              break;
            case 1:
              this.purchaseState = 0;
              this.panelState = 0;
              this.confirmFlag = 0;
          }
        }
      } else {
        // When confirmFlag is 1, a tap only clears it.
        if (this.confirmFlag == 1) {
          this.confirmFlag = 0;
        }
      }
    }

  }

  /**
   * Empty. Taps act on press only.
   */
  public void pointerReleased(int x, int y) {
  }
}
