/*
 * Exercises the generic Hibernate DAO base class against an in-memory H2 database and an in-memory
 * full-text index. A new session factory is built before each test and destroyed after it, and
 * every DAO call runs inside a transaction template, so each call commits on its own. The tests
 * cover create, read, update and delete, criteria queries with ordering, counting, bulk HQL
 * deletes and full-text search. The DAO only gets its session factory in setUp, so setUp must run
 * before the DAO is used.
 */
package sk.miteria.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.TermQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.search.annotations.DocumentId;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class AbstractHibernateSpringDaoTest {

	/**
	 * A caller's indexed entity.
	 */
	@Entity
	@Indexed
	public static class Thing {
		/**
		 * The generated id is also the full-text document id, which ties each index entry to its
		 * row.
		 */
		@Id
		@GeneratedValue
		@DocumentId
		private Long id;

		/**
		 * Only name is indexed, so only name can be full-text searched; rank is stored and reached
		 * through criteria alone.
		 */
		@Field
		private String name;

		private int rank;

		/**
		 * Hibernate needs a no-argument constructor to build entities it loads from rows.
		 */
		public Thing() {
		}

		Thing(String name, int rank) {
			this.name = name;
			this.rank = rank;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * A caller's DAO.
	 */
	public static class ThingDao extends AbstractHibernateSpringDao<Thing, Long> {
	}

	private AnnotationSessionFactoryBean factoryBean;

	private ThingDao dao;

	private TransactionTemplate transaction;

	@Before
	public void setUp() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		// Rows written in one transaction are then still there for the next.
		DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1");
		dataSource.setDriverClassName("org.h2.Driver");
		Properties properties = new Properties();
		properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		// "create" builds the schema anew when the factory starts, so each test begins with an
		// empty table even though the database name is reused.
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		// The RAM directory keeps the full-text index in memory, so each new factory starts with
		// an empty index and writes no files.
		properties.setProperty("hibernate.search.default.directory_provider",
				"org.hibernate.search.store.RAMDirectoryProvider");
		factoryBean = new AnnotationSessionFactoryBean();
		factoryBean.setDataSource(dataSource);
		factoryBean.setAnnotatedClasses(new Class[] { Thing.class });
		factoryBean.setHibernateProperties(properties);
		// afterPropertiesSet builds the session factory, so it must come after every setter and
		// before getObject.
		factoryBean.afterPropertiesSet();
		SessionFactory sessionFactory = factoryBean.getObject();

		dao = new ThingDao();
		dao.setSessionFactory(sessionFactory);
		transaction = new TransactionTemplate(new HibernateTransactionManager(sessionFactory));
	}

	@After
	public void tearDown() {
		// Closes this test's session factory; the next test builds its own.
		factoryBean.destroy();
	}

	private Long save(String name, int rank) {
		// Saves in its own committed transaction and returns the generated id, so later
		// transactions can find the row.
		return transaction.execute(status -> dao.save(new Thing(name, rank)).getId());
	}

	private List<String> names(List<Thing> things) {
		List<String> names = new ArrayList<String>();
		for (Thing thing : things) {
			names.add(thing.getName());
		}
		return names;
	}

	@Test
	public void crudWritesReadsChangesAndRemovesRows() {
		Long apple = save("apple", 1);
		Long pear = save("pear", 2);
		Long plum = save("plum", 3);

		assertEquals("pear", transaction.execute(status -> dao.get(pear).getName()));
		assertEquals("plum", transaction.execute(status -> dao.load(plum).getName()));
		// get gives null for an id that no row has, and does not throw.
		assertNull(transaction.execute(status -> dao.get(-1L)));

		transaction.execute(status -> {
			Thing thing = dao.get(apple);
			// Clearing detaches the entity, so update must reattach it and flush writes the new
			// name. Reading "green apple" in the next transaction proves the change reached the
			// database.
			dao.clear();
			thing.setName("green apple");
			dao.update(thing);
			dao.flush();
			return null;
		});
		assertEquals("green apple", transaction.execute(status -> dao.get(apple).getName()));
		transaction.execute(status -> {
			Thing thing = dao.get(pear);
			dao.clear();
			thing.setName("ripe pear");
			// The detached entity already has an id, so saveOrUpdate updates it; the write happens
			// at commit, with no explicit flush.
			dao.saveOrUpdate(thing);
			return null;
		});
		assertEquals("ripe pear", transaction.execute(status -> dao.get(pear).getName()));

		transaction.execute(status -> {
			// Covers both delete paths, by an entity loaded in the same transaction and by id,
			// which leaves only plum.
			dao.delete(dao.get(apple));
			dao.deleteById(pear);
			return null;
		});
		assertEquals(Arrays.asList("plum"), transaction.execute(status -> names(dao.findAll())));
	}

	@Test
	public void queriesFindOrderCountAndDelete() {
		save("b", 2);
		save("a", 1);
		save("c", 3);
		save("d", 4);

		assertEquals(4, (int) transaction.execute(status -> dao.count()));
		assertEquals(4, transaction.execute(status -> dao.findAll()).size());
		// The criteria are combined with AND. Rank above 1 and below 4 keeps b and c, and the name
		// condition then drops b, leaving c.
		assertEquals(Arrays.asList("c"), transaction.execute(status -> names(
				dao.findAll(Restrictions.gt("rank", 1), Restrictions.lt("rank", 4), Restrictions.ne("name", "b")))));
		// An Order can be passed along with criteria. Ranks of 2 or more, sorted descending, give
		// d (4), c (3), b (2).
		assertEquals(Arrays.asList("d", "c", "b"), transaction.execute(status -> names(
				dao.findAll(Order.desc("rank"), Restrictions.ge("rank", 2)))));

		transaction.execute(status -> {
			// HQL names the entity by its fully qualified class name. The bulk delete removes c
			// and d (ranks 3 and 4), leaving a and b.
			dao.deleteByQuery("delete from " + Thing.class.getName() + " where rank > 2");
			return null;
		});
		assertEquals(Arrays.asList("a", "b"), transaction.execute(status -> names(dao.findAll(Order.asc("name")))));
		assertEquals(2, (int) transaction.execute(status -> dao.count()));
	}

	@Test
	public void fullTextFindsSavedEntitiesUntilDeleted() {
		Long apple = save("red apple", 1);
		save("pear", 2);
		// The term query looks for the single token apple in the indexed name field. Matching "red
		// apple" shows the stored name is split into words.
		TransactionCallback<List<String>> search = status -> names(dao.getCurrentFulltextSession()
				.createFullTextQuery(new TermQuery(new Term("name", "apple")), Thing.class).list());

		assertEquals(Arrays.asList("red apple"), transaction.execute(search));
		transaction.execute(status -> {
			dao.deleteById(apple);
			return null;
		});
		// The same search finds nothing once deleteById has committed, so deleting a row also
		// removes its index entry.
		assertEquals(Arrays.asList(), transaction.execute(search));
	}
}
