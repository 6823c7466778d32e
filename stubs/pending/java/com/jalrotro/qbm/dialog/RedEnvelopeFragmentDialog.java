// Placeholder until the app's own RedEnvelopeFragmentDialog is in the build (issue 5); delete it then.
package com.jalrotro.qbm.dialog;

public class RedEnvelopeFragmentDialog extends android.app.DialogFragment {
    public static final String TAG = "RedEnvelopeFragmentDialog";

    public static RedEnvelopeFragmentDialog newInstance(java.util.List<?> redList) {
        return new RedEnvelopeFragmentDialog();
    }
}
