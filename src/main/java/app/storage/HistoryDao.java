/*
 * Empty interface, with no methods for implementers.
 */
package app.storage;

public interface HistoryDao {
}
