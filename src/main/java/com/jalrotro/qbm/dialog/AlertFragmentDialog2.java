package com.jalrotro.qbm.dialog;

/**
 * The same two-button dialog as AlertFragmentDialog, under the name other screens use; its Builder
 * and callbacks are AlertFragmentDialog's.
 */
public class AlertFragmentDialog2 extends AlertFragmentDialog {
    AlertFragmentDialog2(Builder builder) {
        super(builder);
    }
}
