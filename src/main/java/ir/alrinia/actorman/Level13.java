/*
 * Shows level 13 of the item grid. A GridView is filled by CustomGridAdapter(context, 13), and
 * taps map to item numbers from 193 upward. Each number is compared with the unlock limit stored
 * as "id" in the "data" preferences, then TVPlayer opens or a refusal toast appears. newInstance
 * returns the fragment with an int argument under "msg".
 */
package ir.alrinia.actorman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

public class Level13 extends Fragment{

	int selected;
	
	GridView gridView;

	Context thiscontext;
	
	SharedPreferences prefs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.level_1, container, false);
	    thiscontext = container.getContext();
	    
		gridView = (GridView) rootView.findViewById(R.id.gridView1);

		CustomGridAdapter gridAdapter = new CustomGridAdapter(thiscontext, 13);
		gridView.setAdapter(gridAdapter);
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The offset is 12 × 16, so position 0 becomes item 193 and position 4 becomes
				// item 197.
				int plus = 192;
				int i = position+1 + plus;
				
				prefs = thiscontext.getSharedPreferences("data", Context.MODE_PRIVATE);
    				// The limit is read on every tap. The default 1, used when no "id" exists, is
    				// below 193, so all cells here stay locked until progress reaches them.
    				int CorruntPOS = prefs.getInt("id", 1);
    				if(i<=CorruntPOS){
						Intent show = new Intent(thiscontext,TVPlayer.class);
						show.putExtra("item", i);
						// Citem is the zero-based level index, 12 for level 13.
						show.putExtra("Citem", 12);
						show.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		
						// Finishing the host before starting TVPlayer keeps Back from returning to
						// this grid.
						getActivity().finish();
						
						rootView.getContext().startActivity(show);
						getActivity().overridePendingTransition(R.anim.fade, R.anim.fade_out);
    				}else{
    					Toast.makeText(thiscontext, "باز نمیشه", Toast.LENGTH_SHORT).show();
    				}
			}
			
			
			
		});
		
		return rootView;
	}
	
	public static Level13 newInstance(int text) {

		Level13 fragment = new Level13();
		Bundle b = new Bundle();
		b.putInt("msg", text);

		fragment.setArguments(b);

		return fragment;

	}
}
