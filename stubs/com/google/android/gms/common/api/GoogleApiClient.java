// Stand-in for Play services' API client: no account service here; it only marks a signed-in connection.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
