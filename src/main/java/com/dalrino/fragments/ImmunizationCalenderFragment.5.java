package com.dalrino.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;

import java.util.Calendar;
import java.util.List;

public class ImmunizationCalenderFragment extends Fragment implements View.OnClickListener {

    private TextView dialog_tv_title, dialog_tv_desc;
    private Calendar cal1, cal2;
    private List<ChildImmunizationsInfo> mImmunizationInfo;
    private DaoHelper d;

    private Button dialog_btn_readmore, dialog_btn_cancel;

    private void infoClicked() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_immunisation_info);

        dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_title);
        dialog_tv_desc = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_desc);
        dialog_btn_readmore = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_readmore);
        dialog_btn_cancel = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_cancel);

        dialog_tv_title.setText(getResources().getString(R.string.immu_info_title_text));
        dialog_tv_desc.setText(getResources().getString(R.string.immu_info_desc_text));
        dialog_btn_readmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the fragment is swapped.
                if (dialog.isShowing())
                    dialog.dismiss();
                Fragment InfoFragment = new GraphInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("URL", "https://www.desprecopii.com/schema-vaccinare/");
                InfoFragment.setArguments(bundle);
                ((BaseContainerFragment) getParentFragment()).replaceFragment(
                        InfoFragment, true);
            }
        });
        dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        // The isShowing check stops the same dialog from being shown twice.
        if (!dialog.isShowing())
            dialog.show();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The item id is the id of the long-pressed view.
        menu.add(0, v.getId(), 0, "Delete");

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        // The position indexes straight into mImmunizationInfo, so the list must be in the same
        // order as the adapter rows.
        int listPosition = info.position;

        // Only the "Delete" entry added in onCreateContextMenu is handled. Other items return
        // false so they fall through to other handlers.
        if (item.getTitle() == "Delete") {
            Log.e("id delete", "" + mImmunizationInfo.get(listPosition).getId());

            d.deleteImmunizationInfo(mImmunizationInfo.get(listPosition).getId());
            setView();
        } else {
            return false;
        }
        return true;
    }

    private void showInfoDialog(String toString) {
        try {

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_blank_feild);
            LinearLayout edit_immu_dialog_ll_view = (LinearLayout) dialog
                    .findViewById(R.id.edit_immu_dialog_ll_view);

            Log.e("date to display----->", toString);

            // Each line of the text becomes its own tappable entry in the dialog.
            String[] infos = toString.split("\n");
            for (int i = 0; i < infos.length; i++) {
                // Lines containing "..." get no TextView, so they cannot be tapped.
                if (!infos[i].contains("...")) {
                    Log.e("multidate of i--->", infos[i]);

                    TextView textView = new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(
                            R.color.white));
                    textView.setPadding(5, 5, 5, 5);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("" + infos[i]);
                    // The tag repeats the shown text so the click handler can match it against the
                    // stored dates.
                    textView.setTag("" + infos[i]);
                    edit_immu_dialog_ll_view.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {

                        @SuppressWarnings("unused")
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Bundle b = new Bundle();
                            String DateToPass = "", DateToDiplay;
                            // Look for the record whose date matches the tapped entry
                            for (int list = 0; list < mImmunizationInfo.size(); list++) {

                                // Record dates are split on "-" into day, month and year, so
                                // date[2] is the year and date[0] the day for Calendar.set(year,
                                // month, day).
                                String date[] = mImmunizationInfo.get(list)
                                        .getDate().split("-");
                                cal2.set(Integer.parseInt(date[2]),
                                        theMonth((date[1])),
                                        Integer.parseInt(date[0]));
                                long milis1 = cal1.getTimeInMillis();
                                long milis2 = cal2.getTimeInMillis();
                                long diff = milis2 - milis1;
                                // 86,400,000 ms per day. A 45-day gap gives diffDays 45 and
                                // diffMonths 1, because integer division truncates.
                                long diffDays = diff / (24 * 60 * 60 * 1000);
                                int diffMonths = (int) diffDays / 30;

                                Log.e("recordid--->", ""
                                        + mImmunizationInfo.get(list).getId());
                                Log.e("position----->", "" + list);
                                Log.e("date to pass----->", "");
                                // parseInt drops leading zeros, so a day of "07" becomes 7. The
                                // tag on each tapped entry must use this same day/month/year form,
                                // or no record matches.
                                DateToDiplay = Integer.parseInt(date[0]) + "/"
                                        + theMonth((date[1])) + "/"
                                        + Integer.parseInt(date[2]);
                                Log.e("date to display----->", "");
                                // The first record whose rebuilt date equals the tag wins, and the
                                // search stops there.
                                if (v.getTag().toString()
                                        .equalsIgnoreCase(DateToDiplay)) {

                                    DateToPass = mImmunizationInfo.get(list)
                                            .getDate();
                                    b.putString("recordId",
                                            "" + mImmunizationInfo.get(list).getId());
                                    b.putString("position", "" + list);
                                    Log.d("Tag", "match v.getTag "
                                            + v.getTag().toString()
                                            + " intextView " + DateToDiplay);
                                    break;
                                } else if (v.getTag().toString()
                                        .equalsIgnoreCase("")) {
                                    b.putString("position", "" + -1);
                                    b.putString("recordId", "" + -1);
                                }
                            }
                            // A blank tag passes -1 for position and recordId with month 0. Any
                            // other tag passes month -1. When a non-blank tag matches no record,
                            // recordId and position are left out and date stays "".
                            if (v.getTag().toString().equalsIgnoreCase("")) {
                                Log.d("Tag",
                                        "blank v.getTag "
                                                + v.getTag()
                                                .toString());
                                b.putString("position", "" + -1);
                                b.putString("recordId", "" + -1);
                                b.putInt("month", 0);
                            } else {
                                b.putInt("month", -1);
                            }

                            ChildAddImmunizationChartDetailFragment childaddimmunizationChart = new ChildAddImmunizationChartDetailFragment();
                            b.putString("date", "" + DateToPass);
                            childaddimmunizationChart.setArguments(b);

                            ((BaseContainerFragment) getParentFragment()).replaceFragment(
                                    childaddimmunizationChart, true);
                        }
                    });
                }
            }
            dialog.findViewById(R.id.edit_immu_dialog__dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
