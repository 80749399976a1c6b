/*
 * Form screen for adding a village or farm entry. It sets its layout, binds the form fields with
 * ButterKnife, and handles two clicks. The address row opens an AreaChooseDialog, and the chosen
 * province, city and district names are written back into that row. The submit button closes the
 * screen.
 */
package cn.net.torlemex.fram.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.location.City;
import cn.net.torlemex.fram.moudel.location.District;
import cn.net.torlemex.fram.moudel.location.Province;
import cn.net.torlemex.fram.ui.AreaChooseDialog;

import java.util.List;

public class AddVillageActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_village_farm_name)
    EditText addVillageFarmName;
    @Bind(R.id.add_village_address)
    TextView addVillageAddress;
    @Bind(R.id.add_village_linkman)
    EditText addVillageLinkman;
    @Bind(R.id.add_village_contact)
    EditText addVillageContact;
    @Bind(R.id.add_village_farm_desc)
    EditText addVillageFarmDesc;
    @Bind(R.id.add_village_desc)
    EditText addVillageDesc;
    @Bind(R.id.publish_submit)
    Button publishSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_village_layout);
        // Must follow setContentView, since the binder looks each view up by id and fails on any
        // that is missing.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.add_village_address, R.id.publish_submit})
    public void onViewClicked(View view) {
        // Views other than these two ids match no case and are ignored.
        switch (view.getId()) {
            case R.id.add_village_address:
                getAddress();
                break;
            case R.id.publish_submit:
                finish();
                break;
        }
    }

    /**
     * Builds a new dialog on every tap, so each choice starts fresh and replaces the text shown
     * from any earlier one.
     */
    private void getAddress(){
        AreaChooseDialog areaChooseDialog = new AreaChooseDialog(this);
        areaChooseDialog.setOnSelectCompleteListener(new AreaChooseDialog.OnSelectCompleteListener() {
            @Override
            public void getSelectedList(List<Object> dataList) {
                // The list is read by position: index 0 must hold a Province, 1 a City and 2 a
                // District, otherwise a cast or index error is thrown.
                Province mProvince = (Province) dataList.get(0);
                City mCity = (City) dataList.get(1);
                District mDistrict = (District) dataList.get(2);
                // Names are joined with no separator, so a province "A", city "B" and district "C"
                // show as "ABC".
                String addressName = mProvince.getName()+mCity.getName()+mDistrict.getName();
                addVillageAddress.setText(addressName);
            }
        });
        areaChooseDialog.show();
    }
}
