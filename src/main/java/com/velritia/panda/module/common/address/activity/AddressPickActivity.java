/*
 * Lets the user pick a province, city and district in three cascading steps, plus an optional
 * street detail, and returns the choice to the calling activity. Each level's list is fetched from
 * the server with a signed request. A successful fetch builds a single-choice dialog and wires
 * that level's row to open it. Picking an item stores its id and name, resets the levels below it
 * and fetches the next level. The id and name fields are the state that save reads, while the row
 * labels decide whether the pick is complete; the starting values and the mode come from intent
 * extras.
 */
package com.velritia.panda.module.common.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Area;
import com.velritia.panda.widget.dialog.SingleChoiceDialog;

import store.StoreManager;
import store.area.AreaItem;

import java.util.List;

/**
 * 选择地址
 */
public class AddressPickActivity extends BaseActivity {


    @BindView(R.id.ap_province_lyt)
    View mVProvince;
    @BindView(R.id.ap_city_lyt)
    View mVCity;
    @BindView(R.id.ap_district_lyt)
    View mVDistrict;
    @BindView(R.id.ap_detail_p)
    View mVDetail;

    @BindView(R.id.ap_province)
    TextView mTVProvince;
    @BindView(R.id.ap_city)
    TextView mTVCity;
    @BindView(R.id.ap_district)
    TextView mTVDistrict;
    @BindView(R.id.ap_detail)
    EditText mETDetail;


    /**
     * Each dialog is rebuilt on every successful load of its level. It is only opened through the
     * row listener installed in that same callback, so no listener shows it while it is null.
     */
    private SingleChoiceDialog<AreaItem> provinceDialog;
    private SingleChoiceDialog<AreaItem> cityDialog;
    private SingleChoiceDialog<AreaItem> districtDialog;

    /**
     * The current selection: an id of 0 means no pick at that level. Choosing a higher level
     * clears every level below it.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    private String province;
    private String city;
    private String district;
    private String address;

    /**
     * The mode comes from the "status" extra. With 0 the detail text is required; with 1 the
     * detail row is hidden and its check is skipped.
     */
    private int status;

