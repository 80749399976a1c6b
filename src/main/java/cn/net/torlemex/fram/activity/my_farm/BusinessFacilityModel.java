/*
 * Turns the first group of a facilities reply into unchecked checkbox options, one per child,
 * keeping each child's id and name.
 */
package cn.net.torlemex.fram.activity.my_farm;

import java.util.ArrayList;
import java.util.List;

import cn.net.torlemex.fram.moudel.FacilitiesModel;

/**
 * The business facilities, the first entry of the facility configuration, as checkbox options.
 */
public class BusinessFacilityModel {

    private List<CheckBoxData> checkBoxDataList = new ArrayList<>();

    public BusinessFacilityModel(FacilitiesModel facilitiesModel) {
        // get(0) requires the reply to hold at least one group.
        for (FacilitiesModel.DataBean.ChildBean child : facilitiesModel.getData().get(0).getChild()) {
            checkBoxDataList.add(new CheckBoxData(child.getId(), child.getName()));
        }
    }

    public List<CheckBoxData> getDataList() {
        return checkBoxDataList;
    }
}
