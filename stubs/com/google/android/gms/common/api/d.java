/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.common.api;

/**
 * Options handed to a client builder.
 */
public interface d {
}
