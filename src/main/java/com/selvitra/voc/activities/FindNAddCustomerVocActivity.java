/*
 * First step of adding a VOC entry: the user picks a customer type, a channel and a customer
 * through three dropdown fields and sees the chosen customer's details. From there the user either
 * continues to AddVocDetailActivity or opens AddNewVocActivity to add a customer. onCreate
 * attaches separate listener classes to the fields, each built with this activity. requestApi is
 * package-private and reads the shared fields customerTypeId, departmentId, customerId and query
 * as its parameters. onResult dispatches on the same codes: 84 for customer types, 85 for
 * channels, 86 for the customer search and 88 for customer details. Each list result rebuilds
 * parallel name and id lists, so a dropdown position maps to its id.
 */
package com.selvitra.voc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.helpdesk.adapter.SpinnerArrayAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.voc.models.ChannelListResponseModel;
import com.selvitra.voc.models.CustomerInfoResponseModel;
import com.selvitra.voc.models.CustomerTypeListResponseModel;
import com.selvitra.voc.models.GetVocCustomerListResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class FindNAddCustomerVocActivity extends BaseActivity {
    AutoCompleteTextView customerTypeAutoComplete;
    private AutoCompleteTextView channelAutoComplete;
    AutoCompleteTextView customerInfoAutoComplete;
    /**
     * Parallel lists, where index i of a names list and of its ids list describe the same item.
     * For example, the third customer type shown has its id at customerTypeIds.get(2) and its
     * can_add flag at customerTypeCanAdd.get(2). Each result replaces these lists rather than
     * appending to them.
     */
    private ArrayList<String> customerTypeNames, customerNames, channelNames;
    ArrayList<String> customerTypeIds,customerIds, channelIds;
    ArrayList<Boolean> customerTypeCanAdd;
    /**
     * Inputs read by requestApi. They are package-private, so other code in this package can set
     * them.
     */
    String customerTypeId, departmentId,customerId,query;
    Button proceedButton, addNewButton;
    boolean isCustomerLocked;
    TextView orTextView;
    CardView customerDetailCardView;
    /**
     * Set by a successful request 88 and null until then. The proceed button hands it on.
     */
    private CustomerInfoResponseModel.CustomerInfoResultData customerInfo;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.proceedBT:
                // Forwards whatever customerInfo holds at that moment, null if no details were
                // loaded, together with departmentId.
                Intent intent=new Intent(FindNAddCustomerVocActivity.this, AddVocDetailActivity.class);
                intent.putExtra("customer_info_data",customerInfo);
                intent.putExtra("department_id",departmentId);
                startActivity(intent);
                break;
            case R.id.addnewBT:
                // Adding a new customer takes the chosen type id and the department id.
                Intent _intent=new Intent(FindNAddCustomerVocActivity.this, AddNewVocActivity.class);
                _intent.putExtra("customer_type_id",customerTypeId);
                _intent.putExtra("department_id",departmentId);
                startActivity(_intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findnadd_customer_voc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        customerDetailCardView  = findViewById(R.id.customerDetailCardView);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        TextView mTitle = (TextView) findViewById(R.id.txvHeader);
        mTitle.setText(R.string.voc_add_title);

        orTextView=(TextView)findViewById(R.id.txvor);

        proceedButton=(Button)findViewById(R.id.proceedBT);
        proceedButton.setOnClickListener(this);
        addNewButton=(Button)findViewById(R.id.addnewBT);
        addNewButton.setOnClickListener(this);

        TextView txvSubHeaderTitle = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeaderTitle.setVisibility(View.GONE);

        customerTypeAutoComplete = findViewById(R.id.customertypelistAC);
        channelAutoComplete = findViewById(R.id.channellistAC);
        customerInfoAutoComplete=findViewById(R.id.customerinfoAC);

        // The two selector fields are clickable but not focusable. They cannot take text focus, so
        // a tap goes to their click listeners instead of typing.
        customerTypeAutoComplete.setClickable(true);
        channelAutoComplete.setClickable(true);

        channelAutoComplete.setFocusable(false);
        customerTypeAutoComplete.setFocusable(false);

        // Listener classes are attached as they stand. The channel field gets
        // CustomerTypeClickListener and CustomerTypeItemClickListener, the customer type field
        // gets SearchClickListener and CustomerItemClickListener, and the customer field also gets
        // CustomerSearchWatcher for text changes.
        channelAutoComplete.setOnClickListener(new CustomerTypeClickListener(FindNAddCustomerVocActivity.this));
        channelAutoComplete.setOnItemClickListener(new CustomerTypeItemClickListener(FindNAddCustomerVocActivity.this));

        customerTypeAutoComplete.setOnClickListener(new SearchClickListener(FindNAddCustomerVocActivity.this));
        customerInfoAutoComplete.setOnClickListener(new AddCustomerClickListener(FindNAddCustomerVocActivity.this));
        customerTypeAutoComplete.setOnItemClickListener(new CustomerItemClickListener(FindNAddCustomerVocActivity.this));
        customerInfoAutoComplete.setOnItemClickListener(new CustomerSelectionListener(FindNAddCustomerVocActivity.this));
        customerInfoAutoComplete.addTextChangedListener(new CustomerSearchWatcher(FindNAddCustomerVocActivity.this));
    }
    /**
     * Without a network only a message is shown and nothing is requested. requestType doubles as
     * the request code argument and selects the branch in onResult.
     */
    void requestApi(int requestType) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        Class responseClass = null;
        String endPoint = "";
        HashMap<String, String> headerMap = new HashMap<>();
        // Empty ids are sent as a single space rather than left out. For example, with no customer
        // type chosen yet, customer_type_id is sent as " ".
        switch (requestType) {
            case 84:
                responseClass = CustomerTypeListResponseModel.class;
                showLoading();
                endPoint = "getCustomerType";
                break;
            case 85:

                responseClass = ChannelListResponseModel.class;
                String customer_id_value = !StringUtils.isEmpty(customerTypeId) ? customerTypeId : " ";
                headerMap.put("customer_type_id", customer_id_value);
                showLoading();
                endPoint = "getCustomerChannel";
                break;
            // The customer search runs without a loading indicator and sends query only when it is
            // non-empty.
            case 86:
                responseClass = GetVocCustomerListResponseModel.class;
                String cust_type_Id = (!StringUtils.isEmpty(customerTypeId)) ? customerTypeId : " ";
                headerMap.put("customer_type_id", cust_type_Id);
                String dept_Id = (!StringUtils.isEmpty(departmentId)) ? departmentId : " ";
                headerMap.put("department_id", dept_Id);
                if (!TextUtils.isEmpty(query)) {
                    headerMap.put("query", query);
                }
                endPoint = "getVocCustomers";
                break;
            case 88:
                responseClass = CustomerInfoResponseModel.class;
                String cust_id_value = !StringUtils.isEmpty(customerId) ? customerId : " ";
                headerMap.put("id", cust_id_value);
                showLoading();
                endPoint = "getVocCustomerInfo";
                break;
        }
        // Every call here is a plain request, and the answer comes back to onResult with
        // requestType as its code.
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestType)
                .setHeaders(headerMap)
                .setHandler(this)
                .execute();
    }
    /**
     * Rebuilds channelIds and channelNames from the response in the same order, shows them in the
     * channel dropdown and opens it immediately.
     */
    private void showChannels(ArrayList<ChannelListResponseModel.ChannelListDataModel> channelListDataModelArrayList) {
        setSoftInputAdjustResize();
        channelIds = new ArrayList<>();
        channelNames = new ArrayList<>();
        for (ChannelListResponseModel.ChannelListDataModel channelListDataModel : channelListDataModelArrayList) {
            channelNames.add(channelListDataModel.getName());
            channelIds.add(channelListDataModel.getId());
        }
        SpinnerArrayAdapter channelAdapter = new SpinnerArrayAdapter(FindNAddCustomerVocActivity.this, R.layout.spinner_rows, channelNames);
        channelAutoComplete.setAdapter(channelAdapter);
        channelAutoComplete.showDropDown();
    }

    /**
     * Rebuilds customerIds and customerNames in matching order, so a chosen position maps to its
     * id. It then fills the customer field's dropdown and opens it.
     */
    private void showCustomers(ArrayList<GetVocCustomerListResponseModel.GetVocCustomerListDataModel> getVocCustomerListDataModelArrayList) {
        setSoftInputAdjustResize();
        customerIds = new ArrayList<>();
        customerNames = new ArrayList<>();
        for (GetVocCustomerListResponseModel.GetVocCustomerListDataModel getVocCustomerListDataModel : getVocCustomerListDataModelArrayList) {
            customerNames.add(getVocCustomerListDataModel.getName());
            customerIds.add(getVocCustomerListDataModel.getId());
        }
        SpinnerArrayAdapter customerAdapter = new SpinnerArrayAdapter(FindNAddCustomerVocActivity.this, R.layout.spinner_rows, customerNames);
        customerInfoAutoComplete.setAdapter(customerAdapter);
        customerInfoAutoComplete.showDropDown();
    }

    @Override
    public void onResult(Object responseData, boolean success, int requestType) {
        if (success) {
            // Each success case hides the loading indicator, checks for status 1, and fills a
            // dropdown or the detail card. An empty list shows a message instead.
            switch (requestType) {
                case 84:
                    hideLoading();
                    CustomerTypeListResponseModel customerTypeListResponseModel = (CustomerTypeListResponseModel) responseData;
                    try {
                        if (customerTypeListResponseModel.getStatus() == 1) {
                            ArrayList<CustomerTypeListResponseModel.CustomerTypeListDataModel> customerTypeListDataModels = customerTypeListResponseModel.getResultData();

                            if (customerTypeListDataModels != null && customerTypeListDataModels.size() > 0) {
                                showCustomerTypes(customerTypeListDataModels);
                            } else {
                                showSnackbarMessage("No Customer Type available to select");
                                //no types(s) available to select
                            }
                        } else {
                            showSnackbarMessage(customerTypeListResponseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;

                case 85:
                    hideLoading();
                    ChannelListResponseModel channelListResponseModel = (ChannelListResponseModel) responseData;
                    try {
                        if (channelListResponseModel.getStatus() == 1) {
                            ArrayList<ChannelListResponseModel.ChannelListDataModel> channelListDataModels = channelListResponseModel.getResultData();
                            if (channelListDataModels != null && channelListDataModels.size() > 0) {
                                showChannels(channelListDataModels);
                            } else {
                                showSnackbarMessage("No Channel available to select");
                                //no channel(s) available to select
                            }
                        } else {
                            showSnackbarMessage(channelListResponseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 86:
                    hideLoading();
                    GetVocCustomerListResponseModel getCustomerListResponseModel = (GetVocCustomerListResponseModel) responseData;
                    try {
                        if (getCustomerListResponseModel.getStatus() == 1) {
                            ArrayList<GetVocCustomerListResponseModel.GetVocCustomerListDataModel> customerListDataModels = getCustomerListResponseModel.getResultData();
                            if (customerListDataModels != null && customerListDataModels.size() > 0) {
                                showCustomers(customerListDataModels);
                            } else {
                                showSnackbarMessage("No Customer available to select");
                                //no customer(s) available to select
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;

                case 88:
                    hideLoading();
                    CustomerInfoResponseModel customerInfoResponseModel = (CustomerInfoResponseModel) responseData;
                    try {
                        if (customerInfoResponseModel.getStatus() == 1) {
                            // The result is stored even when null. In that case the card is
                            // hidden, so details from an earlier customer are not left on screen.
                            customerInfo = customerInfoResponseModel.getResultData();
                            if (customerInfo != null) {
                                showCustomerInfo(customerInfo);
                            } else {
                                customerDetailCardView.setVisibility(View.GONE);
                            }
                        } else {
                            showSnackbarMessage(customerInfoResponseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
        } else {
            // On failure responseData is treated as the message text.
            hideLoading();
            showSnackbarMessage((String) responseData + "");
        }
    }
    /**
     * Makes the card visible and fills in the customer's name, email, city and mobile number.
     */
    private void showCustomerInfo(CustomerInfoResponseModel.CustomerInfoResultData data) {
        customerDetailCardView.setVisibility(View.VISIBLE);
        TextView customer_name_textView=(TextView)findViewById(R.id.txvCustomername);
        customer_name_textView.setText(data.getName());

        TextView customer_email_textView=(TextView)findViewById(R.id.txvemail);
        customer_email_textView.setText(data.getEmail());

        TextView customer_city_textView=(TextView)findViewById(R.id.txvcity);
        customer_city_textView.setText(data.getCity_name());

        TextView customer_contactno_textView=(TextView)findViewById(R.id.txvcontactno);
        customer_contactno_textView.setText(data.getMobile_no());
    }
    /**
     * Builds three parallel lists. Numeric ids become strings through String.valueOf, and each
     * type's can_add flag is kept at the same index.
     */
    private void showCustomerTypes(ArrayList<CustomerTypeListResponseModel.CustomerTypeListDataModel> customerTypeListDataModelArrayList) {
        setSoftInputAdjustResize();
        customerTypeIds = new ArrayList<>();
        customerTypeNames = new ArrayList<>();
        customerTypeCanAdd = new ArrayList<>();
        for (CustomerTypeListResponseModel.CustomerTypeListDataModel customerTypeListDataModel : customerTypeListDataModelArrayList) {
            customerTypeNames.add(customerTypeListDataModel.getName());
            customerTypeIds.add(String.valueOf(customerTypeListDataModel.getId()));
            customerTypeCanAdd.add(customerTypeListDataModel.isCan_add());
        }
        SpinnerArrayAdapter spinnerArrayAdapter = new SpinnerArrayAdapter(FindNAddCustomerVocActivity.this, R.layout.spinner_rows, customerTypeNames);
        customerTypeAutoComplete.setAdapter(spinnerArrayAdapter);
        customerTypeAutoComplete.showDropDown();
    }
}
