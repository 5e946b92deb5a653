/*
 * Lists the children stored in the local database and opens MyPhotosFragment for the one tapped,
 * passing its id as the "ChildId" string. Everything is set up in onCreateView, in order: the
 * views are looked up, then the data is loaded and the adapter attached, then the click handler is
 * set. When no children are stored, the list is hidden and the tvExtra message is shown. Read
 * permission for external storage is requested, and the adapter is told whether it was granted.
 */
package com.dalrino.fragments;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.R;
import com.dalrino.adapter.ChildListingAdapter;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.vinay.utillib.permissionutils.PermissionEverywhere;
import com.vinay.utillib.permissionutils.PermissionResponse;
import com.vinay.utillib.permissionutils.PermissionResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MyPhotosChildListingFragment extends Fragment implements ChildListingAdapter.RemoveViewListner,View.OnClickListener {

    private View view;
    private LinearLayout llBack;
    private TextView tvName,tvExtra;
    private ListView lvMain;
    /**
     * Passed to the adapter along with the children. Because it is a field, it keeps its entries
     * across view recreations and grows by twelve each time setView runs.
     */
    private ArrayList<String> babesList = new ArrayList<>();
    private ChildListingAdapter babyPhotosAdapter;
    private DaoHelper db;
    /**
     * Loaded once in setView; list positions index it directly in the click handler.
     */
    private List<BabyInfo> babyInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_child_listing,container,false);
        db =  new DaoHelper(getActivity());
        initUI();
        setView();
        listener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void listener() {

        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Fragment frg = new MyPhotosFragment();

                Bundle b = new Bundle();
                // The database id is sent as a String, not a number.
                b.putString("ChildId",String.valueOf(babyInfos.get(position).getId()));
                frg.setArguments(b);

                ((BaseContainerFragment) getParentFragment()).replaceFragment(frg, true);
            }
        });
    }

    private void setView(){
        tvName.setText(getResources().getString(R.string.child_list_text));

        for (int i=0;i<12;i++){
            babesList.add("null");
        }

        babyInfos = db.getBabyInfo();

        if (babyInfos.size()>0) {
            lvMain.setVisibility(View.VISIBLE);
            tvExtra.setVisibility(View.GONE);
            // The parent fragment is passed along, so the adapter can work with the same container
            // this fragment navigates in.
            babyPhotosAdapter = new ChildListingAdapter(MyPhotosChildListingFragment.this,getActivity(),babesList,babyInfos,(BaseContainerFragment) getParentFragment());
            // The adapter is attached right after the request is enqueued, so the grant result may
            // reach it after the list is already showing.
            PermissionEverywhere.getPermission(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},12).enqueue(new PermissionResultCallback() {
                @Override
                public void onComplete(PermissionResponse permissionResponse) {
                    if (permissionResponse.isAllGranted()){
                        babyPhotosAdapter.setIsGranted(true);
                    } else{
                        babyPhotosAdapter.setIsGranted(false);
                        Log.i("Bby photo--->","Denied");
                    }
                }
            });
            lvMain.setAdapter(babyPhotosAdapter);
        }else {
            tvExtra.setVisibility(View.VISIBLE);
            lvMain.setVisibility(View.GONE);
        }
    }

    private void initUI(){
        llBack = (LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
        tvName = (TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
        lvMain = (ListView) view.findViewById(R.id.frag_child_listing_lv_main);
        tvExtra = (TextView) view.findViewById(R.id.frag_child_listing_tv_extra);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_community_top_linear_back:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onRemoveView(int position) {
    }
}
