/*
 * Builds the shared red-envelope popup from hooks a subclass supplies: the title, the button text,
 * a list adapter and the button's action. The envelopes travel through the fragment's arguments,
 * which a subclass's factory sets via arguments(). onCreateView reads them back, so they are still
 * there when the framework recreates the fragment.
 */
package com.jalrotro.qbm.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A red-envelope popup (layout dialog_red_envelope): a title, the envelopes of the "redList"
 * argument in a list, and one button that closes it unless onButton says otherwise.
 */
abstract class RedEnvelopeBaseDialog<T extends Serializable> extends DialogFragment {

    static Bundle arguments(List<? extends Serializable> redList) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because a Bundle needs a Serializable and the List interface is
        // not one; a null list throws here.
        args.putSerializable("redList", new ArrayList<>(redList));
        return args;
    }

    abstract String title();

    abstract String buttonText();

    abstract BaseRecyclerAdapter<T, ?> adapter();

    /** The button's tap; returns true when the dialog should close. */
    boolean onButton() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the framework creates the dialog's window.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogStyle);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_envelope, container, false);
        ((TextView) view.findViewById(R.id.tv_red_envelope_title)).setText(title());
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_red_envelope);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseRecyclerAdapter<T, ?> adapter = adapter();
        // Unchecked cast: the bundle hands back a Serializable, and only arguments() puts redList,
        // with elements the subclass's factory typed as T.
        adapter.setData((List<T>) getArguments().getSerializable("redList"));
        list.setAdapter(adapter);
        TextView button = (TextView) view.findViewById(R.id.tv_red_envelope_btn);
        button.setText(buttonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only when onButton returns true; a subclass that returns false
                // must dismiss it itself.
                if (onButton()) {
                    dismiss();
                }
            }
        });
        return view;
    }
}
