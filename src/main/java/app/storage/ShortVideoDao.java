package app.storage;

/**
 * Has no methods yet; the shortVideo table has no access code here.
 */
public interface ShortVideoDao {

}
