/*
 * Renders level eight as a grid from CustomGridAdapter, mapping each tapped cell to a global item
 * number. TVPlayer is launched with that number and a Citem of 7 only when the number is within
 * the progress stored under "id" in the "data" preferences; otherwise a toast is shown instead.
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

public class Level8 extends Fragment
{
    GridView gridView;
    Context thiscontext;
    SharedPreferences prefs;
    int q;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.level_1, container, false);
        thiscontext = container.getContext();
        gridView = (GridView) v.findViewById(R.id.gridView1);
        CustomGridAdapter gridAdapter = new CustomGridAdapter(thiscontext, 8);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offset 112: position 0 is item 113, and position 7 is item 120.
                int plus= 112;
                int itemNumber = position + 1 + plus;
                // This is fetched on every tap rather than once, so progress saved while this
                // fragment stays shown is picked up.
                prefs = thiscontext.getSharedPreferences("data", Context.MODE_PRIVATE);
                int  CorruntPOS = prefs.getInt("id", 1);
                // Equal counts as unlocked: with 120 saved, item 120 opens and item 121 does not.
                if (itemNumber <= CorruntPOS) {
                    Intent show = new Intent(thiscontext, TVPlayer.class);
                    show.putExtra("item", itemNumber);
                    show.putExtra("Citem",7);
                    // If a TVPlayer is already in the task, the activities above it are closed
                    // before this intent is delivered.
                    show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().finish();
                    v.getContext().startActivity(show);
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.fade_out);
                } else {
                    Toast.makeText(thiscontext, "باز نمیشه", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    public static Level8 newInstance(int text) {

        Level8 fragment = new Level8();
        Bundle args = new Bundle();
        args.putInt("msg", text);
        fragment.setArguments(args);
        return fragment;
    }
}
