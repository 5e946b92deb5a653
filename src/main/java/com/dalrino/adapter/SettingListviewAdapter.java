/*
 * Supplies the rows of a settings list, one row per string in the given array. Each label is
 * checked by substring match against string resources to decide what the row shows: a forward
 * arrow, a notification toggle, or the stored username appended to the logout label. The
 * push-notification choice is kept in MyPreference as the text "true" or "false". getView reads
 * that value, writes it back in normalized form, and the toggle's listener saves each later change
 * by the user.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrino.R;
import com.dalrino.utility.MyPreference;

public class SettingListviewAdapter extends BaseAdapter{
	/**
	 * Holds the three child views, looked up once when a row is inflated and stored as the row's
	 * tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView tvTitle;
		public ImageView ivMore;
		public ToggleButton tbNotify;
	}
	
	/**
	 * Row labels: their length sets the row count, and their text alone decides each row's
	 * behaviour, so changing the string resources changes which rows match.
	 */
	private String[] settingArray;
	private Context context;
	/**
	 * Shared store for the logged-in username and the push-notification setting.
	 */
	private MyPreference mPrefrence;
	
	public SettingListviewAdapter(Context context, String[] settingArray) {
		this.context = context;
		this.settingArray = settingArray;
		mPrefrence = new MyPreference(context);
	}

	@Override
	public int getCount() {
		return settingArray.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the position index itself, not the label string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		
		// A null convertView means a fresh row is needed; otherwise the recycled row's tag already
		// holds its ViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_setting_row, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.frag_setting_list_row_tv_title);
			holder.ivMore = (ImageView) convertView.findViewById(R.id.frag_setting_list_row_image_more);
			holder.tbNotify = (ToggleButton) convertView.findViewById(R.id.frag_setting_list_row_tb_notify);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A label containing the logout text gets the stored username appended, e.g. "Logout"
		// becomes "Logout [ <username> ] ".
		if(settingArray[position].contains(context.getResources().getString(R.string.logout_text))){
			holder.tvTitle.setText(settingArray[position] + " [ " + mPrefrence.getStringPrefrence("username") + " ] ");
		}else
			holder.tvTitle.setText(settingArray[position]);
		
		// Update-app and remove-ads rows hide the arrow, while navigation rows such as change
		// password, edit profile, parent info and terms show it.
		if(settingArray[position].contains(context.getResources().getString(R.string.update_app_text)) || settingArray[position].contains(context.getResources().getString(R.string.remove_advt_text)))
			holder.ivMore.setVisibility(View.INVISIBLE);
		else if(settingArray[position].contains(context.getResources().getString(R.string.change_password_text)) ||
				settingArray[position].contains(context.getResources().getString(R.string.edit_profile_text)) || 
				settingArray[position].contains(context.getResources().getString(R.string.parent_info_text)) || 
				settingArray[position].contains(context.getResources().getString(R.string.terms_text))){
			holder.ivMore.setVisibility(View.VISIBLE);
		}
		
		// The notification row shows the toggle in place of the arrow.
		if(settingArray[position].contains(context.getResources().getString(R.string.notify_text))){
			holder.tbNotify.setVisibility(View.VISIBLE);
			holder.ivMore.setVisibility(View.INVISIBLE);
			
			// A missing or empty setting defaults to "true" and is saved, so notifications start
			// switched on.
			if(TextUtils.isEmpty(mPrefrence.getStringPrefrence(context.getResources().getString(R.string.pref_push)))){
				mPrefrence.setStringPrefrence(context.getResources().getString(R.string.pref_push), "true");
				holder.tbNotify.setChecked(true);
			}else{
				// Only "true", in any letter case, checks the toggle; e.g. "TRUE" is checked,
				// while "no" is unchecked.
				if(mPrefrence.getStringPrefrence(context.getResources().getString(R.string.pref_push)).equalsIgnoreCase("true")){
					holder.tbNotify.setChecked(true);
				}else {
					holder.tbNotify.setChecked(false);
				}			
				
				// Writes the value back in normalized form, so "TRUE" is stored as "true" and "no"
				// as "false".
				if(holder.tbNotify.isChecked()){
					mPrefrence.setStringPrefrence(context.getResources().getString(R.string.pref_push), "true");
				}else {
					mPrefrence.setStringPrefrence(context.getResources().getString(R.string.pref_push), "false");
				}
			}			
			
			// Saves each user change. A view holds one such listener, so rebinding replaces the
			// previous one.
			holder.tbNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
					if(isChecked){						
						mPrefrence.setStringPrefrence(context.getResources().getString(R.string.pref_push), "true");
					}else {
						mPrefrence.setStringPrefrence(context.getResources().getString(R.string.pref_push), "false");
					}
				}
			});
		}else{
			// GONE rather than INVISIBLE, so the toggle takes no space on the other rows.
			holder.tbNotify.setVisibility(View.GONE);
			if(settingArray[position].contains(context.getResources().getString(R.string.change_password_text)) ||
					settingArray[position].contains(context.getResources().getString(R.string.edit_profile_text)) || 
					settingArray[position].contains(context.getResources().getString(R.string.parent_info_text)) || 
					settingArray[position].contains(context.getResources().getString(R.string.terms_text))){
				holder.ivMore.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView; 
	}
}