    @OnClick(R.id.ap_save)
    void save() {
        // The detail is read even when its row is hidden, so in mode 1 the caller still receives
        // whatever the field holds, such as a prefilled address.
        String detail = mETDetail.getText().toString();
        if (status == 0) {
            if (TextUtils.isEmpty(detail)) {
                ToastUtils.showWarning(this, "详细地址必须填写");
                return;
            }
        }

        // Completeness is judged from the labels, not the ids. Any row that is still empty or
        // shows the placeholder "请选择" returns result code 242 with no data. A district label of
        // "无" counts as filled.
        if (TextUtils.isEmpty(mTVProvince.getText()) || "请选择".equals(mTVProvince.getText()) ||
                TextUtils.isEmpty(mTVCity.getText()) || "请选择".equals(mTVCity.getText()) ||
                TextUtils.isEmpty(mTVDistrict.getText()) || "请选择".equals(mTVDistrict.getText())) {
            setResult(242);
        } else {
            // A city without districts leaves district as "无" with id 0, and both are normalized
            // here. Example: province 11, city 1101 and no districts give ids {11, 1101, 0} and
            // names {province, city, "", detail}.
            if ("无".equals(district) || districtId == 0) {
                district = "";
                districtId = 0;
            }

            Intent intent = new Intent();
            intent.putExtra("ids", new int[]{provinceId, cityId, districtId});
            intent.putExtra("names", new String[]{province, city, district, detail});
            setResult(241, intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_pick);
        ButterKnife.bind(this);

        // The right-hand title action re-fetches only the province list. City and district lists
        // reload only through a selection or the prefill in initViews.
        setTitleWithRightText("设置地址", "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProvinces();
            }
        });
        // Extras must be read before initViews, because initViews uses these ids to decide what to
        // prefill and which lists to fetch.
        loadIntentExtras();
        initViews();
        loadProvinces();
    }

    private void loadIntentExtras() {
        status = getIntent().getIntExtra("status", 0);
        // Ids arrive as long extras and are narrowed to int. A missing extra gives 0, which means
        // nothing is selected.
        provinceId = (int) getIntent().getLongExtra("province_id", 0);
        cityId = (int) getIntent().getLongExtra("city_id", 0);
        districtId = (int) getIntent().getLongExtra("district_id", 0);
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
        address = getIntent().getStringExtra("address");
    }

    private void initViews() {
        // These are placeholder listeners: until the city or district list loads, tapping those
        // rows only warns that the level above is needed. A successful load replaces each one with
        // a listener that opens the dialog.
        mVCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showWarning(AddressPickActivity.this, "请选择省份");
            }
        });

        mVDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showWarning(AddressPickActivity.this, "请选择城市");
            }
        });

        // Prefill runs only when a store is present. Each positive id shows its name and starts
        // the fetch for the level below. With both province and city set, the province, city and
        // district requests all run at once.
        if (StoreManager.getInstance().getStore() != null) {
            if (provinceId > 0) {
                mTVProvince.setText(province);
                loadCities();
            }
            if (cityId > 0) {
                mTVCity.setText(city);
                mTVCity.setTextColor(getColorValue(R.color.text_black));
                loadDistricts();
            }
            if (districtId > 0) {
                mTVDistrict.setText(district);
                mTVDistrict.setTextColor(getColorValue(R.color.text_black));
            }
            if (!TextUtils.isEmpty(address)) {
                mETDetail.setText(address);
            }
        }

        if (status == 1) {
            mVDetail.setVisibility(View.GONE);
        }
    }


    /**
     * 加载省份列表
     */
    private void loadProvinces() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_area_province");
        // The loading indicator is shown in onStart and hidden in onFinish, which runs after
        // either onSuccess or onFailure.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The "data" array is serialized again and parsed into Area objects, which are
                // then wrapped as AreaItem entries for the dialog.
                List<Area> areas = JSON.parseArray(response.getJSONArray("data").toJSONString(), Area.class);
                final AreaItem[] items = AreaItem.fromAreas(areas);
                provinceDialog = new SingleChoiceDialog<>(AddressPickActivity.this, items, new SingleChoiceDialog.OnSelectListener<AreaItem>() {

                    @Override
                    public void onSelected(AreaItem item) {
                        // A new province makes the city and district invalid, so their ids and
                        // names are cleared. Both rows stay disabled until loadCities succeeds and
                        // enables the city row again.
                        provinceId = item.getArea().getArea_id();
                        province = item.getArea().getArea_name();
                        city = null;
                        cityId = 0;
                        district = null;
                        districtId = 0;

                        mTVProvince.setText(item.getDisplayName());
                        mTVCity.setText("请选择");
                        mTVCity.setTextColor(getColorValue(R.color.text_gray));
                        mVCity.setEnabled(false);

                        mTVDistrict.setText("请选择");
                        mTVDistrict.setTextColor(getColorValue(R.color.text_gray));
                        mVDistrict.setEnabled(false);

                        loadCities();
                    }
                });

                // This listener is installed only after the dialog exists. On failure the row is
                // disabled instead of being given a listener.
                mVProvince.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        provinceDialog.show();
                    }
                });

                mTVProvince.setTextColor(getColorValue(R.color.text_black));
                mVProvince.setEnabled(true);
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                mTVProvince.setTextColor(getColorValue(R.color.text_gray));
                mVProvince.setEnabled(false);

                ToastUtils.showError(AddressPickActivity.this, "获取省份信息失败，请刷新重试");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 加载城市列表
     */
    private void loadCities() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_area_city");
        // The selected province id is sent as the parent id for the city list.
        params.put("id", provinceId);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<Area> areas = JSON.parseArray(response.getJSONArray("data").toJSONString(), Area.class);
                final AreaItem[] items = AreaItem.fromAreas(areas);

                cityDialog = new SingleChoiceDialog<>(AddressPickActivity.this, items, new SingleChoiceDialog.OnSelectListener<AreaItem>() {
                    @Override
                    public void onSelected(AreaItem item) {
                        // Picking a city clears only the district, shows the district placeholder
                        // and fetches the districts for the new city id.
                        mTVCity.setText(item.getDisplayName());
                        cityId = item.getArea().getArea_id();
                        city = item.getArea().getArea_name();
                        district = null;
                        districtId = 0;

                        mTVDistrict.setText("请选择");
                        mTVDistrict.setTextColor(getColorValue(R.color.text_gray));
                        loadDistricts();
                    }
                });
                mVCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cityDialog.show();
                    }
                });

                mTVCity.setTextColor(getColorValue(R.color.text_black));
                mVCity.setEnabled(true);
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                // Disabling the row stops an earlier city listener from firing. Choosing the
                // province again calls loadCities and retries.
                mTVCity.setTextColor(getColorValue(R.color.text_gray));
                mVCity.setEnabled(false);
                ToastUtils.showError(AddressPickActivity.this, "获取城市信息失败，请尝试重新选择省省份");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 加载区域列表
     */
    private void loadDistricts() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_area_district");
        // This uses cityId as it stands at call time; during prefill that is the city id from the
        // intent.
        params.put("id", cityId);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<Area> areas = JSON.parseArray(response.getJSONArray("data").toJSONString(), Area.class);

                // An empty list counts as a finished pick: the label shows "无", the row is
                // disabled and the id is 0. save later turns this into an empty name.
                if (areas == null || areas.size() == 0) {
                    mTVDistrict.setText("无");
                    mVDistrict.setEnabled(false);
                    districtId = 0;
                    district = "无";
                    return;
                }

                final AreaItem[] items = AreaItem.fromAreas(areas);

                districtDialog = new SingleChoiceDialog<>(AddressPickActivity.this, items, new SingleChoiceDialog.OnSelectListener<AreaItem>() {
                    @Override
                    public void onSelected(AreaItem item) {
                        // Only the district fields change, because there is no level below this
                        // one to reset.
                        mTVDistrict.setText(item.getDisplayName());
                        districtId = item.getArea().getArea_id();
                        district = item.getArea().getArea_name();
                    }
                });

                mVDistrict.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        districtDialog.show();
                    }
                });

                mTVDistrict.setTextColor(getColorValue(R.color.text_black));
                mVDistrict.setEnabled(true);
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                mTVDistrict.setTextColor(getColorValue(R.color.text_gray));
                mVDistrict.setEnabled(false);
                ToastUtils.showError(AddressPickActivity.this, "获取区域信息失败，请尝试重新选择城市");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
