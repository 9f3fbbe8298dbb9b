package unnamed;

/**
 * The group an ObjectDef belongs to (ObjectDef.owner); ObjectDef only keeps the reference.
 */
final class ObjectGroup {
}
