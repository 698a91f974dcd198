/*
 * Checks that the exception resolver maps an exception's class name to a view, maps that view's
 * name to an HTTP status, and otherwise uses the default view and status. In both cases the
 * exception must be in the model under "exception".
 */
package sk.miteria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Properties;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

public class PasSimpleMappingExceptionResolverTest {

	private ModelAndView resolve(Exception exception, MockHttpServletResponse response) {
		PasSimpleMappingExceptionResolver resolver = new PasSimpleMappingExceptionResolver();
		Properties mappings = new Properties();
		// The key is the class name without its package.
		mappings.setProperty("IllegalStateException", "stateError");
		resolver.setExceptionMappings(mappings);
		resolver.setDefaultErrorView("error");
		Properties statusCodes = new Properties();
		// Status codes are keyed by view name, not by exception: stateError gives 409.
		statusCodes.setProperty("stateError", "409");
		resolver.setStatusCodes(statusCodes);
		resolver.setDefaultStatusCode(500);

		ModelAndView view = resolver.resolveException(new MockHttpServletRequest("GET", "/page"), response,
				new Object(), exception);
		assertSame(exception, view.getModel().get("exception"));
		return view;
	}

	@Test
	public void mappedExceptionGetsItsViewAndStatusOthersTheDefault() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertEquals("stateError", resolve(new IllegalStateException("state"), response).getViewName());
		assertEquals(409, response.getStatus());

		response = new MockHttpServletResponse();
		// RuntimeException matches no mapping, so the default view "error" and status 500 apply.
		assertEquals("error", resolve(new RuntimeException("other"), response).getViewName());
		assertEquals(500, response.getStatus());
	}
}
