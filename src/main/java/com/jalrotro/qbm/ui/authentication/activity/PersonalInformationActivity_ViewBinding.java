/*
 * Binds the views of a PersonalInformationActivity layout into the activity's fields and sends
 * clicks on nine of them to its onClick(View) method. The constructor finds each view under source
 * by id and casts it to the declared type. For each clickable view it also keeps a private copy
 * and installs a debounced listener. unbind undoes this in order: fields first, then listeners,
 * then the target, and it throws if run twice.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.ClearEditText;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Cleared to null by unbind; a null value here means the bindings are already gone.
   */
  protected T target;

  /**
   * Private copies of the clickable views, read only by unbind to remove their listeners.
   */
  private View viewIvFaceImg;

  private View viewIvIdcardFacade;

  private View viewIvIdcardContrary;

  private View viewLayoutChooseDegree;

  private View viewLayoutChooseHomeArea;

  private View viewLayoutChooseMarriage;

  private View viewLayoutChooseLiveTime;

  private View viewBtnSave;

  private View viewLlNation;

  /**
   * Main-thread only. If any id is missing from source, or is present with a different view class,
   * the lookup throws an IllegalStateException naming the quoted field or method, so the
   * activity's layout must contain all of these ids.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    // Each clickable view is found once and then type-checked by castView. That one instance goes
    // both to the field and to the private copy.
    view = Utils.findRequiredView(source, R.id.iv_face_img, "field 'mIvFaceImg' and method 'onClick'");
    target.mIvFaceImg = Utils.castView(view, R.id.iv_face_img, "field 'mIvFaceImg'", ImageView.class);
    viewIvFaceImg = view;
    // The listener holds target, which is why unbind must clear it. The debounce is shared by all
    // debounced listeners, so a second tap before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler and pass the clicked view, so that handler can
        // branch on v.
        target.onClick(v);
      }
    });
    target.mLayoutFacePic = Utils.findRequiredViewAsType(source, R.id.layout_face_pic, "field 'mLayoutFacePic'", RelativeLayout.class);
    target.mFaceRecognition = Utils.findRequiredViewAsType(source, R.id.face_recognition, "field 'mFaceRecognition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard_facade, "field 'mIvIdcardFacade' and method 'onClick'");
    target.mIvIdcardFacade = Utils.castView(view, R.id.iv_idcard_facade, "field 'mIvIdcardFacade'", ImageView.class);
    viewIvIdcardFacade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_contrary, "field 'mIvIdcardContrary' and method 'onClick'");
    target.mIvIdcardContrary = Utils.castView(view, R.id.iv_idcard_contrary, "field 'mIvIdcardContrary'", ImageView.class);
    viewIvIdcardContrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutIdcardPic = Utils.findRequiredViewAsType(source, R.id.layout_idcard_pic, "field 'mLayoutIdcardPic'", RelativeLayout.class);
    // The cast checks against ClearEditText, so the layout must use that class or a subclass for
    // these ids.
    target.mEtCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'mEtCardName'", ClearEditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", ClearEditText.class);
    target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_degree, "field 'mLayoutChooseDegree' and method 'onClick'");
    target.mLayoutChooseDegree = Utils.castView(view, R.id.layout_choose_degree, "field 'mLayoutChooseDegree'", LinearLayout.class);
    viewLayoutChooseDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHomeArea = Utils.findRequiredViewAsType(source, R.id.tv_home_area, "field 'mTvHomeArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_home_area, "field 'mLayoutChooseHomeArea' and method 'onClick'");
    target.mLayoutChooseHomeArea = Utils.castView(view, R.id.layout_choose_home_area, "field 'mLayoutChooseHomeArea'", LinearLayout.class);
    viewLayoutChooseHomeArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'mEtHomeAddress'", ClearEditText.class);
    target.mTvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'mTvMarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_marriage, "field 'mLayoutChooseMarriage' and method 'onClick'");
    target.mLayoutChooseMarriage = Utils.castView(view, R.id.layout_choose_marriage, "field 'mLayoutChooseMarriage'", LinearLayout.class);
    viewLayoutChooseMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_live_time, "field 'mLayoutChooseLiveTime' and method 'onClick'");
    target.mLayoutChooseLiveTime = Utils.castView(view, R.id.layout_choose_live_time, "field 'mLayoutChooseLiveTime'", LinearLayout.class);
    viewLayoutChooseLiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    // btn_save and ll_nation get a listener but no activity field, so the private copy is the only
    // reference held to them.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nation, "method 'onClick'");
    viewLlNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Because of CallSuper, subclasses that override this must still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the guard run before anything is changed, so a repeated call fails
    // fast with a clear message.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields means the activity holds no views from this layout after
    // unbinding.
    target.mLoadingLayout = null;
    target.mTvTag = null;
    target.mIvFaceImg = null;
    target.mLayoutFacePic = null;
    target.mFaceRecognition = null;
    target.mIvIdcardFacade = null;
    target.mIvIdcardContrary = null;
    target.mLayoutIdcardPic = null;
    target.mEtCardName = null;
    target.mEtCardNumber = null;
    target.mTvDegree = null;
    target.mLayoutChooseDegree = null;
    target.mTvHomeArea = null;
    target.mLayoutChooseHomeArea = null;
    target.mEtHomeAddress = null;
    target.mTvMarriage = null;
    target.mLayoutChooseMarriage = null;
    target.mTvLiveTime = null;
    target.mLayoutChooseLiveTime = null;
    target.mTvNation = null;

    // Listeners are detached before each copy is dropped. Without this, the views would keep
    // calling onClick on an unbound activity.
    viewIvFaceImg.setOnClickListener(null);
    viewIvFaceImg = null;
    viewIvIdcardFacade.setOnClickListener(null);
    viewIvIdcardFacade = null;
    viewIvIdcardContrary.setOnClickListener(null);
    viewIvIdcardContrary = null;
    viewLayoutChooseDegree.setOnClickListener(null);
    viewLayoutChooseDegree = null;
    viewLayoutChooseHomeArea.setOnClickListener(null);
    viewLayoutChooseHomeArea = null;
    viewLayoutChooseMarriage.setOnClickListener(null);
    viewLayoutChooseMarriage = null;
    viewLayoutChooseLiveTime.setOnClickListener(null);
    viewLayoutChooseLiveTime = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLlNation.setOnClickListener(null);
    viewLlNation = null;

    // Cleared last so the guard above sees the spent state.
    this.target = null;
  }
}
