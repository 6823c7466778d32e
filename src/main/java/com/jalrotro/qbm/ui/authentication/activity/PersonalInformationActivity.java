/*
 * Shows and edits the user's personal information through PersonalInformationPresenter, whose
 * results arrive through the View contract's show methods. initView requests the saved data, and
 * showPersonalInformation fills the fields and photos. showImage records an uploaded photo,
 * showSaved closes the screen and showError toasts. The photo slots share photoUrls and photoViews
 * by index type - 1, and photoType carries the tapped slot from onPhoto through the picker to the
 * upload in onActivityResult.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.dialog.PickerViewFragmentDialog;
import com.jalrotro.qbm.ui.authentication.bean.ImageDataBean;
import com.jalrotro.qbm.ui.authentication.bean.PersonalInformationRequestBean;
import com.jalrotro.qbm.ui.authentication.contract.PersonalInformationContract;
import com.jalrotro.qbm.ui.authentication.presenter.PersonalInformationPresenter;
import com.jalrotro.qbm.util.ImagLoder;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.ClearEditText;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okio.Okio;

/**
 * Personal information: the face and ID card photos (tapping an empty one picks a picture and
 * uploads it, a filled one shows the photos), the identity and home fields with their pickers,
 * saved to the server.
 */
public class PersonalInformationActivity extends BaseActivity<PersonalInformationPresenter>
        implements PersonalInformationContract.View {
    /**
     * Request code that lets onActivityResult tell the picker's reply apart from any other.
     */
    private static final int PICK_PHOTO = 1;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.iv_face_img)
    ImageView mIvFaceImg;
    @BindView(R.id.layout_face_pic)
    RelativeLayout mLayoutFacePic;
    @BindView(R.id.face_recognition)
    LinearLayout mFaceRecognition;
    @BindView(R.id.iv_idcard_facade)
    ImageView mIvIdcardFacade;
    @BindView(R.id.iv_idcard_contrary)
    ImageView mIvIdcardContrary;
    @BindView(R.id.layout_idcard_pic)
    RelativeLayout mLayoutIdcardPic;
    @BindView(R.id.et_card_name)
    ClearEditText mEtCardName;
    @BindView(R.id.et_card_number)
    ClearEditText mEtCardNumber;
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.layout_choose_degree)
    LinearLayout mLayoutChooseDegree;
    @BindView(R.id.tv_home_area)
    TextView mTvHomeArea;
    @BindView(R.id.layout_choose_home_area)
    LinearLayout mLayoutChooseHomeArea;
    @BindView(R.id.et_home_address)
    ClearEditText mEtHomeAddress;
    @BindView(R.id.tv_marriage)
    TextView mTvMarriage;
    @BindView(R.id.layout_choose_marriage)
    LinearLayout mLayoutChooseMarriage;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.layout_choose_live_time)
    LinearLayout mLayoutChooseLiveTime;
    @BindView(R.id.tv_nation)
    TextView mTvNation;

    /** The photos' urls at index type - 1 (upload types: 1 face, 2 ID card front, 3 back). */
    private final String[] photoUrls = new String[3];
    /**
     * Built in initView in the same face, front, back order as photoUrls. The show methods index
     * it, so it must exist before their first call.
     */
    private ImageView[] photoViews;
    /**
     * The slot, 1 to 3, that the current pick is for; it is set before the picker opens and read
     * when the result comes back.
     */
    private int photoType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("个人信息");
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        photoViews = new ImageView[]{mIvFaceImg, mIvIdcardFacade, mIvIdcardContrary};
        // After a failed load the reload listener repeats the same request.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getPersonalInformation();
            }
        });
        mPresenter.getPersonalInformation();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_face_img:
                onPhoto(1);
                break;
            case R.id.iv_idcard_facade:
                onPhoto(2);
                break;
            case R.id.iv_idcard_contrary:
                onPhoto(3);
                break;
            case R.id.layout_choose_degree:
                PickerViewFragmentDialog.choose(this, mTvDegree, R.array.auth_degree);
                break;
            case R.id.layout_choose_home_area:
                PickerViewFragmentDialog.choose(this, mTvHomeArea, R.array.auth_home_area);
                break;
            case R.id.layout_choose_marriage:
                PickerViewFragmentDialog.choose(this, mTvMarriage, R.array.auth_marriage);
                break;
            case R.id.layout_choose_live_time:
                PickerViewFragmentDialog.choose(this, mTvLiveTime, R.array.auth_live_time);
                break;
            case R.id.ll_nation:
                PickerViewFragmentDialog.choose(this, mTvNation, R.array.auth_nation);
                break;
            case R.id.btn_save:
                // Sends each field's current text, empty or not; the keys name the fields for
                // savePersonalInformation.
                Map<String, String> map = new HashMap<>();
                map.put("name", mEtCardName.getText().toString());
                map.put("idNumber", mEtCardNumber.getText().toString());
                map.put("degree", mTvDegree.getText().toString());
                map.put("homeArea", mTvHomeArea.getText().toString());
                map.put("homeAddress", mEtHomeAddress.getText().toString());
                map.put("marriage", mTvMarriage.getText().toString());
                map.put("liveTime", mTvLiveTime.getText().toString());
                map.put("nation", mTvNation.getText().toString());
                mPresenter.savePersonalInformation(map);
                break;
        }
    }

    private void onPhoto(int type) {
        // An empty slot means nothing has been uploaded there yet, so the tap picks a picture
        // instead of showing one.
        if (photoUrls[type - 1] == null) {
            photoType = type;
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            return;
        }
        // The viewer gets only the filled slots, in slot order, opened at the tapped one. For
        // example, with the face empty and both card sides filled, tapping the back gives two urls
        // and position 1.
        ArrayList<String> urls = new ArrayList<>();
        for (String url : photoUrls) {
            if (url != null) {
                urls.add(url);
            }
        }
        Intent intent = new Intent(this, ShowPictureActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", urls.indexOf(photoUrls[type - 1]));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, leaves everything unchanged.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        // Reads the whole picture into memory, and the try block closes the stream; a read failure
        // only toasts.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // photoType still holds the slot tapped in onPhoto, so the upload goes to that slot.
            mPresenter.uploadImage(photoType, Okio.buffer(Okio.source(in)).readByteArray());
        } catch (IOException e) {
            ToastUtil.showToast("读取照片失败");
        }
    }

    @Override
    public void showPersonalInformation(PersonalInformationRequestBean bean) {
        mLoadingLayout.setStatus(0);
        mEtCardName.setText(bean.getName());
        mEtCardNumber.setText(bean.getIdNumber());
        mTvDegree.setText(bean.getDegree());
        mTvHomeArea.setText(bean.getHomeArea());
        mEtHomeAddress.setText(bean.getHomeAddress());
        mTvMarriage.setText(bean.getMarriage());
        mTvLiveTime.setText(bean.getLiveTime());
        mTvNation.setText(bean.getNation());
        // Same order as photoUrls: face, front, back.
        String[] urls = {bean.getFaceUrl(), bean.getIdcardFacadeUrl(), bean.getIdcardContraryUrl()};
        for (int i = 0; i < urls.length; i++) {
            // A null url leaves the slot as it was, so an empty slot stays empty and a tap on it
            // still opens the picker.
            if (urls[i] != null) {
                photoUrls[i] = urls[i];
                ImagLoder.loadImage(urls[i], photoViews[i]);
            }
        }
    }

    @Override
    public void showImage(int type, ImageDataBean bean) {
        // Filling the slot makes the next tap on it open the viewer rather than the picker.
        photoUrls[type - 1] = bean.getUrl();
        ImagLoder.loadImage(bean.getUrl(), photoViews[type - 1]);
    }

    @Override
    public void showSaved() {
        ToastUtil.showToast("保存成功");
        // Runs only when the presenter reports that the save succeeded.
        finish();
    }

    @Override
    public void showError(String msg, String tag) {
        ToastUtil.showToast(msg);
        // Only a failed information load also hands the message to the loading layout, whose
        // reload repeats the request; upload and save failures only toast.
        if (PersonalInformationPresenter.informationKey.equals(tag)) {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }
    }
}
