package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test helper: starts CounterFlight in MicroEmulator as the README does (MIDlet class loader,
 * memory record store, no window) and drives it. The game's classes live in the MIDlet class
 * loader, so its state is read by name.
 */
public class Emulator {
	public final MIDlet midlet;
	/**
	 * 360 x 640 to match the --resizableDevice size passed in start(). pixel() and shot() read
	 * this image.
	 */
	private final Image screen = Image.createImage(360, 640);

	private Emulator(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static Emulator start() throws Exception {
		MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] { "--resizableDevice", "360", "640", "--rms", "memory",
				"--propertiesjad", "CounterFlight.jad", "unnamed.CounterFlight" });
		return started(before);
	}

	/** Waits for a CounterFlight other than the one before (the launcher MIDlet may come first). */
	private static Emulator started(MIDlet before) throws Exception {
		MIDlet m = MIDletBridge.getCurrentMIDlet();
		// Up to 100 tries 50 ms apart, about 5 s. After that the current MIDlet is taken as it is,
		// even if null.
		for (int i = 0; i < 100 && (m == null || m == before || !m.getClass().getName().equals("unnamed.CounterFlight")); i++) {
			Thread.sleep(50);
			m = MIDletBridge.getCurrentMIDlet();
		}
		Emulator e = new Emulator(m);
		// Two painted frames so the first screen is drawn before a test looks at it.
		e.frames(2);
		return e;
	}

	public static Emulator startAtMenu() throws Exception {
		return start().toMenu();
	}

	/** From the language chooser to the main menu by keys: English, ad, reward, options. */
	public Emulator toMenu() throws Exception {
		key(-2);
		key(-5);
		key(-5);
		key(-5);
		// The waits let the screens reached by the fourth and sixth keys finish loading before the
		// next key.
		frames(50);
		key(-5);
		key(-5);
		frames(70);
		return this;
	}

	/** Starts CounterFlight again in the same emulator (same record stores), with a new MIDlet class loader. */
	public Emulator restart() throws Exception {
		// Waits up to about 5 s for the old MIDlet to be destroyed before starting a new one.
		for (int i = 0; i < 100 && !gone(); i++) {
			Thread.sleep(50);
		}
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// Passing the old MIDlet makes started() wait for the new instance rather than return the
		// destroyed one.
		return started(midlet);
	}

	/** True once the MIDlet has been destroyed (Quit). */
	public boolean gone() {
		return display() == null;
	}

	private DisplayAccess display() {
		MIDletContext c = MIDletBridge.getMIDletContext(midlet);
		return c == null ? null : c.getMIDletAccess().getDisplayAccess();
	}

	/** Paints n frames into the off-screen image, about 50 ms apart. */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			final DisplayAccess d = display();
			if (d == null)
				return;
			// on the event thread, in turn with key events and the device's own repaints
			final CountDownLatch done = new CountDownLatch(1);
			d.getDisplay().callSerially(() -> {
				try {
					d.paint(screen.getGraphics());
				} finally {
					done.countDown();
				}
			});
			// A frame not done within 5 s is given up on, so a stuck event thread slows a test but
			// does not hang it.
			done.await(5, TimeUnit.SECONDS);
			Thread.sleep(50);
		}
	}

	public void key(int code) throws InterruptedException {
		display().keyPressed(code);
		frames(1);
		// A key that quits the MIDlet leaves no display to release the key on.
		if (!gone())
			display().keyReleased(code);
		frames(2);
	}

	public void tap(int x, int y) throws InterruptedException {
		hold(x, y, 1);
	}

	/** Holds a touch at x, y for n frames, then lifts it. */
	public void hold(int x, int y, int n) throws InterruptedException {
		display().pointerPressed(x, y);
		frames(n);
		if (!gone())
			display().pointerReleased(x, y);
		frames(2);
	}

	/** Picks a command (a field path from the MIDlet) on the current screen, as its soft key does. */
	public void command(String path) throws Exception {
		display().commandAction((Command) get(path), (Displayable) current());
		frames(2);
	}

	public Object current() {
		return display().getCurrent();
	}

	/** A field of the MIDlet, or a dotted path from it, such as "ui.screenState". */
	public Object get(String path) throws Exception {
		Object o = midlet;
		for (String name : path.split("\\.")) {
			// Each step looks in the object's runtime class and its superclasses, so a null step
			// fails with NullPointerException.
			o = field(o.getClass(), name).get(o);
		}
		return o;
	}

	/** Sets a field at the end of a dotted path from the MIDlet, such as "ingame.countTime". */
	public void set(String path, Object value) throws Exception {
		int dot = path.lastIndexOf('.');
		// With no dot, the field is on the MIDlet, and dot + 1 is 0, so the whole path is the
		// name.
		Object o = dot < 0 ? midlet : get(path.substring(0, dot));
		field(o.getClass(), path.substring(dot + 1)).set(o, value);
	}

	/** A static field of a game class, such as ResourceManager.level. */
	public Object stat(String cls, String name) throws Exception {
		// Loaded through the MIDlet's loader; the test's own copy of the class would have separate
		// statics.
		return field(midlet.getClass().getClassLoader().loadClass("unnamed." + cls), name).get(null);
	}

	/** Calls a method by name (and argument count) on the MIDlet, or on a field path from it. */
	public Object call(String path, String name, Object... args) throws Exception {
		Object o = path.isEmpty() ? midlet : get(path);
		// The first method with that name and argument count wins. Overloads with the same count
		// are not told apart.
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
					m.setAccessible(true);
					return m.invoke(o, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	public void setStat(String cls, String name, Object value) throws Exception {
		field(midlet.getClass().getClassLoader().loadClass("unnamed." + cls), name).set(null, value);
	}

	private static Field field(Class c, String name) throws NoSuchFieldException {
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The colour 0xRRGGBB of a pixel of the last painted frame. */
	public int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte.
		return rgb[0] & 0xffffff;
	}

	public void shot(String file) throws Exception {
		int[] rgb = new int[360 * 640];
		screen.getRGB(rgb, 0, 360, 0, 0, 360, 640);
		BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, 360, 640, rgb, 0, 360);
		ImageIO.write(img, "png", new File(file));
	}
}
