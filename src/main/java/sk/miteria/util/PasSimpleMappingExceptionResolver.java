/*
 * Logs every exception a handler throws, then lets Spring's SimpleMappingExceptionResolver choose
 * the error view. Logging goes first through the inherited logException, then to a warn entry on
 * this class's log4j logger, and last as a stack trace printed to standard error.
 */
package sk.miteria.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

public class PasSimpleMappingExceptionResolver extends SimpleMappingExceptionResolver {
	
	private static Logger log = Logger.getLogger(PasSimpleMappingExceptionResolver.class);
	
	@Override
	public ModelAndView resolveException(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception exception) {
		logException(exception, request);
		log.warn("Unknown Exception caught", exception);
		
		exception.printStackTrace();
		
		return super.resolveException(request, response, handler, exception);
	}
}
