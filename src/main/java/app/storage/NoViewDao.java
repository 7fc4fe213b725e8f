/*
 * Declares no methods; NoViewDaoImpl implements it and adds its own.
 */
package app.storage;

public interface NoViewDao {
}
