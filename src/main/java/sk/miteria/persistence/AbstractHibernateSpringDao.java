package sk.miteria.persistence;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.search.FullTextSession;
import org.hibernate.search.Search;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Abstract Spring and Hibernate based DAO. This class handles two generic entity, id types - T and ID.
 */
public abstract class AbstractHibernateSpringDao<T, ID extends Serializable> extends HibernateDaoSupport
		implements GenericHibernateDao<T, ID> {

	/**
	 * Persistent entity class used in this DAO.
	 */
	private Class<T> persistentClass;

	/**
	 * Default constructor used for constructing persistent entity class.
	 */
	@SuppressWarnings("unchecked")
	public AbstractHibernateSpringDao() {
		// Works only when a concrete subclass extends this class directly with real type
		// arguments, for example UserDao extends AbstractHibernateSpringDao<User, Long>; otherwise
		// the cast fails. Index 0 is T.
		persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	@Override
	public SessionFactory getFactory() {
		// Side effect: every call turns on query caching for the shared HibernateTemplate.
		this.getHibernateTemplate().setCacheQueries(true);
		return this.getHibernateTemplate().getSessionFactory();
	}

	@Override
	public Session getCurrentSession() {
		// Needs a session bound to the current context, such as an open transaction.
		return this.getSessionFactory().getCurrentSession();
	}

	@Override
	public FullTextSession getCurrentFulltextSession() {
		return Search.getFullTextSession(getCurrentSession());
	}

	@Override
	public void deleteById(ID id) {
		// load may return a proxy without querying, so a missing id fails when delete touches it,
		// not here.
		T obj = this.load(id);
		this.delete(obj);
	}

	@Override
	public void flush() {
		this.getHibernateTemplate().flush();
	}

	@Override
	public void clear() {
		this.getHibernateTemplate().clear();
	}

	@Override
	public List<T> findAll() {
		return this.getCriteria().list();
	}

	@Override
	public List<T> findAll(Criterion... criterion) {
		return addCriterion(getCriteria(), criterion).list();
	}

	@Override
	public List<T> findAll(Order order, Criterion... criterion) {
		return addOrder(addCriterion(getCriteria(), criterion), order).list();
	}

	@Override
	public T load(ID id) {
		return this.getHibernateTemplate().load(persistentClass, id);
	}

	@Override
	public T get(ID id) {
		return this.getHibernateTemplate().get(persistentClass, id);
	}

	@Override
	public T save(T newObject) {
		this.getHibernateTemplate().save(newObject);
		return newObject;
	}

	@Override
	public void update(T transientObject) {
		this.getHibernateTemplate().update(transientObject);
	}

	@Override
	public void saveOrUpdate(T newObject) {
		this.getHibernateTemplate().saveOrUpdate(newObject);
	}

	@Override
	public void delete(T persistentObject) {
		this.getHibernateTemplate().delete(persistentObject);
	}

	@Override
	public void deleteByQuery(String query) {
		getCurrentSession().createQuery(query).executeUpdate();
	}

	@Override
	@SuppressWarnings("unchecked")
	public int count() {
		Criteria criteria = getCriteria();
		criteria.setProjection(Projections.rowCount());
		// The rowCount projection yields a single row holding the total.
		return (Integer) criteria.list().get(0);
	}

	/**
	 * Get Hibernate criteria used for entity queries.
	 * 
	 * @return HIbernate criteria used for entity queries
	 */
	protected Criteria getCriteria() {
		Criteria toReturn = getCurrentSession().createCriteria(persistentClass);
		// Every criteria query built here, count included, is marked cacheable.
		toReturn.setCacheable(true);
		return toReturn;
	}

	/**
	 * Adds a criterion to target criteria query
	 * 
	 * @param target
	 * @param criterion
	 * @return
	 */
	protected Criteria addCriterion(Criteria target, Criterion... criterion) {
		// Criteria.add joins criteria with AND. Empty varargs leave target unchanged.
		for (Criterion c : criterion) {
			target.add(c);
		}
		return target;
	}

	/**
	 * Adds a order to target criteria query
	 * 
	 * @param target
	 * @param order
	 * @return
	 */
	protected Criteria addOrder(Criteria target, Order... order) {
		for (Order o : order) {
			target.addOrder(o);
		}
		return target;
	}
}
