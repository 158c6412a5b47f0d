/*
 * Callback interface that takes the Request whose response is to be delivered.
 */
package unnamed;

public interface ResponseListener {
    void deliverResponse(Request request);
}
