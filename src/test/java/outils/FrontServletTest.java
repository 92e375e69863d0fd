/*
 * Drives FrontServlet through mocks only: a known URI must copy handler data into request
 * attributes and forward, then an unknown one must end in sendError with 404.
 */
package outils;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class FrontServletTest {

    @Test
    void forwardsHandlerDataToItsViewOrAnswers404() throws Exception {
        HttpServletRequest request = mock(HttpServletRequest.class);
        HttpServletResponse response = mock(HttpServletResponse.class);
        RequestDispatcher dispatcher = mock(RequestDispatcher.class);
        when(request.getRequestURI()).thenReturn("/app/personne.do");
        when(request.getParameterMap()).thenReturn(Map.of("code", new String[] {"A1"}));
        // Only this path is stubbed, so the handler's view name must be exactly "personne.jsp" or
        // the forward gets no dispatcher.
        when(request.getRequestDispatcher("personne.jsp")).thenReturn(dispatcher);

        new FrontServlet().doGet(request, response);
        verify(request).setAttribute("code", "A1");
        verify(dispatcher).forward(request, response);

        // The same mocks are reused and only the URI changes, so the parameter stub stays in
        // place.
        when(request.getRequestURI()).thenReturn("/app/nope.do");
        new FrontServlet().doPost(request, response);
        verify(response).sendError(HttpServletResponse.SC_NOT_FOUND, "Url doesn't exists");
    }
}
