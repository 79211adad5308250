/*
 * Class implementing ApiOptions that adds no members of its own.
 */
package analytics.service;

import common.api.ApiOptions;

public final class ServiceCallbacks implements ApiOptions {
}
