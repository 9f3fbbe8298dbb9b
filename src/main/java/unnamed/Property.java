package unnamed;

/**
 * One property of an ObjectDef: type 0 is written as <s>, any other type as <l>.
 */
public final class Property {

    final String id;
    final int type;
    final int key;
    final int scanCode;
    final int priority;
    final int button;

    /**
     * Package-private, so Property objects are only made within this package.
     */
    Property(String id, int type, int key, int scanCode, int priority, int button) {
        this.id = id;
        this.type = type;
        this.key = key;
        this.scanCode = scanCode;
        this.priority = priority;
        this.button = button;
    }
}
