/*
 * Tests sitemap generation into a temporary folder. A page source is iterated into gzipped sitemap
 * files split at the storage's URL limit, an index of those files is built, and the files are
 * purged. Every written file is parsed back as XML to check element contents. A second, smaller
 * run into the same folder checks that files left by a larger run are removed.
 */
package sk.miteria.sitemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SitemapGeneratorImplTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A fixed timestamp lets lastmod be checked by formatting it with the same yyyy-MM-dd pattern.
	 */
	private static final Date DATE = new Date(1262304000000L);

	/**
	 * A caller's sitemap source of count numbered pages.
	 */
	static class PageSitemap implements Sitemap<Integer> {
		private final int count;
		private int next;

		PageSitemap(int count) {
			this.count = count;
		}

		/**
		 * Resets the counter so the same instance can be iterated again.
		 */
		public void setup() {
			next = 0;
		}

		public boolean hasNext() {
			return next < count;
		}

		public SitemapUrlItem next() {
			// Post-increment numbers the pages from 0, so URL number i carries id=i.
			return convertToSitemapUrlItem(next++);
		}

		public void remove() {
		}

		public SitemapUrlItem convertToSitemapUrlItem(Integer page) {
			SitemapUrlItem item = new SitemapUrlItem();
			// The non-ASCII letter and the ampersand must come back unchanged after the URL is
			// written to XML and parsed again.
			item.setUrlLocation("http://example.com/str\u00e1nka?id=" + page + "&a=1");
			item.setLastModificationDate(DATE);
			item.setPriority(0.8f);
			item.setChangeFrequency(SitemapUrlItemChangeFrequency.WEEKLY);
			return item;
		}
	}

	private String generate(int count) {
		SitemapGeneratorImpl generator = new SitemapGeneratorImpl();
		generator.setSitemaps(Arrays.<Sitemap>asList(new PageSitemap(count)));
		generator.setSitemapStorage(new FileSitemapStorage());
		// generate must report success; the folder path is returned so callers can open the
		// written files.
		assertTrue(generator.generate(folder.getRoot().getPath()));
		return folder.getRoot().getPath();
	}

	private Document parse(File file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			// Generated sitemaps are gzipped and the index is plain XML, so the file name decides
			// whether to decompress. The wrapper replaces in, so the finally block closes the
			// outer stream, which closes the file as well.
			if (file.getName().endsWith(".gz")) {
				in = new GZIPInputStream(in);
			}
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	private String text(Element parent, String tag, int index) {
		return parent.getElementsByTagName(tag).item(index).getTextContent();
	}

	@Test
	public void generateSplitsFilesAtUrlLimitAndLaterRunLeavesNoStaleFile() throws Exception {
		// Five URLs over the limit force a second file: sitemap0 holds exactly the limit and
		// sitemap1 the other 5.
		String path = generate(SitemapStorage.SITEMAP_URL_LIMIT + 5);

		Document first = parse(new File(path, "sitemap0.xml.gz"));
		assertEquals("urlset", first.getDocumentElement().getTagName());
		assertEquals(SitemapStorage.SITEMAP_URL_LIMIT, first.getElementsByTagName("url").getLength());
		// Item 1 of the first file must be page 1, which checks that page order is kept.
		Element url = (Element) first.getElementsByTagName("url").item(1);
		assertEquals("http://example.com/str\u00e1nka?id=1&a=1", text(url, "loc", 0));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(DATE), text(url, "lastmod", 0));
		assertEquals("0.8", text(url, "priority", 0));
		assertEquals("weekly", text(url, "changefreq", 0));
		Document second = parse(new File(path, "sitemap1.xml.gz"));
		assertEquals(5, second.getElementsByTagName("url").getLength());
		// The second file starts with page number SITEMAP_URL_LIMIT, so this literal holds only
		// while the limit is 35000.
		assertEquals("http://example.com/str\u00e1nka?id=35000&a=1", text(second.getDocumentElement(), "loc", 0));

		// The smaller run must delete the sitemap1 left by the run before and rewrite sitemap0
		// with 3 URLs.
		generate(3);
		assertFalse(new File(path, "sitemap1.xml.gz").exists());
		assertEquals(3, parse(new File(path, "sitemap0.xml.gz")).getElementsByTagName("url").getLength());
	}

	/**
	 * With no sitemaps set, generate is still expected to fail on output inside the non-existent
	 * missing/sitemaps folder, with an unchecked IO exception rather than a false result.
	 */
	@Test(expected = UncheckedIOException.class)
	public void generateFailsWhenTheSitemapFileCannotBeOpened() {
		SitemapGeneratorImpl generator = new SitemapGeneratorImpl();
		generator.setSitemapStorage(new FileSitemapStorage());
		generator.generate(new File(folder.getRoot(), "missing/sitemaps").getPath());
	}

	@Test
	public void priorityOutsideZeroToOneIsRejected() {
		SitemapUrlItem item = new SitemapUrlItem();
		// Values just outside 0 to 1 on each side must be rejected; the bounds themselves are not
		// tested here.
		for (float priority : new float[] { -0.1f, 1.1f }) {
			try {
				item.setPriority(priority);
				throw new AssertionError("accepted " + priority);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void indexListsEachSitemapFile() throws Exception {
		folder.newFile("sitemap0.xml.gz");
		folder.newFile("sitemap1.xml.gz");
		String path = folder.getRoot().getPath();
		new SitemapGeneratorImpl().generateSitemapIndex(path, "example.com", "m\u00e1ps");

		Element index = parse(new File(path, "sitemapIndex.xml")).getDocumentElement();
		assertEquals(2, index.getElementsByTagName("sitemap").getLength());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Set<String> locs = new TreeSet<String>();
		for (int i = 0; i < 2; i++) {
			locs.add(text(index, "loc", i));
			assertEquals(today, text(index, "lastmod", i));
		}
		assertEquals(new TreeSet<String>(Arrays.asList("http://example.com/m\u00e1ps/sitemap0.xml.gz",
				"http://example.com/m\u00e1ps/sitemap1.xml.gz")), locs);
	}

	@Test
	public void purgeRemovesOnlySitemapFiles() throws Exception {
		String path = generate(1);
		new SitemapGeneratorImpl().generateSitemapIndex(path, "example.com", "maps");
		folder.newFile("other.xml.gz");

		// After purging, only the index remains: the generated sitemap0.xml.gz and the extra
		// other.xml.gz are both gone.
		assertTrue(new SitemapGeneratorImpl().purgeSitemapFiles(path));
		assertEquals(Arrays.asList("sitemapIndex.xml"), Arrays.asList(new File(path).list()));
	}
}
