/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.common.api;

/**
 * A games service client.
 */
public interface g {
}
