/*
 * Declares no methods; SearchDaoImpl implements it and adds its own.
 */
package app.storage;

public interface SearchDao {
}
