// Stand-in for firebase-components' com.google.firebase.inject.Provider (not served); no member is called.
package com.google.firebase.inject;

public interface Provider<T> {
}
