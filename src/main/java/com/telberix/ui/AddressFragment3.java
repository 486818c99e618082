/*
 * Shows the stored address list in a vertical RecyclerView, lets each row be deleted or opened on
 * the map, and opens the add-address screen from a button. onPrepare fetches the list once and
 * gives that same List object to the adapter. onResume and every delete then refill that object in
 * place from AddressListUtils and tell the adapter to redraw, so the adapter never needs a new
 * list.
 */
package com.telberix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.fragment.map.Location;
import com.umy.uils.AddressListUtils;

import io.virtualapp.R;

import java.util.List;

public class AddressFragment3 extends BaseFragment {

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    private List<Location> data;
    private AddressAdapter addressAdapter;

    /**
     * Opens this fragment through CommonUtils.jumpFragment with an empty Bundle; the screen takes
     * no arguments.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        CommonUtils.jumpFragment(context, new FragmentParameter(AddressFragment3.class, bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address3;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("地址管理");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that addresses added or changed on the map screen show when
        // the user returns. It uses data and addressAdapter without a null check, so onPrepare
        // must already have run.
        notifyDataSetChanged();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        data = AddressListUtils.getAddressList();
        addressAdapter = new AddressAdapter(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(addressAdapter);
    }

    private void notifyDataSetChanged() {
        // Clears and refills instead of reassigning, because the adapter holds a reference to this
        // same list object.
        data.clear();
        data.addAll(AddressListUtils.getAddressList());
        addressAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.xi_add_address)
    void onClickAddAddress(){
        MapFragment3.launchAdd(getContext());
    }

    public class AddressAdapter extends RecyclerAdapter<Location> {

        public AddressAdapter(Context context, List<Location> data) {
            super(context, data);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.address_item3;
        }

        @Override
        protected void convert(ViewFinder holder, Location item, int position) {
            // Null entries bind nothing, so their row gets no text or listeners.
            if (item == null) {
                return;
            }
            holder.setText(R.id.xi_address, item.getAddr());
            holder.setOnClickListener(R.id.xi_address_delete, (v) -> {
                // The removal result only picks the toast text; the list is reloaded whether or
                // not removal succeeded.
                boolean b = AddressListUtils.removeAddress(item);
                Toast.makeText(getContext(),b? "删除成功":"删除失败",Toast.LENGTH_LONG).show();
                outerFragment().notifyDataSetChanged();
            });

            holder.setOnClickListener(R.id.xi_address_layout, (v) -> {
                MapFragment3.launchLocation(getContext(), item);
            });
        }

        /**
         * Returns the enclosing fragment so the delete handler reaches the fragment's private
         * reload method explicitly.
         */
        private AddressFragment3 outerFragment() {
            return AddressFragment3.this;
        }
    }

}
