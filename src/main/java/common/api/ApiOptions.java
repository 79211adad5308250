package common.api;

/**
 * Marker for the options handed to a service API.
 */
public interface ApiOptions {
}
