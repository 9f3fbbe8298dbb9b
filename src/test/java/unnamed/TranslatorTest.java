/*
 * Checks that Translator and TranslatorDialogue each read a text resource into numbered entries
 * through their static readText, getSize and get methods. An index past the end returns "missing
 * string". Each class is loaded through a new MIDletClassLoader, so its resource reads go through
 * MicroEmulator's loader.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.Injected;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.util.MIDletResourceLoader;

public class TranslatorTest {

	/** Loads the class through MicroEmulator's MIDlet class loader, which serves the suite's resources. */
	private static Class<?> midletClass(String name) throws Exception {
		MIDletClassLoader loader = new MIDletClassLoader(TranslatorTest.class.getClassLoader());
		// Only the named class and this test class are registered with the new loader.
		loader.addClassURL(name);
		loader.addClassURL(TranslatorTest.class.getName());
		loader.disableClassPreporcessing(Injected.class);
		// The static MIDletResourceLoader.classLoader is pointed at this loader so resource reads
		// resolve through it. Each call replaces the loader set by the previous one.
		MIDletResourceLoader.classLoader = loader;
		return loader.loadClass(name);
	}

	private static void assertReads(String className) throws Exception {
		Class<?> c = midletClass(className);
		c.getMethod("readText", String.class).invoke(null, "/translator-test.txt");
		assertEquals(2, c.getMethod("getSize").invoke(null));
		assertEquals("first", c.getMethod("get", int.class).invoke(null, 0));
		assertEquals("second line", c.getMethod("get", int.class).invoke(null, 1));
		// Index 2 is past the two entries read, so get returns the fallback text.
		assertEquals("missing string", c.getMethod("get", int.class).invoke(null, 2));
	}

	@Test
	public void translatorReadsEntries() throws Exception {
		assertReads("unnamed.Translator");
	}

	@Test
	public void translatorDialogueReadsEntries() throws Exception {
		assertReads("unnamed.TranslatorDialogue");
	}
}
