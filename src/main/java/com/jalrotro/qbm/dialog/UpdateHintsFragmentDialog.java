/*
 * Reads the server's update items from the arguments and shows the first one as a two-button
 * alert. Both buttons dismiss the dialog; the right one then hands the item's Android url to an
 * activity that views it.
 */
package com.jalrotro.qbm.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.lend.bean.UpdateHintsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the newer version the server names: "以后再说" closes, "立即更新" opens its download page.
 */
public class UpdateHintsFragmentDialog extends DialogFragment {
    public static final String TAG = "UpdateHintsFragmentDialog";

    public static UpdateHintsFragmentDialog newInstance(List<UpdateHintsBean.UpdateItemBean> items) {
        Bundle args = new Bundle();
        // Copied into an ArrayList so the bundle gets a Serializable; the list then survives
        // fragment recreation along with the arguments.
        args.putSerializable("items", new ArrayList<>(items));
        UpdateHintsFragmentDialog dialog = new UpdateHintsFragmentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final UpdateHintsBean.UpdateItemBean item =
                ((List<UpdateHintsBean.UpdateItemBean>) getArguments().getSerializable("items")).get(0);
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText("发现新版本V" + item.getAndroidVersionName() + ",是否更新?");
        TextView left = (TextView) view.findViewById(R.id.btn_left);
        left.setText("以后再说");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView right = (TextView) view.findViewById(R.id.btn_right);
        right.setText("立即更新");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener captures the final item, so the url is the one read when the view
                // was built.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAndroidUrl())));
            }
        });
        return view;
    }
}
