/*
 * Fills every view field of a FarmDetailActivity from its layout, wires three of those views to
 * the activity's single click handler, and clears the same fields on teardown. bind walks the
 * fields in declaration order: it looks each view up by resource id through the Finder, casts it
 * to the field's declared type and stores it on the target. The views my_farm_more_products,
 * my_farm_edit_button and my_farm_call_phone also get a debouncing listener that forwards to
 * onViewClicked. bind must run before the activity touches any of these fields, and unbind leaves
 * them all null.
 */
package cn.net.torlemex.fram.activity.farm_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

/**
 * Works for FarmDetailActivity or any subclass. It writes the activity's package-private fields
 * directly, so it has to stay in the same package as the activity.
 */
public class FarmDetailActivity$$ViewBinder<T extends FarmDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind passes the activity itself as source when it binds an activity. If a lookup
   * fails partway through, the exception leaves earlier fields set and later ones still null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view into castView and, for
    // the clickable ids, into setOnClickListener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is not in the inflated layout.
    // The quoted description names the field in that error message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the view against the field's declared type. A layout widget of the wrong
    // type therefore fails here, with the field named in the error, instead of failing later at
    // first use.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.my_farm_name, "field 'myFarmName'");
    target.myFarmName = finder.castView(view, R.id.my_farm_name, "field 'myFarmName'");
    view = finder.findRequiredView(source, R.id.my_farm_main_image, "field 'myFarmMainImage'");
    target.myFarmMainImage = finder.castView(view, R.id.my_farm_main_image, "field 'myFarmMainImage'");
    view = finder.findRequiredView(source, R.id.my_farm_type, "field 'myFarmType'");
    target.myFarmType = finder.castView(view, R.id.my_farm_type, "field 'myFarmType'");
    view = finder.findRequiredView(source, R.id.my_farm_coupons, "field 'myFarmCoupons'");
    target.myFarmCoupons = finder.castView(view, R.id.my_farm_coupons, "field 'myFarmCoupons'");
    view = finder.findRequiredView(source, R.id.my_farm_address, "field 'myFarmAddress'");
    target.myFarmAddress = finder.castView(view, R.id.my_farm_address, "field 'myFarmAddress'");
    view = finder.findRequiredView(source, R.id.my_farm_location, "field 'myFarmLocation'");
    target.myFarmLocation = finder.castView(view, R.id.my_farm_location, "field 'myFarmLocation'");
    view = finder.findRequiredView(source, R.id.my_farm_distance, "field 'myFarmDistance'");
    target.myFarmDistance = finder.castView(view, R.id.my_farm_distance, "field 'myFarmDistance'");
    view = finder.findRequiredView(source, R.id.my_farm_business_time_week, "field 'myFarmBusinessTimeWeek'");
    target.myFarmBusinessTimeWeek = finder.castView(view, R.id.my_farm_business_time_week, "field 'myFarmBusinessTimeWeek'");
    view = finder.findRequiredView(source, R.id.my_farm_business_time_month, "field 'myFarmBusinessTimeMonth'");
    target.myFarmBusinessTimeMonth = finder.castView(view, R.id.my_farm_business_time_month, "field 'myFarmBusinessTimeMonth'");
    // The description names both the field and the handler, because a missing view would break the
    // field binding and the click wiring alike.
    view = finder.findRequiredView(source, R.id.my_farm_more_products, "field 'myFarmMoreProducts' and method 'onViewClicked'");
    target.myFarmMoreProducts = finder.castView(view, R.id.my_farm_more_products, "field 'myFarmMoreProducts'");
    // The debouncing listener ignores further clicks until a re-enabling task posted to the main
    // thread has run. A fast double tap therefore starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as a final parameter, so the listener holds a reference to the
        // activity. onViewClicked tells the three views apart by getId().
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound here. Its layout manager and adapter are attached
    // later in onCreate, and only on the branch that loads farm data.
    view = finder.findRequiredView(source, R.id.my_farm_products_recycler_view, "field 'myFarmProductsRecyclerView'");
    target.myFarmProductsRecyclerView = finder.castView(view, R.id.my_farm_products_recycler_view, "field 'myFarmProductsRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_farm_area_cover, "field 'myFarmAreaCover'");
    target.myFarmAreaCover = finder.castView(view, R.id.my_farm_area_cover, "field 'myFarmAreaCover'");
    view = finder.findRequiredView(source, R.id.my_farm_compartment_num, "field 'myFarmCompartmentNum'");
    target.myFarmCompartmentNum = finder.castView(view, R.id.my_farm_compartment_num, "field 'myFarmCompartmentNum'");
    view = finder.findRequiredView(source, R.id.my_farm_house_num, "field 'myFarmHouseNum'");
    target.myFarmHouseNum = finder.castView(view, R.id.my_farm_house_num, "field 'myFarmHouseNum'");
    view = finder.findRequiredView(source, R.id.my_farm_repast_num, "field 'myFarmRepastNum'");
    target.myFarmRepastNum = finder.castView(view, R.id.my_farm_repast_num, "field 'myFarmRepastNum'");
    view = finder.findRequiredView(source, R.id.my_farm_contain_num, "field 'myFarmContainNum'");
    target.myFarmContainNum = finder.castView(view, R.id.my_farm_contain_num, "field 'myFarmContainNum'");
    view = finder.findRequiredView(source, R.id.my_farm_pay_forms, "field 'myFarmPayForms'");
    target.myFarmPayForms = finder.castView(view, R.id.my_farm_pay_forms, "field 'myFarmPayForms'");
    view = finder.findRequiredView(source, R.id.my_farm_facility_description, "field 'myFarmFacilityDescription'");
    target.myFarmFacilityDescription = finder.castView(view, R.id.my_farm_facility_description, "field 'myFarmFacilityDescription'");
    view = finder.findRequiredView(source, R.id.my_farm_business_facilities, "field 'myFarmBusinessFacilities'");
    target.myFarmBusinessFacilities = finder.castView(view, R.id.my_farm_business_facilities, "field 'myFarmBusinessFacilities'");
    view = finder.findRequiredView(source, R.id.my_farm_comprehensive_facilities, "field 'myFarmComprehensiveFacilities'");
    target.myFarmComprehensiveFacilities = finder.castView(view, R.id.my_farm_comprehensive_facilities, "field 'myFarmComprehensiveFacilities'");
    view = finder.findRequiredView(source, R.id.my_farm_facilities_recycler_view, "field 'myFarmFacilitiesRecyclerView'");
    target.myFarmFacilitiesRecyclerView = finder.castView(view, R.id.my_farm_facilities_recycler_view, "field 'myFarmFacilitiesRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_farm_service_items, "field 'myFarmServiceItems'");
    target.myFarmServiceItems = finder.castView(view, R.id.my_farm_service_items, "field 'myFarmServiceItems'");
    view = finder.findRequiredView(source, R.id.my_farm_service_recycler_view, "field 'myFarmServiceRecyclerView'");
    target.myFarmServiceRecyclerView = finder.castView(view, R.id.my_farm_service_recycler_view, "field 'myFarmServiceRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_farm_nearby_environment_type, "field 'myFarmNearbyEnvironmentType'");
    target.myFarmNearbyEnvironmentType = finder.castView(view, R.id.my_farm_nearby_environment_type, "field 'myFarmNearbyEnvironmentType'");
    view = finder.findRequiredView(source, R.id.my_farm_nearby_environment_items, "field 'myFarmNearbyEnvironmentItems'");
    target.myFarmNearbyEnvironmentItems = finder.castView(view, R.id.my_farm_nearby_environment_items, "field 'myFarmNearbyEnvironmentItems'");
    view = finder.findRequiredView(source, R.id.my_farm_nearby_environment_recycler_view, "field 'myFarmNearbyEnvironmentRecyclerView'");
    target.myFarmNearbyEnvironmentRecyclerView = finder.castView(view, R.id.my_farm_nearby_environment_recycler_view, "field 'myFarmNearbyEnvironmentRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_farm_transportation_text, "field 'myFarmTransportationText'");
    target.myFarmTransportationText = finder.castView(view, R.id.my_farm_transportation_text, "field 'myFarmTransportationText'");
    view = finder.findRequiredView(source, R.id.my_farm_business_license_image, "field 'myFarmBusinessLicenseImage'");
    target.myFarmBusinessLicenseImage = finder.castView(view, R.id.my_farm_business_license_image, "field 'myFarmBusinessLicenseImage'");
    view = finder.findRequiredView(source, R.id.my_farm_folk_culture_description, "field 'myFarmFolkCultureDescription'");
    target.myFarmFolkCultureDescription = finder.castView(view, R.id.my_farm_folk_culture_description, "field 'myFarmFolkCultureDescription'");
    view = finder.findRequiredView(source, R.id.my_farm_folk_culture_image, "field 'myFarmFolkCultureImage'");
    target.myFarmFolkCultureImage = finder.castView(view, R.id.my_farm_folk_culture_image, "field 'myFarmFolkCultureImage'");
    // This is the second clickable view. It gets its own listener instance but calls the same
    // handler.
    view = finder.findRequiredView(source, R.id.my_farm_edit_button, "field 'myFarmEditButton' and method 'onViewClicked'");
    target.myFarmEditButton = finder.castView(view, R.id.my_farm_edit_button, "field 'myFarmEditButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone icon is wired in the same way as the other two clickable views.
    view = finder.findRequiredView(source, R.id.my_farm_call_phone, "field 'myFarmCallPhone' and method 'onViewClicked'");
    target.myFarmCallPhone = finder.castView(view, R.id.my_farm_call_phone, "field 'myFarmCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the 33 fields that bind assigned back to null. The click listeners stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    // The order here mirrors bind. Any field added to bind needs a matching null assignment here,
    // or unbind will leave that view referenced.
    target.title = null;
    target.myFarmName = null;
    target.myFarmMainImage = null;
    target.myFarmType = null;
    target.myFarmCoupons = null;
    target.myFarmAddress = null;
    target.myFarmLocation = null;
    target.myFarmDistance = null;
    target.myFarmBusinessTimeWeek = null;
    target.myFarmBusinessTimeMonth = null;
    target.myFarmMoreProducts = null;
    target.myFarmProductsRecyclerView = null;
    target.myFarmAreaCover = null;
    target.myFarmCompartmentNum = null;
    target.myFarmHouseNum = null;
    target.myFarmRepastNum = null;
    target.myFarmContainNum = null;
    target.myFarmPayForms = null;
    target.myFarmFacilityDescription = null;
    target.myFarmBusinessFacilities = null;
    target.myFarmComprehensiveFacilities = null;
    target.myFarmFacilitiesRecyclerView = null;
    target.myFarmServiceItems = null;
    target.myFarmServiceRecyclerView = null;
    target.myFarmNearbyEnvironmentType = null;
    target.myFarmNearbyEnvironmentItems = null;
    target.myFarmNearbyEnvironmentRecyclerView = null;
    target.myFarmTransportationText = null;
    target.myFarmBusinessLicenseImage = null;
    target.myFarmFolkCultureDescription = null;
    target.myFarmFolkCultureImage = null;
    target.myFarmEditButton = null;
    target.myFarmCallPhone = null;
  }
}
