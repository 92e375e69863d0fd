/*
 * Handles every GET and POST the same way: the request URI is turned into a key, an unknown key
 * gets a 404, and a known key's handler returns a ModelView whose data and view drive the forward.
 */
package outils;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Dispatcher: sends each request to the handler method whose Url matches it, then forwards to the
 * view of the ModelView it returns, with its data as request attributes.
 */
public class FrontServlet extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            Utilitaire utilitaire = new Utilitaire(request.getRequestURI());
            String url = utilitaire.retrieveUrlFromRawurl();
            // Its boolean result is ignored; the call matters because it throws
            // UrlNotSupportedException for an unknown key, so that case ends in the 404 branch
            // below instead of reaching the handler call.
            Utilitaire.ifExistsUrl(url, Utilitaire.hMapDAO());
            ModelView modelView = utilitaire.getClassMethodRequest(url, request.getParameterMap());
            for (Map.Entry<String, Object> item : modelView.gethMapDAO().entrySet()) {
                // Attributes must be set before the forward so the view can read them under the
                // same names as the data keys.
                request.setAttribute(item.getKey(), item.getValue());
            }
            request.getRequestDispatcher(modelView.getTarget()).forward(request, response);
        } catch (UrlNotSupportedException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }
}
