// Replacement (stubs/): the action buttons of the material-style dialog MaterialDialog; written from its callers in this app.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
