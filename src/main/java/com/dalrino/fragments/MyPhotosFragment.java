/*
 * Builds one child's photo grid from the files in the app's BabyPhotos folder and passes the full
 * page list to the gallery when a cell is tapped. onCreateView reads "ChildId", then initUI finds
 * the views, setView scans the folder and fills five parallel lists, and listener wires the grid.
 * The click handler reads the lists that setView built. filePath and fName hold one entry per grid
 * cell, while photoUrl, photoName and weekList hold one entry per gallery page and always grow
 * together.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.R;
import com.dalrino.adapter.MyPhotosGridAdapter;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * One child's weekly album: a cell for every week from 0 to the child's week (or to the last week
 * that has photos), showing the week's first photo or the add placeholder. A cell opens
 * GalleryViewFragment on that week, paging through all the child's photos in week order, with
 * one empty page for each week without photos so that a photo can be added to it.
 */
public class MyPhotosFragment extends Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout llBack;
    private TextView tvName;
    private GridView gvMain;
    private DaoHelper db;
    private String childId;
    /**
     * One thumbnail path per grid cell: the week's first page, which is "" for a week without
     * photos.
     */
    private ArrayList<String> filePath;
    /**
     * The week number of each grid cell; setView adds weeks from 0 upward, so index i holds week
     * i.
     */
    private ArrayList<Integer> fName;
    /**
     * Absolute photo paths in week order; photoName and weekList give each page's photo number and
     * week at the same index.
     */
    private ArrayList<String> photoUrl;
    private ArrayList<Integer> photoName;
    private ArrayList<Integer> weekList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_my_photos, container, false);
        db = new DaoHelper(getActivity());
        // The id has to be a number string, because setView parses it with Long.valueOf and
        // compares it with the first part of each file name.
        childId = getArguments().getString("ChildId");
        // initUI has to run first, because setView and listener use the views it finds.
        initUI();
        setView();
        listener();
        return view;
    }

    private void listener() {

        gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Fragment frg = new GalleryViewFragment();

                Bundle b = new Bundle();
                b.putStringArrayList("PhotoUrl", photoUrl);
                b.putIntegerArrayList("PhotoName", photoName);
                b.putIntegerArrayList("weekList", weekList);
                // position is the tapped cell, and because fName holds week i at index i, WeekNo
                // carries the same number.
                b.putInt("position", position);
                b.putInt("WeekNo", fName.get(position));
                b.putString("ChildId", childId);
                frg.setArguments(b);

                ((BaseContainerFragment) getParentFragment()).replaceFragment(frg, true);
            }
        });
    }

    private void setView() {
        // This takes the first row returned for the id, so the child must already be stored.
        BabyInfo babyInfo = db.getBabyInfo(Long.valueOf(childId)).get(0);
        tvName.setText(babyInfo.getName());

        // Files are <childId>_week_<week>_<number>.png, as GalleryViewFragment.storeImage writes them.
        File folder = new File("/data/data/com.dalrino/BabyPhotos");
        ArrayList<String> fileName = new ArrayList<>();
        // The grid reaches at least the child's own week, and a stored photo of a later week
        // stretches it further. For example, a child in week 5 with a file for week 8 gets cells 0
        // to 8.
        int lastWeek = Integer.parseInt(babyInfo.getWeek());
        File[] listFile = folder.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                // For a name such as "12_week_3_2.png", the split gives child id "12" at 0, week
                // "3" at 2 and "2.png" at 3.
                String[] splitName = listFile[i].getName().split("_");
                if (childId.equalsIgnoreCase(splitName[0])) {
                    fileName.add(listFile[i].getName());
                    lastWeek = Math.max(lastWeek, Integer.parseInt(splitName[2]));
                }
            }
        }

        filePath = new ArrayList<>();
        fName = new ArrayList<>();
        photoUrl = new ArrayList<>();
        photoName = new ArrayList<>();
        weekList = new ArrayList<>();
        // Every week scans all of the child's file names, so pages are grouped by week, and within
        // a week they keep listFiles order.
        for (int week = 0; week <= lastWeek; week++) {
            // first marks where this week's pages start, so photoUrl.get(first) is the week's
            // first page, either a photo or the empty page.
            int first = photoUrl.size();
            for (int j = 0; j < fileName.size(); j++) {
                String[] splitName = fileName.get(j).split("_");
                if (Integer.parseInt(splitName[2]) == week) {
                    photoUrl.add(new File(folder, fileName.get(j)).getAbsolutePath());
                    photoName.add(Integer.parseInt(splitName[3].replace(".png", "")));
                    weekList.add(week);
                }
            }
            if (photoUrl.size() == first) {
                photoUrl.add("");
                photoName.add(0);
                weekList.add(week);
            }
            // Worked case: weeks 0 to 2 with two photos a and b in week 1 give photoUrl ["", a, b,
            // ""], filePath ["", a, ""] and fName [0, 1, 2].
            filePath.add(photoUrl.get(first));
            fName.add(week);
        }
        gvMain.setAdapter(new MyPhotosGridAdapter(getActivity(), filePath, fName));
    }

    private void initUI() {
        llBack = (LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
        tvName = (TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
        gvMain = (GridView) view.findViewById(R.id.frag_my_photos_gv_main);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_community_top_linear_back:
                getActivity().onBackPressed();
                break;
        }
    }
}
