/*
 * Failure calls showSignInButton and success calls hideSignInButton; both do nothing unless an
 * implementer overrides them.
 */
package com.jalritor.balls;

interface SignInCallbacks {
    default void onSignInFailed() {
        showSignInButton();
    }

    default void onSignInSucceeded() {
        hideSignInButton();
    }

    default void showSignInButton() {
    }

    default void hideSignInButton() {
    }
}
