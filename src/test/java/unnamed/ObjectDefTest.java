/*
 * Checks that ObjectDef writes its name, id and alias string as attributes and its methods and
 * properties as child elements in one XML element, and that a second property with the same id
 * replaces the first.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectDefTest {

	@Test
	public void writesAliasesMethodsAndPropertiesAsXml() {
		ObjectDef def = new ObjectDef("Jet", "7", "a,,b");
		def.addMethod("fire");
		def.addProperty(new Property("speed", 0, 5, 6, 1, 2));
		assertEquals("<o id=\"7\" n=\"Jet\" mn=\"a,,b\"><sm>fire</sm><s id=\"speed\" k=\"5\" sc=\"6\" pr=\"1\" bt=\"2\"/></o>",
				def.toXml());
	}

	@Test
	public void sameIdReplacesAndOnlyType0IsStatic() {
		ObjectDef def = new ObjectDef("Jet", "7", null);
		def.addProperty(new Property("p", 0, 1, 1, 1, 1));
		// Both properties have id "p". The type 3 one is added last, so no type 0 property is left
		// and getStaticProperty returns null, while the XML shows the property under tag l.
		def.addProperty(new Property("p", 3, 1, 1, 1, 1));
		assertNull(def.getStaticProperty());
		assertTrue(def.toXml().contains("<l id=\"p\""));
	}
}
