/*
 * Loads the region hierarchy for cascading pickers from JSON files in the app's assets. Provinces
 * are a top-level array, and cities, districts and towns are objects keyed by a parent id that map
 * to arrays of entries. Each loader reads its whole file through getJsonAssets, builds model
 * objects and passes the list to a GetListCallback synchronously on the calling thread. A missing
 * file or any parse error, including an unknown parent id, is only printed, and the callback is
 * then not called. indexOf maps a stored id back to a position in such a list.
 */
package cn.net.torlemex.fram.utils;

import android.content.Context;
import android.content.res.AssetManager;

import cn.net.torlemex.fram.BaseApplication;
import cn.net.torlemex.fram.moudel.location.City;
import cn.net.torlemex.fram.moudel.location.District;
import cn.net.torlemex.fram.moudel.location.Province;
import cn.net.torlemex.fram.moudel.location.Town;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationUtil {

    /**
     * 获取assets文件里的json字符串
     */
    private static String getJsonAssets(String fileName) {

        StringBuilder sb = new StringBuilder();
        Context context = BaseApplication.getInstance().getApplicationContext();
        AssetManager am = context.getAssets();
        // try-with-resources closes both readers whether reading succeeds or throws.
        try (InputStreamReader isr = new InputStreamReader(am.open(fileName));
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined with no separator; JSON
                // parsing is unaffected because line breaks there are only whitespace.
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null marks a read failure, and each loader checks for it and then skips its callback.
        return null;
    }

    /**
     * Reads and parses the full file on every call; no result is cached between calls.
     */
    public static void getProvinceList(GetListCallback getListCallback){
        String provinceString = getJsonAssets("location/province.json");
        if (provinceString != null) {
            List<Object> provinceList = new ArrayList<>();
            try {
                // Each element must be an object with id and name; a missing key throws and drops
                // the whole list, not just that entry.
                JSONArray provinceArr = new JSONArray(provinceString);
                for (int i = 0; i < provinceArr.length(); i++) {
                    JSONObject provinceObj = provinceArr.getJSONObject(i);
                    String id = provinceObj.getString("id");
                    String name = provinceObj.getString("name");
                    Province province = new Province(id, name);
                    provinceList.add(province);
                }
                // Called once, after the whole list is built, on the caller's thread.
                getListCallback.callback(provinceList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据省份获取城市列表
     */
    public static void getCityList(String provinceid, GetListCallback getListCallback) {
        String cityString = getJsonAssets("location/city.json");
        if (cityString != null) {
            List<Object> cityList = new ArrayList<>();
            try {
                JSONObject allCityObj = new JSONObject(cityString);
                // getJSONArray throws for an id that is not a key, so an unknown province skips
                // the callback rather than delivering an empty list.
                JSONArray cityArr = allCityObj.getJSONArray(provinceid);
                for (int i = 0; i < cityArr.length(); i++) {
                    JSONObject cityObj = cityArr.getJSONObject(i);
                    String id = cityObj.getString("id");
                    String name = cityObj.getString("name");
                    // The parent id comes from the argument, while the parent name is read from
                    // each entry's province field.
                    String provinceId = provinceid;
                    String provinceName = cityObj.getString("province");
                    City city = new City(id, name, provinceId, provinceName);
                    cityList.add(city);
                }
                getListCallback.callback(cityList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void getDistrictList(String cityid, GetListCallback getListCallback) {
        String districtString = getJsonAssets("location/district.json");
        if (districtString != null) {
            List<Object> districtList = new ArrayList<>();
            try {
                JSONObject allDistrictObj = new JSONObject(districtString);
                // Same keyed layout as city.json, keyed by city id; the parent name comes from
                // each entry's city field.
                JSONArray districtArr = allDistrictObj.getJSONArray(cityid);
                for (int i = 0; i < districtArr.length(); i++) {
                    JSONObject districtObj = districtArr.getJSONObject(i);
                    String id = districtObj.getString("id");
                    String name = districtObj.getString("name");
                    String cityId = cityid;
                    String cityName = districtObj.getString("city");
                    District district = new District(id, name, cityId, cityName);
                    districtList.add(district);
                }
                getListCallback.callback(districtList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void getTownList(String districtid, GetListCallback getListCallback) {
        String townString = getJsonAssets("location/town.json");
        if (townString != null) {
            List<Object> townList = new ArrayList<>();
            try {
                JSONObject allTownObj = new JSONObject(townString);
                // Keyed by district id; the district name is read from each entry's areas field.
                JSONArray townArr = allTownObj.getJSONArray(districtid);
                for (int i = 0; i < townArr.length(); i++) {
                    JSONObject townObj = townArr.getJSONObject(i);
                    String id = townObj.getString("id");
                    String name = townObj.getString("name");
                    String districtId = districtid;
                    String districtName = townObj.getString("areas");
                    Town town = new Town(id, name, districtId, districtName);
                    townList.add(town);
                }
                getListCallback.callback(townList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The index of the entry with this id in a list the loaders gave (Province, City or District),
     * or 0 when there is none, so the wheels open on a stored region.
     */
    public static int indexOf(List<Object> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            // Any entry that is not a Province or a City is cast to District, so the list may hold
            // only these three types.
            String oid = o instanceof Province ? ((Province) o).getId() : o instanceof City ? ((City) o).getId() : ((District) o).getId();
            if (oid.equals(id)) return i;
        }
        // An unknown id selects the first entry; for example, an id missing from a three-province
        // list returns 0, the same result as a match at the head.
        return 0;
    }

    /**
     * Lists are typed List<Object> so that one callback serves all four levels; the receiver casts
     * each entry to the type its loader builds.
     */
    public interface GetListCallback {
        void callback(List<Object> list);
    }
}
