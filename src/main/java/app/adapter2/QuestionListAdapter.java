/*
 * Lists question strings, inflating a new row on each getView call, and opens
 * NormalFunctionDetailActivity for the tapped question. The extras are the question text, its
 * position and the index of the last question; for a list of 5, count is 4.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.NormalFunctionDetailActivity;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
 
	Context context;
	LayoutInflater inflater;
	List<String> questions;
	
	
	
	public QuestionListAdapter(Context context,
			List<String> questions) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public String getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		
		v = inflater.inflate(R.layout.normal_function_adapter_layout, null);
		TextView wenti = (TextView)v.findViewById(R.id.wenti);
		wenti.setText(questions.get(position));
		final String question = questions.get(position);
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		     Intent intent = new Intent(context,NormalFunctionDetailActivity.class);
		     intent.putExtra("wt", question);
		     intent.putExtra("number", position);
		     // This is read when the row is tapped, so it reflects the list size at that moment,
		     // not when the row was drawn.
		     intent.putExtra("count", questions.size()-1);
		     context.startActivity(intent);
			
			}
		});
		
		return v;
	}
	
	
}
