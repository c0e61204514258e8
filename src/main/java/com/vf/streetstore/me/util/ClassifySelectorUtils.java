/*
 * Fetches a three-level goods category tree and lets the user choose one category at each level in
 * a bottom wheel picker. The constructor posts a JSON body carrying parent id 0 and then builds
 * the picker. A 200 response is kept in data, and its names are flattened into three nested lists
 * for the picker's columns. Confirming maps the three wheel indices back into data and passes each
 * level's id and name to the getClassify callback. show only opens the picker after data has
 * loaded.
 */
package com.vf.streetstore.me.util;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vf.commonlib.httploader.okgo.JsonCallback;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所属分类选择
 */
public class ClassifySelectorUtils {
    private Context context;
    /**
     * firstName[i], secondName[i][j] and thirdName[i][j][k] follow the same order as data and its
     * sub_list and sub_list1 children, so picker indices double as data indices.
     */
    private List<String> firstName = new ArrayList<>();
    private List<List<String>> secondName = new ArrayList<>();
    private List<List<List<String>>> thirdName = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private getClassify classify;
    private List<ClassifyListBean.DataDTO> data;
    private ArrayList<String> seconds;
    private ArrayList<List<String>> thirds;
    private ArrayList<String> third;
    private int type;

    /**
     * 选中分类
     */
    public interface getClassify {
        void classifySelect(int first_id, String first_name,
                            int second_id, String second_name,
                            int third_id, String third_name);
    }

    public ClassifySelectorUtils(Context context, getClassify classify) {
        this.context = context;
        this.classify = classify;

        // The request starts here; initBottomDialog assigns pvOptions immediately after, and
        // onSuccess later fills that picker.
        getData(0);
        //初始化底部对话框
        initBottomDialog();
    }

    //获取数据源
    private void getData(int id) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(context));

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        // Example: id 0 is serialized by Gson into the body {"id":0} and sent with the user's
        // token as the Authorization header.
        PostRequest<ClassifyListBean> postRequest = OkGo.<ClassifyListBean>post("https://shop-api.example/index.php/app/Goods/get_classify_list").headers(headers).upJson(new Gson().toJson(map));

        postRequest.execute(new JsonCallback<ClassifyListBean>(ClassifyListBean.class) {
            @Override
            public void onSuccess(Response<ClassifyListBean> response) {
                // On any other code data stays null, so the picker remains empty and show keeps
                // showing the waiting toast.
                if (response.body().getCode() == 200) {
                    data = response.body().getData();
                    for (int i = 0; i < data.size(); i++) {
                        firstName.add(data.get(i).getName());
                        // New seconds and thirds lists for each first-level entry, and a new third
                        // list for each second-level entry, give every column row its own list.
                        seconds = new ArrayList<>();
                        thirds = new ArrayList<>();
                        for (int j = 0; j < data.get(i).getSub_list().size(); j++) {
                            seconds.add(data.get(i).getSub_list().get(j).getName());
                            third = new ArrayList<>();
                            for (int k = 0; k < data.get(i).getSub_list().get(j).getSub_list1().size(); k++) {
                                third.add(data.get(i).getSub_list().get(j).getSub_list1().get(k).getName());
                            }
                            thirds.add(third);
                        }
                        thirdName.add(thirds);
                        //第二级
                        secondName.add(seconds);
                    }
                    pvOptions.setPicker(firstName, secondName, thirdName);
                    pvOptions.setTitleText("请选择所属分类");
                }
            }

            @Override
            public void onError(Response<ClassifyListBean> response) {
                super.onError(response);
            }
        });
    }

    //初始化分类选择对话框
    private void initBottomDialog() {
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: indices 2, 1, 0 read data[2], its sub_list[1] and that entry's
                // sub_list1[0], matching the positions of the names shown in each wheel.
                classify.classifySelect(
                        data.get(options1).getId(),
                        data.get(options1).getName(),
                        data.get(options1).getSub_list().get(options2).getId(),
                        data.get(options1).getSub_list().get(options2).getName(),
                        data.get(options1).getSub_list().get(options2).getSub_list1().get(options3).getId(),
                        data.get(options1).getSub_list().get(options2).getSub_list1().get(options3).getName());
            }
        }).build();

    }

    //显示
    public void show() {
        // The toast also appears when the picker is already open, since any failed check lands in
        // the else branch.
        if (pvOptions != null&&data!=null&&!pvOptions.isShowing()) {
            pvOptions.show();
        } else {
            ToastUtils.showShort("正在获取数据... 请稍候");
        }
    }
}
