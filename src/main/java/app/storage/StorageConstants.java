/*
 * Empty class that declares no constants or members.
 */
package app.storage;

public class StorageConstants {
}
