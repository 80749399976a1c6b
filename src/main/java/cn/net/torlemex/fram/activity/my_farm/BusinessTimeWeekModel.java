package cn.net.torlemex.fram.activity.my_farm;

import java.util.ArrayList;
import java.util.List;

/**
 * The opening days of the week for the business time group: ids 1 to 7 are Monday to Sunday.
 */
public class BusinessTimeWeekModel {

    private List<CheckBoxData> checkBoxDataList = new ArrayList<>();

    public BusinessTimeWeekModel() {
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < names.length; i++) {
            // Ids start at 1, so 周一 at index 0 gets id 1 and 周日 gets id 7.
            checkBoxDataList.add(new CheckBoxData(i + 1, names[i]));
        }
    }

    public List<CheckBoxData> getDataList() {
        return checkBoxDataList;
    }
}
