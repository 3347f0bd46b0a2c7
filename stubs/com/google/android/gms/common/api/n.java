/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.common.api;

/**
 * Connection failure listener of a client.
 */
public interface n {
}
