/*
 * Shows the earnings history screen with its title set and a back icon that closes it; the stored
 * user info is loaded into userInfo on creation.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.utils.Utils;

/*
 * 历史结算
 * */
public class HistoryAccountActivity extends Activity implements OnClickListener {

	private MyUserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_historyaccount);
		findViewById(R.id.iv_finish).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("历史收益");

		userInfo = Utils.getUserInfo(this);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The back icon is the only view given this listener, so it is the only case here that
		// does anything.
		case R.id.iv_finish:
			finish();
			break;
		default:
			break;
		}

	}

}
