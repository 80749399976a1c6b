/*
 * Turns a JSON object whose values are each objects with an integer id and a string name into a
 * list of CheckBoxData, one per key; the keys themselves are ignored.
 */
package cn.net.torlemex.fram.activity.my_farm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FarmParamModel {

    private List<CheckBoxData> checkBoxDataList = new ArrayList<>();

    public FarmParamModel(JSONObject jsonObject) {

        Iterator<String> it = jsonObject.keys();

        while (it.hasNext()){
            String key = it.next();

            // The try sits inside the loop, so a malformed entry is skipped and the remaining keys
            // are still read.
            try {
                JSONObject object = jsonObject.getJSONObject(key);
                int id = object.getInt("id");
                String name = object.getString("name");
                checkBoxDataList.add(new CheckBoxData(id,name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public List<CheckBoxData> getDataList(){
        return checkBoxDataList;
    }
}
