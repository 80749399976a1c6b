/*
 * Edits a farm record kept on the server and sends the changed record back as JSON. On start it
 * binds the views and fires four requests that load checkbox options for facilities, pay forms,
 * services and environment. Each successful reply fills one CheckBoxGroup and raises requestCount.
 * The fourth success loads the saved farm, shows its values as hints and ticks, copies them into
 * editedFarmData and fetches its products. Uploaded images, area choices and product edits write
 * straight into editedFarmData. On submit, processEditedData lays typed text and current ticks
 * over that copy, and the whole object is posted.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.FacilitiesModel;
import cn.net.torlemex.fram.moudel.MyFarmModel;
import cn.net.torlemex.fram.moudel.MyFarmProductsModel;
import cn.net.torlemex.fram.moudel.evenbus.FramupdateEvenbus;
import cn.net.torlemex.fram.moudel.location.City;
import cn.net.torlemex.fram.moudel.location.District;
import cn.net.torlemex.fram.moudel.location.Province;
import cn.net.torlemex.fram.ui.AreaChooseDialog;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.StringUtils;
import cn.net.torlemex.fram.utils.ToastUtils;
import cn.net.torlemex.fram.utils.UploadImage;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFarmEditActivity extends BbaseActivity {

    /**
     * The binder fills these fields in ButterKnife.bind during onCreate. They are null before that
     * call and again after unbind.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.my_farm_edit_main_image)
    ImageView myFarmEditMainImage;
    /**
     * EditTexts like this one show the saved value only as a hint, so getText() stays empty unless
     * the user types. processEditedData relies on this to keep the saved value for untouched
     * fields.
     */
    @Bind(R.id.my_farm_edit_name)
    EditText myFarmEditName;
    @Bind(R.id.my_farm_edit_address)
    TextView myFarmEditAddress;
    @Bind(R.id.my_farm_edit_village)
    EditText myFarmEditVillage;
    @Bind(R.id.my_farm_edit_detail_address)
    EditText myFarmEditDetailAddress;
    @Bind(R.id.my_farm_edit_linkman)
    EditText myFarmEditLinkman;
    @Bind(R.id.my_farm_edit_contact)
    EditText myFarmEditContact;
    /**
     * The week and month groups get fixed local options, while the other groups get theirs from
     * the network. Saved ticks are applied in showOriginalData, which runs only after all four
     * option requests have succeeded, so every group already holds its options by then.
     */
    @Bind(R.id.my_farm_edit_businesstime_week_group)
    CheckBoxGroup myFarmEditBusinesstimeWeekGroup;
    @Bind(R.id.my_farm_edit_businesstime_month_group)
    CheckBoxGroup myFarmEditBusinesstimeMonthGroup;
    @Bind(R.id.my_farm_edit_products_edit)
    TextView myFarmEditProductsEdit;
    @Bind(R.id.my_farm_edit_products_recycler_view)
    RecyclerView myFarmEditProductsRecyclerView;
    @Bind(R.id.my_farm_edit_area_covered)
    EditText myFarmEditAreaCovered;
    @Bind(R.id.my_farm_edit_compartment_num)
    EditText myFarmEditCompartmentNum;
    @Bind(R.id.my_farm_edit_house_num)
    EditText myFarmEditHouseNum;
    @Bind(R.id.my_farm_edit_repast_num)
    EditText myFarmEditRepastNum;
    @Bind(R.id.my_farm_edit_contain_num)
    EditText myFarmEditContainNum;
    /**
     * In processEditedData, a checked button0 sets is_coupons to 1 and a checked button1 sets it
     * to 0.
     */
    @Bind(R.id.my_farms_pay_radio_button0)
    RadioButton myFarmsPayRadioButton0;
    @Bind(R.id.my_farms_pay_radio_button1)
    RadioButton myFarmsPayRadioButton1;
    @Bind(R.id.my_farms_pay_radio_group)
    RadioGroup myFarmsPayRadioGroup;
    @Bind(R.id.my_farm_edit_pay_forms_group)
    CheckBoxGroup myFarmEditPayFormsGroup;
    @Bind(R.id.my_farm_edit_business_facility_group)
    CheckBoxGroup myFarmEditBusinessFacilityGroup;
    @Bind(R.id.my_farm_edit_comprehensive_facility_group)
    CheckBoxGroup myFarmEditComprehensiveFacilityGroup;
    @Bind(R.id.my_farm_edit_facility_recycler_view)
    RecyclerView myFarmEditFacilityRecyclerView;
    @Bind(R.id.my_farm_edit_facility_description)
    EditText myFarmEditFacilityDescription;
    @Bind(R.id.my_farm_edit_service_group)
    CheckBoxGroup myFarmEditServiceGroup;
    @Bind(R.id.my_farm_edit_service_description)
    EditText myFarmEditServiceDescription;
    @Bind(R.id.my_farm_edit_service_recycler_view)
    RecyclerView myFarmEditServiceRecyclerView;
    @Bind(R.id.my_farm_edit_environment_group)
    CheckBoxGroup myFarmEditEnvironmentGroup;
    @Bind(R.id.my_farm_edit_environment_recycler_view)
    RecyclerView myFarmEditEnvironmentRecyclerView;
    @Bind(R.id.my_farm_edit_scenic_name)
    EditText myFarmEditScenicName;
    @Bind(R.id.my_farm_edit_scenic_distance)
    EditText myFarmEditScenicDistance;
    @Bind(R.id.my_farm_edit_highspeed_name)
    EditText myFarmEditHighspeedName;
    @Bind(R.id.my_farm_edit_highspeed_distance)
    EditText myFarmEditHighspeedDistance;
    @Bind(R.id.my_farm_edit_folk_culture_description)
    EditText myFarmEditFolkCultureDescription;
    @Bind(R.id.my_farm_edit_folk_culture_image)
    ImageView myFarmEditFolkCultureImage;
    @Bind(R.id.my_farm_edit_submit_button)
    Button myFarmEditSubmitButton;

    /**
     * onActivityResult routes on these five picker codes and on EDIT_PRODUCT_REQUEST (6) alone, so
     * all six must stay distinct. REQUEST_PERMISSION_CODE is only compared in
     * onRequestPermissionsResult.
     */
    private final int MAIN_IMAGE_REQUEST_PICTURE = 0;
    private final int FACILITY_IMAGE_REQUEST_PICTURE = 1;
    private final int SERVICE_IMAGE_REQUEST_PICTURE = 2;
    private final int ENVIRONMENT_IMAGE_REQUEST_PICTURE = 3;
    private final int FOLK_CULTURE_IMAGE_REQUEST_PICTURE = 4;

    private final int REQUEST_PERMISSION_CODE = 5;

    /**
     * Each image strip pairs a list of image URLs with the OtherImageAdapter that shows it. After
     * loading, each list ends with one "add" entry, and the add and delete methods keep that entry
     * last while leaving it out of the payload.
     */
    private OtherImageAdapter facilityImageAdapter;
    private List<String> facilityImageList;
    private OtherImageAdapter serviceImageAdapter;
    private List<String> serviceImageList;
    private OtherImageAdapter environmentImageAdapter;
    private List<String> environmentImageList;
    /**
     * productList backs productsAdapter. The same products are mirrored as ProductBean objects
     * inside editedFarmData, and getProducts and setEditProducts always update both together.
     */
    private List<MyFarmProductsModel.DataBeanX.DataBean> productList;
    private ProductsAdapter productsAdapter;
    private String authToken;
    /**
     * Counts option requests whose reply carried code 0. A reply is counted only after its group
     * has been filled, and the one that takes the count to 4 starts getOriginalFarmData.
     */
    private int requestCount = 0;
    private final int EDIT_PRODUCT_REQUEST = 6;
    /**
     * This object is the single submission payload. setOrigin2Edit seeds it from the server copy,
     * pickers and dialogs patch it as they finish, processEditedData lays the form over it, and
     * Gson serializes the whole object on submit.
     */
    private EditedFarmData editedFarmData = new EditedFarmData();

    /**
     * The last picker request is kept here so onRequestPermissionsResult can replay it with the
     * same count and code once storage access is granted.
     */
    private int requestImageCount;
    private int requestImageCode;

    /**
     * pid stays 0 until getOriginalFarmData succeeds. It is then passed to the product editor as
     * the "pid" extra.
     */
    private int pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_farm_edit_layout);
        // Must follow setContentView and come before any field use, because everything below reads
        // the bound views.
        ButterKnife.bind(this);

        title.setText("我的农庄");
        // The token is read once and reused by every request. It is also put into editedFarmData
        // because the submit request sends only the JSON body, with no separate token parameter.
        authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");
        editedFarmData.setAuth_token(authToken);
        initDataShow();
    }


    @OnClick({R.id.my_farm_edit_address, R.id.my_farm_edit_folk_culture_image,
            R.id.my_farm_edit_main_image, R.id.my_farm_edit_products_edit,
            R.id.my_farm_edit_submit_button})
    public void onViewClicked(View view) {
        // Dispatches the five clicks wired by the binder. The main and folk-culture images each
        // hold one picture, so they request one image, while the strip pickers in initDataShow
        // request up to three.
        switch (view.getId()) {
            case R.id.my_farm_edit_address:
                showAreaDialog();
                break;
            case R.id.my_farm_edit_folk_culture_image:
                getPictures(1, FOLK_CULTURE_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.my_farm_edit_main_image:
                getPictures(1, MAIN_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.my_farm_edit_products_edit:
                // Opens FoodMoreActivity in "edit" mode for the current pid. The edited products
                // come back through onActivityResult under EDIT_PRODUCT_REQUEST as the
                // "product_list" extra.
                Intent editProductIntent = new Intent(MyFarmEditActivity.this, FoodMoreActivity.class);
                editProductIntent.putExtra("pid", pid);
                editProductIntent.putExtra("schema", "edit");
                startActivityForResult(editProductIntent, EDIT_PRODUCT_REQUEST);
                break;
            case R.id.my_farm_edit_submit_button:
                // Reads the form, posts the payload, and finishes the activity only if the server
                // answers code 0.
                submitEditedFarmData();
                break;
        }
    }


    /**
     * Prepares the groups, adapters and lists before starting the network requests, because the
     * reply callbacks write into these same objects.
     */
    private void initDataShow() {
        myFarmEditBusinesstimeWeekGroup.setDataList(new BusinessTimeWeekModel().getDataList());
        // The listener does nothing; ticks are read on demand through getSelectedDataList when the
        // form is submitted.
        myFarmEditBusinesstimeWeekGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
            @Override
            public void getSelectItems(List<CheckBoxData> selectedDataList) {
            }
        });

        myFarmEditBusinesstimeMonthGroup.setDataList(new BusinessTimeMonthModel().getDataList());
        myFarmEditBusinesstimeMonthGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
            @Override
            public void getSelectItems(List<CheckBoxData> selectedDataList) {
            }
        });

        // Each list is created empty and handed to its adapter. Later code changes these same list
        // objects and then calls notifyDataSetChanged, so reassigning a list would leave the
        // adapter showing a stale one.
        productList = new ArrayList<>();
        productsAdapter = new ProductsAdapter(productList, this);
        LinearLayoutManager productsLayoutManager = new LinearLayoutManager(this);
        productsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myFarmEditProductsRecyclerView.setLayoutManager(productsLayoutManager);
        myFarmEditProductsRecyclerView.setAdapter(productsAdapter);

        facilityImageList = new ArrayList<>();
        facilityImageAdapter = new OtherImageAdapter(facilityImageList, this);
        LinearLayoutManager facilityLinearLayoutManager = new LinearLayoutManager(this);
        facilityLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myFarmEditFacilityRecyclerView.setLayoutManager(facilityLinearLayoutManager);
        myFarmEditFacilityRecyclerView.setAdapter(facilityImageAdapter);
        facilityImageAdapter.setOnDeleteListener(new OtherImageAdapter.OnDeleteListener() {
            @Override
            public void listener(String image) {
                // Keeps the "add" sentinel off the delete path, so only real URLs reach the
                // confirm dialog.
                if (!image.equals("add")) {
                    deleteFacilityImage(image);
                }
            }
        });
        facilityImageAdapter.setOnAddListener(new OtherImageAdapter.OnAddListener() {
            @Override
            public void listener() {
                // A strip picker allows up to three images per pick. The result arrives under
                // FACILITY_IMAGE_REQUEST_PICTURE.
                getPictures(3, FACILITY_IMAGE_REQUEST_PICTURE);
            }
        });

        serviceImageList = new ArrayList<>();
        serviceImageAdapter = new OtherImageAdapter(serviceImageList, this);
        LinearLayoutManager serviceLinearLayoutManager = new LinearLayoutManager(this);
        serviceLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myFarmEditServiceRecyclerView.setLayoutManager(serviceLinearLayoutManager);
        myFarmEditServiceRecyclerView.setAdapter(serviceImageAdapter);
        serviceImageAdapter.setOnDeleteListener(new OtherImageAdapter.OnDeleteListener() {
            @Override
            public void listener(String image) {
                if (!image.equals("add")) {
                    deleteServiceImage(image);
                }
            }
        });
        serviceImageAdapter.setOnAddListener(new OtherImageAdapter.OnAddListener() {
            @Override
            public void listener() {
                getPictures(3, SERVICE_IMAGE_REQUEST_PICTURE);
            }
        });

        environmentImageList = new ArrayList<>();
        environmentImageAdapter = new OtherImageAdapter(environmentImageList, this);
        LinearLayoutManager environmentLinearLayoutManager = new LinearLayoutManager(this);
        environmentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myFarmEditEnvironmentRecyclerView.setLayoutManager(environmentLinearLayoutManager);
        myFarmEditEnvironmentRecyclerView.setAdapter(environmentImageAdapter);
        environmentImageAdapter.setOnDeleteListener(new OtherImageAdapter.OnDeleteListener() {
            @Override
            public void listener(String image) {
                if (!image.equals("add")) {
                    deleteEnvironmentImage(image);
                }
            }
        });
        environmentImageAdapter.setOnAddListener(new OtherImageAdapter.OnAddListener() {
            @Override
            public void listener() {
                getPictures(3, ENVIRONMENT_IMAGE_REQUEST_PICTURE);
            }
        });

        // The four requests run at the same time and may finish in any order. Whichever success is
        // counted fourth starts getOriginalFarmData.
        getFacilities();
        getPayForms();
        getService();
        getEnvironment();
    }

    private void getFacilities() {
        // The feature config is fetched with type "2" and parsed by Gson into FacilitiesModel.
        OkHttpUtils.get(Constants.BASE_URL + "api/config/feature")
                .params("type", "2")
                .params("auth_token", authToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        FacilitiesModel facilitiesModel = gson.fromJson(s, FacilitiesModel.class);
                        // Only a reply with code 0 fills the groups and is counted toward the four
                        // needed.
                        if (facilitiesModel.getCode() == 0) {
                            setFacilityData(facilitiesModel);
                            requestCount++;
                            if (requestCount == 4) {
                                getOriginalFarmData();
                            }
                        }
                    }
                });
    }

    /**
     * Splits one features response into two option lists, one per group. Both groups later receive
     * the same saved feature_id string, and on submit the ticks from both are joined back into one
     * feature value.
     */
    private void setFacilityData(FacilitiesModel facilityData) {
        List<CheckBoxData> businessFacilityList = new BusinessFacilityModel(facilityData).getDataList();
        List<CheckBoxData> comprehensiveFacilityList = new CompreFacilityModel(facilityData).getDataList();
        myFarmEditBusinessFacilityGroup.setDataList(businessFacilityList);
        myFarmEditBusinessFacilityGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
            @Override
            public void getSelectItems(List<CheckBoxData> selectedDataList) {
            }
        });

        myFarmEditComprehensiveFacilityGroup.setDataList(comprehensiveFacilityList);
        myFarmEditComprehensiveFacilityGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
            @Override
            public void getSelectItems(List<CheckBoxData> selectedDataList) {
            }
        });
    }

    /**
     * The pay-forms, service and environment requests all call the getParam endpoint and differ
     * only in their key. FarmParamModel turns each reply's data object into checkbox options.
     */
    private void getPayForms() {
        OkHttpUtils.post(Constants.BASE_URL + "api/apply/getParam")
                .params("auth_token", authToken)
                .params("key", "支付结算")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                List<CheckBoxData> dataList = new FarmParamModel(dataObj).getDataList();
                                myFarmEditPayFormsGroup.setDataList(dataList);
                                myFarmEditPayFormsGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
                                    @Override
                                    public void getSelectItems(List<CheckBoxData> selectedDataList) {
                                    }
                                });
                                requestCount++;
                                if (requestCount == 4) {
                                    getOriginalFarmData();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged, and it is not counted
                            // toward the four.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getService() {
        OkHttpUtils.post(Constants.BASE_URL + "api/apply/getParam")
                .params("auth_token", authToken)
                .params("key", "服务项目")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                List<CheckBoxData> dataList = new FarmParamModel(dataObj).getDataList();
                                myFarmEditServiceGroup.setDataList(dataList);
                                myFarmEditServiceGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
                                    @Override
                                    public void getSelectItems(List<CheckBoxData> selectedDataList) {
                                    }
                                });
                                requestCount++;
                                if (requestCount == 4) {
                                    getOriginalFarmData();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as getPayForms, but it fills the environment group.
     */
    private void getEnvironment() {
        OkHttpUtils.post(Constants.BASE_URL + "api/apply/getParam")
                .params("auth_token", authToken)
                .params("key", "周边环境")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                List<CheckBoxData> dataList = new FarmParamModel(dataObj).getDataList();
                                myFarmEditEnvironmentGroup.setDataList(dataList);
                                myFarmEditEnvironmentGroup.setOnSelectListener(new CheckBoxGroup.SelectListener() {
                                    @Override
                                    public void getSelectItems(List<CheckBoxData> selectedDataList) {
                                    }
                                });
                                requestCount++;
                                if (requestCount == 4) {
                                    getOriginalFarmData();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getOriginalFarmData() {
        // Loads the saved farm. Only the fourth counted option reply starts this request.
        OkHttpUtils.post(Constants.BASE_URL + "api/business/index")
                .params("auth_token", authToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the user has left the screen. Returning here
                        // skips the view writes and the product request for a finishing or
                        // destroyed activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        Gson gson = new Gson();
                        MyFarmModel farmModel = gson.fromJson(s, MyFarmModel.class);
                        if (farmModel.getCode() == 0) {
                            showOriginalData(farmModel);
                            // pid is stored before getProducts starts, so the products-edit button
                            // passes the right id from then on.
                            pid = farmModel.getData().getPid();
                            getProducts(farmModel.getData().getPid());
                        }
                    }
                });
    }

    private void getProducts(int pid) {
        OkHttpUtils.post(Constants.BASE_URL + "api/product/getList")
                .params("auth_token", authToken)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        MyFarmProductsModel farmProductsModel = gson.fromJson(s, MyFarmProductsModel.class);
                        // Each product is kept twice: once as a DataBean for the adapter, and once
                        // as a ProductBean with image, price, id and name for the payload.
                        List<MyFarmProductsModel.DataBeanX.DataBean> products = farmProductsModel.getData().getData();
                        // Appends rather than replaces. getProducts runs once per load, when
                        // productList is still empty.
                        productList.addAll(products);
                        productsAdapter.notifyDataSetChanged();
                        List<EditedFarmData.ProductBean> productBeanList = new ArrayList<>();
                        for (MyFarmProductsModel.DataBeanX.DataBean product : products) {
                            EditedFarmData.ProductBean editProduct = new EditedFarmData.ProductBean();
                            editProduct.setImage_url(product.getImage_url());
                            editProduct.setPrice(product.getPrice());
                            editProduct.setProductid(product.getProductid());
                            editProduct.setProduct_name(product.getProduct_name());
                            productBeanList.add(editProduct);
                        }
                        // The payload's product list is replaced by the list just built from this
                        // reply.
                        editedFarmData.setProduct(productBeanList);
                    }
                });
    }

    /**
     * Shows the server values without putting them into the text fields. Text fields get hints,
     * images load through Glide, strips get their URLs plus "add", and groups get their saved
     * ticks.
     */
    private void showOriginalData(MyFarmModel farmModel) {
        MyFarmModel.DataBean farmData = farmModel.getData();
        myFarmEditName.setHint(farmData.getName());
        // Glide loads the main image only when the URL string is non-empty. Otherwise the view
        // keeps whatever the layout shows.
        if (!farmData.getMain_image().isEmpty()) {
            Glide.with(this).load(farmData.getMain_image()).into(myFarmEditMainImage);
        }

        myFarmEditAddress.setText(farmData.getArea());
        Log.d("------------", "showOriginalData: " + farmData.getArea());
        myFarmEditVillage.setHint(farmData.getVillage());
        myFarmEditDetailAddress.setHint(farmData.getAddress());
        myFarmEditLinkman.setHint(farmData.getLinkman());
        myFarmEditContact.setHint(farmData.getContact());
        myFarmEditAreaCovered.setHint(farmData.getArea_covered());
        // The counts are ints, so String.valueOf turns them into hint text; for example, 12
        // becomes the hint "12".
        myFarmEditCompartmentNum.setHint(String.valueOf(farmData.getCompartment_num()));
        myFarmEditHouseNum.setHint(String.valueOf(farmData.getHouse_num()));
        myFarmEditRepastNum.setHint(String.valueOf(farmData.getRepast_num()));
        myFarmEditContainNum.setHint(String.valueOf(farmData.getContain_num()));
        // When the server sends no location, the four location fields get no hint.
        if (farmData.getLocation() != null) {
            myFarmEditScenicName.setHint(farmData.getLocation().getScenic());
            myFarmEditScenicDistance.setHint(farmData.getLocation().getDistance_scenic());
            myFarmEditHighspeedName.setHint(farmData.getLocation().getPort());
            myFarmEditHighspeedDistance.setHint(farmData.getLocation().getDistance_port());
        }


        myFarmEditFacilityDescription.setHint(farmData.getFeature_desc());
        myFarmEditServiceDescription.setHint(farmData.getService_item_desc());
        myFarmEditFolkCultureDescription.setHint(farmData.getFolk_culture());
        if (!farmData.getFolk_culture_image().isEmpty()) {
            Glide.with(this).load(farmData.getFolk_culture_image()).into(myFarmEditFolkCultureImage);
        }

        // Every strip ends in an "add" tile, so an empty strip can get its first image.
        if (!farmData.getFeature_image().isEmpty()) {
            // The saved URLs come as one comma-separated string. For example, "u1,u2" becomes [u1,
            // u2], and the next line makes it [u1, u2, add].
            String[] facilityImages = farmData.getFeature_image().split(",");
            facilityImageList.addAll(Arrays.asList(facilityImages));
        }
        facilityImageList.add("add");
        facilityImageAdapter.notifyDataSetChanged();
        if (!farmData.getService_item_image().isEmpty()) {
            String[] serviceImages = farmData.getService_item_image().split(",");
            serviceImageList.addAll(Arrays.asList(serviceImages));
        }
        serviceImageList.add("add");
        serviceImageAdapter.notifyDataSetChanged();
        if (!farmData.getNearby_environment_image().isEmpty()) {
            String[] environmentImages = farmData.getNearby_environment_image().split(",");
            environmentImageList.addAll(Arrays.asList(environmentImages));
        }
        environmentImageList.add("add");
        environmentImageAdapter.notifyDataSetChanged();

        // An empty month or week string is replaced by "0" before ticking. setOrigin2Edit makes
        // the same substitution, so the screen and the payload start out alike.
        if (farmData.getBusiness_time().getMonth().equals("")) {
            myFarmEditBusinesstimeMonthGroup.setSelectItems("0");
        } else {
            myFarmEditBusinesstimeMonthGroup.setSelectItems(farmData.getBusiness_time().getMonth());
        }
        if (farmData.getBusiness_time().getWeek().equals("")) {
            myFarmEditBusinesstimeWeekGroup.setSelectItems("0");
        } else {
            myFarmEditBusinesstimeWeekGroup.setSelectItems(farmData.getBusiness_time().getWeek());
        }


        // Both facility groups receive the full feature_id string, the same one the payload gets
        // in setOrigin2Edit.
        myFarmEditBusinessFacilityGroup.setSelectItems(farmData.getFeature_id());
        myFarmEditComprehensiveFacilityGroup.setSelectItems(farmData.getFeature_id());
        myFarmEditPayFormsGroup.setSelectItems(farmData.getPay_settle());
        myFarmEditServiceGroup.setSelectItems(farmData.getService_item());
        myFarmEditEnvironmentGroup.setSelectItems(farmData.getNearby_environment());

        // Runs last, so the payload starts as a copy of the server record that was just displayed.
        setOrigin2Edit(farmData);
    }

    /**
     * Copies the server record field by field into editedFarmData. Values the form never shows,
     * such as price, tagid, scale_type, license and other images, travel through unchanged.
     * chef_intro is always sent as an empty string.
     */
    private void setOrigin2Edit(MyFarmModel.DataBean farmData) {
        editedFarmData.setPid(farmData.getPid());
        editedFarmData.setAddress(farmData.getAddress());
        editedFarmData.setArea_covered(farmData.getArea_covered());
        editedFarmData.setChef_intro("");
        EditedFarmData.BusinessTimeBean editedBusinessTimeBean = new EditedFarmData.BusinessTimeBean();
        if (farmData.getBusiness_time().getMonth().equals("")) {
            editedBusinessTimeBean.setMonth("0");
        } else {
            editedBusinessTimeBean.setMonth(farmData.getBusiness_time().getMonth());
        }
        if (farmData.getBusiness_time().getWeek().equals("")) {
            editedBusinessTimeBean.setWeek("0");
        } else {
            editedBusinessTimeBean.setWeek(farmData.getBusiness_time().getWeek());
        }
        editedFarmData.setBusiness_time(editedBusinessTimeBean);

        // The area code is split on "-" into province, city, district and town at indices 0 to 3.
        // When the code is empty, these four payload fields are not set here.
        if (!StringUtils.isEmpty(farmData.getArea_code())) {
            String[] areaCode = farmData.getArea_code().split("-");
            editedFarmData.setProvince(areaCode[0]);
            editedFarmData.setCity(areaCode[1]);
            editedFarmData.setDistrict(areaCode[2]);
            editedFarmData.setTown(areaCode[3]);
        }

        editedFarmData.setCompartment_num(farmData.getCompartment_num());
        editedFarmData.setContact(farmData.getContact());
        editedFarmData.setContain_num(farmData.getContain_num());
        editedFarmData.setFeature(farmData.getFeature_id());
        editedFarmData.setFeature_desc(farmData.getFeature_desc());
        editedFarmData.setFeature_image(farmData.getFeature_image());
        editedFarmData.setFolk_culture(farmData.getFolk_culture());
        editedFarmData.setFolk_culture_image(farmData.getFolk_culture_image());
        editedFarmData.setHouse_num(farmData.getHouse_num());
        editedFarmData.setIs_coupons(farmData.getIs_coupons());
        editedFarmData.setLicense_image(farmData.getLicense_image());
        editedFarmData.setLinkman(farmData.getLinkman());
        // A new LocationBean is created only when the server sent a location. Otherwise
        // processEditedData creates one later.
        if (farmData.getLocation() != null) {
            EditedFarmData.LocationBean locationBean = new EditedFarmData.LocationBean();
            locationBean.setPort(farmData.getLocation().getPort());
            locationBean.setDistance_port(farmData.getLocation().getDistance_port());
            locationBean.setScenic(farmData.getLocation().getScenic());
            locationBean.setDistance_scenic(farmData.getLocation().getDistance_scenic());
            editedFarmData.setLocation(locationBean);
        }

        editedFarmData.setMain_image(farmData.getMain_image());
        editedFarmData.setName(farmData.getName());
        editedFarmData.setNearby_environment(farmData.getNearby_environment());
        editedFarmData.setNearby_environment_image(farmData.getNearby_environment_image());
        editedFarmData.setNearby_environment_other(farmData.getNearby_environment_other());
        editedFarmData.setOther_image(farmData.getOther_image());
        editedFarmData.setPay_settle(farmData.getPay_settle());
        editedFarmData.setPid(farmData.getPid());
        editedFarmData.setPrice(farmData.getPrice());
        editedFarmData.setRepast_num(farmData.getRepast_num());
        editedFarmData.setScale_type(farmData.getScale_type());
        editedFarmData.setService_item(farmData.getService_item());
        editedFarmData.setService_item_desc(farmData.getService_item_desc());
        editedFarmData.setService_item_image(farmData.getService_item_image());
        editedFarmData.setTagid(farmData.getTagid());
        editedFarmData.setVillage(farmData.getVillage());
    }

    /**
     * 将修改的数据加入EditedFarmData
     */
    private void processEditedData() {
        // A text field overrides the payload only when the user typed into it. Because saved
        // values show as hints, an untouched field keeps the seeded value, and leaving a field
        // empty never blanks a value.
        if (!myFarmEditName.getText().toString().isEmpty()) {
            editedFarmData.setName(myFarmEditName.getText().toString());
        }
        if (!myFarmEditVillage.getText().toString().isEmpty()) {
            editedFarmData.setVillage(myFarmEditVillage.getText().toString());
        }
        if (!myFarmEditDetailAddress.getText().toString().isEmpty()) {
            editedFarmData.setAddress(myFarmEditDetailAddress.getText().toString());
        }
        if (!myFarmEditLinkman.getText().toString().isEmpty()) {
            editedFarmData.setLinkman(myFarmEditLinkman.getText().toString());
        }
        if (!myFarmEditContact.getText().toString().isEmpty()) {
            editedFarmData.setContact(myFarmEditContact.getText().toString());
        }
        if (!myFarmEditAreaCovered.getText().toString().isEmpty()) {
            editedFarmData.setArea_covered(myFarmEditAreaCovered.getText().toString());
        }
        if (!myFarmEditCompartmentNum.getText().toString().isEmpty()) {
            // Non-numeric or too large text throws NumberFormatException; the submit stops with a toast.
            editedFarmData.setCompartment_num(Integer.parseInt(myFarmEditCompartmentNum.getText().toString()));
        }
        if (!myFarmEditHouseNum.getText().toString().isEmpty()) {
            editedFarmData.setHouse_num(Integer.parseInt(myFarmEditHouseNum.getText().toString()));
        }
        if (!myFarmEditRepastNum.getText().toString().isEmpty()) {
            editedFarmData.setRepast_num(Integer.parseInt(myFarmEditRepastNum.getText().toString()));
        }
        if (!myFarmEditContainNum.getText().toString().isEmpty()) {
            editedFarmData.setContain_num(Integer.parseInt(myFarmEditContainNum.getText().toString()));
        }
        if (!myFarmEditFacilityDescription.getText().toString().isEmpty()) {
            editedFarmData.setFeature_desc(myFarmEditFacilityDescription.getText().toString());
        }
        if (!myFarmEditServiceDescription.getText().toString().isEmpty()) {
            editedFarmData.setService_item_desc(myFarmEditServiceDescription.getText().toString());
        }
        if (!myFarmEditFolkCultureDescription.getText().toString().isEmpty()) {
            editedFarmData.setFolk_culture(myFarmEditFolkCultureDescription.getText().toString());
        }

        // Reuses the seeded location or creates an empty one, then lets each non-empty field
        // replace just its own part, so typing only a scenic name keeps the saved distances.
        EditedFarmData.LocationBean locationBean = editedFarmData.getLocation();
        if (locationBean == null) {
            locationBean = new EditedFarmData.LocationBean();
        }
        if (!myFarmEditHighspeedName.getText().toString().isEmpty()) {
            locationBean.setPort(myFarmEditHighspeedName.getText().toString());
        }
        if (!myFarmEditHighspeedDistance.getText().toString().isEmpty()) {
            locationBean.setDistance_port(myFarmEditHighspeedDistance.getText().toString());
        }
        if (!myFarmEditScenicName.getText().toString().isEmpty()) {
            locationBean.setScenic(myFarmEditScenicName.getText().toString());
        }
        if (!myFarmEditScenicDistance.getText().toString().isEmpty()) {
            locationBean.setDistance_scenic(myFarmEditScenicDistance.getText().toString());
        }
        editedFarmData.setLocation(locationBean);

        // When neither radio button is checked, getCheckedRadioButtonId matches no case and the
        // seeded is_coupons stays.
        switch (myFarmsPayRadioGroup.getCheckedRadioButtonId()) {
            case R.id.my_farms_pay_radio_button0:
                editedFarmData.setIs_coupons(1);
                break;
            case R.id.my_farms_pay_radio_button1:
                editedFarmData.setIs_coupons(0);
                break;
        }

        // Unlike the text fields, the business time and every checkbox set are always rebuilt from
        // the current ticks. For example, ticked week ids 1 and 3 give week "1,3", and with
        // nothing ticked the value becomes an empty string rather than the "0" used on load.
        EditedFarmData.BusinessTimeBean editedBusinessTimeBean = new EditedFarmData.BusinessTimeBean();
        List<CheckBoxData> businesstimeWeekCheckBoxDataList = myFarmEditBusinesstimeWeekGroup.getSelectedDataList();
        List<CheckBoxData> businesstimeMonthCheckBoxDataList = myFarmEditBusinesstimeMonthGroup.getSelectedDataList();
        List<String> businessWeek = new ArrayList<>();
        for (CheckBoxData checkBoxData : businesstimeWeekCheckBoxDataList) {
            if (checkBoxData.isChecked()) {
                businessWeek.add(String.valueOf(checkBoxData.getId()));
            }
        }
        editedBusinessTimeBean.setWeek(join(businessWeek));

        List<String> businessMonth = new ArrayList<>();
        for (CheckBoxData checkBoxData : businesstimeMonthCheckBoxDataList) {
            if (checkBoxData.isChecked()) {
                businessMonth.add(String.valueOf(checkBoxData.getId()));
            }
        }
        editedBusinessTimeBean.setMonth(join(businessMonth));
        editedFarmData.setBusiness_time(editedBusinessTimeBean);

        List<CheckBoxData> payFormsCheckBoxDataList = myFarmEditPayFormsGroup.getSelectedDataList();
        List<String> payForms = new ArrayList<>();
        for (CheckBoxData checkBoxData : payFormsCheckBoxDataList) {
            if (checkBoxData.isChecked()) {
                payForms.add(String.valueOf(checkBoxData.getId()));
            }
        }
        editedFarmData.setPay_settle(join(payForms));

        // Ids from the business group come first, followed by those from the comprehensive group,
        // all joined into the single feature string.
        List<CheckBoxData> businessFacilityCheckBoxDataList = myFarmEditBusinessFacilityGroup.getSelectedDataList();
        List<CheckBoxData> comprehensiveFacilityCheckBoxDataList = myFarmEditComprehensiveFacilityGroup.getSelectedDataList();
        List<String> facilities = new ArrayList<>();
        for (CheckBoxData checkBoxData : businessFacilityCheckBoxDataList) {
            if (checkBoxData.isChecked()) {
                facilities.add(String.valueOf(checkBoxData.getId()));
            }
        }
        for (CheckBoxData checkBoxData : comprehensiveFacilityCheckBoxDataList) {
            if (checkBoxData.isChecked()) {
                facilities.add(String.valueOf(checkBoxData.getId()));
            }
        }
        editedFarmData.setFeature(join(facilities));

        List<CheckBoxData> serviceCheckBoxDataList = myFarmEditServiceGroup.getSelectedDataList();
        List<String> services = new ArrayList<>();
        for (CheckBoxData checkBoxData : serviceCheckBoxDataList) {
            if (checkBoxData.isChecked()) {
                services.add(String.valueOf(checkBoxData.getId()));
            }
        }
        editedFarmData.setService_item(join(services));

        // The environment ticks replace nearby_environment in the payload. The environment images
        // are kept separately by the strip methods.
        List<String> environments = new ArrayList<>();
        for (CheckBoxData checkBoxData : myFarmEditEnvironmentGroup.getSelectedDataList()) {
            if (checkBoxData.isChecked()) {
                environments.add(String.valueOf(checkBoxData.getId()));
            }
        }
        editedFarmData.setNearby_environment(join(environments));
    }

    /***
     * 提交修改过的数据
     * */
    private void submitEditedFarmData() {
        // processEditedData runs inside try so a bad count stops the submit before any request is
        // sent. Fields it had already updated earlier in the same call stay in editedFarmData.
        try {
            processEditedData();
        } catch (NumberFormatException e) {
            ToastUtils.showToastShort(this, "请输入正确的数量");
            return;
        }
        Gson gson = new Gson();
        // The whole payload is serialized, including auth_token, products, images and ticks, and
        // posted as the JSON body.
        String submitJson = gson.toJson(editedFarmData);

        OkHttpUtils.post(Constants.BASE_URL + "api/Business/edit_project")
                .upJson(submitJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("Submit", "onSuccess: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On code 0, an event with isupdate "1" is posted on the default
                            // EventBus so subscribers can refresh, and the screen then closes. Any
                            // other code shows the server's "info" text and leaves the form open
                            // for another try.
                            if (jsonObject.getInt("code") == 0) {
                                Toast.makeText(MyFarmEditActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                FramupdateEvenbus mFramupdateEvenbus = new FramupdateEvenbus();
                                mFramupdateEvenbus.setIsupdate("1");
                                EventBus.getDefault().post(mFramupdateEvenbus);
                                finish();
                            } else {
                                ToastUtils.showToastShort(MyFarmEditActivity.this, jsonObject.getString("info"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK; a cancelled picker or editor changes nothing.
        switch (requestCode) {
            case MAIN_IMAGE_REQUEST_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // Single-image requests upload only the first selected Uri. The callback then
                    // returns the uploaded URL, not the local Uri.
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    UploadImage.uploadOne(this, selectedList.get(0), new UploadImage.OneCallback() {
                        @Override
                        public void callback(final String url) {
                            // runOnUiThread moves the Glide load and the payload update onto the
                            // main thread, whatever thread the upload callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeMainImage(url);
                                }
                            });
                        }
                    });
                }
                break;
            case FACILITY_IMAGE_REQUEST_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    // All selected Uris are uploaded, and the returned URL list is added to the
                    // strip in one step.
                    UploadImage.uploadMultiple(this, selectedList, new UploadImage.MultipleCallback() {
                        @Override
                        public void callback(final List<String> urlList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addFacilityImages(urlList);
                                }
                            });
                        }
                    });
                }
                break;
            case SERVICE_IMAGE_REQUEST_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    UploadImage.uploadMultiple(this, selectedList, new UploadImage.MultipleCallback() {
                        @Override
                        public void callback(final List<String> urlList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addServiceImages(urlList);
                                }
                            });
                        }
                    });
                }
                break;
            case ENVIRONMENT_IMAGE_REQUEST_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    UploadImage.uploadMultiple(this, selectedList, new UploadImage.MultipleCallback() {
                        @Override
                        public void callback(final List<String> urlList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addEnvironmentImages(urlList);
                                }
                            });
                        }
                    });
                }
                break;
            case FOLK_CULTURE_IMAGE_REQUEST_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    UploadImage.uploadOne(this, selectedList.get(0), new UploadImage.OneCallback() {
                        @Override
                        public void callback(final String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeFolkCultureImage(url);
                                }
                            });
                        }
                    });
                }
                break;
            case EDIT_PRODUCT_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The product editor returns a serializable list under "product_list". The
                    // unchecked cast assumes its elements are Product.
                    List<Product> products = (List<Product>) data.getSerializableExtra("product_list");
                    setEditProducts(products);
                }
                break;
        }
    }

    //处理存储权限的申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // On grant, the stored request is replayed with the same count and code. On
                // denial, a toast is shown and no picker opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPictures(requestImageCount, requestImageCode);
                } else {
                    Toast.makeText(this, "拒绝权限将无法选择图片", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 编辑产品返回后更新productList
     */
    private void setEditProducts(List<Product> products) {
        // Builds an adapter row and a payload bean from the same Product. The payload list is
        // replaced, and productList is cleared and refilled in place so the adapter keeps the same
        // list object.
        List<MyFarmProductsModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
        List<EditedFarmData.ProductBean> productBeanList = new ArrayList<>();
        for (Product product : products) {
            MyFarmProductsModel.DataBeanX.DataBean dataBean = new MyFarmProductsModel.DataBeanX.DataBean();
            EditedFarmData.ProductBean editProduct = new EditedFarmData.ProductBean();
            editProduct.setImage_url(product.getImage_url());
            editProduct.setPrice(product.getPrice());
            editProduct.setProductid(product.getProductid());
            editProduct.setProduct_name(product.getProduct_name());
            dataBean.setImage_url(product.getImage_url());
            dataBean.setPrice(product.getPrice());
            dataBean.setProductid(product.getProductid());
            dataBean.setProduct_name(product.getProduct_name());
            productBeanList.add(editProduct);
            dataBeanList.add(dataBean);
        }
        editedFarmData.setProduct(productBeanList);
        productList.clear();
        productList.addAll(dataBeanList);
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * 获取图片
     */
    private void getPictures(int count, int requestCode) {
        requestImageCount = count;
        requestImageCode = requestCode;
        // Only WRITE_EXTERNAL_STORAGE is checked. Without it the method asks for the permission
        // and stops, and the picker opens later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        } else {
            // SelectImages receives the request code, so its result lands in the matching case of
            // onActivityResult.
            SelectImages selectImages = new SelectImages(this, count, requestCode);
            selectImages.select();
        }
    }

    /**
     * 修改主图
     */
    private void changeMainImage(String imageUrl) {
        Log.d("Farm", "上传图片地址：" + imageUrl);
        Glide.with(this).load(imageUrl).into(myFarmEditMainImage);
        // The payload stores the uploaded URL that the upload callback returned.
        editedFarmData.setMain_image(imageUrl);
    }

    /**
     * 添加庄园设施图
     */
    private void addFacilityImages(List<String> imageUrlList) {
        // Inserts the new URLs just before the trailing "add" entry. For example, [u1, add] plus
        // [u2, u3] gives [u1, u2, u3, add], because index originCount - 1 is 1. The else branch
        // covers an empty list, which happens before showOriginalData has appended "add".
        int originCount = facilityImageList.size();
        if (originCount >= 1) {
            facilityImageList.addAll(originCount - 1, imageUrlList);
        } else {
            facilityImageList.addAll(imageUrlList);
        }
        facilityImageAdapter.notifyDataSetChanged();
        // subList(0, size - 1) drops the last entry, the "add" tile, before joining. For the list
        // above, feature_image becomes "u1,u2,u3".
        editedFarmData.setFeature_image(join(facilityImageList.subList(0, facilityImageList.size() - 1)));
    }

    /***
     * 删除庄园设施图片
     */
    private void deleteFacilityImage(final String imageUrl) {
        // The image is removed only after the user confirms in DeleteDialog; a false result leaves
        // the list and the payload untouched.
        DeleteDialog.showDeleteDialog(this, new DeleteDialog.DeleteListener() {
            @Override
            public void callback(boolean result) {
                if (result) {
                    // remove(Object) removes only the first entry equal to imageUrl. The payload
                    // is then rebuilt from what is left, again without the trailing "add".
                    facilityImageList.remove(imageUrl);
                    facilityImageAdapter.notifyDataSetChanged();
                    editedFarmData.setFeature_image(join(facilityImageList.subList(0, facilityImageList.size() - 1)));
                }
            }
        });
    }

    /**
     * 添加服务项目图片
     */
    private void addServiceImages(List<String> imageUrlList) {
        // Same insert-before-"add" rule as addFacilityImages, applied to the service strip and
        // service_item_image.
        int originCount = serviceImageList.size();
        if (originCount >= 1) {
            serviceImageList.addAll(originCount - 1, imageUrlList);
        } else {
            serviceImageList.addAll(imageUrlList);
        }
        serviceImageAdapter.notifyDataSetChanged();
        editedFarmData.setService_item_image(join(serviceImageList.subList(0, serviceImageList.size() - 1)));
    }

    /***
     * 删除服务项目图片
     */
    private void deleteServiceImage(final String imageUrl) {
        DeleteDialog.showDeleteDialog(this, new DeleteDialog.DeleteListener() {
            @Override
            public void callback(boolean result) {
                if (result) {
                    // Same confirm-then-remove flow as deleteFacilityImage, applied to the service
                    // strip.
                    serviceImageList.remove(imageUrl);
                    serviceImageAdapter.notifyDataSetChanged();
                    editedFarmData.setService_item_image(join(serviceImageList.subList(0, serviceImageList.size() - 1)));
                }
            }
        });
    }

    /**
     * 添加周边环境图片
     */
    private void addEnvironmentImages(List<String> imageUrlList) {
        // Same insert-before-"add" rule, applied to the environment strip and
        // nearby_environment_image.
        int originCount = environmentImageList.size();
        if (originCount >= 1) {
            environmentImageList.addAll(originCount - 1, imageUrlList);
        } else {
            environmentImageList.addAll(imageUrlList);
        }
        environmentImageAdapter.notifyDataSetChanged();
        editedFarmData.setNearby_environment_image(join(environmentImageList.subList(0, environmentImageList.size() - 1)));
    }

    /***
     * 删除周边环境图片
     */
    private void deleteEnvironmentImage(final String imageUrl) {
        DeleteDialog.showDeleteDialog(this, new DeleteDialog.DeleteListener() {
            @Override
            public void callback(boolean result) {
                if (result) {
                    // Same confirm-then-remove flow, applied to the environment strip.
                    environmentImageList.remove(imageUrl);
                    environmentImageAdapter.notifyDataSetChanged();
                    editedFarmData.setNearby_environment_image(join(environmentImageList.subList(0, environmentImageList.size() - 1)));
                }
            }
        });
    }

    /**
     * 修改民俗文化图片
     */
    private void changeFolkCultureImage(String imageUrl) {
        // The view and the payload both switch to the uploaded URL.
        Glide.with(this).load(imageUrl).into(myFarmEditFolkCultureImage);
        editedFarmData.setFolk_culture_image(imageUrl);
    }

    /**
     * String以, 连接
     */
    private String join(List<String> list) {
        // Joins with a comma only between items, using the i < size - 1 check. For example, ["1",
        // "3", "5"] gives "1,3,5", a single item gives no comma, and an empty list gives an empty
        // string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            if (i < list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 显示三级联动选择对话框并获取数据
     */
    private void showAreaDialog() {
        AreaChooseDialog areaChooseDialog = new AreaChooseDialog(this);
        // The dialog hands back its picks through this listener once selection is complete.
        // Nothing changes if the dialog is closed without a choice.
        areaChooseDialog.setOnSelectCompleteListener(new AreaChooseDialog.OnSelectCompleteListener() {
            @Override
            public void getSelectedList(List<Object> dataList) {
                processSelectedArea(dataList);
            }
        });
        areaChooseDialog.show();

    }

    /**
     * 处理返回的三级联动数据
     */
    private void processSelectedArea(List<Object> dataList) {
        // Reads province, city and district from indices 0 to 2 of the dialog's list. It shows
        // their names joined without separators and stores their ids. The town value set in
        // setOrigin2Edit is left as it was.
        Province province = (Province) dataList.get(0);
        City city = (City) dataList.get(1);
        District district = (District) dataList.get(2);
        myFarmEditAddress.setText(province.getName() + city.getName() + district.getName());
        editedFarmData.setProvince(province.getId());
        editedFarmData.setCity(city.getId());
        editedFarmData.setDistrict(district.getId());
    }
}
