package com.jalrotro.qbm.ui.mall.fragment;

import com.jalrotro.qbm.bean.CheckLoanInfoBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog2;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.main.FragmentFactory;
import com.jalrotro.qbm.ui.main.MainActivity;

/**
 * The fragment field must be set before any callback runs, since the dialog and tab switch go
 * through it.
 */
class MallFragment$1 extends HttpSubscriber {
  MallFragment fragment;

  @Override
  protected void _onStart() {
  }

  @Override
  protected void _onNext(Object o) {
    CheckLoanInfoBean result = (CheckLoanInfoBean) o;
    handleLoanInfo(result);
  }

  /**
   * CheckLoanInfoBean
   */
  protected void handleLoanInfo(CheckLoanInfoBean result) {
    if (result != null) {
      // The dialog cannot be cancelled. Its text is the item's toString. Cancel does nothing, and
      // "去还款" switches the host MainActivity to the RentLend tab.
      new AlertFragmentDialog2.Builder(fragment.mActivity)
              .setCancelable(false).setContent(result.getItem().toString())
              .setLeftBtnText("取消").setLeftCallBack(new AlertFragmentDialog2.LeftClickCallBack() {
        @Override
        public void onLeftClick() {
        }
      }).setRightBtnText("去还款")
              .setRightCallBack(new AlertFragmentDialog2.RightClickCallBack() {
                @Override
                public void onRightClick() {
                  ((MainActivity) fragment.getActivity())
                          .changeTab(FragmentFactory.FragmentStatus.RentLend);
                }
              }).build();
    }
  }


  @Override
  protected void _onError(String message) {
  }

  @Override
  protected void _onCompleted() {
  }
}
