/*
 * Describes one object: a name and id, a list of method strings, properties keyed by id, and
 * aliases parsed from a comma-separated string. Methods and properties are added through the
 * package-private add methods after construction. toXml writes the whole definition as one o
 * element, with the methods and properties as child elements. Equality uses only the name and id,
 * and toString returns the name.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ObjectDef {

    String name;
    String id;
    ObjectGroup owner;
    private Vector methods;
    /**
     * Keyed by property id, so adding a property whose id is already present replaces the earlier
     * one.
     */
    private Hashtable properties;
    private Vector aliases;

    /**
     * Splits aliasList at each comma in order, so "a,b,c" gives the aliases a, b and c. A null or
     * empty list leaves no aliases.
     */
    ObjectDef(String name, String id, String aliasList) {
        this.name = name;
        this.id = id;
        this.methods = new Vector();
        this.properties = new Hashtable();
        this.aliases = new Vector();
        if (aliasList != null && aliasList.length() > 0) {
            int i;
            for (i = aliasList.indexOf(","); i >= 0; i = aliasList.indexOf(",")) {
                this.aliases.addElement(aliasList.substring(0, i));
                aliasList = aliasList.substring(i + 1, aliasList.length());
            }
            // The remainder after the last comma is always added, so "a," yields a and an empty
            // alias.
            this.aliases.addElement(aliasList);
        }
    }

    final void addMethod(String method) {
        this.methods.addElement(method);
    }

    public final Enumeration getMethods() {
        return this.methods.elements();
    }

    final void addProperty(Property property) {
        this.properties.put(property.id, property);
    }

    public final Property getProperty(String propertyId) {
        return (Property) this.properties.get(propertyId);
    }

    /**
     * Returns the first type 0 property in the Hashtable's enumeration order, or null if no
     * property has that type.
     */
    public final Property getStaticProperty() {
        Enumeration enumeration = this.properties.elements();
        while (enumeration.hasMoreElements()) {
            Property property;
            if ((property = (Property) enumeration.nextElement()).type == 0)
                return property;
        }
        return null;
    }

    public final Enumeration getAliases() {
        return this.aliases.elements();
    }

    public final boolean hasAlias(String alias) {
        return this.aliases.contains(alias);
    }

    public final String getId() {
        return this.id;
    }

    final String toXml() {
        StringBuffer buffer;
        (buffer = new StringBuffer()).append("<o id=\"")
                .append(this.id).append("\" n=\"").append(this.name).append(
                "\" mn=\"");
        Enumeration enumeration;
        if ((enumeration = this.aliases.elements()).hasMoreElements()) {
            for (; enumeration.hasMoreElements(); buffer
                    .append(",")) buffer
                    .append((String) enumeration.nextElement());
            // Each alias is followed by a comma, so dropping the last character removes the
            // trailing one: aliases a and b become mn="a,b".
            buffer.deleteCharAt(buffer.length() - 1);
        }
        buffer.append("\">");
        enumeration = this.methods.elements();
        while (enumeration.hasMoreElements())
            buffer.append("<sm>").append(
                    (String) enumeration.nextElement()).append("</sm>");

        enumeration = this.properties.elements();
        while (enumeration.hasMoreElements()) {
            Property property = (Property) enumeration
                    .nextElement();
            // Type 0 properties are written as s elements and all others as l elements, each with
            // id, key, scan code, priority and button attributes.
            buffer
                    .append("<")
                    .append(property.type == 0 ? "s" : "l")
                    .append(" id=\"")
                    .append(property.id)
                    .append("\" k=\"")
                    .append(property.key)
                    .append("\" sc=\"")
                    .append(property.scanCode)
                    .append("\" pr=\"")
                    .append(property.priority)
                    .append("\" bt=\"").append(property.button).append("\"/>");
        }
        buffer.append("</o>");
        return buffer.toString();
    }

    /**
     * Two definitions are equal when both name and id match; methods, properties and aliases are
     * not compared.
     */
    public final boolean equals(Object other) {
        ObjectDef otherDef;
        if ((otherDef = (ObjectDef) other).name.equals(this.name)
                && otherDef.id.equals(this.id))
            return true;
        return false;
    }

    public final String toString() {
        return this.name;
    }
}
