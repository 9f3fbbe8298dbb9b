/*
 * Runs RmsStore against in-memory record stores: before the class, MIDletBridge is given a proxy
 * MicroEmulator, and after it the earlier emulator is put back. The tests check that each value
 * reads back at the index it was saved at, that an unwritten index reads as null, and that exists
 * stays false until the first save.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

public class RmsStoreTest {
	/**
	 * Whatever emulator was installed before, kept so restoreEmulator can reinstall it. Every call
	 * on the proxy other than getRecordStoreManager returns null.
	 */
	private static MicroEmulator previous;

	@BeforeClass
	public static void memoryRecordStores() {
		previous = MIDletBridge.getMicroEmulator();
		// RecordStore asks MicroEmulator for its store manager; only that call is answered.
		MemoryRecordStoreManager stores = new MemoryRecordStoreManager();
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(RmsStoreTest.class.getClassLoader(),
				new Class[] { MicroEmulator.class }, (p, m, a) -> m.getName().equals("getRecordStoreManager") ? stores : null));
	}

	@AfterClass
	public static void restoreEmulator() {
		MIDletBridge.setMicroEmulator(previous);
	}

	@Test
	public void keepsEachValueAtItsIndex() {
		RmsStore store = new RmsStore("values");
		store.saveString("hi", 0);
		store.saveInt(42, 1);
		store.saveRecord(new byte[] { 7 }, 2);
		// Saving at index 9 leaves indexes 3 to 8 unwritten, which is why index 3 reads as null.
		store.saveInt(5, 9);
		assertEquals("hi", store.readString(0));
		assertEquals(42, store.readInt(1));
		assertArrayEquals(new byte[] { 7 }, store.readRecord(2));
		assertNull(store.readRecord(3));
	}

	@Test
	public void existsDoesNotCreateTheStore() {
		RmsStore store = new RmsStore("shared", true);
		assertFalse(store.exists());
		// Asking twice shows that the first exists call did not create the store.
		assertFalse(store.exists());
		store.saveInt(1, 0);
		assertTrue(store.exists());
	}
}
