/*
 * Wires a MyFarmEditActivity, or a subclass, to the views of its layout. bind looks up each widget
 * the activity uses by resource id, casts it to the type of the matching activity field and stores
 * it there. It also gives the five tappable views one click path, so every tap ends in the
 * activity's single onViewClicked method. unbind clears the same fields again. bind has to run
 * before the activity reads any of these fields, which is why the activity calls ButterKnife.bind
 * right after setContentView; after unbind every field reads null.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

/**
 * The type parameter lets one binder serve the activity and its subclasses, because it only writes
 * fields and calls onViewClicked declared on MyFarmEditActivity. Since the binder assigns the
 * fields directly, they must stay non-private and in this package.
 */
public class MyFarmEditActivity$$ViewBinder<T extends MyFarmEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder does the actual lookup inside source, which is the object passed to ButterKnife.bind.
     * Every binding below repeats the same two steps, find and then cast, and reuses the single
     * local view variable each time.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // missing from the layout. A layout that lacks any of these ids therefore stops binding at
        // startup instead of leaving a null field. castView then converts the plain View to the
        // field's declared type, here a TextView.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // The description names both a field and a method because this view also gets a click
        // listener below. The same pattern marks the address, products-edit, folk-culture image
        // and submit views.
        view = finder.findRequiredView(source, R.id.my_farm_edit_main_image, "field 'myFarmEditMainImage' and method 'onViewClicked'");
        target.myFarmEditMainImage = finder.castView(view, R.id.my_farm_edit_main_image, "field 'myFarmEditMainImage'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click has been handled. A fast double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // The tapped view itself is passed on, so onViewClicked can tell the five sources
            // apart by view.getId().
            target.onViewClicked(p0);
          }
        });
        // Views without a listener, such as this name field, are only given hints and read back by
        // the activity. They need just the find-and-cast pair.
        view = finder.findRequiredView(source, R.id.my_farm_edit_name, "field 'myFarmEditName'");
        target.myFarmEditName = finder.castView(view, R.id.my_farm_edit_name, "field 'myFarmEditName'");
        // The address view is a clickable TextView rather than an EditText. Its clicks reach the
        // branch of onViewClicked that opens the area chooser, which then writes the chosen place
        // names back into this view.
        view = finder.findRequiredView(source, R.id.my_farm_edit_address, "field 'myFarmEditAddress' and method 'onViewClicked'");
        target.myFarmEditAddress = finder.castView(view, R.id.my_farm_edit_address, "field 'myFarmEditAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        // The village, detail-address, linkman and contact fields follow the same two-step
        // pattern. The activity shows their saved values as hints only.
        view = finder.findRequiredView(source, R.id.my_farm_edit_village, "field 'myFarmEditVillage'");
        target.myFarmEditVillage = finder.castView(view, R.id.my_farm_edit_village, "field 'myFarmEditVillage'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_detail_address, "field 'myFarmEditDetailAddress'");
        target.myFarmEditDetailAddress = finder.castView(view, R.id.my_farm_edit_detail_address, "field 'myFarmEditDetailAddress'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_linkman, "field 'myFarmEditLinkman'");
        target.myFarmEditLinkman = finder.castView(view, R.id.my_farm_edit_linkman, "field 'myFarmEditLinkman'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_contact, "field 'myFarmEditContact'");
        target.myFarmEditContact = finder.castView(view, R.id.my_farm_edit_contact, "field 'myFarmEditContact'");
        // The cast target here is the activity's CheckBoxGroup field type. Changing the widget
        // class in the layout without changing the field makes castView fail at this point.
        view = finder.findRequiredView(source, R.id.my_farm_edit_businesstime_week_group, "field 'myFarmEditBusinesstimeWeekGroup'");
        target.myFarmEditBusinesstimeWeekGroup = finder.castView(view, R.id.my_farm_edit_businesstime_week_group, "field 'myFarmEditBusinesstimeWeekGroup'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_businesstime_month_group, "field 'myFarmEditBusinesstimeMonthGroup'");
        target.myFarmEditBusinesstimeMonthGroup = finder.castView(view, R.id.my_farm_edit_businesstime_month_group, "field 'myFarmEditBusinesstimeMonthGroup'");
        // Clicks on the products-edit view reach the branch that starts the product editor for the
        // current farm.
        view = finder.findRequiredView(source, R.id.my_farm_edit_products_edit, "field 'myFarmEditProductsEdit' and method 'onViewClicked'");
        target.myFarmEditProductsEdit = finder.castView(view, R.id.my_farm_edit_products_edit, "field 'myFarmEditProductsEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        // This binder only stores the RecyclerViews. Their layout managers and adapters are set
        // later in the activity's initDataShow.
        view = finder.findRequiredView(source, R.id.my_farm_edit_products_recycler_view, "field 'myFarmEditProductsRecyclerView'");
        target.myFarmEditProductsRecyclerView = finder.castView(view, R.id.my_farm_edit_products_recycler_view, "field 'myFarmEditProductsRecyclerView'");
        // The area and the four count fields are bound as EditTexts. The activity parses the four
        // counts as integers on submit.
        view = finder.findRequiredView(source, R.id.my_farm_edit_area_covered, "field 'myFarmEditAreaCovered'");
        target.myFarmEditAreaCovered = finder.castView(view, R.id.my_farm_edit_area_covered, "field 'myFarmEditAreaCovered'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_compartment_num, "field 'myFarmEditCompartmentNum'");
        target.myFarmEditCompartmentNum = finder.castView(view, R.id.my_farm_edit_compartment_num, "field 'myFarmEditCompartmentNum'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_house_num, "field 'myFarmEditHouseNum'");
        target.myFarmEditHouseNum = finder.castView(view, R.id.my_farm_edit_house_num, "field 'myFarmEditHouseNum'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_repast_num, "field 'myFarmEditRepastNum'");
        target.myFarmEditRepastNum = finder.castView(view, R.id.my_farm_edit_repast_num, "field 'myFarmEditRepastNum'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_contain_num, "field 'myFarmEditContainNum'");
        target.myFarmEditContainNum = finder.castView(view, R.id.my_farm_edit_contain_num, "field 'myFarmEditContainNum'");
        // The two pay radio buttons are bound on their own as well as through their group, but the
        // activity reads only the group's checked id and compares it with these two button ids.
        view = finder.findRequiredView(source, R.id.my_farms_pay_radio_button0, "field 'myFarmsPayRadioButton0'");
        target.myFarmsPayRadioButton0 = finder.castView(view, R.id.my_farms_pay_radio_button0, "field 'myFarmsPayRadioButton0'");
        view = finder.findRequiredView(source, R.id.my_farms_pay_radio_button1, "field 'myFarmsPayRadioButton1'");
        target.myFarmsPayRadioButton1 = finder.castView(view, R.id.my_farms_pay_radio_button1, "field 'myFarmsPayRadioButton1'");
        view = finder.findRequiredView(source, R.id.my_farms_pay_radio_group, "field 'myFarmsPayRadioGroup'");
        target.myFarmsPayRadioGroup = finder.castView(view, R.id.my_farms_pay_radio_group, "field 'myFarmsPayRadioGroup'");
        // The pay-forms, facility, service and environment groups get their options only after the
        // activity's network replies arrive. Binding them just makes them reachable.
        view = finder.findRequiredView(source, R.id.my_farm_edit_pay_forms_group, "field 'myFarmEditPayFormsGroup'");
        target.myFarmEditPayFormsGroup = finder.castView(view, R.id.my_farm_edit_pay_forms_group, "field 'myFarmEditPayFormsGroup'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_business_facility_group, "field 'myFarmEditBusinessFacilityGroup'");
        target.myFarmEditBusinessFacilityGroup = finder.castView(view, R.id.my_farm_edit_business_facility_group, "field 'myFarmEditBusinessFacilityGroup'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_comprehensive_facility_group, "field 'myFarmEditComprehensiveFacilityGroup'");
        target.myFarmEditComprehensiveFacilityGroup = finder.castView(view, R.id.my_farm_edit_comprehensive_facility_group, "field 'myFarmEditComprehensiveFacilityGroup'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_facility_recycler_view, "field 'myFarmEditFacilityRecyclerView'");
        target.myFarmEditFacilityRecyclerView = finder.castView(view, R.id.my_farm_edit_facility_recycler_view, "field 'myFarmEditFacilityRecyclerView'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_facility_description, "field 'myFarmEditFacilityDescription'");
        target.myFarmEditFacilityDescription = finder.castView(view, R.id.my_farm_edit_facility_description, "field 'myFarmEditFacilityDescription'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_service_group, "field 'myFarmEditServiceGroup'");
        target.myFarmEditServiceGroup = finder.castView(view, R.id.my_farm_edit_service_group, "field 'myFarmEditServiceGroup'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_service_description, "field 'myFarmEditServiceDescription'");
        target.myFarmEditServiceDescription = finder.castView(view, R.id.my_farm_edit_service_description, "field 'myFarmEditServiceDescription'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_service_recycler_view, "field 'myFarmEditServiceRecyclerView'");
        target.myFarmEditServiceRecyclerView = finder.castView(view, R.id.my_farm_edit_service_recycler_view, "field 'myFarmEditServiceRecyclerView'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_environment_group, "field 'myFarmEditEnvironmentGroup'");
        target.myFarmEditEnvironmentGroup = finder.castView(view, R.id.my_farm_edit_environment_group, "field 'myFarmEditEnvironmentGroup'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_environment_recycler_view, "field 'myFarmEditEnvironmentRecyclerView'");
        target.myFarmEditEnvironmentRecyclerView = finder.castView(view, R.id.my_farm_edit_environment_recycler_view, "field 'myFarmEditEnvironmentRecyclerView'");
        // The scenic and high-speed name and distance fields feed the location part of the
        // activity's submission payload.
        view = finder.findRequiredView(source, R.id.my_farm_edit_scenic_name, "field 'myFarmEditScenicName'");
        target.myFarmEditScenicName = finder.castView(view, R.id.my_farm_edit_scenic_name, "field 'myFarmEditScenicName'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_scenic_distance, "field 'myFarmEditScenicDistance'");
        target.myFarmEditScenicDistance = finder.castView(view, R.id.my_farm_edit_scenic_distance, "field 'myFarmEditScenicDistance'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_highspeed_name, "field 'myFarmEditHighspeedName'");
        target.myFarmEditHighspeedName = finder.castView(view, R.id.my_farm_edit_highspeed_name, "field 'myFarmEditHighspeedName'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_highspeed_distance, "field 'myFarmEditHighspeedDistance'");
        target.myFarmEditHighspeedDistance = finder.castView(view, R.id.my_farm_edit_highspeed_distance, "field 'myFarmEditHighspeedDistance'");
        view = finder.findRequiredView(source, R.id.my_farm_edit_folk_culture_description, "field 'myFarmEditFolkCultureDescription'");
        target.myFarmEditFolkCultureDescription = finder.castView(view, R.id.my_farm_edit_folk_culture_description, "field 'myFarmEditFolkCultureDescription'");
        // The folk-culture image is clickable and leads to a single-image picker in the activity.
        view = finder.findRequiredView(source, R.id.my_farm_edit_folk_culture_image, "field 'myFarmEditFolkCultureImage' and method 'onViewClicked'");
        target.myFarmEditFolkCultureImage = finder.castView(view, R.id.my_farm_edit_folk_culture_image, "field 'myFarmEditFolkCultureImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
        // The submit button is the fifth and last clickable view. Its click starts the save path
        // in the activity.
        view = finder.findRequiredView(source, R.id.my_farm_edit_submit_button, "field 'myFarmEditSubmitButton' and method 'onViewClicked'");
        target.myFarmEditSubmitButton = finder.castView(view, R.id.my_farm_edit_submit_button, "field 'myFarmEditSubmitButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the activity no longer
   * holds references to these views. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.myFarmEditMainImage = null;
    target.myFarmEditName = null;
    target.myFarmEditAddress = null;
    target.myFarmEditVillage = null;
    target.myFarmEditDetailAddress = null;
    target.myFarmEditLinkman = null;
    target.myFarmEditContact = null;
    target.myFarmEditBusinesstimeWeekGroup = null;
    target.myFarmEditBusinesstimeMonthGroup = null;
    target.myFarmEditProductsEdit = null;
    target.myFarmEditProductsRecyclerView = null;
    target.myFarmEditAreaCovered = null;
    target.myFarmEditCompartmentNum = null;
    target.myFarmEditHouseNum = null;
    target.myFarmEditRepastNum = null;
    target.myFarmEditContainNum = null;
    target.myFarmsPayRadioButton0 = null;
    target.myFarmsPayRadioButton1 = null;
    target.myFarmsPayRadioGroup = null;
    target.myFarmEditPayFormsGroup = null;
    target.myFarmEditBusinessFacilityGroup = null;
    target.myFarmEditComprehensiveFacilityGroup = null;
    target.myFarmEditFacilityRecyclerView = null;
    target.myFarmEditFacilityDescription = null;
    target.myFarmEditServiceGroup = null;
    target.myFarmEditServiceDescription = null;
    target.myFarmEditServiceRecyclerView = null;
    target.myFarmEditEnvironmentGroup = null;
    target.myFarmEditEnvironmentRecyclerView = null;
    target.myFarmEditScenicName = null;
    target.myFarmEditScenicDistance = null;
    target.myFarmEditHighspeedName = null;
    target.myFarmEditHighspeedDistance = null;
    target.myFarmEditFolkCultureDescription = null;
    target.myFarmEditFolkCultureImage = null;
    target.myFarmEditSubmitButton = null;
  }
}
