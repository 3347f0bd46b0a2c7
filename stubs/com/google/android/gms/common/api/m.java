/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.common.api;

/**
 * Connection callbacks of a client.
 */
public interface m {
}
