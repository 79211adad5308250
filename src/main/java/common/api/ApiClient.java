package common.api;

/**
 * Marker for the clients of a service API.
 */
public interface ApiClient {
}
