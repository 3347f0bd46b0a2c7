/* Stand-in for the games service library, which is not served: see README.md. */
package com.google.android.gms.internal;

import java.util.Collection;

/**
 * Client settings: a() is the account name, c() the scopes.
 */
public interface fc {

    String a();

    Collection<String> c();
}
