/*
 * Connects MyFarmActivity's view fields and its tap handler to the views in its layout. bind looks
 * up each layout id in the given source, casts the found view to the field's type and stores it on
 * the target. On the more-products, edit and call-phone views it also installs a click listener
 * that forwards to the target's onViewClicked. unbind sets every field that bind filled back to
 * null. bind has to run after the target's content view is set, because every lookup is required
 * and fails when the id is absent.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

/**
 * The type bound T lets the binder write MyFarmActivity's package-visible fields directly,
 * including on a subclass. ButterKnife.bind(this) in the activity's onCreate is what reaches this
 * binder.
 */
public class MyFarmActivity$$ViewBinder<T extends cn.net.torlemex.fram.activity.my_farm.MyFarmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. A listener therefore has to be attached
        // right after its own lookup, before the next id overwrites view.
        View view;
        // findRequiredView throws an exception whose message includes the quoted description when
        // the id is not found in the source. A layout without this view stops binding here instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView converts the found view to the field's declared type, TextView for this field.
        // A layout that uses an incompatible widget under the same id fails here, and the message
        // names the field.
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
        // The description names both the field and the handler because this view serves both
        // purposes. The edit-button and call-phone lookups further down follow the same pattern.
        view = finder.findRequiredView(source, R.id.my_farm_more_products, "field 'myFarmMoreProducts' and method 'onViewClicked'");
        target.myFarmMoreProducts = finder.castView(view, R.id.my_farm_more_products, "field 'myFarmMoreProducts'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap produces only one call to onViewClicked.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // All three listeners call the same method with the tapped view, and onViewClicked
                // tells them apart by view id. A new clickable id needs both a listener here and a
                // case in that switch.
                target.onViewClicked(p0);
            }
        });
        // RecyclerView fields only receive their reference here. Their layout managers and
        // adapters are attached later, in the activity's onCreate.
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
        // Uses the same pairing as the more-products view: the field is assigned, then a listener
        // routes taps to onViewClicked, whose edit case opens the edit screen.
        view = finder.findRequiredView(source, R.id.my_farm_edit_button, "field 'myFarmEditButton' and method 'onViewClicked'");
        target.myFarmEditButton = finder.castView(view, R.id.my_farm_edit_button, "field 'myFarmEditButton'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The call-phone view also gets a listener, so taps on it reach onViewClicked carrying
        // this view's id.
        view = finder.findRequiredView(source, R.id.my_farm_call_phone, "field 'myFarmCallPhone' and method 'onViewClicked'");
        target.myFarmCallPhone = finder.castView(view, R.id.my_farm_call_phone, "field 'myFarmCallPhone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_my_farm_promotion_rule, "field 'rvMyFarmPromotionRule'");
        target.rvMyFarmPromotionRule = finder.castView(view, R.id.rv_my_farm_promotion_rule, "field 'rvMyFarmPromotionRule'");
        view = finder.findRequiredView(source, R.id.tv_promotion_theme, "field 'tvPromotionTheme'");
        target.tvPromotionTheme = finder.castView(view, R.id.tv_promotion_theme, "field 'tvPromotionTheme'");
        // The view is cast to the app's own BackView type, so the layout must declare that class
        // under this id.
        view = finder.findRequiredView(source, R.id.back_view, "field 'backView'");
        target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.lay_promotion, "field 'layPromotion'");
        target.layPromotion = finder.castView(view, R.id.lay_promotion, "field 'layPromotion'");
        view = finder.findRequiredView(source, R.id.my_farm_service_description, "field 'myFarmServiceDescription'");
        target.myFarmServiceDescription = finder.castView(view, R.id.my_farm_service_description, "field 'myFarmServiceDescription'");
        // The map view is bound like the others. The activity also fetches the same id into a
        // separate field through findViewById, and its map lifecycle calls use that other field.
        view = finder.findRequiredView(source, R.id.my_farm_gaode_map, "field 'myFarmGaodeMap'");
        target.myFarmGaodeMap = finder.castView(view, R.id.my_farm_gaode_map, "field 'myFarmGaodeMap'");
    }

    /**
     * Clearing the fields drops the target's references to the views, so a target that outlives
     * its layout no longer reaches the old view tree through them.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them. Reading any of them after this call
        // gives null.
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
        target.rvMyFarmPromotionRule = null;
        target.tvPromotionTheme = null;
        target.backView = null;
        target.right = null;
        target.rightImg = null;
        target.layPromotion = null;
        target.myFarmServiceDescription = null;
        target.myFarmGaodeMap = null;
    }
}
