/*
 * Loads a three-level province, city and district list from the china.js asset and shows it in a
 * linked options picker. Each showPicker call reparses the asset through initJsonData, getJson and
 * parseData, rebuilds three parallel lists and hands them to the picker. A confirmed choice is
 * reported to the shared listener twice, as wheel indices and as names. setListener must have been
 * called before the user confirms, because both selection callbacks call the listener without a
 * null check.
 */
package com.norverex.assistant.mp.util.view.city_select;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.norverex.assistant.mp.data.datas.CityDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class CitySelectPicker {
    /**
     * Static, so every instance shares it: the latest setListener call on any picker decides who
     * receives selections from all of them.
     */
    public static OnPickerListener listener;
    /**
     * 省
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * 市
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * 区
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Replaced on each showPicker call, so only the most recently built picker is kept here.
     */
    private OptionsPickerView optionsPickerView;

    /**
     * @param textView  传textview 数据自动填入
     * @param oldProvince 省 位置值   不具备记忆功能，每次赋值都是下标0
     */
    public void showPicker(final Activity mContext, final TextView textView, int oldProvince, int oldCity, int oldERA) {
        initJsonData(mContext);

        // The picker passes back its three wheel indices. The text view gets the province, city
        // and district names joined with no separator, so names A, B and C become "ABC". The
        // listener is then told the indices and the names.
        optionsPickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {

            String tx = options1Items.get(options1)
                    + options2Items.get(options1).get(option2)
                    + options3Items.get(options1).get(option2).get(options3);
            textView.setText(tx);
            listener.onSelect(options1, option2, options3);
            listener.onSelectName(options1Items.get(options1),options2Items.get(options1).get(option2),
                    options3Items.get(options1).get(option2).get(options3));
        })

                .build();
        // Passing the three linked lists lets the city wheel follow the chosen province and the
        // district wheel follow the chosen city.
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();

    }
    public void showPicker(final Activity mContext) {
        initJsonData(mContext);

        // Same flow as the other overload, but no text view is written, so the caller learns the
        // result only through the listener.
        optionsPickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {

            String province = options1Items.get(options1);
            String city = options2Items.get(options1).get(option2);
            String area = options3Items.get(options1).get(option2).get(options3);

            listener.onSelect(options1, option2, options3);
            listener.onSelectName(options1Items.get(options1),options2Items.get(options1).get(option2),
                    options3Items.get(options1).get(option2).get(options3));
        }).build();
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();

    }
    /**
     * 解析省市区数据
     */
    private void initJsonData(Context context) {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = getJson(context, "china.js");//获取assets目录下的json文件数据

        ArrayList<CityDataBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items.clear();
        // Clearing all three lists before refilling them stops repeated showPicker calls from
        // appending a second copy of every province.
        options2Items.clear();
        options3Items.clear();
        // The lists stay parallel: options2Items.get(p) holds the cities of province p, and
        // options3Items.get(p).get(c) holds the districts of city c, so one index triple addresses
        // a single province, city and district.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1Items.add(jsonBean.get(i).getValue());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getChildren().get(c).getValue());
                ArrayList<String> AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getChildren().get(c).getChildren() == null
                        || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0) {
                    // Example: for a province whose second city has null or empty children, its
                    // district lists become [[a, b], [""]]. Every city therefore keeps one entry
                    // on the third wheel, and its index 0 resolves to an empty name.
                    AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getValue();

                        AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    public void setListener(OnPickerListener listener) {
        this.listener = listener;
    }

    /**
     * 把assets文件转换成字符
     */
    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        // The reader is closed by try-with-resources. Lines are appended without line breaks,
        // which still parses because newlines between JSON tokens are only whitespace. On
        // IOException, such as a missing asset, the text read so far is returned, possibly empty.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * 解析数据
     */
    private ArrayList<CityDataBean> parseData(String result) {//Gson 解析

        ArrayList<CityDataBean> detail = new ArrayList<>();

        try {

            // Empty or malformed text makes JSONArray throw, and the catch returns only the
            // entries parsed before that point, so the picker can end up with no provinces. Each
            // array element is turned back into a string and then mapped by Gson.
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();

            for (int i = 0; i < data.length(); i++) {

                CityDataBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityDataBean.class);

                detail.add(entity);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return detail;
    }
    /**
     * onSelect receives the three wheel indices and onSelectName the matching names; both fire on
     * every confirmed selection.
     */
    public interface OnPickerListener {

        void onSelect(int option1, int option2, int options3);
        void onSelectName(String province,String city,String area);
    }
}
