/*
 * Shows a NumberPicker over a list of strings in a DialogFragment anchored to the bottom of the
 * screen. The three-argument constructor stores the starting index and items in the arguments
 * Bundle and keeps the listener in a field. onCreate applies the no-title style, onCreateView
 * builds the picker from the arguments, and onStart sizes the window. The static choose helper
 * links the picker to a TextView: it loads a string array, starts at the item matching the field's
 * current text, and writes the chosen item back into the field.
 */
package com.jalrotro.qbm.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.qbm.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom picker (layout dialog_picker: np_picker, tv_picker_confirm). Confirm reports the chosen
 * item and its position, then dismisses. Index and items live in the arguments so a restored
 * dialog still shows them; the listener does not survive a restore.
 */
public class PickerViewFragmentDialog extends DialogFragment {
    /**
     * choose uses this as the fragment tag when showing the dialog.
     */
    public static final String TAG = "PickerViewFragmentDialog";

    /**
     * Null after a restore through the no-argument constructor, so confirm then only dismisses.
     */
    private OnValueSelectListener listener;

    /** Used by the FragmentManager when it restores the dialog. */
    public PickerViewFragmentDialog() {
    }

    /**
     * items must be non-empty, because onCreateView sets the maximum to items.size() - 1, which
     * would be -1 for an empty list. selectedIndex should lie in 0..items.size() - 1.
     */
    public PickerViewFragmentDialog(int selectedIndex, ArrayList<String> items, OnValueSelectListener listener) {
        Bundle args = new Bundle();
        args.putInt("selectedIndex", selectedIndex);
        args.putStringArrayList("items", items);
        setArguments(args);
        this.listener = listener;
    }

    /** Picks one of the string array's items for the field, starting at the one it shows. */
    public static void choose(FragmentActivity activity, final TextView field, int arrayId) {
        // Copied into an ArrayList because Bundle.putStringArrayList takes an ArrayList.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(arrayId)));
        // indexOf gives -1 when the field's text matches no item, and Math.max turns that into 0,
        // the first item. For example, with items [A, B, C], the text B starts at 1 and the text X
        // starts at 0.
        new PickerViewFragmentDialog(Math.max(0, list.indexOf(field.getText().toString())), list,
                new OnValueSelectListener() {
                    @Override
                    public void onValueSelect(String value, int position) {
                        // position is ignored; only the chosen text is written back to the field.
                        field.setText(value);
                    }
                }).show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which onCreate guarantees.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker, container, false);
        // Only an instance made by the three-argument constructor, or restored from one, has
        // arguments to read here.
        final ArrayList<String> items = getArguments().getStringArrayList("items");
        final NumberPicker picker = (NumberPicker) view.findViewById(R.id.np_picker);
        // The displayed strings map each index to its text, so the range 0..size-1 set next
        // matches the array one to one; three items give the values 0, 1 and 2.
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setValue(getArguments().getInt("selectedIndex"));
        // With no wrapping, scrolling stops at the first and last items instead of cycling.
        picker.setWrapSelectorWheel(false);
        view.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is the index into items, since the minimum is 0 and the displayed
                // values follow items in order.
                int position = picker.getValue();
                if (listener != null)
                    listener.onValueSelect(items.get(position), position);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by then; the window is pinned to
        // the bottom at full width, with its height fitting the content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnValueSelectListener {
        void onValueSelect(String value, int position);
    }
}
