/*
 * Keeps the region choice in fields while one RecyclerView is refilled level by level. Each
 * presenter load ends in showAreaList, which installs a fresh adapter and click listener.
 * provinceId and cityId start at 0 and mark how far the choice has gone, so real ids are expected
 * to be non-zero.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.AreaListBean;
import com.jalrotro.qbm.ui.my.adapter.AreaListAdapter;
import com.jalrotro.qbm.ui.my.contract.AreaContract;
import com.jalrotro.qbm.ui.my.presenter.AreaPresenter;
import com.orhanobut.logger.Logger;

/**
 * Region selection: lists the provinces, then the chosen province's cities, then the city's areas,
 * and sends the full province/city/area choice to AddressDetailActivity.
 */
public class AreaActivity extends BaseActivity<AreaPresenter> implements AreaContract.View {
    @BindView(R.id.rv_area)
    RecyclerView mRvArea;
    /**
     * Each stays zero until the tap at its level. Once both are set, every further tap sends a
     * result.
     */
    private int provinceId;
    private int cityId;
    private String cityName;
    private String provinceName;
    private AreaListAdapter areaAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTitle.setTitle("选择地区");
        mPresenter.loadProvinces();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message, String tag) {

    }

    @Override
    public void showAreaList(AreaListBean areaList) {
        // The layout manager and adapter are replaced at each level, so only the latest list and
        // listener are active.
        mRvArea.setLayoutManager(new LinearLayoutManager(mContext));
        areaAdapter = new AreaListAdapter(this);
        areaAdapter.setData(areaList.getArea());
        mRvArea.setAdapter(areaAdapter);
        areaAdapter.setAreaClickListener(new AreaListAdapter.AreaGetClickListener() {
            @Override
            public void onAreaClick(int areaId, String areaName) {
                // The first two taps pick the province and the city here; the third sends all.
                if (provinceId == 0) {
                    // Example: taps on ids 11, 1101 and 110101 first set provinceId to 11 and load
                    // its cities, then set cityId to 1101 and load its areas, then send 11, 1101
                    // and 110101 with their names.
                    provinceId = areaId;
                    provinceName = areaName;
                    mPresenter.loadCities(areaId);
                    return;
                }
                if (cityId == 0) {
                    cityId = areaId;
                    cityName = areaName;
                    mPresenter.loadAreas(areaId);
                    return;
                }
                // The values travel under the keys AddressDetailActivity reads in onNewIntent. No
                // finish is called, so this screen stays open after sending.
                Intent intent = new Intent(AreaActivity.this, AddressDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("provinceId", provinceId);
                bundle.putString("province", provinceName);
                bundle.putInt("cityId", cityId);
                bundle.putString("city", cityName);
                bundle.putInt("areaId", areaId);
                bundle.putString("area", areaName);
                intent.putExtras(bundle);
                startActivity(intent);
                Logger.d("result<<<===" + provinceName + provinceId + cityName + cityId + areaName + areaId);

            }
        });
    }
}
