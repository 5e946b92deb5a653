/*
 * Shows the terms and conditions as HTML, picking the English or Romanian source from the device's
 * default language. When online it starts a TermsTask for the matching address and waits for a
 * TermsModel to arrive on the Otto bus at answerAvailable, which caches it through DaoHelper and
 * renders it. When offline it renders the first cached row instead, or shows a dialog if nothing
 * is cached. Bus registration is tied to onResume and onPause, so a TermsModel is handled only
 * while the fragment is resumed. Both paths end in setView, which reads the HTML from inputData.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.DaoModel.TermsAndCondition;
import com.dalrino.DaoModel.TermsAndConditionRo;
import com.dalrino.R;
import com.dalrino.beans.TermsModel;
import com.dalrino.events.BusProvider;
import com.dalrino.task.TermsTask;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.Utills;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;

/**
 * Class :Show Terms Screen English and Romanian
 * 
 */

public class TermsFragment extends Fragment implements View.OnClickListener {

    // initialize value
    private View view;
    private TextView tvTerms, topTvSacreename;
    /**
     * HTML body of the terms to render; it is set from the first row of the freshly read list just
     * before each setView call.
     */
    private String inputData;
    private DaoHelper db;
    private List<TermsAndCondition> mTermsData;
    private List<TermsAndConditionRo> mTermsRoData;
    private LinearLayout topLlBack;

    /**
     * Both language branches have the same shape: a language code of ro, compared ignoring case,
     * selects TERMS_RO_URL and the Romanian table. No reference to the TermsTask is kept, and the
     * online path sets no terms text here, so the text view stays empty until answerAvailable
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_terms, container, false);
        db = new DaoHelper(getActivity());
        initUI();
        topTvSacreename.setText(getResources().getString(R.string.terms_text));
        // checking language English or Romanian
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("ro")) {
            if (Utills.hasConnection(getActivity())) {
                new TermsTask(getActivity(), Utills.TERMS_URL);
            } else {
                // Offline fallback: an empty cache means there is nothing to show, so only the
                // dialog appears.
                mTermsData = db.getTermsData();
                if (mTermsData.size() > 0) {
                    inputData = mTermsData.get(0).getHtmlBody();
                    setView();
                } else {
                    Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
                }
            }
        } else {
            if (Utills.hasConnection(getActivity())) {
                new TermsTask(getActivity(), Utills.TERMS_RO_URL);
            } else {
                mTermsRoData = db.getTermsROData();
                if (mTermsRoData.size() > 0) {
                    inputData = mTermsRoData.get(0).getHtmlBody();
                    setView();
                } else {
                    Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
                }
            }
        }
        return view;
    }

    // setting html data to textview
    private void setView() {
        // Both branches decode inputData with Utills.DecodeString and then parse the result as
        // HTML, so the text shown comes from whichever list last filled inputData.
        topTvSacreename.setText(getResources().getString(R.string.terms_text));

        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("ro")) {
            String decodeStringEN = Utills.DecodeString(inputData);
            tvTerms.setText(Html.fromHtml(decodeStringEN));

        } else {
            String decodeStringRo = Utills.DecodeString(inputData);
            tvTerms.setText(Html.fromHtml(decodeStringRo));
        }
    }

    // for initialize ui
    private void initUI() {
        tvTerms = (TextView) view.findViewById(R.id.textView1);
        topTvSacreename = (TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
        topLlBack = (LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
        topLlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_community_top_linear_back: {
                getActivity().onBackPressed();
            }
        }

    }

    @Override
    public void onResume() {
	// Registering here and unregistering in onPause keeps answerAvailable from touching views once
	// the fragment is no longer resumed.
	super.onResume();
	BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
	super.onPause();
	BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void answerAvailable(TermsModel mTermsModel) {
	// A null model is ignored, leaving the current text unchanged.
	if (mTermsModel != null) {
	    if (!Locale.getDefault().getLanguage().equalsIgnoreCase("ro")) {
		if (db.getTermsData().size() > 0) {
		    // A version string that differs from the cached first row, ignoring case, means the
		    // terms changed since they were last stored, so the user is told before the new copy
		    // is saved. With an empty cache no dialog appears.
		    if (!(db.getTermsData().get(0).getVersion_no()).equalsIgnoreCase(mTermsModel.getVersionNo())) {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.terms_change_Text));
		    }
		}
		TermsAndCondition mTermsAndCondition = new TermsAndCondition(null, mTermsModel.getVersionNo(), mTermsModel.getTitle(), mTermsModel.getHtmlBody());
		// The new row is added, then the list is read again and its first row's body is shown, so
		// what appears is whichever row DaoHelper returns first.
		db.addTermsData(mTermsAndCondition);
		mTermsData = db.getTermsData();
		inputData = mTermsData.get(0).getHtmlBody();
	    } else {
		if (db.getTermsROData().size() > 0) {
		    if (!(db.getTermsROData().get(0).getVersion_no()).equalsIgnoreCase(mTermsModel.getVersionNo())) {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.terms_change_Text));
		    }
		}
		TermsAndConditionRo mTermsAndConditionRo = new TermsAndConditionRo(null, mTermsModel.getVersionNo(), mTermsModel.getTitle(), mTermsModel.getHtmlBody());
		db.addTermsDataRO(mTermsAndConditionRo);
		mTermsRoData = db.getTermsROData();
		inputData = mTermsRoData.get(0).getHtmlBody();
	    }

	    setView();

	}

    }

}
