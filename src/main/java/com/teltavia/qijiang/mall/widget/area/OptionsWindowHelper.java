/*
 * Turns a province → city → district tree into six index-aligned lists (display names and codes at
 * each level), feeds the names to a three-column CharacterPickerView, and maps the picked indices
 * back to names and codes for a callback. builder creates the window, calls setPickerData and
 * installs the listener. The lists live in static fields that setPickerData fills only once, so
 * later calls reuse the first data set and ignore their data argument. Before filling, the
 * province whose name contains 重庆 is moved to index 25, which is the row builder preselects.
 */
package com.teltavia.qijiang.mall.widget.area;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.teltavia.qijiang.mall.vo.addr.City;
import com.teltavia.qijiang.mall.vo.addr.County;
import com.teltavia.qijiang.mall.vo.addr.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OptionsWindowHelper {

    /**
     * options1Items.get(p) is a province name, options2Items.get(p).get(c) a city name and
     * options3Items.get(p).get(c).get(d) a district name; the ...ID lists hold the codes at the
     * same positions, so one index triple reads both.
     */
    private static ArrayList<String> options1Items;
    private static ArrayList<ArrayList<String>> options2Items;
    protected static ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private static ArrayList<String> options1ItemsID;
    private static ArrayList<ArrayList<String>> options2ItemsID;
    protected static ArrayList<ArrayList<ArrayList<String>>> options3ItemsID;

    private static CharacterPickerWindow mOptions;
    private static Context context;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(String province, String city, String area,
                             String provinceID, String cityID, String areaID);
    }

    private OptionsWindowHelper() {
    }

    /**
     * Each call makes a new window but reuses the cached lists. The wrapped listener turns the
     * picker's three indices into names and codes. Any exception during that lookup, such as an
     * out-of-range index, is logged and the callback is skipped, and with a null listener
     * selections are ignored.
     */
    public static CharacterPickerWindow builder(Activity activity, final OnOptionsSelectListener listener, List<Province> data) {
        context = activity;
        mOptions = new CharacterPickerWindow(activity);
        setPickerData(mOptions.getPickerView(), data);
        // The first value, 25, is the slot the relocation in setPickerData fills.
        mOptions.setDefineSelectOptions(25, 1, 9);
        mOptions.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (listener != null) {
                    try {
                        String opt1tx = options1Items.get(options1);
                        String opt2tx = options2Items.get(options1).get(option2);
                        String opt3tx = options3Items.get(options1)
                                .get(option2).get(options3);

                        String opt1txID = OptionsWindowHelper.options1ItemsID.get(options1);
                        String opt2txID = OptionsWindowHelper.options2ItemsID.get(options1).get(option2);
                        String opt3txID = OptionsWindowHelper.options3ItemsID
                                .get(options1).get(option2).get(options3);

                        listener.onOptionsSelect(opt1tx, opt2tx, opt3tx, opt1txID, opt2txID, opt3txID);
                    } catch (Exception e) {
                        Log.e("OptionsWindowHelper", e.toString());
                    }
                }

            }
        });
        return mOptions;
    }

    public static void setPickerData(CharacterPickerView mPickerView, List<Province> data) {
        // The null check on the first list guards all six, so they are built on the first call
        // only; later calls go straight to setPicker with the cached lists.
        if (options1Items == null) {
            options1Items = new ArrayList<String>();
            options2Items = new ArrayList<ArrayList<String>>();
            options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
            options1ItemsID = new ArrayList<String>();
            options2ItemsID = new ArrayList<ArrayList<String>>();
            options3ItemsID = new ArrayList<ArrayList<ArrayList<String>>>();

            //将重庆移动到索引 25 的位置（未找到时移动第一个省份）
            int chongqin = 0;
            // Stops at the first name containing 重庆; a null name would throw NullPointerException
            // here.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().contains("重庆")) {
                    chongqin = i;
                    break;
                }
            }
            // Relocation runs only on the first build, so it happens once per process and mutates
            // the caller's list. With fewer than 26 provinces, add(25, ...) throws
            // IndexOutOfBoundsException.
            // The province is removed before the insert, so it lands exactly at index 25
            // whatever its original index was.
            Province province1 = data.remove(chongqin);
            data.add(25, province1);

            for (int i = 0; i < data.size(); i++) {
                //遍历省份
                Province provinceBean = data.get(i);

                options1Items.add(provinceBean.getName());
                options1ItemsID.add(provinceBean.getCode());

                ArrayList<City> cityList;
                // A province with no region list gets one synthetic City carrying its own name and
                // code, so it still has a second-column row; an empty but non-null list yields
                // zero cities.
                if (provinceBean.getRegionList() == null) {
                    cityList = new ArrayList<City>();

                    City CT = new City(null);
                    CT.setCode(provinceBean.getCode());
                    CT.setName(provinceBean.getName());

                    cityList.add(CT);
                } else {
                    cityList = provinceBean.getRegionList();
                }

                ArrayList<String> city_AreaList = new ArrayList<String>();
                ArrayList<String> city_AreaListID = new ArrayList<String>();
                //该省份所有城市的地区列表
                ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
                ArrayList<ArrayList<String>> provinceAreaListID = new ArrayList<>();

                int cityCount = cityList.size();
                //遍历城市
                for (int c = 0; c < cityCount; c++) {
                    City cityBean = cityList.get(c);
                    city_AreaList.add(cityBean.getName());
                    city_AreaListID.add(cityBean.getCode());

                    ArrayList<County> districtList;
                    // Same fallback one level down: a city without a region list gets one County
                    // copying its name and code. For example, a province A with no regions ends up
                    // as [A], [[A]], [[[A]]], with A's code at every level.
                    if (cityBean.getRegionList() == null) {
                        County district = new County();
                        district.setCode(cityBean.getCode());
                        district.setName(cityBean.getName());
                        districtList = new ArrayList<>();
                        districtList.add(district);
                    } else {
                        districtList = cityBean.getRegionList();
                    }

                    ArrayList<String> city_DistrictNameList = new ArrayList<String>();
                    ArrayList<String> city_DistrictIDList = new ArrayList<String>();
                    int districtCount;
                    if (districtList == null || districtList.size() <= 0) {
                        districtCount = 0;
                    } else {
                        districtCount = districtList.size();
                    }
                    // A city whose district list is empty also becomes its own sole district, so
                    // every city has at least one third-column row and the picker's index triple
                    // stays in range.
                    if (districtCount == 0) {
                        city_DistrictNameList.add(cityBean.getName());
                        city_DistrictIDList.add(cityBean.getCode());
                    } else {
                        //遍历该城市的所有地区
                        for (int k = 0; k < districtCount; k++) {
                            city_DistrictNameList.add(districtList.get(k).getName());
                            city_DistrictIDList.add(districtList
                                    .get(k).getCode());
                        }

                    }

                    //添加该城市所有地区数据
                    provinceAreaList.add(city_DistrictNameList);
                    provinceAreaListID.add(city_DistrictIDList);
                }
                // These four appends run once per province, keeping index p aligned across all six
                // lists.
                options2Items.add(city_AreaList);
                options2ItemsID.add(city_AreaListID);
                options3Items.add(provinceAreaList);
                options3ItemsID.add(provinceAreaListID);

            }

        }
        // Only the name lists go to the view; the ID lists are read back only in builder's
        // listener.
        mPickerView.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Reads the whole stream with the named charset, appending \n after every line including the
     * last, so line endings are normalised. An unknown charset name raises
     * UnsupportedEncodingException, an IOException, and the result is then empty. Any other read
     * failure returns the text read so far, and the close calls are then skipped.
     */
    public static String convertString(InputStream inputStream, String code) {
        StringBuffer sb = new StringBuffer();
        String line;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(inputStream, code));
            while ((line = in.readLine()) != null) {
                sb.append(line).append("\n");
            }
            in.close();
            inputStream.close();
        } catch (IOException e) {
            Log.e("convertString", e.toString());
        }
        return sb.toString();
    }
}
