/** Plain stand-in for Google's User Messaging Platform (not served by any registry here): a form error (the stand-in never reports one). */
package com.google.android.ump;

public class FormError {
}
