/*
 * Shows the dispatch records of one contract. getInstance puts the contract detail container on a
 * single shared fragment. initView builds a header of totals and the row adapter, and initData
 * shows a progress dialog and requests the dispatch list by the contract's work id. startObserve
 * then fills the rows and the header when the list arrives, or shows a toast on error. The
 * container must be set through getInstance before initView and initData run, because both read
 * it.
 */
package com.norverex.assistant.mp.ui.home.business.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.data.datas.Dispatch;
import com.norverex.assistant.mp.data.datas.DispatchList;
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter;
import com.norverex.assistant.mp.ui.base.XBaseFragment;
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel;
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel.BusinessDetailContainer;
import com.norverex.assistant.mp.util.CallPhoneUtil;
import com.norverex.assistant.mp.util.LogUtils;

import java.util.List;

public class BusinessDispatchInfoFragment extends XBaseFragment<BusinessViewModel> {
    private MyAdapter myAdapter;
    private BusinessDetailContainer businessDetailAndProecssContainer;
    private RecyclerView recycleview_data;
    private TextView tv_dispatch_count;
    private TextView tv_dispatch_vehicle_count;
    private TextView tv_dispatch_plan_sum;


    /**
     * Single shared fragment. getInstance reuses it, and onDestroy clears it only when the
     * fragment being destroyed is the one stored here.
     */
    private static BusinessDispatchInfoFragment instance;
    private List<Dispatch> dispatchList;

    private BusinessDispatchInfoFragment() {
    }

