/*
 * Loads a three-level province, city and district tree from the shop area endpoint and lets the
 * user pick one entry at each level in a bottom wheel picker. The constructor starts the POST
 * request and then builds the picker. When a 200 response arrives, onSuccess keeps the raw tree in
 * data and flattens its names into three nested lists that fill the picker. On confirm, the three
 * wheel indices index back into data, and the id and name at each level go to the getAddress
 * callback.
 */
package com.vf.streetstore.me.util;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vf.commonlib.httploader.okgo.JsonCallback;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.m.AddressListBean;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorUtils {
    private Context context;
    /**
     * provinceName[i], cityName[i][j] and areaName[i][j][k] sit at the same indices as the
     * matching nodes of data, so the picker's selected indices map straight back to ids.
     */
    private List<String> provinceName = new ArrayList<>();
    private List<List<String>> cityName = new ArrayList<>();
    private List<List<List<String>>> areaName = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private getAddress address;
    /**
     * Stays null until a 200 response arrives; show uses that null as its not-loaded-yet test.
     */
    private List<AddressListBean.DataDTO> data;
    private ArrayList<String> cities;
    private ArrayList<List<String>> districts;
    private ArrayList<String> district;

    /**
     * 选中地址
     */
    public interface getAddress {
        void addressSelect(int province_id, String province_name,
                           int city_id, String city_name,
                           int county_id, String county_name);
    }

    public AddressSelectorUtils(Context context, getAddress address) {
        this.context = context;
        this.address = address;

        // The request is only started here; initBottomDialog assigns pvOptions right after, and
        // onSuccess fills that picker when the response comes back.
        getData();
        //初始化底部对话框
        initBottomDialog();
    }

    //获取数据源
    private void getData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(context));

        PostRequest<AddressListBean> postRequest = OkGo.<AddressListBean>post("https://shop-api.example/index.php/app/shop/get_shop_area").headers(headers);

        postRequest.execute(new JsonCallback<AddressListBean>(AddressListBean.class) {
            @Override
            public void onSuccess(Response<AddressListBean> response) {
                // Any other code leaves data null and the picker empty, so show keeps showing the
                // waiting toast.
                if (response.body().getCode() == 200) {
                    data = response.body().getData();
                    for (int i = 0; i < data.size(); i++) {
                        //省
                        provinceName.add(data.get(i).getName());
                        // A fresh list is made for each province and for each city, so every wheel
                        // row gets its own list of children.
                        cities = new ArrayList<>();
                        districts = new ArrayList<>();
                        for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                            //市
                            cities.add(data.get(i).getChildren().get(j).getName());
                            district = new ArrayList<>();
                            for (int k = 0; k < data.get(i).getChildren().get(j).getChildren1().size(); k++) {
                                //区
                                district.add(data.get(i).getChildren().get(j).getChildren1().get(k).getName());
                            }
                            districts.add(district);
                        }
                        //地区
                        areaName.add(districts);
                        //城市
                        cityName.add(cities);
                    }

                    pvOptions.setPicker(provinceName, cityName, areaName);
                    pvOptions.setTitleText("请选择店铺所在区域");
                }
            }

            @Override
            public void onError(Response<AddressListBean> response) {
                super.onError(response);
            }
        });
    }

    //初始化地址选择对话框
    private void initBottomDialog() {
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: options 1, 0, 2 select data[1], its city children[0] and that city's
                // district children1[2]; the name lists were built with the same indices, so the
                // choice and the ids line up.
                address.addressSelect(
                        data.get(options1).getId(),
                        data.get(options1).getName(),
                        data.get(options1).getChildren().get(options2).getId(),
                        data.get(options1).getChildren().get(options2).getName(),
                        data.get(options1).getChildren().get(options2).getChildren1().get(options3).getId(),
                        data.get(options1).getChildren().get(options2).getChildren1().get(options3).getName());
            }
        }).build();
    }

    //显示
    public void show() {
        // Any failed check, including the picker already being open, falls through to the waiting
        // toast.
        if (pvOptions != null&&data!=null&&!pvOptions.isShowing()) {
            pvOptions.show();
        } else {
            ToastUtils.showShort("正在获取数据... 请稍候");
        }
    }
}
