/*
 * Turns the second group of a facilities reply into unchecked checkbox options, one per child,
 * keeping each child's id and name.
 */
package cn.net.torlemex.fram.activity.my_farm;

import java.util.ArrayList;
import java.util.List;

import cn.net.torlemex.fram.moudel.FacilitiesModel;

/**
 * The comprehensive facilities, the second entry of the facility configuration, as checkbox
 * options.
 */
public class CompreFacilityModel {

    private List<CheckBoxData> checkBoxDataList = new ArrayList<>();

    public CompreFacilityModel(FacilitiesModel facilitiesModel) {
        // get(1) requires the reply to hold at least two groups.
        for (FacilitiesModel.DataBean.ChildBean child : facilitiesModel.getData().get(1).getChild()) {
            checkBoxDataList.add(new CheckBoxData(child.getId(), child.getName()));
        }
    }

    public List<CheckBoxData> getDataList() {
        return checkBoxDataList;
    }
}
