package sk.miteria.persistence;

import java.io.Serializable;
import java.util.List;

/**
 * Storage-neutral CRUD contract for entity type T keyed by a Serializable ID. GenericHibernateDao
 * extends it with sessions, criteria queries and bulk deletes.
 */
public interface GenericDao<T, ID extends Serializable> {

	/**
	 * Loads an entity from persistence storage by its ID.
	 * 
	 * @param id
	 *            used for eneity loading
	 * @return loaded entity or null
	 */
	public T load(ID id);

	/**
	 * Saves an entity.
	 * 
	 * @param entity
	 *            to save
	 * @return
	 */
	public T save(T entity);

	/**
	 * Updates all persistent object properties based on
	 * <code>transientObject</code> its properties.
	 * 
	 * @param transientObject
	 *            used for updating peristent store
	 */
	public void update(T transientObject);

	/**
	 * Either as {@link #save(Object)} or {@link #update(Object)}.
	 * 
	 * @param newObject
	 */
	public void saveOrUpdate(T newObject);

	/**
	 * Deletes entity from persistent store.
	 * 
	 * @param persistentObject
	 */
	public void delete(T persistentObject);

	/**
	 * Retrieves all objects.
	 * 
	 * @return all objects
	 */
	public List<T> findAll();

	/**
	 * Retrieves a count of object's count.
	 * 
	 * @return count of object's count
	 */
	public int count();
}
