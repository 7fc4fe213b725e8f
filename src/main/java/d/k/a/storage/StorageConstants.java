package d.k.a.storage;

/**
 * Declares no members.
 */
public class StorageConstants {
}
