package sk.miteria.persistence;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.search.FullTextSession;

/**
 * <p/>
 * Common DAO interface used for data access abstraction. Generics assume that
 * entity primary key or its representation always is of Serializable type.
 */
public interface GenericHibernateDao<T, ID extends Serializable> extends
		GenericDao<T, ID> {

	/**
	 * Retrieves the Hibernate SessionFactory instance.
	 * 
	 * @return
	 */
	public SessionFactory getFactory();

	/**
	 * Get Hibernate session.
	 * 
	 * @return Hibernate session instance
	 */
	public Session getCurrentSession();

	/**
	 * Get Hibernate FullTextSession .
	 * 
	 * @return Hibernate FullTextSession
	 */
	public FullTextSession getCurrentFulltextSession();

	/**
	 * Deletes records by their ID.
	 * 
	 * @param id
	 *            used for deleting a record
	 */
	public void deleteById(ID id);

	/**
	 * Executes HSQL delete.
	 * 
	 * @param query
	 */
	public void deleteByQuery(String query);

	/**
	 * Flushes all pending updates.
	 */
	public void flush();

	/**
	 * Clears hibernate session.
	 */
	public void clear();

	/**
	 * Loads an entity from persistence storage by its ID.
	 * 
	 * @param id
	 *            used for eneity loading
	 * @return loaded entity or null
	 */
	public T get(ID id);

	/**
	 * Retrieves all objects
	 * 
	 * @param criterion
	 * @return all objects
	 */
	public List<T> findAll(Criterion... criterion);

	/**
	 * Retrieves all objects ordered by <code>order</code>.
	 * 
	 * @param order
	 * @param criterion
	 * @return all objects
	 */
	public List<T> findAll(Order order, Criterion... criterion);
}