    /**
     * Creates the fragment on the first call and replaces its container on every call. A later
     * call for another contract therefore changes what an existing fragment shows on its next
     * bind.
     */
    public static synchronized BusinessDispatchInfoFragment getInstance(BusinessDetailContainer businessDetailAndProecssContainer) {
        if (instance == null) {
            instance = new BusinessDispatchInfoFragment();
        }
        instance.businessDetailAndProecssContainer = businessDetailAndProecssContainer;
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Locks the same class monitor as the synchronized static getInstance, so clearing and
        // creation cannot interleave. The identity check leaves the field untouched when it points
        // at a different fragment.
        synchronized (BusinessDispatchInfoFragment.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public Class<BusinessViewModel> providerVMClass() {
        return BusinessViewModel.class;
    }

    @Override
    public void startObserve() {
        mViewModel.getQueryBusinesscontrolDispatchList().observe(this, new Observer<DispatchList>() {
            @Override
            public void onChanged(DispatchList dispatchList) {
                dismissProgressDialog();

                // The rows come from component4(), while upHeadUI counts getRecords(), so the
                // header totals and the rows are read through different getters.
                BusinessDispatchInfoFragment.this.dispatchList = dispatchList.component4();


                LogUtils.e(new Gson().toJson(BusinessDispatchInfoFragment.this.dispatchList));

                myAdapter.setNewData(BusinessDispatchInfoFragment.this.dispatchList);

                upHeadUI(dispatchList);

            }
        });

        mViewModel.getErrMsg().observe(this, s -> {
            dismissProgressDialog();
            showToastMessage(s);
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_business_dispatch_info;
    }

    @Override
    public void initView() {
        // The header is inflated without a parent and then added to the adapter as a header view,
        // so it scrolls with the rows.
        View inflate1 = View.inflate(getActivity(), R.layout.item_dispatch_info_head, null);

        tv_dispatch_count = inflate1.findViewById(R.id.tv_dispatch_count);
        tv_dispatch_vehicle_count = inflate1.findViewById(R.id.tv_dispatch_vehicle_count);
        tv_dispatch_plan_sum = inflate1.findViewById(R.id.tv_dispatch_plan_sum);

        // The plan total is the contract's transport amount with the unit name appended directly:
        // 500 and "t" give "500t". upHeadUI sets the same text again once data arrives.
        tv_dispatch_plan_sum.setText(businessDetailAndProecssContainer.getContractDetailData().getTransportMun() + businessDetailAndProecssContainer.getContractDetailData().getTransportUnitName());

        recycleview_data = (RecyclerView) getView().findViewById(R.id.recycleview_data);

        // The adapter's constructor reads the dispatchList field as it is now, and the observer
        // later replaces the rows through setNewData.
        myAdapter = new MyAdapter(R.layout.item_dispatch_info);
        myAdapter.addHeaderView(inflate1);

        recycleview_data.setAdapter(myAdapter);

        recycleview_data.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // Either observer in startObserve dismisses this dialog, on success or on error.
        showProgressDialog();

        mViewModel.getBusinesscontrolDispatchList(businessDetailAndProecssContainer.getContractDetailData().getWorkId());
    }

    /**
     * Inner class, so each row can read the fragment's container and activity. Rows mix
     * per-dispatch fields with contract-wide fields taken from the container.
     */
    class MyAdapter extends BaseAbstractAdapter<Dispatch, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId, dispatchList);
        }

        @Override
        protected void convert(BaseViewHolder helper, Dispatch item) {
            // A null holder or item skips binding and leaves the row's views as they were.
            if (helper == null || item == null) {
                return;
            }

            ((TextView) helper.getView(R.id.tv_dispatch_no)).setText(item.getDepatchNo());
            ((TextView) helper.getView(R.id.tv_dispatch_person)).setText(item.getDirectorName());
            // The person field was just set to the name alone. Here it is overwritten with name
            // and phone joined by two spaces, passed through CallPhoneUtil together with the phone
            // number.
            String allString = item.getDirectorName() + "  " + item.getDirectorPhone();

            ((TextView) helper.getView(R.id.tv_dispatch_person)).setText(CallPhoneUtil.setPhoneEvent(getActivity(), allString, item.getDirectorPhone()));


            ((TextView) helper.getView(R.id.tv_dispatch_client)).setText(businessDetailAndProecssContainer.getContractDetailData()
                    .getCustomerName());
            ((TextView) helper.getView(R.id.tv_dispatch_time)).setText(item.getDirectorTime());
            // Truncates to two decimals without rounding. "12.3456" has its dot at index 2 and
            // length 7 > 5, so it becomes "12.34". "12.3" and "12" stay as they are, and ".5" is
            // untouched because its dot is at index 0.
            String sum = item.getAllNum();
            if (sum.indexOf(".") > 0) {
                if (sum.length() > sum.indexOf(".") + 3) {
                    //有小数
                    sum = sum.substring(0, sum.indexOf(".") + 3);
                }
            }


            ((TextView) helper.getView(R.id.tv_dispatch_cargo_sum)).setText(sum + businessDetailAndProecssContainer.getContractDetailData().getTransportUnitName());

            ((TextView) helper.getView(R.id.tv_dispatch_cargo_name)).setText(businessDetailAndProecssContainer.getContractDetailData().getTransportContentName());

            ((TextView) helper.getView(R.id.tv_dispatch_load_address)).setText(businessDetailAndProecssContainer.getContractDetailData().getLoadAddressName());
            ((TextView) helper.getView(R.id.tv_dispatch_unload_address)).setText(businessDetailAndProecssContainer.getContractDetailData().getUnloadAddressName());


            ((TextView) helper.getView(R.id.tv_dispatch_car_fleet)).setText(item.getFleetNames());

            ((TextView) helper.getView(R.id.tv_dispatch_plan_sum)).setText(businessDetailAndProecssContainer.getContractDetailData().getTransportMun() + businessDetailAndProecssContainer.getContractDetailData().getTransportUnitName());

            ((TextView) helper.getView(R.id.tv_person_in_charge)).setText(item.getDirectorName());


            ((TextView) helper.getView(R.id.tv_receive_time)).setText(item.getStartTime());
            ((TextView) helper.getView(R.id.tv_load_time)).setText(item.getEndTime());
        }
    }

    /**
     * Fills the header: the record count followed by 次, and the vehicle total followed by 车. For
     * example, three records with vehicle counts "3", "2" and "x" show 3次 and 5车.
     */
    private void upHeadUI(DispatchList dispatchList) {
        tv_dispatch_count.setText(dispatchList.getRecords().size() + "次");

        int carSum = 0;

        for (Dispatch d : dispatchList.getRecords()) {
            // A vehicle count that fails to parse, such as null or "2.5", is caught here and adds
            // nothing instead of stopping the sum.
            try {
                carSum += Integer.parseInt(d.getVehicleNum());
            } catch (Exception e) {

            }
        }

        tv_dispatch_vehicle_count.setText(carSum + "车");

        // Rewrites the plan total from the current container, which differs from initView's text
        // if getInstance has replaced the container since then.
        tv_dispatch_plan_sum.setText(businessDetailAndProecssContainer.getContractDetailData().getTransportMun() + businessDetailAndProecssContainer.getContractDetailData().getTransportUnitName());
    }
}
