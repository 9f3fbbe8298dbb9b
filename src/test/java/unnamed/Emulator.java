package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts CounterFlight in MicroEmulator as the README does (MIDlet class loader,
 * memory record store, no window) and drives it. The game's classes live in the MIDlet class
 * loader, so its state is read by name.
 */
public class Emulator {
	public final MIDlet midlet;
	private final Image screen = Image.createImage(360, 640);

	private Emulator(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static Emulator start() throws Exception {
		MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] { "--resizableDevice", "360", "640", "--rms", "memory",
				"--propertiesjad", "CounterFlight.jad", "unnamed.CounterFlight" });
		for (int i = 0; i < 100 && (MIDletBridge.getCurrentMIDlet() == null || MIDletBridge.getCurrentMIDlet() == before); i++) {
			Thread.sleep(50);
		}
		Emulator e = new Emulator(MIDletBridge.getCurrentMIDlet());
		e.frames(2);
		return e;
	}

	private DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/**
	 * Paints n frames into the off-screen image, about 50 ms apart, on the event thread as the
	 * phone paints, so that they never overlap the game thread's own paints.
	 */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			final Graphics g = screen.getGraphics();
			final Object done = new Object();
			synchronized (done) {
				Display.getDisplay(midlet).callSerially(new Runnable() {
					public void run() {
						display().paint(g);
						synchronized (done) {
							done.notify();
						}
					}
				});
				done.wait(2000);
			}
			Thread.sleep(50);
		}
	}

	public void key(int code) throws InterruptedException {
		display().keyPressed(code);
		frames(1);
		display().keyReleased(code);
		frames(2);
	}

	/** Holds a touch at x, y for n frames, then lifts it. */
	public void hold(int x, int y, int n) throws InterruptedException {
		display().pointerPressed(x, y);
		frames(n);
		display().pointerReleased(x, y);
		frames(2);
	}

	public void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		frames(1);
		display().pointerReleased(x, y);
		frames(2);
	}

	public Object current() {
		return display().getCurrent();
	}

	/** A field of the MIDlet, or a dotted path from it, such as "ui.screenState". */
	public Object get(String path) throws Exception {
		Object o = midlet;
		for (String name : path.split("\\.")) {
			o = field(o.getClass(), name).get(o);
		}
		return o;
	}

	/** Sets a field at the end of a dotted path from the MIDlet, such as "ingame.countTime". */
	public void set(String path, Object value) throws Exception {
		int dot = path.lastIndexOf('.');
		Object o = dot < 0 ? midlet : get(path.substring(0, dot));
		field(o.getClass(), path.substring(dot + 1)).set(o, value);
	}

	/** Calls a method, public or not, of the object at a dotted path, such as "ingame" and "lifePlane". */
	public Object call(String path, String name, Object... args) throws Exception {
		Object o = get(path);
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

	/** A static field of a game class, such as ResourceManager.level. */
	public Object stat(String cls, String name) throws Exception {
		return field(midlet.getClass().getClassLoader().loadClass("unnamed." + cls), name).get(null);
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

	/** The colour of one pixel of the last painted frame, as 0xRRGGBB. */
	public int rgb(int x, int y) {
		int[] p = new int[1];
		screen.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0] & 0xffffff;
	}

	public void shot(String file) throws Exception {
		int[] rgb = new int[360 * 640];
		screen.getRGB(rgb, 0, 360, 0, 0, 360, 640);
		BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, 360, 640, rgb, 0, 360);
		ImageIO.write(img, "png", new File(file));
	}
}
