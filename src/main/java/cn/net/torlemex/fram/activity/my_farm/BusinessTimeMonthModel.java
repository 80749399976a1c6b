package cn.net.torlemex.fram.activity.my_farm;

import java.util.ArrayList;
import java.util.List;

/**
 * The opening months for the business time group: ids 1 to 12 are January to December.
 */
public class BusinessTimeMonthModel {

    private List<CheckBoxData> checkBoxDataList = new ArrayList<>();

    public BusinessTimeMonthModel() {
        // The id also appears in the label: id 3 shows "3月".
        for (int i = 1; i <= 12; i++) {
            checkBoxDataList.add(new CheckBoxData(i, i + "月"));
        }
    }

    public List<CheckBoxData> getDataList() {
        return checkBoxDataList;
    }
}
