/*
 * Lists subjects, each with a five-level radio group that both shows and edits the bean's PJ value
 * in place. getView checks the button that matches the stored level. It then installs a listener
 * that writes any new choice back into the bean at that position, so the caller's own list holds
 * the edited levels.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.CoachGradeBean;

import java.util.List;

public class CoachGradeAdapter extends BaseAdapter{

	private Context context;
	private List<CoachGradeBean> gradeList;
	public CoachGradeAdapter(Context context, List<CoachGradeBean> gradeList) {
		this.context = context;
		this.gradeList = gradeList;
	}

	@Override
	public int getCount() {
		return gradeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null; callers read the edited beans from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v =null;
		if(convertView != null){
			v = convertView;
		}else{
			v = View.inflate(context, R.layout.learn_record, null);
		}
		CoachGradeBean grade = gradeList.get(position);
		TextView subjectTV = (TextView) v.findViewById(R.id.subject_tv);
		RadioGroup gradeRG = (RadioGroup) v.findViewById(R.id.grade_rg);
		RadioButton level_0 = (RadioButton) v.findViewById(R.id.level_0);
		RadioButton level_1 = (RadioButton) v.findViewById(R.id.level_1);
		RadioButton level_2 = (RadioButton) v.findViewById(R.id.level_2);
		RadioButton level_3 = (RadioButton) v.findViewById(R.id.level_3);
		RadioButton level_4 = (RadioButton) v.findViewById(R.id.level_4);
		subjectTV.setText(grade.getName());
		// A recycled row still has the listener of the row it showed before: it goes first, so the
		// checks below change no other row's bean.
		gradeRG.setOnCheckedChangeListener(null);
		// Levels 0 to 4 map to level_0 through level_4. Any other value checks nothing, so
		// whatever the recycled row had checked stays checked.
		switch (grade.getPJ()) {//初始化时设置勾选
		case 0:
			level_0.setChecked(true);
			break;
		case 1:
			level_1.setChecked(true);
			break;
		case 2:
			level_2.setChecked(true);
			break;
		case 3:
			level_3.setChecked(true);
			break;
		case 4:
			level_4.setChecked(true);
			break;
		default:
			break;
		}
		gradeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The listener captures the final position, so it writes to the bean this row now
				// shows. A check with any other id is ignored.
				switch (checkedId) {
				case R.id.level_0:
					gradeList.get(position).setPJ(0);
					break;
				case R.id.level_1:
					gradeList.get(position).setPJ(1);
					break;
				case R.id.level_2:
					gradeList.get(position).setPJ(2);
					break;
				case R.id.level_3:
					gradeList.get(position).setPJ(3);
					break;
				case R.id.level_4:
					gradeList.get(position).setPJ(4);
					break;
				default:
					break;
				}
			}
		});
		return v;
	}

}
