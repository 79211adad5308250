/*
 * Extends ApiClient with a single callback, onServiceReady, taking no arguments.
 */
package analytics.service;

import common.api.ApiClient;

public interface ServiceListener extends ApiClient {
	void onServiceReady();
}
