package com.dalrino.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.R;
import com.dalrino.activity.ImageFullScreenViewActivity;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.gui.HomeFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.Utills;
import com.dalrino.view.PinnedSectionListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreFragment extends Fragment implements View.OnClickListener {
    private ImageView babyThumb1Image, babyThumb2Image, babyThumb3Image, babyMainImage,
            nextImage, previousImage;

    private TextView introductionTitle, baby1DescriptionText, baby2DescriptionText, topScreennameText, summryDesc;
    private LinearLayout topLinearBack, topLinearPreviousNext, topLlPanic, forumLinear, maintitleLayout;
    private DaoHelper db;
    private List<WeekInfo> mWeekInfo;
    private String introduction, photo1Url, photo2Url, photo3Url, babySize, babyWeight, summryInfo, fetusInfo, weekNum, otherSay,shortTips, links,
            fromWhere, yourBody,symptoms;
    private int id = 0,selectedImagePosition;
    private View view;
    private PinnedSectionListView lstDesc;
    private ArrayList<String> items, photoURL = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_home_more_frag, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = ((TabMainActivity) getActivity()).db;
        mWeekInfo = db.getProduct();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String weekId = bundle.getString("WeekNum");
            fromWhere = bundle.getString("FromWhere");
            Log.e("TAG", weekId);
            if (Integer.parseInt(weekId) > 0) {
                id = Integer.parseInt(weekId);
            } else if (Integer.parseInt(weekId) == 0) {
                id = 0;
            }
        }
        initUI();
        setView();
    }
    private void initItems() {
        items = new ArrayList<>();
        if(mWeekInfo.size()>1) {
            items.add(mWeekInfo.get(id).getSummary());
            items.add(mWeekInfo.get(id).getBabyDevelopment());
            items.add(mWeekInfo.get(id).getParentsLife());
            items.add(mWeekInfo.get(id).getTips());
            items.add(mWeekInfo.get(id).getExtraInfoUrl());
        }
    }
    private void setView() {
        initItems();
        lstDesc.setAdapter(new SimpleAdapter(getActivity(),R.layout.inflater_week_info,0));
        topScreennameText.setText(getResources().getString(R.string.week_text) + " " + "0");
        if (mWeekInfo.size() > 0) {
            if (id >= mWeekInfo.size()-1) {

                nextImage.setClickable(false);
            } else {
                nextImage.setClickable(true);
                getData(id);
                if (!TextUtils.isEmpty(introduction)) {
                    introductionTitle.setText(introduction);
                }

                if (!TextUtils.isEmpty(photo1Url)) {
                    Picasso.with(getActivity()).load(photo1Url).into(babyThumb1Image);
                    Picasso.with(getActivity()).load(photo1Url).into(babyMainImage);
                } else {
                    babyThumb1Image.setImageResource(R.color.sub_bg_color);
                    babyMainImage.setImageResource(R.color.sub_bg_color);
                }
                if (!TextUtils.isEmpty(photo2Url)) {
                    Picasso.with(getActivity()).load(photo2Url).into(babyThumb2Image);
                } else {
                    babyThumb2Image.setImageResource(R.color.sub_bg_color);
                }
                if (!TextUtils.isEmpty(photo3Url)) {
                    Picasso.with(getActivity()).load(photo3Url).into(babyThumb3Image);
                } else {
                    babyThumb3Image.setImageResource(R.color.sub_bg_color);
                }

                if (!TextUtils.isEmpty(babySize)) {
                    baby1DescriptionText.setText(babySize + " " + "cm");
                }
                if (!TextUtils.isEmpty(babyWeight)) {
                    baby2DescriptionText.setText(babyWeight + " " + "gm");
                }
                if (!TextUtils.isEmpty(weekNum)) {
                    if(Integer.parseInt(weekNum) == 100){
                        weekNum = "0";

                    }
                    topScreennameText.setText(getResources().getString(R.string.week_text) + " " + weekNum);
                }
            }
            if (id <= 0) {
                previousImage.setClickable(false);
            } else {
                previousImage.setClickable(true);
                getData(id);
                if (!TextUtils.isEmpty(introduction)) {
                    introductionTitle.setText(introduction);
                }
                if (!TextUtils.isEmpty(photo1Url)) {
                    Picasso.with(getActivity()).load(photo1Url).into(babyThumb1Image);
                    Picasso.with(getActivity()).load(photo1Url).into(babyMainImage);
                } else {
                    babyThumb1Image.setImageResource(R.color.sub_bg_color);
                    babyMainImage.setImageResource(R.color.sub_bg_color);
                }
                if (!TextUtils.isEmpty(photo2Url)) {
                    Picasso.with(getActivity()).load(photo2Url).into(babyThumb2Image);
                } else {
                    babyThumb2Image.setImageResource(R.color.sub_bg_color);
                }
                if (!TextUtils.isEmpty(photo3Url)) {
                    Picasso.with(getActivity()).load(photo3Url).into(babyThumb3Image);
                } else {
                    babyThumb3Image.setImageResource(R.color.sub_bg_color);
                }

                if (!TextUtils.isEmpty(babySize)) {
                    baby1DescriptionText.setText(babySize + " " + "cm");
                }
                if (!TextUtils.isEmpty(babyWeight)) {
                    baby2DescriptionText.setText(babyWeight + " " + "gm");
                }
                if (!TextUtils.isEmpty(weekNum)) {
                    topScreennameText.setText(weekNum + " " + getResources().getString(R.string.week_text));
                }
            }

        }
    }

    private void getData(int id) {
        if (mWeekInfo != null && mWeekInfo.size() > id) {
            introduction = mWeekInfo.get(id).getTitle();
            fetusInfo = mWeekInfo.get(id).getBabyDevelopment();
            summryInfo = mWeekInfo.get(id).getSummary();
            shortTips = mWeekInfo.get(id).getTips();
            otherSay = mWeekInfo.get(id).getExtraInfo();
            yourBody = mWeekInfo.get(id).getParentsLife();
            links = mWeekInfo.get(id).getExtraInfoUrl();
            photo1Url = mWeekInfo.get(id).getWeekPhoto1();
            photo2Url = mWeekInfo.get(id).getWeekPhoto2();
            photo3Url = mWeekInfo.get(id).getWeekPhoto3();

            if(Integer.parseInt(mWeekInfo.get(id).getWeekNo()) == 100){
                weekNum = "0";

            }else{
                weekNum = mWeekInfo.get(id).getWeekNo();

            }

            if (photoURL.size() > 0) {
                photoURL.clear();
            }
            photoURL.add(photo1Url);
            photoURL.add(photo2Url);
            photoURL.add(photo3Url);
            initItems();
        }

    }

    private void initUI() {
        lstDesc =  view.findViewById(R.id.home_more_lstDesc);
        View mHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_week_list_header, null, false);
        lstDesc.addHeaderView(mHeader);
        introductionTitle = mHeader.findViewById(R.id.frag_home_more_tv_main_title);
        forumLinear = mHeader.findViewById(R.id.frag_home_more_forum_url_linear);
        maintitleLayout = mHeader.findViewById(R.id.frag_home_more_tv_main_title_layout);
        babyThumb1Image = mHeader.findViewById(R.id.frag_home_more_image_babythumb1);
        babyThumb2Image = mHeader.findViewById(R.id.frag_home_more_image_babythumb2);
        babyThumb3Image = mHeader.findViewById(R.id.frag_home_more_image_babythumb3);
        babyMainImage = mHeader.findViewById(R.id.frag_home_more_image_main);
        baby1DescriptionText = mHeader.findViewById(R.id.frag_home_more_tv_baby1_description);
        baby2DescriptionText = mHeader.findViewById(R.id.frag_home_more_tv_baby2_description);


        topLinearBack = (LinearLayout) view.findViewById(R.id.lay_top_linear_back);
        topScreennameText = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
        topLinearPreviousNext = (LinearLayout) view.findViewById(R.id.lay_top_linear_previous_next);
        topLlPanic = view.findViewById(R.id.lay_top_linear_panic);

        topLinearPreviousNext.setVisibility(View.VISIBLE);
        topLinearBack.setVisibility(View.VISIBLE);
        topLlPanic.setVisibility(View.GONE);

        previousImage = (ImageView) view.findViewById(R.id.lay_top_ivPrevious);
        nextImage = (ImageView) view.findViewById(R.id.lay_top_ivNext);
        previousImage.setVisibility(View.VISIBLE);
        nextImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equalsIgnoreCase("weeklyInfo")) {
            topLinearPreviousNext.setVisibility(View.GONE);
        } else {
            topLinearPreviousNext.setVisibility(View.VISIBLE);
        }
        topLinearBack.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        previousImage.setOnClickListener(this);


        babyThumb1Image.setOnClickListener(this);
        babyThumb2Image.setOnClickListener(this);
        babyThumb3Image.setOnClickListener(this);
        babyMainImage.setOnClickListener(this);
        forumLinear.setOnClickListener(this);
        maintitleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_home_more_tv_main_title_layout:
                if (mWeekInfo != null && mWeekInfo.size() > 0 && mWeekInfo.size() > id && !TextUtils.isEmpty(mWeekInfo.get(id).getSourceUrl())) {
                    Fragment fragment = new HomeMoreWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", mWeekInfo.get(id).getSourceUrl());
                    fragment.setArguments(bundle);
                    ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
                }
                break;
            case R.id.frag_home_more_forum_url_linear:
                if (mWeekInfo != null && mWeekInfo.size() > 0 && mWeekInfo.size() > id && !TextUtils.isEmpty(mWeekInfo.get(id).getSourceUrl())) {
                    Log.e("forum url", mWeekInfo.get(id).getSourceUrl());
                    Fragment homeMoreWebFragment = new HomeMoreWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", Utills.FORUM_URL);
                    homeMoreWebFragment.setArguments(bundle);
                    ((BaseContainerFragment) getParentFragment()).replaceFragment(homeMoreWebFragment, true);
                }
                break;
            case R.id.lay_top_linear_back:
                if ("weeklyInfo".equalsIgnoreCase(fromWhere)) {
                    getActivity().onBackPressed();

                } else {
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container_framelayout, homeFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;

            case R.id.lay_top_ivNext:
                if (mWeekInfo != null && mWeekInfo.size() > 0 && mWeekInfo.size() > id) {
                    Log.e("id", id + "");

                    if (id < mWeekInfo.size() - 1) {
                        id += 1;
                        Log.e("id if", id + "");
                        setView();

                    } else if (id >= mWeekInfo.size()-1) {
                        Log.e("id else", id + "");
                        setView();
                    }
                }
                break;
            case R.id.lay_top_ivPrevious:
                if (mWeekInfo != null && mWeekInfo.size() > 0 && mWeekInfo.size() > id) {
                    Log.e("id", id + "");
                    if (id <= mWeekInfo.size()) {
                        if (id >= 0) {
                            id -= 1;

                            Log.e("id if", id + "");

                            setView();

                        } else if (id <= 0) {
                            Log.e("id else", id + "");

                            setView();
                        }
                    }
                }
                break;
            case R.id.frag_home_more_image_babythumb1:
                selectedImagePosition = 0;
                if (!TextUtils.isEmpty(photo1Url)) {
                    Picasso.with(getActivity()).load(photo1Url).into(babyMainImage);
                }
                break;
            case R.id.frag_home_more_image_babythumb2:
                selectedImagePosition = 1;
                if (!TextUtils.isEmpty(photo2Url)) {
                    Picasso.with(getActivity()).load(photo2Url).into(babyMainImage);
                }
                break;
            case R.id.frag_home_more_image_babythumb3:
                selectedImagePosition = 2;
                if (!TextUtils.isEmpty(photo3Url)) {
                    Picasso.with(getActivity()).load(photo3Url).into(babyMainImage);
                }
                break;
            case R.id.frag_home_more_image_main:
                Intent intent = new Intent(getActivity(), ImageFullScreenViewActivity.class);
                intent.putStringArrayListExtra("PhotoUrl", photoURL);
                intent.putExtra("position", selectedImagePosition);
                intent.putExtra("WeekNo",weekNum);
                getActivity().startActivity(intent);
                break;
        }
    }
    class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {
        private Context context;
        int layoutResourceid;
        private int[] COLORS = new int[]{
                R.color.sky,
                R.color.sky,
                R.color.sky,
                R.color.sky
        };
        public SimpleAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
            this.context = context;
            this.layoutResourceid = resource;
            prepareSections(2);
            String[] key_heading = context.getResources().getStringArray(R.array.heading_wekkinfo);
            int sectionPosition = 0, listPosition = 0, index = 0;
            for (int i = 0; i < items.size(); i++) {
                Item section = new Item(Item.SECTION, null, key_heading[index]);
                section.sectionPosition = sectionPosition;
                section.listPosition = listPosition++;
                onSectionAdded(section, sectionPosition);
                add(section);
                index++;

                Item item = new Item(Item.ITEM, items.get(i), null);
                item.sectionPosition = sectionPosition;
                item.listPosition = listPosition++;
                add(item);

                sectionPosition++;
            }
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view=null;
            ViewHolder holder= null;
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(layoutResourceid, parent, false);
                holder=new ViewHolder();
                holder.title = (TextView) view.findViewById(R.id.inflater_week_info_tvDesc);
                view.setTag(holder);
            }else {
                view=convertView;
                holder = (ViewHolder) view.getTag();
            }
            Item item = getItem(position);
            if (item.type == Item.SECTION) {
                holder.title.setText(item.sectionText);
                holder.title.setTextColor(Color.WHITE);
                holder.title.setTag("null");
                view.setBackgroundColor(Color.parseColor("#4cc9ff"));

            } else {
                if(!TextUtils.isEmpty(item.text)) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setTextColor(Color.BLACK);
                    holder.title.setText(item.text);
                    holder.title.setTag(item.text);
                }else{
                    holder.title.setVisibility(View.GONE);
                }

            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            if (viewType == Item.SECTION) {
                return true;
            }
            return false;
        }

        protected void prepareSections(int sectionsNumber) { }

        protected void onSectionAdded(Item section, int sectionPosition) {
        }
        private class ViewHolder {
            public TextView title;
        }

    }
    static class Item {
        public static final int ITEM = 0;
        public static final int SECTION = 1;

        public final int type;
        public final String text, sectionText;

        public int sectionPosition;
        public int listPosition;

        public Item(int type, String text, String sectionText) {
            this.type = type;
            this.text = text;
            this.sectionText = sectionText;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
