// A stand-in for UMP's FormError (UMP is not served here): the type of a failed consent update's
// error. The consent stand-in always succeeds, so none is ever made.
package com.google.android.ump;

public final class FormError {

    private FormError() {
    }
}
